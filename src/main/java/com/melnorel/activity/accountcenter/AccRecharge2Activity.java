/*
 * Account top-up form used for both net-bank and card recharge, chosen by the recharge_type extra.
 * onCreate wires the amount field, the next button and the bank row, then requestBankInfo sends
 * transaction 2201330, whose reply goes to RechargeHandler. The bank arrays and bankCount are
 * package-visible and not assigned in this class. After a pick, onPostResume shows bankNumbers and
 * bankNames at AccBankListActivity.selectedBankIndex. markNeedRefresh makes the next resume send
 * the request again.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

/**
 * 账户充值页
 *
 */
public class AccRecharge2Activity extends BaseActivity {
    TextView titleView;
    private String bankName = "";
    String bankId = "";
    TextView bankTextView;
    private TextView bankLabelView;
    Button nextButton;
    EditText pswEditText;
    ApplicationConfig config;
    TextView tipView;
    ImageView arrowView;
    private RelativeLayout bankLayout;
    String[] bankNames = null;
    String[] bankNumbers = null;
    String[] bankCodes = null;
    String[] bankRuleNumbers = null;
    private String rechargeType = "";
    TextView bankNumberView;
    boolean needRefresh;
    Integer bankCount;
    public static AccRecharge2Activity instance;
    private RechargeHandler handler;
    private TextView phoneNumberView;

    private void requestBankInfo() {
        // A new handler is made per request; unlike the 2201362 requests, no HEAD/VERSION key is
        // put here.
        handler = new RechargeHandler(this);
        String url = config.getServerUrl() + "/CCLIMCA4/2201330.dor";

        Hashtable table = setHeadTable(new Hashtable());
        table.put("HEAD/TXNCD", "2201330");
        table.put("HEAD/SESSIONID", config.getSessionId());
        table.put("BODY/MBLNO", config.getMobileNo());
        LoadTask task = new LoadTask(this, handler, url);
        task.setMessage(getString(R.string.operating_ing));
        task.execute(table);
    }

    static void markNeedRefresh(AccRecharge2Activity activity) {
        // Only sets a flag; onPostResume clears it and calls requestBankInfo on the next resume.
        activity.needRefresh = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.syf_acc_recharge2);
        instance = this;
        ApplicationConfig.pendingList.add(this);

        config = (ApplicationConfig) getApplication();
        bankName = getIntent().getStringExtra("bank_name");
        System.out.println("银行名称 ------- " + " >>> "+bankName);
        // bankId is package-visible and keeps the bank_id extra, which is null if the extra is
        // absent.
        bankId = getIntent().getStringExtra("bank_id");
        rechargeType = getIntent().getStringExtra("recharge_type");

        bankNumberView = (TextView) findViewById(R.id.bank_number);
        bankTextView = (TextView) findViewById(R.id.bank_tv);

        phoneNumberView = (TextView) findViewById(R.id.phone_number);
        phoneNumberView.setText(config.getMobileNo());

        tipView = (TextView) findViewById(R.id.tv);

        arrowView = (ImageView) findViewById(R.id.arrow);
        nextButton = (Button) findViewById(R.id.next);
        pswEditText = (EditText) findViewById(R.id.psw_et);
        // The field gets a text watcher and, because setFilters replaces layout filters,
        // DecimalInputFilter5 as its only input filter.
        pswEditText.addTextChangedListener(new RechargeAmountTextWatcher(
                this));
        DecimalInputFilter5 filter = new DecimalInputFilter5(
                this);
        pswEditText.setFilters(new InputFilter[] { filter });
        bankLabelView = (TextView) findViewById(R.id.bank_tv1);
        titleView = (TextView) findViewById(R.id.titlename);

        bankLayout = (RelativeLayout) findViewById(R.id.bank_layout);
        // The null check comes first, so a missing extra takes the else branch; only the exact
        // value "2" switches to the card title and label, and otherwise bankLabelView keeps its
        // layout text.
        if (rechargeType != null && rechargeType.equals("2")) {
            titleView.setText("卡通充值");
            bankLabelView.setText("卡通银行:");
        } else {
            titleView.setText("网银充值");
        }
        nextButton.setOnClickListener(new NextStepClickListener(this));
        bankLayout.setOnClickListener(new BankListClickListener2(this));
        requestBankInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            // Resets the shared selection to 0 when leaving, so a later screen does not reuse this
            // pick.
            AccBankListActivity.selectedBankIndex = 0;
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (needRefresh) {
            // Cleared before the request, so further resumes do not repeat it until
            // markNeedRefresh is called again.
            needRefresh = false;
            requestBankInfo();
        }
        if (AccBankListActivity.bankSelected) {
            AccBankListActivity.bankSelected = false;
            // The index must be valid in both arrays, e.g. index 1 needs bankNumbers and bankNames
            // to each hold at least two entries.
            int i = AccBankListActivity.selectedBankIndex;
            bankNumberView.setText(bankNumbers[i]);
            bankTextView.setText(bankNames[i]);
        }
    }
}
