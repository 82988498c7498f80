/*
 * Lists the cities offered for one business, taken from the life-service XML and grouped under an
 * index letter. onCreate shows a progress dialog and parses the cities for the business named in
 * the intent. It sorts them, feeds them to CityAdapter and sets up a sidebar keyed by the set of
 * letters. It also adds a floating position TextView to the WindowManager as the sidebar overlay.
 * Back opens the water or electricity screen named by that business and removes the overlay.
 * onDestroy removes the overlay again, ignoring the error if it is already gone.
 */
package com.melnorel.activity.serviceapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.talrolor.pay.util.XmlConfigParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 城市列表
 */
public class ChargeWaterCityListActivity extends BaseActivity {


	private ListView cityListView;
	CityEntry currentCity;
	WindowManager windowManager;
	private CitysSidebar sideBar;
	/**
	 * CityEntry objects for the list, in XML order until onCreate sorts them.
	 */
	ArrayList cities = new ArrayList();
	/**
	 * A TreeSet, so duplicate letters collapse and the sidebar gets them in ascending order.
	 */
	Set cityLetters = new TreeSet();
	Bundle extras ;
	private View headerView;
	String businessName;
	private ProgressDialog progressDialog;
	private ApplicationConfig config;

	private InputStream xmlStream;

	TextView positionText;

	/**
	 * The stream is closed in finally before any parse exception propagates to onCreate.
	 */
	private void loadCities(String type) throws IOException,
			XmlPullParserException {

		
		xmlStream = openLifeConfig();

		List<CityEntry> list;
		try {
			list = XmlConfigParser.parseCities(xmlStream, type);
		} finally {
			closeLifeConfig(xmlStream);
			xmlStream = null;
		}

		// Each parsed entry is rebuilt with its computed index letter; currentCity ends up holding
		// the last one.
		for (int i = 0; i < list.size(); i++) {
			String cityName = list.get(i).getCityName();
			currentCity = new CityEntry(
					firstLetter(cityName), cityName);
			cities.add(currentCity);
		}
	}

	/**
	 * Index letter of a city name: the first pinyin letter for Chinese
	 * characters, the character itself otherwise.
	 */
	static String firstLetter(String name) {
		String letter = "";
		char[] chars = name.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// Characters above 0x80 go through pinyin lookup; ASCII is used as is, so a lowercase "a"
		// stays lowercase. The name must be non-empty, since chars[0] is read.
		if (chars[0] > '\u0080') {
			// 长 and 重 have several readings; city names starting with them are read with C
			if (!String.valueOf(chars[0]).equals("长")
					&& !String.valueOf(chars[0]).equals("重")) {
				try {
					String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[0], format);
					// The lookup returns null for characters with no pinyin, which leaves the
					// letter empty.
					if (pinyins != null) {
						// Uppercase toneless output, e.g. 北 gives "BEI", whose first character "B"
						// is kept.
						letter = String.valueOf(pinyins[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination ex) {
					ex.printStackTrace();
				}
			} else {
				letter = "C";
			}
		} else {
			letter = String.valueOf(chars[0]);
		}
		// Removes non-word characters, so a leading "(" yields an empty letter while letters and
		// digits pass through.
		return letter.replaceAll("\\W", "").trim();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		progressDialog = new ProgressDialog(this);  
		progressDialog.setCanceledOnTouchOutside(false); 
		progressDialog.setMessage("正在生成城市列表，请稍候…");

		progressDialog.setOnKeyListener(new ChargeWaterCityListKeyListener(this));

		progressDialog.show();

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_water_citylist);
		
		config = (ApplicationConfig) this.getApplication();		
		ApplicationConfig.pendingList.add(this);
		config.setAutoLogin(false);

		cityListView = (ListView) this.findViewById(R.id.cityslist);
		sideBar = (CitysSidebar) findViewById(R.id.sideBar);
		positionText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		
		headerView = LayoutInflater.from(this).inflate(R.layout.head, null);
		
		
		cityListView.addHeaderView(headerView);
		positionText.setVisibility(View.INVISIBLE);
		// 绑定到WindowManager对象

		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The overlay can neither take focus nor touches, so it never blocks the list or sidebar
		// beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);

		// Added to the window before the cities load; every exit path must remove it again.
		windowManager.addView(positionText, lp);
		sideBar.setOverlayView(positionText);
		extras = this.getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}

		// Read under the key "bussnessName"; it selects both which cities are parsed and which
		// screen the back key opens.
		businessName = extras.getString("bussnessName");

		// A load failure is only printed and leaves the city list empty.
		try {
			this.loadCities(businessName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// With no cities, no adapter, sidebar index or item click listener is set up.
		if (cities.size() > 0) {
			for (int i = 0; i < cities.size(); i++) {
				
				cityLetters.add(((CityEntry) cities.get(i)).getPinyin());
			}

			// Letters are collected before sorting; the set orders them on its own, so the order
			// of these steps does not matter.
			Collections.sort(cities, new SortKeyComparator());

			CityAdapter adapter = new CityAdapter(this, cities);
			cityListView.setAdapter(adapter);

			sideBar.setup(cityListView, cityLetters);
			cityListView.setOnItemClickListener(new ChargeWaterCityItemClickListener(this));
		}
		// Dismissed after the load finishes, whether or not any cities were found.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			
			if (businessName.equals("缴水费")) {
				intent.setClass(this, ChargeWaterActivity.class);
			} else if (businessName.equals("缴电费")) {
				intent.setClass(this, ChargeElectricityActivity.class);
			}
			
			this.startActivity(intent);
			// The overlay is removed here before finishing; onDestroy then tries again and
			// swallows the resulting IllegalArgumentException.
			if (windowManager != null) {
				windowManager.removeView(positionText);
			}
			this.finish();
			return true;
		} else {
			return false;
		}

	}

	@Override
	protected void onDestroy() {
		// Guards both references, so destruction before the overlay fields are set skips the
		// removal.
		if (windowManager != null && positionText != null) {
			try {
				windowManager.removeView(positionText);
			} catch (IllegalArgumentException e) {
				// already removed
			}
		}
		super.onDestroy();
	}

}
