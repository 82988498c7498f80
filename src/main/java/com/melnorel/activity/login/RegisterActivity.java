/*
 * Runs the registration screen: phone number, SMS verification code and an agreement checkbox.
 * Next is enabled only when the agreement has been read, the trimmed phone number has 11
 * characters, the trimmed code has 6, and the box is checked. The "read" state arrives from the
 * agreement screens through RegisterAgreementContextActivity's static flag, which onPostResume
 * consumes. requestVerifyCode sends the 2201110 SMS request and checkVerifyCode sends the 2201111
 * check. Both send the same trimmed phone number and both advance the shared serial number in
 * ApplicationConfig.
 */
package com.melnorel.activity.login;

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
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

public class RegisterActivity extends BaseActivity {

    //获取验证码按钮
	Button getKeyButton;
	
    /** 下一步按钮 */
    private Button nextButton;

    private boolean checkFlag = false;

    /** 用于存放用户输入的手机号码 */
    EditText phoneEdit;

    /** 用于存放用户输入的验证码 */
    EditText yzmEdit;

    SmsCountdownTimer keyTimer;

    /** 当前实例 */
    public static RegisterActivity instance;

    /** 应用配置 */
    ApplicationConfig config;

    /** 手机号码错误提示框 */
    TextView phoneErrorView;

    /** 验证码错误提示框 */
    TextView yzmErrorView;

    /** 提示语 */
    TextView noticeView;

    private boolean sendingCode = false;

    private boolean codeVerified = false;

    /** 协议复选框状态 */
    private CheckBox agreeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register);
        // Holds the most recently created instance for other classes. It is overwritten on each
        // onCreate and never cleared here.
        instance = this;
        config = (ApplicationConfig) getApplication();
        // 设置标题
        final TextView titleView = (TextView) findViewById(R.id.titlename);
        titleView.setText("注册");

        TextView title = (TextView)findViewById(R.id.agreement);
        agreeCheckBox = (CheckBox)findViewById(R.id.agreecontent);
        title.setOnClickListener(new RegisterAgreementListener(this));

        getKeyButton =  (Button) findViewById(R.id.getkey);

        //设置下一步按钮
        nextButton = (Button) findViewById(R.id.next);

        getKeyButton.setOnClickListener(new GetKeyClickListener(this, (byte) 0));

        phoneEdit = (EditText) findViewById(R.id.phonenumber);
        phoneErrorView = (TextView) findViewById(R.id.errorphone);
        yzmErrorView = (TextView) findViewById(R.id.erroryzm);
        noticeView = (TextView) findViewById(R.id.noticinfo);
        yzmEdit = (EditText) findViewById(R.id.yzm);

        // This enabling is overridden at once by updateNextButton below.
        nextButton.setEnabled(true);

        // 协议复选框事件监听
        agreeCheckBox.setChecked(true);
        // The box is checked before its listener is attached, so no callback fires. Because
        // agreementRead starts false, Next ends up disabled.
        updateNextButton();
        agreeCheckBox.setOnCheckedChangeListener(new RegisterAgreeCheckListener(this));


        // 输入手机号码的监听事件
        phoneEdit.addTextChangedListener(new RegisterPhoneWatcher(this));

        // 输入手机号码焦点事件监听
        phoneEdit.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));

        // 输入验证码的监听事件
        yzmEdit.addTextChangedListener(new RegisterDefaultHandler(this));

        // 输入验证码焦点事件监听
        yzmEdit.setOnFocusChangeListener(new RegisterCodeFocusListener(this));

        nextButton.setOnClickListener(new NextClickListener(this));
    }

   @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back leaves registration directly, with no confirmation, unlike ReLoginActivity.
            finish();
            flag = true;
        }
        return flag;
    }

    /**
     * 更新next按钮状态.
     */
    final void updateNextButton() {
        // Every evaluation also switches auto-login off in the config, so each text or checkbox
        // change that calls this repeats that side effect.
        config.setAutoLogin(false);
        // All four conditions must hold. For example, read=true, phone " 12345678901 " (11 after
        // trim), code "123456" and box checked enables Next. A 10-digit phone disables it.
        nextButton.setEnabled(agreementRead && phoneEdit.getText().toString().trim().length() == 11
                && yzmEdit.getText().toString().trim().length() == 6 && agreeCheckBox.isChecked());
    }

    static void markAgreementRead(RegisterActivity activity) {
        // This setter is the only shown code that sets the instance flag.
        activity.agreementRead = true;
    }

    /**
     * 请求发送短信验证码.
     */
    static void requestVerifyCode(RegisterActivity activity) {
        RegisterSmsHandler handler = new RegisterSmsHandler(activity, (byte) 0);
        // The phone number is read at send time, so it may differ from the value that passed the
        // length check.
        String url = activity.config.getServerUrl() + "/CCLIMCA4/2201110.dor";
        Hashtable info = activity.setHeadTable(new Hashtable());
        info.put("HEAD/TXNCD", "2201110");
        info.put("HEAD/VERSION", activity.config.getVersion());
        info.put("HEAD/SESSIONID", "");
        // USETYP is "3" in both this request and checkVerifyCode.
        info.put("BODY/USETYP", "3");
        // The same increment scheme as ReLoginActivity.init is used. For example, stored 7 is sent
        // as "8" and 8 is stored.
        info.put("BODY/SERLNO", String.valueOf(activity.config.getSerialNo() + 1));
        activity.config.setSerialNo(activity.config.getSerialNo() + 1);
        info.put("BODY/MBLNO", activity.phoneEdit.getText().toString().trim());
        // The four-argument LoadTask is used here and no progress message is set, unlike
        // checkVerifyCode.
        new LoadTask(activity, handler, url, true).execute(info);
    }

    /**
     * 校验短信验证码.
     */
    static void checkVerifyCode(RegisterActivity activity) {
        // This handler is built without the byte argument the SMS handler takes.
        RegisterResultHandler handler = new RegisterResultHandler(activity);
        String url = activity.config.getServerUrl() + "/CCLIMCA4/2201111.dor";
        Hashtable info = activity.setHeadTable(new Hashtable());
        info.put("HEAD/TXNCD", "2201111");
        info.put("HEAD/VERSION", activity.config.getVersion());
        info.put("BODY/SERLNO", String.valueOf(activity.config.getSerialNo() + 1));
        activity.config.setSerialNo(activity.config.getSerialNo() + 1);
        info.put("BODY/MBLNO", activity.phoneEdit.getText().toString().trim());
        // The code is trimmed the same way as in updateNextButton, so the length checked there
        // matches what is sent.
        info.put("BODY/MSGPSW", activity.yzmEdit.getText().toString().trim());
        info.put("BODY/USETYP", "3");
        LoadTask task = new LoadTask(activity, handler, url);
        task.setMessage("正在验证中,请稍候...");
        task.execute(info);
    }

    /**
     * This per-instance flag starts false on each new screen and is set only through
     * markAgreementRead.
     */
    boolean agreementRead = false;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The static flag is consumed once: cleared, copied to this instance, then the box is
        // checked and Next re-evaluated. If the box was unchecked, this fires
        // RegisterAgreeCheckListener.
        if (RegisterAgreementContextActivity.agreementRead) {
            RegisterAgreementContextActivity.agreementRead = false;
            markAgreementRead(this);
            agreeCheckBox.setChecked(true);
            updateNextButton();
        }
    }


}
