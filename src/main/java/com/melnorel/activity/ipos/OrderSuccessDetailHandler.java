/*
 * Handles the reply to the order-detail query made from the order-result screen. A what-0 reply
 * checks response code CLI99990 first, then error text: text containing "重新登录" goes to
 * doSessionOutTimexl and any other text goes to doError. A clean reply copies DRWTOTBAL into
 * extras as "drwtotbal", stores a non-empty STLBAL as the settle balance, opens
 * IposPaySuccessDetailAc with the extras and finishes. what 4 reports a busy network through
 * doError, and what 10 calls setNetWork with true.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class OrderSuccessDetailHandler extends PayMessageHandler {
    private OrderSuccessDetailHandler(IposPayOrderSuccessAc ipospayordersuccessac) {
        activity = ipospayordersuccessac;
    }

    final IposPayOrderSuccessAc activity;

    OrderSuccessDetailHandler(IposPayOrderSuccessAc ipospayordersuccessac, byte paramByte) {
        this(ipospayordersuccessac);
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable) message.obj;
        if (message.what == 0) {

            String s = (String) hashtable.get("HEAD/RSPCD");
            if ("CLI99990".equals(s)) {
                activity.showDialogVerification(activity);
            } else {
                s = (String) hashtable.get("BODY/ERRORINFO");
                if ((s != null) && (!"".equals(s))) {
                    // indexOf returns -1 when the text is absent, so any occurrence, even at index
                    // 0, takes the session path.
                    int status = s.indexOf("重新登录");
                    if (status >= 0) {
                        activity.doSessionOutTimexl(activity, true);
                    } else {
                        activity.doError(activity, s, true);
                    }
                }
                else {
                    // DRWTOTBAL is stored even when it is null or empty, but STLBAL is applied
                    // only when it is non-empty.
                    String s1 = (String) hashtable.get("BODY/DRWTOTBAL");
                    String s2 = (String) hashtable.get("BODY/STLBAL");
                    activity.extras.putString("drwtotbal", s1);
                    if (s2 != null && (s2).length() > 0) {
                        activity.config.setSettleBalance(s2);
                    }
                    if (s2 != null && s2.length() > 0) {
                        activity.config.setSettleBalance(s2);
                    }
                    Intent intent = new Intent();
                    intent.putExtras(activity.extras);
                    intent.setClass(activity,
                            IposPaySuccessDetailAc.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        } else if (message.what == 4) {

            activity.doError(activity, "网络忙，请稍后再试...", true);
        } else if (message.what == 10) {
            activity.setNetWork(activity, true);
        }
    }
}
