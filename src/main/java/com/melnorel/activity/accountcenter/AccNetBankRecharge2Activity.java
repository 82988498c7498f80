/*
 * Shows the chosen bank from the bank_name extra next to a password field.
 * PasswordConfirmClickListener on the next button receives this activity and so can reach the
 * package-visible pswEditText. BACK, or ApplicationConfig.ready found set on any resume, finishes
 * the screen.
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

/**
 * 网银密码确认页
 */
public class AccNetBankRecharge2Activity extends BaseActivity {
    private Button nextButton;
    EditText pswEditText;
    private String bankName = "";
    private TextView bankTextView;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.syf_netbank_recharge2);
        ApplicationConfig.pendingList.add(this);
        // If the extra is missing, bankName is null, and TextView.setText shows null as empty
        // text.
        bankName = getIntent().getStringExtra("bank_name");
        bankTextView = (TextView) findViewById(R.id.bank_tv);
        bankTextView.setText(bankName);
        nextButton = (Button) findViewById(R.id.next);
        pswEditText = (EditText) findViewById(R.id.psw_et);
        nextButton
                .setOnClickListener(new PasswordConfirmClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first BACK event is consumed; repeats and other keys return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // ready is a shared static, so every screen that checks it in onPostResume closes on its
        // next resume.
        if (ApplicationConfig.ready) {
            finish();
        }
    }
}
