/*
 * Runs the credit-card top-up payment screen. onCreate reads the intent extras, decides which
 * inputs to show (expiry spinners, CVV, real name and ID, SMS code) and requests the bank's public
 * key. The static helpers each build a Hashtable of "HEAD/..." and "BODY/..." entries, pass it
 * through setHeadTable and run it with a LoadTask whose handler receives the reply. Name, ID, card
 * number, CVV, expiry, SMS code and key are kept in instance fields that fillCommonParams copies
 * into both payment requests. Whatever those fields hold at submit time is what gets sent.
 */
package com.melnorel.activity.ipos;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.BankCardEidtText;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Hashtable;

public class Ipos_Credit_Additional_Payment extends BaseActivity 
{
	/**
	 * Two-digit month strings, so the selected entry can be concatenated straight into the expiry
	 * value.
	 */
	private static String[] monthNames = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };

	/**
	 * Rebuilt on every onCreate as the last two digits of the current year and the nine years
	 * after it; shared by all instances because it is static.
	 */
	private static String[] yearTail = null;
	
	private ArrayAdapter monthAdapter;

	private ArrayAdapter yearAdapter;

	private LinearLayout validityLayout;

	private LinearLayout backNumberLayout;

	Spinner monthSpinner;

	TextView realNameText;

	/**
	 * Taken from the "isUseVch" extra; decides whether submitRedPackPayment sends voucher fields.
	 */
	boolean useVoucher;

	Spinner yearSpinner;

	Bundle extras;

	boolean busy = false;

	/**
	 * 用户姓名
	 */
	String userName = "";

	/**
	 * 身份证号
	 */
	String idNumber = "";

	/**
	 * 银行卡号
	 */
	String bankCardNumber = "";

	/**
	 * 动态密码
	 */
	String dynamicSmsCode = "";

	/**
	 * 信用卡信息验证码cvv
	 */
	String cvv = "";

	/**
	 * 信用卡信息有效期
	 */
	String expiryDate = "";

	/**
	 * Sent as BODY/SMSJRNNO, and only when smsRequired is true.
	 */
	String smsJournalNo = "";

	/**
	 * Sent unchanged as BODY/BNKAGRCD in every request built by fillCommonParams.
	 */
	String bankAgreementCode = "";

	TextView identityCardText;

	TextView identityCardCreditText;

	private CheckBox protocolCheckBox;

	private Button paymentButton;
	
	private LinearLayout smsLayout;

	/**
	 * 转圈对话框
	 */
	ProgressDialog progressDialog;
	
	CreditSmsCountDownTimer resultHandler = null;

	/** 用户信息 */
	EditText realNameEditText = null;

	EditText idCardEditText = null;

	ApplicationConfig appConfig;

	BankCardEidtText bankCardEditText;

	EditText backNumberEditText;

	EditText validityCodeEditText;

	Button validityCodeButton;
	
	/**
	 * Set to the newest instance at the end of view setup in onCreate, so it points to the last
	 * created screen, not necessarily the visible one.
	 */
	public static Ipos_Credit_Additional_Payment instance;

	/**
	 * RSA公钥
	 */
	String publicKeyHex = "";

	/**
	 * 有效期的年
	 */
	String expiryYear = "";
	
	/**
	 * 有效期的月
	 */
	String expiryMonth = "";
	
	/**
	 * Starts empty and is not read by any method in this class.
	 */
	String orderId = "";
	
	/**
	 * 是否需要支付密码
	 */
	private boolean payPasswordRequired;
	
	/**
	 * 获取动态密码输入项是否需要
	 */
	boolean smsRequired;

	/**
	 * 提交补款订单支付请求(2201550)
	 */
	static void submitOrderPayment(Ipos_Credit_Additional_Payment payment, String orderNo, String createDate) {
		// The handler is bound to this screen, so the server reply is delivered back to the same
		// instance whose fields were sent.
		CreditPayOrderHandler resultHandler = new CreditPayOrderHandler(payment, (byte) 0);
		String url = payment.appConfig.getServerUrl() + "/CCLIMCA4/2201550.dor";
		Hashtable params = new Hashtable();
		params.put("HEAD/TXNCD", "2201550");
		// setHeadTable returns the table that is actually sent, and every later put targets that
		// returned table rather than params.
		Hashtable showKeyValues = payment.setHeadTable(params);
		showKeyValues.put("BODY/MBLNO", payment.appConfig.getMobileNo());
		showKeyValues.put("BODY/ORDNO", orderNo);
		showKeyValues.put("BODY/CREDT", createDate);
		// The transaction amount is the "jf_balance" extra, copied unchanged as a string.
		showKeyValues.put("BODY/TXNAMT", payment.extras.getString("jf_balance"));
		showKeyValues.put("HEAD/SESSIONID", payment.appConfig.getSessionId());
		showKeyValues.put("BODY/SUPTYPE", "KT");
		// USEBAL is "1" only when "selCoast" is present and parses to a non-zero number; a missing
		// or zero value sends "2". For example, "0.00" gives "2" and "3.5" gives "1".
		if (payment.extras.getString("selCoast") != null) {
			if (Float.parseFloat(payment.extras.getString("selCoast")) == 0.0F) {
				showKeyValues.put("BODY/USEBAL", "2");
			} else {
				showKeyValues.put("BODY/USEBAL", "1");
			}
		} else {
			showKeyValues.put("BODY/USEBAL", "2");
		}
		// Adds the card, identity, SMS and password fields last, so any key it sets replaces an
		// earlier put of the same key.
		payment.fillCommonParams(showKeyValues);
		LoadTask service = new LoadTask(payment, resultHandler, url, false);
		service.setMessage("正在处理中,请稍候...");
		service.execute(showKeyValues);
	}
	
	/**
	 * 把公用参数放到集合中
	 */
	final void fillCommonParams(Hashtable params) {
		// The serial number is turned into a string by appending "", so a numeric value is sent as
		// its decimal text.
		params.put("BODY/SERLNO", appConfig.getSerialNo() + "");
		params.put("BODY/USRCNM", userName);// 用户名
		params.put("BODY/IDNO", this.idNumber);
		params.put("BODY/BNKCRDNO", this.bankCardNumber);
		params.put("BODY/SIGNFLG", this.extras.getString("SIGNFLG"));
		params.put("BODY/BNKNO", this.extras.getString("BNKNO"));// 选择的银行编码
		params.put("BODY/BINDTYPE", this.extras.getString("BINDTYPE"));
		params.put("BODY/BNKAGRCD", this.bankAgreementCode);
		params.put("BODY/SMSTYP", this.extras.getString("SMSTYP"));
		params.put("BODY/CRDTYPE", "1");

		// The SMS code and its journal number are only sent when onCreate found that the SMS
		// section must be shown.
		if (smsRequired) {
			params.put("BODY/DYNSMS", this.dynamicSmsCode);
			params.put("BODY/SMSJRNNO", this.smsJournalNo);
		}
		// The password and key come straight from the extras and are never typed on this screen.
		if (payPasswordRequired) {
			params.put("BODY/PAYPSW", this.extras.getString("PAYPSW"));
			params.put("BODY/PAYKEY", this.extras.getString("PAYKEY"));
		}

		// SIGNCVV and SIGNEXPDT each select a mode: "1" sends the value as typed, "2" sends it
		// RSA-encrypted as hex, and any other value omits the field. Both extras must be present,
		// because equals is called on them directly.
		if (this.extras.getString("SIGNCVV").equals("1"))
			params.put("BODY/CVV2", this.cvv);
		if (this.extras.getString("SIGNEXPDT").equals("1"))
			params.put("BODY/CRDEXPDT", this.expiryDate);

		if (this.extras.getString("SIGNCVV").equals("2")) {
			// A key shorter than 280 characters has its first 12 characters replaced by a fixed
			// 14-character prefix. The rewritten key is stored back in publicKeyHex, so the CVV
			// and expiry branches, and later requests, all see the same key.
			if (this.publicKeyHex.length() < 280)
				this.publicKeyHex = ("30818902818100"
						+ this.publicKeyHex.substring(12, this.publicKeyHex
						.length()));
			params.put(
					"BODY/CVV2",
					PayUtil.rsaEncryptToHex(this.publicKeyHex, this.cvv));
		}
		if (this.extras.getString("SIGNEXPDT").equals("2")) {
			if (this.publicKeyHex.length() < 280)
				this.publicKeyHex = ("30818902818100" + this.publicKeyHex
						.substring(12, this.publicKeyHex.length()));
			params
					.put("BODY/CRDEXPDT", PayUtil.rsaEncryptToHex(
							this.publicKeyHex, this.expiryDate));
		}
	}

	/**
	 * Creates a new dialog on every call and overwrites the field. Touches outside the dialog do
	 * not close it, and key presses go to CreditDialogKeyListener.
	 */
	static void showProgressDialog(Ipos_Credit_Additional_Payment payment) {
		payment.progressDialog = new ProgressDialog(payment);
		payment.progressDialog.setCanceledOnTouchOutside(false);
		payment.progressDialog.setMessage("正在处理中，请稍候…");
		payment.progressDialog.setOnKeyListener(new CreditDialogKeyListener(payment));
		payment.progressDialog.show();
	}

	/**
	 * 提交订单支付请求(2201700)，包含红包和代金券信息
	 */
	static void submitRedPackPayment(Ipos_Credit_Additional_Payment payment) {
		// Builds the 2201700 payment request, which carries red-packet and voucher details along
		// with the common card fields.
		CreditAdditionalPaymentHandler resultHandler = new CreditAdditionalPaymentHandler(payment, (byte) 0);
		String url = payment.appConfig.getServerUrl() + "/CCLIMCA4/2201700.dor";
		Hashtable params = new Hashtable();
		params.put("HEAD/TXNCD", "2201700");
		Hashtable showKeyValues = payment.setHeadTable(params);
		showKeyValues.put("BODY/MBLNO", payment.appConfig.getMobileNo());
		showKeyValues.put("HEAD/MBLNO", payment.appConfig.getMobileNo());
		showKeyValues.put("BODY/ORDNO", payment.extras.getString("ordno"));
		showKeyValues.put("BODY/CREDT", payment.extras.getString("orddt"));
		// Unlike 2201550, the amount is sent as ORDAMT, and both HEAD and BODY carry the mobile
		// number.
		showKeyValues.put("BODY/ORDAMT", payment.extras.getString("jf_balance"));
		if (payment.extras.getString("selCoast") != null) {
			if (Float.parseFloat(payment.extras.getString("selCoast")) == 0.0F) {
				showKeyValues.put("BODY/USEBAL", "2");
			} else {
				showKeyValues.put("BODY/USEBAL", "1");
			}
		} else {
			showKeyValues.put("BODY/USEBAL", "2");
		}
		// A non-zero "redtotal" marks the payment as electronic in the extras and switches on the
		// red-packet fields. "redtotal" must be present and numeric, or parsing throws.
		if (Float.parseFloat(payment.extras.getString("redtotal")) != 0.0F) {
			payment.extras.putString("elecronicpay", "true");
			showKeyValues.put("BODY/ISREDPACK", "1");
			// REDTOTAL is the smaller of "payredeletotal" and "redtotal". When "payredeletotal" is
			// the smaller one, it is rounded to two decimals half-up (mode 4). For example, 7.456
			// against 10 sends "7.46".
			if (Double.parseDouble(payment.extras.getString("payredeletotal"))
					> Double.parseDouble(payment.extras.getString("redtotal"))) {
				showKeyValues.put("BODY/REDTOTAL", payment.extras.getString("redtotal"));
			} else {
				showKeyValues.put("BODY/REDTOTAL",
						String.valueOf(new BigDecimal(PayUtil.parseRounded(payment.extras.getString("payredeletotal")))
								.setScale(2, 4)));
			}
			// "bonkid" and "bonamt" are parallel arrays. Each index pairs a packet id with its
			// amount, and the loop reads amounts by the id index.
			String[] bonusIds = payment.extras.getStringArray("bonkid");
			String[] bonusAmounts = payment.extras.getStringArray("bonamt");
			StringBuffer buffer = new StringBuffer();
			float usedTotal = 0.0F;
			// 按顺序累加红包金额，最后一个红包只取补足红包总额所需的部分
			for (int i = 0; i < bonusIds.length; i++) {
				// Packets are taken in array order until the running sum reaches redtotal. The
				// packet that crosses the total contributes only the part still needed, and later
				// packets are skipped. For example, with redtotal 10 and amounts 6, 6, 3, the
				// result is "id0|6!id1|4!", because 6 - (12 - 10) = 4 and id2 is left out.
				if (usedTotal < Float.parseFloat(payment.extras.getString("redtotal"))) {
					buffer.append(bonusIds[i]);
					buffer.append("|");
					// Float arithmetic is used here, so amounts with cents can accumulate small
					// binary errors before the comparison with redtotal.
					usedTotal += Float.parseFloat(bonusAmounts[i]);
					if (usedTotal > Float.parseFloat(payment.extras.getString("redtotal"))) {
						buffer.append(PayUtil.parseRounded(String.valueOf(Float.parseFloat(bonusAmounts[i])
								- (usedTotal - Float.parseFloat(payment.extras.getString("redtotal"))))));
					} else {
						buffer.append(bonusAmounts[i]);
					}
					buffer.append("!");
				}
			}
			showKeyValues.put("BODY/REDPACKNO", buffer.toString());
		} else {
			showKeyValues.put("BODY/ISREDPACK", "0");
		}
		if (payment.useVoucher) {
			showKeyValues.put("BODY/ISUSEVCH", "1");
			showKeyValues.put("BODY/VCHTOTAL", payment.extras.getString("voucherMoney"));
			// A single voucher is encoded as "id|amount!", the same separators used for red
			// packets. String.valueOf turns a missing id into the text "null".
			showKeyValues.put("BODY/VCHNO",
					String.valueOf(payment.extras.getString("voucherId")) + "|"
							+ payment.extras.getString("voucherMoney") + "!");
		} else {
			showKeyValues.put("BODY/ISUSEVCH", "0");
		}
		showKeyValues.put("HEAD/SESSIONID", payment.appConfig.getSessionId());
		payment.fillCommonParams(showKeyValues);
		// This request and the two that follow use the three-argument LoadTask constructor, while
		// submitOrderPayment passes an extra false.
		LoadTask service = new LoadTask(payment, resultHandler, url);
		service.setMessage("正在处理中,请稍候...");
		service.execute(showKeyValues);
	}

	/**
	 * Safe to call whether or not showProgressDialog ran, because it checks for null and for a
	 * visible dialog first.
	 */
	static void dismissProgressDialog(Ipos_Credit_Additional_Payment payment) {
		if (payment.progressDialog != null && payment.progressDialog.isShowing()) {
			payment.progressDialog.dismiss();
		}
	}

	/**
	 * 获取实名信息(2202310)
	 */
	static void requestRealNameInfo(Ipos_Credit_Additional_Payment payment) {
		// The reply to the real-name request goes to CreditPaySuccessHandler.
		CreditPaySuccessHandler resultHandler = new CreditPaySuccessHandler(payment);
		String url = payment.appConfig.getServerUrl() + "/CCLIMCA4/2202310.dor";
		Hashtable params = new Hashtable();
		params.put("HEAD/TXNCD", "2202310");
		params.put("HEAD/SESSIONID", payment.appConfig.getSessionId());
		params.put("BODY/MBLNO", payment.appConfig.getMobileNo());
		params.put("BODY/SERLNO", payment.appConfig.getSerialNo() + "");
		Hashtable showKeyValues = payment.setHeadTable(params);
		LoadTask service = new LoadTask(payment, resultHandler, url);
		service.setMessage("正在获取实名信息，请稍候...");
		service.execute(showKeyValues);
	}

	/**
	 * 获取publickey(2201334)
	 */
	static void requestPublicKey(Ipos_Credit_Additional_Payment payment) {
		String bankNo = payment.extras.getString("BNKNO");
		// The key request is sent only when a bank code is present. Otherwise the user sees a
		// toast asking for the bank card. onCreate sends the same request without this check.
		if (bankNo != null && !"".equals(bankNo)) {
			CreditPayQuickPkHandler resultHandler = new CreditPayQuickPkHandler(payment);
			String url = payment.appConfig.getServerUrl() + "/CCLIMCA4/2201334.dor";
			Hashtable params = new Hashtable();
			params.put("HEAD/TXNCD", "2201334");
			params.put("HEAD/SESSIONID", payment.appConfig.getSessionId());
			params.put("BODY/SERLNO", payment.appConfig.getSerialNo() + "");
			params.put("BODY/BNKNO", payment.extras.getString("BNKNO"));
			params.put("BODY/CRDTYPE", "1");
			Hashtable showKeyValues = payment.setHeadTable(params);
			LoadTask service = new LoadTask(payment, resultHandler, url);
			service.setMessage(payment.getString(R.string.acc_net_ing));
			service.execute(showKeyValues);
		} else {
			Toast.makeText(payment, "用户信息不全，请补全银行卡号。", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 校验用户信息并请求短信验证码(2201332)
	 */
	static void requestValidityCode(Ipos_Credit_Additional_Payment payment) {
		// Copies the current input values into the shared fields before validating, so a later
		// fillCommonParams sends exactly what was checked here.
		payment.cvv = payment.backNumberEditText.getText().toString().trim();
		// The expiry is month followed by year. For example, month "07" and year tail "28" give
		// "0728".
		payment.expiryDate = payment.expiryMonth + payment.expiryYear;
		payment.userName = payment.realNameEditText.getText().toString().trim();
		if (payment.userName.length() == 0) {
			// If the name box is empty, the name from the intent is used instead.
			payment.userName = payment.extras.getString("USRCNM");
		}
		// The ID is read from the input box only when the real-name flag is "00". Otherwise the ID
		// from the intent extras is used.
		if (payment.appConfig.getRealNameFlag().equals("00")) {
			payment.idNumber = payment.idCardEditText.getText().toString().trim();
		} else {
			payment.idNumber = payment.extras.getString("IDNO");
		}
		if (payment.userName != null && !"".equals(payment.userName)) {
			if (payment.idNumber != null && !"".equals(payment.idNumber)) {
				// bankCardNumber is read from the field as it already stands. This method does not
				// read bankCardEditText.
				if (payment.bankCardNumber != null && !"".equals(payment.bankCardNumber)) {
					SmsCodeSendHandler resultHandler = new SmsCodeSendHandler(payment);
					String url = payment.appConfig.getServerUrl() + "/CCLIMCA4/2201332.dor";
					Hashtable params = new Hashtable();
					params.put("HEAD/TXNCD", "2201332");
					params.put("HEAD/SESSIONID", payment.appConfig.getSessionId());
					params.put("BODY/MBLNO", payment.appConfig.getMobileNo());
					params.put("BODY/SERLNO", payment.appConfig.getSerialNo() + "");
					params.put("BODY/USRCNM", payment.userName);
					params.put("BODY/IDNO", payment.idNumber);
					params.put("BODY/BNKCRDNO", payment.bankCardNumber);
					params.put("BODY/SMSFLG", "0");
					params.put("BODY/SMSTYP", payment.extras.getString("SMSTYP"));
					params.put("BODY/BINDTYPE", payment.extras.getString("BINDTYPE"));
					params.put("BODY/CRDTYPE", "1");
					params.put("BODY/BNKNO", payment.extras.getString("BNKNO"));
					// SUPAMT is "bk_coast" rounded to two decimals half-up, the same figure shown
					// as the top-up amount in onCreate.
					params.put("BODY/SUPAMT",
							new BigDecimal(String.valueOf(PayUtil.parseRounded(payment.extras.getString("bk_coast"))))
									.setScale(2, 4).toString());
					System.out.println("SIGNEXPDT===========" + payment.extras.getString("SIGNEXPDT"));
					// Only the expiry follows the SIGNEXPDT mode here. The CVV is never sent with
					// the SMS request.
					if (payment.extras.getString("SIGNEXPDT").equals("1")) {
						params.put("BODY/CRDEXPDT", payment.expiryDate);
					} else if (payment.extras.getString("SIGNEXPDT").equals("2")) {
						if (payment.publicKeyHex.length() < 280) {
							payment.publicKeyHex = "30818902818100"
									+ payment.publicKeyHex.substring(12, payment.publicKeyHex.length());
						}
						params.put("BODY/CRDEXPDT",
								PayUtil.rsaEncryptToHex(payment.publicKeyHex, payment.expiryDate));
					}
					Hashtable showKeyValues = payment.setHeadTable(params);
					LoadTask service = new LoadTask(payment, resultHandler, url);
					service.setMessage(payment.getString(R.string.acc_net_ing));
					service.execute(showKeyValues);
				} else {
					Toast.makeText(payment, "用户信息不全，请补全银行卡号。", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Checks run in the order name, ID, card, and only the first missing item is
				// reported.
				Toast.makeText(payment, "用户信息不全，请补全18位身份证号。", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(payment, "用户信息不全，请补全姓名。", Toast.LENGTH_SHORT).show();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ipos_credit_additional_payment);

		// All later setup reads these extras. "SIGNEXPDT", "SIGNCVV", "SMSTYP" and "SIGNFLG" must
		// be present, because equals is called on them directly.
		this.extras = getIntent().getExtras();
		useVoucher = this.extras.getBoolean("isUseVch");
		TextView cardText =( TextView)findViewById(R.id.titlename);
		cardText.setText("信用卡补款");  
		
		this.bankCardEditText = ((BankCardEidtText) findViewById(R.id.bank_card_number));
		this.backNumberEditText = ((EditText) findViewById(R.id.background_number));
		this.validityCodeEditText = ((EditText) findViewById(R.id.validity_codeEditText));


		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR); 
		System.out.println("当前年数为：  " + year);
		// Ten two-digit year tails starting with the current year. substring(2, 4) keeps the third
		// and fourth digits of a four-digit year.
		yearTail = new String[10];
		for(int i=0;i<10;i++){
			yearTail[i] = (i+year)+"";
			yearTail[i] = yearTail[i].substring(2, 4);
		}
		
		
		this.validityLayout = ((LinearLayout) findViewById(R.id.yxq));
		this.backNumberLayout = ((LinearLayout) findViewById(R.id.back_number));
		// With SIGNEXPDT "0" the expiry section is hidden and the spinners, adapters and their
		// listeners are never created. In that case expiryMonth and expiryYear stay empty.
		if (this.extras.getString("SIGNEXPDT").equals("0")) {
			this.validityLayout.setVisibility(View.GONE);
		} else {
			this.monthSpinner = ((Spinner) findViewById(R.id.credit_month));
			this.yearSpinner = ((Spinner) findViewById(R.id.credit_year));
			this.monthAdapter = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item, monthNames);
			this.yearAdapter = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item,
					yearTail);
			this.monthAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.yearAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.monthSpinner.setAdapter(this.monthAdapter);
			this.yearSpinner.setAdapter(this.yearAdapter);
			this.monthSpinner.setPrompt("请选择月份");
			this.yearSpinner.setPrompt("请选择年份");
			this.monthSpinner
					.setOnItemSelectedListener(new CreditPaymentSpinnerListener(
							this));
			this.yearSpinner
					.setOnItemSelectedListener(new CreditSecondSpinnerListener(
							this));
		}

		TextView cvv2HelpText = (TextView) findViewById(R.id.what_is_background_number);

		// With SIGNCVV "0" both the CVV input and its help link are hidden, and the CVV is never
		// sent.
		if (this.extras.getString("SIGNCVV").equals("0")) {
			this.backNumberLayout.setVisibility(View.GONE);
			cvv2HelpText.setVisibility(View.GONE);
		}

		instance = this;
		((TextView) findViewById(R.id.what_is_validity))
				.setOnClickListener(new ValidDateHelpClickListener(this));
		cvv2HelpText.setOnClickListener(new Cvv2HelpClickListener(this));

		this.appConfig = ((ApplicationConfig) getApplication());
		// Registers this screen in the application's shared pendingList.
		ApplicationConfig.pendingList.add(this);

		TextView amountTextView = (TextView) findViewById(R.id.credit_additional_payment_1);
		// Formats "bk_coast" to two decimals half-up. For example, "12.5" is shown as 12.50 元.
		amountTextView.setText("补款金额："
				+ new BigDecimal(String.valueOf(PayUtil.parseRounded(this.extras.getString("bk_coast"))))
						.setScale(2, 4) + "元");
		TextView bankName = (TextView) findViewById(R.id.choice_bank);
		bankName.setText(this.extras.getString("BNKNM"));
		TextView phoneText = (TextView) findViewById(R.id.phone_number);
		phoneText.setText(this.appConfig.getMobileNo());

		this.realNameText = ((TextView) findViewById(R.id.real_nameTextView));
		this.identityCardText = ((TextView) findViewById(R.id.identity_cardTextView));
		this.realNameEditText = (EditText) findViewById(R.id.real_name);

		this.idCardEditText = ((EditText) findViewById(R.id.identity_card));
		this.realNameText.setText(this.extras.getString("USRCNM"));
		this.identityCardText.setText(this.extras.getString("IDNO_show"));

		// For any real-name flag other than "00", the inputs are prefilled with the masked ID
		// "IDNO_show". requestValidityCode does not read these inputs in that case and sends
		// "IDNO" instead.
		if (!this.appConfig.getRealNameFlag().equals("00")) {
			this.realNameEditText.setText(this.extras.getString("USRCNM"));
			this.idCardEditText.setText(this.extras.getString("IDNO_show"));
		}
		this.idCardEditText
				.addTextChangedListener(new CreditInputWatcher(this));
		this.identityCardCreditText = ((TextView) findViewById(R.id.identity_cardCreditText));
		this.idCardEditText
				.setOnFocusChangeListener(new CardNumberFocusListener(this));

		// Either flag switches the screen to read-only labels. A user who is already verified, or
		// who has a shortcut contract, cannot edit the name or ID.
		if ((this.appConfig.getRealNameFlag().equals("01"))
				|| (this.appConfig.getShortcutContractFlag().equals("Y"))){
			this.realNameEditText.setVisibility(View.GONE);
			this.idCardEditText.setVisibility(View.GONE);
			this.realNameText.setVisibility(View.VISIBLE);
			this.identityCardText.setVisibility(View.VISIBLE);
		} else {
			this.realNameEditText.setVisibility(View.VISIBLE);
			this.idCardEditText.setVisibility(View.VISIBLE);
			this.realNameText.setVisibility(View.GONE);
			this.identityCardText.setVisibility(View.GONE);
		}

		this.protocolCheckBox = ((CheckBox) findViewById(R.id.show_protocol));
		this.protocolCheckBox
				.setOnCheckedChangeListener(new AgreementCheckListener(this));
		((TextView) findViewById(R.id.show_protocol_text))
				.setOnClickListener(new AgreementClickListener(this));

		this.paymentButton = ((Button) findViewById(R.id.payment));
		this.paymentButton.setOnClickListener(new CreditPaySubmitListener(this));

		this.validityCodeButton = ((Button) findViewById(R.id.get_validity_code));
		this.validityCodeButton
				.setOnClickListener(new PayConfirmClickListener(this));

		this.smsLayout = (LinearLayout) findViewById(R.id.creditCardSMSLayout);
		this.payPasswordRequired = this.extras.getBoolean("payPasswordFlag");
		// The SMS section is skipped only when all three conditions hold: the account is bound,
		// SMSTYP is "1" and SIGNFLG is "0". smsRequired then controls whether fillCommonParams
		// sends the SMS fields.
		if ((this.appConfig.getIsBind().equals("1"))
				&& (this.extras.getString("SMSTYP").equals("1"))
				&& (this.extras.getString("SIGNFLG").equals("0"))) {
			this.smsLayout.setVisibility(View.GONE);
			this.smsRequired = false;
		} else {
			this.smsLayout.setVisibility(View.VISIBLE);
			this.smsRequired = true;
		}
		
		//获取publickey
		CreditQuickPkHandler resultHandler = new CreditQuickPkHandler(this);
		// Requests the public key at start-up, so publicKeyHex can be filled before any field in
		// mode "2" is encrypted. The reply goes to CreditQuickPkHandler rather than the handler
		// used by requestPublicKey.
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201334.dor";
		Hashtable params = new Hashtable();
		params.put("HEAD/TXNCD", "2201334");
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/SERLNO", appConfig.getSerialNo() + "");
		params.put("BODY/BNKNO", this.extras.getString("BNKNO"));
		params.put("BODY/CRDTYPE", "1");
		
		Hashtable showKeyValues = setHeadTable(params);
		LoadTask service = new LoadTask(this,resultHandler,url);
		service.setMessage(getString(R.string.acc_net_ing));
		service.execute(showKeyValues);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = false;
		// Key code 4 is KEYCODE_BACK. Only the first press, with no auto-repeat, closes the
		// screen. Other keys return false and get no further handling here.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			finish();
			isBack = true;
		}
		return isBack;
	}
}
