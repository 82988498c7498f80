/*
 * Shows the confirmation step of gifting an e-coupon and sends the gift request. onCreate fills
 * the screen from the "detailmap" extra and hands the password field, submit button and
 * forgot-password text to listener objects that hold this activity. submitPresent puts the mobile
 * number, session id, coupon id, recipient phone, pay password and pay key into a Hashtable under
 * HEAD/ and BODY/ keys. It then runs that table through a LoadTask for transaction 2202570, and a
 * new PayPasswordConfirmHandler takes the response. onGiftSuccess opens MyelePersentOkAc and
 * passes it the same detail map.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 金额确认界面
 */
public class MyelePersentConfirmAc extends BaseActivity {

	ApplicationConfig appConfig;
	EditText payPasswordField;
	PayPasswordConfirmHandler responseHandler;
	/**
	 * Read for the keys bonnm, bonamt, zsphone and bonid, then passed on to the success screen.
	 * onCreate uses it without a null check, so the launching intent must carry a detailmap extra.
	 */
	HashMap detailMap;
	private TextView forgotPasswordView;
	public static MyelePersentConfirmAc instance;

	/**
	 * 提交赠送电子券请求
	 */
	static void submitPresent(MyelePersentConfirmAc activity, String receiverPhone, String payPassword,
			String payKey) {
		activity.responseHandler = new PayPasswordConfirmHandler(activity, (byte) 0);
		String serviceURL = activity.appConfig.getServerUrl() + "/CCLIMCA4/2202570.dor";
		System.out.println("url connect url is##############" + serviceURL);
		Hashtable table = activity.setHeadTable(new Hashtable());
		table.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		table.put("HEAD/MBLNO", activity.appConfig.getMobileNo());
		table.put("HEAD/TXNCD", "2202570");
		// toString throws NullPointerException if the map has no bonid entry, so nothing is sent
		// in that case.
		table.put("BODY/BONID", activity.detailMap.get("bonid").toString());
		table.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		table.put("BODY/RCVMBLNO", receiverPhone);
		table.put("BODY/PAYPSW", payPassword);
		table.put("BODY/PAYKEY", payKey);
		// 报文头
		table = activity.setHeadTable(table);
		LoadTask ttask = new LoadTask(activity, activity.responseHandler, serviceURL);
		ttask.setMessage("访问网络中,请稍候...");
		// 发送请求
		ttask.execute(table);
	}

	/**
	 * 赠送成功
	 */
	protected final void onGiftSuccess() {
		// This screen is not finished here. MyelePersentOkAc finishes it through the static
		// instance when its back key or account switch is used.
		Toast.makeText(this, "赠送成功！", Toast.LENGTH_LONG).show();
		Intent intent = new Intent();
		intent.putExtra("detailmap", detailMap);
		intent.setClass(this, MyelePersentOkAc.class);
		startActivity(intent);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.electronic_presented_confirm);
		ApplicationConfig.pendingList.add(this);
		/** 程序全局变量 */
		appConfig = (ApplicationConfig) this.getApplication();

		Intent intent = getIntent();
		detailMap = (HashMap) intent.getSerializableExtra("detailmap");

		TextView elename = (TextView) this.findViewById(R.id.elename);
		// The casts require bonnm, bonamt and zsphone to be String values; an entry of another
		// type throws ClassCastException.
		elename.setText((String) detailMap.get("bonnm"));

		((TextView) this.findViewById(R.id.elecharges)).setText((String) detailMap
				.get("bonamt") + "元");
        ((TextView)this.findViewById(R.id.zsphone)).setText((String)detailMap.get("zsphone"));
		/** 提交按钮 */
		Button submitButton = (Button) findViewById(R.id.submit);
		/** 密码 */
		payPasswordField = (EditText) findViewById(R.id.paypwd);
		payPasswordField.addTextChangedListener(new PayPasswordTextWatcher(this, submitButton));
		/** 设置提交按钮事件 */
		submitButton.setOnClickListener(new PayPasswordConfirmClickListener(this));
		/** 忘记密码 */
		forgotPasswordView = (TextView) findViewById(R.id.forgot_psw);
		forgotPasswordView.setOnClickListener(new PayPasswordResetClickListener(this));
		((TextView)this.findViewById(R.id.titlename)).setText("赠送电子券");
		// Set last in onCreate and cleared in onDestroy; MyelePersentOkAc uses it to finish
		// this screen.
		instance = this;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled. Repeats, and every other key, return false without
		// reaching super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			finish();
			return true;
		}
		return false;
	}

	/**
	 * 创建Menu菜单
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {

		menu.clear();
		System.out.println("切换使用状态");
		menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);

		return true;
	}

	/**
	 * 处理Menu菜单
	 */

	public boolean onOptionsItemSelected(MenuItem item) {

		System.out.println("点击菜单状态");
		switch (item.getItemId()) {

		case 0:

			// Account switch logs off, then finishes each flow screen whose static reference is
			// set. The null checks skip screens that are not open.
			loginOff(this);
			if (ElectronicAc.current != null) {
				ElectronicAc.current.finish();
			}
			if (MyElectronicAc.instance != null) {
				MyElectronicAc.instance.finish();
			}
			if (ServiceappActivity.instance != null) {
				ServiceappActivity.instance.finish();
			}
			exitNFC_Ac();
			finish();
			break;
		case 1:
			menuExit(this);
			break;
		}
		return true;
	}

	/**
	 * 全局标志置位时关闭本界面
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Checked on each return to the foreground, so this screen closes as soon as it resumes
		// while the global ready flag is set.
		if (ApplicationConfig.ready) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The identity check stops an older instance that is destroyed late from clearing the
		// reference to a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
