/*
 * Mutable holder that pairs a payment message with an integer return code; they stay null and 0
 * until the setters run.
 */
package com.talrolor.pay.util;

/**
 * 支付信息
 */
public final class PayInfo {
    /**
     * 支付消息
     */
    private String text;
    /**
     * 返回码
     */
    private int code;
     
    public PayInfo() {
    }
        
    /**
     * 获取支付消息
     */
    public final String getText() {
        return text;
    }
        
    /**
     * 设置返回码
     */
    public final void setCode(int code) {
        this.code = code;
    }
    /**
     * 设置消息
     */
    public final void setText(String text) {
        this.text = text;
    }
}
