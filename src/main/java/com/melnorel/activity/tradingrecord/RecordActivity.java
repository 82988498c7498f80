/*
 * Shows the user's trade records in a paged list beneath a sliding drawer that holds account
 * balances and real-name status. Each query method fills a Hashtable of HEAD/ and BODY/ fields,
 * appends a fixed path to the server URL, and hands both to a LoadTask together with a callback
 * handler; recordType decides which query onPostResume runs. Paging state lives in currentPage,
 * lastPage, totalRecord and pageRecords. resetPaging clears that state before a fresh page-1
 * query, and the scroll listener reads it to decide whether to start a RecordLoadThread for more
 * rows. setContentView has to run before the drawer is used, because onContentChanged is what
 * assigns it.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.accountcenter.AccountDetailActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The activity is also the list's scroll listener, so paging is driven from onScroll and
 * onScrollStateChanged below, and neither one acts while the drawer is open.
 */
public class RecordActivity extends BaseActivity implements AbsListView.OnScrollListener {
  
  ApplicationConfig appConfig;
  Integer currentRecordNum = 0;
  /**
   * A page counter that starts at 1. resetPaging and the needReload path in onPostResume set it
   * back to 1, and the end-of-list check compares currentPage - 1 with lastPage.
   */
  int currentPage = 1;
  List curList = new ArrayList();
  /**
   * Backing list for every TradeRecordAdapter built in onPostResume. resetPaging clears it in
   * place rather than replacing it, so an adapter already attached to it sees the empty list.
   */
  List pageRecords = new ArrayList();
  Spinner statusSpinner;
  Spinner typeSpinner;
  int selectedPosition;
  private TextView detailTab;
  private TextView chargeTab;
  
  /**
   * Selects the query onPostResume sends. Each value from 0 through 10 maps to one query method
   * and its arguments there. It defaults to 0.
   */
  int recordType;
  ListView listView;
  LinearLayout loadingView;
  
  private TextView titleView;
  TextView noContentView;
  TradeRecordAdapter adapter;
  /**
   * When true, the next onPostResume hides the loading view, resets currentPage to 1, reruns the
   * query for recordType and then clears the flag.
   */
  boolean needReload;
  private boolean firstLoad = true;
  /**
   * Stays true until the first onPostResume finishes, which stops that first pass from rerunning
   * the type-0 query.
   */
  private boolean initialOpen = true;
  
  /**
   * Null until resetPaging sets it to 0. onScrollStateChanged unboxes it, so resetPaging has to
   * run before the first idle scroll event reaches that check.
   */
  Integer lastPage;
  Integer totalRecord;
  int loadState;
  int reservedB;
  
  /**
   * Index of the last row on screen. onScroll refreshes it only while the drawer is closed.
   */
  private int lastVisibleIndex;
  /**
   * onScrollStateChanged starts a new thread only when this field is null or the previous thread
   * has ended, so that path never runs two at once.
   */
  private Thread loadThread;
  /**
   * onCreate sets this to the instance being created.
   */
  public static RecordActivity instance;
  /**
   * Each query method builds a fresh handler and stores it before starting its LoadTask. Five
   * methods share statusCallback, so a later call replaces the reference left by an earlier one.
   */
  private QueryResultHandler statusCallback;
  private PhoneBillRecordHandler queryCallback;
  private LotteryRecordHandler lotteryCallback;
  /**
   * A handler bound to this activity from the moment it is constructed. Its message handling lives
   * in RecordHandler.
   */
  Handler loadHandler = new RecordHandler(this);
  
  /**
   * Returns paging to its start. With currentPage 1 and lastPage 0, the end-of-list test in
   * onScrollStateChanged sees 1 - 1 == 0 and starts no load until lastPage changes.
   */
  void resetPaging() {
    this.pageRecords.clear();
    this.currentPage = 1;
    this.lastPage = Integer.valueOf(0);
    this.totalRecord = Integer.valueOf(0);
  }
  
  /**
   * Highlights one of the two tabs by swapping backgrounds and text colours. 1 selects the charge
   * tab; 2 selects the detail tab and also starts AccountDetailActivity; any other value changes
   * nothing. onResume calls this with 1, so the charge tab is highlighted again when the user
   * comes back from the detail screen.
   */
  public final void selectTab(int tabIndex) {
    if (tabIndex == 1) {
      this.chargeTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
      this.detailTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
      this.chargeTab.setTextColor(getResources().getColor(R.color.tv_sel));
      this.detailTab.setTextColor(getResources().getColor(R.color.tv_item));
    } else {
      if (tabIndex == 2) {
        this.detailTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
        this.chargeTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
        this.detailTab.setTextColor(getResources().getColor(R.color.tv_sel));
        this.chargeTab.setTextColor(getResources().getColor(R.color.tv_item));
        Intent intent = new Intent();
        intent.setClass(RecordActivity.this, AccountDetailActivity.class);
        startActivity(intent);
      }
    }
  }
  
  /**
   * @param tabIndex
   *          第几页
   */
  public final void queryTransactions(int tabIndex, boolean isShowNetErrorDialog) {
    // A new handler is made on every call and kept in queryCallback, not in the shared
    // statusCallback.
    this.queryCallback = new PhoneBillRecordHandler(this,(byte)0);
    // The endpoint is the configured server URL plus a fixed path whose digits match the
    // HEAD/TXNCD value below. String.valueOf turns a null URL into the text null instead of
    // throwing.
    String svr = new StringBuilder(String.valueOf(appConfig.getServerUrl())).append("/CCLIMCA4/2201520.dor").toString();
    // setHeadTable receives the empty table, and its return value becomes the request, so any
    // header fields it adds are in place first and the puts below can overwrite them.
    Hashtable hash = setHeadTable(new Hashtable());

    hash.put("HEAD/TXNCD", "2201520"); // 交易代码(交易类别)
    // This request sets no HEAD/MBLNO; the mobile number travels only in the body.
    hash.put("HEAD/SESSIONID", this.appConfig.getSessionId());

    hash.put("BODY/MBLNO", appConfig.getMobileNo());
    // The other date-ranged queries call getDateRange with (1, 1), while this one uses (-1, 1).
    // Element 0 is sent as the start date and element 1 as the end date.
    String[] dateRange = PayUtil.getDateRange(-1, 1);
    String startMonth = dateRange[0];
    String endMonth = dateRange[1];
    hash.put("BODY/STRDT", startMonth); // 交易起始日期
    hash.put("BODY/ENDDT", endMonth); // 交易结束日期
    // The page size is fixed at 10 rows, and PAGNO carries the caller's page index as decimal
    // text.
    hash.put("BODY/PAGNUM", "10");
    hash.put("BODY/PAGNO", Integer.toString(tabIndex));
    // The status key is sent with an empty value rather than left out.
    hash.put("BODY/TXNSTS", "");

    LoadTask task;
    // The flag only chooses the constructor: true gives the three-argument LoadTask, false gives
    // the four-argument one with true as its last argument. Every query method below follows the
    // same rule.
    if (isShowNetErrorDialog) {
      task = new LoadTask(this, queryCallback, svr);
    } else {
      task = new LoadTask(this, queryCallback, svr, true);
    }
    task.setMessage(getString(R.string.acc_net_ing));
    // The request table is passed as the only element of the array handed to execute.
    task.execute(new Hashtable[] { hash });
  }
  
  /**
   * @param status
   *          交易状态
   * @param tabIndex
   *          第几页
   */
  public final void queryByStatus(String status, int tabIndex, boolean isShowNetErrorDialog) {
    // Same request shape as queryTransactions, except that the header also carries HEAD/MBLNO and
    // the dates come from getDateRange(1, 1). onPostResume passes P for record type 2 and R for
    // type 3.
    this.statusCallback = new QueryResultHandler(this,(byte)0);
    String svr = new StringBuilder(String.valueOf(appConfig.getServerUrl())).append("/CCLIMCA4/2201420.dor").toString();
    Hashtable hash = setHeadTable(new Hashtable());
    hash.put("HEAD/TXNCD", "2201420"); // 交易代码(交易类别)
    hash.put("HEAD/MBLNO", appConfig.getMobileNo());
    hash.put("HEAD/SESSIONID", this.appConfig.getSessionId());

    hash.put("BODY/MBLNO", appConfig.getMobileNo());
    String[] dateRange = PayUtil.getDateRange(1, 1);
    String startMonth = dateRange[0];
    String endMonth = dateRange[1];
    hash.put("BODY/STRDT", startMonth); // 交易起始日期
    hash.put("BODY/ENDDT", endMonth); // 交易结束日期
    hash.put("BODY/PAGNUM", "10");
    hash.put("BODY/PAGNO", Integer.toString(tabIndex));

    // BODY/TRFSTS is always sent empty, and only this query sets it.
    hash.put("BODY/TRFSTS", "");

    hash.put("BODY/TXNSTS", status); // 交易状态
    
    LoadTask task;
    if (isShowNetErrorDialog) {
      task = new LoadTask(this, statusCallback, svr);
    } else {
      task = new LoadTask(this, statusCallback, svr, true);
    }
    task.setMessage(getString(R.string.acc_net_ing));
    task.execute(new Hashtable[] { hash });
  }
  
  /**
   * 缴费项目交易查询
   * 
   * @param status
   *          缴费项目类型
   */
  public final void queryUtilityPayments(String status, boolean isShowNetErrorDialog) {
    // Takes no page argument. The status argument travels as BODY/CCPTYP, and onPostResume sends
    // 001, 002 and 005 for record types 7, 8 and 9.
    this.statusCallback = new QueryResultHandler(this,(byte)0);
    String svr = new StringBuilder(String.valueOf(appConfig.getServerUrl())).append("/CCLIMCA4/2201680.dor").toString();
    Hashtable hash = setHeadTable(new Hashtable());
    hash.put("HEAD/TXNCD", "2201680"); // 交易代码(交易类别)
    hash.put("HEAD/MBLNO", appConfig.getMobileNo());
    hash.put("HEAD/SESSIONID", this.appConfig.getSessionId());

    hash.put("BODY/MBLNO", appConfig.getMobileNo());
    String[] dateRange = PayUtil.getDateRange(1, 1);
    String startMonth = dateRange[0];
    String endMonth = dateRange[1];
    hash.put("BODY/STRDT", startMonth); // 交易起始日期
    hash.put("BODY/ENDDT", endMonth); // 交易结束日期
    hash.put("BODY/PAGNUM", "10");
    // The page number here is always 0, whatever page the list is on.
    hash.put("BODY/PAGNO", Integer.toString(0));

    hash.put("BODY/CCPTYP", status); // 缴费项目交易类型
    System.out.println("缴费项目 ------------>>>>>"+status);
    LoadTask task;
    if (isShowNetErrorDialog) {
      task = new LoadTask(this, statusCallback, svr);
    } else {
      task = new LoadTask(this, statusCallback, svr, true);
    }
    task.setMessage(getString(R.string.acc_net_ing));
    task.execute(new Hashtable[] { hash });
  }
  
  /**
   * @param tabIndex
   *          第几页
   */
  public final void queryTransfers(int tabIndex, boolean isShowNetErrorDialog) {
    // Builds the same fields as queryBills, apart from the transaction code and path. Neither of
    // the two sends a status field.
    this.statusCallback = new QueryResultHandler(this,(byte)0);
    String svr = new StringBuilder(String.valueOf(appConfig.getServerUrl())).append("/CCLIMCA4/2201850.dor").toString();
    Hashtable hash = setHeadTable(new Hashtable());
    hash.put("HEAD/TXNCD", "2201850"); // 交易代码(交易类别)
    hash.put("HEAD/MBLNO", appConfig.getMobileNo());
    hash.put("HEAD/SESSIONID", this.appConfig.getSessionId());

    hash.put("BODY/MBLNO", appConfig.getMobileNo());
    String[] dateRange = PayUtil.getDateRange(1, 1);
    String startMonth = dateRange[0];
    String endMonth = dateRange[1];
    hash.put("BODY/STRDT", startMonth); // 交易起始日期
    hash.put("BODY/ENDDT", endMonth); // 交易结束日期
    hash.put("BODY/PAGNUM", "10");
    hash.put("BODY/PAGNO", Integer.toString(tabIndex));

    LoadTask task;
    if (isShowNetErrorDialog) {
      task = new LoadTask(this, statusCallback, svr);
    } else {
      task = new LoadTask(this, statusCallback, svr, true);
    }
    task.setMessage(getString(R.string.acc_net_ing));
    task.execute(new Hashtable[] { hash });
  }
  
  /**
   * @param tabIndex
   *          第几页
   */
  public final void queryBills(int tabIndex, boolean isShowNetErrorDialog) {
    // onPostResume calls this with page 1 for record type 4 when a reload is requested.
    this.statusCallback = new QueryResultHandler(this,(byte)0);
    String svr = new StringBuilder(String.valueOf(appConfig.getServerUrl())).append("/CCLIMCA4/2201370.dor").toString();
    Hashtable hash = setHeadTable(new Hashtable());
    hash.put("HEAD/TXNCD", "2201370"); // 交易代码(交易类别)
    hash.put("HEAD/MBLNO", appConfig.getMobileNo());
    hash.put("HEAD/SESSIONID", this.appConfig.getSessionId());

    hash.put("BODY/MBLNO", appConfig.getMobileNo());
    String[] dateRange = PayUtil.getDateRange(1, 1);
    String startMonth = dateRange[0];
    String endMonth = dateRange[1];
    hash.put("BODY/STRDT", startMonth); // 交易起始日期
    hash.put("BODY/ENDDT", endMonth); // 交易结束日期
    hash.put("BODY/PAGNUM", "10");
    hash.put("BODY/PAGNO", Integer.toString(tabIndex));

    LoadTask task;
    if (isShowNetErrorDialog) {
      task = new LoadTask(this, statusCallback, svr);
    } else {
      task = new LoadTask(this, statusCallback, svr, true);
    }
    task.setMessage(getString(R.string.acc_net_ing));
    task.execute(new Hashtable[] { hash });
  }
  
  /**
   * @param tabIndex
   *          第几页
   */
  public final void queryTxnDetails(int tabIndex, boolean isShowNetErrorDialog) {
    // The query for record type 0. onPostResume runs it from page 1 after a reload request, and
    // also on later resumes once initialOpen is false.
    this.statusCallback = new QueryResultHandler(this, (byte)0);
    String svr = new StringBuilder(String.valueOf(appConfig.getServerUrl())).append("/CCLIMCA4/2202340.dor").toString();
    Hashtable hash = setHeadTable(new Hashtable());
    hash.put("HEAD/TXNCD", "2202340"); // 交易代码(交易类别)
    hash.put("HEAD/MBLNO", appConfig.getMobileNo());
    hash.put("HEAD/SESSIONID", this.appConfig.getSessionId());

    hash.put("BODY/MBLNO", appConfig.getMobileNo());
    String[] dateRange = PayUtil.getDateRange(1, 1);
    String startMonth = dateRange[0];
    String endMonth = dateRange[1];
    hash.put("BODY/STRDT", startMonth); // 交易起始日期
    hash.put("BODY/ENDDT", endMonth); // 交易结束日期
    hash.put("BODY/TXNSTS", ""); // 交易状态
    hash.put("BODY/PAGNUM", "10");
    hash.put("BODY/PAGNO", Integer.toString(tabIndex));
    LoadTask task;
    if (isShowNetErrorDialog) {
      task = new LoadTask(this, statusCallback, svr);
    } else {
      task = new LoadTask(this, statusCallback, svr, true);
    }
    task.setMessage(getString(R.string.acc_net_ing));
    task.execute(new Hashtable[] { hash });
  }
  
  /**
   * 彩票记录查询
   * 
   * @param tabIndex
   *          第几页
   */
  public final void queryLotteryRecords(int tabIndex, boolean isShowNetErrorDialog) {
    // Sends no date range. Instead it passes fixed filter values as text in TYPE, IOTTERYID,
    // STATUS, TIMETYPE and PRIZEFLAG. Like queryTransactions, it sets no HEAD/MBLNO.
    this.lotteryCallback = new LotteryRecordHandler(this, (byte)0);
    String svr = new StringBuilder(String.valueOf(appConfig.getServerUrl())).append("/CCLIMCA4/2202610.dor").toString();
    Hashtable tbl = this.setHeadTable(new Hashtable());
    tbl.put("HEAD/TXNCD", "2202610");
    tbl.put("HEAD/SESSIONID", this.appConfig.getSessionId());
    tbl.put("BODY/MBLNO", this.appConfig.getMobileNo());
    tbl.put("BODY/TYPE", "0");
    tbl.put("BODY/IOTTERYID", "0");
    tbl.put("BODY/STATUS", "4");
    tbl.put("BODY/TIMETYPE", "2");
    tbl.put("BODY/PRIZEFLAG", "0");
    tbl.put("BODY/PAGNUM", "10");
    tbl.put("BODY/PAGNO", Integer.toString(tabIndex));

    LoadTask task;
    if (isShowNetErrorDialog) {
      task = new LoadTask(this, lotteryCallback, svr);
    } else {
      task = new LoadTask(this, lotteryCallback, svr, true);
    }
    task.setMessage(getString(R.string.acc_net_ing));
    task.execute(new Hashtable[] { tbl });
  }
  
  /**
   * @param pageIndex
   *          第几页
   */
  public final void queryRecordsByDate(int pageIndex, boolean isShowNetErrorDialog) {
    // The handler here is a local variable, not a field, so this class keeps no reference to it
    // after building the task.
    QCoinRecordHandler qcoinCallback = new QCoinRecordHandler(this, (byte)0);
    String svr = new StringBuilder(String.valueOf(appConfig.getServerUrl())).append("/CCLIMCA4/2202022.dor").toString();
    Hashtable tbl = this.setHeadTable(new Hashtable());

    tbl.put("HEAD/TXNCD", "2202022");
    tbl.put("HEAD/MBLNO", appConfig.getMobileNo());
    tbl.put("HEAD/SESSIONID", this.appConfig.getSessionId());

    tbl.put("BODY/MBLNO", appConfig.getMobileNo());
    // Uses its own key names for the same ideas: STARTDT instead of STRDT, PERPAGESIZE instead of
    // PAGNUM, and CURRENTPAGE instead of PAGNO.
    String[] dateRange = PayUtil.getDateRange(1, 1);
    String startdt = dateRange[0];
    tbl.put("BODY/STARTDT", startdt);
    String enddt = dateRange[1];
    tbl.put("BODY/ENDDT", enddt);
    tbl.put("BODY/TXNSTS", "");
    tbl.put("BODY/PERPAGESIZE", "10");
    tbl.put("BODY/CURRENTPAGE", Integer.toString(pageIndex));

    LoadTask task;
    if (isShowNetErrorDialog) {
      task = new LoadTask(this, qcoinCallback, svr);
    } else {
      task = new LoadTask(this, qcoinCallback, svr, true);
    }
    task.setMessage(getString(R.string.acc_net_ing));
    task.execute(new Hashtable[] { tbl });
  }
  
  /**
   * Assigned in onContentChanged rather than in onCreate.
   */
  MultiDirectionSlidingDrawer drawer;
  RelativeLayout titleLayout;
  LinearLayout bottomLayout;
  RelativeLayout titleBarLayout;
  private LinearLayout contentLayout;
  ImageView handleImage;
  
  private TextView balanceView;
  private TextView accountNameView;
  private TextView userStateView;
  private TextView availableBalanceView;
  private TextView electronicBalanceView;
  private RelativeLayout voucherLayout;
  private TextView voucherView;
  
  /**
   * Android calls this when setContentView installs the layout, so the drawer exists before
   * onCreate looks up the handle inside it or any listener touches it.
   */
  @Override
  public void onContentChanged() {
    super.onContentChanged();
    drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.syf_record_main);
    // The activity is published statically and queued in ApplicationConfig.pendingList before any
    // views are bound.
    instance = this;
    ApplicationConfig.pendingList.add(this);
    // The application object is the ApplicationConfig, and every balance and flag shown below is
    // read from it.
    appConfig = (ApplicationConfig) getApplication();
    this.titleView = (TextView) this.findViewById(R.id.titlename);
    this.titleView.setText("交易记录");
    this.noContentView = (TextView) this.findViewById(R.id.no_content_tv);

    this.listView = (ListView) this.findViewById(R.id.listView);
    this.loadingView = (LinearLayout) this.findViewById(R.id.pro_bar_layout);
    this.listView.setOnScrollListener(this);
    this.listView.setFocusable(true);

    this.statusSpinner = (Spinner) this.findViewById(R.id.sts_spinner);
    this.typeSpinner = (Spinner) this.findViewById(R.id.type_spinner);

    this.chargeTab = (TextView) this.findViewById(R.id.chargeRecordText);
    this.detailTab = (TextView) this.findViewById(R.id.crashDashDetailText);
    this.chargeTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
    this.detailTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
    this.chargeTab.setTextColor(getResources().getColor(R.color.tv_sel));
    this.detailTab.setTextColor(getResources().getColor(R.color.tv_item));

    FirstTabClickListener onClickListener = new FirstTabClickListener(this);
    SecondTabClickListener secondTabListener = new SecondTabClickListener(this);

    this.chargeTab.setOnClickListener(onClickListener);
    this.detailTab.setOnClickListener(secondTabListener);

    if (!this.appConfig.isInitialized()) {
      this.appConfig.markInitialized();
    }

    balanceView = (TextView) findViewById(R.id.accountname);
    // Balances are written only when they are non-null, so a null balance leaves the layout's own
    // text in place.
    if (appConfig.getDrawTotalBalance() != null) {
      balanceView.setText(appConfig.getDrawTotalBalance() + "元");
    }
    accountNameView = (TextView) findViewById(R.id.accountnamecompent);
    accountNameView.setText(appConfig.getAccountDisplayName());

    userStateView = (TextView) findViewById(R.id.userstate);
    availableBalanceView = (TextView) findViewById(R.id.limitbanlance);
    // equals is called on the real-name flag, so the flag must not be null. 01 and 02 each get a
    // fixed label, and 02 also hides the arrow next to the state; any other value shows the third
    // label. onPostResume repeats this branch.
    if (appConfig.getRealNameFlag().equals("01")) {
      userStateView.setText("状态：实名用户");
    } else if (appConfig.getRealNameFlag().equals("02")) {
      userStateView.setText("状态：实名未认证");
      ImageView arrow = (ImageView) findViewById(R.id.uaerstateImage);
      arrow.setVisibility(View.GONE);
    } else {
      userStateView.setText("状态： 非实名用户");
    }

    electronicBalanceView = (TextView) findViewById(R.id.elelimit);

    // The handle is looked up inside the drawer, not in the whole window.
    handleImage = (ImageView) drawer.findViewById(R.id.handle);

    titleBarLayout = (RelativeLayout) findViewById(R.id.title_layout);
    contentLayout = (LinearLayout) findViewById(R.id.zt);
    LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    // Margins are in pixels: 12 above the content and none on the other sides.
    contentLp.setMargins(0, 12, 0, 0);
    contentLayout.setLayoutParams(contentLp);
    bottomLayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
    bottomLayout.setVisibility(View.GONE);
    titleLayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);

    // The drawer's content view gets a touch listener, and the drawer gets open and close
    // listeners. Their behaviour lives in those listener classes.
    drawer.getContent().setOnTouchListener(new DrawerTouchListener(this));
    drawer.unlock();
    drawer.setOnDrawerCloseListener(new DrawerClosedListener2(this));
    drawer.setOnDrawerOpenListener(new DrawerOpenedListener2(this));

    RelativeLayout realNameLayout = ((RelativeLayout) findViewById(R.id.accountuserstatelayout));
    RelativeLayout rechargeLayout = ((RelativeLayout) findViewById(R.id.limitbalancelayout));
    RelativeLayout eleLayout = (RelativeLayout) findViewById(R.id.elelimitlayout);
    voucherView = (TextView) findViewById(R.id.voucherTextView);
    voucherLayout = (RelativeLayout) findViewById(R.id.voucherlayout);

    voucherLayout.setOnClickListener(new VoucherClickListener3(this));
    // getVoucherBalance() must hold a number that Float.parseFloat accepts. A value of 0 or less
    // hides the voucher row.
    if (Float.parseFloat(appConfig.getVoucherBalance()) > 0) {
      voucherView.setText("代金券余额：" + appConfig.getVoucherBalance() + " 元");
      voucherLayout.setVisibility(View.VISIBLE);
    } else {
      voucherLayout.setVisibility(View.GONE);
    }

    realNameLayout.setOnClickListener(new RealNameClickListener3(this,realNameLayout));
    rechargeLayout.setOnClickListener(new RechargeClickListener2(this));
    eleLayout.setOnClickListener(new ElectronicAccountClickListener(this));

    this.listView.setOnItemClickListener(new RecordItemClickListener(this));

    // Each spinner gets an adapter that PayUtil builds from a string array resource. Selection
    // handling lives in the two listeners.
    ArrayAdapter adapter = PayUtil.createSpinnerAdapter(this,
        getResources().getStringArray(R.array.spiner_sts));
    statusSpinner.setAdapter(adapter);
    statusSpinner.setPrompt("");
    statusSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

    ArrayAdapter adapterType = PayUtil.createSpinnerAdapter(this,
        getResources().getStringArray(R.array.spiner_search_type2));
    typeSpinner.setAdapter(adapterType);
    typeSpinner.setPrompt("请选择交易类型");
    typeSpinner.setOnItemSelectedListener(new RecordTypeSelectedListener(this));
    // getBalance runs after every view it could update has been bound, and firstLoad is cleared
    // only after that.
    getBalance();
    this.firstLoad = false;
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Item ids run from 0 to 3 in the order the items are added. onOptionsItemSelected switches on
    // those same ids, so adding or reordering items here means updating that switch as well.
    int groupId = 0;
    int menuItemId = 0;
    int menuOrder = 0;
    // 添加菜单
    menu.add(groupId, menuItemId, menuOrder, "交易记录高级查询").setIcon(
        R.drawable.menu_adv_search);
    menuItemId++;
    menu.add(groupId, menuItemId, menuOrder, "检查更新").setIcon(
        R.drawable.menu_update);
    menuItemId++;
    menu.add(groupId, menuItemId, menuOrder, "切换账户").setIcon(
        R.drawable.menu_zx);
    menuItemId++;
    menu.add(groupId, menuItemId, menuOrder, "退出").setIcon(
        R.drawable.menu_return);
    return true;
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first press of Back, with repeat count 0, is handled: it closes an open drawer with
    // animation or otherwise calls exit(), and reports the key as consumed. Every other key
    // returns false without reaching super.onKeyDown.
    boolean consume = false;
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      if (drawer.isOpened()) {
        drawer.animateClose();
      } else {
        exit();
      }
      consume = true;
    }
    return consume;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Ids match onCreateOptionsMenu. Switching account logs off and then finishes this activity.
    // Unknown ids fall through, and the method always reports the item as handled.
    switch (item.getItemId()) {
      case 0:
        advanceSearch(this);
        break;
      case 1: // 检查更新
        checkUpdate();
        break;
      case 2: // 切换账户
        loginOff(this);
        finish();
        break;
      case 3: // 退出
        menuExit(this);
        break;
    }
    return true;
  }
  
  @Override
  protected void onPostResume() {
    // This runs after onResume, so selectTab(1) has already reset the tab highlight when the
    // drawer and list are refreshed here.
    super.onPostResume();
    // The drawer is closed when SMS verification is set, and also whenever it is open.
    if (appConfig.isSmsVerified()) {
      drawer.close();
    }
    if (drawer.isOpened()) {
      drawer.close();
    }
    // The config is fetched again and the labels are redrawn, so values changed on other screens
    // show up on return.
    appConfig = (ApplicationConfig) getApplication();
    accountNameView.setText(appConfig.getAccountDisplayName());

    if (appConfig.getRealNameFlag().equals("01")) {
      userStateView.setText("状态：实名用户");
    } else if (appConfig.getRealNameFlag().equals("02")) {
      userStateView.setText("状态：实名未认证");
      ImageView arrow = (ImageView) findViewById(R.id.uaerstateImage);
      arrow.setVisibility(View.GONE);
    } else {
      userStateView.setText("状态： 非实名用户");
    }
    if (appConfig.getRedPacket() != null) {
      electronicBalanceView.setText("电子券余额：" + appConfig.getRedPacket() + " 元");
    }
    if (appConfig.getDrawTotalBalance() != null) {
      availableBalanceView.setText("可用余额：" + appConfig.getDrawTotalBalance() + " 元");
    }
    if (appConfig.getDrawTotalBalance() != null) {
      balanceView.setText(appConfig.getDrawTotalBalance() + "元");
    }

    // Reload path: the flag is cleared before the query goes out. For example, type 8 calls
    // queryUtilityPayments with 002, type 10 calls queryRecordsByDate from page 1, and a type
    // outside 0 to 10 sends nothing.
    if (this.needReload) {
      if (this.loadingView.getVisibility() == View.VISIBLE)
        this.loadingView.setVisibility(View.GONE);
      this.needReload = false;
      this.currentPage = 1;

      if (this.recordType == 1) {
        // Only type 1 passes through PayUtil.toStatusCode, and its result is not used. This call
        // asks for page 0 rather than page 1.
        PayUtil.toStatusCode(this.recordType);
        queryTransactions(0, true);
      } else {
        if (this.recordType == 4) {
          queryBills(1, true);
        } else if (this.recordType == 5) {
          queryTransfers(1, true);
        } else if (this.recordType == 0) {
          queryTxnDetails(1, true);
        } else if (this.recordType == 2) {
          queryByStatus("P", 1, true);
        } else if (this.recordType == 3) {
          queryByStatus("R", 1, true);
        } else if (this.recordType == 6) {
          queryLotteryRecords(1, true);
        } else if (this.recordType == 7) {
          queryUtilityPayments("001", true);
        } else if (this.recordType == 8) {
          queryUtilityPayments("002", true);
        } else if (this.recordType == 9) {
          queryUtilityPayments("005", true);
        } else if (this.recordType == 10) {
          this.queryRecordsByDate(1, true);
        }
      }
    } else {
      // Without a reload request, only three types refresh: type 0 after the first resume, and
      // types 2 and 3 when the real-name flag is 01. Each one clears paging, queries page 1 and
      // attaches a new adapter over pageRecords.
      if (this.recordType == 0 && !this.initialOpen) {
        this.resetPaging();
        this.queryTxnDetails(1, true);
        this.adapter = new TradeRecordAdapter(this, this, this.pageRecords);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
      } else if (this.recordType == 2
          && this.appConfig.getRealNameFlag().equals("01")) {
        this.resetPaging();
        this.queryByStatus("P", 1, true);
        this.adapter = new TradeRecordAdapter(this, this, this.pageRecords);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
      } else if (this.recordType == 3
          && this.appConfig.getRealNameFlag().equals("01")) {
        this.resetPaging();
        this.queryByStatus("R", 1, true);
        this.adapter = new TradeRecordAdapter(this, this, this.pageRecords);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
      }
    }
    // Cleared last, so only the first pass after creation skips the type-0 refresh.
    this.initialOpen = false;
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    selectTab(1);
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Ignored while the drawer is open. For example, a first visible row of 5 with 6 rows on
    // screen gives 5 + 6 - 1 = 10.
    if (!drawer.isOpened()) {
      lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // More rows load only when the drawer is closed, the list is idle, the last visible index
    // equals the adapter count or count - 1, and currentPage - 1 differs from lastPage. With 20
    // rows and index 19: currentPage 3 and lastPage 5 passes (2 != 5), while currentPage 6 and
    // lastPage 5 stops (5 == 5).
    if (!drawer.isOpened()) {
      // 看是否滑动到了最后
      if ((lastVisibleIndex == adapter.getCount() - 1 || lastVisibleIndex == adapter.getCount())
          && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
          && currentPage - 1 != lastPage.intValue()) {
        // The visible loading view also acts as a busy flag: while it shows, further idle events
        // start nothing. The needReload path in onPostResume hides it again.
        if (this.loadingView.getVisibility() != View.VISIBLE) {
          // load the next page in the background
          this.loadingView.setVisibility(View.VISIBLE);
          if (loadThread == null || !loadThread.isAlive()) {
            loadThread = new RecordLoadThread(this);
            loadThread.start();
          }
        }
      }
    }
  }
}
