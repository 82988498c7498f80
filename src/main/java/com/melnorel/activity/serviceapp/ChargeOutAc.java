/*
 * Lists this account's outgoing payment orders, those sent with transfer status I, ten per page,
 * loading further pages as the user scrolls. queryOrders sends request 2201420 with a date range
 * and page number, and OrderListHandler receives the result. Scrolling to the bottom starts a
 * LoadThread for the next page. A result code of 8 or a pending needRefresh resets the paging and
 * reloads page 1. queryOrder fetches a single order with request 2201430.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * the activity of showing account lists whose transfer flag is 'I'.
 */
public class ChargeOutAc extends BaseActivity implements AbsListView.OnScrollListener{
	
	private TextView titleView;		//标题
	private RelativeLayout queryLayout;		//查询布局

	ApplicationConfig config;
	MoneyDataAdapter adapter;
	ListView listView;
	LinearLayout loadingBar;
	boolean needRefresh;
	/**
	 * tempList and itemList are always cleared together before page 1 is queried again.
	 */
	List tempList=new ArrayList();			//订单序列
   	List<HashMap<String, Object>> itemList=new ArrayList();
    
    private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
												            LinearLayout.LayoutParams.WRAP_CONTENT,
							                                LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * onScrollStateChanged stops loading more once currentPage equals this value.
     */
    Integer totalCount=0;		//总数
    Integer pageCount=0;
    Integer recordCount=0;

    int currentPage=0;
    
    /**
     * Set right after the first query in onCreate and cleared through clearLoaded.
     */
    boolean loaded = false;		//是否重新请求数据了
    Handler refreshHandler = new ChargeOutRefreshHandler(this);
	
	String[] statuses;
	String[] orderNos;
	String[] payDates;
	String[] amounts;
	String[] payPhones;
	String[] receiverNames;
	String[] orderTimes;
	String[] orderDates;
	public static ChargeOutAc instance;
	
	/**
	 * An 8-character date is split 4-2-2 with dashes, so 12345678 becomes 1234-56-78. Any other
	 * length is returned unchanged, and a null date throws.
	 */
	public static String formatDate(String date){
		StringBuffer sb;
		if(date.length()==8){
			sb=new StringBuffer();
			sb.append(date.substring(0, 4));
			sb.append("-");
			sb.append(date.substring(4, 6));
			sb.append("-");
			sb.append(date.substring(6, date.length()));
			return sb.toString();
		}
		return date;
	}
	
	final void queryOrders(int pageno,boolean show)
	{
        OrderListHandler parser = new OrderListHandler(this);
		config=(ApplicationConfig)this.getApplication();
		String url=config.getServerUrl()+"/CCLIMCA4/2201420.dor";
		System.out.println("url connect is#######"+url);
		Hashtable nnv = setHeadTable(new Hashtable());
		//--头部数据
		nnv.put("HEAD/TXNCD", "2201420");
		nnv.put("HEAD/SESSIONID", config.getSessionId());
		
		//--实体数据
		nnv.put("BODY/MBLNO", config.getMobileNo());
		// Start and end of the query range come from PayUtil as a two-element array.
		String[] strs=PayUtil.getDateRange(2,2);
		nnv.put("BODY/STRDT", strs[0]);
		nnv.put("BODY/ENDDT", strs[1]);
		nnv.put("BODY/TRFSTS", "I");
		nnv.put("BODY/TXNSTS", "P");
		// Ten rows per page; PAGNO is 1-based, which is why onCreate passes currentPage+1.
		nnv.put("BODY/PAGNUM", "10");

		nnv.put("BODY/PAGNO", String.valueOf(pageno));
	
		LoadTask task;
		// Explicit queries use the three-argument task. Page loads through queryOrdersPage pass
		// false and get the extra true flag.
		if(show)
			task = new LoadTask(this,parser,url);
		else
			task = new LoadTask(this,parser,url,true);
		task.setMessage("正在查询,请稍候...");
		task.execute(new Hashtable[] { nnv });
	}

	static void queryOrdersPage(ChargeOutAc ac, int pageno) {
		ac.queryOrders(pageno,false);
	}

	//查询指定订单号的订单
	static void queryOrder(ChargeOutAc ac, String orderNo) {
		ChargeItemHandler parser = new ChargeItemHandler(ac);
		ac.config=(ApplicationConfig)ac.getApplication();
		String url=ac.config.getServerUrl()+"/CCLIMCA4/2201430.dor";
		System.out.println("url connect is#######"+url);
		Hashtable nnv = ac.setHeadTable(new Hashtable());
		nnv.put("BODY/MBLNO", ac.config.getMobileNo());
		nnv.put("HEAD/TXNCD", "2201430");
		nnv.put("HEAD/SESSIONID", ac.config.getSessionId());
		nnv.put("BODY/ORDNO", orderNo);
		LoadTask task = new LoadTask(ac,parser,url);
		task.setMessage("正在查询,请稍候...");
		task.execute(new Hashtable[] { nnv });
	}

	static void requestRefresh(ChargeOutAc ac) {
		ac.needRefresh=true;
	}

	static void clearLoaded(ChargeOutAc ac) {
		ac.loaded=false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Result code 8 asks for a reload: paging state and both lists are reset before page 1 is
		// queried.
		if(resultCode==8){		//需要刷新
			pageCount=0;
			totalCount=0;
			currentPage=0;
			tempList.clear();
			itemList.clear();
			queryOrders(1,true);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance=this;
		this.setContentView(R.layout.charge_out_main);
		ApplicationConfig.pendingList.add(this);
		config=(ApplicationConfig)this.getApplication();
		queryLayout=(RelativeLayout)this.findViewById(R.id.fqsk);
		queryLayout.setOnClickListener(new OpenChargeClickListener(this));
		loadingBar=(LinearLayout)this.findViewById(R.id.pro_bar_layout);
		titleView=(TextView)findViewById(R.id.titlename);
		titleView.setText("我要付款");
		listView=(ListView)this.findViewById(R.id.listview);
		
		listView.setOnScrollListener(this);        //注册监听器
		listView.setFocusable(true);//设定是焦点
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		// Loads the first page when the page is created.
		queryOrders(currentPage+1,true);
		loaded = true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item ids 0 and 1 match the two entries added in onCreateOptionsMenu.
		switch (item.getItemId()) {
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
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    	//menu.add(groupId,itemId,order,title);
	    	menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
	    	menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
	 	    return true;
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
		result=true;
		 //退出程序
			this.finish();
		}
		return result;
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		if(ApplicationConfig.ready)
			finish();
		
		// needRefresh is set through requestRefresh. The loading bar is hidden first, because
		// onScrollStateChanged starts no load while it is visible.
		if(needRefresh){
			if(loadingBar.getVisibility()==ProgressBar.VISIBLE)
				loadingBar.setVisibility(ProgressBar.GONE);
			needRefresh=false;
			pageCount=0;
			totalCount=0;
			currentPage=0;
			itemList.clear();
			tempList.clear();
			queryOrders(1,true);
		}
	}

	private int lastVisibleItem;
	private Thread loadThread;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {  
		 // Index of the last row on screen, kept for onScrollStateChanged.
		 lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		
    }
	
	//滚动条到底端
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 10 rows and rows 0 to 9 visible, lastVisibleItem is 9 and 9+1 equals the
        // count.
        if(lastVisibleItem ==adapter.getCount()||lastVisibleItem+1 ==adapter.getCount()){
	       // 滚到底部并停止
	        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && currentPage!=totalCount && loadingBar.getVisibility()!=ProgressBar.VISIBLE){
	        	loadingBar.setVisibility(ProgressBar.VISIBLE);
	        	// At most one LoadThread runs at a time; a live one is not replaced.
	        	if(loadThread==null||!loadThread.isAlive()){
	        	   loadThread=new LoadThread(this);
	        	   loadThread.start();
	        	}
	        }
        }
    }

}
