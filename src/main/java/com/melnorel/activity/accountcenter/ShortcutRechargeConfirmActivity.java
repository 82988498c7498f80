/*
 * Quick-recharge confirmation screen. It shows the amount and bank from the previous screen's
 * extras and asks for an SMS code as soon as it is created. handleResult branches on a reply's
 * transaction code: the 2201332 reply stores the SMS journal number, and submitPayment later sends
 * that number in the 2201340 payment request. dynamicSmsCode is filled outside this class.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * 快捷钱包充值确认页
 */
public class ShortcutRechargeConfirmActivity extends BaseActivity {
	public static ShortcutRechargeConfirmActivity current;

	TextView pwdTipView;
	EditText payPswEdit;
	Button submit;
	ApplicationConfig config;
	Bundle extra; // 暂存数据
	private String amount; // 充值金额
	/**
	 * Starts empty so the payment table can still be built before any SMS reply arrives; the
	 * 2201332 reply overwrites it.
	 */
	String smsJournalNo = "";// 短信流水号
	EditText bankPswEdit;
	private String bankAgreementCode = "";// 签约协议号；

	// 充值确认按钮
	Button bankConfirmButton;

	private TextView forgotPswView;
	
	private TextView bankNameView;

	/**
	 * Sent as BODY/DYNSMS. It is null until another class assigns it, and Hashtable rejects null,
	 * so it must be set before submitPayment runs.
	 */
	String dynamicSmsCode;

	boolean smsSent;

	// 处理充值及获取短信验证码的返回结果
	static void handleResult(ShortcutRechargeConfirmActivity activity, String txnCode, Hashtable table) {
		// Codes other than these two are ignored. On the payment reply, the new withdrawable and
		// settled balances are stored in config before the success screen opens with the amount
		// and the label 充值.
		if ("2201340".equals(txnCode)) {
			table.get("BODY/ACTAMT");
			String withdrawBalance = (String) table.get("BODY/DRWTOTBAL");
			String settleBalance = (String) table.get("BODY/STLBAL");
			activity.config.setSettleBalance(settleBalance);
			activity.config.setWithdrawBalance(withdrawBalance);
			Intent intent = new Intent();
			intent.putExtra("money", activity.extra.getString("recharge_money"));
			intent.putExtra("suc_info", "充值");
			intent.setClass(activity, AccTakeCashSucActivity.class);
			activity.startActivity(intent);
		} else if ("2201332".equals(txnCode)) {
			// The journal number stored here is sent back later in the payment request.
			activity.smsSent = true;
			activity.smsJournalNo = (String) table.get("BODY/SMSJRNNO");
			UiHelper.showToastWithDuration(activity,
					"验证码已发送，若您在180秒内未收到短信，请重新获取",
					1);
			new SmsCodeCountDownTimer(activity).start();
		}
	}

	// 初始化页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_shortcut_recharge_confirm);
		config = (ApplicationConfig) getApplication();
		//变量赋值
		current = this;
		ApplicationConfig.pendingList.add(this);
		
		// 接收上层数据
		extra = getIntent().getExtras();
		TextView titlename = (TextView) findViewById(R.id.titlename);
		titlename.setText("快捷充值确认");

		TextView bindCard = (TextView) findViewById(R.id.kj_pay_bankconfirm_bkje);
		payPswEdit = (EditText) findViewById(R.id.pay_psw);
		bankPswEdit = (EditText) findViewById(R.id.kj_pay_bankconfrim_pwd);
		pwdTipView = (TextView) findViewById(R.id.psw_tv);
		submit = (Button) findViewById(R.id.bank_submit);

		payPswEdit
				.addTextChangedListener(new PasswordTextWatcher(
						this));

		amount = extra.getString("recharge_money");
		// The agreement code may be missing from the extras. It defaults to an empty string
		// because Hashtable.put throws on null when the payment table is built.
		bankAgreementCode = extra.getString("BNKAGRCD");
		if (null == bankAgreementCode) {
			bankAgreementCode = "";
		}
		bindCard.setText("充值金额：" + amount + "元");
		
		submit.setText(" 确认充值 ");

		bankConfirmButton = (Button) findViewById(R.id.kj_pay_bankconfrim_btn1);		
		bankNameView=(TextView)findViewById(R.id.bank_name);
		bankNameView.setText("充值银行："+extra.getString("BNKNM"));
		bankConfirmButton.setOnClickListener(new ConfirmClickListener(this));
		submit.setOnClickListener(new VerifyCodeClickListener(this));
		// 忘记密码
		forgotPswView = (TextView) findViewById(R.id.forgot_psw);
		forgotPswView.setOnClickListener(new ResetPayPasswordClickListener(this));
		
		
		// Called only after amount and extra are set, because requestSmsCode reads both.
		requestSmsCode();
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Builds and sends the payment request; ResendVerifyHandler takes the response. The extras
	 * SIGNFLG, BNKNO, BINDTYPE and SMSTYP must all be present, because a missing one is null and
	 * Hashtable would throw.
	 */
	public final void submitPayment() {

		ResendVerifyHandler myhandle = new ResendVerifyHandler(this, (byte) 0);
		String url = config.getServerUrl() + "/CCLIMCA4/2201340.dor";
		Hashtable<String, String> beforVelueHashtable = new Hashtable<String, String>();
		// 将页面信息写入要发送的表中
		beforVelueHashtable.put("HEAD/TXNCD", "2201340");
		beforVelueHashtable.put("HEAD/SESSIONID", config.getSessionId());
		beforVelueHashtable.put("BODY/MBLNO", config.getMobileNo());
		// Sends the current serial number as text, so 12 becomes "12". This method does not
		// advance it.
		beforVelueHashtable.put("BODY/SERLNO", config.getSerialNo() + "");
		beforVelueHashtable.put("BODY/TXNAMT", amount);
		beforVelueHashtable.put("BODY/SIGNFLG", extra.getString("SIGNFLG"));
		beforVelueHashtable.put("BODY/BNKNO", extra.getString("BNKNO"));
		beforVelueHashtable.put("BODY/BINDTYPE", extra.getString("BINDTYPE"));
		beforVelueHashtable.put("BODY/CRDTYPE", "0");
		beforVelueHashtable.put("BODY/DYNSMS", dynamicSmsCode);
		beforVelueHashtable.put("BODY/SMSJRNNO", smsJournalNo);
		beforVelueHashtable.put("BODY/BNKAGRCD", bankAgreementCode);
		beforVelueHashtable.put("BODY/SMSTYP", extra.getString("SMSTYP"));

		// The password is trimmed before encryption. Element 0 of the result goes out as PAYPSW
		// and element 1 as PAYKEY.
		String[] pcrs = PayUtil.encryptCredentials(config.getEncryptKey(), payPswEdit.getText().toString().trim());
		beforVelueHashtable.put("BODY/PAYPSW", pcrs[0]);
		beforVelueHashtable.put("BODY/PAYKEY", pcrs[1]);
		Hashtable inparams = setHeadTable(beforVelueHashtable);

		LoadTask loadTask = new LoadTask(this, myhandle, url);
		loadTask.setMessage(getString(R.string.oper_ing));
		loadTask.execute(new Hashtable[] { inparams });
	}

	/**
	 * Asks the server to send an SMS code for this amount and bank, with the reply going to
	 * ConfirmResponseHandler. Here BINDTYPE is fixed at "0"; the payment request reads it from the
	 * extras instead.
	 */
	public final void requestSmsCode() {
		ConfirmResponseHandler handler = new ConfirmResponseHandler(this);
		String url = config.getServerUrl() + "/CCLIMCA4/2201332.dor";
		Hashtable<String, String> headTable = new Hashtable<String, String>();
		// 将页面信息写入要发送的表中
		headTable.put("HEAD/TXNCD", "2201332");
		headTable.put("HEAD/SESSIONID", config.getSessionId());
		headTable.put("BODY/MBLNO", config.getMobileNo());
		headTable.put("BODY/SERLNO", config.getSerialNo() + "");
		headTable.put("BODY/SUPAMT", amount);
		headTable.put("BODY/SMSTYP", extra.getString("SMSTYP"));
		headTable.put("BODY/BNKNO", extra.getString("BNKNO"));
		headTable.put("BODY/BINDTYPE", "0");
		headTable.put("BODY/SMSFLG", "2");
		headTable.put("BODY/CRDTYPE", "0");
		Hashtable params = setHeadTable(headTable);
		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(new Hashtable[] { params });
	}

}
