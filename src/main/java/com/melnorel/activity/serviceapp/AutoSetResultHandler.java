/*
 * Handles the server reply after an auto-transfer save from ElectronicAutoSetAc. A completed
 * request (what 0) is first checked for the verification code, then for BODY/ERRORINFO. With no
 * error, it shows a success toast and then either reloads through loadUsableVouchers or puts the
 * screen into its off state. An error containing "重新登录" starts the session-timeout flow, and any
 * other error is shown as an alert. what 4 shows a busy-network alert, and other codes, including
 * 10, do nothing.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 自动转让结果处理器
 */
final class AutoSetResultHandler extends PayMessageHandler {
    final ElectronicAutoSetAc activity;

    private AutoSetResultHandler(ElectronicAutoSetAc ac) {
        this.activity = ac;
    }

    AutoSetResultHandler(ElectronicAutoSetAc ac, byte b) {
        this(ac);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Hashtable returnMsg = (Hashtable) msg.obj;
        
        if (msg.what == 0) { // 请求成功
            if ("CLI99990".equals((String) returnMsg.get("HEAD/RSPCD"))) { // 需要验证
                this.activity.showDialogVerification(this.activity);
                return;
            }
            
            String info = (String) returnMsg.get("BODY/ERRORINFO");
            if (info == null || "".equals(info)) {
                // 解析自动转让设置信息
                System.out.println("###########自动转让设置");
                
                String transType = (String) returnMsg.get("BODY/TRANSTYP");
                // The toast is shown before the type check, so it appears for both the on and the
                // off outcome.
                Toast.makeText(this.activity, "设置成功！", Toast.LENGTH_LONG).show();
                
                // A missing TRANSTYP counts as the type this save sent. "2" runs loadUsableVouchers; any
                // other value resets the switch, the rows and the texts to the off defaults.
                if ("2".equals(transType != null ? transType : this.activity.transType)) { // 开启自动转让
                    ElectronicAutoSetAc.loadUsableVouchers(this.activity);
                } else { // 关闭自动转让
                    // Both rows are disabled here, as in the off path of
                    // AutoTransferCheckListener.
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
        }
    }
}
