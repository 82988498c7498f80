/*
 * Confirms linking this account to a real-name-verified phone, using details passed in the extras.
 * submitRelevance sends transaction 2201125 through RealNameHandler. onRelevanceSuccess then
 * closes the earlier real-name screens, updates config and closes this screen. While
 * ApplicationConfig.ready is set, the screen finishes each time it resumes.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 *  确认关联实名页面
 */
public class SureRelevanceRealNameActivity extends BaseActivity {

	//认证手机号
	private TextView authenticationPhone;
	private TextView relevancePhone;
	private TextView relevanceUserName;
	//证件类型
	private TextView certificateType;
	private TextView relevanceCardnumber;
	//提交
	private Button submit;
	RealNameHandler submitCallback;
	ApplicationConfig config;
	Bundle extras;

	// 关联认证成功后关闭相关页面并更新全局信息
	static void onRelevanceSuccess(SureRelevanceRealNameActivity activity) {
		// Each earlier screen is closed only if its static instance is non-null. relFlag becomes
		// "01", and the display name becomes the linked name in parentheses followed by this
		// mobile number: name N and mobile M give "(N)M".
		UiHelper.showToastWithDuration(activity, "关联认证成功", 2);
		if (RelevanceRealNameActivity.instance != null) {
			RelevanceRealNameActivity.instance.finish();
		}
		if (RealNameCertiActivity.instance != null) {
			RealNameCertiActivity.instance.finish();
		}
		if (RealNameAuthenticationInfoActivity.instance != null) {
			RealNameAuthenticationInfoActivity.instance.finish();
		}
		activity.config.setRelFlag("01");
		activity.config.setDisplayName("(" + activity.extras.getString("relevance_uaername") + ")" + activity.config.getMobileNo());
		activity.finish();
	}

	/**
	 * Builds the link request from the extras. Every key read here must be present, because a
	 * missing extra is null and Hashtable.put throws. The password and key are copied as given
	 * from the PAYPSW and PAYKEY extras.
	 */
	static void submitRelevance(SureRelevanceRealNameActivity activity) {
		activity.submitCallback = new RealNameHandler(activity);
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2201125.dor";
		Hashtable<String, String> beforVelueHashtable = new Hashtable<String, String>();
		beforVelueHashtable.put("HEAD/TXNCD", "2201125");
		beforVelueHashtable.put("BODY/MBLNO", activity.config.getMobileNo());
		beforVelueHashtable.put("HEAD/SESSIONID", activity.config.getSessionId());
		beforVelueHashtable.put("BODY/SERLNO", activity.config.getSerialNo() + "");
		// The current serial is sent first and then the shared counter advances: serial 7 goes
		// out, and config then holds 8 for the next request.
		activity.config.setSerialNo(activity.config.getSerialNo() + 1);
		beforVelueHashtable.put("BODY/PMBLNO", activity.extras.getString("relevance_phone"));
		beforVelueHashtable.put("BODY/AUTHFLG", activity.extras.getString("relevance_authflg"));
		beforVelueHashtable.put("BODY/PAYPSWD", activity.extras.getString("PAYPSW"));
		beforVelueHashtable.put("BODY/PAYKEY", activity.extras.getString("PAYKEY"));
		beforVelueHashtable.put("BODY/MSGPSW", activity.extras.getString("relevance_msgpsw"));
		Hashtable inparams = activity.setHeadTable(beforVelueHashtable);
		LoadTask loadTask = new LoadTask(activity, activity.submitCallback, url);
		loadTask.setMessage(activity.getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { inparams });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sure_real_name_info);
		ApplicationConfig.pendingList.add(this);
		//记录上个页面传入的参数
		extras = getIntent().getExtras();
		// A missing bundle is replaced with an empty one, so the getString calls below return null
		// instead of throwing.
		if (null == extras) {
			extras = new Bundle();
		}

		//读取全局变量
		config=(ApplicationConfig)getApplication();
		authenticationPhone = (TextView) findViewById(R.id.authenticationPhone);
		relevancePhone = (TextView) findViewById(R.id.relevancePhone);
		relevanceUserName = (TextView) findViewById(R.id.relevanceUserName);
		relevanceCardnumber = (TextView) findViewById(R.id.relevanceCredentialsNumber);
		certificateType = (TextView) findViewById(R.id.relevanceCredentialsType);
		TextView titlename = (TextView) findViewById(R.id.titlename);
		submit = (Button) findViewById(R.id.relevanceRealNameSubmit);
		//把布局中的信息放入控件
		authenticationPhone.setText(config.getMobileNo());
		relevancePhone.setText(extras.getString("relevance_phone"));
		relevanceUserName.setText(extras.getString("relevance_uaername"));
		relevanceCardnumber.setText(extras.getString("relevance_cardnumber"));
		//设置标题
		titlename.setText("关联认证");
		//设置提交监听
		submit.setOnClickListener(new RealNameClickListener3(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK
				&&event.getRepeatCount() == 0) {
			finish();
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// ready is a static flag. While it is true, this screen closes whenever it returns to the
		// foreground, including right after creation.
		if(ApplicationConfig.ready){
			finish();
		}
	}
}
