/*
 * A debit-card top-up screen. onCreate shows the bk_coast amount, the bank name and the phone
 * number, and picks between editable or fixed name and ID views and whether the SMS-code row is
 * visible. loadDebitCharge reads the name and ID into instance fields and posts an SMS-code
 * request. The static request builders each post their own transaction code, both as the URL path
 * segment and as HEAD/TXNCD, through LoadTask. Each builder, except requestRealNameInfo, then
 * calls setPageParame, which adds the shared card, identity, SMS and pay-password fields. userName
 * and identityNo stay "" until loadDebitCharge has run.
 */
package com.melnorel.activity.ipos;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.BankCardEidtText;
import com.talrolor.pay.service.LoadTask;

import java.math.BigDecimal;
import java.util.Hashtable;

public class Ipos_Debit_Card_Additional_Payment extends BaseActivity {

	/**
	 * Points at the live screen from onCreate on; onDestroy clears it only while it still refers
	 * to this object.
	 */
	public static Ipos_Debit_Card_Additional_Payment instance = null;
	ApplicationConfig appConfig;
	private Button nextButton;
	private CheckBox csbCheckBox;
	private EditText realNameEditText;
	EditText identityCardEditText;
	TextView realNameTextView;
	TextView identityCardTextView;
	private LinearLayout smsLayout;
	EditText validityCodeEditText;
	Button validityCodeButton;
	Bundle intentExtras;
	TextView identityCardDebitText;
	DebitSmsCountDownTimer resultCallback;
	ProgressDialog progressDialog;

	/**
	 * Copied from the payPasswordFlag extra in onCreate, which gives false when the extra is
	 * absent; when true, setPageParame also sends PAYPSW and PAYKEY.
	 */
	private boolean payPasswordRequired;
	boolean protocolAccepted = false;
	/**
	 * Mirrors the visibility of the SMS row: true means setPageParame sends DYNSMS and SMSJRNNO.
	 */
	boolean showSmsCode;
	/**
	 * These string fields start as "", so setPageParame sends empty strings for any that have not
	 * been assigned.
	 */
	String dynamicSmsCode = "";
	BankCardEidtText bankCardNumber;
	boolean useVoucher;
	String bankCardNo = "";
	String sMJournalNo = "";
	String bankAgreementCode = "";
	private String identityNo = "";
	private String userName = "";
	String pendingValue = "";

	/**
	 * Sends transaction 2201550 with the order number and creation date given by the caller and
	 * jf_balance as TXNAMT; SUPTYPE is fixed to "KT".
	 */
	static void requestSupplementPay(Ipos_Debit_Card_Additional_Payment payment,
			String orderNo, String createDate) {
		DebitQueryHandler result = new DebitQueryHandler(
				payment, (byte) 0);
		String url = payment.appConfig.getServerUrl() + "/CCLIMCA4/" + "2201550"
				+ ".dor";
		Hashtable<String, String> param = new Hashtable<String, String>();
		param.put("HEAD/TXNCD", "2201550");
		Hashtable<String, String> params = payment.setHeadTable(param);
		params.put("BODY/MBLNO", payment.appConfig.getMobileNo());
		params.put("BODY/ORDNO", orderNo);
		params.put("BODY/CREDT", createDate);
		params.put("BODY/TXNAMT", payment.intentExtras.getString("jf_balance"));
		params.put("HEAD/SESSIONID", payment.appConfig.getSessionId());
		params.put("BODY/SUPTYPE", "KT");
		// USEBAL is "2" when selCoast is absent or parses to exactly zero and "1" otherwise:
		// "0.00" gives 2, "3.5" gives 1, and a non-numeric value throws NumberFormatException; the
		// other builders repeat the same rule.
		if (payment.intentExtras.getString("selCoast") != null) {
			if (Float.parseFloat(payment.intentExtras.getString("selCoast")) == 0.0F) {
				params.put("BODY/USEBAL", "2");
			} else {
				params.put("BODY/USEBAL", "1");
			}
		} else {
			params.put("BODY/USEBAL", "2");
		}
		// Card, identity and SMS fields are appended after the transaction-specific ones; none of
		// their keys overlap.
		payment.setPageParame(params);
		// Unlike the other builders, this LoadTask is built with an extra true argument.
		LoadTask loadTask = new LoadTask(payment, result, url, true);
		loadTask.setMessage("正在处理中,请稍候...");
		loadTask.execute(params);
	}

	/**
	 * Hashtable.put throws NullPointerException on a null value, so the SIGNFLG, BNKNO, BINDTYPE
	 * and SMSTYP extras must be present, and PAYPSW and PAYKEY must be too when
	 * payPasswordRequired is set.
	 */
	final void setPageParame(Hashtable<String, String> paramTable) {
		// Concatenating with "" turns the serial number into a string whatever type getSerialNo
		// returns.
		paramTable.put("BODY/SERLNO", appConfig.getSerialNo() + "");
		paramTable.put("BODY/BNKCRDNO", bankCardNo);
		paramTable.put("BODY/USRCNM", userName);
		paramTable.put("BODY/IDNO", identityNo);
		paramTable.put("BODY/SIGNFLG", intentExtras.getString("SIGNFLG"));
		paramTable.put("BODY/BNKNO", intentExtras.getString("BNKNO"));
		paramTable.put("BODY/BINDTYPE", intentExtras.getString("BINDTYPE"));
		paramTable.put("BODY/CRDTYPE", "0");
		paramTable.put("BODY/SMSTYP", intentExtras.getString("SMSTYP"));
		if (showSmsCode) {
			paramTable.put("BODY/DYNSMS", dynamicSmsCode);
			paramTable.put("BODY/SMSJRNNO", sMJournalNo);
		}
		paramTable.put("BODY/BNKAGRCD", bankAgreementCode);
		if (payPasswordRequired) {
			paramTable.put("BODY/PAYPSW", intentExtras.getString("PAYPSW"));
			paramTable.put("BODY/PAYKEY", intentExtras.getString("PAYKEY"));
		}
	}

	/**
	 * Does nothing when no dialog has been created yet or when it is already hidden.
	 */
	static void dismissProgressDialog(Ipos_Debit_Card_Additional_Payment payment) {
		if (payment.progressDialog != null && payment.progressDialog.isShowing()) {
			payment.progressDialog.dismiss();
		}
	}

	/**
	 * Sends transaction 2202310 with only session, mobile number and serial number; it skips
	 * setPageParame, so no card or identity fields go out.
	 */
	static void requestRealNameInfo(Ipos_Debit_Card_Additional_Payment payment) {
		DebitPayResultHandler result = new DebitPayResultHandler(payment);
		String url = payment.appConfig.getServerUrl() + "/CCLIMCA4/" + "2202310"
				+ ".dor";
		Hashtable<String, String> param = new Hashtable<String, String>();
		param.put("HEAD/TXNCD", "2202310");
		param.put("HEAD/SESSIONID", payment.appConfig.getSessionId());
		param.put("BODY/MBLNO", payment.appConfig.getMobileNo());
		param.put("BODY/SERLNO", payment.appConfig.getSerialNo() + "");
		Hashtable<String, String> params = payment.setHeadTable(param);
		LoadTask loadTask = new LoadTask(payment, result, url);
		loadTask.setMessage("正在获取实名信息，请稍候...");
		loadTask.execute(params);
	}

	/**
	 * Builds a fresh dialog on each call and replaces the field. Touches outside it do not cancel
	 * it, and key presses go to DebitDialogKeyListener.
	 */
	static void showProgressDialog(Ipos_Debit_Card_Additional_Payment payment) {
		payment.progressDialog = new ProgressDialog(payment);
		payment.progressDialog.setCanceledOnTouchOutside(false);
		payment.progressDialog.setMessage("正在处理中，请稍候…");
		payment.progressDialog.setOnKeyListener(new DebitDialogKeyListener(
				payment));
		payment.progressDialog.show();
	}

	/**
	 * Sends transaction 2201401: ordno as the order, jf_balance as PAYAMT and payphonnum as the
	 * receiving mobile number.
	 */
	static void requestOrderPay(Ipos_Debit_Card_Additional_Payment payment) {
		DebitBalanceHandler result = new DebitBalanceHandler(payment, (byte) 0);
		String url = payment.appConfig.getServerUrl() + "/CCLIMCA4/" + "2201401"
				+ ".dor";
		Hashtable<String, String> params = payment
				.setHeadTable(new Hashtable<String, String>());
		params.put("HEAD/TXNCD", "2201401");
		params.put("BODY/ORDNO", payment.intentExtras.getString("ordno"));
		params.put("BODY/MBLNO", payment.appConfig.getMobileNo());
		params.put("BODY/PAYAMT", payment.intentExtras.getString("jf_balance"));
		params.put("BODY/RCVMBLNO", payment.intentExtras.getString("payphonnum"));
		if (payment.intentExtras.getString("selCoast") != null) {
			if (Float.parseFloat(payment.intentExtras.getString("selCoast")) == 0.0F) {
				params.put("BODY/USEBAL", "2");
			} else {
				params.put("BODY/USEBAL", "1");
			}
		} else {
			params.put("BODY/USEBAL", "2");
		}
		payment.setPageParame(params);
		// SESSIONID is added after setPageParame; the order does not matter because the keys
		// differ.
		params.put("HEAD/SESSIONID", payment.appConfig.getSessionId());
		LoadTask loadTask = new LoadTask(payment, result, url);
		loadTask.setMessage("正在处理中,请稍候...");
		loadTask.execute(params);
	}

	/**
	 * Sends transaction 2201400, a multi-recipient recharge, with kl as DRWPSW and content as RMK.
	 */
	static void requestBatchRecharge(Ipos_Debit_Card_Additional_Payment payment) {
		DebitBalanceHandler result = new DebitBalanceHandler(payment, (byte) 0);
		String url = payment.appConfig.getServerUrl() + "/CCLIMCA4/" + "2201400"
				+ ".dor";
		Hashtable<String, String> param = new Hashtable<String, String>();
		param.put("HEAD/TXNCD", "2201400");
		Hashtable<String, String> params = payment.setHeadTable(param);
		params.put("BODY/MBLNO", payment.appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", payment.appConfig.getSessionId());
		params.put("BODY/DRWPSW", payment.intentExtras.getString("kl"));
		params.put("BODY/RMK", payment.intentExtras.getString("content"));
		if (payment.intentExtras.getString("selCoast") != null) {
			if (Float.parseFloat(payment.intentExtras.getString("selCoast")) == 0.0F) {
				params.put("BODY/USEBAL", "2");
			} else {
				params.put("BODY/USEBAL", "1");
			}
		} else {
			params.put("BODY/USEBAL", "2");
		}
		// phoneNum and chargeValue are parallel arrays: RECNUM is the phoneNum length, and
		// chargeValue needs at least as many entries, so record i pairs phoneNum[i] with
		// chargeValue[i], starting at REC0.
		String[] phoneNumbers = payment.intentExtras.getStringArray("phoneNum");
		String[] chargeValues = payment.intentExtras.getStringArray("chargeValue");
		params.put("BODY/RECNUM", String.valueOf(phoneNumbers.length));
		for (int index = 0; index < phoneNumbers.length; index++) {
			// 11-digit entries are mobile numbers, anything else is a bar code
			if (phoneNumbers[index].length() == 11) {
				params.put("BODY/REC" + index + "/OPPMBLNO", phoneNumbers[index]);
			} else {
				params.put("BODY/REC" + index + "/BARCODE", phoneNumbers[index]);
			}
			params.put("BODY/REC" + index + "/TXNAMT", chargeValues[index]);
		}
		payment.setPageParame(params);
		LoadTask loadTask = new LoadTask(payment, result, url);
		loadTask.setMessage("正在处理中,请稍候...");
		loadTask.execute(params);
	}

	/**
	 * Sends transaction 2201700 for a cashier-desk order, with the mobile number in both HEAD and
	 * BODY and orddt as the creation date.
	 */
	static void requestCashierPay(Ipos_Debit_Card_Additional_Payment payment) {
		DebitBalanceHandler result = new DebitBalanceHandler(payment, (byte) 0);
		String url = payment.appConfig.getServerUrl() + "/CCLIMCA4/" + "2201700"
				+ ".dor";
		Hashtable<String, String> param = new Hashtable<String, String>();
		param.put("HEAD/TXNCD", "2201700");
		Hashtable<String, String> params = payment.setHeadTable(param);
		params.put("BODY/MBLNO", payment.appConfig.getMobileNo());
		params.put("HEAD/MBLNO", payment.appConfig.getMobileNo());
		params.put("BODY/ORDNO", payment.intentExtras.getString("ordno"));
		params.put("BODY/CREDT", payment.intentExtras.getString("orddt"));
		params.put("BODY/ORDAMT", payment.intentExtras.getString("jf_balance"));
		if (payment.intentExtras.getString("selCoast") != null) {
			if (Float.parseFloat(payment.intentExtras.getString("selCoast")) == 0.0F) {
				params.put("BODY/USEBAL", "2");
			} else {
				params.put("BODY/USEBAL", "1");
			}
		} else {
			params.put("BODY/USEBAL", "2");
		}
		// redtotal must be present and numeric. A non-zero value also writes elecronicpay "true"
		// into the shared extras bundle, so later reads of intentExtras see it.
		if (Float.parseFloat(payment.intentExtras.getString("redtotal")) != 0.0F) {
			payment.intentExtras.putString("elecronicpay", "true");
			params.put("BODY/ISREDPACK", "1");
			// REDTOTAL takes the smaller of the two: payredeletotal "12" against redtotal "10"
			// sends "10", while payredeletotal is otherwise rounded and scaled to two places
			// half-up, so 7.345 becomes 7.35.
			if (Double.parseDouble(payment.intentExtras.getString("payredeletotal"))
					> Double.parseDouble(payment.intentExtras.getString("redtotal"))) {
				params.put("BODY/REDTOTAL", payment.intentExtras.getString("redtotal"));
			} else {
				params.put("BODY/REDTOTAL", String.valueOf(new BigDecimal(
						com.talrolor.pay.util.PayUtil.parseRounded(payment.intentExtras
								.getString("payredeletotal")))
						.setScale(2, BigDecimal.ROUND_HALF_UP)));
			}
			String[] bonusIds = payment.intentExtras.getStringArray("bonkid");
			String[] bonusAmounts = payment.intentExtras.getStringArray("bonamt");
			// REDPACKNO is a run of "id|amount!" entries. With redtotal 10, amounts 6, 6, 6 and
			// ids a, b, c, the loop yields "a|6!", then "b|" plus the trimmed 6-(12-10)=4, and
			// skips c because 12 is not below 10. bonamt needs at least as many entries as bonkid.
			StringBuffer buffer = new StringBuffer();
			float usedTotal = 0.0F;
			// Red packets are taken in order until the red-pack total is
			// covered; the amount of the last one is trimmed to fit.
			for (int index = 0; index < bonusIds.length; index++) {
				if (usedTotal < Float.parseFloat(payment.intentExtras.getString("redtotal"))) {
					buffer.append(bonusIds[index]);
					buffer.append("|");
					usedTotal += Float.parseFloat(bonusAmounts[index]);
					if (usedTotal > Float.parseFloat(payment.intentExtras.getString("redtotal"))) {
						buffer.append(com.talrolor.pay.util.PayUtil.parseRounded(String
								.valueOf(Float.parseFloat(bonusAmounts[index])
										- (usedTotal - Float.parseFloat(payment.intentExtras
												.getString("redtotal"))))));
					} else {
						buffer.append(bonusAmounts[index]);
					}
					buffer.append("!");
				}
			}
			params.put("BODY/REDPACKNO", buffer.toString());
		} else {
			params.put("BODY/ISREDPACK", "0");
		}
		// useVoucher comes from the isUseVch extra. A voucher is sent as one "id|money!" entry
		// with the same money as VCHTOTAL.
		if (payment.useVoucher) {
			params.put("BODY/ISUSEVCH", "1");
			params.put("BODY/VCHTOTAL", payment.intentExtras.getString("voucherMoney"));
			params.put("BODY/VCHNO", payment.intentExtras.getString("voucherId")
					+ "|" + payment.intentExtras.getString("voucherMoney") + "!");
		} else {
			params.put("BODY/ISUSEVCH", "0");
		}
		params.put("HEAD/SESSIONID", payment.appConfig.getSessionId());
		payment.setPageParame(params);
		LoadTask loadTask = new LoadTask(payment, result, url);
		loadTask.setMessage("正在处理中,请稍候...");
		loadTask.execute(params);
	}

	/**
	 * Stores identityNo and userName for later setPageParame calls, then sends transaction 2201332
	 * to request an SMS code.
	 */
	public final void loadDebitCharge() {
		// With flag "00" the ID is the typed text; otherwise it is the IDNO extra, even though the
		// field shows IDNO_show.
		if (appConfig.getRealNameFlag().equals("00")) {
			identityNo = identityCardEditText.getText().toString().trim();
		} else {
			identityNo = intentExtras.getString("IDNO");
		}

		// Typed name first; an empty field falls back to the USRCNM extra.
		userName = realNameEditText.getText().toString().trim();
		if (userName.length() == 0) {
			userName = intentExtras.getString("USRCNM");
		}

		// Only the name and ID are checked; if either is null or empty, the toast shows and no
		// request is sent.
		if (userName == null || "".equals(userName) || identityNo == null
				|| "".equals(identityNo)) {
			Toast.makeText(Ipos_Debit_Card_Additional_Payment.this, "姓名、身份证和银行卡号不为能空。",
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			DebitSmsCodeHandler result = new DebitSmsCodeHandler(
					Ipos_Debit_Card_Additional_Payment.this);
			String url = appConfig.getServerUrl() + "/CCLIMCA4/" + "2201332"
					+ ".dor";
			Hashtable<String, String> param = new Hashtable<String, String>();
			param.put("HEAD/TXNCD", "2201332");
			param.put("HEAD/SESSIONID", appConfig.getSessionId());
			param.put("BODY/MBLNO", appConfig.getMobileNo());
			param.put("BODY/SERLNO", appConfig.getSerialNo() + "");
			param.put("BODY/SMSFLG", "0");
			param.put("BODY/SMSTYP", intentExtras.getString("SMSTYP"));
			// BINDTYPE is fixed to "5" here, while setPageParame takes it from the BINDTYPE extra.
			param.put("BODY/BINDTYPE", "5");
			param.put("BODY/CRDTYPE", "0");
			param.put("BODY/USRCNM", userName);
			param.put("BODY/BNKNO", intentExtras.getString("BNKNO"));
			param.put("BODY/BNKCRDNO", bankCardNo);
			param.put("BODY/IDNO", identityNo);

			// SUPAMT is bk_coast rounded to two places half-up, the same figure the amount label
			// shows in onCreate; for example, 12.345 is sent as 12.35.
			param.put(
					"BODY/SUPAMT",
					new BigDecimal(String.valueOf(com.talrolor.pay.util.PayUtil
							.parseRounded(intentExtras.getString("bk_coast"))))
							.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			Hashtable<String, String> params = setHeadTable(param);
			LoadTask loadTask = new LoadTask(
					Ipos_Debit_Card_Additional_Payment.this, result, url);
			loadTask.setMessage(getString(R.string.acc_net_ing));
			loadTask.execute(params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ipos_debit_card_additional_payment);
		((TextView) findViewById(R.id.titlename)).setText("借记卡补款");
		// Joins the shared pendingList; onDestroy removes it.
		ApplicationConfig.pendingList.add(this);
		instance = this;
		appConfig = (ApplicationConfig) this.getApplication();
		intentExtras = getIntent().getExtras();
		// Bundle.getBoolean gives false when isUseVch is absent.
		useVoucher = intentExtras.getBoolean("isUseVch");
		BigDecimal sum = new BigDecimal(String.valueOf(com.talrolor.pay.util.PayUtil
				.parseRounded(intentExtras.getString("bk_coast"))));

		((TextView) findViewById(R.id.debit_card_additional_payment_1))
				.setText("补款金额："+sum
						.setScale(2, BigDecimal.ROUND_HALF_UP)+"元");

		((TextView) findViewById(R.id.choice_bank)).setText(intentExtras
				.getString("BNKNM"));
		((TextView) findViewById(R.id.phone_number)).setText(appConfig
				.getMobileNo());

		realNameTextView = (TextView) findViewById(R.id.real_nameTextView);
		identityCardTextView = (TextView) findViewById(R.id.identity_cardTextView);

		realNameEditText = (EditText) findViewById(R.id.real_name);
		identityCardEditText = (EditText) findViewById(R.id.identity_card);

		// The fixed views always get USRCNM and IDNO_show; the edit fields get the same values
		// only when the flag is not "00".
		realNameTextView.setText(intentExtras.getString("USRCNM"));
		identityCardTextView.setText(intentExtras.getString("IDNO_show"));

		if (!appConfig.getRealNameFlag().equals("00")) {
			realNameEditText.setText(intentExtras.getString("USRCNM"));
			identityCardEditText.setText(intentExtras.getString("IDNO_show"));
		}
		// Both the watcher and the focus listener receive this activity.
		identityCardEditText.addTextChangedListener(new DebitCardNumberWatcher(
				this));
		identityCardDebitText = (TextView) findViewById(R.id.identity_cardDebitText);

		identityCardEditText
				.setOnFocusChangeListener(new DebitCardFocusListener(this));

		validityCodeEditText = (EditText) findViewById(R.id.validity_codeEditText);

		bankCardNumber = (BankCardEidtText) findViewById(R.id.bank_card_number);

		// Region "01", or getShortcutContractFlag() returning "Y", shows the fixed text views instead of the
		// editable fields.
		if (appConfig.getRealNameFlag().equals("01") || appConfig.getShortcutContractFlag().equals("Y")) {
			realNameEditText.setVisibility(View.GONE);
			identityCardEditText.setVisibility(View.GONE);
			realNameTextView.setVisibility(View.VISIBLE);
			identityCardTextView.setVisibility(View.VISIBLE);

		} else {
			realNameEditText.setVisibility(View.VISIBLE);
			identityCardEditText.setVisibility(View.VISIBLE);
			realNameTextView.setVisibility(View.GONE);
			identityCardTextView.setVisibility(View.GONE);
		}

		csbCheckBox = (CheckBox) findViewById(R.id.show_protocol);
		csbCheckBox
				.setOnCheckedChangeListener(new DebitAgreementCheckListener(
						this));
		TextView showProtocolTextView = (TextView) findViewById(R.id.show_protocol_text);
		showProtocolTextView
				.setOnClickListener(new DebitAgreementClickListener(this));
		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(new DebitSubmitClickListener(this));
		validityCodeButton = (Button) findViewById(R.id.get_validity_code);
		validityCodeButton
				.setOnClickListener(new DebitCardConfirmClickListener(this));

		// The SMS layout's visibility and showSmsCode are set together below, so what is shown
		// matches what setPageParame sends.
		smsLayout = (LinearLayout) findViewById(R.id.debitCardSMSLayout);

		payPasswordRequired = intentExtras.getBoolean("payPasswordFlag");
		// The SMS row is hidden only when all three conditions hold. When getIsBind() is "1",
		// SMSTYP must be non-null or equals throws NullPointerException.
		if (appConfig.getIsBind().equals("1")
				&& intentExtras.getString("SMSTYP").equals("1")
				&& intentExtras.getString("SIGNFLG").equals("0")) {
			smsLayout.setVisibility(View.GONE);
			showSmsCode = false;
		} else {
			smsLayout.setVisibility(View.VISIBLE);
			showSmsCode = true;
		}
	}

	/**
	 * A first back press finishes the screen; held repeats and all other keys return false without
	 * reaching super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

	/**
	 * Comparing before clearing keeps a newer instance's reference if one has already replaced
	 * this one.
	 */
	@Override
	protected void onDestroy() {
		ApplicationConfig.pendingList.remove(this);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
