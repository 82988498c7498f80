package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.guide.ScrollLayoutTest;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.CrashHandler;
import com.talrolor.pay.util.StorageFiles;

import java.io.File;

/**
 * 启动页：客户端初始化（版本检测 2100000），有新版本时提示更新（UpdateService 下载），
 * 然后进入引导页（每个版本第一次启动时）或未登录首页。
 */
public class StartActivity extends BaseActivity {

	/**
	 * -1 once the app's screens are being closed (exit, crash, update installed).
	 */
	public static int state;

	ApplicationConfig payHelper;

	// 是否有新版本：null或"0"无，"1"可选更新，"2"强制更新
	String existNew;

	// 新版本下载地址
	String updateUrl;

	StorageFiles storageFiles;

	String userName;

	String userPassword;

	String macAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start);
		payHelper = (ApplicationConfig) getApplication();
		ApplicationConfig.pendingList.add(this);
		CrashHandler.getInstance().install(this, payHelper);
		startLogin(userName, userPassword);
	}

	/**
	 * 客户端初始化请求，由 StartActivityResponseHandler 处理
	 */
	final void startLogin(String userName, String userPassword) {
		this.userName = userName;
		this.userPassword = userPassword;
		baseCheckUaUpdate(new StartActivityResponseHandler(this, (byte) 0));
	}

	/**
	 * 进入下一步：本版本第一次启动时进引导页，否则进未登录首页
	 */
	final void proceedToNextStep() {
		SharedPreferences guidePrefs = getSharedPreferences("guideFrist", 0);
		Intent intent = new Intent();
		if (!String.valueOf(payHelper.getVersion()).equals(
				guidePrefs.getString("guideFristFlagByVersion", "1"))) {
			guidePrefs.edit().putString("guideFristFlagByVersion", payHelper.getVersion()).commit();
			intent.setClass(this, ScrollLayoutTest.class);
		} else {
			intent.setClass(this, NoLoginActivity.class);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * 更新服务正在运行时不再提示更新
	 */
	static boolean isLoginLocked(StartActivity activity) {
		return activity.isServiceRunning();
	}

	/**
	 * 本地生活缴费配置文件已过期：删除，用到时重新下载
	 */
	static void clearLocalCache() {
		new File(Environment.getExternalStorageDirectory(), "cmpay/jiaofei_2.xml").delete();
	}

	/**
	 * 提示是否更新，没有SD卡时提示插入SD卡
	 */
	static void showUpdateDialog(StartActivity activity, String msg, String update,
			String cancel, boolean forced) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setIcon(R.drawable.tooltip_beep_on_error);
			dialog.setButton(update, new StartActivityUpdateListener(activity, dialog, forced));
			dialog.setButton2(cancel, new StartActivityUpdateDecisionListener(activity, dialog, forced));
			dialog.setOnKeyListener(new StartActivityBackKeyListener(activity));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage(msg);
			dialog.setTitle("\u662f\u5426\u66f4\u65b0");
			dialog.show();
		} else {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setIcon(R.drawable.tooltip_beep_on_error);
			dialog.setButton("\u786e \u5b9a", new StartActivityReloginListener(activity, dialog));
			dialog.setButton2("\u8df3 \u8fc7", new StartActivityDialogDismissListener(activity, dialog));
			dialog.setOnKeyListener(new StartActivityKeyListener(activity));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("\u68c0\u6d4b\u5230SD\u5361\u4e0d\u5b58\u5728\uff0c\u8bf7\u63d2\u5165SD\u5361\u540e\u518d\u8fdb\u884c\u66f4\u65b0");
			dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
			dialog.show();
		}
	}

	/**
	 * 没有SD卡无法更新：强制更新时退出，否则继续启动
	 */
	static void restartLogin(StartActivity activity) {
		if ("2".equals(activity.existNew)) {
			activity.exitClient();
		} else {
			activity.proceedToNextStep();
		}
	}

	/**
	 * 网络连接失败：重试或退出
	 */
	static void showNetworkError(StartActivity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setIcon(R.drawable.tooltip_beep_on_error);
		dialog.setButton("\u91cd\u8bd5", new StartActivityRetryListener(activity, dialog));
		dialog.setButton2("\u9000\u51fa", new StartActivityExitListener(activity, dialog));
		dialog.setOnKeyListener(new StartActivityKeyListener(activity));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
		dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
		dialog.show();
	}

	/**
	 * 下载进度框；可选更新时可以转到后台下载并继续启动
	 */
	static void startUpdateFlow(StartActivity activity, boolean background) {
		activity.builderByUpdate = new AlertDialog.Builder(activity).create();
		View view = activity.getLayoutInflater().inflate(R.layout.update_progress_dialog, null);
		activity.loadProgressBarByDialogByUpdate = (ProgressBar) view.findViewById(R.id.updateProgress);
		activity.percentage = (TextView) view.findViewById(R.id.percentage);
		activity.nowSchedule = (TextView) view.findViewById(R.id.nowSchedule);
		activity.builderByUpdate.setView(view);
		activity.builderByUpdate.setCanceledOnTouchOutside(false);
		activity.builderByUpdate.setOnKeyListener(new StartActivityCancelKeyListener(activity));
		if (background) {
			activity.builderByUpdate.setButton("\u540e\u53f0\u8fd0\u884c",
					new StartActivityUnregisterListener(activity));
		}
		activity.builderByUpdate.show();
	}

	/**
	 * 注册下载进度广播接收器
	 */
	static void onUpdateServiceStarted(StartActivity activity) {
		activity.baseReceiverByService();
	}
}
