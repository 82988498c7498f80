/*
 * Shows a screen where the user picks one of two radio options and ticks an agreement checkbox,
 * and then submits a request built from the intent extras. onCreate reads "sysNpLmt" from the
 * extras and shows it in the hint text. openAvoidPassword later sends it along with the "PAYPSW"
 * and "PAYKEY" extras. The checkbox listener and the radio-group listener share the button, the
 * layout and the bool flag. The button becomes clickable only in the two branches where the
 * agreement is ticked and the open option is selected. LoadTask runs the request, and
 * AvoidPasswordResponseHandler receives the response.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

public class OpenAvoidPasswordBusinessActivity extends BaseActivity {
	CheckBox looketOpenAvoidPasswordBusinessAgreement;
	private TextView openAvoidPasswordBusinessAgreementTextView;
	ApplicationConfig config;
	Bundle extras;
	/**
	 * Static reference to the most recently created instance, assigned in onCreate.
	 */
	public static OpenAvoidPasswordBusinessActivity current;
	/**
	 * Only ever assigned false, so every setClickable(bool) call disables the button.
	 */
	boolean bool = false;
	private RadioGroup openAvoidPswBusinessRadioGroup;
	RadioButton openRadioButton,withholdOpenRadioButton;
	private TextView openAvoidPswBusinessHint;
	private String sysNpLmt;
	LinearLayout layout;
	Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.open_avoid_password_business);
		TextView titlename = (TextView) findViewById(R.id.titlename);
		titlename.setText("安全认证");
		config = (ApplicationConfig)getApplication();
		current = this;
		// Registers this screen in the static ApplicationConfig.pendingList, which outlives this
		// instance.
		ApplicationConfig.pendingList.add(this);
		extras = getIntent().getExtras();
		// The launching intent must carry extras, because getExtras returns null otherwise and
		// this line throws.
		sysNpLmt = extras.getString("sysNpLmt");
		
		openAvoidPswBusinessHint = (TextView) findViewById(R.id.openAvoidPswBusinessHint);
		// If "sysNpLmt" is missing, string concatenation shows the text "null" in the hint.
		openAvoidPswBusinessHint.setText("开通小额免密支付，"
							+ "当月累计消费金额≤"+sysNpLmt+"元时，可免输支付密码。");
		button = (Button)findViewById(R.id.openAvoidPasswordBusinessButton);
		layout = (LinearLayout)findViewById(R.id.openAvoidPswBusinessAgreementLayout);
		looketOpenAvoidPasswordBusinessAgreement = (CheckBox)findViewById(R.id.looketOpenAvoidPasswordBusinessAgreement);
		openAvoidPasswordBusinessAgreementTextView = (TextView)findViewById(R.id.openAvoidPasswordBusinessAgreementTextView);
		
		openAvoidPswBusinessRadioGroup = (RadioGroup)findViewById(R.id.openAvoidPswBusinessRadioGroup);
		openRadioButton = (RadioButton)findViewById(R.id.openRadioButton);
		withholdOpenRadioButton = (RadioButton)findViewById(R.id.withholdOpenRadioButton);
		openAvoidPswBusinessRadioGroup.setOnCheckedChangeListener(openAvoidPswBusinessRadioGroupListener);
		/**
		 * 用户单击"同意协议"时的监听
		 */
		looketOpenAvoidPasswordBusinessAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(
								CompoundButton buttonView,
								boolean isChecked) {
							//1.checkbox没有选择
							if(!isChecked){
								layout.setVisibility(View.GONE);
								bool	=	false;
								button.setClickable(bool);
							}
							//2.checkbox选择其中一个
							if(isChecked){
								//2.1 选择"开通小额免密支付"
								if(openAvoidPswBusinessRadioGroup.getCheckedRadioButtonId() == openRadioButton.getId()){
									button.setClickable(true);
									layout.setVisibility(View.VISIBLE);
								}
								//2.2 未选择"开通小额免密支付"
								else{
									button.setClickable(bool);
									layout.setVisibility(View.GONE);
									UiHelper.showToastWithDuration(
											OpenAvoidPasswordBusinessActivity.this,
											"请选择开通小额免密支付",
											1);
								}
							}
						}
				});
		/**
		 * 用户单击"开通"时的监听
		 */
		button.setOnClickListener(new View.OnClickListener() {
		
			public void onClick(View v) {
				openAvoidPassword();
			}
		});
		// setOnClickListener makes a View clickable, so the button has to be disabled after the
		// listener is attached, not before.
		button.setClickable(false);
		/**
		 * 用户单击"免密支付协议"时的监听
		 */
		openAvoidPasswordBusinessAgreementTextView.setOnClickListener(new View.OnClickListener() {
		
			public void onClick(View v) {
				Intent intent	=	new Intent();
				intent.setClass(OpenAvoidPasswordBusinessActivity.this, com.melnorel.activity.accountcenter.AvoidPasswordAgreementActivity.class);
				startActivity(intent);
			}
		});
	}
	/**
	 * 请求开通小额免密支付服务
	 */
	public final void openAvoidPassword(){
		AvoidPasswordResponseHandler hand = new AvoidPasswordResponseHandler(
				this);
		// The transaction code appears in both the URL path and HEAD/TXNCD, so keep the two in
		// step.
		String url = config.getServerUrl() + "/CCLIMCA4/2201146.dor";
		Hashtable<String, String> cache = new Hashtable<String, String>();
		cache.put("HEAD/TXNCD", "2201146");
		// Hashtable rejects null values, so a null session id, mobile number or missing extra
		// makes put throw NullPointerException before any request is sent.
		cache.put("HEAD/SESSIONID", config.getSessionId());
		cache.put("BODY/SERLNO", String.valueOf(config.getSerialNo()));
		//操作类别
		cache.put("BODY/OPRFLG", "1");
		cache.put("BODY/MBLNO", config.getMobileNo());
		cache.put("BODY/PAYPSW", extras.getString("PAYPSW"));
		cache.put("BODY/PAYKEY", extras.getString("PAYKEY"));
		cache.put("BODY/USERNPLMT", sysNpLmt);
		
		// LoadTask receives the table returned by setHeadTable rather than cache itself.
		Hashtable<String, String> cache_head = setHeadTable(cache);
		LoadTask task = new LoadTask(this, hand, url);
		task.setMessage("正在开通免密支付服务,请稍候...");
		task.execute(cache_head);
	}

	/**
	 * Only a non-repeated back press is consumed; repeats and every other key return false without
	 * calling super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}
				
	/**
	 * 用户单击不开通免密支付时的监听
	 */
	private RadioGroup.OnCheckedChangeListener openAvoidPswBusinessRadioGroupListener
					=	new RadioGroup.OnCheckedChangeListener() {
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// Choosing the open option enables and shows the button only if the
							// agreement is already checked.
							if(checkedId == openRadioButton.getId()){
								if(looketOpenAvoidPasswordBusinessAgreement.isChecked()){
									button.setClickable(true);
									layout.setVisibility(View.VISIBLE);
								} 
							} else if(checkedId == withholdOpenRadioButton.getId()){
								// Choosing the other option disables and hides the button whatever
								// the checkbox state. Choosing open with the agreement unticked
								// leaves the current state unchanged.
								button.setClickable(false);
								layout.setVisibility(View.GONE);
							}
						}
	};
}
