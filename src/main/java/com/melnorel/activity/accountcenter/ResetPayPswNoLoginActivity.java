/*
 * Collects a phone number and an SMS code, attaches text watchers and click listeners in onCreate,
 * and offers two request methods that post to the server. requestCode sends transaction 2201110
 * with the phone number, and resetPassword sends 2201111 with the same fields plus the typed code.
 * Each builds a Hashtable of HEAD/ and BODY/ keys, passes it through setHeadTable and runs the
 * result on a LoadTask whose handler receives the reply. Neither request carries a HEAD/SESSIONID.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

public class ResetPayPswNoLoginActivity extends BaseActivity {
    /**
     * Set in onCreate to the most recently created instance, giving static access to it.
     */
    public static ResetPayPswNoLoginActivity instance;
    ResetPayPswNoLoginActivity activity;
    ApplicationConfig appConfig;

    EditText codeEditText;
    EditText phoneEditText;
    Button codeButton;
    Button nextButton;
    TextView phoneInfoText;
    private TextView titleText;
    /**
     * Starts false and is only set true through markCodeRequested; nothing in this class clears
     * it.
     */
    boolean codeRequested;

    static void markCodeRequested(ResetPayPswNoLoginActivity activity) {
        activity.codeRequested = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.syf_reset_pay_psw_nologin);
        this.activity = this;
        instance = this;
        this.appConfig = (ApplicationConfig) this.getApplication();
        // 导航部分
        nextButton = (Button) findViewById(R.id.next_btn);
        codeButton = (Button) findViewById(R.id.code_btn);
        phoneInfoText = (TextView) findViewById(R.id.phone_info);
        titleText = (TextView) findViewById(R.id.titlename);
        titleText.setText("重置支付密码");

        codeEditText = (EditText) findViewById(R.id.code_et);
        phoneEditText = (EditText) findViewById(R.id.phone_number);

        // 添加文本变化侦听
        phoneEditText.addTextChangedListener(new ResetPayPswNoLoginTextWatcher(
                this));
        // Each field gets its own instance of the same watcher class, so edits to either the phone
        // or the code field reach that logic.
        codeEditText.addTextChangedListener(new ResetPayPswNoLoginTextWatcher(
                this));
        // 添加按键侦听
        nextButton.setOnClickListener(new ResetPayPswNoLoginClickListener(
                this));
        // The code button gets the NextClickListener and the next button gets the ClickListener,
        // so check this pairing before editing either class.
        codeButton.setOnClickListener(new ResetPayPswNoLoginNextClickListener(
                this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes; key repeats and every other key return false without
        // calling super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            activity.finish();
            return true;
        }

        return false;
    }

    public final void requestCode() {
        ResetPayPswNoLoginHandler handler = new ResetPayPswNoLoginHandler(this);
        String url = appConfig.getServerUrl() + "/CCLIMCA4/2201110.dor";

        Hashtable h = new Hashtable();
        h.put("HEAD/TXNCD", "2201110");
        // Appending "" turns the serial number into the String the table carries.
        h.put("BODY/SERLNO", appConfig.getSerialNo() + "");
        h.put("BODY/USETYP", "1");
        h.put("BODY/MBLNO", phoneEditText.getText().toString());
        h.put("HEAD/MBLNO", phoneEditText.getText().toString());

        // The table returned by setHeadTable, not h itself, is what the task sends.
        Hashtable swapHead = setHeadTable(h);
        LoadTask lt = new LoadTask(this, handler, url);
        lt.setMessage(getString(R.string.acc_net_ing));
        lt.execute(swapHead);
    }
    
    public final void resetPassword() {
        ResetPayPswNoLoginCheckHandler handler = new ResetPayPswNoLoginCheckHandler(
                this, (byte) 0);
        String url = appConfig.getServerUrl() + "/CCLIMCA4/2201111.dor";

        Hashtable h = new Hashtable();
        h.put("HEAD/TXNCD", "2201111");
        h.put("BODY/SERLNO", appConfig.getSerialNo() + "");
        h.put("BODY/USETYP", "1");
        // The typed SMS code is sent untrimmed as BODY/MSGPSW, alongside the same serial, use type
        // and phone fields as requestCode.
        h.put("BODY/MSGPSW", codeEditText.getText().toString());
        h.put("BODY/MBLNO", phoneEditText.getText().toString());
        h.put("HEAD/MBLNO", phoneEditText.getText().toString());

        Hashtable swapHead = setHeadTable(h);
        LoadTask lt = new LoadTask(this, handler, url);
        lt.setMessage(getString(R.string.acc_net_ing));
        lt.execute(swapHead);
    }

}
