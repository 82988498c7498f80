/*
 * Collects the recipient phone number for gifting an e-coupon. onCreate shows the coupon from the
 * "detailmap" extra and starts queryPhoneRecords (transaction 2201450), whose response goes to a
 * ContactListHandler. It also wires the next and contact-picker buttons to listener objects.
 * initPhoneInput attaches the phone history to the autocomplete field, and a picked contact comes
 * back through onActivityResult. markNeedsRefresh makes the next onPostResume query the history
 * again, and the static instance lets later screens in the flow finish this one.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 赠送界面
 */
public class MyelePresentedAc extends BaseActivity {
	Button nextButton;
	Button deleteButton;
	HashMap detailMap;
	ApplicationConfig appConfig;
	AutoCompleteTextView phoneNumberInput;
	// 是否需要刷新电话号码历史记录
	boolean needsRefresh = false;
	/**
	 * Set on back press and not cleared anywhere in this class.
	 */
	public static boolean backPressed = false;
	public static MyelePresentedAc instance;
	// 电话号码历史记录
	String[] phoneHistory = null;

	public static MyelePresentedAc getInstance() {
		return instance;
	}

	/**
	查询电子劵赠送电话号码历史记录
	 */
	private void queryPhoneRecords() {
		ContactListHandler records = new ContactListHandler(this, (byte) 0);

		// 与服务器连接
		String serviceURL = appConfig.getServerUrl() + "/CCLIMCA4/2201450.dor";
		Hashtable table = new Hashtable();
		table.put("BODY/MBLNO", appConfig.getMobileNo());// 手机号
		table.put("BODY/PAGENO", "1");
		table.put("BODY/PAGENUM", "9999");
		table.put("HEAD/TXNCD", "2201450");
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		// 报文头
		table = setHeadTable(table);
		LoadTask ttask = new LoadTask(this, records, serviceURL);
		ttask.setMessage("正在查询,请稍候...");
		// 发送请求
		ttask.execute(table);
	}

	/**
	 * 标记返回时需要刷新号码历史记录
	 */
	static void markNeedsRefresh(MyelePresentedAc activity) {
		// Only sets the flag; the re-query itself happens in onPostResume.
		activity.needsRefresh = true;
	}

	/**
	 * 初始化号码输入框和删除按钮，有历史记录时设置下拉提示
	 */
	static void initPhoneInput(MyelePresentedAc activity) {
		// Looks the views up on each call, so it works whenever it is called after setContentView.
		activity.deleteButton = (Button) activity.findViewById(R.id.delbt);
		activity.phoneNumberInput = (AutoCompleteTextView) activity.findViewById(R.id.phonenum);
		if (activity.phoneHistory != null) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_dropdown_item_1line, activity.phoneHistory);
			activity.phoneNumberInput.setAdapter(adapter);
		}
		activity.phoneNumberInput.addTextChangedListener(new PhoneNumberTextWatcher(activity));
		activity.deleteButton.setOnClickListener(new ClearPhoneClickListener(activity));
	}

	/**
	 * 接收startActivityForResult()启动的Activity返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		System.out.println("########" + requestCode + "##########" + resultCode);
			// Only result code 8 is handled, whatever the request code, and it requires the
			// returned intent to carry a contactphone extra.
			if(resultCode==8){
			String contactphone = intent.getExtras().getString("contactphone");
			System.out.println("contactphone############"+contactphone);
			phoneNumberInput.setText(contactphone);
			// Moves the cursor to the end of the new text; an 11-digit number gives a selection of
			// 11 to 11.
			phoneNumberInput.setSelection(phoneNumberInput.getText().toString().length() ,
					phoneNumberInput.getText().toString().length());
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.electronic_presented);
		// Published before the history query starts, unlike the confirm screen, which sets its
		// instance last.
		instance = this;
		ApplicationConfig.pendingList.add(this);

		Intent intent = getIntent();
		/** 程序全局变量 */
		appConfig = (ApplicationConfig) this.getApplication();
		/** 取得意图对象 */
		detailMap = (HashMap) intent.getSerializableExtra("detailmap");
		/** 取得电话号码历史记录 */
		queryPhoneRecords();
		/** 下一步按钮 */
		nextButton = (Button) findViewById(R.id.next);
		TextView elename = (TextView) this.findViewById(R.id.elename);
		elename.setText((String) detailMap.get("bonnm"));
		((TextView) this.findViewById(R.id.elecharges)).setText((String) detailMap
												.get("bonamt") + "元");
		/** 设置下一步按钮事件 */
		nextButton.setOnClickListener(new PhoneConfirmClickListener(this));
		((Button) this.findViewById(R.id.contact)).setOnClickListener(new ContactPickClickListener2(this));
		((TextView) this.findViewById(R.id.titlename)).setText("赠送电子券");
	}

	/**
	 * 返回键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			backPressed = true;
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
			// Unlike the confirm and transfer menus, this one also finishes Myelectronicnouse.
			if (Myelectronicnouse.instance != null) {
				Myelectronicnouse.instance.finish();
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
	 * 从下个画面返回刷新
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		/** 刷新号码缓存 */
		if (needsRefresh) {
			queryPhoneRecords();
			needsRefresh = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared only if it still points here, so a newer instance keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
