/*
 * Runs the service home screen: a sliding drawer of account figures (balance, voucher balance,
 * real-name state) sits over a grid of service tiles, each handled by a ServiceappClickListener
 * told apart by a tag string. onCreate fills the views from the shared ApplicationConfig. On the
 * first pass only, it opens, locks and sizes the drawer. onResume refreshes the same fields and
 * asks for the balance again. Each server query builds a Hashtable of HEAD/ and BODY/ keys, passes
 * it through setHeadTable and runs it on a LoadTask whose listener handles the reply. The static
 * instance field and static helpers let listener classes reach the live activity and its
 * package-private views.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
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

import java.util.Hashtable;

public class ServiceappActivity extends BaseActivity{
	/**
	 * Set in onCreate and never cleared in this class; restoreDrawerState uses it, so it must only
	 * be called after an instance has been created.
	 */
	public static ServiceappActivity instance = null;
	TextView accountNameText;
	TextView limitBalanceText;
	TextView voucherText;
	TextView elecLimitText;
	LinearLayout czLayout;
	LinearLayout topSpeedLayout;
	LinearLayout skLayout;
	LinearLayout fkLayout;
	LinearLayout cpgmLayout;
	LinearLayout jsfLayout;
	LinearLayout jhfLayout;
	LinearLayout dzqLayout;
	LinearLayout jdfLayout;
	LinearLayout jrqfLayout;
	LinearLayout jtxfLayout;
	LinearLayout wlgwLayout;
	LinearLayout shdzLayout;
	LinearLayout chargeTelevisionLayout;  //交电视费
	private LinearLayout ztLayout;
	MultiDirectionSlidingDrawer drawer;
	ApplicationConfig config;
	RelativeLayout voucherLayout;
	private TextView userStateText;
	private TextView accountNameComponentText;
	/**
	 * showTitleBarLayout and showBottomBarLayout move the drawer only while this is true. The
	 * back-key path and markTimeDrawerFlag set it, and nothing in this class sets it back to
	 * false.
	 */
	boolean timeDrawerFlag;
	RelativeLayout titleLayout;
	RelativeLayout titleBarLayout;
	LinearLayout bottomLayout;
	ImageView handleImage;
	private StartupCountDownTimer balanceTimer;
	/**
	 * Takes sub_1 from the last openServiceApp call when it is "1" to "5"; any other value leaves
	 * the previous subType in place.
	 */
	String subType;
	/**
	 * A value of 1 runs the query without saving the preference, and 2 first stores alert_no_more.
	 * Both end in openServiceApp("3", null); any other value does nothing.
	 */
	public static void restoreDrawerState(int cashierSwitch) {
		if (cashierSwitch == 1) {
			instance.queryAfterAlert(false);
		} else if(cashierSwitch == 2){
			instance.queryAfterAlert(true);
		}
	}
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// setContentView in onCreate triggers this callback, so drawer is already bound when
		// onCreate looks up its handle and configures it; without this lookup drawer would still
		// be null there.
		drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.serviceapp_main);
		instance = this;
		// The activity joins the shared pendingList, as TalkQfAc and TopSpeedAgreementActivity
		// also do.
		ApplicationConfig.pendingList.add(this);
		if (NoLoginActivity.instance != null) {
			NoLoginActivity.instance.finish();
		}
		config = (ApplicationConfig) this.getApplication();
		config.setTicket("true");
		if (!config.isInitialized()) {
			config.markInitialized();
		}
		handleImage = (ImageView) drawer.findViewById(R.id.handle);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		ztLayout = (LinearLayout) findViewById(R.id.zt);
		bottomLayout=(LinearLayout) findViewById(R.id.basejsbbottomlayout);
		titleBarLayout=(RelativeLayout) findViewById(R.id.basejsbtitlelayout);
		
		// This block runs only while isFaceVerified is false, and it sets the flag to true at
		// once. So the drawer is opened, locked and sized once per application config, not on
		// every creation of this activity.
		if (!config.isFaceVerified()) {
			config.setFaceVerified(true);
			//索尼爱立信设备单独处理
			System.out.println("Build.MANUFACTURER.toLowerCase()###################"+Build.MANUFACTURER.toLowerCase());
			// When getDeviceModel is null, the drawer is neither opened nor animated, but it is
			// still locked and sized below.
			if (config.getDeviceModel()!=null) {
				// Sony devices, found by model substring or manufacturer name, open the drawer at
				// once; all others get the animated open.
				if ((config.getDeviceModel().indexOf("SonyEri") >=0)||(Build.MANUFACTURER.toLowerCase().indexOf("sony")>=0) ) {
					drawer.open();
				} else {           
					drawer.animateOpen();
				}
			}

			drawer.lock();
			LinearLayout.LayoutParams params;
			// Drawer height in pixels follows screen width. For example, 240 gives 175, 600 gives
			// 400, 320 gives 250 and 480 gives 300. Between 241 and 539, Sony devices get 185 for
			// 241–320 and 300 for 321–539.
			if (config.getScreenWidth() <= 240) {
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 175);
			} else if (config.getScreenWidth() >= 540) {
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 400);
			}else{
				if ((config.getDeviceModel()!=null && config.getDeviceModel().indexOf("SonyEri") >=0)||(Build.MANUFACTURER.toLowerCase().indexOf("sony")>=0 )) {
					if (config.getScreenWidth() <= 320 && 240 < config.getScreenWidth()) {
						params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT, 185);
					} else {
						if (config.getScreenWidth() <= 320) {
							params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 250);
						} else {
							params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 300);
						}
					}
				}else{
					if (config.getScreenWidth() <= 320) {
						params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT, 250);
					} else {
						params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT, 300);
					}
				}
			}
			// Top margin is the title height plus the status bar, minus 1 for page size up to 240
			// and plus 4 above that. The bottom margin is always 55. The title is not laid out
			// yet in onCreate, so it is measured here.
			titleLayout.measure(0, 0);
			if (config.getScreenWidth() <= 240) {
				params.setMargins(1, titleLayout.getMeasuredHeight()+PayUtil.getStatusBarHeight((Context) this)-1,
						0, 55);
			} else {
				params.setMargins(1, titleLayout.getMeasuredHeight()+PayUtil.getStatusBarHeight((Context) this)+4,
						0, 55);
			}
			drawer.setLayoutParams(params);
			
			// Both bars start visible here; expandDrawer and the showXBarLayout helpers later hide
			// one or the other.
			bottomLayout.setVisibility(View.VISIBLE);
			titleBarLayout.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(0, 8, 0, 0);
			ztLayout.setLayoutParams(params2);

		}
		
		// The timer is created and started on every onCreate, not only on the first pass above.
		balanceTimer = new StartupCountDownTimer(ServiceappActivity.this);
		balanceTimer.start();
		
		accountNameText = (TextView) findViewById(R.id.accountname);
		// Only the amount with the 元 suffix goes here. onResume sets the same text again and also
		// fills limitBalanceText.
		if (config.getDrawTotalBalance()!=null) {
			accountNameText.setText(config.getDrawTotalBalance()+("元"));
		}
		
		accountNameComponentText = (TextView) findViewById(R.id.accountnamecompent);
		accountNameComponentText.setText(config.getAccountDisplayName());
		
		userStateText = (TextView) findViewById(R.id.userstate);
		limitBalanceText = (TextView) findViewById(R.id.limitbanlance);
		// "01" shows real-name. "02" shows real-name not verified and hides the state icon, which
		// this class never shows again. Any other non-null value shows non-real-name, and a null
		// flag keeps the layout's text. onResume repeats this mapping.
		if (config.getRealNameFlag()!=null) {
			if (config.getRealNameFlag().equals("01")) {
				userStateText.setText("状态：实名用户");
			} else if (config.getRealNameFlag().equals("02")) {
				userStateText.setText("状态：实名未认证");
				ImageView userStateImage=(ImageView) findViewById(R.id.uaerstateImage);
				userStateImage.setVisibility(View.GONE);
			} else {
				userStateText.setText("状态： 非实名用户");
			}
		}
		
		elecLimitText = (TextView) findViewById(R.id.elelimit);
		
		// Raises the drawer above its siblings so it draws over the service grid.
		drawer.bringToFront();
		drawer.setOnDrawerCloseListener(new DrawerClosedListener4(this));
		drawer.setOnDrawerOpenListener(new DrawerOpenedListener4(this));
		RelativeLayout laout1 = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		RelativeLayout layout3 = (RelativeLayout) findViewById(R.id.elelimitlayout);
		voucherText = (TextView) findViewById(R.id.voucherTextView);
		voucherLayout = (RelativeLayout) findViewById(R.id.voucherlayout);
		voucherLayout.setOnClickListener(new VoucherClickListener5(this));
		laout1.setOnClickListener(new RealNameClickListener5(this,laout1));
		layout2.setOnClickListener(new NetBankRechargeClickListener3(this));
		layout3.setOnClickListener(new ElectronicAcClickListener(this));
		//添加服务
		cpgmLayout = (LinearLayout) findViewById(R.id.cpgm);
		// Every tile shares ServiceappClickListener and differs only in its tag. The tags do not
		// follow the ids consistently ("sklayout" for skLayout, "czLayout" for cz), so a new tile
		// needs the exact tag the listener checks.
		cpgmLayout.setOnClickListener(new ServiceappClickListener(this,"cpgm"));
		jsfLayout = (LinearLayout) findViewById(R.id.jsflayout);
		jsfLayout.setOnClickListener(new ServiceappClickListener(this,"jsflayout"));
		jhfLayout = (LinearLayout) findViewById(R.id.jhflayout);
		jhfLayout.setOnClickListener(new ServiceappClickListener(this,"jhflayout"));
		skLayout = (LinearLayout) findViewById(R.id.skLayout);		
		skLayout.setOnClickListener(new ServiceappClickListener(this,"sklayout"));
		fkLayout = (LinearLayout) findViewById(R.id.fkLayout);
		fkLayout.setOnClickListener(new ServiceappClickListener(this,"fklayout"));
		czLayout = (LinearLayout) findViewById(R.id.cz);
		czLayout.setOnClickListener(new ServiceappClickListener(this,"czLayout"));
        dzqLayout = (LinearLayout) findViewById(R.id.dzq);
		dzqLayout.setOnClickListener(new ServiceappClickListener(this,"dzqlayout"));
        jdfLayout = (LinearLayout) findViewById(R.id.jdf);
		jdfLayout.setOnClickListener(new ServiceappClickListener(this,"jdflayout"));
        jrqfLayout = (LinearLayout) findViewById(R.id.jrqf);
		jrqfLayout.setOnClickListener(new ServiceappClickListener(this,"jrqflayout"));
        jtxfLayout = (LinearLayout) findViewById(R.id.jtxf);
		jtxfLayout.setOnClickListener(new ServiceappClickListener(this,"jtxflayout"));
		wlgwLayout = (LinearLayout) findViewById(R.id.wlgw);
		wlgwLayout.setOnClickListener(new ServiceappClickListener(this,"wlgw"));
		shdzLayout = (LinearLayout) findViewById(R.id.shdz);
		shdzLayout.setOnClickListener(new ServiceappClickListener(this,"shdz"));
		chargeTelevisionLayout = (LinearLayout) findViewById(R.id.chargeTelevision);
		chargeTelevisionLayout.setOnClickListener(new ServiceappClickListener(this,"chargeTelevision"));
		topSpeedLayout = (LinearLayout) findViewById(R.id.topSpeedLayout);
		topSpeedLayout.setOnClickListener(new ServiceappClickListener(this, "topSpeedLayout"));
		// These three tiles are not kept in fields; their listeners are attached straight to the
		// views found here.
		findViewById(R.id.qrCodePaymentLayout).setOnClickListener(new ServiceappClickListener(this, "qrCodePaymentLayout"));
		findViewById(R.id.qrCodeGatheringLayout).setOnClickListener(new ServiceappClickListener(this, "qrCodeGatheringLayout"));
		findViewById(R.id.qb_rechargeLayout).setOnClickListener(new ServiceappClickListener(this, "qb_rechargeLayout"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 to 3 must match the cases in onOptionsItemSelected.
		menu.add(Menu.NONE, 0, Menu.NONE, "交易记录高级查询").setIcon(
				R.drawable.menu_adv_search);
		menu.add(Menu.NONE, 1, Menu.NONE, "检查更新").setIcon(
				R.drawable.menu_update);
		menu.add(Menu.NONE, 2, Menu.NONE, "切换账户").setIcon(
				R.drawable.menu_zx);
		menu.add(Menu.NONE, 3, Menu.NONE, "退出").setIcon(
				R.drawable.menu_return);
		return true;
	}

	@Override	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:// 交易记录高级查询
			advanceSearch(this);
			break;
		case 1:// 检查更新
			checkUpdate();
			break;
		case 2:// 切换账户
			// The shared retryCount is reset before logging off and closing this screen.
			ApplicationConfig.retryCount = 0;
			loginOff(this);
			finish();
			break;
		case 3:// 退出
			menuExit(this);
			break;
		default:
			break;
		}
		// Returns true for every id, including ones that match no case.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// finish() does not return, so the rest of onResume still runs and getBalance still sends
		// a request.
		if (ApplicationConfig.ready) {
			finish();
		}
		
		drawer.requestLayout();
		config = (ApplicationConfig) this.getApplication();
		accountNameComponentText.setText(config.getAccountDisplayName());
		if (config.getRealNameFlag() == null) {
			// With a null region, the current text stays, as in onCreate.
		} else if (config.getRealNameFlag().equals("01")) {
			userStateText.setText("状态：实名用户");
		} else if (config.getRealNameFlag().equals("02")) {
			userStateText.setText("状态：实名未认证");
			ImageView userStateImage=(ImageView) findViewById(R.id.uaerstateImage);
			userStateImage.setVisibility(View.GONE);
		} else {
			userStateText.setText("状态： 非实名用户");
		}
		
		// Each field changes only when its value is non-null, so a null leaves the previous text.
		if (config.getRedPacket()!=null) {
			elecLimitText.setText("电子券余额："+config.getRedPacket()+" 元");
		}
		if (config.getDrawTotalBalance()!=null) {
			limitBalanceText.setText("可用余额："+config.getDrawTotalBalance()+" 元");
		}
		
		if (config.getDrawTotalBalance()!=null) {
			accountNameText.setText(config.getDrawTotalBalance()+("元"));
		}
		
		// Every resume sends a fresh balance query whose reply goes to BalanceHandler2.
		getBalance();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 8 from a launched activity asks for a balance refresh; other codes are
		// ignored.
		if (8==resultCode) {
			getBalance();//查询余额
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled; repeats return false. If the drawer is open, it is
		// closed, timeDrawerFlag is set so the layout helpers act, and expandDrawer places it
		// under the title. If it is closed, exit() runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (drawer.isOpened()) {
				drawer.close();
				timeDrawerFlag = true;
				expandDrawer();
			} else {
				exit();
			}
			return true;
		}
		return false;
	}

	// 取余额,交易记录统一数据
	final void openServiceApp(String sub_1, String sub_2) {
		// Sends transaction 2201180 with sub_1 as BODY/SSOEND and an optional sub_2 as BODY/SUB,
		// and the reply goes to SsoUrlHandler2. sub_1 must be non-null because equals is called on
		// it. The HEAD keys are put into the table that setHeadTable returns, after that call.
		SsoUrlHandler2 listener = new SsoUrlHandler2(this);
		if(sub_1.equals("1")){
			subType="1";
			
		}else if(sub_1.equals("2")){
			subType="2";
			
		}else if(sub_1.equals("3")){
			subType="3";
			
		}else if(sub_1.equals("4")){
			subType="4";
			
		}else if(sub_1.equals("5")){
			subType="5";
		}
		// Reads config from the application again before using its URL, mobile number and session.
		config = (ApplicationConfig) this.getApplication();
		String url = config.getServerUrl() + "/CCLIMCA4/2201180.dor";
		Hashtable<String, String> payinfo = new Hashtable<String, String>();
		Hashtable<String, String> infos = setHeadTable(payinfo);
		infos.put("BODY/SSOEND", sub_1);
		if (sub_2 != null) {
			infos.put("BODY/SUB", sub_2);
		}
		infos.put("HEAD/MBLNO", config.getMobileNo());
		infos.put("HEAD/TXNCD", "2201180");
		infos.put("HEAD/SESSIONID", config.getSessionId());

		LoadTask backlogthread = new LoadTask(this, listener, url);
		backlogthread.setMessage("正在查询,请稍候...");
		backlogthread.execute(infos);
	}

	/**
	 * 查询余额
	 */
	@Override
	public void getBalance() {
		// Queries transaction 2202330 for the mobile number. Here the keys go in before
		// setHeadTable, and the LoadTask uses the four-argument constructor with true. It reads
		// config, so it must not run before onCreate has set it.
		BalanceHandler2 listener = new BalanceHandler2(this);
		String url = config.getServerUrl()+ "/CCLIMCA4/2202330.dor";
		Hashtable<String, String> payinfo = new Hashtable<String, String>();
		Hashtable<String, String> infos;
		
		payinfo.put("BODY/MBLNO", config.getMobileNo());
		payinfo.put("HEAD/TXNCD", "2202330");
		payinfo.put("HEAD/SESSIONID", config.getSessionId());
		infos = setHeadTable(payinfo);
		LoadTask backlogthread = new LoadTask(ServiceappActivity.this, listener,url, true);
		backlogthread.setMessage("正在查询,请稍候...");
		backlogthread.execute(infos);
	}

   /**
    * With isCheck, alert_no_more=yes is saved to the UserInfo preferences. commit() writes it
    * before the query is sent. Either way the query uses sub type "3".
    */
   private void queryAfterAlert(boolean isCheck){
	   if(isCheck){
		    SharedPreferences ua = this.getSharedPreferences("UserInfo", 0); 
			SharedPreferences.Editor prefsPrivateEditor = ua.edit();
			prefsPrivateEditor.putString("alert_no_more", "yes");
			prefsPrivateEditor.commit();
	   }
	   openServiceApp("3", null);
   }

	/**
	 * 显示标题栏、隐藏底栏，并按标题栏位置摆放抽屉
	 */
	final void expandDrawer() {
		// The top margin is title height plus title bar height minus 8, for example 50 + 40 − 8 =
		// 82 px, and the bottom margin is 55. Before layout, getHeight returns 0, which would give
		// −8.
		titleBarLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, titleLayout.getHeight() + titleBarLayout.getHeight() - 8, 0, 55);
		drawer.setLayoutParams(params);
		drawer.requestLayout();
	}

	/**
	 * Lets listener classes set the flag that enables the two layout helpers.
	 */
	static void markTimeDrawerFlag(ServiceappActivity activity) {
		activity.timeDrawerFlag = true;
	}

	// 在数组最前面插入一项
	static String[] fillWithDefault(String[] items, String first) {
		// The result is one element longer, with first at index 0. For example, {"a","b"} with "x"
		// gives {"x","a","b"}, and an empty array gives {first}.
		String[] result = new String[items.length + 1];
		result[0] = first;
		for (int index = 1; index <= items.length; index++) {
			result[index] = items[index - 1];
		}
		return result;
	}

	static void bindHandleTouch(ServiceappActivity activity) {
		// Touches on the drawer's handle go to ServiceTouchListener2 for this activity.
		activity.drawer.getHandle().setOnTouchListener(new ServiceTouchListener2(activity));
	}

	/**
	 * Advances the shared serial number and sends the new value. For example, serial 7 sends "8"
	 * and leaves config at 8. It asks transaction 2202510 for page 1 at 999 rows per page, and
	 * BusyHomeHandler gets the reply.
	 */
	static void queryAllRecords(ServiceappActivity activity) {
		BusyHomeHandler listener = new BusyHomeHandler(activity);
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2202510.dor";
		System.out.println("url connect url is##############" + url);
		Hashtable<String, String> payinfo = new Hashtable<String, String>();
		payinfo.put("BODY/SERLNO", String.valueOf(activity.config.getSerialNo() + 1));
		activity.config.setSerialNo(activity.config.getSerialNo() + 1);
		payinfo.put("HEAD/MBLNO", activity.config.getMobileNo());
		payinfo.put("HEAD/TXNCD", "2202510");
		payinfo.put("HEAD/SESSIONID", activity.config.getSessionId());
		payinfo.put("BODY/PAGENO", String.valueOf(1));
		payinfo.put("BODY/PAGNUM", String.valueOf(999));
		Hashtable<String, String> infos = activity.setHeadTable(payinfo);
		LoadTask backlogthread = new LoadTask(activity, listener, url);
		backlogthread.setMessage("正在查询,请稍候...");
		backlogthread.execute(infos);
	}

	static void queryRecentRecords(ServiceappActivity activity) {
		// Asks transaction 2202100 for the first page of 5 rows, with the reply going to
		// DeliAddressHandler2. Keys are added after setHeadTable. The page key here is BODY/PAGNO,
		// while queryAllRecords sends BODY/PAGENO.
		DeliAddressHandler2 listener = new DeliAddressHandler2(activity);
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2202100.dor";
		Hashtable<String, String> infos = activity.setHeadTable(new Hashtable<String, String>());
		infos.put("HEAD/MBLNO", activity.config.getMobileNo());
		infos.put("HEAD/TXNCD", "2202100");
		infos.put("HEAD/SESSIONID", activity.config.getSessionId());
		infos.put("BODY/PAGNO", "1");
		infos.put("BODY/PAGNUM", "5");
		LoadTask backlogthread = new LoadTask(activity, listener, url);
		backlogthread.setMessage("正在查询,请稍候...");
		backlogthread.execute(infos);
	}

	// 抽屉位于标题栏下方时的布局
	static void showTitleBarLayout(ServiceappActivity activity) {
		System.out.println("######  timedrawerflag = " + activity.timeDrawerFlag + "  #######");
		// Nothing changes until timeDrawerFlag is set. Then the bottom bar hides and the drawer
		// sits below the title bar, pulled up 12 px for widths under 320 and 15 px otherwise, for
		// example 50 + 40 − 15 = 75.
		if (activity.timeDrawerFlag) {
			activity.bottomLayout.setVisibility(View.GONE);
			activity.titleBarLayout.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (activity.config.getScreenWidth() < 320) {
				params.setMargins(0, activity.titleLayout.getHeight() + activity.titleBarLayout.getHeight() - 12, 0, 55);
			} else {
				params.setMargins(0, activity.titleLayout.getHeight() + activity.titleBarLayout.getHeight() - 15, 0, 55);
			}
			activity.drawer.setLayoutParams(params);
		}
	}

	// 抽屉在底栏上方时的布局，底部留白随屏幕宽度变化
	static void showBottomBarLayout(ServiceappActivity activity) {
		// Acts only when timeDrawerFlag is set. Bottom margin by width: under 320 → 40, 320–479 →
		// 55, 480–539 → 78, 540 and up → 108. The top is trimmed by 3, 5, 8 and 8 px in the same
		// order. It shows the bottom bar and hides the title bar, the reverse of
		// showTitleBarLayout.
		if (activity.timeDrawerFlag) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (activity.config.getScreenWidth() >= 480 && activity.config.getScreenWidth() < 540) {
				params.setMargins(0, activity.titleLayout.getHeight() - 8, 0, 78);
			} else if (activity.config.getScreenWidth() >= 540) {
				params.setMargins(0, activity.titleLayout.getHeight() - 8, 0, 108);
			} else if (activity.config.getScreenWidth() < 320) {
				params.setMargins(0, activity.titleLayout.getHeight() - 3, 0, 40);
			} else {
				params.setMargins(0, activity.titleLayout.getHeight() - 5, 0, 55);
			}
			activity.drawer.setLayoutParams(params);
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.titleBarLayout.setVisibility(View.GONE);
		}
	}

}
