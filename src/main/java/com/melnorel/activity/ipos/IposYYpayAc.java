/*
 * Runs a voice-payment screen for one order. onCreate copies order fields from the launching
 * Intent into orderInfo and asks the server for a bank list (transaction 2201362) through
 * LoadTask, with YYpayBankListHandler receiving the reply. initPayViews then splits the parallel
 * bank arrays into debit and credit lists for the bank picker, whose choice comes back through
 * onActivityResult. The static helpers take the activity as an argument and build request tables
 * for payment submission (2201550), status polling (2201555) and account lookup (2202330), each
 * sent with its own handler. startCallStateListening starts a call-state listener and a countdown
 * timer, and both queryPayResult and the back key stop them.
 */
package com.melnorel.activity.ipos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.BankCardEidtText;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class IposYYpayAc extends BaseActivity {
    /**
     * Index into debitNames/debitCodes when selectedCardType is "D", otherwise into the credit
     * lists; submitPayment reads the bank code at this index.
     */
    int selectedPosition;
    RelativeLayout chargeBankLayout;
    Button chargeBankButton;
    EditText identityCardInput;
    private TextView moneyText;
    HashMap orderInfo;
    /**
     * cardTypes, bankCodes and bankNames are parallel arrays: initPayViews loops over
     * bankCodes.length and reads the other two at the same index, so they must be at least that
     * long.
     */
    String[] cardTypes;
    String[] bankCodes;
    Bundle intentExtras;
    /**
     * Read from the "payPasswordFlag" extra; when true, submitPayment also sends PAYPSW and PAYKEY
     * from the extras.
     */
    boolean payPasswordRequired;
    private ImageView detailsImage;
    String[] bankNames;
    Button submitButton;
    PayTimeoutTimer countdownTimer;
    ApplicationConfig appConfig;
    ProgressDialog progressDialog;
    TelephonyManager telephonyManager;
    PhoneStateListener callStateListener;
    DelayedQueryHandler helper = new DelayedQueryHandler(this);
    boolean isLoading = false;
    boolean queryDone = false;
    boolean payDone = false;
    boolean cancelled = false;
    String errorMessage = "";
    BankCardEidtText bankCardInput;
    String selectedCardType = null;
    TextView bankInfoText;
    /**
     * Filled by initPayViews and never cleared, so a second call appends every bank again.
     */
    ArrayList debitCodes = new ArrayList(), debitNames = new ArrayList(),
            creditCodes = new ArrayList(), creditNames = new ArrayList();
    Runnable timeoutTask = new SendMessageRunnable2(this);

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the launched screen returns no Intent, nothing is read and the current selection
        // stays.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (requestCode == 10) {
            // The position arrives as a string; Integer.parseInt throws if it is missing or not
            // numeric.
            selectedPosition = Integer.parseInt(bundle.getString("selpostion"));
            // An empty flag keeps the previous card type, which by default is cardTypes[0] from
            // initPayViews.
            if (data.getStringExtra("selcdflg").length() != 0) {
                selectedCardType = data.getStringExtra("selcdflg");
            }
            // For example, flag "D" with position 2 shows debitNames[2]; any other flag shows
            // creditNames[2].
            if (selectedCardType.equals("D")) {
                chargeBankButton.setText((CharSequence) debitNames.get(selectedPosition));
            } else {
                chargeBankButton.setText((CharSequence) creditNames.get(selectedPosition));
            }
            System.out.println("####spinnerselposition########"
                    + selectedPosition + "==selcdflg==" + selectedCardType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ipos_voice_payment_layout);
        appConfig = (ApplicationConfig) getApplication();
        TextView title = (TextView) findViewById(R.id.titlename);
        title.setText("语音支付");
        intentExtras = getIntent().getExtras();
        orderInfo = new HashMap();
        // Bundle.getBoolean gives false when the extra is absent, so no payment password is sent
        // then.
        payPasswordRequired = intentExtras.getBoolean("payPasswordFlag");
        String orderName = intentExtras.getString("goods");
        // A phone top-up order gets the phone number appended to its display name.
        if (orderName.equals("缴话费")) {
            orderInfo.put("orderName", "【缴话费】"
                    + intentExtras.getString("jf_phone"));
        } else {
            orderInfo.put("orderName", orderName);
        }
        orderInfo.put("orderMoney", intentExtras.getString("jf_balance"));
        orderInfo.put("orderID", intentExtras.getString("ordno"));
        orderInfo.put("orderReplenishment", intentExtras.getString("bk_coast"));
        orderInfo.put("orderVoucherMoney", intentExtras.getString("voucherMoney"));
        orderInfo.put("orderElectricMoney", intentExtras.getString("redtotal"));
        orderInfo.put("orderAccountMoney", intentExtras.getString("selCoast"));
        moneyText = (TextView) findViewById(R.id.iposVoicePaymentMoney);
        moneyText.setText(intentExtras.getString("bk_coast"));
        identityCardInput = (EditText) findViewById(R.id.iposVoicePaymentIdentityCardNum);
        detailsImage = (ImageView) findViewById(R.id.iposVoicePaymentDetails);
        detailsImage.setOnClickListener((new OrderInfoClickListener3(this)));
        // The flag is written into the extras Bundle taken from the launching Intent.
        intentExtras.putBoolean("loginfalg", true);
        YYpayBankListHandler handler = new YYpayBankListHandler(this, (byte) 0);
        // The transaction code appears both in the URL path and in HEAD/TXNCD; the session id is
        // added only when one exists.
        String url = appConfig.getServerUrl() + "/CCLIMCA4/2201362.dor";
        Hashtable table = new Hashtable();
        table.put("HEAD/TXNCD", "2201362");
        if (appConfig.getSessionId() != null) {
            table.put("HEAD/SESSIONID", appConfig.getSessionId());
        }
        table.put("BODY/BANKTYPE", "23");
        Hashtable hashtable = setHeadTable(table);
        LoadTask loadTask = new LoadTask(this, handler, url);
        loadTask.setLoadingMessage(getString(R.string.oper_ing));
        loadTask.execute(new Hashtable[]{hashtable});
        // Registers this screen in the shared static pendingList.
        ApplicationConfig.pendingList.add(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; key repeats fall through. Stopping the timer and
        // call listener before finish keeps them from firing for a closed screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            if (telephonyManager != null && callStateListener != null) {
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            }
            dismissProgress();
            finish();
            appConfig.setForceUpdate(true);
            return true;
        } else {
            // Other keys return false without calling super, so the activity's default key
            // handling does not run for them.
            return false;
        }
    }

    final void addIdentityWatcher() {
        identityCardInput.addTextChangedListener(new AmountTextWatcher2(this));
    }

    final void dismissProgress() {
        // Null until showProgressDialog has run, so this is safe to call before any dialog exists.
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the payment request from the intent extras and the current form; selectedCardType and
     * the bank lists must already be set by initPayViews when the card-list branch applies.
     */
    static void submitPayment(IposYYpayAc ac, String orderNo, String createDate) {
        PayQueryHandler handler = new PayQueryHandler(ac, (byte) 0);
        String url = ac.appConfig.getServerUrl() + "/CCLIMCA4/2201550.dor";
        Hashtable table = ac.setHeadTable(new Hashtable());
        table.put("HEAD/TXNCD", "2201550");
        table.put("BODY/MBLNO", ac.appConfig.getMobileNumber());
        table.put("BODY/OPPMBL", ac.intentExtras.getString("jf_phone"));
        table.put("BODY/TXNAMT", ac.intentExtras.getString("jf_balance"));
        table.put("BODY/ORDNO", orderNo);
        table.put("BODY/CREDT", createDate);
        table.put("BODY/SUPTYPE", "YY");
        // "1" when part of the amount is paid from the account balance, else "2"
        if (ac.intentExtras.getString("selCoast") != null) {
            // For example, selCoast "0.00" parses to 0.0 and sends "2", while "5.50" sends "1"; a
            // non-numeric value makes parseFloat throw.
            if (Float.parseFloat(ac.intentExtras.getString("selCoast")) == 0.0F) {
                table.put("BODY/USEBAL", "2");
            } else {
                table.put("BODY/USEBAL", "1");
            }
        } else {
            table.put("BODY/USEBAL", "2");
        }
        // With bind flag "0" the bank comes from the picker and the typed card number is sent with
        // spaces removed, e.g. "6222 0200" becomes "62220200"; otherwise an empty card number is
        // sent.
        if (ac.appConfig.getBindCardFlag().equals("0")) {
            String bankCode;
            if (ac.selectedCardType.equals("D")) {
                bankCode = (String) ac.debitCodes.get(ac.selectedPosition);
                table.put("BODY/CRDTYPE", "0");
            } else {
                bankCode = (String) ac.creditCodes.get(ac.selectedPosition);
                table.put("BODY/CRDTYPE", "1");
            }
            table.put("BODY/BNKNO", bankCode);
            table.put("BODY/YYCRDNO", ac.bankCardInput.getText().toString().trim().replace(" ", ""));
        } else {
            table.put("BODY/YYCRDNO", "");
        }
        table.put("HEAD/SESSIONID", ac.appConfig.getSessionId());
        if (ac.payPasswordRequired) {
            table.put("BODY/PAYPSW", ac.intentExtras.getString("PAYPSW"));
            table.put("BODY/PAYKEY", ac.intentExtras.getString("PAYKEY"));
        }
        // Unless the real-name flag is "01" or "02", the typed identity number is sent along with
        // an empty name, matching when initPayViews shows that field.
        if (!ac.appConfig.getRealNameFlag().equals("01") && !ac.appConfig.getRealNameFlag().equals("02")) {
            table.put("BODY/USRCNM", "");
            table.put("BODY/IDNO", ac.identityCardInput.getText().toString());
        }
        LoadTask loadTask = new LoadTask(ac, handler, url, true);
        loadTask.setLoadingMessage("正在处理中,请稍候...");
        loadTask.execute(new Hashtable[]{table});
    }

    static void markPayDone(IposYYpayAc ac) {
        ac.payDone = true;
    }

    static void markQueryDone(IposYYpayAc ac) {
        ac.queryDone = true;
    }

    static void markCancelled(IposYYpayAc ac) {
        ac.cancelled = true;
    }

    /**
     * Needs startCallStateListening to have run first, because it dereferences the telephony
     * manager and timer without null checks. It sets cancelled, stops listening and the countdown,
     * then polls status using the peordno and peoorddt extras.
     */
    static void queryPayResult(IposYYpayAc ac) {
        ac.cancelled = true;
        ac.telephonyManager.listen(ac.callStateListener, PhoneStateListener.LISTEN_NONE);
        ac.countdownTimer.cancel();
        PayStatusPollHandler handler = new PayStatusPollHandler(ac, (byte) 0);
        String url = ac.appConfig.getServerUrl() + "/CCLIMCA4/2201555.dor";
        Hashtable table = ac.setHeadTable(new Hashtable());
        table.put("HEAD/TXNCD", "2201555");
        table.put("BODY/PEORDNO", ac.intentExtras.getString("peordno"));
        table.put("BODY/PEORDDT", ac.intentExtras.getString("peoorddt"));
        table.put("HEAD/SESSIONID", ac.appConfig.getSessionId());
        LoadTask loadTask = new LoadTask(ac, handler, url, true);
        loadTask.setLoadingMessage("正在处理中,请稍候...");
        loadTask.execute(new Hashtable[]{table});
    }

    /**
     * Looks up account information for the logged-in mobile number under transaction 2202330.
     */
    static void queryAccountInfo(IposYYpayAc ac) {
        IposYYPayHandler handler = new IposYYPayHandler(ac, (byte) 0);
        String url = ac.appConfig.getServerUrl() + "/CCLIMCA4/2202330.dor";
        Hashtable table = new Hashtable();
        table.put("BODY/MBLNO", ac.appConfig.getMobileNumber());
        table.put("HEAD/TXNCD", "2202330");
        table.put("HEAD/SESSIONID", ac.appConfig.getSessionId());
        Hashtable hashtable = ac.setHeadTable(table);
        LoadTask loadTask = new LoadTask(ac, handler, url, true);
        loadTask.setLoadingMessage("正在查询,请稍候...");
        loadTask.execute(new Hashtable[]{hashtable});
    }

    /**
     * Must run only after the bank arrays are filled. Both bind-flag branches show the identity
     * field under the same real-name rule; bind flag "0" starts with submit disabled and shows the
     * bank picker, while any other flag enables submit and shows the bound bank's name instead.
     */
    static void initPayViews(IposYYpayAc ac) {
        ac.chargeBankLayout = (RelativeLayout) ac.findViewById(R.id.iposVoicePaymentChargeBankLayout);
        ac.bankInfoText = (TextView) ac.findViewById(R.id.iposVoicePaymentBankInfo);
        ac.submitButton = (Button) ac.findViewById(R.id.iposVoicePaymentSubmit);
        if (ac.appConfig.getBindCardFlag().equals("0")) {
            ac.submitButton.setEnabled(false);
            ac.chargeBankLayout.setVisibility(View.VISIBLE);
            ac.bankInfoText.setVisibility(View.GONE);
            if (!ac.appConfig.getRealNameFlag().equals("01") && !ac.appConfig.getRealNameFlag().equals("02")) {
                ac.addIdentityWatcher();
                ac.identityCardInput.setVisibility(View.VISIBLE);
            } else {
                ac.identityCardInput.setVisibility(View.GONE);
            }
        } else {
            ac.submitButton.setEnabled(true);
            if (!ac.appConfig.getRealNameFlag().equals("01") && !ac.appConfig.getRealNameFlag().equals("02")) {
                ac.addIdentityWatcher();
                ac.identityCardInput.setVisibility(View.VISIBLE);
            } else {
                ac.identityCardInput.setVisibility(View.GONE);
            }
            ac.chargeBankLayout.setVisibility(View.GONE);
            ac.bankInfoText.setVisibility(View.VISIBLE);
            ac.bankInfoText.setText(PayUtil.toBankName(ac.appConfig.getBindBankInfo()));
        }
        ac.bankCardInput = (BankCardEidtText) ac.findViewById(R.id.iposVoicePaymentBankCardNum);
        // The card-number watcher is attached in both branches.
        ac.bankCardInput.addTextChangedListener(new ButtonEnableWatcher(ac, (byte) 0));
        ac.submitButton.setOnClickListener(new PayClickListener(ac));
        ac.chargeBankButton = (Button) ac.findViewById(R.id.iposVoicePaymentChargeBank);
        // split the bank list into debit ("D") and credit cards
        for (int i = 0; i < ac.bankCodes.length; i++) {
            if (ac.cardTypes[i].equals("D")) {
                ac.debitCodes.add(ac.bankCodes[i]);
                ac.debitNames.add(ac.bankNames[i]);
            } else {
                ac.creditCodes.add(ac.bankCodes[i]);
                ac.creditNames.add(ac.bankNames[i]);
            }
        }
        // Defaults to the first bank. Its name is also index 0 in its own type list, so with
        // cardTypes {"C","D"} the type is "C" and creditNames[0] equals bankNames[0]. Empty arrays
        // throw here.
        ac.selectedCardType = ac.cardTypes[0];
        ac.chargeBankButton.setText(ac.bankNames[0]);
        ac.chargeBankButton.setOnClickListener(new BankListClickListener(ac));
    }

    static void showProgressDialog(IposYYpayAc ac) {
        // Clicks outside the dialog cannot close it; key presses are routed to
        // YYpayDialogKeyListener.
        ac.progressDialog = new ProgressDialog(ac);
        ac.progressDialog.setCanceledOnTouchOutside(false);
        ac.progressDialog.setMessage("正在处理中，请稍候…");
        ac.progressDialog.setOnKeyListener(new YYpayDialogKeyListener(ac));
        ac.progressDialog.show();
    }

    static void startCallStateListening(IposYYpayAc ac) {
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        ac.telephonyManager = (TelephonyManager) ac.getSystemService("phone");
        ac.callStateListener = new CallStateListener2(ac);
        ac.telephonyManager.listen(ac.callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // The timer is created alongside the listener, and every place that stops one also stops
        // the other.
        ac.countdownTimer = new PayTimeoutTimer(ac);
        System.out.println("count start##############");
        ac.countdownTimer.start();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // When the shared static ready flag is set, the screen closes as soon as it resumes.
        if (ApplicationConfig.ready) {
            finish();
        }
    }
}
