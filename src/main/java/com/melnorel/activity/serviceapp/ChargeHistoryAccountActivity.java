/*
 * Lists recently used payment accounts for the business named by the "bussnessName" extra.
 * buildItems pulls records from a RecentRecordSource, keeps them in accounts and turns each one
 * into a title/info map for ChargeHistoryAccountAdapter. An empty result shows an alert instead of
 * setting an adapter.
 */
package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.ChargeHistoryDbHelper;
import com.melnorel.data.RecentRecordSource;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.MerchantInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeHistoryAccountActivity extends BaseActivity{

	private TextView titleText;//标题
	private ListView accountList;//历史缴费帐号列表
	int screenWidth;
	List items = new ArrayList();
	private ApplicationConfig config;
	private RecentRecordSource accountDao;//处理缴费帐号列表的数据源
	private Bundle extras;
	String businessName;

	List accounts;

	/**
	 * 构建缴费帐号列表项数据
	 */
	private List buildItems(RecentRecordSource dao){
		List items = new ArrayList();
		// Side effect: accounts keeps the raw MerchantInfo records next to the display maps.
		accounts = dao.queryRecent();
		for(Object obj : accounts){
			Map map = new HashMap();
			MerchantInfo merchantInfo = (MerchantInfo)obj;
			// Uses the same title and info formats as the electricity account tab, e.g. "A_123"
			// and "city-address|email".
			map.put("title", merchantInfo.getMerchantId() + "_" +merchantInfo.getMerchantName());
			map.put("info", merchantInfo.getAddress() + "-" +merchantInfo.getPhone() + "|" +merchantInfo.getEmail());
			items.add(map);
		}
		return items;
	}



	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_history_account);
		titleText = (TextView) findViewById(R.id.titlename);
		titleText.setText("历史缴费帐号");
		config = (ApplicationConfig) getApplication();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		accountList = (ListView) findViewById(R.id.chargeHistoryAccountList);

		extras = getIntent().getExtras();
		if(extras == null){
			extras = new Bundle();
		}
		// The extra key is spelled "bussnessName"; businessName must be non-null for the
		// comparison below.
		businessName = extras.getString("bussnessName");

		// accountDao is set only for this business name, and buildItems needs it to be non-null.
		if(businessName.equals("缴有线电视费")){
			this.accountDao = new ChargeHistoryDbHelper(this);
		}

		// items is rebuilt from the data source on every onCreate.
		items = buildItems(accountDao);

		if(items.size() == 0){
			DialogUtil.showAlert(this, "温馨提示", "当前还没有缴费帐号信息");
		}
		else{
			ChargeHistoryAccountAdapter adapter = new ChargeHistoryAccountAdapter(this, this);
			accountList.setAdapter(adapter);
		}
	}


	/** 按下返回键监听 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Back finishes immediately because this screen has no nested panel.
			finish();
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		config = (ApplicationConfig) getApplication();
	}
}
