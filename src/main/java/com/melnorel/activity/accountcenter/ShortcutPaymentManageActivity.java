/*
 * Shows the user's signed quick-payment cards. onCreate wires the main-card, add-card and
 * main-card-info listeners, fetches the signed-card list through a LoadTask whose
 * BankCardListHandler receives the reply, and attaches item-click listeners to the debit and
 * credit lists. setListViewHeight sizes a list to the summed height of its rows plus dividers.
 * Pressing back finishes this screen and, when the topSpeedShortcutContract extra is present,
 * closes any open TopSpeedPaymentActivity and starts a new one.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.serviceapp.TopSpeedPaymentActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.OrderInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ShortcutPaymentManageActivity extends BaseActivity {
	/**
	 * Set to the newest created screen in onCreate; nothing in this class clears it.
	 */
	public static ShortcutPaymentManageActivity instance;
	Button mainCardSetButton;
	List pendingItems = new ArrayList();
	private Button addBankCardButton;
	OrderInfo taskHelper;
	ApplicationConfig appConfig;
	private Bundle extras;

	/** 银行卡数据 */
	List debitCards, creditCards, allCards;
	ListView otherDebitListView, otherCreditListView;
	/** 主卡信息 */
	TextView mainCardBankNameView, mainCardInfoView;
	private LinearLayout mainBankInfoLayout;
	/** 快捷支付信息分割部分 */
	LinearLayout contractDebitLayout, contractCreditLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.syf_shortcut_payment_manage);
		instance = this;
		
		// 标题头
		TextView titleView = (TextView) this.findViewById(R.id.titlename);
		titleView.setText("快捷支付管理");
		this.appConfig = ((ApplicationConfig) getApplication());
		// The screen is registered in the shared ApplicationConfig.pendingList.
		ApplicationConfig.pendingList.add(this);

		mainCardSetButton = (Button) findViewById(R.id.mainCardSet);
		addBankCardButton = (Button) findViewById(R.id.addBankCard);

		otherDebitListView = (ListView) findViewById(R.id.otherDebitCard);
		otherCreditListView = (ListView) findViewById(R.id.otherCreditCard);

		mainCardBankNameView = (TextView) findViewById(R.id.mainCardBankName);
		mainCardInfoView = (TextView) findViewById(R.id.mainCardInfo);

		mainBankInfoLayout = (LinearLayout) findViewById(R.id.mainBankinfo);

		contractDebitLayout = (LinearLayout) findViewById(R.id.contractDebit);
		contractCreditLayout = (LinearLayout) findViewById(R.id.contractCredit);

		// 获取从上一个Activity传过来的Bundle
		extras = getIntent().getExtras();
		// A missing extras bundle is replaced by an empty one, so extras is never null after
		// onCreate.
		if (extras == null) {
			extras = new Bundle();
		}

		mainCardSetButton
				.setOnClickListener(new BackToCardSetClickListener(this));
		addBankCardButton
				.setOnClickListener(new AddBankClickListener(this));
		mainBankInfoLayout
				.setOnClickListener(new MainCardChannelClickListener(this));
		// 签约列表
		BankCardListHandler listCallBack = new BankCardListHandler(this, (byte) 0);
		// The signed-card list request identifies the user only by session, mobile number and
		// serial number.
		String urlBerif = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2201330.dor").toString();
		Hashtable<String, String> param = new Hashtable<String, String>();
		param.put("HEAD/TXNCD", "2201330");
		param.put("HEAD/SESSIONID", appConfig.getSessionId());
		param.put("BODY/MBLNO", appConfig.getMobileNo());
		param.put("BODY/SERLNO", "" + appConfig.getSerialNo());

		Hashtable<String, String> params = setHeadTable(param);
		LoadTask task = new LoadTask(this, listCallBack, urlBerif);
		task.setProgressMessage("正在获取银行卡信息，请稍候…");
		// The item-click listeners below are attached after the request has been started.
		task.execute(params);

		otherDebitListView
				.setOnItemClickListener(new DebitCardItemClickListener(this));
		otherCreditListView
				.setOnItemClickListener(new CreditCardItemClickListener(this));
	}

	/**
	 * Only SimpleBankCardAdapter-backed lists can be passed here. Lists in a scrolling parent then
	 * show every row instead of scrolling on their own.
	 */
	public static void setListViewHeight(ListView listView) {
		// The adapter must be a SimpleBankCardAdapter; the cast fails for any other type.
		SimpleBankCardAdapter adapter = (SimpleBankCardAdapter) listView.getAdapter();

		// A list with no adapter is left at its current height.
		if (adapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built without a recycled view, and measure(0, 0) measures it with an
			// unspecified size, so every row reports its natural height.
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Three rows of 40 pixels with a 2-pixel divider give 120 + 2 × 2 = 124. An empty list
		// gets height 0 because Math.max prevents a negative divider count.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press acts. Without the topSpeedShortcutContract extra the screen
		// simply finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			if (getIntent().getStringExtra("topSpeedShortcutContract") != null) {
				// Any existing payment screen is finished first, so the one started next is the
				// only instance.
				if (TopSpeedPaymentActivity.instance != null) {
					TopSpeedPaymentActivity.instance.finish();
				}
				Intent intent = new Intent();
				intent.setClass(this,
						TopSpeedPaymentActivity.class);
				startActivity(intent);
			}
			return true;
		}
		return false;
	}

}
