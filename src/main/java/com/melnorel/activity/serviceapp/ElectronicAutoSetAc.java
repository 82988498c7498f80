/*
 * Screen for the automatic voucher transfer setting, with a switch, a days-before-expiry choice
 * and a default discount. onCreate reads any saved setting from the intent extras. When transtyp
 * is "2" it shows that setting with the switch on and starts the day adapter at that day.
 * Otherwise the switch is off and both choice rows are disabled. The private requests,
 * queryUsableVouchers and saveAutoTransfer, build parameter tables and run them through LoadTask
 * with their own handlers. Static helpers let other classes in the package call them and clear
 * firstLoad. onPostResume closes the screen while ApplicationConfig.ready is set.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

public class ElectronicAutoSetAc extends BaseActivity
{
  ListView listView;
  LinearLayout effectiveLayout;
  LinearLayout discountLayout;
  ApplicationConfig config;
  TextView missWorkText;
  ToggleButton autoSwitch;
  AlertDialog dialog;
  /**
   * Six labels for one to six days before expiry, so label index i stands for i+1 days.
   */
  String[] dayLabels = { "过期前1天", "过期前2天", "过期前3天", "过期前4天", "过期前5天", "过期前6天" };
  TimeChoiceListener dayAdapter;
  AutoSetResultHandler queryCallback;
  boolean firstLoad = true;
  TextView discountText;
  private Bundle extras;
  /**
   * Defaults used when the intent holds no saved setting of type "2".
   */
  String discountRate = "9.5";
  String transferDay = "1";
  String transType = "";

  /** Queries all vouchers in state "U". */
  private void queryUsableVouchers()
  {
    AutoSetHandler listCallback = new AutoSetHandler(this, (byte)0);
    String url = new StringBuilder(String.valueOf(this.config.getServerUrl())).append("/CCLIMCA4/2202560.dor").toString();
    System.out.println("url connect url is##############" + url);
    Hashtable params = new Hashtable();
    params.put("BODY/MBLNO", this.config.getMobileNo());
    params.put("HEAD/TXNCD", "2202560");
    params.put("HEAD/SESSIONID", this.config.getSessionId());
    // An empty page number and 999 per page ask for the usable ("U") vouchers in one response.
    params.put("BODY/PAGNO", "");
    params.put("BODY/PAGNUM", "999");
    params.put("BODY/BONSTS", "U");
    Hashtable headParams = setHeadTable(params);
    // The callback is a new AutoSetHandler for each query.
    LoadTask task = new LoadTask(this, listCallback, url, false);
    task.setMessage("访问网络中,请稍候...");
    task.execute(new Hashtable[] { headParams });
  }

  /** Sends the automatic transfer setting: days before expiry, discount and transfer type. */
  private void saveAutoTransfer(String day, String discount, String type)
  {
    // The result handler is kept in queryCallback, and each save replaces the previous one.
    this.queryCallback = new AutoSetResultHandler(this, (byte)0);
    String url = new StringBuilder(String.valueOf(this.config.getServerUrl())).append("/CCLIMCA4/2202580.dor").toString();
    System.out.println("url connect url is##############" + url);
    Hashtable params = new Hashtable();
    params.put("BODY/MBLNO", this.config.getMobileNo());
    // The mobile number is sent in both the BODY and the HEAD of this request.
    params.put("HEAD/MBLNO", this.config.getMobileNo());
    params.put("HEAD/TXNCD", "2202580");
    params.put("HEAD/SESSIONID", this.config.getSessionId());
    params.put("BODY/TRANSTYP", type);
    params.put("BODY/TRANSBONRAT", discount);
    params.put("BODY/TRANSDAY", day);
    Hashtable headParams = setHeadTable(params);
    LoadTask task = new LoadTask(this, this.queryCallback, url);
    task.setMessage("访问网络中,请稍候...");
    task.execute(new Hashtable[] { headParams });
  }

  static void loadUsableVouchers(ElectronicAutoSetAc ac)
  {
    ac.queryUsableVouchers();
  }

  static void sendAutoTransfer(ElectronicAutoSetAc ac, String day, String discount, String type)
  {
    ac.saveAutoTransfer(day, discount, type);
  }

  /** The day dialog has been opened once, so the day adapter's index is a day count from now on. */
  static void clearFirstLoad(ElectronicAutoSetAc ac)
  {
    ac.firstLoad = false;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.electronic_autoset);
    ApplicationConfig.pendingList.add(this);
    this.config = ((ApplicationConfig)getApplication());
    // The intent must carry extras, or the calls that follow throw. Only transtyp "2" loads the
    // saved discount, day and type.
    this.extras = getIntent().getExtras();
    if ((this.extras.getString("transtyp") != null) && (this.extras.getString("transtyp").equals("2")))
    {
      System.out.println("##有获取到自动设置记录");
      this.discountRate = this.extras.getString("transbonrat");
      this.transferDay = this.extras.getString("transday");
      this.transType = this.extras.getString("transtyp");
    }
    System.out.println("##############" + this.transType);
    System.out.println("####tranday#####" + this.transferDay);
    this.missWorkText = ((TextView)findViewById(R.id.misswork));
    this.discountText = ((TextView)findViewById(R.id.zkwork));
    this.autoSwitch = ((ToggleButton)findViewById(R.id.switchbt));
    this.effectiveLayout = ((LinearLayout)findViewById(R.id.effectivelayout));
    this.effectiveLayout.setOnClickListener(new TimeChoiceClickListener(this));
    this.discountLayout = ((LinearLayout)findViewById(R.id.zklayout));
    int i;
    if ((this.transType.length() > 0) && (this.transType.equals("2")))
    {
      System.out.println("############有自动转让设置");
      this.autoSwitch.setChecked(true);
      this.missWorkText.setText("电子券过期前" + this.transferDay + "天，自动进入转让状态");
      this.discountText.setText("电子券默认转让折扣为" + this.discountRate + "折");
      // transday must parse as an integer. For example, "3" gives index 2, which is the "过期前3天"
      // label.
      i = Integer.parseInt(this.transferDay) - 1;
    }
    else
    {
      this.autoSwitch.setChecked(false);
      // With no saved setting, the day and discount rows do not respond until they are enabled
      // again.
      this.effectiveLayout.setEnabled(false);
      this.discountLayout.setEnabled(false);
      i = 0;
    }
    this.dayAdapter = new TimeChoiceListener(this, i);
    this.discountLayout.setOnClickListener(new RateDialogClickListener(this));
    this.autoSwitch.setOnCheckedChangeListener(new AutoTransferCheckListener(this));
    ((TextView)findViewById(R.id.titlename)).setText("自动转让设置");
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled;
    // The first back-key event (key code 4, no repeat) closes the screen. Other keys return false.
    if ((keyCode == 4) && (event.getRepeatCount() == 0))
    {
      finish();
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    System.out.println("点击菜单状态");
    switch (item.getItemId())
    {
    case 0:
      // Switching account logs off and then closes the other voucher screens through their static
      // instances (each only if not null), then exits the NFC screens and closes this one.
      loginOff(this);
      if (ElectronicAc.current != null)
        ElectronicAc.current.finish();
      if (MyElectronicAc.instance != null)
        MyElectronicAc.instance.finish();
      if (ServiceappActivity.instance != null)
        ServiceappActivity.instance.finish();
      exitNFC_Ac();
      finish();
      break;
    case 1:
      menuExit(this);
      break;
    default:
      break;
    }
    return true;
  }

  protected void onPostResume()
  {
    super.onPostResume();
    // Runs on every resume, so this screen closes whenever the shared ready flag is set.
    if (ApplicationConfig.ready)
      finish();
  }

  public boolean onPrepareOptionsMenu(Menu menu)
  {
    // Cleared each time before the two items are added, so they are not duplicated.
    menu.clear();
    System.out.println("切换使用状态");
    menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
    menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
    return true;
  }
}
