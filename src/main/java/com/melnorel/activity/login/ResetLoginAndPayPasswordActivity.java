/*
 * Lets the user replace both the initial login password and the payment password in one
 * submission. onCreate binds every input and its error label and reads the application config to
 * decide whether an SMS code is also needed. It then attaches a separate watcher and focus
 * listener, each holding this activity, to each field. updateButtonState reads the package-visible
 * flags newPasswordValid and smsSending together with the field lengths to enable or disable
 * submit. requestSmsCode and submitPasswordChange build a keyed Hashtable, pass it through the
 * inherited setHeadTable and run the result in a LoadTask with a callback object.
 * onSuccessCallback updates the locally stored record and opens the main screen.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.TransactionInfo;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

public class ResetLoginAndPayPasswordActivity extends BaseActivity {
	
	/**
	 * Reads the phone number from the launch extras, which are never null after onCreate, so a
	 * missing key gives null. It then looks up the stored record for that user and writes the
	 * trimmed new login password into it through setOrderDesc and updatePassword. That write
	 * happens only when a record exists and its getStock() is 1.
	 */
	protected final void onSuccessCallback() {
		UiHelper.showToastWithDuration(this, "修改成功！", 2);
		
		String phone = this.extras.getString("phoneNumber");
		
		TopSpeedPaymentDbHelper api = new TopSpeedPaymentDbHelper(this);
		TransactionInfo info = api.queryByUserName(phone);
		if(info!=null&&info.getStock()==1)
        {
			info.setOrderDesc(newLoginPwdInput.getText().toString().trim());
			api.updatePassword(info);
        }
		// Finishing before starting MainActivity removes this screen from the back stack, so Back
		// from the main screen does not return here.
		this.finish();
		Intent intent = new Intent();
		intent.setClass(ResetLoginAndPayPasswordActivity.this, MainActivity.class);
		startActivity(intent);
	}

    private TextView titleText;
    
    ApplicationConfig config;
	
	TextView oldLoginPwdError;	          //提示旧登录密码 
	TextView newPasswordError;               //提示新登录密码
	TextView repeatPasswordError;          //提示确认密码
	
	EditText oldLoginPwdInput;		              //旧登录密码
	EditText newLoginPwdInput;		              //新登录密码
	EditText confirmLoginPwdInput;                 //确认密码
	EditText validationEdit;                  //短信验证码

	TextView oldPayPwdError;			//提示旧支付密码
	TextView newPayPwdError;                //提示新支付密码
	TextView confirmPayPwdError;			//提示确认支付密码
	TextView smsCodeError;			//短信验证

	EditText oldPayPwdInput;			//旧支付密码
	EditText newPayPwdInput;                    //新支付密码
	EditText confirmPayPwdInput;                //确认密码
	
	Button sendCodeButton;
	
	private TextView forgetPswText;  //忘记登录密码
	private CheckBox pswVisibleCheck;  //密码可见控制
	
	private Button submitButton;  //提交修改登录密码
    private RelativeLayout msgLayout; //短信验证码提示
	
	/**
	 * True when the SMS-code row is shown, which makes updateButtonState also demand smsSending
	 * and a code of at least 6 characters.
	 */
	private boolean needValidation;
	
	/**
	 * Both flags start false, so submit stays disabled until something sets them.
	 */
	boolean newPasswordValid = false;
	boolean smsSending = false;
	
	Bundle extras;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // Must come before setContentView, or Android throws when the title feature is requested
	    // afterwards.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetloginandpaypassword);
				
		//设置标题
		titleText =(TextView)findViewById(R.id.titlename);
	    titleText.setText("修改初始密码");
		
		this.config = (ApplicationConfig)this.getApplication();
		// Registers this activity in the shared static pendingList held by ApplicationConfig.
		ApplicationConfig.pendingList.add(this);
	    this.config.setAutoLogin(false);
		
		this.oldLoginPwdError = (TextView)this.findViewById(R.id.promptByNowLoginPsw);
		this.newPasswordError = (TextView)this.findViewById(R.id.promptByNewLoginPsw);
		this.repeatPasswordError = (TextView)this.findViewById(R.id.promptBySureNewLoginPsw);

		this.oldLoginPwdInput = (EditText)this.findViewById(R.id.nowLoginPassword);
		this.newLoginPwdInput = (EditText)this.findViewById(R.id.newLoginPassword);
		this.confirmLoginPwdInput = (EditText)this.findViewById(R.id.sureNewLoginPassword);
		this.validationEdit = (EditText)this.findViewById(R.id.chargePayAndLoginPswValidationEdit);
		
		this.oldPayPwdError = (TextView)this.findViewById(R.id.promptByNowPayPsw);
		this.newPayPwdError = (TextView)this.findViewById(R.id.promptByNewPayPsw);
		this.confirmPayPwdError = (TextView)this.findViewById(R.id.promptBySureNewPayPsw);
		this.smsCodeError = (TextView)this.findViewById(R.id.proportchargePayAndLoginPswValidation);

		this.oldPayPwdInput = (EditText)this.findViewById(R.id.nowPayPassword);
		this.newPayPwdInput = (EditText)this.findViewById(R.id.newPayPassword);
		this.confirmPayPwdInput = (EditText)this.findViewById(R.id.sureNewPayPassword);
		
		this.forgetPswText = (TextView)this.findViewById(R.id.forgetPswByResetLogAndPay);
		this.pswVisibleCheck = (CheckBox)this.findViewById(R.id.psw_visiable_ck);
		this.submitButton = (Button)this.findViewById(R.id.submitButton);
		
		sendCodeButton = (Button)this.findViewById(R.id.chargePayAndLoginPswValidationButton);
		this.validationEdit.addTextChangedListener(new ResetLoginPasswordHandler(this));
		this.validationEdit.setOnFocusChangeListener(new SmsCodeFocusListener(this));
		
		
		sendCodeButton.setOnClickListener(new SmsCodeRequestListener(this));
		this.msgLayout = (RelativeLayout)this.findViewById(R.id.changeLoginPayPswMsgRelativeLayout);
		
		String session = this.config.getIsBind();
		String svcId = this.config.getAccountStatus();
		// No SMS code is needed when getIsBind() is "1" or getAccountStatus() is "3", and in that
		// case the code row is hidden. Both getters must return non-null strings, since equals is
		// called on them.
		if(session.equals("1")||svcId.equals("3")){
			this.needValidation = false;
			this.msgLayout.setVisibility(View.GONE);
		}else{
			this.needValidation = true;
			this.msgLayout.setVisibility(View.VISIBLE);
		}
		
		// An empty Bundle replaces missing extras so later getString calls return null instead of
		// throwing.
		this.extras = this.getIntent().getExtras();
		if (this.extras == null) {
			this.extras = new Bundle();
		}
		
		// Runs once before any listener is attached; newPasswordValid is still false, so either
		// branch disables submit.
		this.updateButtonState();
		
		this.oldLoginPwdInput.addTextChangedListener(new NewLoginPasswordWatcher(this));
		this.oldLoginPwdInput.setOnFocusChangeListener(new OldLoginPasswordFocusListener(this));
		
		this.newLoginPwdInput.addTextChangedListener(new ConfirmLoginPasswordWatcher(this));
		this.newLoginPwdInput.setOnFocusChangeListener(new ResetLoginAndPayNewPasswordFocusListener(this));
		
		this.confirmLoginPwdInput.addTextChangedListener(new ResetLoginAndPayPasswordTask(this));
		this.confirmLoginPwdInput.setOnFocusChangeListener(new ResetLoginAndPayRepeatPasswordFocusListener(this));
		
		this.oldPayPwdInput.addTextChangedListener(new ResetPayPasswordHandler(this));
		this.oldPayPwdInput.setOnFocusChangeListener(new OldPayPasswordFocusListener(this));
		
		this.newPayPwdInput.addTextChangedListener(new NewPayPasswordWatcher(this));
		this.newPayPwdInput.setOnFocusChangeListener(new NewPayPasswordFocusListener(this));
		
		this.confirmPayPwdInput.addTextChangedListener(new ResetSmsCodeHandler(this));
		this.confirmPayPwdInput.setOnFocusChangeListener(new ConfirmPayPasswordFocusListener(this));
		
		this.pswVisibleCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		
		this.submitButton.setOnClickListener(new ResetPasswordSubmitListener(this));
		this.forgetPswText.setOnClickListener(new InitPasswordHintListener(this));
	}
	
	/**
	 * Enables submit only when newPasswordValid is true and all six password fields hold at least
	 * 6 characters after trimming. With needValidation it also needs smsSending and an SMS code of
	 * 6 or more characters, counted without trimming. For example, a 5-character new payment
	 * password keeps the button disabled whatever the other fields hold.
	 */
	final void updateButtonState()
	{
		this.config.setAutoLogin(false);
		
		if(this.needValidation){
			
			if (this.smsSending && this.newPasswordValid && (this.oldLoginPwdInput.getText().toString().trim().length()>=6) && (this.newLoginPwdInput.getText().toString().trim().length()>=6)&&(this.confirmLoginPwdInput.getText().toString().trim().length()>=6)&&
					(this.oldPayPwdInput.getText().toString().trim().length()>=6)&&(this.newPayPwdInput.getText().toString().trim().length()>=6)&&(this.confirmPayPwdInput.getText().toString().trim().length()>=6)&&
					this.validationEdit.getText().toString().length() >= 6) {
				this.submitButton.setEnabled(true);
			}
			else
			{
				this.submitButton.setEnabled(false);
			}
			
		}else{
			if (this.newPasswordValid && 
					(this.oldLoginPwdInput.getText().toString().trim().length()>=6) && (this.newLoginPwdInput.getText().toString().trim().length()>=6)&&(this.confirmLoginPwdInput.getText().toString().trim().length()>=6)&&
					(this.oldPayPwdInput.getText().toString().trim().length()>=6)&&(this.newPayPwdInput.getText().toString().trim().length()>=6)&&(this.confirmPayPwdInput.getText().toString().trim().length()>=6)) {
				this.submitButton.setEnabled(true);
			}
			else
			{
				this.submitButton.setEnabled(false);
			}
		}
	}
	
	//请求发送短信验证码
	static void requestSmsCode(ResetLoginAndPayPasswordActivity activity)
	{
		// The request carries code 2201110 in HEAD/TXNCD, matching the URL path, along with the
		// session id, serial number, USETYP "8" and the mobile number taken from config.
		SmsCodeHandler callback = new SmsCodeHandler(activity, (byte) 0);
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2201110.dor";
		Hashtable params = new Hashtable<>();
		params.put("HEAD/TXNCD", "2201110");
		params.put("HEAD/SESSIONID", activity.config.getSessionId());
		params.put("BODY/SERLNO", String.valueOf(activity.config.getSerialNumber()));
		params.put("BODY/USETYP", "8");
		params.put("BODY/MBLNO", activity.config.getMobileNumber());
		// The flat parameter map goes through setHeadTable, and only the returned table is handed
		// to LoadTask as a one-element array.
		Hashtable request = activity.setHeadTable(params);
		LoadTask task = new LoadTask(activity, callback, url);
		task.setMessage(activity.getString(R.string.acc_net_ing));
		task.execute(new Hashtable[]{request});
	}
	
	//提交修改登录密码和支付密码
	static void submitPasswordChange(ResetLoginAndPayPasswordActivity activity)
	{
		// Unlike requestSmsCode, the phone number here comes from the launch extras, not from
		// config.
		ResetLoginAndPayPasswordHandler callback = new ResetLoginAndPayPasswordHandler(activity, (byte) 0);
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2202010.dor";
		Hashtable params = new Hashtable<>();
		params.put("HEAD/TXNCD", "2202010");
		params.put("BODY/SERLNO", String.valueOf(activity.config.getSerialNumber()));
		params.put("HEAD/SESSIONID", activity.config.getSessionId());
		params.put("BODY/MBLNO", activity.extras.getString("phoneNumber"));
		params.put("BODY/PSWTYP", "W");
		// Login passwords are encrypted untrimmed, so surrounding spaces are sent as typed even
		// though updateButtonState measured trimmed lengths.
		String encryptedOldLoginPsw = PayUtil.rsaEncryptToHex(activity.config.getEncryptKey(), activity.oldLoginPwdInput.getText().toString());
		String encryptedNewLoginPsw = PayUtil.rsaEncryptToHex(activity.config.getEncryptKey(), activity.newLoginPwdInput.getText().toString());
		params.put("BODY/OSVRPW", encryptedOldLoginPsw);
		params.put("BODY/NSVRPW", encryptedNewLoginPsw);
		// encryptCredentials returns an array whose element 0 fills the PAYPW field and element 1
		// the matching PAYKEY field. The old and new payment passwords both use the encrypt key
		// from config.
		String[] encryptedOldPayPsw = PayUtil.encryptCredentials(activity.config.getEncryptKey(), activity.oldPayPwdInput.getText().toString());
		String[] encryptedNewPayPsw = PayUtil.encryptCredentials(activity.config.getEncryptKey(), activity.newPayPwdInput.getText().toString());
		params.put("BODY/OPAYPW", encryptedOldPayPsw[0]);
		params.put("BODY/OPAYKEY", encryptedOldPayPsw[1]);
		params.put("BODY/NPAYPW", encryptedNewPayPsw[0]);
		params.put("BODY/NPAYKEY", encryptedNewPayPsw[1]);
		// The SMS code field is sent even when needValidation is false, when its row is hidden and
		// it may be empty.
		params.put("BODY/MSGPSW", activity.validationEdit.getText().toString());
		Hashtable request = activity.setHeadTable(params);
		LoadTask task = new LoadTask(activity, callback, url);
		task.setMessage("访问网络中，请稍候…");
		task.execute(new Hashtable[]{request});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event is handled; repeated key events return false. This path goes
		// to LoginActivity rather than MainActivity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			this.finish();
			Intent intent = new Intent();
	    	intent.setClass(ResetLoginAndPayPasswordActivity.this,LoginActivity.class);
	    	startActivity(intent);
			return true;
		}
		return false;
	}
}
