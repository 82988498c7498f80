/*
 * Drives the quick-payment contract screen. onCreate reads the card type and the CVV and expiry
 * flags from the "bundle" extra, hides the fields that do not apply, and, depending on the
 * real-name and shortcut flags, starts the account-info query or the bank-card query.
 * requestSmsCode asks the server for an SMS code, and submitShortcutContract sends the contract.
 * Both build a key/value Hashtable, add the CVV and expiry in plain or RSA-encrypted form
 * according to the signcvv and signexpdt flags, and hand the table to a LoadTask with a result
 * callback. Every text change in the watched fields reruns updateSubmitButtonState, which combines
 * input lengths, the checkbox and the verified flag.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.BankCardEidtText;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * The activity is its own TextWatcher, so one onTextChanged serves all five edit fields it is
 * registered on: name, ID, card number, SMS code and CVV.
 */
public class ShortcutContractSubmitActivity extends BaseActivity implements
		TextWatcher {
	/**
	 * Set to the newest created screen in onCreate so other classes can reach it; nothing in this
	 * class resets it.
	 */
	public static ShortcutContractSubmitActivity instance;
	int retryCount;
	ApplicationConfig appConfig;
	ShortcutContractSubmitActivity self;
	private TextView titleView; // 标题头
	private TextView bankInfoView, phoneView;
	private EditText verificationCodeEdit; // 校验码控件
	private EditText cvvEdit;
	private Spinner yearSpinner, monthSpinner;
	Button getCodeButton;
	private Button submitButton;
	EditText realNameEdit, idCardEdit;
	// 协议文本和协议文本框
	private CheckBox agreeCheckBox;
	private TextView agreeTextView;
	private TextView showInfo1View, showInfo2View;
	/**
	 * Both start empty and are sent unchanged as SMSJRNNO and BNKAGRCD by submitShortcutContract.
	 */
	String smsJournalNo = "", bankAgreementCode = "";

	/**
	 * Months keep two digits, so the expiry string built as month + year always starts with a
	 * zero-padded month such as "03".
	 */
	private String[] months = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12" };

	// 公钥
	String publicKeyHex = "";

	TextView realNameView, idNumberView;
	BankCardEidtText bankCardEdit;
	/**
	 * Gates the submit button in both branches of updateSubmitButtonState; in this class only
	 * markVerified sets it to true.
	 */
	boolean verified = false;

	Bundle intentBundle;
	int sync;
	String userName;
	String idNumber;
	// 是否需要CVV
	private String cvvFlag = "";
	// 是否需要有效期
	private String expDateFlag = "";
	// 卡类型
	String cardType;

	/**
	 * Sets the flag without refreshing the button; the new state only takes effect at the next
	 * updateSubmitButtonState call, for example on the next text change.
	 */
	static void markVerified(ShortcutContractSubmitActivity activity) {
		activity.verified = true;
	}

	/*
	 * 请求签约第2步
	 */
	public final void submitShortcutContract() {
		// The ContractResultHandler built here receives the server's reply to this request.
		ContractResultHandler lcallback = new ContractResultHandler(this);
		String url = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2201335.dor").toString();

		// The head table is built first, so HEAD/TXNCD and HEAD/SESSIONID, put afterwards, replace
		// any entries with the same keys in the returned table.
		Hashtable<String, String> reqParam = setHeadTable(new Hashtable<String, String>());

		reqParam.put("BODY/MBLNO", appConfig.getMobileNo());

		reqParam.put("HEAD/TXNCD", "2201335");

		reqParam.put("BODY/BNKNO", intentBundle.getString("bank_no"));

		reqParam.put("BODY/BNKAGRCD", bankAgreementCode);

		// Spaces are stripped before sending, so a typed "1234 5678 9012" goes out as
		// "123456789012".
		reqParam.put("BODY/BNKCRDNO", bankCardEdit.getText().toString()
				.replace(" ", ""));

		reqParam.put("BODY/BINDTYPE", "5");

		reqParam.put("BODY/SMSTYP", intentBundle.getString("sms_type"));

		// Both spinners are read even for card types other than "1", where the values are not
		// used.
		String month = monthSpinner.getSelectedItem().toString();
		String year = yearSpinner.getSelectedItem().toString();

		// 校验CVV和有效期
		if (cardType.equals("1")) {
			if (intentBundle.getString("signcvv").equals("1")) {
				reqParam.put("BODY/CVV2", cvvEdit.getText().toString());
			}

			if (intentBundle.getString("signexpdt").equals("1")) {
				reqParam.put("BODY/CRDEXPDT", month + year);
			}

			// 进一步验证 是否加密 加密方式
			if (intentBundle.getString("signcvv").equals("2")) {

				// When the key hex is shorter than 280 characters, its first 12 characters are
				// replaced by the fixed 14-character prefix. The field itself is overwritten, so
				// later requests start from the rewritten key.
				if (publicKeyHex.length() < 280) {
					String head = "30818902818100";
					publicKeyHex = head
							+ publicKeyHex.substring(12, publicKeyHex.length());
				}
				String cvv2 = cvvEdit.getText().toString();
				// The hex ciphertext from PayUtil.rsaEncryptToHex takes the place of the plain CVV
				// that the signcvv "1" branch would have sent.
				reqParam.put("BODY/CVV2",
						PayUtil.rsaEncryptToHex(publicKeyHex, cvv2));
			}

			if (intentBundle.getString("signexpdt").equals("2")) {

				if (publicKeyHex.length() < 280) {
					String head = "30818902818100";
					publicKeyHex = head
							+ publicKeyHex.substring(12, publicKeyHex.length());
				}
				// Month and year are concatenated before encryption, for example "03" and "27"
				// give "0327".
				String expDate = month + year;
				reqParam.put("BODY/CRDEXPDT",
						PayUtil.rsaEncryptToHex(publicKeyHex, expDate));
			}
		} else {
			reqParam.put("BODY/CVV2", "");
			reqParam.put("BODY/CRDEXPDT", "");
		}

		reqParam.put("BODY/CRDTYPE", cardType);

		reqParam.put("BODY/USRCNM", userName);

		reqParam.put("BODY/IDNO", idNumber);

		reqParam.put("BODY/DYNSMS", verificationCodeEdit.getText().toString());

		reqParam.put("BODY/SMSJRNNO", smsJournalNo);

		reqParam.put("HEAD/SESSIONID", appConfig.getSessionId());
		// LoadTask runs the request with the table as its only argument and shows the progress
		// text while it waits.
		LoadTask ltask = new LoadTask(self, lcallback, url);
		ltask.setProgressMessage("正在查询,请稍候...");
		ltask.execute(reqParam);
	}

	/** 请求短信验证码 */
	public final void requestSmsCode() {
		// Applies the same card-field rules as submitShortcutContract. The differences are that
		// CRDTYPE and BINDTYPE come from the bundle and the head table is merged last.
		SmsCodeCallback smsCodeCallback = new SmsCodeCallback(this);
		String url = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2201332.dor").toString();

		Hashtable<String, String> reqParam = new Hashtable<String, String>();
		reqParam.put("HEAD/TXNCD", "2201332");
		reqParam.put("HEAD/SESSIONID", appConfig.getSessionId());

		reqParam.put("BODY/BNKCRDNO", bankCardEdit.getText().toString()
				.replace(" ", ""));
		reqParam.put("BODY/MBLNO", appConfig.getMobileNo());
		// The serial number is turned into a string by concatenation with "".
		reqParam.put("BODY/SERLNO", "" + appConfig.getSerialNo());
		reqParam.put("BODY/SMSFLG", "0");
		reqParam.put("BODY/SMSTYP", intentBundle.getString("sms_type"));
		reqParam.put("BODY/CRDTYPE", intentBundle.getString("crd_type"));
		reqParam.put("BODY/USRCNM", userName);
		reqParam.put("BODY/IDNO", idNumber);
		reqParam.put("BODY/BNKNO", intentBundle.getString("bank_no"));
		reqParam.put("BODY/BINDTYPE", intentBundle.getString("bind_type"));

		String month = monthSpinner.getSelectedItem().toString();
		String year = yearSpinner.getSelectedItem().toString();
		// 校验CVV和有效期
		if (cardType.equals("1")) {
			if (intentBundle.getString("signcvv").equals("1")) {
				reqParam.put("BODY/CVV2", cvvEdit.getText().toString());
			}

			if (intentBundle.getString("signexpdt").equals("1")) {
				reqParam.put("BODY/CRDEXPDT", month + year);
			}

			// 进一步验证 是否加密 加密方式
			if (intentBundle.getString("signcvv").equals("2")) {

				if (publicKeyHex.length() < 280) {
					String head = "30818902818100";
					publicKeyHex = head
							+ publicKeyHex.substring(12, publicKeyHex.length());
				}
				String cvv2 = cvvEdit.getText().toString();
				reqParam.put("BODY/CVV2",
						PayUtil.rsaEncryptToHex(publicKeyHex, cvv2));
			}

			if (intentBundle.getString("signexpdt").equals("2")) {

				if (publicKeyHex.length() < 280) {
					String head = "30818902818100";
					publicKeyHex = head
							+ publicKeyHex.substring(12, publicKeyHex.length());
				}
				String expDate = month + year;
				reqParam.put("BODY/CRDEXPDT",
						PayUtil.rsaEncryptToHex(publicKeyHex, expDate));
			}

		} else {
			reqParam.put("BODY/CVV2", "");
			reqParam.put("BODY/CRDEXPDT", "");
		}

		// Unlike submitShortcutContract, setHeadTable runs here after the body has been filled.
		Hashtable<String, String> params = setHeadTable(reqParam);
		LoadTask task = new LoadTask(self, smsCodeCallback, url);
		task.setProgressMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/**
	 * Fetches the signed-in user's account data into a CardInfoCallback. onCreate calls it only
	 * when the real-name flag is "01" or "02" or the shortcut flag is "Y".
	 */
	private void queryAccountInfo() {

		CardInfoCallback callBack = new CardInfoCallback(self);
		String url = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2202310.dor").toString();

		Hashtable<String, String> param = new Hashtable<String, String>();
		param.put("HEAD/TXNCD", "2202310");
		param.put("HEAD/SESSIONID", appConfig.getSessionId());
		param.put("BODY/MBLNO", appConfig.getMobileNo());
		param.put("BODY/SERLNO", "" + appConfig.getSerialNo());
		Hashtable<String, String> params = setHeadTable(param);
		LoadTask task = new LoadTask(this, callBack, url);
		task.setProgressMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/**
	 * Returns after a toast, without any request, when the bundle's bank_no is null or empty.
	 */
	final void queryBankCard() {
		String bankNo = intentBundle.getString("bank_no");
		if (bankNo == null || "".equals(bankNo)) {
			Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		QuickPkHandler callBack = new QuickPkHandler(self);
		String url = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2201334.dor").toString();

		Hashtable<String, String> param = new Hashtable<String, String>();
		param.put("HEAD/TXNCD", "2201334");
		param.put("HEAD/SESSIONID", appConfig.getSessionId());
		param.put("BODY/SERLNO", "" + appConfig.getSerialNo());
		param.put("BODY/BNKNO", bankNo);

		// 信用卡
		param.put("BODY/CRDTYPE", "1");

		Hashtable<String, String> params = setHeadTable(param);

		LoadTask task = new LoadTask(this, callBack, url);
		task.setProgressMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/** 升级身份证号码 */
	static void requestIdNumberUpgrade(ShortcutContractSubmitActivity activity) {
		SubmitIdCardHandler callBack = new SubmitIdCardHandler(
				activity, (byte) 0);
		String url = new StringBuilder(
				String.valueOf(activity.appConfig.getServerUrl())).append(
				"/CCLIMCA4/2201123.dor").toString();

		Hashtable<String, String> param = new Hashtable<String, String>();
		param.put("HEAD/TXNCD", "2201123");
		param.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		param.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		param.put("BODY/SERLNO", "" + activity.appConfig.getSerialNo());
		Hashtable<String, String> params = activity.setHeadTable(param);
		LoadTask task = new LoadTask(activity, callBack, url);
		task.setProgressMessage("正在升级身份证号码，请稍候...");
		task.execute(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_shortcut_contract_submit);

		this.self = this;
		instance = this;
		// The screen is registered in the shared ApplicationConfig.pendingList.
		ApplicationConfig.pendingList.add(self);
		appConfig = (ApplicationConfig) getApplication();

		realNameEdit = (EditText) findViewById(R.id.real_nameEditText);// 真实姓名编辑框
		idCardEdit = (EditText) findViewById(R.id.identity_cardEditText);// 证件号码编辑框
		realNameEdit.addTextChangedListener(this);
		idCardEdit.addTextChangedListener(this);
		realNameView = (TextView) findViewById(R.id.real_name);
		idNumberView = (TextView) findViewById(R.id.id_number);

		// 获取传过来的数据
		intentBundle = getIntent().getBundleExtra("bundle");

		// 卡类型
		cardType = intentBundle.getString("crd_type");
		// Both flags are cached. updateSubmitButtonState consults cvvFlag to decide whether a
		// 3-character CVV is required.
		cvvFlag = intentBundle.getString("signcvv");
		expDateFlag = intentBundle.getString("signexpdt");

		bankCardEdit = (BankCardEidtText) findViewById(R.id.bank_number);
		// The card field is watched too. In the block below, its row is hidden when cardType is
		// "0" or cvvFlag is "0".
		bankCardEdit.addTextChangedListener(this);

		// 借记卡，不需要CVV的不需要输入卡号
		if (cardType.equals("0")
				|| cvvFlag.equals("0")) {
			((LinearLayout) findViewById(R.id.bank_number_layout))
					.setVisibility(View.GONE);
		}
		// The info and validity rows are hidden when cardType is "0" or expDateFlag is "0".
		// Otherwise the card field is capped at 23 characters, spaces included.
		if (cardType.equals("0")
				|| expDateFlag.equals("0")) {

			((LinearLayout) findViewById(R.id.info_layout))
					.setVisibility(View.GONE);

			((LinearLayout) findViewById(R.id.validity_layout))
					.setVisibility(View.GONE);
		} else {
			bankCardEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });
		}

		titleView = (TextView) this.findViewById(R.id.titlename);
		titleView.setText("手机快捷支付签约");

		verificationCodeEdit = (EditText) findViewById(R.id.verification_code);
		cvvEdit = (EditText) findViewById(R.id.last_three_number);
		verificationCodeEdit.addTextChangedListener(this);
		cvvEdit.addTextChangedListener(this);

		yearSpinner = (Spinner) findViewById(R.id.validity_year);
		monthSpinner = (Spinner) findViewById(R.id.validity_month);
		getCodeButton = (Button) findViewById(R.id.get_code_btn);
		submitButton = (Button) findViewById(R.id.submit);

		bankInfoView = (TextView) findViewById(R.id.bank_info);
		phoneView = (TextView) findViewById(R.id.phone_number);

		// 协议文本和协议文本框
		agreeTextView = (TextView) findViewById(R.id.tv_agree);
		agreeCheckBox = (CheckBox) findViewById(R.id.ck_agree);
		agreeCheckBox
				.setOnCheckedChangeListener(new SubmitCheckedChangeListener(
						this));

		phoneView.setText(appConfig.getMobileNo());
		bankInfoView.setText(intentBundle.getString("bank_name"));

		// 提示图标
		showInfo1View = (TextView) findViewById(R.id.show_info1);
		showInfo2View = (TextView) findViewById(R.id.show_info2);
		showInfo1View
				.setOnClickListener(new CvvHelpClickListener(
						this));
		showInfo2View
				.setOnClickListener(new ValidDateHelpClickListener(
						this));
		agreeTextView.setOnClickListener(new AgreementClickListener(this));
		getCodeButton.setOnClickListener(new SubmitClickListener2(this));
		submitButton.setOnClickListener(new ContractClickListener(this));

		ArrayAdapter<String> adapter1 = com.talrolor.pay.ui.PayUtil.createSpinnerAdapter(self,
				months);

		// 获取当前系统年份
		SimpleDateFormat format = new SimpleDateFormat("yyyy");
		String year = format.format(new Date());
		// 声明有效期年份
		int count = 10;
		String[] years = new String[count];
		// Each entry is the parsed last two digits of the current year plus i, written without
		// zero padding. If those digits parse to 7, the list runs "7" to "16", and an expiry of
		// March is built as "037".
		for (int i = 0; i < count; i++) {
			years[i] = Integer.toString(Integer.valueOf(year.substring(2,
					year.length())) + i);
		}

		ArrayAdapter<String> adapter2 = com.talrolor.pay.ui.PayUtil.createSpinnerAdapter(self,
				years);
		yearSpinner.setAdapter(adapter2);
		monthSpinner.setAdapter(adapter1);
		yearSpinner.setPrompt("请选择年份");
		monthSpinner.setPrompt("请选择月份");

		// The second argument tells the shared listener class which spinner fired: 0 for month, 1
		// for year.
		monthSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 0));
		yearSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 1));

		// 根据地区和type决定界面显示与数据初始化
		if (appConfig.getRealNameFlag().equals("01")
				|| appConfig.getShortcutContractFlag().equals("Y")) {

			// Identity data comes from queryAccountInfo here, so the name and ID fields are
			// hidden. updateSubmitButtonState skips their length checks under the same condition.
			realNameEdit.setVisibility(View.GONE);// 隐藏真实姓名编辑框
			idCardEdit.setVisibility(View.GONE);// 隐藏证件号码编辑框
			queryAccountInfo();// 请求用户信息
		} else {

			// With flag "02" the account info is fetched but the read-only views are hidden. The
			// edit fields stay visible, so submit then also needs a non-empty name and an
			// 18-character ID.
			if (appConfig.getRealNameFlag().equals("02")) {
				queryAccountInfo();
				realNameView.setVisibility(View.GONE);
				idNumberView.setVisibility(View.GONE);
			} else {
				// Any other flag requests nothing, unless the card is a credit card ("1"), in
				// which case queryBankCard runs.
				realNameView.setVisibility(View.GONE);
				idNumberView.setVisibility(View.GONE);

				// 信用卡需要查询
				if (cardType.equals("1")) {
					queryBankCard();// 查询银行卡信息
				}
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press finishes and is consumed. Every other key returns false
		// without reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any edit in any watched field recomputes the button state.
		updateSubmitButtonState();
	}

	/**
	 * Common conditions are a card field of at least 15 characters (spaces counted, because the
	 * text is not stripped), an SMS code of exactly 6 characters, verified and the checkbox
	 * checked. For example, "1234 5678 901" has 13 characters and keeps submit disabled.
	 */
	final void updateSubmitButtonState() {
		if (appConfig.getRealNameFlag().equals("01")
				|| appConfig.getShortcutContractFlag().equals("Y")) {
			if (bankCardEdit.getText().toString().length() >= 15
					&& verificationCodeEdit.getText().toString().length() == 6
					&& verified && agreeCheckBox.isChecked()) {
				// A CVV of exactly 3 characters is required only for cardType "1" with a cvvFlag
				// other than "0"; any other card is enabled once the common checks pass.
				if (cardType.equals("1")
						&& !cvvFlag.equals("0")) {
					if (cvvEdit.getText().toString().length() == 3) {
						submitButton.setEnabled(true);
					} else {
						submitButton.setEnabled(false);
					}
				} else {
					submitButton.setEnabled(true);
				}
			} else {
				submitButton.setEnabled(false);
			}
		} else if (bankCardEdit.getText().toString().length() >= 15
				&& verificationCodeEdit.getText().toString().length() == 6
				&& verified
				&& agreeCheckBox.isChecked()
				&& realNameEdit.getText().toString().length() > 0
				&& idCardEdit.getText().toString().length() == 18) {
			// This mirrors the CVV rule of the first branch, applied after the extra name and
			// 18-character ID checks.
			if (cardType.equals("1")
					&& !cvvFlag.equals("0")) {
				if (cvvEdit.getText().toString().length() == 3) {
					submitButton.setEnabled(true);
				} else {
					submitButton.setEnabled(false);
				}
			} else {
				submitButton.setEnabled(true);
			}
		} else {
			submitButton.setEnabled(false);
		}
	}
}
