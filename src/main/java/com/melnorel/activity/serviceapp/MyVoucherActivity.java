/*
 * Screen listing the user's vouchers by state, with paging and a sliding drawer of account
 * details. onCreate sets the static instance and creates one VoucherQueryHandler that every
 * queryVouchers call reports to. It also fills a spinner from stateLabels, which runs parallel to
 * the three codes in stateCodes, and selects position 1. queryVouchers requests one 10-row page
 * for a state code. Scrolling to the end of the list while idle starts a VoucherRefreshThread for
 * more rows. onPostResume rewrites the drawer's real-name state and balances from
 * ApplicationConfig on every resume.
 */
package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MyVoucherActivity
		extends BaseActivity implements AbsListView.OnScrollListener
{
	/**
	 * Set in onCreate and cleared in onDestroy only by the instance it points to.
	 */
	public static MyVoucherActivity instance = null;
	ApplicationConfig appConfig;
	VoucherListAdapter voucherAdapter;
	VoucherQueryHandler voucherCallback;
	LinearLayout progressBarLayout;
	ListView voucherListView;
	/**
	 * Boxed counters; onScrollStateChanged compares loadedCount with lastLoadedCount to decide
	 * whether another page may be fetched.
	 */
	Integer loadedCount = Integer.valueOf(0);
	Integer totalCount = Integer.valueOf(0);
	Integer pageCount = Integer.valueOf(0);
	String stateCode;
	String[] stateLabels = { "消费记录", "可用记录", "过期记录" };
	int pageNumber;
	Handler uiHandler = new VoucherPagingHandler(this);
	private int lastVisibleIndex;
	private boolean refreshing;
	private Thread loadThread;
	private Spinner stateSpinner;
	private TextView accountNameView;
	private TextView voucherJsbView;
	private TextView voucherBalanceView;
	private RelativeLayout voucherBalanceLayout;
	private TextView userStateView;
	private TextView limitBalanceView;
	private TextView electronicLimitView;
	/**
	 * Same three positions as stateLabels.
	 */
	private String[] stateCodes = { "U", "A", "E" };
	List availableVouchers = new ArrayList();
	List expiredVouchers = new ArrayList();
	boolean pendingRefresh;
	/**
	 * Starts at 0 like loadedCount, so the end-of-list check blocks loading until loadedCount
	 * changes from it.
	 */
	int lastLoadedCount = 0;
	boolean loadingMore;

	LinearLayout bottomLayout;
	RelativeLayout voucherTitleLayout;
	RelativeLayout titleLayout;
	private LinearLayout contentLayout;
	TextView voucherTitleInfo;
	MultiDirectionSlidingDrawer drawer;
	ImageView handleImage;

	// Requests one page of vouchers in the given state.
	static void queryVouchers(MyVoucherActivity activity, int pageNo, String voucherState,
			boolean standardRequest)
	{
		String url = new StringBuilder(String.valueOf(activity.appConfig.getServerUrl()))
				.append("/CCLIMCA4/2202410.dor").toString();
		Hashtable hashtable = new Hashtable();
		hashtable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		hashtable.put("HEAD/TXNCD", "2202410");
		hashtable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		// Page size is fixed at 10 rows; pageNo is sent as given, so the caller decides where
		// numbering starts.
		hashtable.put("BODY/PAGNO", String.valueOf(pageNo));
		hashtable.put("BODY/PAGNUM", String.valueOf(10));
		hashtable.put("BODY/BONSTS", voucherState);
		// Body fields are put first and setHeadTable is applied afterwards; the table it returns
		// is the one sent.
		Hashtable headTable = activity.setHeadTable(hashtable);
		LoadTask task;
		// true picks the three-argument LoadTask constructor, false the four-argument one with an
		// extra true flag; both report to voucherCallback.
		if (standardRequest)
		{
			task = new LoadTask(activity, activity.voucherCallback, url);
		}
		else
		{
			task = new LoadTask(activity, activity.voucherCallback, url, true);
		}
		task.setMessage("访问网络中,请稍候...");
		task.execute(new Hashtable[] { headTable });
	}

	static void requestRefresh(MyVoucherActivity activity)
	{
		activity.pendingRefresh = true;
	}

	static void clearLoadingMore(MyVoucherActivity activity)
	{
		activity.loadingMore = false;
	}

	/**
	 * setContentView triggers onContentChanged, so drawer is assigned during setContentView in
	 * onCreate, before the drawer.findViewById call further down uses it.
	 */
	@Override
	public void onContentChanged()
	{
		super.onContentChanged();
		drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		// FEATURE_NO_TITLE is requested before setContentView, as Android requires.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_voucher_main);
		// Adds this screen to the static pendingList shared through ApplicationConfig.
		ApplicationConfig.pendingList.add(this);
		((TextView) findViewById(R.id.titlename)).setText("我的代金券");
		instance = this;
		appConfig = ((ApplicationConfig) getApplication());
		// One handler shared by every queryVouchers call made for this activity.
		voucherCallback = new VoucherQueryHandler(this, (byte) 0);
		voucherTitleInfo = ((TextView) findViewById(R.id.voucher_title_info));
		progressBarLayout =
				((LinearLayout) findViewById(R.id.voucher_pro_bar_layout));
		voucherListView =
				((ListView) findViewById(R.id.voucher_state_list));
		voucherListView.setOnScrollListener(this);
		voucherListView.setFocusable(true);
		voucherListView.setOnItemClickListener(
				new VoucherItemClickListener(this));
		stateSpinner = ((Spinner) findViewById(R.id.voucherstatespinner));
		ArrayAdapter stateAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, stateLabels);
		stateAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);
		// Position 1 is the middle label; the listener is attached after this call, and a Spinner
		// normally reports its initial selection once laid out.
		stateSpinner.setSelection(1);
		stateSpinner.setPrompt("获得代金券的状态");
		stateSpinner.setOnItemSelectedListener(
				new VoucherTypeSelectedListener(this, (byte) 0));
		// Marks the shared config initialized only if it is not already.
		if (!appConfig.isInitialized())
		{
			appConfig.markInitialized();
		}
		voucherJsbView = ((TextView) findViewById(R.id.voucherJsbTextView));
		voucherJsbView.setText(appConfig.getVoucherBalance());
		voucherBalanceView = ((TextView) findViewById(R.id.voucherTextView));
		voucherBalanceLayout = (RelativeLayout) findViewById(R.id.voucherlayout);
		accountNameView =
				((TextView) findViewById(R.id.accountnamecompent));
		accountNameView.setText(appConfig.getAccountDisplayName());
		userStateView = ((TextView) findViewById(R.id.userstate));
		limitBalanceView =
				((TextView) findViewById(R.id.limitbanlance));
		// getRealNameFlag() must be non-null. Only "02" hides uaerstateImage. Any value other than "01"
		// or "02" shows the non-real-name label.
		if (appConfig.getRealNameFlag()
				.equals("01"))
		{
			userStateView.setText("状态：实名用户");
		}
		else if (appConfig.getRealNameFlag().equals("02"))
		{
			userStateView.setText("状态：实名未认证");
			((ImageView) findViewById(R.id.uaerstateImage))
					.setVisibility(View.GONE);
		}
		else
		{
			userStateView.setText("状态： 非实名用户");
		}
		electronicLimitView = ((TextView) findViewById(R.id.elelimit));
		handleImage = ((ImageView) drawer.findViewById(R.id.handle));
		titleLayout = ((RelativeLayout) findViewById(R.id.title_layout));
		contentLayout = ((LinearLayout) findViewById(R.id.zt));
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the 12 top margin is in raw pixels, not dp.
		LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(-1, -2);
		layoutParams.setMargins(0, 12, 0, 0);
		contentLayout.setLayoutParams(layoutParams);
		bottomLayout =
				((LinearLayout) findViewById(R.id.basejsbbottomlayout));
		bottomLayout.setVisibility(View.GONE);
		voucherTitleLayout =
				((RelativeLayout) findViewById(R.id.voucherjsbtitlelayout));
		// The drawer's content touch, open and close behaviour lives in separate listener classes,
		// each given this activity.
		drawer.getContent().setOnTouchListener(new VoucherTouchListener(this));
		drawer.unlock();
		drawer.setOnDrawerCloseListener(new VoucherDrawerClosedListener(this));
		drawer.setOnDrawerOpenListener(new VoucherDrawerOpenedListener(this));
		RelativeLayout userStateLayout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		RelativeLayout rechargeLayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		RelativeLayout elecLayout = (RelativeLayout) findViewById(R.id.elelimitlayout);
		userStateLayout.setOnClickListener(new VoucherRealNameClickListener(
				this, userStateLayout));
		rechargeLayout.setOnClickListener(new VoucherRechargeClickListener(this));
		elecLayout.setOnClickListener(new VoucherElectronicAcClickListener(this));
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. It calls drawer.animateClose() when drawer.isOpened() is true, and finishes
		// otherwise.
		if (keyCode == 4 && event.getRepeatCount() == 0) {
			if (drawer.isOpened()) {
				drawer.animateClose();
			} else finish();
			return true;
		}
		return false;
	}

	/**
	 * Runs after every onResume, so the drawer labels follow the latest ApplicationConfig values
	 * each time the screen returns.
	 */
	protected void onPostResume()
	{
		super.onPostResume();
		// When isSmsVerified is true the drawer is shut at once, without the close animation.
		if (appConfig.isSmsVerified())
		{
			drawer.close();
		}
		appConfig = ((ApplicationConfig) getApplication());
		// Same three-way real-name mapping as onCreate; once uaerstateImage is hidden for "02",
		// nothing here makes it visible again.
		if (appConfig.getRealNameFlag()
				.equals("01"))
		{
			userStateView.setText("状态：实名用户");
		}
		else if (appConfig.getRealNameFlag().equals("02"))
		{
			userStateView.setText("状态：实名未认证");
			((ImageView) findViewById(R.id.uaerstateImage))
					.setVisibility(View.GONE);
		}
		else
		{
			userStateView.setText("状态： 非实名用户");
		}
		// A null balance leaves the previous label text in place.
		if (appConfig.getRedPacket() != null)
		{
			electronicLimitView.setText("电子券余额：" + appConfig
					.getRedPacket() + " 元");
		}
		// The voucher row shows only for a parsable amount above zero: "0.00" hides it, "5.5"
		// shows it; a non-numeric string makes Float.parseFloat throw NumberFormatException.
		if (appConfig.getVoucherBalance() != null
				&& Float.parseFloat(appConfig.getVoucherBalance()) > 0.0f)
		{
			voucherBalanceView.setText("代金券余额：" +
					appConfig.getVoucherBalance() + " 元");
			voucherBalanceLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			voucherBalanceLayout.setVisibility(View.GONE);
		}
		if (appConfig.getDrawTotalBalance() != null)
		{
			limitBalanceView.setText("可用余额：" +
					appConfig.getDrawTotalBalance() + " 元");
		}
		// pendingRefresh is set by requestRefresh and consumed once: the next resume sets
		// refreshing and clears the flag.
		if (pendingRefresh)
		{
			appConfig.setSigned(true);
			refreshing = true;
			pendingRefresh = false;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		// Another instance may have replaced the static field since this one was created, so it is
		// cleared only if it still points here.
		if (instance == this)
		{
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		if (!drawer.isOpened())
		{
			// Index of the last visible row; for example, first 5 with 6 visible gives 10. It is
			// not updated while drawer.isOpened() is true.
			lastVisibleIndex = (firstVisibleItem + visibleItemCount - 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (drawer.isOpened())
		{
			return;
		}
		// A load needs all of: last visible index equal to count or count-1 (for 10 rows, 9 or
		// 10), scroll state 0 (SCROLL_STATE_IDLE), loadedCount changed since lastLoadedCount, and
		// the progress bar not already VISIBLE (0); voucherAdapter must be non-null by now.
		if (((lastVisibleIndex == voucherAdapter.getCount()) || (lastVisibleIndex + 1 == voucherAdapter
				.getCount())) && (scrollState == 0) && (lastLoadedCount != loadedCount.intValue()) &&
				(progressBarLayout.getVisibility() != 0))
		{
			progressBarLayout.setVisibility(View.VISIBLE);
			// A new thread starts only when none exists or the previous one has ended, so this
			// path never runs two load threads at once.
			if ((loadThread == null) || (!loadThread.isAlive()))
			{
				loadThread = new VoucherRefreshThread(
						this);
				loadThread.start();
			}
		}
	}
}
