/*
 * Handles the server reply to the auto-transfer settings query for ElectronicAutoSetAc, branching
 * on msg.what: 0 is a completed request, 4 a busy network and 10 a connection error. A completed
 * reply is first checked for the verification code in HEAD/RSPCD, then for BODY/ERRORINFO. With no
 * error, it copies TRANSTYP, TRANSBONRAT and TRANSDAY into the activity, where the switch, rate
 * and day listeners read them for later saves, and it sets the switch and the two hint texts. An
 * error containing "重新登录" goes to the session-timeout flow, and any other error is shown as an
 * alert.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 自动设置处理器
 */
final class AutoSetHandler extends PayMessageHandler {
    final ElectronicAutoSetAc activity;

    private AutoSetHandler(ElectronicAutoSetAc ac) {
        this.activity = ac;
    }

    AutoSetHandler(ElectronicAutoSetAc ac, byte b) { 
        this(ac);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The payload is read only inside the what 0 branch.
        Hashtable returnMsg = (Hashtable) msg.obj;
        
        if (msg.what == 0) { // 请求成功
            if ("CLI99990".equals((String) returnMsg.get("HEAD/RSPCD"))) { // 需要验证
                this.activity.showDialogVerification(this.activity);
                return;
            }
            
            String info = (String) returnMsg.get("BODY/ERRORINFO");
            if (info == null || "".equals(info)) {
                // 无错误，解析自动转让设置信息
                String transType = (String) returnMsg.get("BODY/TRANSTYP");
                String transBonRate = (String) returnMsg.get("BODY/TRANSBONRAT");
                String transDay = (String) returnMsg.get("BODY/TRANSDAY");
                
                System.out.println("自动转让是否设置：########################" + 
                        transType + "########" + 
                        transDay + "#########" + 
                        transBonRate);
                
                // 保存到活动数据
                this.activity.discountRate = transBonRate;
                // The raw values are stored before any defaulting, so a blank TRANSDAY or
                // TRANSBONRAT stays null or empty on the activity and is passed that way to the
                // next sendAutoTransfer call.
                this.activity.transferDay = transDay;
                this.activity.transType = transType;
                
                // A missing TRANSTYP or any value other than "2" counts as
                // off.
                if ("2".equals(transType)) { // 开启自动转让
                    System.out.println("############有自动转让设置");
                    this.activity.autoSwitch.setChecked(true);
                    
                    // The defaults 1 and 9.5 change only the local copies used for the texts
                    // below; for example, an empty TRANSDAY shows "电子券过期前1天" while
                    // activity.transferDay stays empty. This branch leaves the enabled state of
                    // the two rows unchanged.
                    if (transDay == null || transDay.length() == 0) {
                        transDay = "1"; // 设置默认值
                    }
                    
                    if (transBonRate == null || transBonRate.length() == 0) {
                        transBonRate = "9.5"; // 设置默认折扣
                    }
                    
                    // 更新显示
                    this.activity.missWorkText.setText("电子券过期前" + transDay + "天，自动进入转让状态");
                    this.activity.discountText.setText("电子券默认转让折扣为" + transBonRate + "折");
                } else { // 关闭自动转让
                    // The off state resets the texts to fixed values of 1 day and 9, not the 9.5
                    // that the on branch uses when the rate is blank.
                    this.activity.autoSwitch.setChecked(false);
                    this.activity.effectiveLayout.setEnabled(false);
                    this.activity.discountLayout.setEnabled(false);
                    this.activity.missWorkText.setText("电子券过期前1天，自动进入转让状态");
                    this.activity.discountText.setText("电子券默认转让折扣为9折");
                }
            } else {
                // 有错误信息
                if (info.indexOf("重新登录") >= 0) {
                    this.activity.doSessionOutTime(this.activity);
                } else {
                    DialogUtil.showAlert(this.activity, "温馨提示", info);
                }
            }
        } else if (msg.what == 4) { // 网络失败
            DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) { // 连接异常
            this.activity.setNetWork(this.activity, false);
        }
    }
}
