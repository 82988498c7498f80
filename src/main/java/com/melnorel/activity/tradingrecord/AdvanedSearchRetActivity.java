/*
 * Shows the result list of an advanced trade-record search, next to a sliding drawer of account
 * details. onCreate reads the search criteria from intent extras and fills the drawer from
 * ApplicationConfig. Depending on the spi_position extra, it either leaves a status spinner in
 * place or starts one request at once. Each load method builds a Hashtable of HEAD/ and BODY/
 * keys, pairs it with a server path and a handler object, and runs it through a LoadTask.
 * Scrolling to the end of the list starts a RefreshThread for the next page. onPostResume
 * refreshes the account fields and repeats the search when reloadFlag or searchPending is set.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Implements OnScrollListener itself, so the list's scroll callbacks drive paging through
 * lastVisibleIndex, pageNo and pageCount.
 */
public class AdvanedSearchRetActivity extends BaseActivity implements
		OnScrollListener {

	/**
	 * Texts for the type and time labels, taken from the search_item and search_time extras in
	 * onCreate.
	 */
	private String searchTime = "";
	private String searchItem = "";
	/**
	 * Set true by loadRecordsByCode and loadOrders; onPostResume reads it to decide whether to
	 * clear the list and request page 1 again for positions 0, 2 and 3.
	 */
	private boolean searchPending;

	private ArrayAdapter spinnerAdapter;
	private String recordType = "pay_record";

	/**
	 * Each load method stores the handler it builds in one of these fields before creating its
	 * LoadTask; lotteryRecordTask serves loadLotteryRecords and advancedRecordTask serves the
	 * other list queries.
	 */
	private LotteryRecordHandler2 lotteryRecordTask;
	private SearchResultHandler advancedRecordTask;

	/**
	 * Holds the OrderNoRecordHandler that loadRecords builds for its LoadTask.
	 */
	private OrderNoRecordHandler accountSummaryTask;

	/**
	 * Bounds of the search range from the intent; they are sent as given when life_pay is yes,
	 * otherwise after PayUtil.formatDate.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Last RefreshThread started by onScrollStateChanged; a new one starts only when this is null
	 * or no longer alive.
	 */
	private Thread loadThread;
	/**
	 * pageCount is compared with pageNo - 1 in onScrollStateChanged to tell whether another page
	 * may be fetched; clearRecords sets pageCount and recordCount back to 0.
	 */
	Integer pageCount = 0;
	Integer recordCount = 0;
	Integer totalCount;
	/**
	 * Page number used by the load calls; it starts at 1, and both clearRecords and the reloadFlag
	 * branch of onPostResume set it back to 1.
	 */
	int pageNo = 1;
	/**
	 * Index of the last row on screen, updated by onScroll only while the drawer is closed.
	 */
	private int lastVisibleIndex;

	private TextView accountNameText;
	private TextView accountNameComponentText;
	private TextView userStateText;
	private TextView electronicLimitText;

	/**
	 * 可用余额条
	 */
	private TextView limitBalanceText;
	private TextView titleText;

	/**
	 * 代金券条
	 */
	private RelativeLayout voucherLayout;
	private TextView voucherText;

	RelativeLayout titleBarLayout;
	LinearLayout bottomLayout;
	private LinearLayout paramsLayout;
	RelativeLayout titleLayout;
	private TextView searchTimeText;

	ApplicationConfig appConfig;

	MultiDirectionSlidingDrawer drawer;

	private AdvanedSearchRetActivity self;
	private TextView searchItemText;
	TradeRecordAdapter2 adapter;

	ImageView handleImage;
	private Spinner statusSpinner;

	ListView listView;
	List pageItems = new ArrayList();
	/**
	 * Accumulated rows that onPostResume builds TradeRecordAdapter2 on; clearRecords empties it.
	 */
	List allItems = new ArrayList();
	LinearLayout loadingView;
	/**
	 * Status code for the current request. loadRecords, loadRecordsByCode and loadOrders set it
	 * from statusFilter, then set it to null once it is in the request.
	 */
	private String txnStatusCode;
	/**
	 * Spinner choice index. The three status-coded loaders map 1, 2 and 3 (and also 4 in
	 * loadOrders) to codes, and send an empty code for any other value.
	 */
	int statusFilter;

	/**
	 * Copied from the spi_position extra and compared as text to pick the query; the extra must be
	 * present, since equals is called on it.
	 */
	String spiPosition;

	/**
	 * When true, onPostResume hides the loading row, resets to page 1, reruns the query for
	 * spiPosition and then clears this flag.
	 */
	boolean reloadFlag;

	Handler handler = new AdvancedSearchRetHandler(this);

	/**
	 * setContentView in onCreate triggers this callback, so drawer is found here before onCreate
	 * calls drawer.findViewById and installs the drawer listeners.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
	}

	/**
	 * Set to the newest instance in onCreate; being static, it can be reached from other classes,
	 * as onOptionsItemSelected does with RecordAdvancedSearchActivity.instance.
	 */
	public static AdvanedSearchRetActivity instance = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since Android refuses window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_adv_search_ret_main);
		instance = this;
		searchPending = false;
		ApplicationConfig.pendingList.add(this);
		appConfig = (ApplicationConfig) getApplication();

		spiPosition = getIntent().getStringExtra("spi_position");
		/**
		 * 获取标题
		 */
		titleText = (TextView) findViewById(R.id.titlename);
		titleText.setText("高级查询");
		searchItem = getIntent().getStringExtra("search_item");
		searchTime = getIntent().getStringExtra("search_time");

		startDate = getIntent().getStringExtra("start_date");
		endDate = getIntent().getStringExtra("end_date");

		self = this;
		searchTimeText = (TextView) findViewById(R.id.search_time);
		listView = (ListView) findViewById(R.id.listView);
		loadingView = (LinearLayout) findViewById(R.id.pro_bar_layout);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new TradeRecordItemClickListener(this));

		if (!appConfig.isInitialized()) {
			appConfig.markInitialized();
		}

		accountNameText = (TextView) findViewById(R.id.accountname);
		// Filled only when a balance exists; otherwise the layout's own text stays.
		if (appConfig.getDrawTotalBalance() != null) {
			accountNameText.setText(appConfig.getDrawTotalBalance() + "元");
		}

		accountNameComponentText = (TextView) findViewById(R.id.accountnamecompent);
		accountNameComponentText.setText(appConfig.getAccountDisplayName());
		userStateText = (TextView) findViewById(R.id.userstate);

		limitBalanceText = (TextView) findViewById(R.id.limitbanlance);
		// getRealNameFlag must not return null. Only region "02" hides the state image.
		if (appConfig.getRealNameFlag().equals("01")) {
			userStateText.setText("状态：实名用户");
		} else if (appConfig.getRealNameFlag().equals("02")) {
			userStateText.setText("状态：实名未认证");
			((ImageView) findViewById(R.id.uaerstateImage))
					.setVisibility(View.GONE);
		} else {
			userStateText.setText("状态： 非实名用户");
		}

		electronicLimitText = (TextView) findViewById(R.id.elelimit);

		// The handle image sits inside the drawer view, so it is looked up there rather than on
		// the activity.
		handleImage = (ImageView) drawer.findViewById(R.id.handle);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		paramsLayout = (LinearLayout) findViewById(R.id.zt);

		// Gives the zt layout full width, wrapped height and a 12-pixel top margin; setMargins
		// takes pixels, not dp.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 12, 0, 0);
		paramsLayout.setLayoutParams(params);

		bottomLayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
		bottomLayout.setVisibility(View.GONE);

		titleBarLayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);
		drawer.getContent().setOnTouchListener(new ListTouchListener(this));
		drawer.unlock();
		drawer.setOnDrawerCloseListener(new DrawerClosedListener(this));
		drawer.setOnDrawerOpenListener(new DrawerOpenedListener(this));
		RelativeLayout realNameLayout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		RelativeLayout banlanceLayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		RelativeLayout elelimitLayout = (RelativeLayout) findViewById(R.id.elelimitlayout);

		/**
		 * 代金券条
		 */
		voucherText = (TextView) findViewById(R.id.voucherTextView);
		voucherLayout = (RelativeLayout) findViewById(R.id.voucherlayout);

		voucherLayout.setOnClickListener(new VoucherClickListener2(this));
		// getVoucherBalance must return a numeric string, because Float.parseFloat throws
		// NumberFormatException otherwise; a balance of 0 or less hides the voucher row.
		if (Float.parseFloat(appConfig.getVoucherBalance()) > 0) {
			voucherText.setText("代金券余额：" + appConfig.getVoucherBalance()
					+ " 元");
			voucherLayout.setVisibility(View.VISIBLE);
		} else {
			voucherLayout.setVisibility(View.GONE);
		}

		realNameLayout.setOnClickListener(new RealNameClickListener2(this,
				realNameLayout));
		banlanceLayout.setOnClickListener(new RechargeClickListener(this));
		elelimitLayout.setOnClickListener(new ElectronicClickListener(this));
		statusSpinner = (Spinner) findViewById(R.id.spi);

		// Position 0 fills the spinner from the spiner_sts2 array, and every other position from
		// spiner_sts.
		if (spiPosition.equals("0")) {
			spinnerAdapter = PayUtil.createSpinnerAdapter(this, getResources()
					.getStringArray(R.array.spiner_sts2));
		} else {
			spinnerAdapter = PayUtil.createSpinnerAdapter(this, getResources()
					.getStringArray(R.array.spiner_sts));
		}

		statusSpinner.setAdapter(spinnerAdapter);

		// Positions 0 to 3 keep the status spinner and send no request here. Every other position
		// hides the spinner and its label, then starts its query straight away with page 1.
		if (spiPosition.equals("0") || spiPosition.equals("1")
				|| spiPosition.equals("2") || spiPosition.equals("3")) {
			statusSpinner.setEnabled(true);
		} else {
			TextView searchStsTextView = (TextView) findViewById(R.id.search_sts);
			searchStsTextView.setVisibility(View.GONE);
			statusSpinner.setVisibility(View.GONE);

			if (spiPosition.equals("1")) {
				loadRecords(pageNo, true);
			} else if (spiPosition.equals("4")) {
				loadHistory(pageNo, true);
			} else if (spiPosition.equals("5")) {
				loadRecordsPage(pageNo, true);
			} else if (spiPosition.equals("0")) {
				loadOrders(pageNo, true);
			} else if (spiPosition.equals("2")) {
				loadRecordsByCode("P", pageNo, true);
			} else if (spiPosition.equals("3")) {
				loadRecordsByCode("R", pageNo, true);
			} else if (spiPosition.equals("6")) {
				loadLotteryRecords(this.pageNo, true);
			} else if (spiPosition.equals("7")) {
				// Positions 7, 8 and 9 send the fixed channel codes 001, 002 and 005, and position
				// 15 sends 009.
				loadRecordsByChannel("001", this.pageNo, false);
			} else if (spiPosition.equals("8")) {
				loadRecordsByChannel("002", this.pageNo, false);
			} else if (spiPosition.equals("9")) {
				loadRecordsByChannel("005", this.pageNo, false);
			} else if (spiPosition.equals("10")) {
				// Position 10 uses the date-range summary query, which takes no page number.
				loadAccountSummary();
			} else if (spiPosition.equals("15")) {
				loadRecordsByChannel("009", this.pageNo, true);
			} else {
				// Any other position builds the code by prefixing "00", so "11" becomes "0011".
				loadRecordsByChannel("00" + spiPosition, this.pageNo, true);
			}

		}

		statusSpinner.setPrompt("请选择交易状态");
		// Attached for every position, including those where the spinner was hidden above.
		statusSpinner.setOnItemSelectedListener(new FilterItemSelectedListener(
				this));
		searchItemText = (TextView) findViewById(R.id.search_item);

		/**
		 * 纪录的时间
		 */
		searchTimeText.setText(searchTime);

		/**
		 * 彩票查询的时间范围
		 */
		if (spiPosition.equals("6")) {
			// For the lottery query, the cp_flag extra overrides the time label: "0" shows last
			// three days, "1" last week and "2" last month; a missing, empty or other value keeps
			// search_time.
			String cpFlag = getIntent().getStringExtra("cp_flag");
			if (cpFlag != null && !cpFlag.equals("")) {
				if (cpFlag.equals("0"))
					searchTimeText.setText("最近三天");
				else if (cpFlag.equals("1"))
					searchTimeText.setText("最近一周");
				else if (cpFlag.equals("2"))
					searchTimeText.setText("最近一个月");
			}
		}

		// A missing search_item extra shows as 类型:null, because string concatenation turns null
		// into "null".
		searchItemText.setText("类型:" + searchItem);

	}

	/**
	 * Sends one page of the 2201520 query with the date range, PAGNUM 10, the page number and a
	 * status code mapped from statusFilter (1 to S, 2 to F, 3 to O, otherwise empty).
	 */
	public final void loadRecords(int page, boolean dialogShowed) {

		if (statusFilter == 1) {
			txnStatusCode = "S";
		} else if (statusFilter == 2) {
			txnStatusCode = "F";
		} else if (statusFilter == 3) {
			txnStatusCode = "O";
		} else {
			txnStatusCode = "";
		}

		accountSummaryTask = new OrderNoRecordHandler(this);
		String urls = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2201520.dor").toString();
		// setHeadTable comes from the superclass chain, and the table it returns receives the
		// request-specific HEAD/ and BODY/ keys below.
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201520");
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());

		// The life_pay extra must be present; "yes" sends the dates exactly as received, and
		// anything else reformats them through PayUtil.formatDate.
		if (getIntent().getStringExtra("life_pay").equals("yes")) {
			params.put("BODY/STRDT", startDate);
			params.put("BODY/ENDDT", endDate);
		} else {
			params.put("BODY/STRDT", PayUtil.formatDate(startDate));
			params.put("BODY/ENDDT", PayUtil.formatDate(endDate));
		}
		params.put("BODY/PAGNUM", "10");
		params.put("BODY/PAGNO", Integer.toString(page));
		params.put("BODY/TXNSTS", txnStatusCode);
		// Cleared after use, so the next request works out its code afresh from statusFilter.
		txnStatusCode = null;

		LoadTask loadTask;
		if (dialogShowed) {
			loadTask = new LoadTask(this, accountSummaryTask, urls);
		} else {
			loadTask = new LoadTask(this, accountSummaryTask, urls, true);
		}

		loadTask.setNotCancelable();
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { params });
	}

	/**
	 * Sends the 2201420 query. code goes into BODY/TXNSTS ("P" or "R" from the callers) and the
	 * status filter into BODY/TRFSTS, where 3 maps to "I" rather than "O". It also sets
	 * searchPending, so a later resume repeats the search from page 1.
	 */
	public final void loadRecordsByCode(String code, int page, boolean dialogShowed) {

		searchPending = true;

		if (statusFilter == 1) {
			txnStatusCode = "S";
		} else if (statusFilter == 2) {
			txnStatusCode = "F";
		} else if (statusFilter == 3) {
			txnStatusCode = "I";
		} else {
			txnStatusCode = "";
		}

		advancedRecordTask = new SearchResultHandler(this);
		String urls = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2201420.dor").toString();
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201420");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		if (getIntent().getStringExtra("life_pay").equals("yes")) {
			params.put("BODY/STRDT", startDate);
			params.put("BODY/ENDDT", endDate);
		} else {
			params.put("BODY/STRDT", PayUtil.formatDate(startDate));
			params.put("BODY/ENDDT", PayUtil.formatDate(endDate));
		}
		params.put("BODY/PAGNUM", "10");
		params.put("BODY/PAGNO", Integer.toString(page));
		params.put("BODY/TRFSTS", txnStatusCode);
		params.put("BODY/TXNSTS", code);
		txnStatusCode = null;

		LoadTask loadTask;
		if (dialogShowed) {
			loadTask = new LoadTask(this, advancedRecordTask, urls);
		} else {
			loadTask = new LoadTask(this, advancedRecordTask, urls, true);
		}

		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { params });
	}

	/**
	 * Pages through the 2201850 query by date range alone, with no status or type key; position 5
	 * uses it.
	 */
	public final void loadRecordsPage(int page, boolean dialogShowed) {
		advancedRecordTask = new SearchResultHandler(this);
		String urls = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2201850.dor").toString();
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201850");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		if (getIntent().getStringExtra("life_pay").equals("yes")) {
			params.put("BODY/STRDT", startDate);
			params.put("BODY/ENDDT", endDate);
		} else {
			params.put("BODY/STRDT", PayUtil.formatDate(startDate));
			params.put("BODY/ENDDT", PayUtil.formatDate(endDate));
		}
		params.put("BODY/PAGNUM", "10");
		params.put("BODY/PAGNO", Integer.toString(page));
		LoadTask loadTask;
		if (dialogShowed) {
			loadTask = new LoadTask(this, advancedRecordTask, urls);
		} else {
			loadTask = new LoadTask(this, advancedRecordTask, urls, true);
		}

		loadTask.setNotCancelable();
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { params });
	}

	/**
	 * Sends the 2201680 query filtered by the channel code in BODY/CCPTYP, with the date range and
	 * page number and no status key.
	 */
	public final void loadRecordsByChannel(String code, int page,
			boolean dialogShowed) {
		advancedRecordTask = new SearchResultHandler(this);
		String urls = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2201680.dor").toString();
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201680");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		if (getIntent().getStringExtra("life_pay").equals("yes")) {
			params.put("BODY/STRDT", startDate);
			params.put("BODY/ENDDT", endDate);
		} else {
			params.put("BODY/STRDT", PayUtil.formatDate(startDate));
			params.put("BODY/ENDDT", PayUtil.formatDate(endDate));
		}
		params.put("BODY/PAGNUM", "10");
		params.put("BODY/PAGNO", Integer.toString(page));
		params.put("BODY/CCPTYP", code);

		LoadTask loadTask;
		System.out.println("缴费项目 ------------>>>>>" + code);
		if (dialogShowed) {
			loadTask = new LoadTask(this, advancedRecordTask, urls, false);
		} else {
			loadTask = new LoadTask(this, advancedRecordTask, urls, false);
		}

		loadTask.setNotCancelable();
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { params });
	}

	/**
	 * Same request shape as loadRecordsPage, but on the 2201370 path; position 4 uses it.
	 */
	public final void loadHistory(int page, boolean dialogShowed) {
		advancedRecordTask = new SearchResultHandler(this);
		String urls = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2201370.dor").toString();
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201370");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		if (getIntent().getStringExtra("life_pay").equals("yes")) {
			params.put("BODY/STRDT", startDate);
			params.put("BODY/ENDDT", endDate);
		} else {
			params.put("BODY/STRDT", PayUtil.formatDate(startDate));
			params.put("BODY/ENDDT", PayUtil.formatDate(endDate));
		}
		params.put("BODY/PAGNUM", "10");
		params.put("BODY/PAGNO", Integer.toString(page));
		LoadTask loadTask;
		if (dialogShowed) {
			loadTask = new LoadTask(this, advancedRecordTask, urls);
		} else {
			loadTask = new LoadTask(this, advancedRecordTask, urls, true);
		}

		loadTask.setNotCancelable();
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { params });
	}

	/**
	 * Position 0 query on 2202340. Unlike the other status loaders, it also maps statusFilter 4 to
	 * "R". It sets searchPending, which makes onPostResume rebuild the adapter and request page 1
	 * again.
	 */
	public final void loadOrders(int page, boolean dialogShowed) {

		searchPending = true;

		if (statusFilter == 1) {
			txnStatusCode = "S";
		} else if (statusFilter == 2) {
			txnStatusCode = "F";
		} else if (statusFilter == 3) {
			txnStatusCode = "O";
		} else if (statusFilter == 4) {
			txnStatusCode = "R";
		} else {
			txnStatusCode = "";
		}

		advancedRecordTask = new SearchResultHandler(this);
		String urls = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2202340.dor").toString();
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2202340");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		if (getIntent().getStringExtra("life_pay").equals("yes")) {
			params.put("BODY/STRDT", startDate);
			params.put("BODY/ENDDT", endDate);
		} else {
			params.put("BODY/STRDT", PayUtil.formatDate(startDate));
			params.put("BODY/ENDDT", PayUtil.formatDate(endDate));
		}
		params.put("BODY/TXNSTS", txnStatusCode);
		txnStatusCode = null;
		params.put("BODY/PAGNUM", "10");
		params.put("BODY/PAGNO", Integer.toString(page));

		LoadTask loadTask;
		if (dialogShowed) {
			loadTask = new LoadTask(this, advancedRecordTask, urls);
		} else {
			loadTask = new LoadTask(this, advancedRecordTask, urls, true);
		}

		loadTask.setNotCancelable();
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { params });
	}

	/**
	 * 彩票交易纪录
	 */
	public final void loadLotteryRecords(int page, boolean dialogShowed) {

		/**
		 * 查询的时间范围条件
		 */
		String cpFlag = getIntent().getStringExtra("cp_flag");
		System.out.println("cp_flag--------->>" + cpFlag);
		// A missing cp_flag is treated as "0", the same as last three days.
		if (cpFlag == null) {
			cpFlag = "0";
		}
		// 查询时间条件
		String timeType = cpFlag;
		// Translates cp_flag into the TIMETYPE sent: "0" becomes "1", "1" becomes "2" and "2"
		// becomes "0"; any other value is sent unchanged, so "5" stays "5".
		if (cpFlag.equals("0")) {
			timeType = "1";
		} else if (cpFlag.equals("1")) {
			timeType = "2";
		} else if (cpFlag.equals("2")) {
			timeType = "0";
		}

		lotteryRecordTask = new LotteryRecordHandler2(this);
		String urls = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2202610.dor").toString();
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2202610");
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		// The other BODY fields are fixed for this query; only TIMETYPE and PAGNO vary between
		// calls.
		params.put("BODY/TYPE", "0");
		params.put("BODY/IOTTERYID", "0");
		params.put("BODY/STATUS", "4");
		params.put("BODY/TIMETYPE", timeType);
		params.put("BODY/PRIZEFLAG", "0");
		params.put("BODY/PAGNUM", "10");
		params.put("BODY/PAGNO", Integer.toString(page));

		LoadTask loadTask;
		if (dialogShowed) {
			loadTask = new LoadTask(this, lotteryRecordTask, urls);
		} else {
			loadTask = new LoadTask(this, lotteryRecordTask, urls, true);
		}
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { params });
	}

	/**
	 * 创建选项菜单
	 */
	public boolean onCreateOptionsMenu(Menu paramMenu) {
		// Item ids 1, 2 and 3 are the ones onOptionsItemSelected switches on.
		paramMenu.add(0, 1, 0, "交易记录高级查询").setIcon(
				R.drawable.menu_adv_search);

		paramMenu.add(0, 2, 0, "切换账户").setIcon(R.drawable.menu_zx);

		paramMenu.add(0, 3, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	/**
	 * 返回键事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first, non-repeated Back press is consumed: it closes an open drawer, and
		// otherwise finishes. Every other key returns false without calling the superclass.
		boolean isTrue = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (drawer.isOpened()) {
				drawer.animateClose();
			} else {
				self.finish();
			}
			isTrue = true;
		}
		return isTrue;
	}

	/**
	 * 菜单项点击事件
	 */
	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		switch (paramMenuItem.getItemId()) {
		case 1:
			self.finish();
			break;
		case 2:
			// Switching account logs off through loginOff, then finishes the search-form screen if
			// its instance is still set, and finally this result screen.
			loginOff(this);
			/**
			 * 关闭交易记录高级查询
			 */
			if (RecordAdvancedSearchActivity.instance != null) {
				RecordAdvancedSearchActivity.instance.finish();
			}
			AdvanedSearchRetActivity.this.finish();
			break;
		case 3:
			menuExit(this);
			break;
		}
		return true;
	}

	/**
	 * 恢复时刷新账户信息和记录
	 */
	protected void onPostResume() {
		super.onPostResume();
		// While appConfig reports SMS verification, the drawer is closed on each resume.
		if (appConfig.isSmsVerified())
			drawer.close();

		appConfig = (ApplicationConfig) getApplication();
		// Repeats the real-name status text from onCreate, so a flag changed on another screen
		// shows after returning.
		if (appConfig.getRealNameFlag().equals("01")) {
			userStateText.setText("状态：实名用户");
		} else if (appConfig.getRealNameFlag().equals("02")) {
			userStateText.setText("状态：实名未认证");
			((ImageView) findViewById(R.id.uaerstateImage))
					.setVisibility(View.GONE);
		} else {
			userStateText.setText("状态： 非实名用户");
		}

		// The coupon and available-balance lines are filled only here, not in onCreate.
		// onPostResume also runs after onCreate on the first start, so they are set before the
		// screen is used.
		if (appConfig.getRedPacket() != null) {
			electronicLimitText
					.setText("电子券余额：" + appConfig.getRedPacket() + " 元");
		}

		if (appConfig.getDrawTotalBalance() != null) {
			limitBalanceText.setText("可用余额：" + appConfig.getDrawTotalBalance() + " 元");
		}

		if (appConfig.getDrawTotalBalance() != null) {
			accountNameText.setText(appConfig.getDrawTotalBalance() + "元");
		}

		// In the reload path, positions 1 to 5 pass page 0 and the rest pass pageNo, which was
		// just set to 1; allItems is not cleared in this branch.
		if (reloadFlag == true) {
			if (loadingView.getVisibility() == View.VISIBLE) {
				loadingView.setVisibility(View.GONE);
			}
			reloadFlag = false;
			pageNo = 1;
			if (spiPosition.equals("1")) {
				loadRecords(0, true);
			} else if (spiPosition.equals("4")) {
				loadHistory(0, true);
			} else if (spiPosition.equals("5")) {
				loadRecordsPage(0, true);
			} else if (spiPosition.equals("0")) {
				loadOrders(pageNo, true);
			} else if (spiPosition.equals("2")) {
				loadRecordsByCode("P", 0, true);
			} else if (spiPosition.equals("3")) {
				loadRecordsByCode("R", 0, true);
			} else if (spiPosition.equals("6")) {
				loadLotteryRecords(pageNo, true);
			} else if (spiPosition.equals("7")) {
				loadRecordsByChannel("001", pageNo, false);
			} else if (spiPosition.equals("8")) {
				loadRecordsByChannel("002", pageNo, false);
			} else if (spiPosition.equals("9")) {
				loadRecordsByChannel("005", pageNo, false);
			} else if (spiPosition.equals("10")) {
				loadAccountSummary();

			} else if (spiPosition.equals("15")) {
				loadRecordsByChannel("009", pageNo, true);
			} else {
				loadRecordsByChannel("00" + spiPosition, pageNo, true);
			}

		} else if (searchPending == true) {
			if (spiPosition.equals("0")) {
				clearRecords();
				loadOrders(1, true);
				adapter = new TradeRecordAdapter2(this, this, allItems);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else if (spiPosition.equals("2")
					&& appConfig.getRealNameFlag().equals("01")) {
				clearRecords();
				loadRecordsByCode("P", 1, true);
				adapter = new TradeRecordAdapter2(this, this, allItems);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else if (spiPosition.equals("3")
					&& appConfig.getRealNameFlag().equals("01")) {
				clearRecords();
				loadRecordsByCode("R", 1, true);
				adapter = new TradeRecordAdapter2(this, this, allItems);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Resets paging so the next fetch starts at page 1 with an empty list; the adapter is left
	 * alone, so onPostResume sets a new one right after calling this.
	 */
	void clearRecords() {
		allItems.clear();
		pageNo = 1;
		pageCount = 0;
		recordCount = 0;
	}

	/**
	 * Stores the index of the last visible row; for example, firstVisibleItem 5 with 6 rows
	 * visible gives 10.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (drawer.isOpened() == false) {
			this.lastVisibleIndex = ((firstVisibleItem + visibleItemCount) - 1);
		}
	}

	/**
	 * Fetches more only when the list comes to rest (scrollState 0 is SCROLL_STATE_IDLE) with
	 * lastVisibleIndex at the adapter count or count - 1, e.g. 10 with 11 rows. It stops when
	 * pageNo - 1 equals pageCount, e.g. pageNo 3 after 2 pages, or while the loading row is shown.
	 * adapter must already be set, since its count is read.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (drawer.isOpened() == false) {
			if ((lastVisibleIndex != (adapter.getCount() - 1))
					&& (lastVisibleIndex != adapter.getCount())) {
				return;
			}
			if ((scrollState == 0) && ((pageNo - 1) != pageCount.intValue())
					&& (loadingView.getVisibility() != View.VISIBLE)) {
				loadingView.setVisibility(View.VISIBLE);
				if ((loadThread == null) || (!(loadThread.isAlive())))

				{
					loadThread = new RefreshThread(this);
					loadThread.start();
				}

			}

		}

	}

	/**
	 * 按日期范围查询记录
	 */
	public final void loadAccountSummary() {
		// Position 10 query on 2202022. It always sends CURRENTPAGE 1 and PERPAGESIZE 10 with an
		// empty TXNSTS, and its results go to a new OrderListHandler rather than to
		// advancedRecordTask.
		OrderListHandler orderOrderListTask = new OrderListHandler(this);
		String urls = new StringBuilder(String.valueOf(appConfig.getServerUrl()))
				.append("/CCLIMCA4/2202022.dor").toString();
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2202022");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());

		PayUtil.getDateRange(1, 1);
		// The start key here is STARTDT, not the STRDT used by the other queries.
		if (getIntent().getStringExtra("life_pay").equals("yes")) {
			params.put("BODY/STARTDT", startDate);
			params.put("BODY/ENDDT", endDate);
		} else {
			params.put("BODY/STARTDT", PayUtil.formatDate(startDate));
			params.put("BODY/ENDDT", PayUtil.formatDate(endDate));
		}
		params.put("BODY/TXNSTS", "");
		params.put("BODY/PERPAGESIZE", "10");
		params.put("BODY/CURRENTPAGE", Integer.toString(1));

		// Always uses the three-argument LoadTask constructor, since this query takes no dialog
		// flag.
		LoadTask loadTask = new LoadTask(this, orderOrderListTask, urls);
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { params });
	}

}
