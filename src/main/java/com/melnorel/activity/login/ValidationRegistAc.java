/*
 * Second registration step: takes the phone number and SMS code from the intent, collects a login
 * password and a payment password, and submits them. onCreate first sends transaction 101000 with
 * PublicKeyHandler as the reply handler. The login-password check (2201190) and the registration
 * (2201100) then RSA-encrypt passwords with config.getEncryptKey(). Each request raises the shared
 * serial number by one and runs through a LoadTask that shows a progress message.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

public class ValidationRegistAc  extends BaseActivity  {
    /**
     * Registration phone number from the registphone extra, sent as MBLNO.
     */
    String phone;
    /**
     * SMS code from the validationcode extra, sent as MSGPSW on submit.
     */
    String validationCode;
    TextView errorLoginPwdText;
    public TopSpeedPaymentDbHelper helper;
    Button registButton;
    ApplicationConfig config;
    EditText passwordInput;
    EditText payPasswordInput;
    
    TextView errorPayPwdText;
    
    private boolean loginInProgress = false;
    private boolean payInProgress = false;
    
    AlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.valiadtion_regist_main);
        // The cast throws ClassCastException unless the Application object is an
        // ApplicationConfig.
        config = (ApplicationConfig) ValidationRegistAc.this.getApplication();
        
        helper = new TopSpeedPaymentDbHelper(this);
        // The init request is sent before the extras are read and the views are bound.
        startInitTransaction();
        TextView titleNameText = (TextView) findViewById(R.id.titlename);
        titleNameText.setText("注册");
        
        // getExtras() returns null for an intent without extras, so this screen must be started
        // with registphone and validationcode set.
        Bundle extras = this.getIntent().getExtras(); 
        phone = extras.getString("registphone"); 
        validationCode = extras.getString("validationcode");
        
        errorLoginPwdText = (TextView)findViewById(R.id.errorloginpwdvc);
        registButton = (Button)findViewById(R.id.regist);
        passwordInput = (EditText)findViewById(R.id.loginpwd);    
        payPasswordInput = (EditText)findViewById(R.id.paypwd);
        errorPayPwdText = (TextView)findViewById(R.id.errorpaypwdvc);
        
        passwordInput.addTextChangedListener(new ValidationRegistAcHandler(this));
        passwordInput.setOnFocusChangeListener(new ValidationRegistLoginPswFocusListener(this));
        payPasswordInput.addTextChangedListener(new ValidationRegistAcOtherHandler(this));
        payPasswordInput.setOnFocusChangeListener(new ValidationRegistPayPswFocusListener(this));
        
        CheckBox showPwdCheck = (CheckBox)this.findViewById(R.id.pwdShow);
        showPwdCheck.setOnCheckedChangeListener(new ValidationRegistShowPswListener(this));
        registButton.setOnClickListener(new ValidationRegistSubmitListener(this));
        
        // Registers this activity in the static ApplicationConfig.pendingList.
        ApplicationConfig.pendingList.add(ValidationRegistAc.this);
    }
    
    @Override
    public void exitClient() {
        // Kills the whole app process rather than finishing only this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    final void startInitTransaction() {
        PublicKeyHandler handler = new PublicKeyHandler(this, (byte) 0);
        String url = config.getServerUrl() + "/CCLIMCA2/2101000.dor";
        Hashtable params = new Hashtable();
        params.put("HEAD/TXNCD", "101000");
        params.put("HEAD/VERSION", config.getVersion());
        // SERLNO is the stored serial plus one, and the stored value is then advanced to match;
        // for example, 41 sends "42" and stores 42.
        params.put("BODY/SERLNO", String.valueOf(config.getSerialNo() + 1));
        config.setSerialNo(config.getSerialNo() + 1);
        // Fixed device code for the init request, while DEVICEID carries the client's own id.
        params.put("HEAD/DEVID", "CAS00004"); 
        params.put("HEAD/DEVICEID",config.getClientDeviceId());
        
        LoadTask handle = new LoadTask(this, handler, url);
        handle.setNotCancelable();
        handle.setMessage("正在初始化，请稍候...");
        handle.execute(params);
    }
    
    // 提示对话框，返回键由 ValidationKeyListener 处理
    static void showTipDialog(ValidationRegistAc ac, String msg, int type) {
        AlertDialog dialog = new AlertDialog.Builder(ac).create();
        // Key presses while the dialog shows go to its own listener, not to this activity's
        // onKeyDown.
        dialog.setOnKeyListener(new ValidationKeyListener(ac));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("温馨提示");
        dialog.setIcon(R.drawable.tooltip_beep_on_error);
        dialog.setMessage(msg);
        dialog.setButton("确 定", new ValidationRegistDialogListener(ac, dialog, type));
        dialog.show();
    }
    
    // 校验登录密码
    static void checkLoginPassword(ValidationRegistAc ac) {
        // The login flag is cleared before the check request is built.
        ac.config.setLoginFlag(false);
        ValidationRequestHandler handler = new ValidationRequestHandler(ac, (byte) 0);
        String url = ac.config.getServerUrl() + "/CCLIMCA4/2201190.dor";
        Hashtable params = new Hashtable();
        params.put("HEAD/TXNCD", "2201190");
        // SESSIONID is blank for this check, and the table returned by setHeadTable is the one
        // that is extended and sent.
        params.put("HEAD/SESSIONID", "");
        Hashtable headParams = ac.setHeadTable(params);
        headParams.put("BODY/SERLNO", String.valueOf(ac.config.getSerialNo() + 1));
        ac.config.setSerialNo(ac.config.getSerialNo() + 1);
        headParams.put("BODY/MBLNO", ac.phone);
        // The raw, untrimmed login password is RSA-encrypted to hex with the key held in config
        // before it goes out.
        headParams.put("BODY/SVRPSW", PayUtil.rsaEncryptToHex(ac.config.getEncryptKey(), ac.passwordInput.getText().toString()));
        LoadTask task = new LoadTask(ac, handler, url);
        task.setMessage("正在验证中,请稍候...");
        task.execute(headParams);
    }
    
    // 两个密码都不少于六位时才可注册
    static void updateRegistButton(ValidationRegistAc ac) {
        // Clears config's auto-login flag each time this runs.
        ac.config.setAutoLogin(false);
        // Trimmed length is what counts: "  12345 " has 5 characters, so the button stays
        // disabled.
        if (ac.passwordInput.getText().toString().trim().length() >= 6 && ac.payPasswordInput.getText().toString().trim().length() >= 6) {
            ac.registButton.setEnabled(true);
        } else {
            ac.registButton.setEnabled(false);
        }
    }
    
    // 提交注册
    static void submitRegist(ValidationRegistAc ac) {
        // Replies go to ValidationRegistHandler, and the serial advances the same way as in the
        // other requests.
        ValidationRegistHandler handler = new ValidationRegistHandler(ac, (byte) 0);
        String url = ac.config.getServerUrl() + "/CCLIMCA4/2201100.dor";
        Hashtable params = new Hashtable();
        params.put("HEAD/TXNCD", "2201100");
        Hashtable headParams = ac.setHeadTable(params);
        headParams.put("BODY/SERLNO", String.valueOf(ac.config.getSerialNo() + 1));
        ac.config.setSerialNo(ac.config.getSerialNo() + 1);
        headParams.put("BODY/MBLNO", ac.phone);
        // The SMS code is sent as given, while both passwords are encrypted.
        headParams.put("BODY/MSGPSW", ac.validationCode);
        headParams.put("BODY/SVRPSW", PayUtil.rsaEncryptToHex(ac.config.getEncryptKey(), ac.passwordInput.getText().toString()));
        String[] payKeys = PayUtil.encryptCredentials(ac.config.getEncryptKey(), ac.payPasswordInput.getText().toString());
        // Element 1 of encryptCredentials goes to PAYKEY and element 0 to PAYPSW. Swapping them
        // changes what the server receives.
        headParams.put("BODY/PAYKEY", payKeys[1]);
        headParams.put("BODY/PAYPSW", payKeys[0]);
        LoadTask task = new LoadTask(ac, handler, url);
        task.setMessage("正在验证中,请稍候...");
        task.execute(headParams);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a hold finishes the screen; repeats and other keys return
        // false so that default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        } else
            return false;
    }
    
    @Override
    protected void onPostResume() {
        super.onPostResume();
        
        // Checked on every resume, so a screen that returns while the flag is set closes at once.
        if (ApplicationConfig.ready) {
            finish();
        }
    }
    @Override
    public void showErroDialog(Context context, String title, String msg) {
    	AlertDialog dialog = new AlertDialog.Builder(context).create();
    	dialog.setButton("重试", new ValidationRegistConfirmListener(this, dialog));
    	dialog.setButton2("返回",new ValidationExitClickListener(this, dialog));
    	dialog.setTitle(title); 
    	dialog.setMessage(msg);
    	dialog.show();
        }
}
