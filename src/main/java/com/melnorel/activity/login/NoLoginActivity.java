/*
 * Serves as the home screen for a user who is not logged in. onCreate gives each tile layout a
 * listener holding this activity and an action string, and handleMenuAction, openLoginPage and
 * dispatchAfterLogin compare against those same strings. Some actions open screens directly. The
 * rest try an automatic login with credentials kept in the first row of the
 * TopSpeedPaymentDbHelper table, or else start LoginActivity with extras that depend on the tile.
 * After login, dispatchAfterLogin turns the action string into a single-sign-on query, an address
 * or balance request, or MainActivity, while the update helpers share progressDialog, progressBar,
 * percentageText, scheduleText and recevie with UpdateReceiver.
 */
package com.melnorel.activity.login;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.push.PushMessageInfoActivity;
import com.melnorel.activity.serviceapp.ChargeElectricityActivity;
import com.melnorel.activity.serviceapp.ChargeTalkAc;
import com.melnorel.activity.serviceapp.ChargeTelevisionActivity;
import com.melnorel.activity.serviceapp.ChargeWaterActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.melnorel.widget.CustomDialog;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.FileDownloader;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.StorageFiles;
import com.talrolor.pay.util.TransactionInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class NoLoginActivity extends BaseActivity {
	AlertDialog exitDialog;
	UpdateReceiver recevie;
	/**
	 * Assigned in onCreate to the newest instance, giving static access to the current activity.
	 */
	public static NoLoginActivity instance = null;
	LinearLayout waterChargeLayout; // 缴水费布局
	LinearLayout skLayout;
	LinearLayout cpgmLayout;
	LinearLayout topSpeedLayout; //极速付布局

	LinearLayout jrqfLayout;
	LinearLayout jtxfLayout;

	LinearLayout wlgw;// 网络购物
	
	
	StorageFiles updateHelper = null;
	// 特定加载框（更新是用）
	AlertDialog progressDialog;
	/**
	 * Created by showUpdateProgressDialog and written by UpdateReceiver.onReceive; null until that
	 * dialog has been shown.
	 */
	ProgressBar progressBar;
	TextView percentageText;
	TextView scheduleText;
	// 顶部button区域
	private Button registerButton;
	private Button loginButton;

	ApplicationConfig appConfig;
	String isBind;
	String barPay;
	private String version = "";
	public static SharedPreferences guidePrefs;
	/**
	 * Read from guidePrefs in onCreate, defaulting to "1" when the key has not been saved.
	 */
	private String guideFlagVersion;
	
	/**
	 * handleMenuAction reads only the first row: when its price is 1, its order name is used as
	 * the mobile number and its order description as the password for automatic login.
	 */
	TopSpeedPaymentDbHelper menuDataManager;
	String titleId;

	LinearLayout electricityLayout;
	LinearLayout fkLayout;

	LinearLayout electricCouponLayout;
	LinearLayout accountRechargeLayout; // 账户充值布局
	LinearLayout addressLayout; // 我的收货地址按钮
	/**
	 * continueAction exits the client only when this equals "2"; any other value, including null,
	 * goes on to handleMenuAction.
	 */
	String loginType;
	LinearLayout televisionLayout; //电视充值
	LinearLayout talkChargeLayout; //话费充值
	
	/**
	 * Filled from the stored menu row just before an automatic login request; empty until then.
	 */
	String mobileNumber = "";
	String loginPassword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		setContentView(R.layout.no_login);
		appConfig = (ApplicationConfig) getApplication();
		// Automatic login is switched off each time this screen is created, and the activity is
		// added to appConfig.pendingList.
		appConfig.setAutoLogin(false);
		appConfig.pendingList.add(this);
		instance = this;

		// Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
		guidePrefs = getSharedPreferences("guideFrist", 0);
		guideFlagVersion = guidePrefs.getString("guideFristFlagByVersion", "1");

		// readVersionName also passes its result to appConfig.setVersion, so the null check below
		// runs after that write.
		version = readVersionName(this);

		menuDataManager = new TopSpeedPaymentDbHelper(this);
		// When the config returns no version, the screen is not built and the app restarts from
		// StartActivity.
		if (appConfig.getVersion() != null) {
			try {
				// Resets the account number, flag and balance in appConfig to null before the
				// logged-out screen is built.
				appConfig.setMobileNo(null);
				appConfig.setRelFlag(null);
				appConfig.setDrawTotalBalance(null);
				// 得到顶部按钮资源
				loginButton = (Button) findViewById(R.id.login);
				registerButton = (Button) findViewById(R.id.register);
				cpgmLayout = (LinearLayout) findViewById(R.id.cpgm);
				// The string given to each listener must match the literals compared in
				// handleMenuAction, openLoginPage and dispatchAfterLogin, so renaming one here
				// means renaming it there as well.
				cpgmLayout.setOnClickListener(new NoLoginActionClickListener(
						this, "cpgm"));

				waterChargeLayout = (LinearLayout) findViewById(R.id.jsflayout);
				waterChargeLayout.setOnClickListener(new NoLoginActionClickListener(this, "jsflayout"));// 缴水费
				
				// 话费充值
				talkChargeLayout = (LinearLayout) findViewById(R.id.jhflayout);
				talkChargeLayout.setOnClickListener(new NoLoginActionClickListener(this, "jhflayout"));
				skLayout = (LinearLayout) findViewById(R.id.skLayout);
				skLayout.setOnClickListener(new NoLoginActionClickListener(this,
						"sklayout"));

				fkLayout = (LinearLayout) findViewById(R.id.fkLayout);
				fkLayout.setOnClickListener(new NoLoginActionClickListener(this,
						"fklayout"));

				accountRechargeLayout = (LinearLayout) findViewById(R.id.cz);
				// 设置监听器
				accountRechargeLayout.setOnClickListener(new NoLoginActionClickListener(this,"czLayout"));
				electricCouponLayout = (LinearLayout) findViewById(R.id.dzq);
				electricCouponLayout.setOnClickListener(new NoLoginActionClickListener(this, "dzqLayout"));
				electricityLayout = (LinearLayout) findViewById(R.id.jdf);// 缴电费
				electricityLayout.setOnClickListener(new NoLoginActionClickListener(this, "jdflayout"));
				jrqfLayout = (LinearLayout) findViewById(R.id.jrqf);
				jrqfLayout.setOnClickListener(new NoLoginActionClickListener(
						this, "jrqflayout"));
				jtxfLayout = (LinearLayout) findViewById(R.id.jtxf);
				jtxfLayout.setOnClickListener(new NoLoginActionClickListener(
						this, "jtxflayout"));
				wlgw = (LinearLayout) findViewById(R.id.wlgw);// 网络购物
				wlgw.setOnClickListener(new NoLoginActionClickListener(this,
						"wlgw"));
				addressLayout = (LinearLayout) findViewById(R.id.shdz); // 添加我的收货地址按钮
				// 添加监听器
				addressLayout.setOnClickListener(new NoLoginActionClickListener(this, "shdz"));
				televisionLayout = (LinearLayout) findViewById(R.id.chargeTelevision);
				televisionLayout.setOnClickListener(new NoLoginActionClickListener(this, "chargeTelevision"));
				
				// 极速付
				topSpeedLayout = (LinearLayout) findViewById(R.id.topSpeedLayout);
				topSpeedLayout.setOnClickListener(new NoLoginActionClickListener(this, "topSpeedLayout"));
				
				
				// 添加顶部按钮监听器
				loginButton.setOnClickListener(new LoginButtonListener(this));
				// The two top buttons get their own listener classes rather than an action string.
				registerButton.setOnClickListener(new RegisterButtonListener(this));

				// The push screen is opened only after all listeners are attached; this activity
				// then finishes.
				if (appConfig.isNeedRefresh()) {
					// 跳转推送消息界面
					Intent intent = new Intent();
					intent.setClass(NoLoginActivity.this,
							PushMessageInfoActivity.class);
					startActivity(intent);
					NoLoginActivity.this.finish();
				}
			} catch (Exception e) {
				/***********************************************************************************
				 * 程序异常退出时，重新杀死当前队里中所有的活动实例并new一个启动页实例出来
				 ************************************************************************************/
				Intent intent = new Intent();
				// Any exception while binding views leads to the same restart as a missing
				// version: this activity finishes, finishAppActivity runs, and only then does
				// StartActivity start.
				intent.setClass(this, StartActivity.class);
				finish();
				finishAppActivity();
				startActivity(intent);
			}
		} else {
			/***********************************************************************************
			 * 程序异常退出时，重新杀死当前队里中所有的活动实例并new一个启动页实例出来
			 ************************************************************************************/
			Intent intent = new Intent();
			intent.setClass(this, StartActivity.class);
			finish();
			finishAppActivity();
			startActivity(intent);
		}
	}

	/**
	 * Looks up this package's own versionName; on NameNotFoundException the result stays empty,
	 * and that empty value is still stored through appConfig.setVersion.
	 */
	private String readVersionName(Context context) { // 获取版本号
		String versionName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					"com.melnorel", 0);
			versionName = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		appConfig.setVersion(versionName);
		return versionName;
	}

	/**
	 * 显示提示框
	 * */
	static void showTipDialog(NoLoginActivity activity, String message, int type) {
		// Builds a modal tip that an outside tap cannot dismiss; Back key presses go to
		// NoLoginBackKeyListener.
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setOnKeyListener(new NoLoginBackKeyListener(activity));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("温馨提示");
		dialog.setIcon(R.drawable.tooltip_beep_on_error);
		dialog.setMessage(message);
		// The OK listener is given both the dialog and the type value passed in.
		dialog.setButton("确 定", new ChangePasswordDialogListener(activity, dialog, type));
		dialog.show();
	}

	/**
	 * 客户端初始化请求
	 * */
	static void requestInit(NoLoginActivity activity, String version, String userAgent, String action) {
		// UpdateCheckHandler2 receives the response together with the action string that caused
		// the request.
		UpdateCheckHandler2 handler = new UpdateCheckHandler2(activity, action);
		// The same code appears in the URL path and as HEAD/TXNCD below.
		String url = activity.appConfig.getServerUrl() + "/CCLIMCA2/2100000.dor";
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("BODY/IMEI", activity.appConfig.getImei());
		params.put("BODY/PLAT", "3");
		params.put("BODY/UA", userAgent);
		params.put("BODY/SOURCE", activity.appConfig.getSource());
		params.put("HEAD/MCID", activity.appConfig.getMcId());
		params.put("HEAD/PLUGINVER", "cyber");
		params.put("HEAD/DEVID", "YOUR_DEVID");
		params.put("HEAD/VERSION", version);
		params.put("HEAD/NETTYPE", activity.appConfig.getNetType());
		params.put("HEAD/DEVICEID", activity.appConfig.getClientDeviceId());
		params.put("HEAD/TXNCD", "2100000");
		LoadTask task = new LoadTask(activity, handler, url);
		task.setMessage("正在初始化，请稍候...");
		task.execute(params);
	}

	/**
	 * 提示是否更新，没有SD卡时提示插入SD卡
	 * */
	static void showUpdateDialog(NoLoginActivity activity, String message, String confirmText,
			String cancelText, boolean background, String action) {
		// Checks whether external storage is mounted; when it is not, an insert-SD-card prompt is
		// shown instead, whose confirm goes to RetryActionListener and whose skip goes to
		// RetryLoginListener, both carrying the action.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setIcon(R.drawable.tooltip_beep_on_error);
			// Both buttons carry the background and action values, so the chosen path knows how
			// the update was requested.
			dialog.setButton(confirmText, new StartUpdateListener(activity, dialog, background, action));
			dialog.setButton2(cancelText, new ConfirmOrExitListener(activity, dialog, background, action));
			dialog.setOnKeyListener(new NoLoginDialogBackKeyListener(activity));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage(message);
			dialog.setTitle("是否更新");
			dialog.show();
		} else {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setIcon(R.drawable.tooltip_beep_on_error);
			dialog.setButton("确 定", new RetryActionListener(activity, dialog, action));
			dialog.setButton2("跳 过", new RetryLoginListener(activity, dialog, action));
			dialog.setOnKeyListener(new NoLoginKeyListener(activity));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("检测到SD卡不存在，请插入SD卡后再进行更新");
			dialog.setTitle("温馨提示");
			dialog.show();
		}
	}

	/**
	 * 显示更新进度框
	 * */
	static void showUpdateProgressDialog(NoLoginActivity activity, boolean background, String action) {
		// Assigns the shared progress fields that UpdateReceiver writes into, so this must run
		// before any progress broadcast arrives or onReceive dereferences null views.
		activity.progressDialog = new AlertDialog.Builder(activity).create();
		View view = activity.getLayoutInflater().inflate(R.layout.update_progress_dialog, null);
		activity.progressBar = (ProgressBar) view.findViewById(R.id.updateProgress);
		activity.percentageText = (TextView) view.findViewById(R.id.percentage);
		activity.scheduleText = (TextView) view.findViewById(R.id.nowSchedule);
		activity.progressDialog.setView(view);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setOnKeyListener(new NoLoginMenuBackKeyListener(activity));
		// Only when background is true does the dialog get the 后台运行 button, wired to
		// ReceiverCloseListener.
		if (background) {
			activity.progressDialog.setButton("后台运行", new ReceiverCloseListener(activity, action));
		}
		activity.progressDialog.show();
	}

	/**
	 * 在数组开头插入一项
	 * */
	static String[] prependItem(String[] items, String first) {
		// Copies into an array one element longer, with first at index 0; for example {"a","b"}
		// with "x" gives {"x","a","b"}, and an empty array gives {"x"}.
		String[] result = new String[items.length + 1];
		result[0] = first;
		for (int i = 1; i <= items.length; i++) {
			result[i] = items[i - 1];
		}
		return result;
	}

	/**
	 * 下载生活缴费配置文件
	 * */
	static void downloadJiaofeiConfig() {
		// Reads the static ApplicationConfig.serverUrl, so no activity instance is needed; the
		// file name passed is jiaofei_2.xml, under "cmpay".
		new FileDownloader().downloadFile(ApplicationConfig.serverUrl + "/ccaweb/jiaofei_2.xml", "cmpay", "jiaofei_2.xml");
	}

	/**
	 * 打开登录界面
	 * */
	private void openLoginPage(String action) {
		// Every matched branch starts LoginActivity, with extras that differ by action; sklayout,
		// fklayout, qrCodeGatheringLayout and dzqLayout also set the PIN flag first. An action
		// that matches none of the branches starts nothing.
		if (action.equals("sklayout")) {
			appConfig.setPinSet(true);
			Intent intent = new Intent();
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		} else if (action.equals("fklayout")) {
			appConfig.setPinSet(true);
			Intent intent = new Intent();
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		} else if (action.equals("qrCodePaymentLayout")) {
			Intent intent = new Intent();
			// The extra key here is "qrcodePayment", which is the spelling dispatchAfterLogin
			// checks, not the action name qrCodePaymentLayout.
			intent.putExtra("qrcodePayment", "yes");
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		} else if (action.equals("qrCodeGatheringLayout")) {
			appConfig.setPinSet(true);
			Intent intent = new Intent();
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		} else if (action.equals("qb_rechargeLayout")) {
			Intent intent = new Intent();
			intent.putExtra("qb_rechargeLayout", "yes");
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		} else if (action.equals("dzqLayout")) {
			appConfig.setPinSet(true);
			Intent intent = new Intent();
			intent.putExtra("elec", "yes");
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		} else if (action.equals("cpgm")) {
			Intent intent = new Intent();
			// cpgm, yxdk and chargeinsureLayout pass sso_type 1, 4 and 5, the same SSOEND values
			// dispatchAfterLogin later sends for them.
			intent.putExtra("sso_type", "1");
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);

		} else if (action.equals("yxdk")) {
			Intent intent = new Intent();
			intent.putExtra("sso_type", "4");
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		} else if (action.equals("chargeinsureLayout")) {
			Intent intent = new Intent();
			intent.putExtra("sso_type", "5");
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		}

		else if (action.equals("shdz")) {
			Intent intent = new Intent();
			intent.putExtra("shdz", "yes");
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		} else if (action.equals("czLayout")) {
			Intent intent = new Intent();
			intent.putExtra("accountRecharge", "yes");
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		} else if (action.equals("login")) {
			Intent intent = new Intent();
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		}
		else if(action.equals("topSpeedLayout")){
			Intent intent = new Intent();
			intent.putExtra("topSpeedLayout", "yes");
			intent.setClass(NoLoginActivity.this, LoginActivity.class);
			startActivity(intent);
		}
		else {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			if (action.equals("jrqflayout")) {
				// These entries share sso_type 2 and differ only by SUB, mirroring
				// querySsoEnd("2", "3") and querySsoEnd("2", "4") in dispatchAfterLogin.
				intent.putExtra("sso_type", "2");
				intent.putExtra("SUB", "3");
				intent.setClass(NoLoginActivity.this, LoginActivity.class);
				startActivity(intent);
			} else if (action.equals("jtxflayout")) {
				intent.putExtra("sso_type", "2");
				intent.putExtra("SUB", "4");
				intent.setClass(NoLoginActivity.this, LoginActivity.class);
				startActivity(intent);
			} else if (action.equals("jgrflayout")) {
				intent.putExtra("sso_type", "2");
				intent.setClass(NoLoginActivity.this, LoginActivity.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * 登录后根据点击的功能继续处理
	 * */
	static void dispatchAfterLogin(NoLoginActivity activity, String action) {
		// Clears the refresh flag first, so a later onCreate does not forward to the push message
		// screen.
		activity.appConfig.setNeedRefresh(false);
		// SSO actions map to querySsoEnd with the end and SUB values that openLoginPage sent as
		// extras; for example, jrqflayout sends SSOEND 2 with SUB 3, and jgrflayout sends SSOEND 2
		// with no SUB.
		if (action.equals("jrqflayout")) {
			activity.querySsoEnd("2", "3");
		} else if (action.equals("jtxflayout")) {
			activity.querySsoEnd("2", "4");
		} else if (action.equals("jgrflayout")) {
			activity.querySsoEnd("2", null);
		} else if (action.equals("yxdk")) {
			activity.querySsoEnd("4", null);
		} else if (action.equals("cpgm")) {
			activity.querySsoEnd("1", null);
		} else if (action.equals("chargeinsureLayout")) {
			activity.querySsoEnd("5", null);
		} else if (!action.equals("dzqLayout") && !action.equals("qrcodePayment")
				&& !action.equals("qb_rechargeLayout")
				&& !action.equals("topSpeedLayout") && !action.equals("pushMessageFlag")) {
			if (action.equals("shdz")) {
				NoLoginHandler handler = new NoLoginHandler(activity, (byte) 0);
				String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2202100.dor";
				Hashtable<String, String> params = activity.setHeadTable(new Hashtable<String, String>());
				params.put("HEAD/MBLNO", activity.appConfig.getMobileNo());
				params.put("HEAD/TXNCD", "2202100");
				params.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
				// Asks for the first page, with five entries per page.
				params.put("BODY/PAGNO", "1");
				params.put("BODY/PAGNUM", "5");
				LoadTask task = new LoadTask(activity, handler, url);
				task.setMessage("正在查询,请稍候...");
				task.execute(params);
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		} else {
			// LoginBalanceHandler2 receives the action string along with the balance response.
			LoginBalanceHandler2 handler = new LoginBalanceHandler2(activity, action);
			String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2202330.dor";
			Hashtable<String, String> params = new Hashtable<String, String>();
			params.put("BODY/MBLNO", activity.appConfig.getMobileNo());
			params.put("HEAD/TXNCD", "2202330");
			params.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
			params = activity.setHeadTable(params);
			LoadTask task = new LoadTask(activity, handler, url);
			task.setMessage("正在获取账户信息,请稍候...");
			task.execute(params);
		}
	}

	/**
	 * 登录类型为"2"时退出客户端，否则继续处理点击的功能
	 * */
	static void continueAction(NoLoginActivity activity, String action) {
		// Putting the constant first keeps a null loginType from throwing and sends it to
		// handleMenuAction.
		if ("2".equals(activity.loginType)) {
			activity.exitClient();
		} else {
			activity.handleMenuAction(action);
		}
	}

	/**
	 * 判断更新服务是否正在运行
	 * */
	static boolean isUpdateServiceRunning(NoLoginActivity activity) {
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE lifts the limit on how many running services are returned; matching is
		// by the fully qualified class name.
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.talrolor.pay.service.UpdateService".equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 查询消息列表
	 * */
	static void queryMessageList(NoLoginActivity activity) {
		ElectronicAccountHandler handler = new ElectronicAccountHandler(activity);
		String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2202510.dor";
		Hashtable<String, String> params = new Hashtable<String, String>();
		// Sends the next serial number and stores it back, so successive calls count upward; for
		// example, a stored 4 sends "5" and leaves 5.
		params.put("BODY/SERLNO", String.valueOf(activity.appConfig.getSerialNo() + 1));
		activity.appConfig.setSerialNo(activity.appConfig.getSerialNo() + 1);
		params.put("HEAD/MBLNO", activity.appConfig.getMobileNo());
		params.put("HEAD/TXNCD", "2202510");
		params.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		params.put("BODY/PAGENO", String.valueOf(1));
		// Page 1 with a page size of 999 requests the list in one call.
		params.put("BODY/PAGNUM", String.valueOf(999));
		params = activity.setHeadTable(params);
		LoadTask task = new LoadTask(activity, handler, url);
		task.setMessage("正在查询,请稍候...");
		task.execute(params);
	}

	/**
	 * 注册更新进度广播接收者
	 * */
	static void registerUpdateReceiver(NoLoginActivity activity) {
		// The receiver is kept in recevie so UpdateReceiver can unregister this same instance when
		// progress reaches the end.
		activity.recevie = new UpdateReceiver(activity);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talrolor.pay.service.updateService");
		activity.registerReceiver(activity.recevie, filter);
	}

	/**
	 * Six action strings open a screen or a dialog without any account check. Every other action
	 * first tries automatic login with stored credentials, and otherwise goes through
	 * openLoginPage.
	 */
	public final void handleMenuAction(String action) {
		if (action.equals("jdflayout")) { // 缴电费
			Intent intent = new Intent();
			intent.setClass(this, ChargeElectricityActivity.class);
			startActivity(intent);
		} 
		else if(action.equals("jhflayout")){
			Intent intent = new Intent();
			intent.setClass(this, ChargeTalkAc.class);
			startActivity(intent);
		}
		else if (action.equals("jsflayout")) { // 缴水费
			Intent intent = new Intent();
			intent.setClass(this, ChargeWaterActivity.class);
			startActivity(intent);
		} 
		else if (action.equals("chargeTelevision")) { // 电视充值
			Intent intent = new Intent();
			intent.setClass(this, ChargeTelevisionActivity.class);
			startActivity(intent);
		} 
		else if (action.equals("wlgw")) {
			// 打开已经定义好的提示框对象
			CustomDialog dlg = new CustomDialog(this, R.layout.custom_dialog1);
			dlg.setMessage("登录手机支付客户端，将自动登录所有的手机支付合作商户，轻松、便捷地完成购物。");
			dlg.setTitle("温馨提示");
			dlg.setIcon(R.drawable.tooltip_beep_on_error);
			dlg.show();
		} else if (action.equals("register")) {
			// 去注册
			Intent intent = new Intent();
			intent.setClass(NoLoginActivity.this, RegisterActivity.class);
			startActivity(intent);
		}
		else {
			/************************************************************************
			 * 去菜单数据表里面查询是否已保存用户信息
			 *************************************************************************/
			List<TransactionInfo> infoArray = new ArrayList<TransactionInfo>();
			// An empty table, or a first row whose price is not 1, leads to openLoginPage with the
			// same action.
			infoArray = menuDataManager.queryAll();
			if (infoArray.size() > 0) {
				TransactionInfo orderInfo = infoArray.get(0);
				if (1 == orderInfo.getPrice()) {
					mobileNumber = orderInfo.getOrderName();
					loginPassword = orderInfo.getOrderDesc();

					String num = mobileNumber;
					String psw = loginPassword;
					/** 开始自动登录 */
					appConfig.setFaceVerified(false);
					LoginResultHandler2 lhandle = new LoginResultHandler2(this,
							action);
					String url = appConfig.getServerUrl()
							+ "/CCLIMCA4/2201190.dor";

					Hashtable<String, String> params = new Hashtable<String, String>();
					params.put("HEAD/TXNCD", "2201190");
					// Sends the next serial number but, unlike queryMessageList, does not store
					// the increment back.
					params.put("BODY/SERLNO", String.valueOf(1 + appConfig
							.getSerialNo()));
					params.put("BODY/MBLNO", num);
					params.put("BODY/IMEI", appConfig.getImei());
					// The stored password is passed through PayUtil.rsaEncryptToHex with
					// appConfig's encrypt key before sending.
					params.put("BODY/SVRPSW", PayUtil.rsaEncryptToHex(
							appConfig.getEncryptKey(), psw));

					params = setHeadTable(params);

					// LoginResultHandler2 holds the original action string, so the response is
					// tied to the tile that was tapped.
					LoadTask task = new LoadTask(true, this, lhandle, url);
					task.setMessage("正在自动登录,请稍候...");
					task.execute(params);
				} else {
					openLoginPage(action);
				}
			} else {
				openLoginPage(action);
			}
		}
	}

	/**
	 * 注册push
	 */
	public final void registerPush() {
		// 注册
		NoLoginEmptyHandler th = new NoLoginEmptyHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201195.dor";
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("HEAD/TXNCD", "2201195");
		// Hashtable throws on null values, so the session id is added only when one exists.
		if (appConfig.getSessionId() != null) {
			params.put("HEAD/SESSIONID", appConfig.getSessionId());
		}
		// 推送标识id
		params.put("BODY/PUSHUSERID", appConfig.getPushUserId());
		// OTHERID carries the current serial number without incrementing it.
		params.put("BODY/OTHERID", String.valueOf(appConfig.getSerialNo()));
		params = setHeadTable(params);
		LoadTask task = new LoadTask(this, th, url, true);
		task.execute(params);
	}

	/**
	 * 单点登录查询
	 * */
	final void querySsoEnd(String end, String sub) {
		// NoLoginSsoHandler is created with the end value for this query.
		NoLoginSsoHandler sh = new NoLoginSsoHandler(NoLoginActivity.this,
				end);
		this.appConfig = (ApplicationConfig) this.getApplication();
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201180.dor";

		Hashtable<String, String> msg = new Hashtable<String, String>();
		// Head fields are filled first; the puts below replace any key of the same name, because
		// Hashtable.put overwrites.
		msg = setHeadTable(msg);
		msg.put("BODY/SSOEND", end);
		// sub is added only when given, because Hashtable refuses nulls; jgrflayout, yxdk, cpgm
		// and chargeinsureLayout call with null.
		if (sub != null) {
			msg.put("BODY/SUB", sub);
		}
		msg.put("HEAD/MBLNO", appConfig.getMobileNo());
		msg.put("HEAD/TXNCD", "2201180");
		msg.put("HEAD/SESSIONID", appConfig.getSessionId());

		LoadTask task = new LoadTask(NoLoginActivity.this, sh, url);
		task.setMessage("正在查询,请稍候...");
		task.execute(msg);
	}

	@Override
	/** 添加menu按钮 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 to 3 are the cases switched on in onOptionsItemSelected, so the two must
		// change together.
		menu.add(0, 0, 0, "检查更新").setIcon(R.drawable.menu_update);
		menu.add(0, 1, 0, "帮助").setIcon(R.drawable.menu_help);
		menu.add(0, 2, 0, "关于").setIcon(R.drawable.menu_about);
		menu.add(0, 3, 0, "退出").setIcon(R.drawable.menu_return);

		return true;
	}

	/**
	 * 捕获返回键按钮的操作 点击返回时，推出系统
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press (repeat count 0) opens the exit confirmation and consumes the
		// event; held-down repeats and other keys return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			exitDialog = new AlertDialog.Builder(this).create();
			exitDialog.setIcon(R.drawable.tooltip_beep_on_error);
			exitDialog.setButton("确 定", new ExitAppListener(this));
			exitDialog.setButton2("取 消", new DismissListener(this));
			exitDialog.setMessage("您确定要退出手机支付？");
			exitDialog.setTitle("温馨提示");
			exitDialog.show();// 对话框
			return true;
		}

		return false;
	}

	@Override
	/** menu展示列表的回调方法 */
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		// Unknown ids fall to default but still return true, reporting the item as handled.
		switch (item.getItemId()) {
		case 0:
			// 检车更新
			checkUpdate();
			break;
		case 1:
			intent = new Intent();
			intent.setClass(NoLoginActivity.this, HelpActivity.class);
			startActivity(intent);
			break;
		case 2:
			intent = new Intent();
			intent.setClass(NoLoginActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
		case 3:
			// 调用父类方法
			menuExit(this);
			break;
		default:
			break;
		}
		return true;
	}
}
