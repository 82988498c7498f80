/*
 * Runs the login screen: it fills the phone and password fields from stored accounts, sends the
 * login request, and after success routes on to other screens based on the extras of the launching
 * intent. Each network call builds a Hashtable of HEAD/ and BODY/ fields, often passes it through
 * setHeadTable, and hands it to a LoadTask together with a handler object that takes the reply.
 * Static helpers take the activity as an argument and read or write its package-visible fields.
 * The update flow shares state: showUpdateProgressDialog stores the dialog views, and the receiver
 * registered by registerUpdateReceiver later writes into them.
 */
package com.melnorel.activity.login;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.serviceapp.TopSpeedPaymentActivity;
import com.melnorel.activity.serviceapp.TopSpeedPaymentModifyMoneyActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.FileDownloader;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.StorageFiles;
import com.talrolor.pay.util.TransactionInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class LoginActivity extends BaseActivity implements PopupWindow.OnDismissListener {
	public static LoginActivity instance;
	private ScrollView loginScroll;
	private TextView rememberTitle;
	private Button loginButton, registerButton;
	CheckBox rememberCheck;
	CheckBox autoLoginCheck;

	/**
	 * Lowered while onCreate writes a stored account into the fields, and raised again before the
	 * text watcher is attached.
	 */
	boolean textWatcherEnabled = true;

	TopSpeedPaymentDbHelper accountStore;
	AutoCompleteTextView phoneInput;
	EditText passwordInput;
	/**
	 * Phone numbers of the stored accounts, in queryAll order; both account adapters are built on
	 * this one list.
	 */
	ArrayList phoneHistory = new ArrayList();
	List savedAccounts = new ArrayList();

	AccountListAdapter2 savedAccountAdapter;
	private AccountListAdapter phoneAdapter;

	private ImageButton accountSpinner;
	PopupWindow accountPopup;
	ListView accountListView;
	List accountList;
	/**
	 * True while the account popup is showing: markPopupShown sets it and onDismiss clears it.
	 */
	boolean popupDismissed;
	Handler mainHandler = new Handler();

	private Handler uiHandler = new Handler();

	private Handler timerHandler = new Handler();

	private boolean clearOnStart = true;

	boolean dropdownOpened;
	ApplicationConfig appConfig;
	String lastPhone = "";

	String loginType;
	String pendingTag;
	StorageFiles sessionStore;
	ApplicationConfig payHelper = null;

	@Override
	public void onDismiss() {
		popupDismissed = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		// Both the application-wide pending list and the static instance field now refer to this
		// activity, so other screens can reach it.
		ApplicationConfig.pendingList.add(this);
		instance = this;
		appConfig = (ApplicationConfig) this.getApplication();
		loginScroll = (ScrollView) findViewById(R.id.loginScorll);
		appConfig.setAutoLogin(false);
		accountStore = new TopSpeedPaymentDbHelper(instance);
		registerButton = (Button) findViewById(R.id.register_btn);
		phoneInput = (AutoCompleteTextView) findViewById(R.id.inputphonenumber);
		passwordInput = (EditText) findViewById(R.id.passwrod);
		accountSpinner = (ImageButton) findViewById(R.id.myspinner);
		rememberTitle = (TextView) findViewById(R.id.remebertitle);
		autoLoginCheck = (CheckBox) findViewById(R.id.autoLogin);
		rememberCheck = (CheckBox) findViewById(R.id.remeber);
		loginButton = (Button) findViewById(R.id.login_btn);
		// Only the first stored account fills the form: its order name is the phone, its
		// description the password, a positive stock ticks "remember" and a positive price ticks
		// auto login.
		TransactionInfo tpr;
		savedAccounts = accountStore.queryAll();
		if (savedAccounts.size() > 0) {
			tpr = new TransactionInfo();
			textWatcherEnabled = false;
			tpr = (TransactionInfo) savedAccounts.get(0);
			phoneInput.setText(tpr.getOrderName());
			passwordInput.setText(tpr.getOrderDesc());
			rememberCheck.setChecked(tpr.getStock() > 0);
			autoLoginCheck.setChecked(tpr.getPrice() > 0);
			for (TransactionInfo p : (List<TransactionInfo>) savedAccounts) {
				phoneHistory.add(p.getOrderName());
			}
		}

		textWatcherEnabled = true;
		phoneAdapter = new AccountListAdapter(instance, this, phoneHistory);
		savedAccountAdapter = new AccountListAdapter2(instance, this,
				phoneHistory);
		phoneInput.setAdapter(phoneAdapter);

		phoneInput.addTextChangedListener(new LoginAccountTextWatcher(this));
		phoneInput.setOnFocusChangeListener(new FocusGainListener(this));
		// Places the cursor after any prefilled phone number.
		phoneInput.setSelection(phoneInput.getText().toString().length());
		phoneInput.setOnItemClickListener(new AccountItemClickListener(this));
		accountSpinner.setOnClickListener(new DropDownToggleListener(this));
		rememberCheck.setOnCheckedChangeListener(new RememberPasswordCheckListener(this));
		autoLoginCheck.setOnCheckedChangeListener(new SavePasswordCheckListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new OpenRegisterListener(this));
		rememberTitle.setOnClickListener(new ResetPswClickListener(this));
	}

	String topSpeedModifyFlag;
	String topSpeedPaymentFlag;
	String ssoType;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first back press, with repeat count 0, is handled; all other keys return false,
		// which reports them unhandled.
		boolean isBackKeyPressed = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			isBackKeyPressed = true;

			String popup = getIntent().getStringExtra(
					"nologin_reset_pay_psw");
			// When opened for a pay-password reset without login, back just closes this screen;
			// otherwise any existing NoLoginActivity is finished and a new one is started before
			// this screen closes.
			if (popup != null) {
				this.finish();
			} else {
				Intent intent = new Intent();
				if (NoLoginActivity.instance != null) {
					NoLoginActivity.instance.finish();
				}
				intent.setClass(LoginActivity.this, NoLoginActivity.class);
				startActivity(intent);
				this.finish();
			}
		}
		return isBackKeyPressed;
	}

	/**
	 * Limits the phone input length; characters above U+0100 count as two.
	 */
	static void limitPhoneLength(LoginActivity activity) {
		String text = activity.phoneInput.getText().toString();
		int length = text.trim().length();
		// A trimmed length of exactly 15 is tested on the first 15 characters: if all 15 are wide
		// the filter caps input at 15, and a single narrow character (code up to U+0100) allows
		// 30. Example: 15 digits give a 30 limit.
		if (length == 15) {
			char[] chars = text.toCharArray();
			int index = 0;
			int allWide = 0;
			while (index < 15) {
				if (chars[index] <= '\u0100') {
					allWide = 0;
					break;
				}
				index++;
				allWide = 1;
			}
			if (allWide != 0) {
				activity.phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
				return;
			}
			activity.phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
			return;
		}
		// For more than 15 characters the weights are summed until they reach 30. If they do, the
		// filter freezes input at the current length; otherwise the cap stays at 30. Example: 16
		// wide characters reach 30 at the 15th, so the limit becomes 16. Under 15 characters the
		// filters are left as they are.
		if (length >= 15) {
			char[] chars = text.toCharArray();
			int index = 0;
			int weight = 0;
			int reachedLimit;
			while (true) {
				if (index >= length) {
					reachedLimit = 0;
					break;
				}
				if (chars[index] > '\u0100') {
					weight += 2;
				} else {
					weight++;
				}
				if (weight >= 30) {
					reachedLimit = 1;
					break;
				}
				index++;
			}
			if (reachedLimit != 0) {
				activity.phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
				return;
			}
			activity.phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
			return;
		}
	}

	static void markDropdownOpened(LoginActivity activity) {
		activity.dropdownOpened = true;
	}

	/**
	 * The popup's width is read from inputRelativeLayout at call time, so the layout must already
	 * be measured or getWidth returns 0. Height -2 is WRAP_CONTENT. The popup is focusable and
	 * closes on outside touches, and its dismissal calls onDismiss on this activity.
	 */
	static void initAccountPopup(LoginActivity activity) {
		activity.accountListView = new ListView(activity);
		activity.accountListView.setAdapter(activity.savedAccountAdapter);
		activity.accountListView.setOnItemClickListener(new LoginAccountItemClickListener(activity));
		activity.accountListView.setCacheColorHint(0);
		activity.accountListView.setDivider(activity.getResources().getDrawable(R.drawable.login_line2));
		int width = ((RelativeLayout) activity.findViewById(R.id.inputRelativeLayout)).getWidth();
		activity.accountPopup = new PopupWindow(activity.accountListView, width, -2, true);
		activity.accountPopup.setOutsideTouchable(true);
		activity.accountPopup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.text_item222));
		activity.accountPopup.setOnDismissListener(activity);
	}

	static void markPopupShown(LoginActivity activity) {
		activity.popupDismissed = true;
	}

	/**
	 * The receiver writes into updateProgress, percentage and nowSchedule, so
	 * showUpdateProgressDialog has to create those views before any broadcast arrives.
	 */
	static void registerUpdateReceiver(LoginActivity activity) {
		activity.updateReceiver = new LoginActivity$UpdateReceiver(activity);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talrolor.pay.service.updateService");
		activity.registerReceiver(activity.updateReceiver, filter);
	}

	/**
	 * Login type "2" ends the whole process through exitClient; every other value, null included,
	 * sends the login request.
	 */
	static void exitOrLogin(LoginActivity activity) {
		if ("2".equals(activity.loginType)) {
			activity.exitClient();
		} else {
			activity.login();
		}
	}

	/**
	 * The dialog ignores touches outside it, and its single button passes type on to
	 * LoginChangePswClickListener, which decides what happens next.
	 */
	static void showTipDialog(LoginActivity activity, String message, int type) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setOnKeyListener(new LoginDialogKeyListener(activity));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("温馨提示");
		dialog.setIcon(R.drawable.tooltip_beep_on_error);
		dialog.setMessage(message);
		dialog.setButton("确 定", new LoginChangePswClickListener(activity, dialog, type));
		dialog.show();
	}

	static void showUpdateDialog(LoginActivity activity, String message, String confirmText,
			String cancelText, boolean allowBackground) {
		// An update is only offered while external storage is mounted. Without it, a notice with
		// confirm and skip buttons appears instead.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setIcon(R.drawable.tooltip_beep_on_error);
			dialog.setButton(confirmText, new LoginUpdateClickListener(activity, dialog, allowBackground));
			dialog.setButton2(cancelText, new LoginExitClickListener(activity, dialog, allowBackground));
			dialog.setOnKeyListener(new LoginKeyListener(activity));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage(message);
			dialog.setTitle("是否更新");
			dialog.show();
		} else {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setIcon(R.drawable.tooltip_beep_on_error);
			dialog.setButton("确 定", new DialogDismissClickListener(activity, dialog));
			dialog.setButton2("跳 过", new LoginDismissClickListener(activity, dialog));
			dialog.setOnKeyListener(new SearchBackKeyDialogBlocker(activity));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("检测到SD卡不存在，请插入SD卡后再进行更新");
			dialog.setTitle("温馨提示");
			dialog.show();
		}
	}

	/**
	 * Stores param in ssoType so the reply handler can read it later. Fields are added after
	 * setHeadTable runs, and BODY/SUB is left out when business is null.
	 */
	final void querySso(String param,String business) {
		ssoType = param;
		LoginHandler2 handler2 = new LoginHandler2(this, (byte) 0);
		appConfig = (ApplicationConfig) this.getApplication();
		String baseUrl = appConfig.getServerUrl();
		String url = baseUrl + "/CCLIMCA4/2201180.dor";
		Hashtable<String, String> cfg = this.setHeadTable(new Hashtable<String, String>());
		cfg.put("BODY/SSOEND", param);
		if(business != null){
		cfg.put("BODY/SUB", business);}
		cfg.put("HEAD/MBLNO", appConfig.getMobileNo());
		cfg.put("HEAD/TXNCD", "2201180");
		cfg.put("HEAD/SESSIONID", appConfig.getSessionId());
		LoadTask task = new LoadTask(this, handler2, url);
		task.setMessage("正在查询,请稍候...");
		task.execute(cfg);
	}

	/**
	 * Returns a new array with the given item in front of the original items.
	 */
	static String[] prependItem(String[] items, String first) {
		// Example: items {"a","b"} with first "x" give {"x","a","b"}; an empty array gives {"x"}.
		String[] result = new String[items.length + 1];
		result[0] = first;
		for (int index = 1; index <= items.length; index++) {
			result[index] = items[index - 1];
		}
		return result;
	}

	static void downloadJiaofeiConfig() {
		// Uses the static ApplicationConfig.serverUrl rather than the instance getter the other
		// requests call.
		new FileDownloader().downloadFile(ApplicationConfig.serverUrl + "/ccaweb/jiaofei_2.xml", "cmpay", "jiaofei_2.xml");
	}

	/**
	 * Builds the dialog that the update receiver drives and keeps its views in fields. The back
	 * key is handled by SearchBackKeyDialogListener, and a background button is added only when
	 * allowBackground is true.
	 */
	static void showUpdateProgressDialog(LoginActivity activity, boolean allowBackground) {
		activity.updateDialog = new AlertDialog.Builder(activity).create();
		View view = activity.getLayoutInflater().inflate(R.layout.update_progress_dialog, null);
		activity.updateProgress = (ProgressBar) view.findViewById(R.id.updateProgress);
		activity.percentage = (TextView) view.findViewById(R.id.percentage);
		activity.nowSchedule = (TextView) view.findViewById(R.id.nowSchedule);
		activity.updateDialog.setView(view);
		activity.updateDialog.setCanceledOnTouchOutside(false);
		activity.updateDialog.setOnKeyListener(new SearchBackKeyDialogListener(activity));
		if (allowBackground) {
			activity.updateDialog.setButton("后台运行", new LogoutDialogClickListener(activity));
		}
		activity.updateDialog.show();
	}

	/**
	 * Clears the face-verified flag and then posts the login request with an empty session ID; the
	 * reply goes to the LoginResultHandler kept in loginCallback.
	 */
	final void login() {
		appConfig.setFaceVerified(false);
		loginCallback = new LoginResultHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201190.dor";
		Hashtable<String, String> initInfo = new Hashtable<String, String>();
		initInfo.put("HEAD/TXNCD", "2201190");
		initInfo.put("HEAD/SESSIONID", "");
		Hashtable<String, String> hashtable = setHeadTable(initInfo);
		// The request sends the serial number plus one, and the same incremented value is saved
		// back, so the next request moves on from it. Example: serial 7 sends "8" and stores 8.
		hashtable.put("BODY/SERLNO", String.valueOf(appConfig.getSerialNo() + 1));
		appConfig.setSerialNo(appConfig.getSerialNo() + 1);
		hashtable.put("BODY/MBLNO", phoneInput.getText().toString().trim());
		String randomStr = appConfig.getEncryptKey();
		String encPhone = appConfig.getImei();
		hashtable.put("BODY/IMEI", encPhone);
		String passwdStr = passwordInput.getText().toString().trim();
		// The trimmed password is RSA-encrypted with the application's encrypt key and sent as
		// hex; the plain password never goes into the table.
		String enPsw = PayUtil.rsaEncryptToHex(randomStr, passwdStr);
		hashtable.put("BODY/SVRPSW", enPsw);
		LoadTask task = new LoadTask(true, this, loginCallback, url);
		task.setMessage("正在登录，请稍候...");
		task.execute(hashtable);

	}

	private LoginResultHandler loginCallback;

	/**
	 * Clears the login-required flag and then picks one follow-up from the launching intent's
	 * extras, checked in this order: an SSO query, a pay-password reset check, then either a
	 * balance query (when any of six payment extras is present) or further routing. In every
	 * branch any open NoLoginActivity is finished at the end.
	 */
	static void onLoginSuccess(LoginActivity activity) {
		activity.appConfig.setLoginRequired(false);
		Intent intent = activity.getIntent();
		if (intent.getStringExtra("sso_type") != null) {
			String sub = intent.getStringExtra("SUB");
			// querySso itself leaves out BODY/SUB when the second argument is null.
			if (sub == null) {
				activity.querySso(intent.getStringExtra("sso_type"), null);
			} else {
				activity.querySso(intent.getStringExtra("sso_type"), sub);
			}
		} else if (intent.getStringExtra("nologin_reset_pay_psw") != null) {
			activity.checkResetPayPsw(activity, activity.phoneInput.getText().toString(), true, null);
		} else if (intent.getStringExtra("elec") == null && intent.getStringExtra("qrcodePayment") == null
				&& intent.getStringExtra("qb_rechargeLayout") == null && intent.getStringExtra("topSpeedLayout") == null
				&& intent.getStringExtra("pushMessageFlag") == null
				&& intent.getStringExtra("topSpeedShortcutContract") == null) {
			// None of the six payment extras is present here, so the remaining extras decide: an
			// address-list query for page 1 of 5, return to a top-speed payment screen, or the
			// main screen.
			if (intent.getStringExtra("shdz") != null) {
				LoginHandler handler = new LoginHandler(activity, (byte) 0);
				String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2202100.dor";
				Hashtable<String, String> hashtable = activity.setHeadTable(new Hashtable<String, String>());
				hashtable.put("HEAD/MBLNO", activity.appConfig.getMobileNo());
				hashtable.put("HEAD/TXNCD", "2202100");
				hashtable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
				hashtable.put("BODY/PAGNO", "1");
				hashtable.put("BODY/PAGNUM", "5");
				LoadTask task = new LoadTask(activity, handler, url);
				task.setMessage("正在查询,请稍候...");
				task.execute(hashtable);
			} else if (intent.getStringExtra("topSpeedCloseTopSpeedPayment") != null) {
				Intent next = new Intent();
				// The top-speed screen is only reopened when both flags are "1" and the phone
				// typed here matches the phone the intent carried; otherwise control falls back to
				// MainActivity.
				if (activity.topSpeedModifyFlag.equals("1") && activity.topSpeedPaymentFlag.equals("1")
						&& intent.getStringExtra("topSpeedPaymentPhone").equals(activity.phoneInput.getText().toString())) {
					if (TopSpeedPaymentActivity.instance != null) {
						TopSpeedPaymentActivity.instance.finish();
					}
					next.putExtra("topSpeedCloseTopSpeedPayment", "yes");
					next.setClass(activity, TopSpeedPaymentActivity.class);
				} else {
					next.setClass(activity, MainActivity.class);
				}
				activity.startActivity(next);
				activity.finish();
			} else if (intent.getStringExtra("TopSpeedPaymentModifyMoney") != null) {
				Intent next = new Intent();
				if (activity.topSpeedModifyFlag.equals("1") && activity.topSpeedPaymentFlag.equals("1")
						&& intent.getStringExtra("topSpeedPaymentPhone").equals(activity.phoneInput.getText().toString())) {
					if (TopSpeedPaymentActivity.instance != null) {
						TopSpeedPaymentActivity.instance.finish();
					}
					next.putExtra("TopSpeedPaymentModifyMoney", "yes");
					next.setClass(activity, TopSpeedPaymentModifyMoneyActivity.class);
				} else {
					next.setClass(activity, MainActivity.class);
				}
				activity.startActivity(next);
				activity.finish();
			} else {
				activity.finish();
				Intent next = new Intent();
				next.setClass(activity, MainActivity.class);
				activity.startActivity(next);
			}
		} else {
			// One of the payment extras is present, so any open top-speed payment screen is closed
			// and the account query runs; its reply goes to LoginBalanceHandler.
			if (TopSpeedPaymentActivity.instance != null) {
				TopSpeedPaymentActivity.instance.finish();
			}
			LoginBalanceHandler handler = new LoginBalanceHandler(activity, (byte) 0);
			String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2202330.dor";
			Hashtable<String, String> hashtable = new Hashtable<String, String>();
			hashtable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
			hashtable.put("HEAD/TXNCD", "2202330");
			hashtable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
			Hashtable<String, String> hashtable1 = activity.setHeadTable(hashtable);
			LoadTask task = new LoadTask(activity, handler, url);
			task.setMessage("正在获取账户信息,请稍候...");
			task.execute(hashtable1);
		}
		if (NoLoginActivity.instance != null) {
			NoLoginActivity.instance.finish();
		}
	}

	static void queryRecordList(LoginActivity activity) {
		ElectronicHandler handler = new ElectronicHandler(activity, (byte) 0);
		String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2202510.dor";
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		// Takes a new serial number the same way login does, and asks for page 1 with 999 rows per
		// page.
		hashtable.put("BODY/SERLNO", String.valueOf(activity.appConfig.getSerialNo() + 1));
		activity.appConfig.setSerialNo(activity.appConfig.getSerialNo() + 1);
		hashtable.put("HEAD/MBLNO", activity.appConfig.getMobileNo());
		hashtable.put("HEAD/TXNCD", "2202510");
		hashtable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		hashtable.put("BODY/PAGENO", String.valueOf(1));
		hashtable.put("BODY/PAGNUM", String.valueOf(999));
		Hashtable<String, String> hashtable1 = activity.setHeadTable(hashtable);
		LoadTask task = new LoadTask(activity, handler, url);
		task.setMessage("正在查询,请稍候...");
		task.execute(hashtable1);
	}

	/**
	 * Looks through the running services for the update service by class name; Integer.MAX_VALUE
	 * puts no limit on how many are listed.
	 */
	static boolean isUpdateServiceRunning(LoginActivity activity) {
		boolean running;
		for (ActivityManager.RunningServiceInfo info : ((ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
			if ("com.talrolor.pay.service.UpdateService".equals(info.service.getClassName())) {
				running = true;
				return running;
			}
		}
		running = false;
		return running;
	}

	/**
	 * The client-init request carries device and version fields but no phone number or session ID.
	 * The table goes to LoadTask as built, without setHeadTable.
	 */
	static void initClient(LoginActivity activity) {
		UpdateCheckHandler handler = new UpdateCheckHandler(activity, (byte) 0);
		String url = activity.appConfig.getServerUrl() + "/CCLIMCA2/2100000.dor";
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		hashtable.put("BODY/IMEI", activity.appConfig.getImei());
		hashtable.put("BODY/PLAT", "3");
		hashtable.put("BODY/UA", activity.appConfig.getUserAgent());
		hashtable.put("BODY/SOURCE", activity.appConfig.getSource());
		hashtable.put("HEAD/MCID", activity.appConfig.getMcid());
		hashtable.put("HEAD/PLUGINVER", "cyber");
		hashtable.put("HEAD/DEVID", "CAS00004");
		hashtable.put("HEAD/VERSION", activity.appConfig.getVersion());
		hashtable.put("HEAD/NETTYPE", activity.appConfig.getNetType());
		hashtable.put("HEAD/DEVICEID", activity.appConfig.getClientDeviceId());
		hashtable.put("HEAD/TXNCD", "2100000");
		LoadTask task = new LoadTask(activity, handler, url);
		task.setMessage("正在初始化，请稍候...");
		task.execute(hashtable);
	}

	/**
	 * Sends the push user ID with the current serial number as OTHERID, without incrementing it as
	 * login and queryRecordList do.
	 */
	public final void bindPush() {
		DefaultLoginHandler handler = new DefaultLoginHandler(this, (byte) 0);
		String baseUrl = appConfig.getServerUrl();
		String url = baseUrl + "/CCLIMCA4/2201195.dor";
		Hashtable<String, String> hashtable = new Hashtable<String, String>();

		hashtable.put("BODY/MBLNO", appConfig.getMobileNo());
		hashtable.put("HEAD/TXNCD", "2201195");
		hashtable.put("HEAD/SESSIONID", appConfig.getSessionId());
		hashtable.put("BODY/PUSHUSERID", appConfig.getPushUserId());
		hashtable.put("BODY/OTHERID", String.valueOf(appConfig.getSerialNo()));
		Hashtable<String, String> hashtable1 = setHeadTable(hashtable);
		LoadTask task = new LoadTask(this, handler, url, true);
		task.execute(hashtable1);
	}

	/**
	 * Clears the user agent and then kills this app's own process, so no code after this call
	 * runs.
	 */
	@Override
	public void exitClient() {
		appConfig.setUa("");
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Views of the update progress dialog: showUpdateProgressDialog sets them and
	 * LoginActivity$UpdateReceiver updates them.
	 */
	AlertDialog updateDialog;
	TextView percentage;
	TextView nowSchedule;
	ProgressBar updateProgress;
	LoginActivity$UpdateReceiver updateReceiver;
	AlertDialog tipDialog;

}
