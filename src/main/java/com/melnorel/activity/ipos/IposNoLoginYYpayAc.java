/*
 * Runs a voice payment for an order without login, driven by the extras in the starting intent.
 * onCreate sends an order request at once. The bank button is filled from parallel bank arrays,
 * which are split into debit and credit lists. Later steps send the callback phone number, submit
 * the card details with the SMS code the user typed, and query the payment status. Each request is
 * a Hashtable keyed "HEAD/..." or "BODY/...", passed through setHeadTable and run by LoadTask with
 * a response handler. The handlers, listeners and timers share this activity's fields, the static
 * instance and the flags.
 */
package com.melnorel.activity.ipos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.BankCardEidtText;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class IposNoLoginYYpayAc extends BaseActivity
{
  String[] bankCodes;
  Button bankChargeButton;
  String[] bankNames;
  String[] bankTypes;
  EditText identityCardEdit;
  BankCardEidtText bankCardEdit;
  EditText validityCodeEdit;
  EditText rebackPhoneEdit;
  Button getCodeButton;
  private Button submitButton;
  Bundle intentExtras;
  private ImageView detailsImage;
  /**
   * Set to the latest created activity in onCreate and never cleared here.
   */
  public static IposNoLoginYYpayAc instance;
  
  String selectedCardType = null;
  int selectedPosition;
  TelephonyManager telephonyManager;
  CallAcceptTimer countTimer;
  CallStateListener callStateListener;
  ProgressDialog progressDialog;
  /**
   * Filled by initBankButton. onActivityResult indexes the list that matches selectedCardType.
   */
  ArrayList debitCodes = new ArrayList();
  ArrayList debitNames = new ArrayList();
  ArrayList creditCodes = new ArrayList();
  ArrayList creditNames = new ArrayList();
  HashMap bankInfoMap;
  String pendingText = "";
  TimeoutHandler stateHandler = new TimeoutHandler(this);
  
  ApplicationConfig appConfig;
  boolean isSubmitting = false;
  
  boolean isTimedOut = false;
  
  boolean isCountedDown = false;
  
  boolean isCancelled = false;
  
  boolean isWaitingSms = false;
  
  Runnable retryRunnable = new SendMessageRunnable(this);
  
  /**
   * The dialog cannot be closed by touching outside it. Key presses on it go to
   * KeyDismissListener.
   */
  static void showProgressDialog(IposNoLoginYYpayAc ac)
  {
    // A new dialog replaces the field each time, so dismissProgressDialog only reaches the most
    // recent one.
    ac.progressDialog = new ProgressDialog(ac);
    ac.progressDialog.setCanceledOnTouchOutside(false);
    ac.progressDialog.setMessage("正在处理中，请稍候…");
    ac.progressDialog.setOnKeyListener(new KeyDismissListener(ac));
    ac.progressDialog.show();
  }
  
  static void submitPayment(IposNoLoginYYpayAc ac)
  {
    PayQueryResponseHandler handler = new PayQueryResponseHandler(ac);
    String url = String.valueOf(ac.appConfig.getServerUrl()) + "/CCLIMCA4/2201516.dor";
    Hashtable reqTable = ac.setHeadTable(new Hashtable());
    reqTable.put("HEAD/TXNCD", "2201516");
    reqTable.put("BODY/BACKMBLNO", ac.intentExtras.getString("rebackphone"));
    reqTable.put("BODY/ORDNO", ac.intentExtras.getString("ordno"));
    reqTable.put("BODY/BNKNO", ac.intentExtras.getString("bankno"));
    // The entered card number is trimmed and its inner spaces removed, so "6222 0200 1234" is sent
    // as "622202001234".
    reqTable.put("BODY/BNKCRDNO", ac.intentExtras.getString("banknuminput").trim().replace(" ", ""));
    reqTable.put("BODY/CRDTYPE", ac.intentExtras.getString("cardtype"));
    reqTable.put("BODY/IDNO", ac.intentExtras.getString("identity_card_yy"));
    // The SMS code is read live from the input field, while every other value comes from
    // intentExtras.
    reqTable.put("BODY/DYNSMS", ac.validityCodeEdit.getText().toString());
    LoadTask loadtask = new LoadTask(ac, handler, url, true);
    loadtask.setMessage("正在处理中,请稍候...");
    loadtask.execute(new Hashtable[] { reqTable });
  }
  
  static void startCallListening(IposNoLoginYYpayAc ac)
  {
    // "phone" is Context.TELEPHONY_SERVICE.
    ac.telephonyManager = (TelephonyManager) ac.getSystemService("phone");
    // 32: PhoneStateListener.LISTEN_CALL_STATE
    ac.callStateListener = new CallStateListener(ac);
    ac.telephonyManager.listen(ac.callStateListener, 32);
    // The call-state listener and the countdown run together until queryPayResult or the back key
    // stops both.
    ac.countTimer = new CallAcceptTimer(ac);
    System.out.println("count start##############");
    ac.countTimer.start();
  }
  
  final void dismissProgressDialog()
  {
    // The dialog exists only after showProgressDialog, so this may run before any dialog was made.
    if (progressDialog != null) {
      progressDialog.hide();
      progressDialog.dismiss();
    }
  }
  
  static void queryBankList(IposNoLoginYYpayAc ac, String bankType)
  {
    BankListResponseHandler handler = new BankListResponseHandler(ac);
    String url = String.valueOf(ac.appConfig.getServerUrl()) + "/CCLIMCA4/2201362.dor";
    Hashtable bodyTable = new Hashtable();
    bodyTable.put("HEAD/TXNCD", "2201362");
    bodyTable.put("BODY/BANKTYPE", bankType);
    Hashtable reqTable = ac.setHeadTable(bodyTable);
    LoadTask loadtask = new LoadTask(ac, handler, url);
    loadtask.setMessage(ac.getString(R.string.oper_ing));
    loadtask.execute(new Hashtable[] { reqTable });
  }
  
  static void markWaitingSms(IposNoLoginYYpayAc ac)
  {
    ac.isWaitingSms = true;
  }
  
  static void markCancelled(IposNoLoginYYpayAc ac)
  {
    ac.isCancelled = true;
  }
  
  static void queryPayResult(IposNoLoginYYpayAc ac)
  {
    // Listening and the countdown stop before the status query is sent. startCallListening must
    // have run first, or telephonyManager and countTimer are still null here.
    ac.isCancelled = true;
    // Listen mode 0 is PhoneStateListener.LISTEN_NONE, which detaches the listener.
    ac.telephonyManager.listen(ac.callStateListener, 0);
    ac.countTimer.cancel();
    PayStatusResponseHandler handler = new PayStatusResponseHandler(ac);
    String url = String.valueOf(ac.appConfig.getServerUrl()) + "/CCLIMCA4/2201555.dor";
    Hashtable reqTable = ac.setHeadTable(new Hashtable());
    reqTable.put("HEAD/TXNCD", "2201555");
    // The extra is read under the key "peoorddt" as written.
    reqTable.put("BODY/PEORDNO", ac.intentExtras.getString("peordno"));
    reqTable.put("BODY/PEORDDT", ac.intentExtras.getString("peoorddt"));
    LoadTask loadtask = new LoadTask(ac, handler, url, true);
    loadtask.setMessage("正在处理中,请稍候...");
    loadtask.execute(new Hashtable[] { reqTable });
  }
  
  static void markCountedDown(IposNoLoginYYpayAc ac)
  {
    ac.isCountedDown = true;
  }
  
  static void markTimedOut(IposNoLoginYYpayAc ac)
  {
    ac.isTimedOut = true;
  }
  
  /**
   * bankCodes, bankNames and bankTypes must be parallel arrays of equal length with at least one
   * entry, because index 0 sets the initial selection.
   */
  static void initBankButton(IposNoLoginYYpayAc ac)
  {
    ac.bankChargeButton = (Button) ac.findViewById(R.id.iposNoLoginVoicePaymentChargeBank);
    // split the banks into debit ("D") and credit lists
    for (int i = 0; i < ac.bankCodes.length; i++) {
      // Any type other than "D" goes to the credit lists. For types {"D","C","D"}, debit gets
      // entries 0 and 2 and credit gets entry 1.
      if (ac.bankTypes[i].equals("D")) {
        ac.debitCodes.add(ac.bankCodes[i]);
        ac.debitNames.add(ac.bankNames[i]);
      } else {
        ac.creditCodes.add(ac.bankCodes[i]);
        ac.creditNames.add(ac.bankNames[i]);
      }
    }
    // The initial card type and button text come from the first bank in the combined arrays, not
    // from either split list.
    ac.selectedCardType = ac.bankTypes[0];
    ac.bankChargeButton.setText(ac.bankNames[0]);
    ac.bankChargeButton.setOnClickListener(new OpenBankListClickListener(ac));
  }
  
  public final void requestAccountInfo()
  {
    SmsCodeResponseHandler localAccountResponseHandler = new SmsCodeResponseHandler(this);
    String str = String.valueOf(appConfig.getServerUrl()) + "/CCLIMCA4/2201110.dor";
    Hashtable bodyTable = new Hashtable();
    bodyTable.put("HEAD/TXNCD", "2201110");
    bodyTable.put("BODY/MBLNO", intentExtras.getString("rebackphone"));
    // The body sends the callback phone number from the extras, not the number typed in
    // rebackPhoneEdit.
    bodyTable.put("BODY/USETYP", "5");
    Hashtable reqTable = setHeadTable(bodyTable);
    LoadTask loadtask = new LoadTask(this, localAccountResponseHandler, str);
    loadtask.setMessage(getString(R.string.acc_net_ing));
    loadtask.execute(new Hashtable[] { reqTable });
  }
  
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only request code 10 is handled. A null result intent is ignored.
    if (paramIntent == null)
      return;
    Bundle extras = paramIntent.getExtras();
    switch (paramInt1) {
    case 10: 
      // "selpostion" is the position within the debit or credit list, not within the combined
      // arrays.
      selectedPosition = Integer.parseInt(extras.getString("selpostion"));
      // An empty "selcdflg" keeps the previous card type. For example, after the initial "D",
      // position 1 then shows debitNames[1].
      if (paramIntent.getStringExtra("selcdflg").length() != 0)
        selectedCardType = paramIntent.getStringExtra("selcdflg");
      if (selectedCardType.equals("D")) {
        bankChargeButton.setText((CharSequence) debitNames.get(selectedPosition));
      } else {
        bankChargeButton.setText((CharSequence) creditNames.get(selectedPosition));
      }
      System.out.println("####spinnerselposition########" + selectedPosition + 
        "==" + "selcdflg" + "==" + selectedCardType);
      break;
    }
    
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
    requestWindowFeature(1);
    setContentView(R.layout.ipos_nologin_wayy_layout);
    appConfig = ((ApplicationConfig) getApplication());
    TextView titlebar = (TextView) findViewById(R.id.titlename);
    titlebar.setText("语音支付");
    instance = this;
    this.intentExtras = getIntent().getExtras();
    identityCardEdit = ((EditText) findViewById(R.id.iposNoLoginVoicePaymentIdentityCardNum));
    
    identityCardEdit.addTextChangedListener(new AmountTextWatcher(this));

    this.submitButton = ((Button) findViewById(R.id.iposNoLoginVoicePaymentSubmit));
    submitButton.setOnClickListener(new ConfirmPaymentClickListener(this));
    getCodeButton = ((Button) findViewById(R.id.iposNoLoginVoicePaymentGetValidityCode));
    getCodeButton.setOnClickListener(new NextStepClickListener(this));
    
    OrderQueryResponseHandler handler = new OrderQueryResponseHandler(this);
    String url = String.valueOf(appConfig.getServerUrl()) + "/CCLIMCA4/2201512.dor";
    Hashtable bodyTable = new Hashtable();
    bodyTable.put("HEAD/TXNCD", "2201512");
    // The serial number sent is one above the stored one, so a stored 41 is sent as "42". The
    // stored value is not changed here.
    bodyTable.put("BODY/SERLNO", String.valueOf(appConfig.getSerialNo() + 1));
    bodyTable.put("BODY/MBLNO", intentExtras.getString("jf_phone"));
    bodyTable.put("BODY/TXNAMT", intentExtras.getString("jf_balance"));
    Hashtable reqTable = setHeadTable(bodyTable);
    LoadTask loadtask = new LoadTask(this, handler, url);
    loadtask.setMessage(getString(R.string.get_order_info));
    loadtask.execute(new Hashtable[] { reqTable });
    
    rebackPhoneEdit = ((EditText) findViewById(R.id.iposNoLoginVoicePaymentRebackPhone));
    bankCardEdit = ((BankCardEidtText) findViewById(R.id.iposNoLoginVoicePaymentBankCardNum));
    detailsImage = ((ImageView) findViewById(R.id.iposNoLoginVoicePaymentDetails));
    detailsImage.setOnClickListener(new OrderInfoClickListener2(this));
    // The activity registers itself in the shared pendingList.
    ApplicationConfig.pendingList.add(this);
    
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    // Key code 4 is KEYCODE_BACK. Only the first press is handled, and held repeats fall through
    // and return false.
    if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      dismissProgressDialog();
      // The null checks cover a back press before startCallListening has run.
      if (countTimer != null) {
        countTimer.cancel();
      }
      if (telephonyManager != null && callStateListener != null) {
        telephonyManager.listen(callStateListener, 0);
      }
      finish();
      bool = true;
    }
    return bool;
  }
}
