/*
 * A two-tab screen: tab 1 queries account info through transaction 2201130, and tab 2 queries the
 * order list through 2201135. Each query posts a header Hashtable through a LoadTask, and a
 * handler built with this activity receives the reply. onCreate wires the list, tabs, sliding
 * drawer and account rows, then picks the opening tab from the order and message counts.
 * onPostResume refreshes the account labels from ApplicationConfig, and onResume repeats the
 * current tab's query after a pause. The static order helpers build their table with setHeadTable,
 * add the transaction code, session id and order number, and post to getServerUrl() plus the
 * matching path.
 */
package com.melnorel.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.MessageDbHelper;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.melnorel.widget.PullToRefreshListView;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.ReportListAdapter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 消息中心
 */
public class NewsCenterActivity extends BaseActivity{
	//消息列表
	 PullToRefreshListView newsList;
	 ReportListAdapter messageAdapter;
	 private TextView firstTab;
	 private TextView secondTab;
	 MultiDirectionSlidingDrawer drawer;
	 /**
	  * This is 0 while the first tab is selected and 1 for the second; selectTab stores tabId
	  * minus one here, and onResume reads it to choose which query to repeat.
	  */
	 int currentTab = 0;
	 /**
	  * Set true in onCreate and onResume. While it is true, the two list queries pass false as
	  * LoadTask's last argument; otherwise they pass true.
	  */
	 boolean resumed = false;
	 /**
	  * Set in onPause and never cleared in this class, so after the first pause every later
	  * onResume repeats the current tab's query.
	  */
	 private boolean paused = false;
	 
	 //第一个标题栏的几个textview
	 private TextView accountName;
	 private TextView userState;
	 private TextView elelimit;
	 private TextView limitbanlance;
	 private TextView accountNameComponent;
	 private TextView voucherText;
	 //代金券布局
	 private RelativeLayout voucherLayout;
	 Bundle orderBundle;
	 MessageDbHelper messageStore =new MessageDbHelper(this);
	 List messageList = new ArrayList();
	 List pageList = new ArrayList();
	 boolean loadingMore;
	 boolean dataLoaded;
	 int pageNo;
	 RelativeLayout titleLayout;
	 RelativeLayout baseTitleLayout;
	 LinearLayout bottomLayout;
	 private LinearLayout contentLayout;
	 ApplicationConfig appConfig;
	 ImageView drawerHandle;
	 
	 /**
	  * 订单状态码转为显示文字，未知状态返回空串
	  */
	 static String getOrderStateText(String state){
		 if("ZB".equals(state)) return "交易成功";
		 if("R1".equals(state)) return "退款请求已受理";
		 if("CC".equals(state)) return "交易取消";
		 if("C0".equals(state)) return "交易成功";
		 if("A9".equals(state)) return "确认付款";
		 if("A4".equals(state)) return "等待付款";
		 if("A3".equals(state)) return "等待付款";
		 if("A2".equals(state)) return "等待付款";
		 if("A1".equals(state)) return "等待付款";
		 if("A0".equals(state)) return "等待付款";
		 if("B4".equals(state)) return "等待付款";
		 if("B3".equals(state)) return "等待付款";
		 if("B2".equals(state)) return "等待付款";
		 if("B1".equals(state)) return "等待付款";
		 if("B0".equals(state)) return "等待付款";
		 if("AZ".equals(state)) return "交易成功";
		 if("AF".equals(state)) return "交易取消";
		 if("AE".equals(state)) return "交易关闭";
		 if("AD".equals(state)) return "交易成功 ";
		 if("AC".equals(state)) return "等待付款";
		 if("AB".equals(state)) return "等待付款";
		 if("AA".equals(state)) return "预登记";
		 if("BF".equals(state)) return "交易取消";
		 if("BE".equals(state)) return "交易关闭";
		 if("BD".equals(state)) return "交易成功 ";
		 if("BC".equals(state)) return "等待付款";
		 if("BB".equals(state)) return "等待付款";
		 if("BA".equals(state)) return "预登记";
		 if("RF".equals(state)) return "退款成功";
		 if("RP".equals(state)) return "退款成功";
		 if("RQ".equals(state)) return "退款中";
		 if("RR".equals(state)) return "退款中";
		 return "";
	 }
	 
	 @Override
	public void onContentChanged() {
		 super.onContentChanged();
		 
		  // Set here because onContentChanged runs inside setContentView, so drawer exists before
		  // onCreate calls drawer.findViewById and attaches the drawer listeners.
		  drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
	}
	 
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newcenter_layout);
		TextView tv = (TextView)findViewById(R.id.titlename);
		//标题
		tv.setText("消息中心");
		this.resumed = true;
		appConfig = (ApplicationConfig)getApplication();
		orderBundle = new Bundle();
		newsList = (PullToRefreshListView)findViewById(R.id.newscenterlist);
		newsList.setDivider(getResources().getDrawable(R.drawable.login_line2));
		 NewsCenterRefreshListener l2 =new NewsCenterRefreshListener(this);
		newsList.setOnRefreshListener(l2);
		 OnItemClickListener l3 = new NewsItemClickListener(this);
		newsList.setOnItemClickListener(l3);
		 OnClickListener l4 = new TabOneClickListener(this);
		 OnClickListener l5 = new TabTwoClickListener(this);
		 firstTab=(TextView)findViewById(R.id.tv1);
		 secondTab=(TextView)findViewById(R.id.tv2);
		 firstTab.setOnClickListener(l4);
		 secondTab.setOnClickListener(l5);
		 // Opens tab 1 when there are orders or no messages, and tab 2 only when the order count
		 // is zero and the message count is positive; for example, 0 orders and 3 messages picks
		 // tab 2. Either choice starts its network query right away, so appConfig must already be
		 // set by the line above.
		 if(appConfig.getOrderCount()>0||appConfig.getMessageCount()<=0){
			 selectTab(1);
		 }else{
			 selectTab(2);
		 }
		
		 if(!appConfig.isInitialized()) appConfig.markInitialized();
		 accountName=(TextView)findViewById(R.id.accountname);
		 // The balance is written only when it is non-null; otherwise the label keeps its layout
		 // text.
		 if(null!=appConfig.getDrawTotalBalance()){
			 	 accountName.setText(appConfig.getDrawTotalBalance()+"元");
			}
		 //发卡行名称
		 accountNameComponent=(TextView)findViewById(R.id.accountnamecompent);
		 accountNameComponent.setText(appConfig.getAccountDisplayName());
		 
		 // The flag check below calls equals on getRealNameFlag(), so the flag must not be null;
		 // "01" and "02" get their own labels, any other value gets the non-real-name text, and
		 // only "02" hides the status image.
		 userState=(TextView)findViewById(R.id.userstate);
		 limitbanlance=(TextView)findViewById(R.id.limitbanlance);

		 //用户实名标识(01实名，02实名未认证 )
			if(appConfig.getRealNameFlag().equals("01")){
				userState.setText("状态：实名用户");
			}else if (appConfig.getRealNameFlag().equals("02")){
				userState.setText("状态：实名未认证");
				ImageView image = (ImageView)findViewById(R.id.uaerstateImage);
				image.setVisibility(View.GONE);
			}else{
				userState.setText("状态： 非实名用户");
			}
			
			elelimit=(TextView)findViewById(R.id.elelimit);
			// This relies on drawer having been set in onContentChanged; the handle is looked up
			// inside the drawer's own view tree.
			drawerHandle = (ImageView)this.drawer.findViewById(R.id.handle);
			titleLayout = (RelativeLayout)findViewById(R.id.title_layout);
			contentLayout=(LinearLayout)findViewById(R.id.zt);
			
			// Replaces the content layout's params with full width, wrapped height and a top
			// margin of 12; setMargins takes raw pixels, not dp.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 12, 0, 0);
			contentLayout.setLayoutParams(params);
			
			bottomLayout=(LinearLayout)findViewById(R.id.basejsbbottomlayout);
			bottomLayout.setVisibility(RelativeLayout.GONE);
			baseTitleLayout=(RelativeLayout)findViewById(R.id.basejsbtitlelayout);
				
			
			
					drawer.getContent().setOnTouchListener(new ScrollTouchListener(this));
					drawer.unlock();
					drawer.setOnDrawerCloseListener(new DrawerClosedListener(this));
			 		drawer.setOnDrawerOpenListener(new DrawerOpenedListener(this));
			 		
			RelativeLayout realnamelayout = (RelativeLayout)findViewById(R.id.accountuserstatelayout);
			RelativeLayout banlancelayout = (RelativeLayout)findViewById(R.id.limitbalancelayout);
			RelativeLayout limitlayout = (RelativeLayout)findViewById(R.id.elelimitlayout);
			
			 voucherText = (TextView) findViewById(R.id.voucherTextView);
			 voucherLayout = (RelativeLayout) findViewById(R.id.voucherlayout);
			 voucherLayout.setOnClickListener(new OpenMyVoucherListener(this));
			 // getVoucherBalance() must parse as a float or this throws. "0" or "-1" hides the
			 // voucher row; "5.5" shows "代金券余额：5.5 元" using the raw string.
			 if(Float.parseFloat(appConfig.getVoucherBalance())>0){
				 voucherText.setText("代金券余额："+appConfig.getVoucherBalance()+" 元");
				 voucherLayout.setVisibility(RelativeLayout.VISIBLE);
			 }else{
				 voucherLayout.setVisibility(RelativeLayout.GONE);
			 }
			 
			 // RealNameClickListener also receives the real-name row itself, while the balance and
			 // limit rows get listeners built from the activity alone.
			 OnClickListener listener = new RealNameClickListener(this,realnamelayout);
			 OnClickListener listener2 = new NewsRechargeClickListener(this);
			 OnClickListener listener3 = new OpenMyElectronicListener(this);
			 
			 realnamelayout.setOnClickListener(listener);
			 banlancelayout.setOnClickListener(listener2);
			 limitlayout.setOnClickListener(listener3);

	}
	 
	 	@Override
	    public boolean onCreateOptionsMenu(Menu menu)
	    {
	    	// Item ids 0 to 3 must match the cases in onOptionsItemSelected; all four items share
	    	// order 0.
	    	menu.add(Menu.NONE,0,0,"交易记录高级查询").setIcon(R.drawable.menu_adv_search);
	    	menu.add(Menu.NONE,1,0,"检查更新").setIcon(R.drawable.menu_update);
	    	menu.add(Menu.NONE,2,0,"切换账户").setIcon(R.drawable.menu_zx);
	    	menu.add(Menu.NONE,3,0,"退出").setIcon(R.drawable.menu_return);
	        return true;
	    }
	 	 @Override
		 public boolean onKeyDown(int keyCode, KeyEvent event)
		 {
			 // Only a first, non-repeated back press is handled: it closes an open drawer with
			 // animation or else calls exit(), and returns true. Other keys, and held back-key
			 // repeats, return false without calling super.
			 boolean isKeyDown=false;
			 //返回键
			 if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 )
			 {
				 if( drawer.isOpened() ){
		    			drawer.animateClose();
		    		}else{
		    			exit();
		    		}
	    		 isKeyDown = true;
			 }
			
			 return isKeyDown;
		 }
	 	 
	 	@Override
	    public boolean onOptionsItemSelected(MenuItem item)
	    {
	    	// Only case 2 finishes this activity directly, after logging off; unknown ids do
	    	// nothing, and every id returns true.
	    	switch (item.getItemId())
	    	{
	    	case 0:
	    		advanceSearch(this);
	    		break;
	    		
	    	case 1:
	    		checkUpdate();
	    		break;
	    	case 2:
				loginOff(this);
				this.finish();
	    		break;    		
	    	case 3:
	    		menuExit(this);
	    		break;
	    	}
	        return true;
	    }
	 	
    @Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}
	 
 @Override
protected void onPostResume() {
	super.onPostResume();

		// Both checks can call close() in one pass; the first closes the drawer whenever SMS
		// verification is set, whatever the drawer's state.
		if(appConfig.isSmsVerified()){
			drawer.close();
		}
		if(drawer.isOpened()){
			drawer.close();
		}
		// Re-reads ApplicationConfig on every resume, so the labels below show the config's
		// current values.
		appConfig = (ApplicationConfig)getApplication();
		 //发卡行名称
		 accountNameComponent.setText(appConfig.getAccountDisplayName());
		 
		if(appConfig.getRealNameFlag().equals("01")){
			userState.setText("状态：实名用户");
		}else if (appConfig.getRealNameFlag().equals("02")){
			userState.setText("状态：实名未认证");
			ImageView image = (ImageView)findViewById(R.id.uaerstateImage);
			image.setVisibility(View.GONE);
		}else{
			userState.setText("状态： 非实名用户");
		}
		
		// The red-packet and balance labels are updated only for non-null values; a null leaves
		// the previous text in place.
		if(null!=appConfig.getRedPacket()){
			elelimit.setText("电子券余额："+appConfig.getRedPacket()+" 元");
		}

		if(null!=appConfig.getDrawTotalBalance()){
			limitbanlance.setText("可用余额："+appConfig.getDrawTotalBalance()+" 元");
		}
		if(null!=appConfig.getDrawTotalBalance()){
		 	 accountName.setText(appConfig.getDrawTotalBalance()+"元");
		}

	
}
 
  @Override
	protected void onResume() {
		super.onResume();
		this.resumed = true;
		//查询
		if(paused){
			if(currentTab>0){
				queryOrderList();
				System.out.println("onPostResume=========");
			} else
	   			queryAccountInfo();
		}
			   		
	}
	 
	  
	  /**
	   * The URL is getServerUrl() plus a path whose number must equal HEAD/TXNCD.
	   */
	  final void queryAccountInfo(){
		  appConfig = (ApplicationConfig)getApplication();
		  NewsListHandler handler = new NewsListHandler(this, (byte) 0);
		  String url = new StringBuilder()
		  .append(appConfig.getServerUrl())
		  .append("/CCLIMCA4/2201130.dor").toString();
			// Hashtable throws NullPointerException on a null value, so getMobileNo, getMcId and
			// getSessionId must all be non-null here.
			Hashtable  headTable =new Hashtable();
			// The same getMobileNo() value is sent as both BODY/MBLNO and HEAD/MBLNO.
			headTable.put("BODY/MBLNO",  appConfig.getMobileNo());
			headTable.put("HEAD/MBLNO",  appConfig.getMobileNo());
			headTable.put("HEAD/MCID",   appConfig.getMcId());
			headTable.put("HEAD/TXNCD","2201130");
			headTable.put("HEAD/SESSIONID",appConfig.getSessionId());
			LoadTask task;
			// setHeadTable receives the filled table, and the table it returns is the one sent; if
			// it writes any of the same keys, its values replace those put above.
			headTable = setHeadTable(headTable);
			
				// onCreate and onResume both set resumed before any query runs, so this choice
				// depends on that flag's current value.
				if(this.resumed){
					task = new LoadTask(this,handler,url,false);
				}else{
					task = new LoadTask(this,handler,url,true);
				}
			
			
			
			task.setMessage("正在查询,请稍候...");
			task.execute(headTable);
	  }
	  
	  final void queryOrderList(){
		  // Unlike queryAccountInfo, this sends no mobile number or MCID, only the transaction
		  // code and session id plus whatever setHeadTable adds. It also uses the appConfig field
		  // without re-reading the application, so it relies on onCreate having set that field
		  // first.
		  RecordListHandler handler = new RecordListHandler(this, (byte) 0);
		  String url = new StringBuilder()
		  .append(appConfig.getServerUrl())
		  .append("/CCLIMCA4/2201135.dor").toString();
			Hashtable  headTable =new Hashtable();
			headTable.put("HEAD/TXNCD","2201135");
			headTable.put("HEAD/SESSIONID",appConfig.getSessionId());
			LoadTask task;
			//把请求域设置到表中
			headTable = setHeadTable(headTable);
			if(this.resumed){
				task = new LoadTask(this,handler,url,false);
			}else{
				task = new LoadTask(this,handler,url,true);
			}
			
			
			
			task.setMessage("正在查询,请稍候...");
			task.execute(headTable);
	  }
	  
	  /**
	   * Same transaction 2201430 as queryOrderInfo, but it adds HEAD/SOURCE and answers through
	   * FkChargeOrderHandler.
	   */
	  static void queryOrder(NewsCenterActivity activity, String orderNo){
		  FkChargeOrderHandler handler = new FkChargeOrderHandler(activity, (byte) 0);
		  activity.appConfig = (ApplicationConfig)activity.getApplication();
		  String url = new StringBuilder()
		  .append(activity.appConfig.getServerUrl())
		  .append("/CCLIMCA4/2201430.dor").toString();
		  System.out.println("url connect is#######" + url);
			// setHeadTable runs on an empty table before the puts below, so the explicit
			// transaction code, session id and order number replace any matching keys it sets.
			Hashtable  headTable = activity.setHeadTable(new Hashtable());
			headTable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
			headTable.put("HEAD/SOURCE", activity.appConfig.getSource());
			headTable.put("HEAD/TXNCD","2201430");
			headTable.put("HEAD/SESSIONID",activity.appConfig.getSessionId());
			headTable.put("BODY/ORDNO", orderNo);
			// This uses the three-argument LoadTask, so no flag is derived from resumed here.
			LoadTask task = new LoadTask(activity,handler,url);
			task.setMessage("正在查询,请稍候...");
			task.execute(headTable);
	  }
	  
	  /**
	   * Submits an order under transaction 2202350 with its number and creation date, and
	   * RemotePaymentHandler receives the reply. Hashtable rejects null values, so a null orderNo
	   * or createDate throws NullPointerException before any request is made.
	   */
	  static void submitOrder(NewsCenterActivity activity, String orderNo, String createDate){
		  RemotePaymentHandler handler = new RemotePaymentHandler(activity, (byte) 0);
		  activity.appConfig = (ApplicationConfig)activity.getApplication();
		  String url = new StringBuilder()
		  .append(activity.appConfig.getServerUrl())
		  .append("/CCLIMCA4/2202350.dor").toString();
		  System.out.println("url connect is#######" + url);
			Hashtable  headTable = activity.setHeadTable(new Hashtable());
			headTable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
			headTable.put("HEAD/TXNCD","2202350");
			headTable.put("HEAD/SESSIONID",activity.appConfig.getSessionId());
			headTable.put("BODY/ORDNO", orderNo);
			headTable.put("BODY/CREDT", createDate);
			LoadTask task = new LoadTask(activity,handler,url);
			task.setMessage("正在提交订单,请稍候...");
			task.execute(headTable);
	  }
	  
	  static void queryOrderInfo(NewsCenterActivity activity, String orderNo){
		  // ChargeOrderHandler receives the reply; the body carries only the mobile number and the
		  // order number.
		  ChargeOrderHandler handler = new ChargeOrderHandler(activity, (byte) 0);
		  activity.appConfig = (ApplicationConfig)activity.getApplication();
		  String url = new StringBuilder()
		  .append(activity.appConfig.getServerUrl())
		  .append("/CCLIMCA4/2201430.dor").toString();
		  System.out.println("url connect is#######" + url);
			Hashtable  headTable = activity.setHeadTable(new Hashtable());
			headTable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
			headTable.put("HEAD/TXNCD","2201430");
			headTable.put("HEAD/SESSIONID",activity.appConfig.getSessionId());
			headTable.put("BODY/ORDNO", orderNo);
			LoadTask task = new LoadTask(activity,handler,url);
			task.setMessage("正在查询,请稍候...");
			task.execute(headTable);
	  }
	  
	  /**
	   * Tab ids 1 and 2 map to currentTab 0 and 1. Each call restyles both tabs and starts a fresh
	   * query, even if that tab is already selected; any other id changes nothing and sends no
	   * request.
	   */
	  public final void selectTab(int tabId){
		  if(tabId == 1){
			  firstTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
		      secondTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
		      firstTab.setTextColor(getResources().getColor(R.color.tv_sel));
		      secondTab.setTextColor(getResources().getColor(R.color.tv_item));
		      currentTab = 0;
		      queryAccountInfo();
		  }else if(tabId == 2){
			  secondTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
			  firstTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
			  secondTab.setTextColor(getResources().getColor(R.color.tv_sel));
			  firstTab.setTextColor(getResources().getColor(R.color.tv_item));
		      currentTab = 1;
		      queryOrderList();
		  }
	  }	  
}

/**
 * Routes taps on the first tab to selectTab(1), and TabTwoClickListener below does the same with
 * 2; both are package-private top-level classes in this file.
 */
class TabOneClickListener implements OnClickListener{
	NewsCenterActivity activity;
	TabOneClickListener(NewsCenterActivity activity){
		this.activity = activity;
	}
	public void onClick(android.view.View v) {
		this.activity.selectTab(1);
	};

}


class TabTwoClickListener implements OnClickListener{
	NewsCenterActivity activity;
	TabTwoClickListener(NewsCenterActivity activity){
		this.activity = activity;
	}
	public void onClick(android.view.View v) {
		this.activity.selectTab(2);
	};

}
