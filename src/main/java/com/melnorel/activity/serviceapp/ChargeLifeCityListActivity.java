package com.melnorel.activity.serviceapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.CityAdapter;
import com.talrolor.pay.util.CityEntry;
import com.talrolor.pay.util.CitysSidebar;
import com.talrolor.pay.util.SortKeyComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * City list for the television bill: shows the cities passed in "chargeTelevisionCityList" and
 * returns the chosen one as "cityName" with result code 7.
 */
public class ChargeLifeCityListActivity extends BaseActivity {

	private ListView cityListView;
	WindowManager windowManager;
	private CitysSidebar sideBar;
	ArrayList cityItems = new ArrayList();
	Set cityLetters = new TreeSet();
	Bundle extras;
	String businessName;
	private ProgressDialog progressDialog;
	TextView positionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在生成城市列表，请稍候…");
		progressDialog.setOnKeyListener(new CityListKeyListener(this));
		progressDialog.show();

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_water_citylist);
		ApplicationConfig.pendingList.add(this);

		cityListView = (ListView) this.findViewById(R.id.cityslist);
		sideBar = (CitysSidebar) findViewById(R.id.sideBar);
		positionText = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
		cityListView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.head, null));
		positionText.setVisibility(View.INVISIBLE);

		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(positionText, lp);
		sideBar.setOverlayView(positionText);

		extras = this.getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		businessName = extras.getString("bussnessName");
		ArrayList<String> cityNames = extras.getStringArrayList("chargeTelevisionCityList");
		if (cityNames != null) {
			for (String cityName : cityNames) {
				cityItems.add(new CityEntry(ChargeWaterCityListActivity.firstLetter(cityName), cityName));
			}
		}
		if (cityItems.size() > 0) {
			for (int i = 0; i < cityItems.size(); i++) {
				cityLetters.add(((CityEntry) cityItems.get(i)).getPinyin());
			}
			Collections.sort(cityItems, new SortKeyComparator());
			cityListView.setAdapter(new CityAdapter(this, cityItems));
			sideBar.setup(cityListView, cityLetters);
			cityListView.setOnItemClickListener(new CityItemClickListener(this));
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		if (windowManager != null && positionText != null && positionText.getParent() != null) {
			windowManager.removeView(positionText);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (windowManager != null) {
				windowManager.removeView(positionText);
			}
			this.finish();
			return true;
		}
		return false;
	}
}
