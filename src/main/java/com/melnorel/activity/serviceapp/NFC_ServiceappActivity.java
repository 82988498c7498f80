/*
 * Shows the logged-in account's service home: balance and real-name labels, a lockable sliding
 * drawer and a grid of service shortcuts. Every server query follows one pattern. A Hashtable of
 * "HEAD/..." and "BODY/..." keys, holding the mobile number, session id and a transaction code
 * that also names the ".dor" path, goes to a LoadTask whose handler receives the reply.
 * setContentView fires onContentChanged, which assigns slidingDrawer before onCreate uses it. The
 * static helpers take the activity explicitly and share timeDrawerFlag, which gates both
 * drawer-layout adjustments.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.login.NoLoginActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.nio.charset.Charset;
import java.util.Hashtable;

public class NFC_ServiceappActivity extends BaseActivity implements
		NfcAdapter.CreateNdefMessageCallback, NfcAdapter.OnNdefPushCompleteCallback {
	/**
	 * Set in onCreate; handleDrawerMessage reaches the activity only through it, so it must not be
	 * called before onCreate has run.
	 */
	public static NFC_ServiceappActivity instance;
	private SplashTimer worker;
	/**
	 * 应用的配置信息
	 */
	ApplicationConfig appConfig;
	/**
	 * Holds the last ssoend accepted by openServiceItem ("1" to "5"); any other value leaves it
	 * unchanged.
	 */
	String selectedOption;
	/**
	 * 滑动抽屉
	 */
	MultiDirectionSlidingDrawer slidingDrawer;
	ImageView handle;
	/**
	 * 账户名称
	 */
	TextView acountTextView;
	/**
	 * Gates adjustClosedDrawerLayout and adjustOpenedDrawerLayout, which both do nothing while it
	 * is false; set by enableTimeDrawerFlag and by the back key when it closes the drawer.
	 */
	boolean timeDrawerFlag;
	LinearLayout basejsbbottomlayout;
	RelativeLayout basejsbtitlelayout;
	private LinearLayout zt;
	LinearLayout jsflayout;
	LinearLayout jhflayout;
	LinearLayout sklayout;
	LinearLayout czlayout;
	LinearLayout fklayout;
	RelativeLayout voucherlayout;
	private TextView accountnamecompent;
	LinearLayout dzqlayout;
	LinearLayout jdflayout;
	LinearLayout jrqflayout;
	LinearLayout jtxflayout;
	LinearLayout cpgmlayout;
	LinearLayout wlgwlayout;
	LinearLayout shdzlayout;
	LinearLayout chargeTelevisionLayout;
	LinearLayout topSpeedLayout;
	
	/**
	 * 用户状态
	 */
	private TextView userstate;
	/**
	 * 电子券余额
	 */
	TextView elelimit;
	/**
	 * 可用余额
	 */
	TextView accountLimitTextView;
	TextView vioutertext;

	RelativeLayout titlelayout;

	/**
	 * 显示抽屉
	 */
	final void showDrawer() {
		// Title bar shown and bottom bar hidden, the same state adjustClosedDrawerLayout produces.
		basejsbtitlelayout.setVisibility(View.VISIBLE);
		basejsbbottomlayout.setVisibility(View.GONE);
		LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Top margin sits just under both title bars, e.g. heights 50 and 40 give 50 + 40 - 8 =
		// 82, with a fixed bottom margin of 55; getHeight is only non-zero once the views have
		// been laid out.
		sliderParams.setMargins(0, titlelayout.getHeight()
				+ basejsbtitlelayout.getHeight() - 8, 0, 55);

		slidingDrawer.setLayoutParams(sliderParams);
		slidingDrawer.requestLayout();

	}

	/**
	 * 处理抽屉信息
	 * 
	 * @param msg
	 */
	public static void handleDrawerMessage(int msg) {
		// 1 turns the reminder back on and 2 stores "never remind"; any other value is ignored,
		// and both handled values end by opening service item 3.
		if (msg == 1)
			instance.setAlertNoMore(false);
		else if (msg == 2)
			instance.setAlertNoMore(true);
	}

	static void enableTimeDrawerFlag(NFC_ServiceappActivity activity) {
		activity.timeDrawerFlag = true;
	}

	/**
	 * sso查询
	 * 
	 * @param ssoend
	 *            : type of 1，2，3，4，5
	 */
	final void openServiceItem(final String ssoend, final String sub) {
		final SsoUrlHandler handler = new SsoUrlHandler(this);
		// ssoend must be non-null because equals is called on it; only "1" to "5" update
		// selectedOption, but the request is sent with whatever ssoend was given.
		if (ssoend.equals("1")) {
			selectedOption = "1";
		} else if (ssoend.equals("2")) {
			selectedOption = "2";
		} else if (ssoend.equals("3")) {
			selectedOption = "3";

		} else if (ssoend.equals("4")) {
			selectedOption = "4";
		} else if (ssoend.equals("5")) {
			selectedOption = "5";
		}
		appConfig = (ApplicationConfig) this.getApplication();
		final String url = appConfig.getServerUrl() + "/CCLIMCA4/2201180.dor";

		// The head table is filled first, so the three HEAD keys put below replace any of the same
		// keys it already set.
		Hashtable<String, String> params = setHeadTable(new Hashtable<String, String>());

		params.put("BODY/SSOEND", ssoend);
		// A null sub leaves BODY/SUB out entirely, e.g. openServiceItem("3", null) sends only
		// BODY/SSOEND=3 in the body.
		if (sub != null) {
			params.put("BODY/SUB", sub);
		}
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/TXNCD", "2201180");
		params.put("HEAD/SESSIONID", appConfig.getSessionId());

		LoadTask lTask = new LoadTask(this, handler, url);
		lTask.setMessage("正在查询,请稍候...");
		lTask.execute(params);

	}

	/**
	 * 设置提醒
	 * 
	 * @param flag
	 */
	private void setAlertNoMore(boolean flag) {
		// Only true persists anything: "yes" under alert_no_more in the private UserInfo
		// preferences, written synchronously by commit before the query starts.
		if (flag) {
			SharedPreferences preference = this.getSharedPreferences(
					"UserInfo", MODE_PRIVATE);
			SharedPreferences.Editor edit = preference.edit();
			edit.putString("alert_no_more", "yes");
			edit.commit();
		}
		// Both branches make the same call, so the flag only changes what is stored.
		if (flag)
			openServiceItem("3", null);
		else
			openServiceItem("3", null);
	}

	/**
	 * 在数组开头插入一项
	 */
	static String[] default0(String[] items, String first) {
		// Builds an array one longer with first at index 0, e.g. ({"a","b"}, "x") gives
		// {"x","a","b"}; items must be non-null, and an empty array yields just {first}.
		String[] result = new String[items.length + 1];
		result[0] = first;
		for (int i = 1; i <= items.length; i++) {
			result[i] = items[i - 1];
		}
		return result;
	}

	static void attachHandleTouchListener(NFC_ServiceappActivity activity) {
		// The handle comes from the drawer, so slidingDrawer must already be assigned.
		activity.slidingDrawer.getHandle().setOnTouchListener(new ServiceTouchListener(activity));
	}

	static void queryRecordList(NFC_ServiceappActivity activity) {
		final MerchantListHandler handler = new MerchantListHandler(activity);
		final String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2202510.dor";
		System.out.println("url connect url is##############" + url);
		Hashtable<String, String> params = new Hashtable<String, String>();
		// Sends the stored serial number plus one and then stores that same value, so each call
		// advances it by one, e.g. 7 sends "8" and leaves 8 stored.
		params.put("BODY/SERLNO", String.valueOf(activity.appConfig.getSerialNo() + 1));
		activity.appConfig.setSerialNo(activity.appConfig.getSerialNo() + 1);
		params.put("HEAD/MBLNO", activity.appConfig.getMobileNo());
		params.put("HEAD/TXNCD", "2202510");
		params.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		// Page 1 with 999 rows per page asks for the whole list in one reply.
		params.put("BODY/PAGENO", String.valueOf(1));
		params.put("BODY/PAGNUM", String.valueOf(999));
		// Here the head table is applied after the keys are filled, the opposite order to
		// openServiceItem and queryLatestRecords.
		Hashtable<String, String> headParams = activity.setHeadTable(params);
		LoadTask lTask = new LoadTask(activity, handler, url);
		lTask.setMessage("正在查询,请稍候...");
		lTask.execute(headParams);
	}

	static void queryLatestRecords(NFC_ServiceappActivity activity) {
		final DeliAddressHandler handler = new DeliAddressHandler(activity);
		final String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2202100.dor";
		Hashtable<String, String> params = activity.setHeadTable(new Hashtable<String, String>());
		params.put("HEAD/MBLNO", activity.appConfig.getMobileNo());
		params.put("HEAD/TXNCD", "2202100");
		params.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		// Only the first five records are requested.
		params.put("BODY/PAGNO", "1");
		params.put("BODY/PAGNUM", "5");
		LoadTask lTask = new LoadTask(activity, handler, url);
		lTask.setMessage("正在查询,请稍候...");
		lTask.execute(params);
	}

	/**
	 * 抽屉关闭后调整布局
	 */
	static void adjustClosedDrawerLayout(NFC_ServiceappActivity activity) {
		System.out.println("######  timedrawerflag = " + activity.timeDrawerFlag + "  #######");
		// The top offset depends on screen width: below 320 subtracts 12, above 1000 subtracts 22,
		// and 320 to 1000 inclusive subtracts 15; e.g. width 480 with title heights 50 and 40
		// gives 75.
		if (activity.timeDrawerFlag) {
			activity.basejsbbottomlayout.setVisibility(View.GONE);
			activity.basejsbtitlelayout.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (activity.appConfig.getScreenWidth() < 320) {
				sliderParams.setMargins(0, activity.titlelayout.getHeight()
						+ activity.basejsbtitlelayout.getHeight() - 12, 0, 55);
			} else if (activity.appConfig.getScreenWidth() > 1000) {
				sliderParams.setMargins(0, activity.titlelayout.getHeight()
						+ activity.basejsbtitlelayout.getHeight() - 22, 0, 55);
			} else {
				sliderParams.setMargins(0, activity.titlelayout.getHeight()
						+ activity.basejsbtitlelayout.getHeight() - 15, 0, 55);
			}
			activity.slidingDrawer.setLayoutParams(sliderParams);
		}
	}

	/**
	 * 抽屉打开后调整布局
	 */
	static void adjustOpenedDrawerLayout(NFC_ServiceappActivity activity) {
		System.out.println("######app.getPhoneWidth()####" + activity.appConfig.getScreenWidth());
		if (activity.timeDrawerFlag) {
			LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Width bands pick top offset and bottom margin: 480 to 539 is -8 and 78, 540 to 1000
			// is -8 and 108, above 1000 is -17 and 108, below 320 is -3 and 40, and 320 to 479
			// falls to -5 and 55. Only the main title height counts because the second title bar
			// is hidden below.
			if (activity.appConfig.getScreenWidth() >= 480 && activity.appConfig.getScreenWidth() < 540) {
				sliderParams.setMargins(0, activity.titlelayout.getHeight() - 8, 0, 78);
			} else if (activity.appConfig.getScreenWidth() >= 540 && activity.appConfig.getScreenWidth() <= 1000) {
				sliderParams.setMargins(0, activity.titlelayout.getHeight() - 8, 0, 108);
			} else if (activity.appConfig.getScreenWidth() > 1000) {
				sliderParams.setMargins(0, activity.titlelayout.getHeight() - 17, 0, 108);
			} else if (activity.appConfig.getScreenWidth() < 320) {
				sliderParams.setMargins(0, activity.titlelayout.getHeight() - 3, 0, 40);
			} else {
				sliderParams.setMargins(0, activity.titlelayout.getHeight() - 5, 0, 55);
			}
			activity.slidingDrawer.setLayoutParams(sliderParams);
			// Reverses the bar visibility that adjustClosedDrawerLayout sets.
			activity.basejsbbottomlayout.setVisibility(View.VISIBLE);
			activity.basejsbtitlelayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Carries the Beam completion signal from the binder thread onto the main thread.
	 */
	private final Handler handler = new NfcServiceHandler(this);

	/**
	 * Implementation for the CreateNdefMessageCallback interface
	 */
	@Override
	public NdefMessage createNdefMessage(NfcEvent event) {
		// appConfig must already be set, which onCreate does; a null mobile number would throw at
		// getBytes below.
		String phonenum = appConfig.getMobileNo();
		NdefRecord[] records = new NdefRecord[1];
		// One MIME record: an ASCII type string, an empty id, and the number's bytes in the
		// platform default charset, which NfcBeamActivity decodes the same way.
		records[0] = new NdefRecord(NdefRecord.TNF_MIME_MEDIA,
				"application/com.talrolor.android.beam".getBytes(Charset.forName("US-ASCII")),
				new byte[0], phonenum.getBytes());
		NdefMessage msg = new NdefMessage(records);

		return msg;
	}

	/**
	 * 获取余额
	 */
	@Override
	public void getBalance() {
		// Unlike the other queries, the mobile number goes in the body as BODY/MBLNO; the head
		// table is applied last.
		final BalanceHandler handler2 = new BalanceHandler(this);

		final String urlString = appConfig.getServerUrl()
				+ "/CCLIMCA4/2202330.dor";

		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/TXNCD", "2202330");
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params = setHeadTable(params);

		LoadTask lTask = new LoadTask(this, handler2, urlString, true);
		lTask.setMessage("正在查询,请稍候...");
		lTask.execute(params);
	}

	@Override
	public void onNdefPushComplete(NfcEvent event) {
		// A handler is needed to send messages to the activity when this
		// callback occurs, because it happens from a binder thread
		handler.obtainMessage(1).sendToTarget();
	}

	/**
	 * 当返回的时候
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 8 refreshes the balance; any other result leaves the screen as is.
		if (resultCode == 8)
			this.getBalance();
	}

	/**
	 * 加内容变化
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();

		// setContentView triggers this callback, so slidingDrawer is ready before onCreate
		// continues; every later use of the drawer depends on this.
		slidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
	}

	/**
	 * 重载创建
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.serviceapp_main);
		instance = this;
		// Registers this activity in the application-wide pending list.
		ApplicationConfig.pendingList.add(this);
		if (NoLoginActivity.instance != null) {
			NoLoginActivity.instance.finish();

		}

		appConfig = (ApplicationConfig) this.getApplication();
		appConfig.setTicket("true");

		if (!appConfig.isInitialized()) {
			appConfig.markInitialized();
		}

		/**
		 * 设置处理句柄
		 */
		handle = (ImageView) slidingDrawer.findViewById(R.id.handle);
		titlelayout = (RelativeLayout) findViewById(R.id.title_layout);
		zt = (LinearLayout) findViewById(R.id.zt);

		basejsbbottomlayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
		basejsbtitlelayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);

		// Runs only while the face-verified flag is false and sets it at once, so the initial
		// open, lock and sizing happen once per flag reset, not on every creation.
		if (!appConfig.isFaceVerified()) {
			appConfig.setFaceVerified(true);

			System.out.println("Build.MANUFACTURER.toLowerCase()###################"+ Build.MANUFACTURER.toLowerCase());
			// With a null device model the drawer is neither opened nor animated, but it is still
			// locked and sized below.
			if (appConfig.getDeviceModel()!=null) {
				if (appConfig.getDeviceModel().indexOf("SonyEri")>=0||Build.MANUFACTURER.toLowerCase().indexOf("sony")>=0) {
					slidingDrawer.open();
				}else {
					slidingDrawer.animateOpen();
				}
			}

			slidingDrawer.lock();

			LinearLayout.LayoutParams sliderParams;
			// Drawer height by width: up to 240 is 135, 540 to 999 is 400, 1000 and up is 565.
			// Otherwise devices matched by the model or manufacturer check get 185 for widths 241
			// to 320 and 300 above, and other devices get 200 up to 320 and 300 above, e.g. width
			// 480 gives 300.
			if (appConfig.getScreenWidth() <= 240) {
				sliderParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 135);

			} else if (appConfig.getScreenWidth() >= 540
					&& appConfig.getScreenWidth() < 1000) {
				sliderParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 400);
			} else if (appConfig.getScreenWidth() >= 1000) {
				sliderParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 565);
			} else if ((appConfig.getDeviceModel()!=null&&appConfig.getDeviceModel().indexOf("SonyEri")>=0)||Build.MANUFACTURER.toLowerCase().indexOf("sony")>=0){
				if (appConfig.getScreenWidth() <= 320&&240<appConfig.getScreenWidth()) {
					sliderParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 185);
				}else if (appConfig.getScreenWidth() <= 320) {
					sliderParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 200);

				} else {
					sliderParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 300);
				}
				
			} else {
				if (appConfig.getScreenWidth() <= 320) {
					sliderParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 200);

				} else {
					sliderParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 300);
				}
			}

			// The title is not laid out yet in onCreate, so it is measured for the top margin.
			titlelayout.measure(0, 0);
			// The top margin adds the status bar height, offset by -1 up to width 240, -10 from
			// 1000 and +4 otherwise; e.g. a measured title of 48 and a status bar of 25 at width
			// 720 give 77.
			if (appConfig.getScreenWidth() <= 240) {

				sliderParams.setMargins(1, titlelayout.getMeasuredHeight()
						+ PayUtil.getStatusBarHeight((Context) this) - 1, 0, 55);
			} else if (appConfig.getScreenWidth() >= 1000) {

				sliderParams.setMargins(1, titlelayout.getMeasuredHeight()
						+ PayUtil.getStatusBarHeight((Context) this) - 10, 0, 55);
			} else {
				sliderParams.setMargins(1, titlelayout.getMeasuredHeight()
						+ PayUtil.getStatusBarHeight((Context) this) + 4, 0, 55);
			}
			slidingDrawer.setLayoutParams(sliderParams);
			basejsbbottomlayout.setVisibility(View.VISIBLE);
			basejsbtitlelayout.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams sliderParamszt = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			sliderParamszt.setMargins(0, 8, 0, 0);
			zt.setLayoutParams(sliderParamszt);
		}

		// 等待
		worker = new SplashTimer(this);
		worker.start();
		acountTextView = (TextView) findViewById(R.id.accountname);
		// The header balance is only written when a value is cached; otherwise the layout text
		// remains.
		if (appConfig.getDrawTotalBalance() != null) {
			acountTextView.setText(appConfig.getDrawTotalBalance() + "元");
		}
		accountnamecompent= (TextView) findViewById(R.id.accountnamecompent);
		accountnamecompent.setText(appConfig.getAccountDisplayName());

		userstate = (TextView) findViewById(R.id.userstate);
		accountLimitTextView = (TextView) findViewById(R.id.limitbanlance);
		// "01" and "02" map to the real-name and unverified labels, with "02" also hiding the
		// status image; any other non-null flag gives the non-real-name label, and null leaves the
		// layout text.
		if (appConfig.getRealNameFlag() != null) {
			if (appConfig.getRealNameFlag()
					.equals("01")) {
				userstate.setText("状态：实名用户");
			} else if (appConfig.getRealNameFlag()
					.equals("02")) {
				userstate.setText("状态：实名未认证");

				((ImageView) findViewById(R.id.uaerstateImage))
						.setVisibility(View.GONE);
			} else {
				userstate.setText("状态： 非实名用户");
			}
		}

		elelimit = (TextView) findViewById(R.id.elelimit);

		slidingDrawer.bringToFront();
		
		//小抽屉关闭判断
		slidingDrawer.setOnDrawerCloseListener(new DrawerClosedListener3(this));
		//小抽屉打开判断
		slidingDrawer.setOnDrawerOpenListener(new DrawerOpenedListener3(this));

		RelativeLayout accountuserstatelayout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		RelativeLayout limitbalancelayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);

		RelativeLayout elelimitlayout = (RelativeLayout) findViewById(R.id.elelimitlayout);

		vioutertext = (TextView) findViewById(R.id.voucherTextView);

		voucherlayout = (RelativeLayout) findViewById(R.id.voucherlayout);

		voucherlayout.setOnClickListener(new VoucherClickListener4(this));

		accountuserstatelayout
				.setOnClickListener(new RealNameClickListener4(this,accountuserstatelayout));

		limitbalancelayout.setOnClickListener(new RechargeClickListener2(this));
		elelimitlayout.setOnClickListener(new ElectronicClickListener2(this));

		cpgmlayout = (LinearLayout) findViewById(R.id.cpgm);
		jsflayout = (LinearLayout) findViewById(R.id.jsflayout);
		jhflayout = (LinearLayout) findViewById(R.id.jhflayout);
		sklayout = (LinearLayout) findViewById(R.id.skLayout);
		fklayout = (LinearLayout) findViewById(R.id.fkLayout);
		czlayout = (LinearLayout) findViewById(R.id.cz);
		dzqlayout = (LinearLayout) findViewById(R.id.dzq);
		jdflayout = (LinearLayout) findViewById(R.id.jdf);
		jrqflayout = (LinearLayout) findViewById(R.id.jrqf);
		jtxflayout = (LinearLayout) findViewById(R.id.jtxf);
		wlgwlayout = (LinearLayout) findViewById(R.id.wlgw);
		shdzlayout = (LinearLayout) findViewById(R.id.shdz);
		chargeTelevisionLayout=(LinearLayout)findViewById(R.id.chargeTelevision);
		topSpeedLayout=(LinearLayout)findViewById(R.id.topSpeedLayout);
		// ServiceMenuListener gets a key string rather than the view id, and keys and ids differ
		// in places, such as "czLayout" for R.id.cz.
		cpgmlayout.setOnClickListener(new ServiceMenuListener(this,"cpgm"));
		jsflayout.setOnClickListener(new ServiceMenuListener(this,"jsflayout"));
		jhflayout.setOnClickListener(new ServiceMenuListener(this,"jhflayout"));
		sklayout.setOnClickListener(new ServiceMenuListener(this,"sklayout"));
		fklayout.setOnClickListener(new ServiceMenuListener(this,"fklayout"));
		czlayout.setOnClickListener(new ServiceMenuListener(this,"czLayout"));
		dzqlayout.setOnClickListener(new ServiceMenuListener(this,"dzqlayout"));
		jdflayout.setOnClickListener(new ServiceMenuListener(this,"jdflayout"));
		jrqflayout.setOnClickListener(new ServiceMenuListener(this,"jrqflayout"));
		jtxflayout.setOnClickListener(new ServiceMenuListener(this,"jtxflayout"));
		wlgwlayout.setOnClickListener(new ServiceMenuListener(this,"wlgw"));
		shdzlayout.setOnClickListener(new ServiceMenuListener(this,"shdz"));

		chargeTelevisionLayout.setOnClickListener(new ServiceMenuListener(this,"chargeTelevision"));
		topSpeedLayout.setOnClickListener(new ServiceMenuListener(this,"topSpeedLayout"));
		findViewById(R.id.qrCodePaymentLayout).setOnClickListener(new ServiceMenuListener(this,"qrCodePaymentLayout"));
		findViewById(R.id.qrCodeGatheringLayout).setOnClickListener(new ServiceMenuListener(this,"qrCodeGatheringLayout"));
		findViewById(R.id.qb_rechargeLayout).setOnClickListener(new ServiceMenuListener(this,"qb_rechargeLayout"));
		
		// Beam registration needs API level 15 and a device adapter; without either, this
		// activity's callbacks are not registered.
		if (appConfig.getSdkVersion() >= 15) {

			mAdapter = NfcAdapter.getDefaultAdapter(this);

			if (mAdapter != null) {
				// Register callback to set NDEF message
				mAdapter.setNdefPushMessageCallback(this, this);
				// Register callback to listen for message-sent success
				mAdapter.setOnNdefPushCompleteCallback(this, this);
			}
		}

	}

	NfcAdapter mAdapter;

	/**
	 * 
	 * 创建选项菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 to 3 are the cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, "交易记录高级查询").setIcon(R.drawable.menu_adv_search);
		menu.add(0, 1, 0, "检查更新").setIcon(R.drawable.menu_update);
		menu.add(0, 2, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 3, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Only the first back press acts; repeats and other keys return false. With the drawer
		// open, back closes it and restores the title-bar layout instead of leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (slidingDrawer.isOpened()) {
				slidingDrawer.close();
				timeDrawerFlag = true;
				showDrawer();

			} else {
				exit();
			}
			res = true;
		}
		return res;
	}

	/**
	 * 响应得到的信息
	 */
	@Override
	public void onNewIntent(Intent intent) {
		// onResume gets called after this to handle the intent
		setIntent(intent);
	}

	/**
	 * 点击具体的选项
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			advanceSearch(NFC_ServiceappActivity.this);
			break;
		case 1:
			checkUpdate();
			break;
		// Switching accounts clears the retry counter, logs off and finishes this screen.
		case 2:
			ApplicationConfig.retryCount = 0;
			loginOff(NFC_ServiceappActivity.this);
			finish();
			break;
		case 3:
			menuExit(NFC_ServiceappActivity.this);
			break;
		}
		// Every item, including unknown ids, is reported as handled.
		return true;
	}

	/**
	 * 当获取焦点时
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// finish does not return early, so the refresh below still runs on this pass.
		if (ApplicationConfig.ready == true) {
			finish();
		}
		slidingDrawer.requestLayout();
		appConfig = (ApplicationConfig) this.getApplication();
		accountnamecompent.setText(appConfig.getAccountDisplayName());
		// Compared from the constant side, so a null flag falls through to the non-real-name
		// label, whereas onCreate leaves the label untouched.
		if ( "01".equals(appConfig.getRealNameFlag())) {
			userstate.setText("状态：实名用户");
		} else if ( "02".equals(appConfig.getRealNameFlag())) {
			userstate.setText("状态：实名未认证");

			((ImageView) findViewById(R.id.uaerstateImage))
					.setVisibility(View.GONE);
		} else {
			userstate.setText("状态： 非实名用户");
		}
		if (appConfig.getRedPacket() != null) {
			elelimit.setText("电子券余额：" + appConfig.getRedPacket() + " 元");
		}
		if (appConfig.getDrawTotalBalance() != null) {
			accountLimitTextView
					.setText("可用余额：" + appConfig.getDrawTotalBalance() + " 元");
		}

		if (appConfig.getDrawTotalBalance() != null) {
			acountTextView.setText(appConfig.getDrawTotalBalance() + "元");
		}
		// Every resume also requests a fresh balance from the server.
		getBalance();
	}
}
