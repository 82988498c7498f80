/*
 * Resets a forgotten login password using an SMS code. onCreate prefills the phone number from the
 * launch extras and attaches a watcher and focus listener to the phone, code and both password
 * fields. requestSmsCode and submitPasswordReset send keyed requests through setHeadTable and
 * LoadTask. onResponse dispatches on the transaction code: the SMS reply starts a countdown and
 * sets codeSent, and the reset reply saves the new password locally and returns to login.
 * refreshState enables submit only while codeSent holds and the field lengths match, and
 * onSmsCountDownFinished clears codeSent again.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.accountcenter.ChangeLoginPswActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.TransactionInfo;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

public class ResetLoginPswActivity extends BaseActivity {

	/**
	 * Any code other than the two handled strings is ignored. For 2201110 a SmsCodeCountDownTimer
	 * bound to this activity is started and codeSent is set, which refreshState needs.
	 */
	protected final void onResponse(String fullType) 
    {
		if("2201110".equals(fullType))
		{
			UiHelper.showToastWithDuration(this, "短信验证码已发送，若您在180秒内未收到短信，请重新获取。", 1);
			new SmsCodeCountDownTimer(this).start();
	    	this.codeSent = true;
		}
		else if("2202045".equals(fullType))
	    {
	    	UiHelper.showToastWithDuration(this, "重置登录密码成功！", 2);
	    	// The stored record is found by the phone field's current text and gets the trimmed
	    	// repeat password only when it exists and its getStock() is 1.
	    	String phone = this.phoneEdit.getText().toString();
	    	TopSpeedPaymentDbHelper api = new TopSpeedPaymentDbHelper(this);
			TransactionInfo info = api.queryByUserName(phone);
			if(info!=null&&info.getStock()==1)
            {
				info.setOrderDesc(this.repeatPasswordInput.getText().toString().trim());
				api.updatePassword(info);
            }
	    	// Finishing first keeps this screen off the back stack before LoginActivity opens.
	    	this.finish();
	    	Intent intent = new Intent();
			intent.setClass(ResetLoginPswActivity.this, LoginActivity.class);
			startActivity(intent);
	    }
    }
	
	private TextView titleText;

	ApplicationConfig config;
	
	TextView newPasswordError;              //提示输入密码1
	TextView repeatPasswordError;            //提示输入密码2
	TextView smsCodeError;        //提示短信验证码
	TextView phoneError;            //提示手机号码
	
	EditText phoneEdit;	               //手机号码
	EditText checkCodeEdit;	           //短信验证码
	EditText newPasswordInput;               //新密码输入框
	EditText repeatPasswordInput;         //重复密码框
	
	Button codeButton;
	
	private Button submitButton;
	
	private CheckBox pswVisibleCheck;  //密码可见控制
	
	/**
	 * Set in onResponse for the SMS reply and cleared by onSmsCountDownFinished, so submit is only
	 * possible during the countdown.
	 */
	boolean codeSent = false;
	
	private Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetloginpassword);
		
		//设置标题
		titleText =(TextView)findViewById(R.id.titlename);
	    titleText.setText("重置登录密码");

		this.config = (ApplicationConfig)this.getApplication();
		ApplicationConfig.pendingList.add(this);
	    this.config.setAutoLogin(false);

		
		this.phoneError = (TextView)findViewById(R.id.promptByPhone);
		this.smsCodeError = (TextView)findViewById(R.id.promptByCheckCode);
		this.newPasswordError = (TextView)findViewById(R.id.promptByPsw);
		this.repeatPasswordError = (TextView)findViewById(R.id.promptByPswRs);
		
		this.phoneEdit = (EditText)findViewById(R.id.resetPhoneNumber);
		this.checkCodeEdit = (EditText)findViewById(R.id.checkCode);
		this.newPasswordInput = (EditText)findViewById(R.id.new_password);
		this.repeatPasswordInput = (EditText)findViewById(R.id.new_password_et);
		this.pswVisibleCheck = (CheckBox)findViewById(R.id.psw_visiable_ck);
	    this.codeButton = (Button)findViewById(R.id.code_btn);
		this.submitButton = (Button)findViewById(R.id.submitButton);
		
		
	    this.extras = this.getIntent().getExtras();
	    if (this.extras == null) {
	    	this.extras = new Bundle();
    	}

	    // Enabled and then re-evaluated at once; refreshState disables it because codeSent is
	    // still false.
	    this.submitButton.setEnabled(true);
	    this.refreshState();
	    // A missing phoneNumber extra gives null, which setText shows as empty text. The code
	    // button is therefore enabled here only when a number was passed in.
	    this.phoneEdit.setText(this.extras.getString("phoneNumber"));
	    if(this.phoneEdit.getText().toString().length()>0)
	    {
	    	codeButton.setEnabled(true);
	    }
	    this.phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
	    this.phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
	    this.checkCodeEdit.addTextChangedListener(new ResetLoginSmsCodeTask(this));
	    this.checkCodeEdit.setOnFocusChangeListener(new ResetLoginSmsCodeFocusListener(this));
	    this.newPasswordInput.addTextChangedListener(new RepeatPasswordTextWatcher(this));
	    this.newPasswordInput.setOnFocusChangeListener(new ResetLoginNewPasswordFocusListener(this));
	    this.repeatPasswordInput.addTextChangedListener(new ResetLoginNewPasswordTask(this));
	    this.repeatPasswordInput.setOnFocusChangeListener(new ResetLoginRepeatPasswordFocusListener(this));
	    this.pswVisibleCheck.setOnCheckedChangeListener(new ResetLoginPasswordVisibilityListener(this));
	    this.codeButton.setOnClickListener(new GetSmsCodeClickListener(this));
	    this.submitButton.setOnClickListener(new SubmitNewPasswordClickListener(this));
	}
	
	/**
	 * Requires codeSent, exactly 11 trimmed phone characters, exactly 6 trimmed code characters
	 * and at least 6 for each password. For example, a 12-digit phone number or a 5-digit code
	 * keeps submit disabled.
	 */
	final void refreshState()
	{
		this.config.setAutoLogin(false);
		
		if (this.codeSent && (this.phoneEdit.getText().toString().trim().length() == 11) &&
		    	(this.checkCodeEdit.getText().toString().trim().length()==6)&&(this.newPasswordInput.getText().toString().trim().length()>=6)&&(this.repeatPasswordInput.getText().toString().trim().length()>=6)) 
		{
			this.submitButton.setEnabled(true);
		}
		else
		{
			this.submitButton.setEnabled(false);
		}
	}
	
	// The code counts as sent only until its countdown ends.
	static void onSmsCountDownFinished(ResetLoginPswActivity activity)
	{
		activity.codeSent = false;
	}
	
	//请求发送短信验证码
	static void requestSmsCode(ResetLoginPswActivity activity)
	{
		// Unlike the combined reset screen, this request sends no session id or serial number,
		// only the phone field text and USETYP "2".
		ResetLoginPswHandler2 callback = new ResetLoginPswHandler2(activity, (byte) 0);
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2201110.dor";
		Hashtable params = new Hashtable<>();
		params.put("HEAD/TXNCD", "2201110");
		params.put("BODY/MBLNO", activity.phoneEdit.getText().toString());
		params.put("BODY/USETYP", "2");
		Hashtable request = activity.setHeadTable(params);
		LoadTask task = new LoadTask(activity, callback, url);
		task.setMessage("访问网络中，请稍候…");
		task.execute(new Hashtable[]{request});
	}
	
	//提交重置登录密码
	static void submitPasswordReset(ResetLoginPswActivity activity)
	{
		ResetLoginPswHandler callback = new ResetLoginPswHandler(activity, (byte) 0);
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2202045.dor";
		Hashtable params = new Hashtable<>();
		params.put("HEAD/TXNCD", "2202045");
		params.put("BODY/SERLNO", String.valueOf(activity.config.getSerialNumber()));
		params.put("BODY/MBLNO", activity.phoneEdit.getText().toString());
		params.put("BODY/MBLCHKNO", activity.checkCodeEdit.getText().toString().trim());
		// Only the trimmed repeat password is encrypted and sent; the first new-password field is
		// not part of the request.
		params.put("BODY/SVRPSW", PayUtil.rsaEncryptToHex(activity.config.getEncryptKey(), activity.repeatPasswordInput.getText().toString().trim()));
		Hashtable request = activity.setHeadTable(params);
		LoadTask task = new LoadTask(activity, callback, url);
		task.setMessage("访问网络中，请稍候…");
		task.execute(new Hashtable[]{request});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes this screen, and it reopens ChangeLoginPswActivity only when the
		// changeloginPage extra is present.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			this.finish();
			if(this.extras.getString("changeloginPage")!=null)
			{
				Intent intent = new Intent();
				intent.setClass(ResetLoginPswActivity.this, ChangeLoginPswActivity.class);
				startActivity(intent);
			}
			return true;
		}
		return false;
	}
}
