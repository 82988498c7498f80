/*
 * Handles the reply to the order-result screen's payment-status query. After clearing auto-login,
 * a what-0 reply checks response code CLI99990 first, then error text. Text containing "重新登录"
 * calls doSessionOutTime and any other text is shown in an alert. Next comes ISPAID: "1" moves on
 * and anything else opens the unpaid dialog. what 4 shows a network-busy alert and what 10 calls
 * setNetWork with false.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class OrderSuccessQueryHandler extends PayMessageHandler {
    final IposPayOrderSuccessAc activity;

    private OrderSuccessQueryHandler(IposPayOrderSuccessAc ipospayordersuccessac) {
        activity = ipospayordersuccessac;
    }

    /**
     * The byte argument is unused; this package-visible overload only delegates to the private
     * constructor.
     */
    OrderSuccessQueryHandler(IposPayOrderSuccessAc ipospayordersuccessac, byte paramByte) {
        this(ipospayordersuccessac);
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        activity.config.setAutoLogin(false);
        Hashtable hashtable = (Hashtable) message.obj;

        if (message.what == 0) {
            if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD"))) {
                activity.showDialogVerification(activity);
            } else {
                String s = (String) hashtable.get("BODY/ERRORINFO");
                if ((s != null) && (!"".equals(s))) {
                    int status = s.indexOf("重新登录");
                    if (status >= 0) {
                        activity.doSessionOutTime(activity);
                    } else {
                        DialogUtil.showAlert(activity, "温馨提示", s);
                    }
                } else if (((String) hashtable.get("BODY/ISPAID"))
                        .equals("1")) {
                    // When "loginfalg" is true, queryOrderStatus runs. Otherwise the no-login
                    // success screen opens with the same extras and this screen finishes.
                    boolean b = activity.extras.getBoolean("loginfalg");
                    // getBoolean returns false when "loginfalg" is absent, so such extras take the
                    // no-login path.
                    if (b == true) {
                        IposPayOrderSuccessAc.queryOrderStatus(activity);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtras(activity.extras);
                        intent.setClass(activity,
                                Ipos_YYwapPay_SuccessActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    // Reached for any ISPAID other than "1", including "0" or an empty string.
                    IposPayOrderSuccessAc.showUnpaidDialog(activity);
                }

            }

        } else if (message.what == 4) {
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        } else if (message.what == 10) {
            activity.setNetWork(activity, false);
        }
    }
}
