/*
 * Lets the user choose which signed bank card becomes the main card. onCreate sizes the card area,
 * takes the card list from the "allBankList" extra and shows it through BankCardRadioAdapter, then
 * wires the set-main-card button. requestSetMainCard sends a chosen agreement code to the server
 * through a LoadTask whose MainCardSetHandler handles the reply. Pressing back finishes this
 * screen and reopens ShortcutPaymentManageActivity, passing the topSpeedShortcutContract marker
 * along when it was present.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ShortcutMainCardSetActivity extends BaseActivity{
	/**
	 * 当前的activity
	 */
	public static ShortcutMainCardSetActivity instance;

	/** 上一个Activity传过来的数据 */
	Bundle extras;
	/** 屏幕的高度 */
	private int screenHeight;
	/** 选择的银行在列表模式的位置 */
	int selectedIndex = -1;

	/** 添加银行卡LinearLayout */
	LinearLayout contractCreditLayout;
	/** 公用信息类 */
	ApplicationConfig appConfig;
	/** 设置主卡Button */
	Button setMainCardButton;
	/** 银行卡列表 */
	ListView bankListView;
	/** 卡列表 */
	List bankList = new ArrayList();

	/** 请求设置新的主卡 */
	static void requestSetMainCard(ShortcutMainCardSetActivity activity,
			String agreementCode) {
		// Static, so it works through the passed activity's appConfig and setHeadTable; the
		// request carries only the mobile number, serial number and agreement code in its body.
		MainCardSetHandler callBack = new MainCardSetHandler(activity,
				(byte) 0);
		String url = new StringBuilder(
				String.valueOf(activity.appConfig.getServerUrl())).append(
				"/CCLIMCA4/2201342.dor").toString();
		Hashtable<String, String> param = new Hashtable<String, String>();
		param.put("HEAD/TXNCD", "2201342");
		param.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		param.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		param.put("BODY/SERLNO", "" + activity.appConfig.getSerialNo());
		// The agreement code identifies which signed card the server should make the main card.
		param.put("BODY/BNKAGRCD", agreementCode);
		Hashtable<String, String> params = activity.setHeadTable(param);
		LoadTask task = new LoadTask(activity, callBack, url);
		task.setProgressMessage("正在设置新的银行卡主卡，请稍候…");
		task.execute(params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press acts. This screen finishes and a new management screen is
		// started in its place.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			Intent intent = new Intent();
			// Whatever the incoming value was, the marker is forwarded as "yes".
			if (getIntent().getStringExtra("topSpeedShortcutContract") != null) {
				intent.putExtra("topSpeedShortcutContract", "yes");
			}
			intent.setClass(ShortcutMainCardSetActivity.this,
					ShortcutPaymentManageActivity.class);
			startActivity(intent);
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_shortcut_main_card_set);
		instance= this;
		// 标题头
		TextView titleView = (TextView) this.findViewById(R.id.titlename);
		titleView.setText("快捷支付管理");
		this.appConfig = ((ApplicationConfig) getApplication());
		ApplicationConfig.pendingList.add(this);
		bankListView = (ListView) findViewById(R.id.shortcutBankList);
		contractCreditLayout = (LinearLayout) findViewById(R.id.contractCredit);

		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		ViewGroup.LayoutParams params = contractCreditLayout.getLayoutParams();
		params.width = display.getWidth();
		// The card area takes the full display width and half its height, for example 1920 pixels
		// tall gives 960.
		params.height = (int) (screenHeight * 0.5);
		contractCreditLayout.setLayoutParams(params);

		setMainCardButton = (Button) findViewById(R.id.setMainCard);
		// 获取从上一个Activity传过来的Bundle
		extras = getIntent().getExtras();
		// A missing extras bundle is replaced by an empty one, so later reads of extras do not hit
		// null.
		if (extras == null) {
			extras = new Bundle();
		}
		// 银行卡设置
		bankList = (List) getIntent().getSerializableExtra("allBankList");

		// bankList now holds whatever the "allBankList" extra held, replacing the ArrayList
		// created at declaration; the adapter receives exactly that list.
		BankCardRadioAdapter adapter = new BankCardRadioAdapter(this, this,
				bankList);
		bankListView.setAdapter(adapter);

		setMainCardButton.setOnClickListener(new MainCardSetClickListener(this));
	}

}
