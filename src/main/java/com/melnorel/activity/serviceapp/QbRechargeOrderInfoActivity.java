/*
 * Shows the order confirmation for a chosen Qb goods item and sends the related server requests.
 * onCreate reads a QbGoodsInfo and the account from the intent and shows the face value and pay
 * amount, converted from hundredths to two decimals. queryGoodsInfo posts the goods and account
 * fields with LoadTask to QbOrderSubmitHandler and needs goods and account set by onCreate. The
 * static queryOrder posts an order number and creation date to CashierRedirectHandler for a given
 * activity. The submit button is handed to QbOrderSubmitClickListener.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.QqAccountDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.QbGoodsInfo;

import java.text.DecimalFormat;
import java.util.Hashtable;

public class QbRechargeOrderInfoActivity extends BaseActivity{

	private TextView titleText;
	Bundle extras;
	public static QbRechargeOrderInfoActivity instance;
	ApplicationConfig appConfig;
	QqAccountDbHelper accountDb;
	private TextView goodsNameText;
	private TextView goodsPriceText;
	private TextView accountText;
	private TextView chargeText;
	private Button submitButton;
	private QbGoodsInfo goods;
	String account;

	// 查询订单信息
	static void queryOrder(QbRechargeOrderInfoActivity activity, String orderNo, String createDate) {
		// Being static, it refreshes the activity's appConfig from the application before building
		// the URL.
		CashierRedirectHandler handler = new CashierRedirectHandler(activity);
		activity.appConfig = (ApplicationConfig) activity.getApplication();
		String url = activity.appConfig.getServerUrl()
				+ "/CCLIMCA4/2202350.dor";
		System.out.println("url connect is#######" + url);
		// setHeadTable runs first here, so the fields put afterwards replace any equal keys.
		Hashtable parameter = activity.setHeadTable(new Hashtable());
		// The session and mobile number are sent only when both are non-null. Otherwise the
		// session goes as an empty string and no mobile field is sent.
		if (activity.appConfig.getSessionId() != null && activity.appConfig.getMobileNo() != null) {
			parameter.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
			parameter.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		} else {
			parameter.put("HEAD/SESSIONID", "");
		}
		parameter.put("HEAD/TXNCD", "2202350");
		parameter.put("BODY/ORDNO", orderNo);
		parameter.put("BODY/CREDT", createDate);
		LoadTask queryTask = new LoadTask(activity, handler, url);
		queryTask.setMessage("正在查询订单信息，请稍候...");
		queryTask.execute(parameter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qq_recharge_order_info);
		titleText =(TextView) findViewById(R.id.titlename);
		titleText.setText("Q币充值");
		instance = this;
		appConfig = (ApplicationConfig) getApplication();
		ApplicationConfig.pendingList.add(this);
		appConfig.setInBackground(false);
		goodsNameText =(TextView) findViewById(R.id.qqGoodsNameTextView);
		goodsPriceText =(TextView) findViewById(R.id.qqGoodsMoneyTextView);
		accountText =(TextView) findViewById(R.id.qqRechargeAccountTextView);
		chargeText =(TextView) findViewById(R.id.qqChargeMoneyTextView);
		submitButton =(Button) findViewById(R.id.qqRechargeSubmitButton);
		
		final Intent intent = getIntent();
		extras = intent.getExtras();
		
		// An empty Bundle replaces a missing one so the getString calls below return null instead
		// of throwing.
		if(extras == null){
			extras = new Bundle();
		}
		// goods must be present: its face value and pay amount are read unconditionally below.
		goods = (QbGoodsInfo) intent.getSerializableExtra("userChangeQbGood");
		account = extras.getString("qbRechargeAccount");
		
		goodsNameText.setText(extras.getString("qbRechargeGameName"));
		accountText.setText(account);
		
		DecimalFormat   decimalFormat   =new   DecimalFormat("##0.00"); 
		
		// Values are parsed as floats and divided by 100: "1000" shows 10.00 and "5" shows 0.05.
		// Non-numeric text throws NumberFormatException.
		goodsPriceText.setText(decimalFormat.format(Float.parseFloat(goods.getFaceValue())/100));
		chargeText.setText(decimalFormat.format(Float.parseFloat(goods.getPayAmount())/100));
		
		submitButton.setOnClickListener(new QbOrderSubmitClickListener(this));
		
		
	}
	
	public final void queryGoodsInfo(){
		
		QbOrderSubmitHandler handler = new QbOrderSubmitHandler(this);

		String url = appConfig.getServerUrl()
				+ "/CCLIMCA4/2202016.dor";

		Hashtable parameter = new Hashtable();
		
		// 公共报文头
		parameter.put("HEAD/TXNCD", "2202016");
		// A null session is sent as an empty string, and a null mobile number is left out below.
		parameter.put("HEAD/SESSIONID", appConfig.getSessionId() != null ? appConfig.getSessionId() : "");

		parameter.put("BODY/SERLNO", appConfig.getSerialNo()+"");
		parameter.put("BODY/GAMEID", "187");
		
		// 登录用户手机号码
		if (appConfig.getMobileNo() != null) {
			parameter.put("BODY/MBLNO", appConfig.getMobileNo());
		}

		// Buy count and face value come from the goods object, and the user account from the one
		// shown on screen.
		parameter.put("BODY/BUYNUM", goods.getBuyNum());
		parameter.put("BODY/FACEVALUE", goods.getFaceValue());
		parameter.put("BODY/USERACCOUNT", account);
		
		parameter = this.setHeadTable(parameter);
		LoadTask queryTask = new LoadTask(this, handler,
				url);
		queryTask.setMessage("正在查询商品信息,请稍候...");
		queryTask.execute(parameter);
		
	}

	protected void onResume() {
		super.onResume();

		appConfig = (ApplicationConfig) getApplication();

		appConfig.setInBackground(false);
	}


	/**
	 * Android返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}


	 
}
