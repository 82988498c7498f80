/*
 * Lists the nine registration agreement section titles and hands them to
 * RegisterAgreementListAdapter for the ListView. Each title's index matches a case number in
 * RegisterAgreementContextActivity. Like that screen, it joins ApplicationConfig.pendingList,
 * closes on back, and closes on resume once ApplicationConfig.ready is set.
 */
package com.melnorel.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

import java.util.ArrayList;
import java.util.List;

public class RegisterAgreementListActivity extends BaseActivity {

	/** 协议列表 */
	List agreementTitles;
	
	private ListView listView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_agreement_list);
		final TextView titleView = (TextView) findViewById(R.id.titlename);
		listView = (ListView) findViewById(R.id.registerContextList);
		ApplicationConfig.pendingList.add(this);
		titleView.setText("注册协议");
		
		
		// Order matters here: index 0 (summary) through 8 (applicable law) must stay aligned with
		// the section cases in RegisterAgreementContextActivity.
		agreementTitles = new ArrayList();
		agreementTitles.add("“手机支付服务”概要");
		agreementTitles.add("一、手机支付相关定义");
		agreementTitles.add("二、服务内容和服务费用");
		agreementTitles.add("三、您的主要权利与义务");
		agreementTitles.add("四、本公司的主要权利与义务");
		agreementTitles.add("五、个人信息保密条款");
		agreementTitles.add("六、特殊情况下的责任承担");
		agreementTitles.add("七、协议的变更与终止");
		agreementTitles.add("八、协议的适用法律及争议解决方式");
		
		// The adapter is created after the list is filled and receives this activity twice.
		RegisterAgreementListAdapter adapter = new RegisterAgreementListAdapter(this, this);
		listView.setAdapter(adapter);
		

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back closes the list without any prompt.
			finish();
			flag = true;
		}
		return flag;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The static ready flag closes this list on resume, the same way as the section screen.
		if (ApplicationConfig.ready) {
			this.finish();
		}
	}
}
