/*
 * Handles the response to the six-digit password request for TopSpeedPasswordActivity. On success
 * it opens TopSpeedMessageActivity with the activity's extras. Otherwise it reports an expired
 * session, a server error, a busy network (what 4) or a network failure (what 10).
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 设置6位数字密码请求的结果处理。
 */
final class MessageResultHandler extends PayMessageHandler {

    /**
     * 引用自TopSpeedPasswordActivity。
     */
    final TopSpeedPasswordActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPasswordActivity。
     */
    private MessageResultHandler(TopSpeedPasswordActivity a) {
        activity = a;
    }

    /**
     * The byte argument is ignored. It only exposes the private constructor.
     */
    MessageResultHandler(TopSpeedPasswordActivity a, byte flag) {
        this(a);
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The flag is cleared on every message, so ActivateClickListener acts on the next click.
        activity.config.setAutoLogin(false);
        final Hashtable map = (Hashtable) message.obj;
        if (message.what == 0) {
            final String errorInfo = (String) map.get("BODY/ERRORINFO");
            if (errorInfo == null || "".equals(errorInfo)) {
                final Intent intent = new Intent();
                intent.putExtras(activity.extras);
                intent.setClass(activity, TopSpeedMessageActivity.class);
                // Unlike BankCardListHandler, this handler does not finish the password screen, so
                // it stays underneath the message screen.
                activity.startActivity(intent);
            } else {
                if (errorInfo.indexOf("重新登录") >= 0) {
                    activity.doSessionOutTimexl(activity, false);
                } else {
                    activity.doError(activity, errorInfo, false);
                }
            }
        } else if (message.what == 4) {
            activity.doError(activity, "网络忙，请稍后再试...", false);
        } else if (message.what == 10) {
            activity.setNetWork(activity, false);
        }
    }

}
