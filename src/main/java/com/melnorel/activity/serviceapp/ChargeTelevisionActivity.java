/*
 * Drives a cable-TV bill payment screen where the user picks a city and charge unit, enters an
 * account, accepts an agreement and requests the bill. onCreate restores the latest charge-history
 * record into the shared ApplicationConfig.payHelper. It then either reuses the cached city map
 * ApplicationConfig.extraMap or requests the city list from the server. loadChargeUnits and
 * queryBill build keyed Hashtable requests under serverUrl + "/CCLIMCA4/" and hand them to a
 * LoadTask with a handler. The static helpers let listeners and handlers update this activity, and
 * cityNames and utilInfoLists must be filled before showChargeUnits or queryBill run.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.ChargeHistoryDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.AppInfo;
import com.talrolor.pay.util.MerchantInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChargeTelevisionActivity extends BaseActivity
{
  /**
   * Set to the newest created instance in onCreate so other classes can reach the live screen.
   */
  public static ChargeTelevisionActivity instance;
  Bundle intentExtras;
  ApplicationConfig appConfig;
  EditText accountEdit;
  Spinner utilSpinner;
  EditText addressEdit;
  ImageView deleteImage;
  private CheckBox agreementCheck;
  private Button submitButton;
  private ImageView historyImage;
  private TextView agreementText;
  private TextView titleText;
  /**
   * Stays true until a history record has restored the city; while true, onCreate fills the city
   * from payHelper instead.
   */
  boolean addressPending = true;
  List cityNames;
  /**
   * One list of AppInfo per spinner entry, indexed by the position stored as payHelper's city
   * value.
   */
  List utilInfoLists = new ArrayList();
  List cityKeys = new ArrayList();
  ChargeHistoryDbHelper historyReader = new ChargeHistoryDbHelper(this);
  /**
   * Unit info used by queryBill; when empty it is taken from utilInfoLists at payHelper's city
   * index.
   */
  List tempUtilInfo = new ArrayList();
  /**
   * Chooses where loadChargeUnits reads AREACITY: from payHelper when true, from the extraMap
   * entry for the given city name when false.
   */
  boolean useSelectedCity = true;
  private LinearLayout cityLayout;

  /**
   * Submit is enabled only with a non-blank account and a checked agreement; an account of "   "
   * trims to length 0 and stays disabled. Every call also turns auto-login off.
   */
  final void refreshSubmitState() {
    this.appConfig.setAutoLogin(false);
    if ((this.accountEdit.getText().toString().trim().length() > 0) && (this.agreementCheck.isChecked())) {
      this.submitButton.setEnabled(true);
      return;
    }
    this.submitButton.setEnabled(false);
  }

  // Fills the unit spinner and selects the unit remembered from the charge history
  static void showChargeUnits(ChargeTelevisionActivity activity)
  {
    // The spinner shows cityNames, so the list must be set before this is called.
    ArrayAdapter localArrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.cityNames);
    localArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    activity.utilSpinner.setAdapter(localArrayAdapter);
    if (ApplicationConfig.payHelper.getCity() != null)
    {
      System.out.println("选中的是缴费历史记录中第" + ApplicationConfig.payHelper.getCity() + "个值对应的缴费单位");
      // The stored city value is an index string, so "2" selects the third entry.
      activity.utilSpinner.setSelection(Integer.parseInt(ApplicationConfig.payHelper.getCity()));
    }
    else
    {
      activity.utilSpinner.setSelection(0);
    }
    // The selection listener is attached only after the initial selection has been made.
    activity.utilSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(activity));
  }

  static void disableSelectedCity(ChargeTelevisionActivity activity)
  {
    activity.useSelectedCity = false;
  }

  static void queryBill(ChargeTelevisionActivity activity)
  {
    OrderInfoHandler2 localBillDataHandler = new OrderInfoHandler2(activity, (byte) 0);
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(activity.appConfig.getServerUrl())).append("/CCLIMCA4/");
    // TXNCD is the file name minus its 4-character ".dor" suffix, so "2201640.dor" (11 chars)
    // gives substring(0, 7) = "2201640".
    String str = "2201640.dor";
    localStringBuilder.append(str);
    Hashtable localHashtable1 = new Hashtable();
    localHashtable1.put("HEAD/TXNCD", str.substring(0, str.length() - 4));
    // Session id and mobile number are sent only when both are known; otherwise a blank session id
    // is sent and MBLNO is left out.
    if ((activity.appConfig.getSessionId() != null) && (activity.appConfig.getMobileNo() != null))
    {
      localHashtable1.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
      localHashtable1.put("BODY/MBLNO", activity.appConfig.getMobileNo());
    }
    else
    {
      localHashtable1.put("HEAD/SESSIONID", "");
    }
    localHashtable1.put("BODY/SERLNO", activity.appConfig.getSerialNo()+"");
    // Province and city codes come from payHelper's bank code and bank account fields, which
    // onActivityResult copies from the chosen extraMap entry.
    localHashtable1.put("BODY/AREAPRO", ApplicationConfig.payHelper.getBankCode());
    localHashtable1.put("BODY/AREACITY", ApplicationConfig.payHelper.getBankAccount());
    localHashtable1.put("BODY/CCPTYP", "005");
    localHashtable1.put("BODY/TMERID", ApplicationConfig.payHelper.getMerchantId());
    if (activity.tempUtilInfo.size() == 0)
    {
      activity.tempUtilInfo = ((List)activity.utilInfoLists.get(Integer.parseInt(ApplicationConfig.payHelper.getCity())));
    }
    System.out.println("position===" + Integer.parseInt(ApplicationConfig.payHelper.getCity()));
    System.out.println("tempChargeUtilInfoList getUiName===" + ((AppInfo)activity.tempUtilInfo.get(0)).getAppCode());
    // The loop runs getAppCode() times, but only the pass with i == 0 writes anything, so the
    // request carries REC0 only: the first AppInfo's channel as UINAME and the trimmed account
    // text as UIVALUE.
    for (int i = 0; i < ((AppInfo)activity.tempUtilInfo.get(0)).getAppCode(); i++)
    {
      if (i == 0)
      {
        localHashtable1.put("BODY/REC" + i + "/UINAME", ((AppInfo)activity.tempUtilInfo.get(0)).getAppChannel());
        localHashtable1.put("BODY/REC" + i + "/UIVALUE", activity.accountEdit.getText().toString().trim());
      }
    }
    // setHeadTable's result, not the raw table, becomes the request body, and OrderInfoHandler2
    // receives the outcome.
    Hashtable localHashtable2 = activity.setHeadTable(localHashtable1);
    LoadTask localLoadTask = new LoadTask(activity, localBillDataHandler, localStringBuilder.toString());
    localLoadTask.setMessage("正在从服务端获取帐单，请稍候…");
    localLoadTask.execute(new Hashtable[] { localHashtable2 });
  }

  protected void onCreate(Bundle paramBundle)
  {
    // A value of 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
    requestWindowFeature(1);
    super.onCreate(paramBundle);
    setContentView(R.layout.charge_television_main);
    this.titleText = ((TextView)findViewById(R.id.titlename));
    this.titleText.setText("缴有线电视费");
    this.appConfig = ((ApplicationConfig)getApplication());
    // The screen registers itself in the shared pendingList before any request starts.
    ApplicationConfig.pendingList.add(this);
    instance = this;
    this.addressEdit = ((EditText)findViewById(R.id.chargeTelevisionAddress));
    this.accountEdit = ((EditText)findViewById(R.id.chargeTelevisionAccount));
    this.utilSpinner = ((Spinner)findViewById(R.id.chargeTelevisionUtilSpinner));
    this.deleteImage = ((ImageView)findViewById(R.id.deleteChargeTelevisionAccount));
    this.historyImage = ((ImageView)findViewById(R.id.gotoHistoryAccountImage));
    this.agreementCheck = ((CheckBox)findViewById(R.id.looketTelevisionAgreement));
    this.submitButton = ((Button)findViewById(R.id.chargeTelevisionsubmitButton));
    this.agreementText = ((TextView)findViewById(R.id.chargeTelevisoinServiceAgreement));
    this.cityLayout = ((LinearLayout)findViewById(R.id.chargeTelevisionCityLinearLayout));
    this.intentExtras = getIntent().getExtras();
    if (this.intentExtras == null)
    {
      // Ensures later code can read extras without a null check.
      this.intentExtras = new Bundle();
    }

    this.addressEdit.setCursorVisible(false);
    // The initial call disables submit, because the account is still empty and the agreement is
    // unchecked.
    refreshSubmitState();
    this.deleteImage.setVisibility(View.GONE);
    this.addressEdit.setOnFocusChangeListener(new CityListFocusListener(this));
    this.accountEdit.addTextChangedListener(new InputTextWatcher(this));
    this.accountEdit.setOnFocusChangeListener(new InputFocusListener(this));
    this.submitButton.setOnClickListener(new SubmitClickListener(this));
    this.agreementCheck.setOnCheckedChangeListener(new CheckedChangeListener(this));
    this.deleteImage.setOnClickListener(new ClearInputClickListener2(this));
    this.agreementText.setOnClickListener(new AgreementClickListener(this));
    this.historyImage.setOnClickListener(new HistoryClickListener(this));
    MerchantInfo localMerchantInfo = this.historyReader.queryLatest();
    if (localMerchantInfo != null) {
      // The latest record replaces the shared payHelper. Its phone value serves as the city name,
      // and its email value becomes the spinner's only entry until units load.
      ApplicationConfig.payHelper = localMerchantInfo;
      this.addressEdit.setText(localMerchantInfo.getPhone());
      this.accountEdit.setText(localMerchantInfo.getMerchantName());
      this.cityNames = new ArrayList();
      this.cityNames.add(localMerchantInfo.getEmail());
      this.addressPending = false;
      loadChargeUnits(localMerchantInfo.getPhone());
    }
    // A non-empty extraMap means the city list is already cached, so only its keys are collected
    // and no city request is sent.
    if (ApplicationConfig.extraMap.size() > 0)
    {
      this.cityKeys = new ArrayList();
      Iterator localIterator = ApplicationConfig.extraMap.entrySet().iterator(); 
      while (localIterator.hasNext()) {
        Map.Entry localEntry = (Map.Entry)localIterator.next();
        this.cityKeys.add((String)localEntry.getKey());
      }
        // Without a restored history record, the city already held in payHelper is shown and its
        // units are loaded.
        if (this.addressPending)
        {
        String str = ApplicationConfig.payHelper.getPhone();
        this.addressEdit.setText(str);
        loadChargeUnits(str);
        }
    }
    else
    {
      // With no cached cities, the city list is requested from the server and AreaDataHandler
      // receives the response.
      AreaDataHandler localAreaDataHandler = new AreaDataHandler(this, (byte) 0);
      StringBuilder localStringBuilder = new StringBuilder(String.valueOf(this.appConfig.getServerUrl())).append("/CCLIMCA4/");
      String str = "2201630.dor";
      localStringBuilder.append(str);
      Hashtable localHashtable1 = new Hashtable();
      localHashtable1.put("HEAD/TXNCD",str.substring(0, str.length() - 4));
      if (this.appConfig.getSessionId() != null && this.appConfig.getMobileNo() != null)
      {
    	  localHashtable1.put("HEAD/SESSIONID", this.appConfig.getSessionId());
    	  localHashtable1.put("BODY/MBLNO", this.appConfig.getMobileNo());
      }
	  else
	  {
		localHashtable1.put("HEAD/SESSIONID", "");
	  }
      localHashtable1.put("BODY/SERLNO", appConfig.getSerialNo()+"");
      localHashtable1.put("BODY/CCPTYP", "005");
      Hashtable localHashtable2 = setHeadTable(localHashtable1);
      LoadTask localLoadTask = new LoadTask(this, localAreaDataHandler, localStringBuilder.toString());
      localLoadTask.setMessage("正在加载城市列表，请稍候…");
      localLoadTask.execute(new Hashtable[] { localHashtable2 });
    }
    
  }

  /**
   * Requests the charge units for one city. RecDataHandler receives the response, so callers must
   * make sure payHelper or extraMap holds an entry for that city.
   */
  private void loadChargeUnits(String cityName)
  {
	RecDataHandler localRecDataHandler = new RecDataHandler(this, (byte) 0);
	StringBuilder localStringBuilder = new StringBuilder(String.valueOf(this.appConfig.getServerUrl())).append("/CCLIMCA4/");
	String str = "2201632.dor";
	localStringBuilder.append(str);
    Hashtable localHashtable1 = new Hashtable();
    localHashtable1.put("HEAD/TXNCD", str.substring(0, str.length() - 4));
    if ((this.appConfig.getSessionId() != null) && (this.appConfig.getMobileNo() != null))
    {
      localHashtable1.put("HEAD/SESSIONID", this.appConfig.getSessionId());
      localHashtable1.put("BODY/MBLNO", this.appConfig.getMobileNo());
    }
    else
    {
      localHashtable1.put("HEAD/SESSIONID", "");
    }
    localHashtable1.put("BODY/SERLNO", this.appConfig.getSerialNo()+"");
    localHashtable1.put("BODY/CCPTYP", "005");
    if (this.useSelectedCity)
    {
      localHashtable1.put("BODY/AREACITY", ApplicationConfig.payHelper.getBankAccount());
    }
    else
    {
      // Requires extraMap to contain cityName; a missing key yields null here.
      localHashtable1.put("BODY/AREACITY", ((MerchantInfo)ApplicationConfig.extraMap.get(cityName)).getBankAccount());
    }

    Hashtable localHashtable2 = setHeadTable(localHashtable1);
	LoadTask localLoadTask = new LoadTask(this, localRecDataHandler, localStringBuilder.toString());
    localLoadTask.setMessage("正在加载缴费单位，请稍候…");
    localLoadTask.execute(new Hashtable[] { localHashtable2 });
  }

  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // A null result intent is ignored entirely. Result code 8 reloads the form from payHelper, and
    // 7 applies a city picked from the list.
    if (paramIntent != null) {
      Bundle localBundle = paramIntent.getExtras();
      if (paramInt2 == 8) {
        System.out.println("ChargeTelevisionActivity==" + ApplicationConfig.payHelper.getPhone());
        this.addressEdit.setText(ApplicationConfig.payHelper.getPhone());
        this.accountEdit.setText(ApplicationConfig.payHelper.getMerchantName());
        loadChargeUnits(ApplicationConfig.payHelper.getPhone());
      }
      else if (paramInt2 == 7) {
        // The chosen city's bank account, address and bank code are copied from its extraMap entry
        // into payHelper so that later requests use them.
        String str = localBundle.getString("cityName");
        ApplicationConfig.payHelper.setPhone(str);
        ApplicationConfig.payHelper.setBankAccount(((MerchantInfo)ApplicationConfig.extraMap.get(str)).getBankAccount());
        ApplicationConfig.payHelper.setAddress(((MerchantInfo)ApplicationConfig.extraMap.get(str)).getAddress());
        ApplicationConfig.payHelper.setBankCode(((MerchantInfo)ApplicationConfig.extraMap.get(str)).getBankCode());
        this.addressEdit.setText(str);
        loadChargeUnits(str);
        // Once a city has been picked, tapping the address field reopens the city list.
        this.addressEdit.setOnClickListener(new CityListClickListener(this));
      }
    }
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    // Key code 4 is KEYCODE_BACK. Only the first press closes the screen; repeats and other keys
    // return false.
    if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      finish();
      bool = true;
    }
    return bool;
  }

  protected void onResume()
  {
    super.onResume();
    this.appConfig = ((ApplicationConfig)getApplication());
    // Re-checks the submit state on return from other screens, since the account text or the
    // agreement may have changed.
    refreshSubmitState();
    this.addressEdit.setCursorVisible(false);
  }
}
