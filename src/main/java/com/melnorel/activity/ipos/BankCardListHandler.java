/*
 * Turns the server's bank-card list reply into the cashier's payment choices. On success it stores
 * account and voucher flags on the activity, fills itemList with one OrderInfo per card and
 * options with one label per choice, then calls initPaymentMode; otherwise it takes the
 * session-timeout or error path. Cards take the same positions in both lists, which
 * BankSelectListener and PaymentResultHandler rely on.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.OrderInfo;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;

// 银行卡列表handler
final class BankCardListHandler extends PayMessageHandler {
	final IposCashierDeskAllPaymentActivity activity;

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// Loading is cleared before the switch, so every outcome ends it, including codes that
		// match no case.
		activity.config.setLoading(false);
		Hashtable hashtable = (Hashtable) message.obj;
		// 根据网络返回的消息类型进行处理。
		switch (message.what) {
		// 网络连接成功
		case 0:
			String errorInfo = (String) hashtable.get("BODY/ERRORINFO");
			// A null or empty ERRORINFO means success; any other text is treated as an error.
			if (errorInfo == null || "".equals(errorInfo)) {
				activity.options = new String[0];
				// 是否支持电子代金券
				activity.redEnabled = (String) hashtable
						.get("BODY/SYSNPFLG");
				// 电子代金券是否绑定账户
				activity.voucherEnabled = (String) hashtable
						.get("BODY/ISBIND");
				activity.config.setBindFlag(activity.voucherEnabled);
				// 可使用的上限金额
				hashtable.get("BODY/SYSNPLMT");
				activity.accountInput = (String) hashtable.get("BODY/USERNPBAL");
				// 该账户是否支持电子账户
				activity.accountEnabled = (String) hashtable.get("BODY/USERNPFLG");
				String payWay = (String) hashtable.get("BODY/PAYWAY");
				// 银行卡张数
				int cardCount = Integer.parseInt((String) hashtable.get("BODY/RECNUM"));
				Hashtable records = PayUtil.ensureStringArrays(hashtable, new String[]{"BODY/REC/BNKNM", "BODY/REC/BNKAGRCD", "BODY/REC/CRDNO", "BODY/REC/DFTCRD", "BODY/REC/CRDTYPE", "BODY/REC/SMSTYP"});
				// 银行名
				String bankNames[] = (String[]) records.get("BODY/REC/BNKNM");
				// 协议号
				String agreementCodes[] = (String[]) records.get("BODY/REC/BNKAGRCD");
				// 卡号
				String cardNumbers[] = (String[]) records.get("BODY/REC/CRDNO");
				// 默认卡标志
				String defaultFlags[] = (String[]) records.get("BODY/REC/DFTCRD");
				// 卡种类
				String cardTypes[] = (String[]) records.get("BODY/REC/CRDTYPE");
				String smsTypes[] = (String[]) records.get("BODY/REC/SMSTYP");
				activity.itemList = new ArrayList();
				ArrayList labels = new ArrayList();
				// 依次添加默认银行卡
				for (int cardIndex = 0; cardIndex < cardCount; cardIndex++)
					if ((defaultFlags[cardIndex]).equals("1")) {
						OrderInfo orderInfo = new OrderInfo(bankNames[cardIndex], agreementCodes[cardIndex], cardNumbers[cardIndex], true, cardTypes[cardIndex], smsTypes[cardIndex]);
						activity.itemList.add(orderInfo);
						// Card type "0" gets the debit label and any other value the credit label;
						// the card number is shown as received.
						labels.add(bankNames[cardIndex] + (cardTypes[cardIndex].equals("0") ? "借记卡" : "信用卡") + "（尾号" + cardNumbers[cardIndex] + "）");
					}

				// 依次添加非默认银行卡
				for (int cardIndex = 0; cardIndex < cardCount; cardIndex++)
					if ((defaultFlags[cardIndex]).equals("0")) {
						OrderInfo orderInfo = new OrderInfo(bankNames[cardIndex], agreementCodes[cardIndex], cardNumbers[cardIndex], false, cardTypes[cardIndex], smsTypes[cardIndex]);
						activity.itemList.add(orderInfo);
						labels.add(bankNames[cardIndex] + (cardTypes[cardIndex].equals("0") ? "借记卡" : "信用卡") + "（尾号" + cardNumbers[cardIndex] + "）");
					}
				// 添加快捷支付银行卡
				if (payWay.charAt(5) == '1' || payWay.charAt(6) == '1')
					labels.add("添加快捷支付银行卡");
				// 添加手机银行支付
				if (payWay.charAt(1) == '1')
					labels.add("手机银行");
				// charAt(7) is only reached when goods is the phone top-up text, so only then must
				// payWay have at least eight characters.
				if (activity.goods.equals("缴话费") && payWay.charAt(7) == '1')
					labels.add("语音支付");
				
				int length = labels.size();
				activity.options = new String[length];
				for (int index = 0; index < length; index++)
					activity.options[index] = (String) labels.get(index);
				// initPaymentMode runs only once options and itemList are complete; the return
				// skips the error handling below.
				activity.initPaymentMode();
				return;
			}
			if (errorInfo.indexOf("重新登录") >= 0)
				activity.doSessionOutTimexl(activity.context, true);
			else
				activity.doError(activity.context, errorInfo, true);
			break;

		case 4:
			activity.doError(activity.context, "网络忙，请稍后再试...", true);
			break;

		case 10:
			activity.setNetWork(activity.context, true);
			break;
		}
	}

	private BankCardListHandler(IposCashierDeskAllPaymentActivity cashierActivity) {
		super();
		activity = cashierActivity;
	}

	BankCardListHandler(
			IposCashierDeskAllPaymentActivity cashierActivity,
			byte dummy) {
		this(cashierActivity);
	}
}
