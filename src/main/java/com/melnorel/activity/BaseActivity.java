/*
 * Base activity group for the client's screens, holding shared dialogs, request building and
 * update handling. Most requests put keys into a Hashtable and pass it through setHeadTable, which
 * adds the common header and advances the app's serial number. They then hand the table to a
 * LoadTask together with a handler that receives the answer. The app field is set in onCreate, and
 * these builders need it. The verification flow depends on the widget fields that
 * showDialogVerification fills, which initCodeView, getImageCode and elevalidateCode then use. The
 * update flow needs baseReceiverByService and baseShowDialog before progress broadcasts arrive,
 * because UpdateReceiver writes to the dialog's views and this receiver field.
 */
package com.melnorel.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.login.LoginActivity;
import com.melnorel.activity.login.StartActivity;
import com.melnorel.activity.serviceapp.ElecImageCodeIntentService;
import com.melnorel.activity.serviceapp.NFC_ServiceappActivity;
import com.melnorel.activity.serviceapp.ServiceappActivity;
import com.melnorel.activity.tradingrecord.RecordAdvancedSearchActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.GeneralCallback;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.FileDownloader;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.StorageFiles;
import com.talrolor.pay.util.XmlConfigParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class  BaseActivity extends ActivityGroup {

	// 上下文
	public Context context;

	/**
	 * Context of the screen that asked for verification or response handling. getImageCode casts
	 * it to Activity and starts the image-code service from it, so showDialogVerification or
	 * generalIntefaceMethod must set it first.
	 */
	Context mainContext;

	/**
	 * Each call to exit or menuExit replaces this field, so it holds only the most recent exit
	 * dialog.
	 */
	AlertDialog exitDlg = null;

	/**
	 * Set in onCreate and again in loginOff. Request builders such as setHeadTable and checkUpdate
	 * read it without a null check.
	 */
	public ApplicationConfig app = null;

	AlertDialog okDlg = null;

	String newverurl = null;

	/**
	 * baseFocusupdatesdcard compares this with "2".
	 */
	String existnew = null;

	private SharedPreferences userInfo;

	StorageFiles fileUtils = null;

	/**
	 * With no parent activity the process is ended at once through exitClient. Inside a group, the
	 * confirmation dialog is built on the parent's context, and touches outside it do not close
	 * it.
	 */
	public void exit() {

		if (getParent() == null) {
			exitDlg = new AlertDialog.Builder(this).create();
			exitDlg.setIcon(R.drawable.tooltip_beep_on_error);
			exitDlg.dismiss();
			exitClient();
		} else {
			exitDlg = new AlertDialog.Builder(getParent()).create();
			exitDlg.setIcon(R.drawable.tooltip_beep_on_error);
			exitDlg.setButton("\u786e \u5b9a",
					new ExitConfirmListener(this));

			exitDlg.setButton2("\u53d6 \u6d88",
					new ExitCancelListener(this));
			exitDlg.setOnKeyListener(new ExitDialogBackKeyListener(this));
			exitDlg.setCanceledOnTouchOutside(false);
			exitDlg.setMessage("\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u624b\u673a\u652f\u4ed8\uff1f");
			exitDlg.setTitle("\u6e29\u99a8\u63d0\u793a");
			exitDlg.show();
		}

	}

	/**
	 * Clears the stored UA before killing the current process. Code after killProcess should not
	 * be expected to run.
	 */
	public void exitClient() {
		app.setUa("");
		int pid = android.os.Process.myPid();
		/**
		 * 杀死进程方法
		 */
		android.os.Process.killProcess(pid);
	}

	/**
	 * Same confirmation as exit, but built on the caller's context and with no key listener, so
	 * any context can open it.
	 */
	public void menuExit(Context cxt) {

		exitDlg = new AlertDialog.Builder(cxt).create();
		exitDlg.setIcon(R.drawable.tooltip_beep_on_error);
		exitDlg
				.setButton("\u786e \u5b9a",
						new ExitDialogConfirmListener(this));

		exitDlg.setButton2("\u53d6 \u6d88",
				new ExitDialogCancelListener(this));
		exitDlg.setCanceledOnTouchOutside(false);
		exitDlg.setMessage("\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u624b\u673a\u652f\u4ed8\uff1f");
		exitDlg.setTitle("\u6e29\u99a8\u63d0\u793a");
		exitDlg.show();
	}

	/**
	 * Wires the symbols keyboard layout to a password field. Both the focus and the click listener
	 * receive the InputMethodManager and the keyboard view, and key actions go to
	 * NumberKeyboardListener with the field.
	 */
	public void getKeyBord(EditText password, KeyboardView keyboardview) {
		// 隐藏自带键盘
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		password.setOnFocusChangeListener(new KeyboardFocusListener(this,
				keyboardview, password, imm));
		password.setOnClickListener(new KeyboardClickListener(this, keyboardview,
				password, imm));

		keyboardview.setKeyboard(new Keyboard(this, R.xml.symbols));
		keyboardview.setEnabled(true);
		keyboardview.setPreviewEnabled(true);
		keyboardview.setOnKeyboardActionListener(new NumberKeyboardListener(this,
				password, keyboardview));

	}

	/**
	 * Keeps the inflated widgets in fields that the image handler and elevalidateCode read later.
	 * Each call overwrites them, so only the newest dialog's widgets can be reached.
	 */
	public void showDialogVerification(Context context) {
		mainContext = context;
		// context must be an Activity, or this cast throws ClassCastException.
		LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.verification_dialog, null);
		verificationCode = (EditText) view.findViewById(R.id.verificationCode);
		verificationCodeImage = (ImageView) view
				.findViewById(R.id.verificationCodeImage);
		loadProgressBarByDialog = (ProgressBar) view
				.findViewById(R.id.loadProgressBarByDialog);
		changeImage = (TextView) view.findViewById(R.id.changeImage);

		// Must follow the findViewById calls, because it hides the image, shows the progress bar
		// and requests a new image right away.
		initCodeView();

		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setOnKeyListener(new BackKeyIgnoreListener(this));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
		dialog.setIcon(R.drawable.tooltip_beep_on_error);
		dialog.setView(view);
		dialog.setButton("\u7ee7\u7eed",
				new ValidateCodeDialogListener(this, dialog));
		dialog.show();
	}

	/**
	 * Also stores context in the shared field and keeps the dialog in okDlg. Touches outside the
	 * dialog do not close it.
	 */
	public void doSessionOutTime(Context context) {
		this.context = context;
		okDlg = new AlertDialog.Builder(context).create();
		okDlg.setOnKeyListener(new BackKeyFilterListener(this));
		okDlg.setCanceledOnTouchOutside(false);
		okDlg.setTitle("\u6e29\u99a8\u63d0\u793a");
		okDlg.setIcon(R.drawable.tooltip_beep_on_error);
		okDlg.setMessage("\u767b\u5f55\u6709\u6548\u671f\u5df2\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
		okDlg.setButton("\u786e \u5b9a",
				new DialogReLoginListener(this));
		okDlg.show();
	}

	/**
	 * 登录退出方法
	 * 
	 * @param context
	 */
	public void loginOff(Context context) {
		// Fetched again here instead of relying on onCreate having set the field.
		app = (ApplicationConfig) getApplication();
		app.setLocked(true);
		app.setMobileNo(null);
		app.setRelFlag(null);
		app.setDrawTotalBalance(null);
		app.setMonthPayLimit("");
		app.setCardHolder("");
		app.setLoginPassword(null);
		Intent loginIntent = new Intent();
		loginIntent.setClass(context, LoginActivity.class);
		startActivity(loginIntent);
		// The static instances are finished after the login screen has been started. Null
		// instances are skipped.
		if (ServiceappActivity.instance != null) {
			ServiceappActivity.instance.finish();
		}
		if (MainActivity.instance != null) {
			MainActivity.instance.finish();
		}
		exitNFC_Ac();
	}

	/**
	 * Posts transaction 2100001, and UpdateCheckHandler receives the answer through LoadTask.
	 */
	public void checkUpdate() {
		UpdateCheckHandler updateCheckHandler = new UpdateCheckHandler(this, (byte) 0);
		String url = app.getServerUrl() + "/CCLIMCA2/2100001.dor";
		Hashtable paramList = new Hashtable();
		paramList.put("HEAD/TXNCD", "2100001");
		// setHeadTable also advances the app's serial number, so each request built this way uses
		// one number.
		paramList = setHeadTable(paramList);
		LoadTask loadTask = new LoadTask(this, updateCheckHandler, url);
		loadTask.setMessage("\u6b63\u5728\u68c0\u6d4b\u66f4\u65b0\uff0c\u8bf7\u7a0d\u5019...");
		loadTask.execute(new Hashtable[] { paramList });
	}

	/**
	 * The service gets a Messenger around imagecodehandler, so the image comes back as a message
	 * to this activity's handler rather than as a return value.
	 */
	final void getImageCode() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		Messenger messenger = new Messenger(imagecodehandler);
		intent.putExtra("messenger", messenger);
		intent.putExtra("jspName", "/secure_imagecode.jsp");
		intent.setClass(mainContext, ElecImageCodeIntentService.class);
		((Activity) mainContext).startService(intent);
	}

	private void initCodeView() {

		verificationCodeImage.setVisibility(View.GONE);
		loadProgressBarByDialog.setVisibility(View.VISIBLE);
		getImageCode();
		changeImage.setOnClickListener(new ImageCodeRefreshListener(this));
	}

	/**
	 * Created when the object is constructed, so getImageCode can wrap it at any time after that.
	 */
	Handler imagecodehandler = new VerificationCodeHandler(this);

	/**
	 * 判断sd卡是否存在
	 * 
	 * @return true:存在
	 */
	public boolean sdIsExist() {

		// True only for exactly MEDIA_MOUNTED, so a read-only mount counts as absent.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 检测SD卡是否存在提示信息
	 */
	private void baseCheckSDcard() {
		// updateCompulsion and baseUpdateCompulsion show this when storage is not mounted.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setIcon(R.drawable.tooltip_beep_on_error);
		dialog.setButton("\u786e \u5b9a",
				new SdcardFocusDialogListener(this, dialog));
		dialog.setButton2("\u8df3 \u8fc7",
				new SdcardUpdateClickListener(this, dialog));
		dialog.setOnKeyListener(new ExitDialogKeyListener(this));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("\u68c0\u6d4b\u5230SD\u5361\u4e0d\u5b58\u5728\uff0c\u8bf7\u63d2\u5165SD\u5361\u540e\u518d\u8fdb\u884c\u66f4\u65b0");
		dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
		dialog.show();

	}

	/**
	 * Appended to path to name the local life-charge config, for example <storage
	 * root>/cmpay/jiaofei_2.xml. The same directory and name are passed to the downloader in
	 * baseDownLifeChargeXml.
	 */
	final String fileName = "cmpay/jiaofei_2.xml";

	/**
	 * Evaluated once, when the activity object is created. The trailing slash lets fileName be
	 * appended directly.
	 */
	private String path = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ "/";

	/**
	 * base 获取本地生活号版本, 判断是否有更新
	 * 
	 * @return 返回本地生活号版本
	 */

	protected final int baseGetLifeversion() {

		// Every failure is printed and leaves 0 as the result: a missing file, a parse error or
		// non-numeric text. Callers therefore cannot tell an unreadable config from version 0.
		int life = 0;
		File file = new File(path + fileName);
		FileInputStream in = null;

		try {
			in = new FileInputStream(file);
			String cc = XmlConfigParser
					.parseLifeVersion(in);

			life = Integer.parseInt(cc);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed in finally so the stream is released even when parsing throws.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return life;
	}

	/**
	 * Whether the server's LIFEVER names another version than the local config's; a missing or
	 * empty one names none.
	 */
	public final boolean isNewLifeVersion(String lifever) {
		// The null and empty checks short-circuit before parseInt, but a non-numeric value still
		// throws NumberFormatException. Example: local 3 with server "4" gives true, and an
		// unreadable local file (0) with server "0" gives false.
		return lifever != null && !"".equals(lifever) && baseGetLifeversion() != Integer.parseInt(lifever);
	}

	/**
	 * The life-charge config: the copy on storage, else the server's; null when neither opens.
	 */
	protected final InputStream openLifeConfig() {
		// The storage copy wins when storage is mounted and the file opens. A
		// FileNotFoundException falls through to the server copy instead of returning null.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				return new FileInputStream(new File(path + fileName));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		try {
			// The caller owns the returned stream and should release it with closeLifeConfig.
			return new URL(ApplicationConfig.serverUrl + "/ccaweb/jiaofei_2.xml").openConnection().getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Closes a config stream that openLifeConfig opened. A null stream is skipped and a failed
	 * close is printed.
	 */
	protected static void closeLifeConfig(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * base 下载生活号xml
	 */

	final void baseDownLifeChargeXml() {
		// Fetches the same remote file that openLifeConfig falls back to.
		FileDownloader fileDownloader = new FileDownloader();
		fileDownloader.downloadFile(
				ApplicationConfig.serverUrl + "/ccaweb/jiaofei_2.xml", "cmpay",
				"jiaofei_2.xml");
	}

	/**
	 * 动态注册广播接收器
	 * 
	 */
	public final void baseReceiverByService() {
		// 实例化接收器
		receiver = new BaseActivity$UpdateReceiver(this);
		// 实例化意图过滤器
		IntentFilter filter = new IntentFilter();
		// 添加动作
		filter.addAction("com.talrolor.pay.service.updateService");
		// 注册广播
		registerReceiver(receiver, filter);
	}

	/**
	 * Set by baseReceiverByService. UpdateReceiver unregisters exactly this instance once the
	 * progress reaches 100.
	 */
	public BaseActivity$UpdateReceiver receiver;

	/**
	 * 判断service是否在运行
	 * 
	 * @return
	 */
	public final boolean isServiceRunning() {

		// Scans the running services, with MAX_VALUE as the limit, for an exact class-name match.
		// An empty list returns false at once.
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(
					"com.talrolor.pay.service.UpdateService")) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * 下载进度条dialog
	 */

	public AlertDialog builderByUpdate;

	/**
	 * Filled by baseShowDialog and written by UpdateReceiver on every broadcast. A broadcast that
	 * arrives before baseShowDialog finds them null.
	 */
	protected TextView percentage;

	protected TextView nowSchedule;

	protected ProgressBar loadProgressBarByDialogByUpdate;

	/**
	 * Replaces the fields each time it is called. status true adds one button, whose listener
	 * receives this activity; false shows the dialog with no button.
	 */
	final void baseShowDialog(boolean status) {

		builderByUpdate = new AlertDialog.Builder(this).create();

		LayoutInflater layoutInflater = getLayoutInflater();

		View view = layoutInflater.inflate(R.layout.update_progress_dialog,
				null);

		loadProgressBarByDialogByUpdate = (ProgressBar) view
				.findViewById(R.id.updateProgress);

		percentage = (TextView) view.findViewById(R.id.percentage);

		nowSchedule = (TextView) view.findViewById(R.id.nowSchedule);

		builderByUpdate.setView(view);

		builderByUpdate.setCanceledOnTouchOutside(false);

		builderByUpdate.setOnKeyListener(new BackKeyHideListener(this));
		if (status == true) {
			// 设置 普通按钮
			builderByUpdate.setButton("后台运行", new UnregisterReceiverListener(this));
		}

		builderByUpdate.show();
	}

	/**
	 * base 焦点改变弹出升级窗口
	 */

	final void baseFocusupdatesdcard() {
		// Only the value "2" ends the process; null or any other value does nothing.
		if ("2".equals(existnew)) {
			exitClient();
		}
	}

	/**
	 * 强制更新
	 * 
	 * @param msg
	 *            消息内容
	 * @param update
	 *            更新按钮文字
	 * @param cancel
	 *            取消按钮文字
	 */
	final void updateCompulsion(String msg, String update, String cancel,
			boolean status) {
		// With storage not mounted no update prompt appears at all, and baseCheckSDcard's notice
		// is shown instead.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setIcon(R.drawable.tooltip_beep_on_error);
			dialog.setButton(update, new UpdateDialogListener(this, dialog, status));
			// 取消按钮
			dialog.setButton2(cancel, new DismissDialogListener(this, dialog));
			dialog.setOnKeyListener(new BackKeyExitListener(this));
			dialog.setCanceledOnTouchOutside(false);
			// 更新消息
			dialog.setMessage(msg);
			dialog.setTitle("\u662f\u5426\u66f4\u65b0");
			dialog.show();
		} else {
			baseCheckSDcard();
		}
	}

	/**
	 * 实名制
	 */
	public void realName(BaseActivity mainActivity) {
		// The dialog is built on the passed activity, which is also handed to the confirm
		// listener.
		AlertDialog dialog = new AlertDialog.Builder(mainActivity).create();
		dialog.setIcon(R.drawable.tooltip_beep_on_error);

		dialog.setButton("\u5b9e\u540d\u8ba4\u8bc1",
				new RealNameDialogListener(this, dialog, mainActivity));
		dialog.setButton2("\u53d6\u6d88",
				new CloseDialogListener(this, dialog));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("\u60a8\u76ee\u524d\u4e3a\u975e\u5b9e\u540d\u7528\u6237\uff0c\u6682\u65e0\u6cd5\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\u3002");
		dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
		dialog.show();

	}

	/**
	 * 更新提示
	 * 
	 * @param msg
	 *            消息内容
	 */

	protected void baseUpdateCompulsion(String msg, String update,
			String cancel, boolean status) {
		// Differs from updateCompulsion in its listeners: the cancel button also receives status,
		// and the back key goes to BackKeyKeepListener.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setIcon(R.drawable.tooltip_beep_on_error);
			dialog.setButton(update, new UpdateConfirmListener(this, dialog, status));
			// 取消按钮
			dialog.setButton2(cancel, new ExitClientDialogListener(this, dialog,
					status));
			dialog.setOnKeyListener(new BackKeyKeepListener(this));
			dialog.setCanceledOnTouchOutside(false);
			// 更新消息
			dialog.setMessage(msg);
			dialog.setTitle("\u662f\u5426\u66f4\u65b0");
			dialog.show();
		} else {
			baseCheckSDcard();
		}
	}

	public void checkResetPayPsw(Context context, String phone_number,
			boolean hasLogin, String no_login_code) {

		// The arguments are kept in fields of this activity, which is also the handler's
		// constructor argument.
		this.context = context;
		this.hasLogin = hasLogin;
		this.no_login_code = no_login_code;
		this.phone_number = phone_number;
		ResetPayPswHandler handler = new ResetPayPswHandler(this);
		String url;
		url = app.getServerUrl() + "/CCLIMCA4/2202030.dor";
		Hashtable paramList = new Hashtable();
		paramList.put("HEAD/TXNCD", "2202030");
		// The session id is sent only when one exists.
		if (app.getSessionId() != null) {
			paramList.put("HEAD/SESSIONID", app.getSessionId());
		}
		paramList.put("BODY/MBLNO", phone_number);
		paramList = setHeadTable(paramList);

		LoadTask loadTask = new LoadTask(this, handler, url);
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { paramList });

	}

	String phone_number;

	public void baseCheckUaUpdate() {
		// Default start-up check, answered by VersionConfigHandler.
		baseCheckUaUpdate(new VersionConfigHandler(this, (byte) 0));
	}

	/**
	 * The client's start-up check (2100000), answered to vch.
	 */
	protected final void baseCheckUaUpdate(PayMessageHandler vch) {

		// Builds its header by hand instead of calling setHeadTable. This request therefore puts
		// no MBLNO, UA or PLAT in HEAD, sends IMEI and UA in BODY, and does not advance the serial
		// number.
		String url = app.getServerUrl() + "/CCLIMCA2/2100000.dor";

		Hashtable paramList = new Hashtable();

		paramList.put("BODY/IMEI", app.getImei()); // 传值IMEI
		paramList.put("BODY/PLAT", "3");
		paramList.put("BODY/UA", app.getUa());
		paramList.put("BODY/SOURCE", app.getSource());

		paramList.put("HEAD/MCID", app.getMcId());
		paramList.put("HEAD/PLUGINVER", "cyber");
		paramList.put("HEAD/DEVID", "CAS00004");
		paramList.put("HEAD/VERSION", app.getVersion());
		paramList.put("HEAD/NETTYPE", app.getNetType());
		paramList.put("HEAD/DEVICEID", app.getClientDeviceId());
		paramList.put("HEAD/TXNCD", "2100000");

		LoadTask loadTask = new LoadTask(this, vch, url);
		loadTask.setMessage("\u6b63\u5728\u542f\u52a8\uff0c\u8bf7\u7a0d\u5019...");
		loadTask.execute(new Hashtable[] { paramList });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (ApplicationConfig) getApplication();
		// Build.VERSION.SDK is the API level as text. exitNFC_Ac compares the stored number with
		// 15.
		app.setSdkVersion(Integer.parseInt(Build.VERSION.SDK));
		// Stores the numeric network type as text, so -1 becomes "-1".
		String networkType = new StringBuilder().append(
				PayUtil.getNetworkType()).toString();
		app.setNetworkType(networkType);
	}

	/**
	 * 返回键弹出退出提示
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press of a repeat sequence opens the exit flow and consumes the
		// event. Other keys return false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exit();
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 设置公共报文头参数
	 */
	public Hashtable setHeadTable(Hashtable paramList) {
		// MBLNO is added only once a mobile number is set, because Hashtable rejects null values.
		// Every other value put here must be non-null.
		if (app.getMobileNo() != null) {
			paramList.put("HEAD/MBLNO", app.getMobileNo());
		}
		paramList.put("HEAD/VERSION", app.getVersion());
		paramList.put("HEAD/UA", app.getUa());
		paramList.put("HEAD/IMEI", app.getImei());
		paramList.put("HEAD/MCID", app.getMcId());
		paramList.put("HEAD/PLUGINVER", "cyber");
		paramList.put("HEAD/DEVID", "CAS00004");
		paramList.put("HEAD/PLAT", app.getPlat());
		paramList.put("HEAD/SOURCE", app.getSource());
		paramList.put("HEAD/NETTYPE", app.getNetType());
		paramList.put("HEAD/DEVICEID", app.getClientDeviceId());
		// 流水号递增
		paramList.put("BODY/SERLNO", String.valueOf(app.getSerialNo() + 1));
		app.setSerialNo(app.getSerialNo() + 1);
		return paramList;
	}

	/**
	 * Like doSessionOutTime, but the dialog is kept locally and the start flag goes to its
	 * listener.
	 */
	public void doSessionOutTimexl(Context context, boolean start) {
		this.context = context;
		AlertDialog dialog;
		dialog = new AlertDialog.Builder(context).create();
		dialog.setOnKeyListener(new BackKeyListener(this));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
		dialog.setIcon(R.drawable.tooltip_beep_on_error);
		dialog.setMessage("\u767b\u5f55\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
		dialog
				.setButton("\u786e \u5b9a",
						new ReLoginDialogListener(this, dialog, start));
		dialog.show();
	}

	public void advanceSearch(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, RecordAdvancedSearchActivity.class);
		startActivity(intent);
	}

	/**
	 * 安装apk文件
	 */
	public boolean openFile(File f) {
		// Hands the file to the package installer through ACTION_VIEW with the APK MIME type.
		// NEW_TASK lets the installer start outside this task.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(Uri.fromFile(f), type);
		startActivity(intent);
		// Returns true whenever startActivity returns.
		return true;
	}

	public void showErroDialog(Context context, String title, String error) {

		AlertDialog dialog;

		dialog = new AlertDialog.Builder(context).create();

		// The retry button's listener and the exit button's listener both receive the dialog so
		// they can act on it.
		dialog.setButton("\u91cd\u8bd5",
				new CheckUpdateDialogListener(this, dialog));

		dialog.setButton2("\u9000\u51fa",
				new ExitAppDialogListener(this, dialog));
		dialog.setOnKeyListener(new BackKeyFinishListener(this));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setIcon(R.drawable.tooltip_beep_on_error);
		dialog.setMessage(error);
		dialog.setTitle(title);
		dialog.show();
	}

	public void doError(Context context, String msg, boolean start) {
		this.context = context;
		AlertDialog dialog;
		dialog = new AlertDialog.Builder(context).create();
		// The start flag goes to the confirm listener along with the dialog.
		dialog.setOnKeyListener(new BackKeyCancelListener(this));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
		dialog.setIcon(R.drawable.tooltip_beep_on_error);
		dialog.setMessage(msg);
		dialog
				.setButton("\u786e \u5b9a",
						new FinishDialogListener(this, dialog, start));
		dialog.show();
	}

	/**
	 * 订单信息弹框
	 */
	public void showOrderInfoOneDialog(Context context, HashMap orderInfo,
			String otherPayName) {
		// context must be an Activity for this cast.
		LayoutInflater layoutInflater = ((Activity) context)
				.getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.order_info_one_dialog,
				null);
		TextView orderInfoOneName = (TextView) view
				.findViewById(R.id.orderInfoOneName);
		TextView orderInfoOnePayMoney = (TextView) view
				.findViewById(R.id.orderInfoOnePayMoney);
		TextView orderInfoOneOrderID = (TextView) view
				.findViewById(R.id.orderInfoOneOrderID);

		TextView orderInfoOtherPayName = (TextView) view
				.findViewById(R.id.orderInfoOtherPayName); // 其他支付名称
		TextView orderInfoShortcutBankPayMoney = (TextView) view
				.findViewById(R.id.orderInfoShortcutBankPayMoney); // 快捷银行支付金额

		orderInfoOtherPayName.setText(otherPayName);
		// Values are read by fixed keys and cast to CharSequence, so each entry must be text or
		// absent.
		orderInfoShortcutBankPayMoney.setText((CharSequence) orderInfo
				.get("orderReplenishment"));

		orderInfoOneName.setText((CharSequence) orderInfo.get("orderName"));
		orderInfoOnePayMoney.setText((CharSequence) orderInfo.get("orderMoney"));
		orderInfoOneOrderID.setText((CharSequence) orderInfo.get("orderID"));
		LinearLayout orderInfoVoucherPayLayout = (LinearLayout) view
				.findViewById(R.id.orderInfoVoucherPayLayout);
		TextView orderInfoVoucherPayMoney = (TextView) view
				.findViewById(R.id.orderInfoVoucherPayMoney);

		LinearLayout orderInfoElectricPayLayout = (LinearLayout) view
				.findViewById(R.id.orderInfoElectricPayLayout);
		TextView orderInfoElectricPayMoney = (TextView) view
				.findViewById(R.id.orderInfoElectricPayMoney);
		LinearLayout orderInfoAccountPayLayout = (LinearLayout) view
				.findViewById(R.id.orderInfoAccountPayLayout);
		TextView orderInfoAccountPayMoney = (TextView) view
				.findViewById(R.id.orderInfoAccountPayMoney);
		// Each optional payment row is made visible only when its amount is present and parses
		// above zero. For example, "0.00" leaves the row untouched and "5.50" shows it.
		// Non-numeric text throws NumberFormatException.
		if (orderInfo.get("orderVoucherMoney") != null) {
			String orderVoucherMoney = (String) orderInfo
					.get("orderVoucherMoney");
			if (Float.parseFloat(orderVoucherMoney) > 0) {
				orderInfoVoucherPayMoney.setText(orderVoucherMoney);
				orderInfoVoucherPayLayout.setVisibility(View.VISIBLE);
			}
		}
		if (orderInfo.get("orderElectricMoney") != null) {
			String orderElectricMoney = (String) orderInfo
					.get("orderElectricMoney");
			if (Float.parseFloat(orderElectricMoney) > 0) {
				orderInfoElectricPayMoney.setText(orderElectricMoney);
				orderInfoElectricPayLayout.setVisibility(View.VISIBLE);
			}
		}
		if (orderInfo.get("orderAccountMoney") != null) {
			String orderAccountMoney = (String) orderInfo
					.get("orderAccountMoney");
			if (Float.parseFloat(orderAccountMoney) > 0) {
				orderInfoAccountPayMoney.setText(orderAccountMoney);
				orderInfoAccountPayLayout.setVisibility(View.VISIBLE);
			}
		}
		AlertDialog builder = new AlertDialog.Builder(context).create();
		builder.setOnKeyListener(new DialogKeyDismissListener(this, builder));
		// Unlike the other dialogs here, this one closes on a touch outside it.
		builder.setCanceledOnTouchOutside(true);
		builder.setView(view);
		builder.show();
	}

	public void exitNFC_Ac() {
		try {
			// The NFC screen is finished only on API level 15 or higher. Any exception is printed
			// and swallowed, so logout still finishes.
			if (app.getSdkVersion() >= 15) {
				if (NFC_ServiceappActivity.instance != null) {
					NFC_ServiceappActivity.instance.finish();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 退出所有Activity
	 */

	public static void finishAppActivity() {
		// Sets the start screen's state to -1, then finishes every non-null activity in the shared
		// pending list.
		StartActivity.state = -1;
		for (int i = 0; i < ApplicationConfig.pendingList.size(); i++) {
			Activity activity = (Activity) ApplicationConfig.pendingList.get(i);
			if (activity != null) {
				activity.finish();
			}
		}

	}

	/**
	 * 网络不可用时提示
	 */
	public void setNetWork(BaseActivity baseActivity, boolean activity) {
		// Both arguments are ignored.
		baseCheckNetWork();
	}

	/**
	 * 检测网络信息方法
	 */
	public void baseCheckNetWork() {
		// Turns auto-login off first. -1 from getNetworkType selects the first message, and any
		// other value selects the second.
		app.setAutoLogin(false);
		if (PayUtil.getNetworkType() == -1) {
			Toast.makeText(this, "\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u6216\u624b\u673a\u7cfb\u7edf\u65f6\u95f4",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * 屏蔽轨迹球事件
	 * 
	 * @param event
	 * @return
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		// Consuming every trackball event keeps it from reaching the views or the default
		// handling.
		return true;
	}

	public Intent PaymentItentValue(Context context2) {
		// Only builds the intent; the caller starts it.
		Intent subAppsIntent = new Intent();
		subAppsIntent.setClass(context2, ServiceappActivity.class);
		return subAppsIntent;
	}

	public void generalIntefaceMethod(GeneralCallback call, Message msg,
			Context cxt) {
		mainContext = cxt;
		// Cast before what is checked, so msg.obj must be a Hashtable or null for every code.
		Hashtable<String, Object> htRet = (Hashtable<String, Object>) msg.obj;
		// Code 0 carries a server response. Response code CLI99990 reopens verification, empty
		// error info hands control to the callback, an error containing the re-login phrase shows
		// the timeout dialog, and other errors show an alert. Code 4 shows a busy alert and code
		// 10 shows the network toast.
		if (msg.what == 0) {
			// 验证码错误
			if ("CLI99990".equals((String) htRet.get("HEAD/RSPCD"))) {
				showDialogVerification(mainContext);
			} else {
				String errorInfo = (String) htRet.get("BODY/ERRORINFO");
				if (errorInfo == null || "".equals(errorInfo)) {
					call.generalIntefaceMethod();
				} else if (errorInfo.indexOf("重新登录") >= 0) {
					doSessionOutTime(mainContext);
				} else {
					DialogUtil.showAlert(mainContext,
							"\u6e29\u99a8\u63d0\u793a", errorInfo);
				}
			}
		} else if (msg.what == 4) {
			DialogUtil.showAlert(mainContext,
					"\u6e29\u99a8\u63d0\u793a",
					"\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5...");
		} else if (msg.what == 10) {
			setNetWork(BaseActivity.this, false);
		}
	}

	final void elevalidateCode() {

		// This local app shadows the field and is read fresh from getApplication.
		ApplicationConfig app = (ApplicationConfig) getApplication();
		VerificationHandler viewDataHandler = new VerificationHandler(this, (byte) 0);
		String url = app.getServerUrl() + "/CCLIMCA2/2102011.dor";
		Hashtable paramList = new Hashtable();
		// Reads the code typed into the latest verification dialog, so showDialogVerification must
		// have run first.
		paramList.put("BODY/PICCODE", verificationCode.getText().toString());
		paramList.put("BODY/jsessionidStr", jsessionidStr);
		paramList.put("HEAD/TXNCD", "2102011");
		if (app.getSessionId() != null) {
			paramList.put("HEAD/SESSIONID", app.getSessionId());

		}
		paramList = setHeadTable(paramList);
		LoadTask loadTask = new LoadTask(this, viewDataHandler, url, false);
		loadTask.setMessage("\u8bbf\u95ee\u7f51\u7edc\u4e2d,\u8bf7\u7a0d\u5019...");
		loadTask.execute(new Hashtable[] { paramList });
	}

	/**
	 * 手机支付余额查询
	 */
	public void getBalance() {
		// Requires a logged-in mobile number and session id, because Hashtable throws
		// NullPointerException on null values.
		BalanceQueryHandler balanceHandler = new BalanceQueryHandler(this, (byte) 0);
		String url = app.getServerUrl() + "/CCLIMCA4/2202330.dor";

		Hashtable paramList = new Hashtable();
		paramList.put("BODY/MBLNO", app.getMobileNo());
		paramList.put("HEAD/TXNCD", "2202330");
		paramList.put("HEAD/SESSIONID", app.getSessionId());

		paramList = setHeadTable(paramList);
		LoadTask loadTask = new LoadTask(this, balanceHandler, url, true);
		loadTask.setMessage("\u6b63\u5728\u67e5\u8be2,\u8bf7\u7a0d\u5019...");
		loadTask.execute(new Hashtable[] { paramList });

	}

	/**
	 * Widgets of the latest verification dialog, set by showDialogVerification.
	 */
	ProgressBar loadProgressBarByDialog;

	TextView changeImage;

	EditText verificationCode;

	ImageView verificationCodeImage;

	/**
	 * Sent as BODY/jsessionidStr by elevalidateCode, so it must be non-null by then because
	 * Hashtable rejects null values.
	 */
	String jsessionidStr;

	/**
	 * Stored by checkResetPayPsw together with phone_number and no_login_code.
	 */
	boolean hasLogin;
	String no_login_code;

}
