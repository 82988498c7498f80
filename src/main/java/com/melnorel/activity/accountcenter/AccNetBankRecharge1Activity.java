/*
 * Collects a net-bank top-up amount and a bank choice, then sends the recharge request. onCreate
 * wires the amount field, the next button and the bank row, then calls loadBanks, whose reply goes
 * to BankListHandler. The package-visible bankNames, bankIds, bankCodes and bankCount are not
 * assigned in this class. onPostResume shows bankNames at AccBankListActivity.selectedBankIndex
 * after a pick, and submitRecharge uses that same index into bankCodes. markNeedRefresh makes the
 * next resume call loadBanks again.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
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
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

/**
 * 更新网银充值
 */
public class AccNetBankRecharge1Activity extends BaseActivity {
    private TextView titleView;
    private String bankName = "";
    TextView bankTextView;
    private TextView phoneNumberView;
    Button nextButton;
    EditText amountEditText;
    ApplicationConfig config;
    TextView tipView;
    ImageView arrowView;
    private RelativeLayout bankLayout;
    String[] bankNames = null;
    String[] bankIds = null;
    String[] bankCodes = null;
    boolean needRefresh;
    Integer bankCount;
    /**
     * Set in onCreate, so it holds the most recently created instance.
     */
    public static AccNetBankRecharge1Activity instance;
    private BankListHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.syf_netbank_recharge1);
        ApplicationConfig.pendingList.add(this);

        instance = this;

        // The Application object must be an ApplicationConfig or this cast throws.
        config = (ApplicationConfig) getApplication();
        bankName = getIntent().getStringExtra("bank_name");



        bankTextView = (TextView) findViewById(R.id.bank_tv);
        phoneNumberView = (TextView) findViewById(R.id.phone_number);
        phoneNumberView.setText(config.getMobileNo());

        tipView = (TextView) findViewById(R.id.tv);

        arrowView = (ImageView) findViewById(R.id.arrow);
        nextButton = (Button) findViewById(R.id.next);
        amountEditText = (EditText) findViewById(R.id.psw_et);
        // setFilters replaces any filters from the layout, so DecimalInputFilter3 is the field's
        // only input filter.
        amountEditText.addTextChangedListener(new RechargeAmountWatcher2(this));
        DecimalInputFilter3 filter = new DecimalInputFilter3(this);
        amountEditText.setFilters(new InputFilter[] {filter});
        titleView = (TextView) findViewById(R.id.titlename);

        // Shows the bank_name extra until a selection is made in the bank list.
        bankTextView.setText(bankName);

        bankLayout = (RelativeLayout) findViewById(R.id.bank_layout);

        titleView.setText("网银充值");
        nextButton.setOnClickListener(new AccNetBankRecharge1ClickListener(this));
        bankLayout.setOnClickListener(new BankListClickListener(this));
        loadBanks();
    }

    /**
     * The transaction code 2201362 appears both in the URL path and in HEAD/TXNCD, so the two must
     * change together. HEAD/VERSION, HEAD/SESSIONID and BODY/MBLNO come from getVersion, getSessionId
     * and getMobileNo respectively.
     */
    private void loadBanks() {

        // A new handler is made on each call, so a reload from onPostResume replaces the previous
        // one in the field.
        handler = new BankListHandler(this);
        String url = config.getServerUrl() + "/CCLIMCA4/2201362.dor";
        // setHeadTable runs first and the puts below go into the table it returns; a Hashtable put
        // replaces any earlier value for the same key.
        Hashtable table = setHeadTable(new Hashtable());
        table.put("HEAD/TXNCD", "2201362");
        table.put("HEAD/VERSION", config.getVersion());
        table.put("HEAD/SESSIONID", config.getSessionId());
        table.put("BODY/MBLNO", config.getMobileNo());
        LoadTask task = new LoadTask(this, handler, url);
        task.setMessage(getString(R.string.acc_net_ing));
        task.execute(table);
    }

    static void markNeedRefresh(AccNetBankRecharge1Activity activity) {
        // Only sets a flag; the reload happens in the next onPostResume, not immediately.
        activity.needRefresh = true;
    }

    /**
     * 提交网银充值请求 (2201360)
     */
    static void submitRecharge(AccNetBankRecharge1Activity activity) {
        // Unlike loadBanks, the body keys are put before setHeadTable is applied, and no
        // HEAD/VERSION key is added.
        AccNetBankRechargeHandler submitHandler = new AccNetBankRechargeHandler(activity, (byte) 0);
        String url = activity.config.getServerUrl() + "/CCLIMCA4/2201360.dor";
        Hashtable table = new Hashtable();
        table.put("HEAD/TXNCD", "2201360");
        table.put("HEAD/SESSIONID", activity.config.getSessionId());
        table.put("BODY/MBLNO", activity.config.getMobileNo());
        // Only surrounding spaces are trimmed; this method does not check the amount itself.
        table.put("BODY/PPDAPLAMT", activity.amountEditText.getText().toString().trim());
        int index = AccBankListActivity.selectedBankIndex;
        // bankCodes must already be filled and long enough for the shared index, e.g. an index of
        // 2 needs at least three codes.
        table.put("BODY/BNKNO", activity.bankCodes[index]);
        Hashtable headTable = activity.setHeadTable(table);
        LoadTask task = new LoadTask(activity, submitHandler, url);
        task.setMessage("正在处理,请稍候...");
        task.execute(headTable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // When launched with an accountRecharge extra, BACK opens MainActivity before
            // finishing this screen.
            if (getIntent()
                    .getStringExtra("accountRecharge") != null) {
                Intent localIntent = new Intent();
                localIntent.setClass(this, MainActivity.class);
                startActivity(localIntent);
            }
            finish();
            // Resets the shared selection to 0, so the next screen that reads it without a fresh
            // pick gets the first bank.
            AccBankListActivity.selectedBankIndex = 0;
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (needRefresh) {
            // The flag is cleared before the request, so a second resume does not send it again
            // unless markNeedRefresh is called again.
            needRefresh = false;
            loadBanks();
        }
        if (AccBankListActivity.bankSelected) {
            // Consumes the one-shot flag; bankNames must be filled by now and include the selected
            // index.
            AccBankListActivity.bankSelected = false;
            int selectedIndex = AccBankListActivity.selectedBankIndex;
            bankTextView.setText(bankNames[selectedIndex]);
        }
    }
}
