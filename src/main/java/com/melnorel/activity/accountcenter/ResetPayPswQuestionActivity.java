/*
 * Lets the user pick a reset method for the payment password and shows the matching inputs.
 * onCreate reads QUES1 and SECMBL from the intent's "bundle" extra to choose which of the two
 * method labels the spinner offers, then wires watchers and listeners. updateResetType takes one
 * of those labels, switches the visible layouts and enables nextButton only when the matching
 * input is ready, reading the codeSent flag that markCodeSent sets. loadSecurityInfo posts a
 * session-bearing query whose reply goes to ResetPayPswQuestionHandler.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;

import java.util.Hashtable;

public class ResetPayPswQuestionActivity extends BaseActivity {
    public static ResetPayPswQuestionActivity instance;
    ResetPayPswQuestionActivity activity;
    Bundle bundle;
    ApplicationConfig appConfig;
    /**
     * Gates the phone-code path in updateResetType; starts false and only markCodeSent sets it
     * true.
     */
    boolean codeSent = false;
    /**
     * Set true only when the bundle has an 11-character SECMBL and an empty or missing QUES1.
     */
    boolean mobileOnly;

    TextView questionText;
    EditText answerEditText;
    EditText codeEditText;
    Button codeButton;
    Button nextButton;
    Spinner resetTypeSpinner;

    private LinearLayout codeLayout;
    private LinearLayout questionLayout;

    private TextView phoneText;
    private TextView answerText;
    /**
     * Stays null when the bundle is missing or has neither a non-empty QUES1 nor an 11-character
     * SECMBL, and is handed unchanged to createSpinnerAdapter.
     */
    private String[] resetTypes;
    private TextView resetInfoText;
    private TextView pswInfoText;
    private TextView titleText;

    static void markCodeSent(ResetPayPswQuestionActivity activity) {
        activity.codeSent = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        activity = this;
        instance = this;
        // Registers this screen in the shared static pendingList on ApplicationConfig.
        ApplicationConfig.pendingList.add(activity);

        setContentView(R.layout.syf_reset_pay_psw_question);
        // The bundle may be absent; the branches below only run when it is present.
        bundle = getIntent().getBundleExtra("bundle");
        appConfig = (ApplicationConfig) getApplication();

        // 导航部分
        titleText = (TextView) findViewById(R.id.titlename);
        titleText.setText("支付密码重置");

        // 初始化界面各控件
        resetTypeSpinner = (Spinner) findViewById(R.id.reset_type_spi);
        phoneText = (TextView) findViewById(R.id.phone_number);
        answerText = (TextView) findViewById(R.id.answer_tv);
        questionText = (TextView) findViewById(R.id.question_tv);
        pswInfoText = (TextView) findViewById(R.id.psw_info1);

        if (bundle != null) {
            String q1 = bundle.getString("QUES1");
            String secmb = bundle.getString("SECMBL");
            // The length test of 11 decides whether SECMBL counts. For example QUES1 "q" with an
            // 11-character SECMBL offers both labels; the same QUES1 with a 10-character SECMBL
            // offers only the question label; an 11-character SECMBL with an empty QUES1 offers
            // only the phone label and sets mobileOnly.
            if (q1 != null && q1.length() > 0 && secmb != null
                    && secmb.length() == 11) {
                questionText.setText(bundle.getString("QUES1"));
                resetTypes = new String[] { "密保问题", "密保手机" };
            } else if (q1 != null && q1.length() > 0 && (secmb == null || secmb.length() != 11)) {
                questionText.setText(bundle.getString("QUES1"));
                resetTypes = new String[] { "密保问题" };
            } else if (secmb != null && secmb.length() == 11 && (q1 == null ||q1.length()==0) ) {
                
                // questionText is left unset here because QUES1 is empty in this branch.
                resetTypes = new String[] {"密保手机"};
                mobileOnly=true;
            }
        }
        resetInfoText = (TextView) findViewById(R.id.reset_info);
        codeEditText = (EditText) findViewById(R.id.code_et);
        answerEditText = (EditText) findViewById(R.id.answer_et);
        codeButton = (Button) findViewById(R.id.code_btn);

        // 添加文本变化侦听
        answerEditText
                .addTextChangedListener(new ResetPayPswQuestionAnswerWatcher(
                        this));
        codeEditText.addTextChangedListener(new ResetPayPswQuestionTextWatcher(
                this));

        nextButton = (Button) findViewById(R.id.next_btn);

        codeLayout = (LinearLayout) findViewById(R.id.code_layout);
        questionLayout = (LinearLayout) findViewById(R.id.question_layout);
        // 初始化值
        phoneText.setText(appConfig.getMobileNo());

        // 重置方式下拉框
        ArrayAdapter<String> r_type_adapter = PayUtil.createSpinnerAdapter(
                activity, resetTypes);

        resetTypeSpinner.setAdapter(r_type_adapter);
        // 设置原始的提示问题窗口
        resetTypeSpinner.setPrompt("请选择重置方式");

        resetTypeSpinner
                .setOnItemSelectedListener(new ResetPayPswQuestionItemSelectedListener(
                        this));

        codeButton.setOnClickListener(new ResetPayPswQuestionNextClickListener(
                this));
        nextButton
                .setOnClickListener(new ResetPayPswQuestionSubmitListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == keyCode)
                && (event.getRepeatCount() == 0)) {
            activity.finish();
            return true;
        }

        return false;
    }

    /**
     * Sends request 2202035, using getSessionId() as HEAD/SESSIONID.
     */
    public final void loadSecurityInfo() {
        ResetPayPswQuestionHandler handler = new ResetPayPswQuestionHandler(
                this);
        String url = appConfig.getServerUrl() + "/CCLIMCA4/2202035.dor";

        Hashtable h = new Hashtable();
        h.put("HEAD/TXNCD", "2202035");
        h.put("HEAD/SESSIONID", appConfig.getSessionId());
        h.put("BODY/MBLNO", appConfig.getMobileNo());
        h.put("BODY/SERLNO", "" + appConfig.getSerialNo());

        Hashtable swapHead = setHeadTable(h);
        // HEAD/MBLNO is added to the table returned by setHeadTable, after the call, whereas
        // requestCode and resetPassword put it in h before calling.
        swapHead.put("HEAD/MBLNO", appConfig.getMobileNo());

        LoadTask lt = new LoadTask(this, handler, url);
        lt.setMessage(getString(R.string.acc_net_ing));
        lt.execute(swapHead);
    }

    public final void updateResetType(String resetType) {

        // Disabling first means any path that does not re-enable leaves the button off, including
        // a label that matches neither option, which also leaves the layouts unchanged.
        nextButton.setEnabled(false);

        // resetType must be non-null, since equals is called on it.
        if (resetType.equals("密保问题")) {
            answerText.setText("密保问题答案：");
            codeLayout.setVisibility(View.GONE);
            questionLayout.setVisibility(View.VISIBLE);
            resetInfoText.setVisibility(View.GONE);
            answerEditText.setVisibility(View.VISIBLE);
            pswInfoText.setVisibility(View.VISIBLE);
            // The answer is trimmed, so text made only of spaces counts as empty.
            if (answerEditText.getText().toString().trim().length() > 0) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else if (resetType.equals("密保手机")) {
            answerText.setText("手机验证码：");
            codeLayout.setVisibility(View.VISIBLE);
            questionLayout.setVisibility(View.GONE);
            resetInfoText.setVisibility(View.VISIBLE);
            answerEditText.setVisibility(View.GONE);
            pswInfoText.setVisibility(View.GONE);
            // Requires exactly 6 characters after trimming and a sent code. For example "123456"
            // with codeSent false enables nothing, so the button stays off from the first line;
            // "12345" disables it explicitly.
            if (codeEditText.getText().toString().trim().length() == 6) {
                if (codeSent) {
                    nextButton.setEnabled(true);
                }
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

}
