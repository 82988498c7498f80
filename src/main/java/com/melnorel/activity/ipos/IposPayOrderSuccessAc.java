/*
 * Shows the amount of a finished voice payment and lets the user check the order. The "loginfalg"
 * extra picks both the shown amount and the back-key behaviour. queryPayResult asks for the result
 * of transaction 2201555 by order number and date, and queryOrderStatus sends transaction 2202330
 * with the stored mobile number and session. showUnpaidDialog offers a later query or a return to
 * the home page.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.text.DecimalFormat;
import java.util.Hashtable;

public class IposPayOrderSuccessAc  extends BaseActivity
{
  Bundle extras;
  ApplicationConfig config;
  
  static void queryOrderStatus(IposPayOrderSuccessAc ac)
  {
    // The handler's extra byte argument is always 0 here.
    OrderSuccessDetailHandler handler = new OrderSuccessDetailHandler(ac, (byte) 0);
    String url = String.valueOf(ac.config.getServerUrl()) + "/CCLIMCA4/2202330.dor";
    Hashtable bodyTable = new Hashtable();
    bodyTable.put("BODY/MBLNO", ac.config.getMobileNo());
    bodyTable.put("HEAD/TXNCD", "2202330");
    bodyTable.put("HEAD/SESSIONID", ac.config.getSessionId());
    Hashtable reqTable = ac.setHeadTable(bodyTable);
    LoadTask loadtask = new LoadTask(ac, handler, url);
    loadtask.setMessage("正在查询,请稍候...");
    loadtask.execute(new Hashtable[] { reqTable });
  }
  
  static void showUnpaidDialog(IposPayOrderSuccessAc ac)
  {
    AlertDialog dialog = new AlertDialog.Builder(ac).create();
    dialog.setIcon(R.drawable.tooltip_beep_on_error);
    // The two buttons let the user query later or go back to the home page. Outside touches are
    // ignored, and key presses go to DialogKeyDismissListener.
    dialog.setButton("稍后查询", new DismissDialogListener(ac, dialog));
    dialog.setButton2("返回首页", new DialogExitListener(ac, dialog));
    dialog.setOnKeyListener(new DialogKeyDismissListener(ac, dialog));
    dialog.setCanceledOnTouchOutside(false);
    dialog.setMessage("该订单未支付成功，可能是由于后台处理延时造成的，请选择操作");
    dialog.setTitle("温馨提示");
    dialog.show();
  }
  
  static void queryPayResult(IposPayOrderSuccessAc ac)
  {
    OrderSuccessQueryHandler handler = new OrderSuccessQueryHandler(ac, (byte) 0);
    String url = String.valueOf(ac.config.getServerUrl()) + "/CCLIMCA4/2201555.dor";
    Hashtable reqTable = ac.setHeadTable(new Hashtable());
    reqTable.put("HEAD/TXNCD", "2201555");
    reqTable.put("BODY/PEORDNO", ac.extras.getString("peordno"));
    reqTable.put("BODY/PEORDDT", ac.extras.getString("peoorddt"));
    System.out.println("loginflag##########" + ac.extras.getBoolean("loginfalg"));
    // The session id is added only when the payment was made while logged in.
    if (ac.extras.getBoolean("loginfalg")) {
      reqTable.put("HEAD/SESSIONID", ac.config.getSessionId());
    }
    LoadTask loadtask = new LoadTask(ac, handler, url, false);
    loadtask.setMessage("正在处理中,请稍候...");
    loadtask.execute(new Hashtable[] { reqTable });
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Called before setContentView, as a window feature request requires.
    requestWindowFeature(1);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.payyyordersuccess);
    config = ((ApplicationConfig) getApplication());
    ApplicationConfig.pendingList.add(this);
    TextView titlebar = (TextView) findViewById(R.id.titlename);
    titlebar.setText("语音支付");
    extras = getIntent().getExtras();
    TextView bkcharges = (TextView)findViewById(R.id.bkcharges);
    // When logged in, "bk_coast" is shown as a top-up amount, and otherwise "jf_balance" is shown
    // as the total. Either string must parse as a float.
    if (extras.getBoolean("loginfalg")){
    	float f = Float.parseFloat(extras.getString("bk_coast"));
    	// The "##0.00" pattern always gives two decimals and at least one integer digit, so "12.3"
    	// becomes "12.30" and "0.456" becomes "0.46".
    	bkcharges.setText("本次补款金额："+new DecimalFormat("##0.00").format(f)+"元");
    }else{
    	float f = Float.parseFloat(extras.getString("jf_balance"));
    	bkcharges.setText("本次支付总金额："+new DecimalFormat("##0.00").format(f)+"元");
    }
    
    
    Button selectBt = (Button)findViewById(R.id.order_selet_bt);
    selectBt.setOnClickListener(new PayOrderSuccessClickListener(this));
    
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      switch (keyCode) {

              case KeyEvent.KEYCODE_BACK:
              // Every first back press is consumed. The activity closes only in the logged-in
              // case, so without login the back key does nothing.
              if (event.getRepeatCount() == 0) { // 按下
            	  if (extras.getBoolean("loginfalg")){
            		  finish();
            	  }
                  
                  return true; // 事件在这层处理了

              }

      }
      // Repeated back presses and all other keys return false without calling the superclass.
      return false;

  }
  

}
