/*
 * Handles server replies for SecurityAuthenticationActivity. Every message first clears the
 * auto-login busy flag, which lets the retry button send again. On message code 0 with an absent
 * or empty BODY/ERRORINFO, it opens SecurityAuthenticationMessageActivity with the current extras,
 * and this screen stays open. Error text containing 重新登录 leads to session timeout handling, and
 * other text goes to doError. Codes 4 and 10 report a busy or missing network, with false passed
 * to each helper.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 安全认证请求结果处理
 *
 */
final class SecurityAuthResponseHandler extends PayMessageHandler {

    final SecurityAuthenticationActivity activity;

    SecurityAuthResponseHandler(SecurityAuthenticationActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
       super.handleMessage(msg);
       activity.config.setAutoLogin(false);// 设置为非自动请求状态
       Hashtable<?, ?> info = (Hashtable<?, ?>) msg.obj;
        if (msg.what == 0) {
            String errorInfo = (String) info.get("BODY/ERRORINFO");
            if(errorInfo == null || "".equals(errorInfo)){
                Intent intent = new Intent();
                intent.putExtras(activity.extras);
                // Any non-null topSpeedLayout extra on this screen is passed on to the next one as
                // "yes".
                if(activity.getIntent().getStringExtra("topSpeedLayout") != null){
                    intent.putExtra("topSpeedLayout", "yes");
                }
                intent.setClass(activity, SecurityAuthenticationMessageActivity.class);
                activity.startActivity(intent);
            }else{
                if(errorInfo.indexOf("重新登录") >= 0){
                    activity.doSessionOutTimexl(activity, false);
                }else{
                   activity.doError(activity, errorInfo, false);
                }
            }
        }else if(msg.what == 4){
            activity.doError(activity, "网络忙，请稍后再试...", false);
        }else if(msg.what == 10){
            activity.setNetWork(activity, false);
        }
    }


}
