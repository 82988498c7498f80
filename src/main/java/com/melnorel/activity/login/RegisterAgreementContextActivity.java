/*
 * Shows one section of the registration agreement, chosen by the "agreementPosition" string extra.
 * Each numbered case from 0 to 8 makes one title and content pair visible. The case numbers line
 * up with the order of titles added in RegisterAgreementListActivity. The activity registers
 * itself in ApplicationConfig.pendingList and closes itself on resume once ApplicationConfig.ready
 * is set. Its public static agreementRead flag is read and reset by RegisterActivity.onPostResume,
 * which turns it into that screen's own read state.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

public class RegisterAgreementContextActivity extends BaseActivity {

    /** 提交按钮 */
    private Button submitButton;

    /**
     * This flag is static, so it outlives this activity and carries the "read" signal back to
     * RegisterActivity. That screen clears it after copying it.
     */
    public static boolean agreementRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register_agreement_context);
        final TextView titleView = (TextView) findViewById(R.id.titlename);
        submitButton = (Button) findViewById(R.id.submit_btn);
        // The close listener receives this activity so it can act on it.
        submitButton.setOnClickListener(new RegisterAgreementCloseListener(this));
        // This joins the shared pendingList. Nothing in this class removes it.
        ApplicationConfig.pendingList.add(this);
        titleView.setText("注册协议");
        final TextView summaryTitle = (TextView) findViewById(R.id.summaryTitle);
        final TextView summaryContext = (TextView) findViewById(R.id.summaryContext);
        final TextView defineTitle = (TextView) findViewById(R.id.defineTitle);
        final TextView defineContext = (TextView) findViewById(R.id.defineContext);
        final TextView serveChargeTitle = (TextView) findViewById(R.id.serveChargeTitle);
        final TextView serveChargeContext = (TextView) findViewById(R.id.serveChargeContext);
        final TextView rightAndObligationTitle = (TextView) findViewById(R.id.rightAndObligationTitle);
        final TextView rightAndObligationContext = (TextView) findViewById(R.id.rightAndObligationContext);
        final TextView computeRightAndObligationTitle = (TextView) findViewById(R.id.computeRightAndObligationTitle);
        final TextView computeRightAndObligationContext = (TextView) findViewById(R.id.computeRightAndObligationContext);
        final TextView personalInformationTitle = (TextView) findViewById(R.id.personalInformationTitle);
        final TextView personalInformationContext = (TextView) findViewById(R.id.personalInformationContext);
        final TextView responsibilityTitle = (TextView) findViewById(R.id.responsibilityTitle);
        final TextView responsibilityContext = (TextView) findViewById(R.id.responsibilityContext);
        final TextView agreementChangeOrStopTitle = (TextView) findViewById(R.id.agreementChangeOrStopTitle);
        final TextView agreementChangeOrStopContext = (TextView) findViewById(R.id.agreementChangeOrStopContext);
        final TextView agreementApplicableLawTitle = (TextView) findViewById(R.id.agreementApplicableLawTitle);
        final TextView agreementApplicableLawContext = (TextView) findViewById(R.id.agreementApplicableLawContext);
        Intent intent = getIntent();
        // The extra must be a decimal string. A null or non-numeric value makes Integer.parseInt
        // throw NumberFormatException before any section is shown.
        int agreementPosition = Integer.parseInt(intent.getStringExtra("agreementPosition"));
        // A value outside 0 to 8 matches no case, so this code makes no section visible. For
        // example, "3" shows only the rightAndObligation pair.
        switch (agreementPosition) {
        case 0:
            summaryTitle.setVisibility(View.VISIBLE);
            summaryContext.setVisibility(View.VISIBLE);
            break;
        case 1:
            defineTitle.setVisibility(View.VISIBLE);
            defineContext.setVisibility(View.VISIBLE);
            break;
        case 2:
            serveChargeTitle.setVisibility(View.VISIBLE);
            serveChargeContext.setVisibility(View.VISIBLE);
            break;
        case 3:
            rightAndObligationTitle.setVisibility(View.VISIBLE);
            rightAndObligationContext.setVisibility(View.VISIBLE);
            break;
        case 4:
            computeRightAndObligationTitle.setVisibility(View.VISIBLE);
            computeRightAndObligationContext.setVisibility(View.VISIBLE);
            break;
        case 5:
            personalInformationTitle.setVisibility(View.VISIBLE);
            personalInformationContext.setVisibility(View.VISIBLE);
            break;
        case 6:
            responsibilityTitle.setVisibility(View.VISIBLE);
            responsibilityContext.setVisibility(View.VISIBLE);
            break;
        case 7:
            agreementChangeOrStopTitle.setVisibility(View.VISIBLE);
            agreementChangeOrStopContext.setVisibility(View.VISIBLE);
            break;
        case 8:
            agreementApplicableLawTitle.setVisibility(View.VISIBLE);
            agreementApplicableLawContext.setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back simply closes this section and returns to the previous screen.
            finish();
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // While the static ready flag is true, every resume closes this screen. Any return to it
        // after that point dismisses it at once.
        if (ApplicationConfig.ready) {
            this.finish();
        }
    }
}
