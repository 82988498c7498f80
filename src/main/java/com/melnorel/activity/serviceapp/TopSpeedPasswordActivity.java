/*
 * Takes the payment password that opens 柜台付, or offers direct activation when the isBind flag is
 * "1". onCreate chooses which layout to show, then wires a reset-password listener, a text watcher
 * and an activate listener, each given this activity. requestValidityCode encrypts the password
 * and sends it with a request for an SMS code. It also keeps the encrypted pair in extras.
 * openServiceByPassword encrypts the field again and posts the activation request directly. The
 * static instance field lets other classes reach the most recently created screen.
 */
package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * The purpose of this class is to allow user input password for activating
 * 柜台付. User can actually click “忘记密码”
 * 
 */
public class TopSpeedPasswordActivity extends BaseActivity {
	ApplicationConfig config;
	Bundle extras;
	Button button;
	private LinearLayout forgetLayout;
	private LinearLayout passwordLayout;
	private LinearLayout hintLayout;


	EditText passwordEditText;
	public static TopSpeedPasswordActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.top_speed_password);
		TextView title = (TextView)findViewById(R.id.titlename);

		// Adds this screen to the static pendingList shared through ApplicationConfig.
		ApplicationConfig.pendingList.add(this);

		title.setText("柜台付");

		// Each onCreate overwrites instance, so it always points at the latest
		// TopSpeedPasswordActivity created.
		instance = this;

		config = (ApplicationConfig) this.getApplication();

		extras = getIntent().getExtras();
		// Without intent extras, an empty Bundle is used so that requestValidityCode can still
		// store the encrypted pair.
		if (extras == null) {
			extras = new Bundle();
		}

		button = (Button) findViewById(R.id.topSpeedPasswordButton);
		forgetLayout = (LinearLayout) findViewById(R.id.topSpeedPasswordForgetLayout);
		passwordLayout = (LinearLayout) findViewById(R.id.topSpeedPasswordLayout);
		hintLayout = (LinearLayout) findViewById(R.id.topSpeedPasswordHintLayout);


		passwordEditText = (EditText) findViewById(R.id.topSpeedPasswordEditText);

		forgetLayout.setOnClickListener(new ResetPasswordClickListener(this));

		// getIsBind must be non-null. With "1" the password field is hidden and the button reads
		// 立即开通. Any other value asks for the password and shows 下一步.
		if(config.getIsBind().equals("1"))
		{
			passwordLayout.setVisibility(View.GONE);
			hintLayout.setVisibility(View.VISIBLE);
			button.setText("立即开通");
		}
		else 
		{
			passwordLayout.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.GONE);
			button.setText("下一步");
		}
		// The watcher and the activate listener are attached after the layout choice, so they see
		// the final visibility and button text.
		passwordEditText.addTextChangedListener(new PasswordTextWatcher3(this));
		button.setOnClickListener(new ActivateClickListener(this));


	}

	/**
	 * Submits the encrypted password and requests an SMS verification code.
	 * The encrypted password and key are kept in the extras.
	 */
	void requestValidityCode()
	{
		// The handler gets this activity and a byte 0. What the handler does with the reply lies
		// in its own code.
		MessageResultHandler checkHandler = new MessageResultHandler(this, (byte) 0);
		String posturl = config.getServerUrl() + "/CCLIMCA4/2201110.dor";
		Hashtable<String, String> requestTable = new Hashtable<String, String>();
		requestTable.put("HEAD/TXNCD", "2201110");
		requestTable.put("HEAD/SESSIONID", config.getSessionId()); // sessionId
		// The serial number is sent as it is. TopSpeedMessageActivity appends the text 1 to it on
		// the same endpoint.
		requestTable.put("BODY/SERLNO", config.getSerialNo()+"");
		requestTable.put("BODY/USETYP", "11");
		requestTable.put("BODY/MBLNO", config.getMobileNo());
		// encryptCredentials returns two strings, sent as PAYPSW (index 0) and PAYKEY (index 1).
		// It uses the key held in config and the plain text from the field, which may be empty.
		String[] passwordEncrypt = PayUtil.encryptCredentials(config.getEncryptKey(),passwordEditText.getText().toString());
		requestTable.put("BODY/PAYPSW", passwordEncrypt[0]);
		requestTable.put("BODY/PAYKEY", passwordEncrypt[1]);
		// The pair goes into this activity's extras under PAYPSW and PAYKEY. These are the same
		// keys TopSpeedMessageActivity reads back from its own intent extras.
		extras.putString("PAYPSW", passwordEncrypt[0]);
		extras.putString("PAYKEY", passwordEncrypt[1]);
		Hashtable<String, Hashtable<String, String>> requestHashtable = setHeadTable(requestTable);
		LoadTask requestTask = new LoadTask(this,checkHandler, posturl);
		requestTask.setMessage(getString(R.string.acc_net_ing));
		requestTask.execute(requestHashtable);
	}

	/**
	 * Activates 柜台付 using the account password.
	 */
	public final void openServiceByPassword() 
	{
		// Encrypts the field's current text again instead of reusing the pair saved in extras, so
		// it does not depend on requestValidityCode having run.
		BankCardListHandler verifyHandler = new BankCardListHandler(this, (byte) 0);
		String posturl = config.getServerUrl() + "/CCLIMCA4/2201200.dor";
		Hashtable<String, String> registerTable = new Hashtable<String, String>();
		registerTable.put("HEAD/TXNCD", "2201200");
		registerTable.put("HEAD/SESSIONID", config.getSessionId()); // sessionId
		registerTable.put("BODY/SERLNO", config.getSerialNo()+"");
		// OPRFLG "0" on endpoint 2201200, as in the SMS activation path.
		registerTable.put("BODY/OPRFLG", "0");
		registerTable.put("BODY/MBLNO", config.getMobileNo());
		String[] passwordEncrypt = PayUtil.encryptCredentials(config.getEncryptKey(),passwordEditText.getText().toString());
		registerTable.put("BODY/PAYPSW", passwordEncrypt[0]);
		registerTable.put("BODY/PAYKEY", passwordEncrypt[1]);
		Hashtable<String, Hashtable<String, String>> registerHashtable = setHeadTable(registerTable);
		LoadTask registerTask = new LoadTask(this,verifyHandler, posturl);
		registerTask.setMessage("正在开通柜台付服务,请稍候...");
		registerTask.execute(registerHashtable);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean result = true;
		// Only the first back event finishes the screen. Repeats and other keys return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) 
		{
			this.finish();
		}
		else 
		{
			result = false;
		}
		return result;
	}

}
