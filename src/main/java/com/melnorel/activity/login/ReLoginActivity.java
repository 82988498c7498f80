/*
 * Shows the re-login screen, where a returning user enters a password. onCreate gets
 * ApplicationConfig from the application and pre-fills the password only when no PIN is set and
 * the stored record for the configured mobile number has a nonzero stock. It then attaches the
 * watcher and submit listener and ends with init, which sends the 2101000 initialization request
 * through LoadTask to ReLoginInitHandler. login builds the 2201191 request for a given activity
 * and password. The back key asks for confirmation, and showErroDialog offers retry or exit.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.TransactionInfo;

import java.util.Hashtable;

public class ReLoginActivity extends BaseActivity {

	/** 返回事件提示框 */
	AlertDialog dialog;

	/** 登录控件 */
	Button loginButton;

	/** 密码 */
	EditText pswEdit;

	/** 信息提示语 */
	TextView infoView;

	/** 标题 */
	private TextView titleView;

	ApplicationConfig config;

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first event of a held back key is handled, so holding the key does not stack
        // dialogs. Returning true consumes the key, and any other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // A new dialog is built on every back press and the field is overwritten, so the field
            // only refers to the latest dialog.
            dialog = new AlertDialog.Builder(this).create();
            dialog.setIcon(R.drawable.tooltip_beep_on_error);
            dialog.setButton("\u786E \u5B9A", new ReLoginFinishAppListener(this));
            dialog.setButton2("\u53D6 \u6D88", new ReLoginDismissDialogListener(this));
            dialog.setMessage("\u60A8\u786E\u5B9A\u8981\u9000\u51FA\u4E2D\u56FD\u79FB\u52A8\u624B\u673A\u652F\u4ED8\uFF1F");
            dialog.setTitle("\u6E29\u99A8\u63D0\u793A");
            dialog.show();
            flag = true;
        }
        return flag;
    }

	/**
	 * This must run after onCreate has assigned config. onCreate calls it as its last step, so the
	 * handler can touch views that already exist.
	 */
	final void init() {
		ReLoginInitHandler handler = new ReLoginInitHandler(this, (byte) 0);

		String url = config.getServerUrl() + "/CCLIMCA2/2101000.dor";
		Hashtable info = new Hashtable();
		info.put("HEAD/TXNCD", "2101000");
		info.put("HEAD/VERSION", config.getVersion());
		// The request carries the next serial number, and the same value is then stored. For
		// example, stored 41 is sent as "42" and the config becomes 42.
		info.put("BODY/SERLNO", String.valueOf(config.getSerialNo() + 1));
		config.setSerialNo(config.getSerialNo() + 1);
		info.put("HEAD/DEVID", "CAS00004");
		info.put("HEAD/DEVICEID", config.getClientDeviceId());
		LoadTask task = new LoadTask(this, handler, url);
		// Unlike login, the initialization progress is marked not cancelable.
		task.setNotCancelable();
		task.setMessage("正在初始化，请稍候...");
		task.execute(info);
	}

	/**
	 * 发送登录请求.
	 */
	static void login(ReLoginActivity activity, String password) {
		// The header fields come first from setHeadTable, then TXNCD is overridden and the session
		// ID is sent empty. Unlike init, this request does not advance the serial number.
		ReLoginUserHandler handler = new ReLoginUserHandler(activity, (byte) 0);

		String url = activity.config.getServerUrl() + "/CCLIMCA4/2201191.dor";
		Hashtable info = activity.setHeadTable(new Hashtable());
		info.put("HEAD/TXNCD", "2201191");
		info.put("HEAD/SESSIONID", "");
		info.put("BODY/MBLNO", activity.config.getMobileNo());
		// The plain password never enters the table. Only the result of rsaEncryptToHex with the
		// config's encrypt key is sent.
		info.put("BODY/SVRPSW", PayUtil.rsaEncryptToHex(activity.config.getEncryptKey(), password));
		LoadTask task = new LoadTask(activity, handler, url);
		task.setMessage("登录中,请稍候...");
		task.execute(info);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.relogin);
		// The application object must be an ApplicationConfig, or this cast throws
		// ClassCastException.
		config = (ApplicationConfig) getApplication();
		titleView = (TextView) findViewById(R.id.titlename);
		titleView.setText("重新登录");
		loginButton = (Button) findViewById(R.id.login_btn);
		pswEdit = (EditText) findViewById(R.id.login_psw);
		infoView = (TextView) findViewById(R.id.login_info);
		TopSpeedPaymentDbHelper helper = new TopSpeedPaymentDbHelper(this);
		TransactionInfo bean = helper.queryByUserName(config.getMobileNo());
		// Because of short-circuit evaluation, getStock is only read when no PIN is set.
		if (!config.isPinSet() && bean.getStock() != 0) {
			pswEdit.setText(config.getLoginPassword());
		}
		else {
			pswEdit.setText("");
		}
		// Fewer than six non-blank characters leaves Login disabled. Nothing in this class enables
		// it again.
		if (pswEdit.getText().toString().trim().length() < 6) {
			loginButton.setEnabled(false);
		}
		// Puts the cursor at the end of any pre-filled text.
		pswEdit.setSelection(pswEdit.getText().toString().length(),
				pswEdit.getText().toString().length());
		pswEdit.addTextChangedListener(new ReLoginPasswordWatcher(this));
		loginButton.setOnClickListener(new ReLoginSubmitListener(this));
		init();
	}

	@Override
	public void showErroDialog(Context context, String title, String message) {
		AlertDialog alertdialog = new AlertDialog.Builder(context).create();
		alertdialog.setButton("重试", new ReLoginRetryDialogListener(this, alertdialog));
		alertdialog.setButton2("退出", new ReLoginExitDialogListener(this, alertdialog));
		alertdialog.setTitle(title);
		alertdialog.setMessage(message);
		alertdialog.show();
	}
}
