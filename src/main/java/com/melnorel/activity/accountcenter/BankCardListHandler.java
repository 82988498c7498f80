/*
 * Handles the reply to the card-list request of ShortcutPaymentManageActivity, turning the
 * response table into OrderInfo cards and filling that activity's lists, header views and section
 * visibility. A reply with what 0 is checked in order: code CLI99990 shows the verification
 * dialog; a non-empty error text either ends the session, when it contains the re-login phrase, or
 * is shown as an error; otherwise the record arrays are parsed. A what of 4 shows a busy message,
 * and a what of 10 reports the network state.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.melnorel.activity.serviceapp.TopSpeedPaymentActivity;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.OrderInfo;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.ResultInfo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
* 账户管理请求回调类。
*/
final class BankCardListHandler extends PayMessageHandler {
	final ShortcutPaymentManageActivity activity;

	private BankCardListHandler(ShortcutPaymentManageActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	BankCardListHandler(ShortcutPaymentManageActivity activity, byte b) {
		this(activity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Cleared before any branch, so the requesting flag is reset on every outcome, including
		// errors.
		activity.appConfig.setRequesting(false);
		Hashtable<String, Object> tempHashtable = (Hashtable<String, Object>) msg.obj;
		if (msg.what == 0) {

			// The timeout code is tested before the error text, so a reply carrying both only
			// shows the verification dialog.
			String hRSPCD = (String) tempHashtable.get("HEAD/RSPCD");
			// 是否是超时预处理,如果是超时则显示验证码框
			if ("CLI99990".equals(hRSPCD)) {
				activity.showDialogVerification(activity);
			} else {
				String strErrorInfo = (String) tempHashtable.get("BODY/ERRORINFO");
				if (strErrorInfo != null && !"".equals(strErrorInfo)) {
					// 判断是否需要重新登录
					if (strErrorInfo.indexOf("重新登录") >= 0) {
						activity.doSessionOutTimexl(activity, true);
					} else {
						activity.doError(activity, strErrorInfo, false);
					}
				} else {
					// 保存签约的开通状态
					if (((String) tempHashtable.get("BODY/OPNFLG")).equals("1")) {
						activity.appConfig.setShortcutOpenFlag("Y");

					} else {
						activity.appConfig.setShortcutOpenFlag("N");
					}
					// RECNUM drives the record loop below, which indexes bindFlags and the other
					// REC arrays up to recNum, so each of those arrays must hold at least that
					// many entries.
					int recNum = Integer.parseInt((String) tempHashtable.get("BODY/RECNUM"));

					String[] exCtrlNames = new String[] { "BODY/REC/BNKNM",
							"BODY/REC/CRDTYPE", "BODY/REC/CRDNO",
							"BODY/REC/DFTCRD", "BODY/REC/CNLSTS",
							"BODY/REC/SIGNDT", "BODY/REC/PAYLMTSTR",
							"BODY/REC/BINDFLAG", "BODY/CNLREC/CNLZH",
							"BODY/CNLREC/POSITION", "BODY/REC/BNKAGRCD" };

					// Every key listed here is read back below as a String[] by index, so a name
					// added to this list must be cast the same way.
					Hashtable<String, Object> hExCtrValues = PayUtil
							.ensureStringArrays(tempHashtable, exCtrlNames);

					// 储存数据
					String[] bankNames = (String[]) hExCtrValues
							.get("BODY/REC/BNKNM");
					String[] cardTypes = (String[]) hExCtrValues
							.get("BODY/REC/CRDTYPE");
					String[] cardCodes = (String[]) hExCtrValues
							.get("BODY/REC/CRDNO");
					String[] cardFlags = (String[]) hExCtrValues
							.get("BODY/REC/DFTCRD");
					String[] channleCodes = (String[]) hExCtrValues
							.get("BODY/REC/CNLSTS");
					String[] sigedDates = (String[]) hExCtrValues
							.get("BODY/REC/SIGNDT");
					String[] lmtAccounts = (String[]) hExCtrValues
							.get("BODY/REC/PAYLMTSTR");
					String[] bindFlags = (String[]) hExCtrValues
							.get("BODY/REC/BINDFLAG");
					String[] bankCode = (String[]) hExCtrValues
							.get("BODY/REC/BNKAGRCD");

					String[] channleAccounts = (String[]) hExCtrValues
							.get("BODY/CNLREC/CNLZH");
					String[] channlePositions = (String[]) hExCtrValues
							.get("BODY/CNLREC/POSITION");

					// 临时容器
					OrderInfo bankInfo;
					// All three lists are replaced on each successful reply, so cards from an
					// earlier response do not remain.
					activity.debitCards = new ArrayList<OrderInfo>();
					activity.creditCards = new ArrayList<OrderInfo>();
					activity.allCards = new ArrayList<OrderInfo>();
					// 绑定卡对应的原始记录下标
					ArrayList<Integer> recIndexes = new ArrayList<Integer>();

					// 所有渠道信息
					ResultInfo resultInfo;
					// Each CNLREC entry pairs POSITION, which must parse as an integer, with CNLZH
					// at the same index, and the pair is appended to pendingItems as a ResultInfo.
					for (int i = 0; i < channleAccounts.length; i++) {
						resultInfo = new ResultInfo(Integer.valueOf(Integer.parseInt(channlePositions[i])),
								channleAccounts[i]);
						activity.pendingItems.add(resultInfo);
					}

					// 只取BINDFLAG为0的卡
					for (int i = 0; i < recNum; i++) {
						// Example: with recNum 3 and BINDFLAG {"0","1","0"}, records 0 and 2
						// become OrderInfo objects built from bank name and channel status, and
						// recIndexes becomes [0, 2] for the second pass.
						if (bindFlags[i].equals("0")) {
							bankInfo = new OrderInfo(bankNames[i], channleCodes[i]);// 银行名
							activity.debitCards.add(bankInfo);
							recIndexes.add(Integer.valueOf(i));
						}
					}
					if (activity.debitCards.size() > 0) {
						// i indexes debitCards; r is the matching index in the raw REC arrays.
						for (int i = 0; i < activity.debitCards.size(); i++) {
							bankInfo = (OrderInfo) activity.debitCards.get(i);
							int r = recIndexes.get(i);
							// CRDTYPE "0" is labelled as a debit card; any other value is labelled
							// as a credit card.
							bankInfo.setPayerName(cardTypes[r].equals("0") ? "借记卡"
									: "信用卡");// 卡种类名字
							bankInfo.setAmount(cardCodes[r]);// 卡号
							bankInfo.setPaid(cardFlags[r].equals("1"));// 默认标示
							// The OrderInfo fields are reused for card data: the formatted sign
							// date goes into currency, the pay limit into channel and the bank
							// code into remark, which MainCardSetClickListener later sends.
							bankInfo.setCurrency(com.talrolor.pay.ui.PayUtil
									.formatDateString(sigedDates[r]));
							bankInfo.setChannel(lmtAccounts[r]);// 支付限额
							bankInfo.setRemark(bankCode[r]);// 银行编码

							// A card with DFTCRD "1" is the main card. It fills the header views,
							// becomes taskHelper and is kept out of both other-card lists. If
							// several records carry "1", the last one processed is the one that
							// remains shown.
							if (cardFlags[r].equals("1")) {
								activity.mainCardBankNameView.setText(bankInfo.getOrderNo());
								activity.mainCardInfoView.setText(bankInfo.getPayerName() + " | 尾号" + cardCodes[r]);
								activity.taskHelper = bankInfo;
							} else {
								// Non-default cards of type "0" go to creditCards and the rest to
								// allCards; list views and item listeners below use these names
								// crosswise, so keep them paired.
								if (cardTypes[r].equals("0")) {
									activity.creditCards.add(bankInfo);
								} else {
									activity.allCards.add(bankInfo);
								}

							}
						}
					} else {
						// When no record has BINDFLAG "0", the open flag is set to "N" and the
						// screen closes. If the screen was started from the top-speed flow, any
						// existing TopSpeedPaymentActivity instance is finished and a new one
						// started. The return skips all adapter setup.
						activity.appConfig.setShortcutOpenFlag("N");
						activity.finish();
						if (activity.getIntent().getStringExtra("topSpeedShortcutContract") != null) {
							if (TopSpeedPaymentActivity.instance != null) {
								TopSpeedPaymentActivity.instance.finish();
							}
							Intent intent = new Intent();
							intent.setClass(activity, TopSpeedPaymentActivity.class);
							activity.startActivity(intent);
						}
						return;

					}

					// 其他卡设置通用适配器
					SimpleBankCardAdapter adapter = new SimpleBankCardAdapter(activity,
							activity, activity.creditCards);
					// otherDebitListView shows creditCards and is read by
					// DebitCardItemClickListener; otherCreditListView shows allCards and is read
					// by CreditCardItemClickListener, both by row position.
					activity.otherDebitListView.setAdapter(adapter);

					// 其他卡设置通用适配器
					SimpleBankCardAdapter cardAdapter = new SimpleBankCardAdapter(activity,
							activity, activity.allCards);
					activity.otherCreditListView.setAdapter(cardAdapter);
					
					// With a single bound card there is no other main card to pick, so the set
					// button is only shown for two or more.
					if(activity.debitCards.size() > 1) {
						activity.mainCardSetButton.setVisibility(View.VISIBLE);
					} else {
						activity.mainCardSetButton.setVisibility(View.GONE);
					}
					ShortcutPaymentManageActivity.setListViewHeight(activity.otherDebitListView);
					ShortcutPaymentManageActivity.setListViewHeight(activity.otherCreditListView);
					// Each section is only made visible here; this handler never hides it again.
					if(activity.allCards.size() > 0) {
						activity.contractCreditLayout.setVisibility(View.VISIBLE);
					}
					if(activity.creditCards.size() > 0) {
						activity.contractDebitLayout.setVisibility(View.VISIBLE);
					}
				}

			}
		} else if (msg.what == 4) {
			// A what of 4 shows a fixed busy message, and a what of 10 hands network failure to
			// setNetWork.
			activity.doError(activity, "网络忙，请稍后再试...", false);
		} else if (msg.what == 10) {
			activity.setNetWork(activity, false);
		}
	}
}
