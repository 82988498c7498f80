/*
 * Shows a paged list of account records whose kind is chosen by the "trade_type" intent extra.
 * onCreate and onPostResume pick one of five load methods by that text. Each method builds a
 * HEAD/BODY request table with a transaction code, session, date range and page number, and runs
 * it through a LoadTask whose handler receives the reply. Scrolling to the end of the list while
 * idle starts an AccRecordRefreshThread, gated by pageIndex, pageCount, progressLayout visibility
 * and loadThread. The back key and the account-switch menu item also finish a fixed set of account
 * and payment screens through their static references.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.serviceapp.ChargeElectricityActivity;
import com.melnorel.activity.serviceapp.ChargeWaterActivity;
import com.melnorel.activity.serviceapp.QrCodePaymentActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Registers itself as the list's scroll listener, so onScroll tracks the last visible row and
 * onScrollStateChanged can ask for the next page.
 */
public class AccRecordActivity extends BaseActivity implements OnScrollListener{
	AccRecordActivity self;
	int tradeKind;  //0 普通 1 远程订单 2 付款或条码支付 3 收款
	String tradeType;
	LinearLayout progressLayout;
	ListView recordList;
	RecordListAdapter adapter;
	boolean reloadPending;  //是否需要页面重新加载
	/**
	 * records backs the adapter; resetList empties it in place, so an adapter built over this same
	 * list shows the change after notifyDataSetChanged.
	 */
	List records = new ArrayList();
	List pendingRecords = new ArrayList();
	/**
	 * Page numbers start at 1 and are sent as BODY/PAGNO; resetList and a pending reload both set
	 * this back to 1.
	 */
	int pageIndex = 1;
	Handler handler = new AccRecordHandler(this);
	private ApplicationConfig appConfig;
	private int lastVisibleItem;
	private Thread loadThread;
	private SimpleRecordHandler recordCallback;
	private AccountDetailHandler statusCallback;
	private TradeRecordHandler filterCallback;
	private TextView titleView;
	/**
	 * resetList sets pageCount to 0; together with pageIndex it decides whether scrolling may
	 * request another page.
	 */
	Integer pageCount;
	Integer lastPageIndex;
	Integer totalCount;
	
	/**
	 * Set by loadTradePage and loadRemoteOrderPage and cleared in onCreate; onPostResume
	 * re-queries those types only while it is false.
	 */
	boolean loading;
	
	/**
	 * Returns paging to its start; with pageIndex 1 and pageCount 0, the scroll check 1 - 1 != 0
	 * fails, so no further page is requested until pageCount changes.
	 */
	private void resetList() {
		records.clear();
		pageIndex = 1;
		pageCount = 0;
		lastPageIndex = 0;
	}
	
	/**
	 * Requests withdrawal records (transaction 2201850) with BODY/PAGNUM "10" and dates from
	 * PayUtil.getDateRange(2, 2). The reply goes to a new SimpleRecordHandler stored in
	 * recordCallback, the same field loadRechargePage uses. showProgress picks between the three-
	 * and four-argument LoadTask constructors.
	 */
	public final void loadWithdrawPage(int pageNo, boolean showProgress) {
    	recordCallback = new SimpleRecordHandler(self, (byte) 0);
    	
        String n = appConfig.getServerUrl() + "/CCLIMCA4/2201850.dor";
        Hashtable p = setHeadTable(new Hashtable());
        p.put("HEAD/TXNCD", "2201850");
        p.put("HEAD/MBLNO", appConfig.getMobileNo());
        p.put("HEAD/SESSIONID", appConfig.getSessionId());
        p.put("BODY/MBLNO", appConfig.getMobileNo());
        String[] dates = PayUtil.getDateRange(2, 2);
        p.put("BODY/STRDT", dates[0]);
        p.put("BODY/ENDDT", dates[1]);
        p.put("BODY/PAGNUM", "10");
        p.put("BODY/PAGNO", Integer.toString(pageNo));
        LoadTask t;
        if (showProgress) {
        	t = new LoadTask(self, recordCallback, n);
        } else {
        	t = new LoadTask(self, recordCallback, n, true);
        }
        t.setMessage(getString(R.string.acc_net_ing));
        t.execute(new Hashtable[] { p });
    }
	
	/**
	 * Requests transaction 2201420 filtered by tradeCode in BODY/TXNSTS, with BODY/TRFSTS empty.
	 * onCreate passes "R" for 收款 and "P" for 付款 and 条码支付. It sets loading so onPostResume does not
	 * start a second query, and replies go to a new AccountDetailHandler in statusCallback.
	 */
	public final void loadTradePage(String tradeCode, int pageNo, boolean showProgress) {
		loading = true;
		statusCallback = new AccountDetailHandler(self, (byte) 0);
        String n = appConfig.getServerUrl() + "/CCLIMCA4/2201420.dor";
        Hashtable p = setHeadTable(new Hashtable());
        p.put("HEAD/TXNCD", "2201420");
        p.put("HEAD/MBLNO", appConfig.getMobileNo());
        p.put("HEAD/SESSIONID", appConfig.getSessionId());
        p.put("BODY/MBLNO", appConfig.getMobileNo());
        String[] dates = PayUtil.getDateRange(2, 2);
        p.put("BODY/STRDT", dates[0]);
        p.put("BODY/ENDDT", dates[1]);
        p.put("BODY/PAGNUM", "10");
        p.put("BODY/PAGNO", Integer.toString(pageNo));
        p.put("BODY/TRFSTS", "");
        p.put("BODY/TXNSTS", tradeCode);
        LoadTask t;
        if (showProgress) {
        	t = new LoadTask(self, statusCallback, n);
        } else {
        	t = new LoadTask(self, statusCallback, n, true);
        }
        t.setMessage(getString(R.string.acc_net_ing));
        t.execute(new Hashtable[] { p });
    }
	
	/**
	 * Same request shape as loadWithdrawPage but for transaction 2201370; it also replaces
	 * recordCallback, so the field holds only the handler of the latest withdrawal or recharge
	 * call.
	 */
	public final void loadRechargePage(int pageNo, boolean showProgress) {
		recordCallback = new SimpleRecordHandler(self, (byte) 0);
		
        String n = appConfig.getServerUrl() + "/CCLIMCA4/2201370.dor";
        Hashtable p = setHeadTable(new Hashtable());
        p.put("HEAD/TXNCD", "2201370");
        p.put("HEAD/MBLNO", appConfig.getMobileNo());
        p.put("HEAD/SESSIONID", appConfig.getSessionId());
        p.put("BODY/MBLNO", appConfig.getMobileNo());
        String[] dates = PayUtil.getDateRange(2, 2);
        p.put("BODY/STRDT", dates[0]);
        p.put("BODY/ENDDT", dates[1]);
        p.put("BODY/PAGNUM", "10");
        p.put("BODY/PAGNO", Integer.toString(pageNo));
        LoadTask t;
        if (showProgress) {
        	t = new LoadTask(self, recordCallback, n);
        } else {
        	t = new LoadTask(self, recordCallback, n, true);
        }
        t.setMessage(getString(R.string.acc_net_ing));
        t.execute(new Hashtable[] { p });
    }
	
	/**
	 * Unlike the other loads, it sends no HEAD/MBLNO, takes its dates from getDateRange(-1, 1),
	 * hands replies to a TradeRecordHandler in filterCallback, and leaves loading untouched.
	 */
	public final void loadUtilityPage(String tradeCode, int pageNo, boolean showProgress) {
		filterCallback = new TradeRecordHandler(self, (byte) 0);
        String n = appConfig.getServerUrl() + "/CCLIMCA4/2201520.dor";
        Hashtable p = setHeadTable(new Hashtable());
        p.put("HEAD/TXNCD", "2201520");
        p.put("HEAD/SESSIONID", appConfig.getSessionId());
        p.put("BODY/MBLNO", appConfig.getMobileNo());
        //这里STRDT和ENDDT参数名与其他的交易相反
        String[] dates = PayUtil.getDateRange(-1, 1);
        p.put("BODY/STRDT", dates[1]);
        p.put("BODY/ENDDT", dates[0]);
        p.put("BODY/PAGNUM", "10");
        p.put("BODY/PAGNO", Integer.toString(pageNo));
        p.put("BODY/TXNSTS", tradeCode);
        LoadTask t;
        if (showProgress) {
        	t = new LoadTask(self, filterCallback, n);
        } else {
        	t = new LoadTask(self, filterCallback, n, true);
        }
        t.setMessage(getString(R.string.acc_net_ing));
        t.execute(new Hashtable[] { p });
    }
	
	/**
	 * Requests remote orders (transaction 2202340) with an empty BODY/TXNSTS; like loadTradePage
	 * it sets loading and stores its handler in statusCallback.
	 */
	public final void loadRemoteOrderPage(int pageNo, boolean showProgress) {
		loading = true;
		statusCallback = new AccountDetailHandler(self, (byte) 0);
        String n = appConfig.getServerUrl() + "/CCLIMCA4/2202340.dor";
        Hashtable p = setHeadTable(new Hashtable());
        p.put("HEAD/TXNCD", "2202340");
        p.put("HEAD/MBLNO", appConfig.getMobileNo());
        p.put("HEAD/SESSIONID", appConfig.getSessionId());
        p.put("BODY/MBLNO", appConfig.getMobileNo());
        String[] dates = PayUtil.getDateRange(2, 2);
        p.put("BODY/STRDT", dates[0]);
        p.put("BODY/ENDDT", dates[1]);
        p.put("BODY/TXNSTS", "");
        p.put("BODY/PAGNUM", "10");
        p.put("BODY/PAGNO", Integer.toString(pageNo));
        LoadTask t;
        if (showProgress) {
        	t = new LoadTask(self, statusCallback, n);
        } else {
        	t = new LoadTask(self, statusCallback, n, true);
        }
        t.setMessage(getString(R.string.acc_net_ing));
        t.execute(new Hashtable[] { p });
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        self = this;
        ApplicationConfig.pendingList.add(self);
        loading = false;
        setContentView(R.layout.syf_acc_record);
        tradeType = this.getIntent().getStringExtra("trade_type");
        appConfig = (ApplicationConfig)getApplication();
        
        progressLayout = (LinearLayout) findViewById(R.id.pro_bar_layout);
        recordList = (ListView) findViewById(R.id.listView);
        
        this.titleView = (TextView) findViewById(R.id.titlename);
        this.titleView.setText(tradeType + "记录");
        recordList.setOnScrollListener(self);
        recordList.setOnItemClickListener(new AccRecordItemClickListener(self));
        
        // Matches the extra's exact text. tradeKind is set only in the receipt, payment and
        // remote-order branches and otherwise keeps its default 0. A value that matches no branch
        // loads nothing.
        if (this.tradeType.equals("提现")) {
        	this.loadWithdrawPage(this.pageIndex, true);
        } else if (this.tradeType.equals("充值")) {
        	this.loadRechargePage(this.pageIndex, true);
        } else if (this.tradeType.equals("缴话费")) {
        	this.loadUtilityPage("", this.pageIndex, true);
        } else if (this.tradeType.equals("收款")) {
        	tradeKind = 3;
        	this.loadTradePage("R", this.pageIndex, true);
        } else if (this.tradeType.equals("付款") || this.tradeType.equals("条码支付")) {
        	tradeKind = 2;
        	this.loadTradePage("P", this.pageIndex, true);
        } else if (this.tradeType.equals("远程订单")) {
        	tradeKind = 1;
        	this.loadRemoteOrderPage(this.pageIndex, true);
        }
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item ids 2 and 3 are the ones onOptionsItemSelected switches on.
		menu.add(0, 2, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 3, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    // Only the first back event (repeat count 0) is handled: it finishes this screen and each
	    // listed screen whose static reference is non-null, then consumes the key. Every other key
	    // returns false without calling super.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
	    	self.finish();
	    	if(AccNetBankRechargeActivity.instance != null)AccNetBankRechargeActivity.instance.finish(); 
	    	if(AccTakeCashActivity.instance != null)AccTakeCashActivity.instance.finish(); 
	        if(AccRecharge2Activity.instance != null)AccRecharge2Activity.instance.finish(); 
	        if(AccTakeCash2Activity.instance != null)AccTakeCash2Activity.instance.finish();
	        if(AccTakeCashSucActivity.instance != null)AccTakeCashSucActivity.instance.finish(); 
			if(AccTakeCashSucActivity.instance!= null)AccTakeCashSucActivity.instance.finish(); 
			if(AccRechargeActivity.instance != null)AccRechargeActivity.instance.finish(); 
			if(ShortcutRechargeActivity.current != null)ShortcutRechargeActivity.current.finish(); 
			if(ShortcutRechargeConfirmActivity.current != null)ShortcutRechargeConfirmActivity.current.finish(); 
	        if(ShortcutAddBankConfirmActivity.instance != null)ShortcutAddBankConfirmActivity.instance.finish(); 
	        if(QrCodePaymentActivity.instance != null)QrCodePaymentActivity.instance.finish();
	        if(ChargeElectricityActivity.instance != null)ChargeElectricityActivity.instance.finish();
	        if(ChargeWaterActivity.instance != null)ChargeWaterActivity.instance.finish();
	        return true;
	    }
	    return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// Logs off, then closes this screen and the same related screens as the back key.
			case 2 :
				loginOff(self);
				self.finish();
	        	if(AccNetBankRechargeActivity.instance != null)AccNetBankRechargeActivity.instance.finish(); 
	        	if(AccTakeCashActivity.instance != null)AccTakeCashActivity.instance.finish(); 
	            if(AccRecharge2Activity.instance != null)AccRecharge2Activity.instance.finish(); 
	            if(AccTakeCash2Activity.instance != null)AccTakeCash2Activity.instance.finish();
	            if(AccTakeCashSucActivity.instance != null)AccTakeCashSucActivity.instance.finish(); 
				if(AccTakeCashSucActivity.instance!= null)AccTakeCashSucActivity.instance.finish(); 
				if(AccRechargeActivity.instance != null)AccRechargeActivity.instance.finish(); 
				if(ShortcutRechargeActivity.current != null)ShortcutRechargeActivity.current.finish(); 
				if(ShortcutRechargeConfirmActivity.current != null)ShortcutRechargeConfirmActivity.current.finish(); 
		        if(ShortcutAddBankConfirmActivity.instance != null)ShortcutAddBankConfirmActivity.instance.finish(); 
		        if(QrCodePaymentActivity.instance != null)QrCodePaymentActivity.instance.finish();
		        if(ChargeElectricityActivity.instance != null)ChargeElectricityActivity.instance.finish();
		        if(ChargeWaterActivity.instance != null)ChargeWaterActivity.instance.finish();
				break;
			case 3 :
				menuExit(self);
				break;
		}
		// Returns true for every item, including ids it does not handle.
		return true;
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// A pending reload hides the progress bar, restarts at page 1 with the same per-type
		// dispatch as onCreate, and clears the flag so it runs once.
		if (reloadPending) {
			if(progressLayout.getVisibility() == View.VISIBLE)
				progressLayout.setVisibility(View.GONE);
			reloadPending = false;
			this.pageIndex = 1;
			if (this.tradeType.equals("提现")) {
	        	this.loadWithdrawPage(this.pageIndex, true);
	        } else if (this.tradeType.equals("充值")) {
	        	this.loadRechargePage(this.pageIndex, true);
	        } else if (this.tradeType.equals("缴话费")) {
	        	this.loadUtilityPage("", this.pageIndex, true);
	        } else if (this.tradeType.equals("收款")) {
	        	tradeKind = 3;
	        	this.loadTradePage("R", this.pageIndex, true);
	        } else if (this.tradeType.equals("付款") || this.tradeType.equals("条码支付")) {
	        	tradeKind = 2;
	        	this.loadTradePage("P", this.pageIndex, true);
	        } else if (this.tradeType.equals("远程订单")) {
	        	tradeKind = 1;
	        	this.loadRemoteOrderPage(this.pageIndex, true);
	        }
		} else if (!loading) {
			if (this.tradeType.equals("远程订单")) {
	        	tradeKind = 1;
	        	// Each branch empties records, requests page 1, and binds a new RecordListAdapter
	        	// over the emptied list before the reply arrives.
	        	resetList();
	        	this.loadRemoteOrderPage(1, true);
	        	adapter = new RecordListAdapter(this, self, this.records);
	    		recordList.setAdapter(adapter);
	    		adapter.notifyDataSetChanged();
	        } else if (this.tradeType.equals("收款")) {
	        	tradeKind = 3;
	        	resetList();
	        	this.loadTradePage("R", 1, true);
	        	adapter = new RecordListAdapter(this, self, this.records);
	    		recordList.setAdapter(adapter);
	    		adapter.notifyDataSetChanged();
	        } else if (this.tradeType.equals("付款") || this.tradeType.equals("条码支付")) {
	        	tradeKind = 2;
	        	resetList();
	        	this.loadTradePage("P", 1, true);
	        	adapter = new RecordListAdapter(this, self, this.records);
	    		recordList.setAdapter(adapter);
	    		adapter.notifyDataSetChanged();
	        } 
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Index of the last row on screen; for example, first 5 with 8 visible gives 12.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only once scrolling has stopped and the last visible index equals the adapter's
		// last index or its count; with 20 rows, either 19 or 20 qualifies.
		if ((lastVisibleItem == adapter.getCount() - 1 || lastVisibleItem == adapter.getCount()) && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// Stops once pageIndex - 1 equals pageCount; for example, pageCount 3 with pageIndex 4
			// requests nothing more.
			if (pageIndex - 1 != pageCount) {
				// A visible progress bar and a live loadThread each mean a fetch is under way, so
				// either one blocks starting another.
				if (progressLayout.getVisibility() != View.VISIBLE) {
					progressLayout.setVisibility(View.VISIBLE);
					if (loadThread == null || loadThread.isAlive() == false) {
						//load more data
						loadThread = new AccRecordRefreshThread(self);
						loadThread.start();
					}
				}
			}  
		}
	}
	
}
