/*
 * Shows one electronic voucher's details from the launching intent and sends transaction 2202540
 * with that voucher's id to fetch merchant data. onCreate fills the labels from extras and joins
 * the intent's merchant names. It then starts a LoadTask that is given an IPosPayDetailHandler
 * built with this activity. showMerchants renders a merchant list from a response table. The
 * options menu offers log off and exit.
 */
package com.melnorel.activity.ipos;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;

import java.util.Hashtable;

public class IPosPayDetailActivity extends BaseActivity{
	private Bundle extras;
	private ApplicationConfig appConfig;
	private TextView merchantText;
	private String[] merchantNames;
	private IPosPayDetailHandler callback;
	public static IPosPayDetailActivity instance;


	/**
	 * When BODY/REC/MERCCNM is present, it is passed through ensureStringArrays, cast to String[]
	 * and joined. For ["A","B"], the loop appends A, then the separator because 0 < 1, then B,
	 * which gives "A，B". A missing key shows the no-merchant text instead.
	 */
	protected final void showMerchants(Hashtable data) {
		Object merccnm= data.get("BODY/REC/MERCCNM");
		if(merccnm!=null)
		{
		String[] tempList = (String[]) com.talrolor.pay.util.PayUtil.ensureStringArrays(data,
				new String[] { "BODY/REC/MERCCNM" }).get("BODY/REC/MERCCNM");
		StringBuffer tempBuffer = new StringBuffer();
		for (int i = 0; i < tempList.length; i++) {
			tempBuffer.append(tempList[i]);
			if (i < tempList.length - 1)
				tempBuffer.append("，");
		}
		this.merchantText.setText(tempBuffer.toString());
		}else{
			this.merchantText.setText("无适用商家");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ipos_pay_detail);
		instance = this;
		this.extras = this.getIntent().getExtras();
		// The extras must include merccnm, because the join loop below reads its length.
		this.merchantNames = this.extras.getStringArray("merccnm");
		this.appConfig = (ApplicationConfig) this.getApplication();
		TextView text = (TextView) findViewById(R.id.own1);
		text.setText("【"+this.extras.getString("bonnm")+"】");
		text = (TextView) findViewById(R.id.miane);
		text.setText(this.extras.getString("curacbal")+"元");
		text = (TextView) findViewById(R.id.zk);
		text.setText(this.extras.getString("bonrat") + "折");
		text = (TextView) findViewById(R.id.zkcharges);
		text.setText(this.extras.getString("ratamt") + "元");
		TextView dateText = (TextView) findViewById(R.id.effctivedate);
		String expDateS = this.extras.getString("expdt");
		dateText.setText(PayUtil.formatDateString(expDateS));
		merchantText = (TextView) findViewById(R.id.own2);
		StringBuffer tempBuffer = new StringBuffer();
		// Same join as in showMerchants: a single name gets no separator, and an empty array shows
		// empty text.
		for (int i = 0; i < merchantNames.length; i++) {
			tempBuffer.append(merchantNames[i]);
			if (i < merchantNames.length - 1)
				tempBuffer.append("，");
		}
		merchantText.setText(tempBuffer.toString());
		
		TextView titleText = (TextView)findViewById(R.id.titlename);
		titleText.setText("电子券详情");
		/** 发起查询**/
		String bonID = this.extras.getString("bonid");
		this.callback = new IPosPayDetailHandler(this, (byte) 0);
		// Transaction 2202540 goes to the host from getServerUrl(); "HEAD/TXNCD" in the request
		// must match it.
		String url = this.appConfig.getServerUrl() + "/CCLIMCA4/2202540.dor";
		System.out.println("url connect url is##############"+url);
		Hashtable src = new Hashtable();
		src.put("BODY/BONID", bonID);
		src.put("HEAD/MBLNO", this.appConfig.getMobileNo());
		src.put("HEAD/TXNCD", "2202540");
		src.put("HEAD/SESSIONID", this.appConfig.getSessionId());
		// LoadTask receives the table returned by setHeadTable, not src itself.
		Hashtable dest = this.setHeadTable(src);
		LoadTask loadTask = new LoadTask(this, this.callback, url, false);
		loadTask.setMessage("访问网络中,请稍候...");
		loadTask.execute(new Hashtable[] { dest });
		ApplicationConfig.pendingList.add(this);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			 
			this.finish();
			return true;
		}
		
		return false;
	}
	/**
	 * Clearing first matters because this runs each time the menu is shown; without it, the two
	 * items would be added again on every opening.
	 */
	@Override
	 public boolean onPrepareOptionsMenu(Menu menu){  
	     //正常情况下Option Menu显示的内容  
		 menu.clear(); 
		 System.out.println("切换使用状态");
	     //填入Button的内容  
	     menu.add(0, 0, 0, "注销账户").setIcon(R.drawable.menu_zx);
	     menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
	      
	     return true;//true:打开Option Menu  
	  }  
	/** 
	 * 处理菜单点击事件  
	 */  
	@Override  
	 public boolean onOptionsItemSelected(MenuItem item) {  
		System.out.println("点击菜单状态");
	      // Item 0 logs off and closes this screen, item 1 calls menuExit, and every selection
	      // returns true.
	      switch (item.getItemId()) { //菜单资源ID  
	       case 0:  
			this.loginOff(this);
			this.finish();
	           break;  
		  
		   case 1:  
			menuExit(this);
	           break;
	     }   
	     return true;
	   }  
	protected void onPostResume() {
		super.onPostResume();
		if (ApplicationConfig.ready) {
			this.finish();
		}
	}

}
