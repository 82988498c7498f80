/*
 * Shows the result of a successful e-coupon gift and refreshes the account balance. onCreate shows
 * the recipient phone and amount from the "detailmap" extra and binds the two buttons. It ends by
 * calling getBalance, which sends transaction 2202330 through a LoadTask whose response goes to an
 * AccountBalanceHandler. The back key and the account-switch menu also finish the earlier gift
 * screens through their static instance references, so the flow closes together.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 赠送成功界面
 */
public class MyelePersentOkAc extends BaseActivity {
	private HashMap detailMap;
	ApplicationConfig appConfig;

	@Override
	public void getBalance() {
		AccountBalanceHandler accountBalanceHandler = new AccountBalanceHandler(this, (byte) 0);

		String serviceURL = appConfig.getServerUrl() + "/CCLIMCA4/2202330.dor";
		// Unlike the gift request, the table starts empty and gets setHeadTable only once, after
		// the body fields are added.
		Hashtable table = new Hashtable();
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/TXNCD", "2202330");
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		// 报文头
		table = setHeadTable(table);
		// Passes false as a fourth LoadTask argument, which the other requests in this flow omit.
		LoadTask ttask = new LoadTask(this, accountBalanceHandler, serviceURL, false);
		ttask.setMessage("正在查询,请稍候...");
		// 发送请求
		ttask.execute(table);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.electronic_present_ok);
		ApplicationConfig.pendingList.add(this);

		/** 程序全局变量 */
		appConfig = (ApplicationConfig) this.getApplication();
		/** 取得意图对象 */
		Intent intent = getIntent();
		// The labels below join map values by plain concatenation, so a missing zsphone or bonamt
		// shows as the text null, for example 赠送null元电子劵.
		detailMap = (HashMap) intent.getSerializableExtra("detailmap");
		((TextView) this.findViewById(R.id.titlename)).setText("赠送成功");
		((TextView) this.findViewById(R.id.zsphone)).setText("您已成功向"
				+ detailMap.get("zsphone"));
		((TextView) this.findViewById(R.id.zsmoney)).setText("赠送"
				+ detailMap.get("bonamt") + "元电子劵");
		/** 返回按钮 */
		Button returnButton = (Button) findViewById(R.id.toelectronic);
		Button returnAmountButton = (Button) findViewById(R.id.tomainpage);
		/** 设置返回按钮事件 */
		returnButton.setOnClickListener(new FinishAllClickListener2(this));
		/** 设置返回主界面按钮事件 */
		returnAmountButton.setOnClickListener(new FinishAllWithElectronicClickListener(this));
		/** 设置标题 */
		((TextView) this.findViewById(R.id.titlename)).setText("赠送电子券成功");
		// The balance query starts each time this screen is created.
		getBalance();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen first and then, where set, the phone-entry, Myelectronicnouse
		// and confirm screens. finish only marks a screen to close, so the rest of the method
		// still runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			if (MyelePresentedAc.instance != null) {
				MyelePresentedAc.instance.finish();
			}
			if (Myelectronicnouse.instance != null) {
				Myelectronicnouse.instance.finish();
			}
			if (MyelePersentConfirmAc.instance != null) {
				MyelePersentConfirmAc.instance.finish();
			}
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
			// Besides the screens closed by the other flow menus, this account switch also closes
			// these three gift-flow screens.
			if (MyelePresentedAc.instance != null) {
				MyelePresentedAc.instance.finish();
			}
			if (Myelectronicnouse.instance != null) {
				Myelectronicnouse.instance.finish();
			}
			if (MyelePersentConfirmAc.instance != null) {
				MyelePersentConfirmAc.instance.finish();
			}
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
		// Same global ready check as the confirm screen: when it is set, this screen closes on
		// resume.
		if (ApplicationConfig.ready) {
			finish();
		}
	}
}
