/*
 * Handles the reply to a payment request and opens the next screen for the option chosen in the
 * cashier. The channel label decides the target: voice pay, quick-pay card, mobile bank, or else a
 * stored card looked up by pendingCount. Errors go to the session-timeout path or an alert.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.OrderInfo;

import java.util.Hashtable;

final class PaymentResultHandler extends PayMessageHandler {
    final IposCashierDeskAllPaymentActivity activity;

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        activity.config.setLoading(false);
        Hashtable hashtable = (Hashtable)message.obj;
        switch (message.what) {
        case 0:
            String responseCode = (String)hashtable.get("HEAD/RSPCD");
            // This response code is checked before ERRORINFO, so it shows the verification dialog
            // even when an error text is present.
            if ("CLI99990".equals(responseCode)) {
                activity.showDialogVerification(activity);
                return;
            }
            String errorInfo = (String)hashtable.get("BODY/ERRORINFO");
            if (errorInfo == null || "".equals(errorInfo)) {
                Intent intent = new Intent();
                if (activity.channel.equals("语音支付")) {
                    intent.setClass(activity.context, IposYYpayAc.class);
                } else if (activity.channel.equals("添加快捷支付银行卡")) {
                    // For the quick-pay option, these two goods values get the receipts variant
                    // and every other value the plain one.
                    if (activity.goods.equals("收付款") || activity.goods.equals("条码支付")) {
                        intent.setClass(activity.context, IposShortcutReceiptsPaymentActivity.class);
                    } else {
                        intent.setClass(activity.context, IposShortcutPaymentActivity.class);
                    }
                } else {
                	// 手机银行
                    if (activity.channel.equals("手机银行")) {
                        intent.setClass(activity.context, IposMobileBankPaymentActivity.class);
                    } else {
                        // Any other label is a card: cards occupy the first positions of both
                        // itemList and options, so pendingCount indexes them alike.
                        OrderInfo orderInfo = (OrderInfo) activity.itemList.get(activity.pendingCount);
                        String bankName = activity.options[activity.pendingCount];
			        	intent.setClass(activity,
			                    IposContractBankPaymentActivity.class);
			        	activity.b.putString("replenishmentBankName", bankName);
			            intent.putExtra("replenishmentBankInfo", orderInfo);
                    }
                }
                // The shared bundle is copied into the intent here, after the bank name was put
                // into it, so that entry travels too.
                intent.putExtras(activity.b);
                activity.startActivity(intent);
            } else {
                if (errorInfo.indexOf("重新登录") >= 0) {
                    activity.doSessionOutTime(activity);
                } else {
                    DialogUtil.showAlert(activity, "温馨提示", errorInfo);
                }
            }
            break;
        case 4:
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
            break;
        // Other codes, including 10 which BankCardListHandler handles, are ignored here.
        default:
            break;
        }
    }

	private PaymentResultHandler(
			IposCashierDeskAllPaymentActivity cashierActivity) {
		super();
		activity = cashierActivity;
	}

	PaymentResultHandler(
			IposCashierDeskAllPaymentActivity cashierActivity,
			byte dummy) {
		this(cashierActivity);
	}
}
