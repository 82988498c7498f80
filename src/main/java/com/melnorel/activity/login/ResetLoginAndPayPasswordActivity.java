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
	
	protected final void onPasswordChanged() {
		UiHelper.showToastWithDuration(this, "修改成功！", 2);
		
		String phone = this.extras.getString("phoneNumber");
		
		TopSpeedPaymentDbHelper api = new TopSpeedPaymentDbHelper(this);
		TransactionInfo info = api.queryByUserName(phone);
		if(info!=null&&info.getStock()==1)
        {
			info.setOrderDesc(newLoginPsw.getText().toString().trim());
			api.updatePassword(info);
        }
		this.finish();
		Intent intent = new Intent();
		intent.setClass(ResetLoginAndPayPasswordActivity.this, MainActivity.class);
		startActivity(intent);
	}

    private TextView titleText;
    
    ApplicationConfig config;
	
	TextView promptNowLoginPsw;	          //提示旧登录密码 
	TextView promptNewLoginPsw;               //提示新登录密码
	TextView promptSureNewLoginPsw;          //提示确认密码
	
	EditText nowLoginPsw;		              //旧登录密码
	EditText newLoginPsw;		              //新登录密码
	EditText sureNewLoginPsw;                 //确认密码
	EditText validationEdit;                  //短信验证码

	TextView promptNowPayPsw;			//提示旧支付密码
	TextView promptNewPayPsw;                //提示新支付密码
	TextView promptSureNewPayPsw;			//提示确认支付密码
	TextView promptValidation;			//短信验证

	EditText nowPayPsw;			//旧支付密码
	EditText newPayPsw;                    //新支付密码
	EditText sureNewPayPsw;                //确认密码
	
	Button validationButton;
	
	private TextView forgetPswText;  //忘记登录密码
	private CheckBox pswVisibleCheck;  //密码可见控制
	
	private Button submitButton;  //提交修改登录密码
    private RelativeLayout msgLayout; //短信验证码提示
	
	private boolean needValidation;
	
	boolean loginPswFilled = false;
	boolean validationFilled = false;
	
	Bundle extras;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetloginandpaypassword);
				
		//设置标题
		titleText =(TextView)findViewById(R.id.titlename);
	    titleText.setText("修改初始密码");
		
		this.config = (ApplicationConfig)this.getApplication();
		ApplicationConfig.pendingList.add(this);
	    this.config.setAutoLogin(false);
		
		this.promptNowLoginPsw = (TextView)this.findViewById(R.id.promptByNowLoginPsw);
		this.promptNewLoginPsw = (TextView)this.findViewById(R.id.promptByNewLoginPsw);
		this.promptSureNewLoginPsw = (TextView)this.findViewById(R.id.promptBySureNewLoginPsw);

		this.nowLoginPsw = (EditText)this.findViewById(R.id.nowLoginPassword);
		this.newLoginPsw = (EditText)this.findViewById(R.id.newLoginPassword);
		this.sureNewLoginPsw = (EditText)this.findViewById(R.id.sureNewLoginPassword);
		this.validationEdit = (EditText)this.findViewById(R.id.chargePayAndLoginPswValidationEdit);
		
		this.promptNowPayPsw = (TextView)this.findViewById(R.id.promptByNowPayPsw);
		this.promptNewPayPsw = (TextView)this.findViewById(R.id.promptByNewPayPsw);
		this.promptSureNewPayPsw = (TextView)this.findViewById(R.id.promptBySureNewPayPsw);
		this.promptValidation = (TextView)this.findViewById(R.id.proportchargePayAndLoginPswValidation);

		this.nowPayPsw = (EditText)this.findViewById(R.id.nowPayPassword);
		this.newPayPsw = (EditText)this.findViewById(R.id.newPayPassword);
		this.sureNewPayPsw = (EditText)this.findViewById(R.id.sureNewPayPassword);
		
		this.forgetPswText = (TextView)this.findViewById(R.id.forgetPswByResetLogAndPay);
		this.pswVisibleCheck = (CheckBox)this.findViewById(R.id.psw_visiable_ck);
		this.submitButton = (Button)this.findViewById(R.id.submitButton);
		
		validationButton = (Button)this.findViewById(R.id.chargePayAndLoginPswValidationButton);
		this.validationEdit.addTextChangedListener(new ResetLoginPasswordHandler(this));
		this.validationEdit.setOnFocusChangeListener(new SmsCodeFocusListener(this));
		
		
		validationButton.setOnClickListener(new SmsCodeRequestListener(this));
		this.msgLayout = (RelativeLayout)this.findViewById(R.id.changeLoginPayPswMsgRelativeLayout);
		
		String session = this.config.getSignKey();
		String svcId = this.config.getReqTime();
		if(session.equals("1")||svcId.equals("3")){
			this.needValidation = false;
			this.msgLayout.setVisibility(View.GONE);
		}else{
			this.needValidation = true;
			this.msgLayout.setVisibility(View.VISIBLE);
		}
		
		this.extras = this.getIntent().getExtras();
		if (this.extras == null) {
			this.extras = new Bundle();
		}
		
		this.updateSubmitState();
		
		this.nowLoginPsw.addTextChangedListener(new NewLoginPasswordWatcher(this));
		this.nowLoginPsw.setOnFocusChangeListener(new OldLoginPasswordFocusListener(this));
		
		this.newLoginPsw.addTextChangedListener(new ConfirmLoginPasswordWatcher(this));
		this.newLoginPsw.setOnFocusChangeListener(new ResetLoginAndPayNewPasswordFocusListener(this));
		
		this.sureNewLoginPsw.addTextChangedListener(new SureNewLoginPasswordWatcher(this));
		this.sureNewLoginPsw.setOnFocusChangeListener(new ResetLoginAndPayRepeatPasswordFocusListener(this));
		
		this.nowPayPsw.addTextChangedListener(new ResetPayPasswordHandler(this));
		this.nowPayPsw.setOnFocusChangeListener(new OldPayPasswordFocusListener(this));
		
		this.newPayPsw.addTextChangedListener(new NewPayPasswordWatcher(this));
		this.newPayPsw.setOnFocusChangeListener(new NewPayPasswordFocusListener(this));
		
		this.sureNewPayPsw.addTextChangedListener(new ResetSmsCodeHandler(this));
		this.sureNewPayPsw.setOnFocusChangeListener(new ConfirmPayPasswordFocusListener(this));
		
		this.pswVisibleCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		
		this.submitButton.setOnClickListener(new ResetPasswordSubmitListener(this));
		this.forgetPswText.setOnClickListener(new InitPasswordHintListener(this));
	}
	
	final void updateSubmitState()
	{
		this.config.setAutoLogin(false);
		
		if(this.needValidation){
			
			if (this.validationFilled && this.loginPswFilled && (this.nowLoginPsw.getText().toString().trim().length()>=6) && (this.newLoginPsw.getText().toString().trim().length()>=6)&&(this.sureNewLoginPsw.getText().toString().trim().length()>=6)&&
					(this.nowPayPsw.getText().toString().trim().length()>=6)&&(this.newPayPsw.getText().toString().trim().length()>=6)&&(this.sureNewPayPsw.getText().toString().trim().length()>=6)&&
					this.validationEdit.getText().toString().length() >= 6) {
				this.submitButton.setEnabled(true);
			}
			else
			{
				this.submitButton.setEnabled(false);
			}
			
		}else{
			if (this.loginPswFilled && 
					(this.nowLoginPsw.getText().toString().trim().length()>=6) && (this.newLoginPsw.getText().toString().trim().length()>=6)&&(this.sureNewLoginPsw.getText().toString().trim().length()>=6)&&
					(this.nowPayPsw.getText().toString().trim().length()>=6)&&(this.newPayPsw.getText().toString().trim().length()>=6)&&(this.sureNewPayPsw.getText().toString().trim().length()>=6)) {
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
		SendSmsCodeCallback callback = new SendSmsCodeCallback(activity);
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2201110.dor";
		Hashtable params = new Hashtable<>();
		params.put("HEAD/TXNCD", "2201110");
		params.put("HEAD/SESSIONID", activity.config.getSessionId());
		params.put("BODY/SERLNO", String.valueOf(activity.config.getSerialNumber()));
		params.put("BODY/USETYP", "8");
		params.put("BODY/MBLNO", activity.config.getMobileNumber());
		Hashtable request = activity.setHeadTable(params);
		LoadTask task = new LoadTask(activity, callback, url);
		task.setProgressMessage(activity.getString(R.string.acc_net_ing));
		task.execute(new Hashtable[]{request});
	}
	
	//提交修改登录密码和支付密码
	static void submitPasswordChange(ResetLoginAndPayPasswordActivity activity)
	{
		ChangeInitPasswordCallback callback = new ChangeInitPasswordCallback(activity);
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2202010.dor";
		Hashtable params = new Hashtable<>();
		params.put("HEAD/TXNCD", "2202010");
		params.put("BODY/SERLNO", String.valueOf(activity.config.getSerialNumber()));
		params.put("HEAD/SESSIONID", activity.config.getSessionId());
		params.put("BODY/MBLNO", activity.extras.getString("phoneNumber"));
		params.put("BODY/PSWTYP", "W");
		String encryptedOldLoginPsw = PayUtil.rsaEncryptToHex(activity.config.getEncryptKey(), activity.nowLoginPsw.getText().toString());
		String encryptedNewLoginPsw = PayUtil.rsaEncryptToHex(activity.config.getEncryptKey(), activity.newLoginPsw.getText().toString());
		params.put("BODY/OSVRPW", encryptedOldLoginPsw);
		params.put("BODY/NSVRPW", encryptedNewLoginPsw);
		String[] encryptedOldPayPsw = PayUtil.encryptCredentials(activity.config.getEncryptKey(), activity.nowPayPsw.getText().toString());
		String[] encryptedNewPayPsw = PayUtil.encryptCredentials(activity.config.getEncryptKey(), activity.newPayPsw.getText().toString());
		params.put("BODY/OPAYPW", encryptedOldPayPsw[0]);
		params.put("BODY/OPAYKEY", encryptedOldPayPsw[1]);
		params.put("BODY/NPAYPW", encryptedNewPayPsw[0]);
		params.put("BODY/NPAYKEY", encryptedNewPayPsw[1]);
		params.put("BODY/MSGPSW", activity.validationEdit.getText().toString());
		Hashtable request = activity.setHeadTable(params);
		LoadTask task = new LoadTask(activity, callback, url);
		task.setProgressMessage("访问网络中，请稍候…");
		task.execute(new Hashtable[]{request});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
