/*
 * Shows the signed-in user's charge requests as a paged list. Each server call loads ten records,
 * and the next page is requested when the user scrolls to the bottom. loadPage builds the query
 * table and hands it to a LoadTask, whose ChargeBackResponseHandler receives the reply; the scroll
 * callbacks decide when another page is fetched. A reload resets the counters and both item lists,
 * then asks for page 1. It happens after a result code of 8, or on resume once requestReload has
 * set needReload. The static instance lets the success screen finish this page and start it again.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ChargeBackAc extends BaseActivity implements AbsListView.OnScrollListener{
	
	private RelativeLayout fqskLayout;

	ListView listView;

	ApplicationConfig config;
	
	/**
	 * Set in onCreate; ChargeConfimSucAc uses it to finish this screen and start a fresh one.
	 */
	public static ChargeBackAc instance;
	
	
	String[] orderDates;
	String[] payDates; 
	String[] tradeNames;
	String[] mobileNos;
	String[] amounts;
	String[] orderNos;
	String[] orderStatuses;
	String[] orderTimes;
	
	/**
	 * Page counters read by onScrollStateChanged; totalPages, totalRecords and currentPage go back
	 * to 0 on every reload.
	 */
	Integer totalPages = 0;
	Integer totalRecords = 0;
	Integer recordCount = 0;
	
	
	
	int currentPage=0;
	
	/**
	 * Set true once onCreate has requested the first page; clearBillNavSubmit turns it off again.
	 */
	boolean biaoShi_billNavSubmit = false;

	LinearLayout progressLayout;
	
	private TextView titleText;
	
	List allItems = new ArrayList();
	List pageItems = new ArrayList();
	ChargeBackListAdapter adapter ;
	
	Handler handler = new CountdownHandler(this);
	private LinearLayout.LayoutParams itemLayoutParams=new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Index of the last row on screen, kept current by onScroll for the bottom-of-list check.
	 */
	private int lastVisibleItem;
	private Thread loadThread;
	
	boolean needReload;
	
	/**
	 * Inserts dashes into an eight-character value, e.g. "12345678" becomes "1234-56-78"; any
	 * other length comes back unchanged, and a null argument throws NullPointerException.
	 */
	public static String formatPayDate(String s){
		if(s.length()==8){
			String result = s.substring(0, 4)+"-"+s.substring(4,6)+"-"+s.substring(6,s.length());
			return result;
		}else{
			return s;
		}
		
	}
	/**
	 * Requests one page of records, counted from 1, since callers pass currentPage+1 or 1. PAGNUM
	 * fixes the page size at 10, and the date range comes from PayUtil.getDateRange.
	 * cancelableLoadMsg only picks which LoadTask constructor is used.
	 */
	final void loadPage(int page, boolean cancelableLoadMsg){
		ChargeBackResponseHandler h = new ChargeBackResponseHandler(this, (byte) 0);
		config = (ApplicationConfig)getApplication();
		String url = config.getServerUrl()+"/CCLIMCA4/2201420.dor";
		System.out.println("url connect is#######"+url);
		Hashtable tb = new Hashtable();
		tb = setHeadTable(tb);
		tb.put("HEAD/TXNCD", "2201420");
		tb.put("HEAD/SESSIONID", config.getSessionId());
		tb.put("BODY/MBLNO", config.getMobileNo());
		String[] date = PayUtil.getDateRange(2, 2);
		 tb.put("BODY/STRDT", date[0]);
		 tb.put("BODY/ENDDT", date[1]);
		
		tb.put("BODY/TRFSTS", "I");
		tb.put("BODY/TXNSTS", "R");
		tb.put("BODY/PAGNUM", "10");
		tb.put("BODY/PAGNO", String.valueOf(page));
		LoadTask task = null;
		if(cancelableLoadMsg){
			task = new LoadTask(this, h, url);
		}
		else{
			task = new LoadTask(this, h, url, true);
		}
		task.setMessage("正在查询,请稍候...");
		task.execute(tb);
	}
	
	// After logging in again the list is loaded anew.
	static void requestReload(ChargeBackAc ac) {
		ac.needReload = true;
	}

	static void clearBillNavSubmit(ChargeBackAc ac) {
		ac.biaoShi_billNavSubmit = false;
	}

	// Queries the details of one order
	void queryOrder(String orderNo){
		ChargeBackHandler h = new ChargeBackHandler(this);
		config = (ApplicationConfig)getApplication();
		String url = config.getServerUrl()+"/CCLIMCA4/2201430.dor";
		System.out.println("url connect is#######"+url);
		Hashtable tb = setHeadTable(new Hashtable());
		tb.put("BODY/MBLNO", config.getMobileNo());
		tb.put("HEAD/SOURCE", config.getSource());
		tb.put("HEAD/TXNCD", "2201430");
		tb.put("HEAD/SESSIONID", config.getSessionId());
		tb.put("BODY/ORDNO", orderNo);
		LoadTask task = new LoadTask(this, h, url);
		task.setMessage("正在查询,请稍候...");
		task.execute(tb);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultcode is ############"+resultCode);
		// Result code 8 from a started screen clears the counters and lists and fetches page 1;
		// notifyDataSetChanged runs at once, so the emptied list shows while the request is
		// pending.
		if(resultCode==8){
			//刷新页面
			totalRecords = 0;
			totalPages = 0;
			currentPage = 0;
			 allItems.clear();
			 pageItems.clear();
			loadPage(1,true);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		// The no-title feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.charge_back_main);
		ApplicationConfig.pendingList.add(this);
		config = (ApplicationConfig)getApplication();
		fqskLayout = (RelativeLayout)findViewById(R.id.fqsk);
		fqskLayout.setOnClickListener(new ChargeMadeClickListener(this));
		titleText = (TextView)findViewById(R.id.titlename);
		titleText.setText("我要收款");
		progressLayout = (LinearLayout)findViewById(R.id.pro_bar_layout);
		listView = (ListView)findViewById(R.id.listview);
		listView.setOnScrollListener(this);
		listView.setFocusable(true);
		
		listView.setOnItemClickListener(new ChargeBackItemClickListener(this));
		// currentPage is still 0 here, so this asks for page 1.
		loadPage(currentPage+1, true);
		biaoShi_billNavSubmit = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(Menu.NONE, 1, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of the back key finishes the screen; repeats and other keys return
		// false without calling the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			finish();
			 return true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
			case 0:
				loginOff(this);
				finish();
			break;
			
			case 1:
				menuExit(this);
			break;
		}
		return true;
	}
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Closes the screen whenever the application flag ready is set; the reload check below
		// still runs.
		if (ApplicationConfig.ready)
		{
			finish();
		}
		if(needReload){
			// The progress bar doubles as the load-in-progress guard in onScrollStateChanged, so
			// it is hidden before reloading; otherwise later scrolls would never load more.
			if(progressLayout.getVisibility()==View.VISIBLE){
				progressLayout.setVisibility(View.GONE);
			}
			needReload = false;
			totalRecords = 0;
			totalPages = 0;
			currentPage = 0;
			pageItems.clear();
			allItems.clear();
			loadPage(1, true);
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: with row 5 first and 6 rows visible, the last visible index is 10.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		System.out.println("current_page --------->>"+currentPage);
		System.out.println("total_page --------->>"+totalPages);
		 // Acts only when the list comes to rest with its last row visible; with 11 items, a
		 // lastVisibleItem of 10 matches through the +1 test.
		 if((lastVisibleItem == adapter.getCount() || 
		lastVisibleItem+1 == adapter.getCount())
		 && scrollState == this.SCROLL_STATE_IDLE)
		 {
			 // Nothing more to load once the last known page has been reached.
			 if((currentPage == totalPages))
			 {
				return;
			 }
			 // A visible progress bar means a load is already under way, and the isAlive check
			 // keeps a second MessageSendThread3 from starting.
			 if(progressLayout.getVisibility()!=View.VISIBLE)
			 {
				progressLayout.setVisibility(View.VISIBLE);
				if(loadThread == null || !loadThread.isAlive()){
					loadThread = new MessageSendThread3(this);
					loadThread.start();
				}
			 }
		 }
	}
}
