/*
 * Shows the signed-in account's summary and a paged list of its transactions. onCreate binds the
 * views and fills the balance, name, real-name state and voucher fields from ApplicationConfig. It
 * also wires the tabs, time spinner, list and sliding drawer to handler classes that receive this
 * activity. queryTransactions posts one page request for the current dateRange and direction
 * through LoadTask. Scrolling to the end of the list while the drawer is closed starts a
 * DetailMessageThread, and both onScrollStateChanged and onPostResume check the progress bar's
 * visibility before acting. markPendingQuery raises a flag that the next onPostResume consumes.
 */
package com.melnorel.activity.accountcenter;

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
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class AccountDetailActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	/**
	 * Set to the latest instance in onCreate and cleared in onDestroy while it still refers to
	 * that instance.
	 */
	public static AccountDetailActivity instance;

	private TextView tab1Text;

	private TextView tab2Text;

	private View.OnClickListener tab1ClickListener;

	private View.OnClickListener tab2ClickListener;

	ListView accountDetailList;

	private Spinner timeSpinner;

	AccountDetailActivity thisActivity;

	/**
	 * A new thread is started only when this is null or no longer alive, so at most one is running
	 * from here at a time.
	 */
	private Thread loadMoreThread;

	LinearLayout progressBarLayout;

	AccountDetailAdapter detailAdapter;

	MultiDirectionSlidingDrawer slidingDrawer;
	ImageView drawerHandle;

	private TextView titleText;

	private TextView accountBalanceText;

	TextView totalRecordText;

	private TextView accountNameText;

	private TextView userStateText;

	private TextView limitBalanceText;

	private TextView electronicLimitText;

	RelativeLayout titleLayout;

	LinearLayout baseBottomLayout;

	RelativeLayout baseTitleLayout;

	private LinearLayout headerLayout;

	/**
	 * Set by markPendingQuery and cleared in onPostResume, which either just hides a visible
	 * progress bar or, when the bar is hidden, re-queries page 1.
	 */
	boolean pendingQuery;

	/**
	 * Position one past the last visible row, recorded only while the drawer is closed; it equals
	 * the adapter count when the list is scrolled to its end.
	 */
	private int lastVisibleItem;

	private RelativeLayout voucherLayout;

	private TextView voucherText;

	private AccountDetailHandler3 searchCallback;

	ApplicationConfig appConfig;

	/**
	 * Start and end dates as yyyyMMdd strings, sent as STRDT and ENDDT by queryTransactions;
	 * onCreate sets them to today only.
	 */
	String[] dateRange;

	private ArrayAdapter spinnerAdapter;

	List recordList = new ArrayList();
	List recordBuffer = new ArrayList();

	private String[] timeRangeOptions = { "请选择支出时段", "请选择存入时段" };
	int currentPage = 0;
	/**
	 * When nextPage - 1 equals this, onScrollStateChanged starts nothing more.
	 */
	Integer totalPages = 0;
	Integer pendingPageCount = 0;
	Integer loadedCount = 0;
	/**
	 * onPostResume resets this to 1 before re-querying.
	 */
	int nextPage = 1;
	/**
	 * In onPostResume, 1 selects the flag "D" and 2 selects "C"; any other value sends a null
	 * flag.
	 */
	int directionType = 1;
	
	Handler messageHandler = new AccountDetailHandler2(this);

	// Returns the label of a transaction type code and, where one exists, the
	// transaction code used to query its details.
	public static String[] getTxnTypeInfo(String typeCode) {
		// Both slots start null, so an unknown code leaves both null. Codes "05" to "07" and "09"
		// to "19" set only the label, so callers must check result[1] before using it.
		String[] result = new String[2];

		if (typeCode.equals("00")) {
			result[0] = "远程消费";
			result[1] = "2202350";
		} else if (typeCode.equals("01")) {
			result[0] = "充值";
			result[1] = "2201371";
		} else if (typeCode.equals("02")) {
			result[0] = "提现";
			result[1] = "2201860";
		} else if (typeCode.equals("03")) {
			result[0] = "缴话费";
			result[1] = "2201530";
		} else if (typeCode.equals("04")) {
			result[0] = "生活缴费";
			result[1] = "2201690";
		} else if (typeCode.equals("08")) {
			result[0] = "转账";
			result[1] = "2201430";
		} else if (typeCode.equals("05")) {
			result[0] = "现场联机";
		} else if (typeCode.equals("06")) {
			result[0] = "现场脱机";
		} else if (typeCode.equals("07")) {
			result[0] = "圈存";
		} else if (typeCode.equals("09")) {
			result[0] = "彩票返奖";
		} else if (typeCode.equals("10")) {
			result[0] = "手工调账";
		} else if (typeCode.equals("11")) {
			result[0] = "圈提";
		} else if (typeCode.equals("12")) {
			result[0] = "调账";
		} else if (typeCode.equals("13")) {
			result[0] = "补单";
		} else if (typeCode.equals("14")) {
			result[0] = "撤单";
		} else if (typeCode.equals("15")) {
			result[0] = "充提退款";
		} else if (typeCode.equals("16")) {
			result[0] = "对账";
		} else if (typeCode.equals("17")) {
			result[0] = "电子券清分";
		} else if (typeCode.equals("18")) {
			result[0] = "电子券转让";
		} else if (typeCode.equals("19")) {
			result[0] = "手机汇款";
		}

		return result;
	}

	/**
	 * Returns {start, end} as yyyyMMdd strings, and the end is always today. Index 0 starts today.
	 * Index 1 starts six days back, giving an inclusive seven-day window: on the 10th it starts on
	 * the 4th. Index 2 starts one calendar month back, and any other index leaves the start null.
	 */
	public static String[] getDateRange(int selectIndex) {
		SimpleDateFormat currentMonthFormat = new SimpleDateFormat("yyyyMM01");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		String currentDateText = new SimpleDateFormat("yyyyMMdd")
				.format(new Date());
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTimeInMillis(System.currentTimeMillis());

		String[] dateRange = new String[2];
		if (selectIndex == 0) {
			dateRange[0] = currentDateText;
		}else if(selectIndex == 1){
			calendar.add(Calendar.DAY_OF_MONTH, -6);
			dateRange[0] = dateFormat.format(calendar.getTime());
		}else if(selectIndex==2) {
			calendar.add(Calendar.MONTH, -1);
			dateRange[0] = dateFormat.format(calendar.getTime());
		}

		dateRange[1] = currentDateText;

		return dateRange;
	}

	/**
	 * Only raises the flag; the query itself happens in the next onPostResume.
	 */
	static void markPendingQuery(AccountDetailActivity activity) {
		activity.pendingQuery = true;
	}

	/**
	 * Direction 1 loads the spiner_out labels and any other value loads spiner_in. The adapter is
	 * rebuilt on each call and the selection is reset to the first entry.
	 */
	public final void setupTimeSpinner(int direction) {
		String[] timeRanges;

		if (direction == 1) {
			timeRanges = getResources().getStringArray(R.array.spiner_out);
		} else {
			timeRanges = getResources().getStringArray(R.array.spiner_in);
		}

		spinnerAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, timeRanges);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeSpinner.setPrompt("选择查询时段");
		timeSpinner.setAdapter(spinnerAdapter);
		timeSpinner.setSelection(0);
	}

	/**
	 * Sends one query with page size 20 for dateRange and the given direction flag. Each call
	 * replaces searchCallback with a new AccountDetailHandler3. dateRange must already be set, as
	 * onCreate does, or reading dateRange[0] throws. allowCancel only chooses which LoadTask
	 * constructor is used.
	 */
	public final void queryTransactions(String directionFlag, int pageNumber,
			boolean allowCancel) {
		searchCallback = new AccountDetailHandler3(this, (byte) 0);

		String requestUrl = (new StringBuilder(String.valueOf(appConfig
				.getServerUrl()))).append("/CCLIMCA4/2202360.dor").toString();
		Hashtable requestParams = new Hashtable();
		// setHeadTable runs first, so the entries put below replace any same-named keys in the
		// table it returns.
		requestParams = setHeadTable(requestParams);
		requestParams.put("HEAD/TXNCD", "2202360");
		requestParams.put("HEAD/MBLNO", appConfig.getMobileNo());
		requestParams.put("HEAD/SESSIONID", appConfig.getSessionId());
		requestParams.put("BODY/MBLNO", appConfig.getMobileNo());
		requestParams.put("BODY/STRDT", dateRange[0]);
		requestParams.put("BODY/ENDDT", dateRange[1]);
		requestParams.put("BODY/SORTFLG", "B");
		requestParams.put("BODY/DCFLG", directionFlag);
		requestParams.put("BODY/TXTYP", "");
		requestParams.put("BODY/PAGNUM", "20");
		// The page number is sent as decimal text; for example, page 2 becomes "2".
		requestParams.put("BODY/PAGNO", Integer.toString(pageNumber));
		LoadTask loadTask;
		if (allowCancel)
			loadTask = new LoadTask(this, searchCallback, requestUrl);
		else
			loadTask = new LoadTask(this, searchCallback, requestUrl, true);
		loadTask.setMessage(getString(R.string.search_ing));
		loadTask.execute(new Hashtable[] { requestParams });
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		slidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
	}

	/**
	 * Index 1 highlights the first tab and index 2 the second, swapping their backgrounds and text
	 * colors; any other index changes nothing.
	 */
	public final void switchTabs(int tabIndex) {
		if (tabIndex == 1) {
			tab1Text.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_sel));
			tab2Text.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_item));
			tab1Text.setTextColor(getResources().getColor(R.color.tv_sel));
			tab2Text.setTextColor(getResources().getColor(R.color.tv_item));
		} else if (tabIndex == 2) {
			tab2Text.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_sel));
			tab1Text.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_item));
			tab2Text.setTextColor(getResources().getColor(R.color.tv_sel));
			tab1Text.setTextColor(getResources().getColor(R.color.tv_item));
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Feature id 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView
		// adds content.
		requestWindowFeature(1);
		setContentView(R.layout.syf_account_detail_main);
		thisActivity = this;
		// The activity is registered here and removed again in onDestroy.
		ApplicationConfig.pendingList.add(this);
		instance = this;

		this.tab1Text = ((TextView) findViewById(R.id.tv1));
		this.tab2Text = ((TextView) findViewById(R.id.tv2));
		this.totalRecordText = ((TextView) findViewById(R.id.total_record));
		this.timeSpinner = ((Spinner) findViewById(R.id.spi));
		this.progressBarLayout = ((LinearLayout) findViewById(R.id.pro_bar_layout));
		this.titleText = ((TextView) findViewById(R.id.titlename));
		this.titleText.setText("账户明细");
		appConfig = (ApplicationConfig) getApplication();

		switchTabs(1);
		this.tab1ClickListener = new AccountDetailRefreshClickListener(this);
		this.tab2ClickListener = new CreditTabClickListener(this);
		this.tab1Text.setOnClickListener(tab1ClickListener);
		this.tab2Text.setOnClickListener(tab2ClickListener);
		
		
		this.accountDetailList = ((ListView) findViewById(R.id.account_detail_list));

		accountDetailList.setOnScrollListener(this);
		this.accountDetailList.setFocusable(true);
		this.accountDetailList.setOnItemClickListener(new DetailItemClickListener(this));
		// The spinner starts on the outgoing labels at index 0, matching getDateRange(0) and the
		// initial directionType of 1.
		this.setupTimeSpinner(1);
		this.dateRange = getDateRange(0);
		this.timeSpinner.setOnItemSelectedListener(new DetailTypeSelectedListener(
						this));

		if (!appConfig.isInitialized()) {
			appConfig.markInitialized();
		}

		accountBalanceText = ((TextView) findViewById(R.id.accountname));
		if (appConfig.getDrawTotalBalance() != null) {
			accountBalanceText.setText((new StringBuilder(String.valueOf(appConfig.getDrawTotalBalance()))).append("元").toString());
		}
		accountNameText = ((TextView) findViewById(R.id.accountnamecompent));
		accountNameText.setText(appConfig.getAccountDisplayName());
		userStateText = ((TextView) findViewById(R.id.userstate));
		limitBalanceText = (TextView) findViewById(R.id.limitbanlance);
		String region = appConfig.getRealNameFlag(); // userstatus

		// "01" and "02" select the first two status texts and any other value selects the third;
		// "02" also hides the state icon. onPostResume repeats the same branch.
		if (region.equals("01")) {
			userStateText.setText("状态：实名用户");
		} else if (region.equals("02")) {
			userStateText.setText("状态：实名未认证");
			ImageView uaerstateIcon = (ImageView)findViewById(R.id.uaerstateImage);
			uaerstateIcon.setVisibility(View.GONE);
		} else {
			userStateText.setText("状态： 非实名用户");
		}

		electronicLimitText = (TextView) findViewById(R.id.elelimit);
		drawerHandle = (ImageView) slidingDrawer.findViewById(R.id.handle);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);

		this.headerLayout = (LinearLayout) findViewById(R.id.zt);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the header gets a 12-pixel top margin.
		LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(-1, -2);
		headerParam.setMargins(0, 12, 0, 0);
		this.headerLayout.setLayoutParams(headerParam);

		baseBottomLayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
		baseBottomLayout.setVisibility(View.GONE);
		baseTitleLayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);
		this.slidingDrawer.getContent().setOnTouchListener(
				new DetailTouchListener(this));
		// The drawer starts open. While it is open, onScroll ignores positions and
		// onScrollStateChanged starts nothing.
		slidingDrawer.open();
		slidingDrawer
				.setOnDrawerCloseListener(new DetailDrawerClosedListener(this));
		slidingDrawer
				.setOnDrawerOpenListener(new AccountDetailDrawerOpenedListener(this));

		RelativeLayout accountuserstatelayout = (RelativeLayout) this
				.findViewById(R.id.accountuserstatelayout);
		RelativeLayout limitbalancelayout = (RelativeLayout) this
				.findViewById(R.id.limitbalancelayout);
		RelativeLayout elelimitlayout = (RelativeLayout) this
				.findViewById(R.id.elelimitlayout);

		voucherText = (TextView) this.findViewById(R.id.voucherTextView);
		voucherLayout = (RelativeLayout) this
				.findViewById(R.id.voucherlayout);
		voucherLayout.setOnClickListener(new AccountDetailVoucherClickListener(this));

		// The voucher row appears only for a balance above zero, so "0.00" hides it and "5.5"
		// shows "5.5 元". parseFloat throws on text that is not a number.
		if (Float.parseFloat(appConfig.getVoucherBalance()) > 0){
			voucherText.setText((new StringBuffer()).append("代金券余额：")
					.append(appConfig.getVoucherBalance()).append(" 元")
					.toString());
			voucherLayout.setVisibility(View.VISIBLE);
		}
		else {
			voucherLayout.setVisibility(View.GONE);
		}

		accountuserstatelayout
				.setOnClickListener(new AccountDetailRealNameClickListener(this,accountuserstatelayout));// 账户状态
		limitbalancelayout.setOnClickListener(new AccountDetailRechargeClickListener(this));
		elelimitlayout
				.setOnClickListener(new AccountDetailElectronicAccClickListener(this));// 电子
	}

	@Override
	protected void onDestroy() {
		ApplicationConfig.pendingList.remove(this);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public boolean onCreateOptionsMenu(Menu paramMenu) {
		paramMenu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
		paramMenu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = false;
		// Key code 4 is KEYCODE_BACK, and the repeat check acts only on the first event of a held
		// key. An open drawer is closed first, so a second Back finishes the screen; other keys
		// return false.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			if (slidingDrawer
					.isOpened()) {
				slidingDrawer
						.animateClose();
			} else
				finish();
			retVal =  true;
		}
		return retVal;
	}

	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		switch (paramMenuItem.getItemId()) {
		// Item 0 logs off and then finishes this screen, and item 1 calls menuExit. Every
		// selection returns true.
		case 0:
			loginOff(this);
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

	protected void onPostResume() {
		super.onPostResume();
		// Account name, status and balances are re-read from ApplicationConfig on every resume.
		if (appConfig.isSmsVerified()) {
			slidingDrawer.close();
		}
		appConfig = (ApplicationConfig) getApplication();
		accountNameText.setText(appConfig.getAccountDisplayName());
		
		String region = appConfig.getRealNameFlag(); // userstatus

		if (region.equals("01")) {
			userStateText.setText("状态：实名用户");
		} else if (region.equals("02")) {
			userStateText.setText("状态：实名未认证");
			ImageView uaerstateIcon = (ImageView)findViewById(R.id.uaerstateImage);
			uaerstateIcon.setVisibility(View.GONE);
		} else {
			userStateText.setText("状态： 非实名用户");
		}

		if (appConfig.getVoucherBalance() != null) {
			electronicLimitText.setText((new StringBuffer())
					.append("电子券余额：")
					.append(appConfig.getVoucherBalance()).append(" 元")
					.toString());
		}
		if (appConfig.getDrawTotalBalance() != null) {
			limitBalanceText.setText((new StringBuffer()).append("可用余额：")
					.append(appConfig.getDrawTotalBalance()).append(" 元")
					.toString());
		}

		if (appConfig.getDrawTotalBalance() != null) {
			accountBalanceText.setText((new StringBuilder(String.valueOf(appConfig.getDrawTotalBalance()))).append("元").toString());
		}
		// If the progress bar is visible, the flag is cleared without a new query. Otherwise page
		// 1 is requested again, with allowCancel true and the flag matching directionType.
		if (pendingQuery) {
			if (progressBarLayout.getVisibility() == View.VISIBLE){
				progressBarLayout.setVisibility(View.GONE);
				pendingQuery = false;
			}
			else
			{
				String directionFlag = null;
				if (directionType == 1)
					directionFlag = "D";
				else if (directionType == 2)
					directionFlag = "C";
				nextPage = 1;
				queryTransactions(directionFlag, 1, true);
				pendingQuery = false;
			}
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!slidingDrawer.isOpened()) {
			// For example, a first visible row of 15 with 5 rows visible gives 20, which equals an
			// adapter count of 20 at the list end.
			lastVisibleItem = firstVisibleItem + visibleItemCount;
		}

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// More is loaded only when every condition holds: the drawer is closed, the list is at its
		// end, scrolling is idle, pages remain and the progress bar is hidden. With totalPages 3
		// and nextPage 4, 4 - 1 equals 3, so nothing loads.
		if (slidingDrawer.isOpened() || lastVisibleItem != detailAdapter.getCount()
				|| scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				|| nextPage - 1 == totalPages.intValue()
				|| progressBarLayout.getVisibility() == View.VISIBLE)
			return;
		progressBarLayout.setVisibility(View.VISIBLE);
		// The progress bar is shown even when the previous thread is still alive; no second thread
		// starts in that case.
		if (loadMoreThread == null || !loadMoreThread.isAlive()) {
			loadMoreThread = new DetailMessageThread(this);
			loadMoreThread.start();
		}
 
	}
}
