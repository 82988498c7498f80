/*
 * Maps payment status codes and fee-type codes to Chinese display text, using two static HashMaps.
 * Each lookup method refills its own map with the full table on every call, and then returns the
 * entry for the given code. The two maps share no entries, and neither method needs the other to
 * run first. Repeated calls put the same key/value pairs again, so the map contents stay the same
 * after the first call.
 */
package com.talrolor.pay.util;

import java.util.HashMap;

/**
 * 支付状态码对应的文字
 */
public final class PayCodeTranslator { 
    /**
     * 支付状态码提示语存放
     */
    private static HashMap statusMessages = new HashMap();
    /**
     * 费用类型对应的文字
     */
    private static HashMap feeTypeNames = new HashMap();
    public PayCodeTranslator() {
    }
    /**
     * 状态码对应支付消息
     */
    public static String getStatusMessage(String statusCode) {
        //-- 退款状态
    	statusMessages.put("RR", "退款中");
        statusMessages.put("RQ", "退款中");
        statusMessages.put("RP", "退款成功");
        statusMessages.put("RF", "退款成功");

        //-- 支付结果
        statusMessages.put("BA", "预登记");
        statusMessages.put("BB", "等待付款");
        statusMessages.put("BC", "等待付款");
        // The BD and AD texts end with a trailing space, unlike the other success texts such as
        // AZ, C0 and ZB, so exact string comparisons must allow for it.
        statusMessages.put("BD", "交易成功 ");
        statusMessages.put("BE", "交易关闭");
        statusMessages.put("BF", "交易取消");
        
        statusMessages.put("AA", "预登记");
        statusMessages.put("AB", "等待付款");
        statusMessages.put("AC", "等待付款");
        statusMessages.put("AD", "交易成功 ");
        statusMessages.put("AE", "交易关闭");
        statusMessages.put("AF", "交易取消");

        statusMessages.put("AZ", "交易成功");
        statusMessages.put("B0", "等待付款");
        statusMessages.put("B1", "等待付款");
        statusMessages.put("B2", "等待付款");
        statusMessages.put("B3", "等待付款");
        statusMessages.put("B4", "等待付款");
        statusMessages.put("A0", "等待付款");
        statusMessages.put("A1", "等待付款");
        statusMessages.put("A2", "等待付款");
        statusMessages.put("A3", "等待付款");
        statusMessages.put("A4", "等待付款");
        statusMessages.put("A9", "确认付款");
        statusMessages.put("C0", "交易成功");
        statusMessages.put("CC", "交易取消");
        
        //-- 退款结果
        statusMessages.put("R1", "退款请求已受理");
        
        statusMessages.put("ZB", "交易成功");
        
        // Returns null for any code not put above, including null, because HashMap accepts a null
        // key and none is stored.
        return (String)statusMessages.get(statusCode);
    }
    /**
     * 费用类型名称
     */
    public static String getFeeTypeName(String feeTypeCode) {
        //--消费
        feeTypeNames.put("0010", "普通消费");
        // The 0020 and 0200 texts carry a trailing space that is part of the returned string.
        feeTypeNames.put("0020", "普通预授权消费 ");
        feeTypeNames.put("0030", "担保支付");
        feeTypeNames.put("0040", "B2C垫款支付");
        
        //--充值
        feeTypeNames.put("0100", "个人普通充值");
        feeTypeNames.put("0110", "商户普通充值");
        feeTypeNames.put("0120", "个人消费补款");
        feeTypeNames.put("0130", "网关补款");
        feeTypeNames.put("0140", "网络侧充值");
        
        //--提现
        feeTypeNames.put("0200", "个人普通提现 ");
        feeTypeNames.put("0211", "用户提现");
        feeTypeNames.put("0221", "商户结算提现");
        feeTypeNames.put("0222", "商户自主提现");
        
        feeTypeNames.put("0301", "中国移动");
        feeTypeNames.put("0402", "中国电信");
        feeTypeNames.put("0403", "中国联通");
        feeTypeNames.put("0404", "水费");
        feeTypeNames.put("0405", "电费");
        feeTypeNames.put("0406", "煤气费");
        feeTypeNames.put("0410", "有线电视费");

        feeTypeNames.put("0500", "现场联机");
        feeTypeNames.put("0600", "现场脱机");
        
        //-- 圈存
        feeTypeNames.put("0700", "圈存");
        
        feeTypeNames.put("0800", "转出");
        feeTypeNames.put("0801", "转入");
           
        // Keys are four-character strings compared with equals, so "10" finds nothing while "0010"
        // finds the first entry, and an unknown code returns null.
        return (String)feeTypeNames.get(feeTypeCode);
    }
}
