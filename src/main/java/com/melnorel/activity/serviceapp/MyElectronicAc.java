/*
 * Shows the user's electronic coupons in two tabs, usable and transferred, beside a sliding drawer
 * that holds account state, balances and a voucher row read from ApplicationConfig. Each list
 * request posts transaction 2202560 through a LoadTask along with a callback object, while 2202580
 * cancels a transfer. Flags shared across the lifecycle callbacks (listMode, activeMode,
 * needRefresh, skipQuery and the static backPressed flags of other activities) decide whether
 * onActivityResult or onResume clears the lists and reloads page 1. The same flags decide which
 * menu onPrepareOptionsMenu builds. Scrolling to the end of the list while idle starts a
 * background thread to fetch more.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class MyElectronicAc extends BaseActivity implements AbsListView.OnScrollListener {

	/**
	 * Assigned in onCreate, so it points at the most recently created instance of this activity.
	 */
	public static MyElectronicAc instance;
	public static java.util.HashMap registry = new java.util.HashMap();
	TextView titleInfoText;
	private TextView accountLimitText;
	private TextView balanceText;
	private TextView electronicLimitText;
	private TextView accountNameText;
	private TextView userStateText;
	Button submitButton;
	MultiDirectionSlidingDrawer slidingDrawer;
	ApplicationConfig config;
	RelativeLayout drawerTitleLayout;
	LinearLayout progressLayout, drawerBottomLayout, submitLayout;
	// 可用与转让的listview
	ListView stateList;
	CouponListAdapter listAdapter;
	int accountType;
	List itemList = new ArrayList();
	List filteredList = new ArrayList();
	/**
	 * onScrollStateChanged fetches more rows only while pageOffset differs from lastTotal. Each
	 * reload in onResume and onActivityResult resets pageOffset to 0.
	 */
	Integer lastTotal = 0, previousCount = 0, pendingCount = 0;
	int pageOffset = 0;
	// 已使用 未使用 过期
	Spinner stateSpinner;
	/**
	 * 1 while the usable tab is shown and 2 for the transferred tab. It is always set together
	 * with highlightTab and activeMode.
	 */
	int listMode = 1;
	ImageView drawerHandle;
	boolean allSelected;
	/**
	 * Parallel to statusCodes by index: 0 is used with "U", 1 is unused with "W", and 2 is expired
	 * with "E".
	 */
	String[] statusLabels = { "已使用", "未使用", "已过期" };
	private String[] statusCodes = { "U", "W", "E" };
	/**
	 * The status code of the current list. Reloads set it to "U" on the usable tab and "W" on the
	 * transferred tab.
	 */
	String stateCode;
	/**
	 * True on the usable tab. onPrepareOptionsMenu and onOptionsItemSelected both branch on it, so
	 * their item ids stay in step.
	 */
	boolean activeMode = true;

	// 可用 已转让
	private TextView firstTab, secondTab;

	/**
	 * onPostResume turns reloadOnResume into signed plus needRefresh and then clears it.
	 * selectionMode and includeAll are set by the menu items and cleared by the back key.
	 */
	boolean selectionMode = false, includeAll = false, skipQuery,
			reloadOnResume;
	/**
	 * The usable-tab branch of onResume queries page 1 only when this flag is set, and it always
	 * clears the flag afterwards.
	 */
	private boolean needRefresh;
	int selectedPosition = -1;
	private Thread loadThread;
	CancelTransferHandler transCallback;
	private ElectronicCouponHandler queryCallback;

	/**
	 * The index of the last visible row. onScroll updates it only while the drawer is closed.
	 */
	private int lastVisibleItem;
	private RelativeLayout voucherLayout;
	private TextView voucherText;
	private LinearLayout ztLayout;
	RelativeLayout titleLayout;

	Handler uiHandler = new AutoScrollHandler(this);

	/**
	 * Sends the same transaction as loadPage but with an empty page number, a page size of 999 and
	 * status "U". The reply goes to a fresh AutoTransferSettingHandler instead of queryCallback.
	 * The fourth LoadTask argument is false here, while the non-async path of loadPage passes
	 * true.
	 */
	private void queryAutoTransfer() {
		AutoTransferSettingHandler settingCallback = new AutoTransferSettingHandler(this);
		String url = config.getServerUrl() + "/CCLIMCA4/2202560.dor";
		System.out.println("url connect url is##############" + url);

		Hashtable ht = new Hashtable();
		ht.put("BODY/MBLNO", config.getMobileNo());
		ht.put("HEAD/TXNCD", "2202560");
		ht.put("HEAD/SESSIONID", config.getSessionId());
		ht.put("BODY/PAGNO", "");
		ht.put("BODY/PAGNUM", "999");
		ht.put("BODY/BONSTS", "U");

		// The table returned by setHeadTable is the one sent, not ht itself.
		Hashtable ht2 = setHeadTable(ht);
		LoadTask task = new LoadTask(this, settingCallback, url, false);
		task.setMessage("访问网络中,请稍候...");
		task.execute(ht2);
	}

	/**
	 * ordinal is the page number, and callers here pass 1 for a fresh list. The page size is fixed
	 * at 10 and bonsts is a status code such as "U" or "W". async picks between the three- and
	 * four-argument LoadTask constructors. Replies go to queryCallback, so this must not run
	 * before onCreate has created it and set config.
	 */
	final void loadPage(int ordinal, String bonsts, boolean async) {
		// 发送获取的交易
		String url = config.getServerUrl() + "/CCLIMCA4/2202560.dor";
		System.out.println("url connect url is##############" + url);

		Hashtable ht = new Hashtable();
		ht.put("BODY/MBLNO", config.getMobileNo());
		ht.put("HEAD/TXNCD", "2202560");
		ht.put("HEAD/SESSIONID", config.getSessionId());
		ht.put("BODY/PAGNO", String.valueOf(ordinal));
		ht.put("BODY/PAGNUM", String.valueOf(10));
		ht.put("BODY/BONSTS", bonsts);

		Hashtable ht2 = setHeadTable(ht);
		LoadTask task;
		if (async) {
			task = new LoadTask(this, queryCallback, url);
		} else {
			task = new LoadTask(this, queryCallback, url, true);
		}
		task.setMessage("访问网络中,请稍候...");
		task.execute(ht2);
	}

	/**
	 * Requires map to hold non-null "bonid" and "bonamt" values, because their toString would
	 * throw otherwise. Each call replaces transCallback with a new handler that receives the
	 * reply.
	 */
	void cancelTransfer(HashMap map) {
		transCallback = new CancelTransferHandler(this);
		String url = config.getServerUrl() + "/CCLIMCA4/2202580.dor";
		System.out.println("url connect url is##############" + url);

		// setHeadTable is applied to the empty table here and again to the filled table before
		// sending.
		Hashtable ht = setHeadTable(new Hashtable());
		ht.put("BODY/MBLNO", config.getMobileNo());
		ht.put("HEAD/MBLNO", config.getMobileNo());
		ht.put("HEAD/TXNCD", "2202580");
		ht.put("HEAD/SESSIONID", config.getSessionId());
		ht.put("BODY/TRANSTYP", "1");
		ht.put("BODY/TRANSBONID", map.get("bonid").toString());
		ht.put("BODY/TRANSBONAMT", map.get("bonamt").toString());
		ht.put("BODY/OPTSTS", "C");

		Hashtable ht2 = setHeadTable(ht);
		LoadTask task = new LoadTask(this, transCallback, url);
		task.setMessage("访问网络中,请稍候...");
		task.execute(ht2);
	}

	// A new list starts scrolled to its top.
	static void resetListState(MyElectronicAc activity) {
		activity.lastVisibleItem = 0;
	}

	// After logging in again the list is loaded anew.
	static void onSessionExpired(MyElectronicAc activity) {
		// The next onResume that finds signed set and no limit will then load page 1 with status
		// "U".
		activity.needRefresh = true;
	}

	// 点击切换tab键的方法
	public final void highlightTab(int start) {
		if (start == 1) {
			firstTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_sel));
			secondTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_item));
			firstTab.setTextColor(this.getResources().getColor(R.color.tv_sel));
			secondTab.setTextColor(this.getResources()
					.getColor(R.color.tv_item));
		} else if (start == 2) {
			secondTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_sel));
			firstTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_item));
			secondTab.setTextColor(this.getResources().getColor(R.color.tv_sel));
			firstTab.setTextColor(this.getResources()
					.getColor(R.color.tv_item));
		}
	}

	/**
	 * When enabled, the list gets a 75 px bottom margin, and otherwise none. Both branches replace
	 * the whole LayoutParams with WRAP_CONTENT params that carry no RelativeLayout rules.
	 */
	public final void setListBottomMargin(boolean enabled) {
		if (enabled) {
			RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layout2.setMargins(0, 0, 0, 75);
			stateList.setLayoutParams(layout2);
		} else {

			RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layout2.setMargins(0, 0, 0, 0);
			stateList.setLayoutParams(layout2);
		}
	}

	/**
	 * 处理返回值的问题
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Android calls onActivityResult before onResume. Here only the flag from
		// Myelectronicnouse is consumed, and onResume consumes the other two, so one return from
		// any of these screens skips the reload.
		if (Myelectronicnouse.backPressed) {
			Myelectronicnouse.backPressed = false;
		} else if (MyelePresentedAc.backPressed || MyelectronicTrans.backPressed) {

		} else {
			// 0 is Activity.RESULT_CANCELED. Both 6 and 0 switch to the transferred tab and load
			// page 1 of "W", and skipQuery stops the following onResume from sending the same
			// query again. Codes other than 0, 6 and 8 leave the screen as it is.
			if (resultCode == 6 || resultCode == 0) {
				listMode = 2;
				needRefresh = true;
				highlightTab(2);
				selectionMode = false;
				stateSpinner.setVisibility(View.GONE);
				activeMode = false;
				submitLayout.setVisibility(View.GONE);
				filteredList.clear();
				itemList.clear();
				pageOffset = 0;
				stateCode = "W";
				skipQuery = true;
				loadPage(1, "W", true);
				skipQuery = true;
			} else if (resultCode == 8) {
				System.out.println("转让中的返回");
				listMode = 2;
				needRefresh = true;
				highlightTab(2);
				selectionMode = false;
				stateSpinner.setVisibility(View.GONE);
				activeMode = false;
				submitLayout.setVisibility(View.GONE);
				filteredList.clear();
				itemList.clear();
				pageOffset = 0;
				stateCode = "W";
				loadPage(1, "W", true);
			}

		}

	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// setContentView triggers this callback, so slidingDrawer is already assigned when
		// onCreate later looks up the drawer handle and content.
		slidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
		requestWindowFeature(1);
		super.onCreate(bundle);
		setContentView(R.layout.electronic_of_my_main);
		ApplicationConfig.pendingList.add(this);

		((TextView) findViewById(R.id.titlename)).setText("我的电子券");

		// Created before any loadPage call, because every list reply is delivered to it.
		queryCallback = new ElectronicCouponHandler(this, (byte) 0);

		config = (ApplicationConfig) getApplication();
		// The screen starts on the usable tab with status "U", while the spinner below preselects
		// index 1.
		stateCode = "U";
		this.pageOffset = 0;
		instance = this;

		submitLayout = (LinearLayout) findViewById(R.id.sumitlayout);
		submitButton = (Button) findViewById(R.id.nextsubmit);
		submitButton.setOnClickListener(new CouponActionClickListener(
				this));

		firstTab = (TextView) findViewById(R.id.tv1);
		secondTab = (TextView) findViewById(R.id.tv2);
		UsableTabClickListener allocClickListener = new UsableTabClickListener(this);
		TransferTabClickListener recvClickListener = new TransferTabClickListener(this);

		// 可用和转让的监听
		firstTab.setOnClickListener(allocClickListener);
		secondTab.setOnClickListener(recvClickListener);

		stateList = (ListView) findViewById(R.id.electronic_state_list);
		progressLayout = (LinearLayout) findViewById(R.id.pro_bar_layout);
		stateList.setOnScrollListener(this);
		stateList.setFocusable(true);

		titleInfoText = (TextView) findViewById(R.id.electronic_title_info);
		stateList.setOnItemClickListener(new CouponItemClickListener(this));

		stateSpinner = (Spinner) findViewById(R.id.statespinner);
		ArrayAdapter localArrayAdapter1 = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, statusLabels);
		localArrayAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(localArrayAdapter1);
		stateSpinner.setSelection(1);
		stateSpinner.setPrompt("获得电子券状态");

		stateSpinner
				.setOnItemSelectedListener(new CouponTypeSelectListener(this));

		firstTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.secondary_page_tab_sel));
		secondTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.secondary_page_tab_item));
		firstTab.setTextColor(this.getResources().getColor(R.color.tv_sel));
		secondTab.setTextColor(this.getResources().getColor(R.color.tv_item));

		if (!config.isInitialized()) {
			config.markInitialized();

		}
		accountLimitText = (TextView) findViewById(R.id.accountelelimit);
		accountLimitText.setText(config.getRedPacket());

		accountNameText = ((TextView) findViewById(R.id.accountnamecompent));
		accountNameText.setText(config.getAccountDisplayName());

		userStateText = (TextView) findViewById(R.id.userstate);

		balanceText = (TextView) findViewById(R.id.limitbanlance);

		// "01" is a real-name user, "02" is real-name but unverified (and hides the state image),
		// and anything else is non-real-name. A null flag would throw here. onPostResume repeats
		// the same mapping.
		if (config.getRealNameFlag().equals("01")) {
			userStateText.setText("状态：实名用户");
		} else if (config.getRealNameFlag().equals("02")) {
			userStateText.setText("状态：实名未认证");
			findViewById(R.id.uaerstateImage).setVisibility(View.GONE);
		} else {
			userStateText.setText("状态： 非实名用户");
		}

		electronicLimitText = (TextView) findViewById(R.id.elelimit);
		drawerHandle = (ImageView) slidingDrawer.findViewById(R.id.handle);
		titleLayout = ((RelativeLayout) findViewById(R.id.title_layout));

		ztLayout = ((LinearLayout) findViewById(R.id.zt));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 12 px top margin above the zt layout.
		lp.setMargins(0, 12, 0, 0);
		ztLayout.setLayoutParams(lp);

		drawerBottomLayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
		drawerBottomLayout.setVisibility(View.GONE);
		drawerTitleLayout = ((RelativeLayout) findViewById(R.id.basejsbtitlelayout));

		slidingDrawer.getContent().setOnTouchListener(
				new DrawerTouchListener(this));
		slidingDrawer.unlock();
		slidingDrawer.setOnDrawerCloseListener(new DrawerClosedHandler(this));
		slidingDrawer.setOnDrawerOpenListener(new DrawerOpenedHandler(this));

		RelativeLayout accountuser = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		RelativeLayout limitbalance = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		RelativeLayout elelimitlayout = (RelativeLayout) findViewById(R.id.elelimitlayout);

		voucherText = (TextView) findViewById(R.id.voucherTextView);
		voucherLayout = ((RelativeLayout) findViewById(R.id.voucherlayout));
		VoucherClickListener2 localvoucher = new VoucherClickListener2(this);
		voucherLayout.setOnClickListener(localvoucher);

		// getVoucherBalance() must be a numeric string, or parseFloat throws. Zero or a negative
		// value hides the voucher row.
		if (Float.parseFloat(config.getVoucherBalance()) > 0) {
			voucherText.setText("代金券余额：" + config.getVoucherBalance() + " 元");
			voucherLayout.setVisibility(View.VISIBLE);
		} else {
			voucherLayout.setVisibility(View.GONE);
		}

		accountuser.setOnClickListener(new RealNameClickListener2(this,
				accountuser));
		limitbalance.setOnClickListener(new RechargeClickListener(this));
		elelimitlayout.setOnClickListener(new RestartClickListener(this));

	}

	/**
	 * 返回键处理
	 */
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean reval = false;
		if ((paramInt == KeyEvent.KEYCODE_BACK) && (0 == paramKeyEvent.getRepeatCount())) {
			if (submitLayout.getVisibility() == View.VISIBLE) {
				selectionMode = false;
				allSelected = false;
				includeAll = false;
				listAdapter.notifyDataSetChanged();
				setListBottomMargin(false);
				reval = true;
			} else if (slidingDrawer.isOpened()) {
				slidingDrawer.animateClose();
				reval = true;
			} else {
				finish();
				reval = true;
			}
		}
		return reval;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		System.out.println("点击菜单状态");
		if (activeMode) {
			if (accountType == 1) {
				switch (paramMenuItem.getItemId()) {
				case 0:
					selectionMode = true;
					allSelected = true;
					includeAll = true;
					setListBottomMargin(true);
					if (listAdapter != null)
						listAdapter.notifyDataSetChanged();
					break;
				case 1:
					selectionMode = true;
					allSelected = true;
					includeAll = false;
					setListBottomMargin(true);
					if (listAdapter != null)
						listAdapter.notifyDataSetChanged();
					break;
				case 2:
					queryAutoTransfer();
					break;
				case 3:
					// Other screens are finished through their static references before logging
					// off. Only this branch also calls exitNFC_Ac.
					if (ElectronicAc.current != null) {
						ElectronicAc.current.finish();
					}
					if (ServiceappActivity.instance != null) {
						ServiceappActivity.instance.finish();
					}
					exitNFC_Ac();
					loginOff(this);
					this.finish();
					break;
				case 4:
					menuExit(this);
					break;
				default:
					break;
				}
			} else {
				switch (paramMenuItem.getItemId()) {
				case 0:
					queryAutoTransfer();
					break;
				case 1:
					if (ElectronicAc.current != null) {
						ElectronicAc.current.finish();
					}
					if (ServiceappActivity.instance != null) {
						ServiceappActivity.instance.finish();
					}
					loginOff(this);
					this.finish();
					break;
				case 2:
					menuExit(this);
					break;
				default:
					break;
				}
			}
		} else {
			switch (paramMenuItem.getItemId()) {
			case 0:
				// On the transferred tab, id 0 is cancel transfer. It enters selection mode
				// without selecting all rows.
				selectionMode = true;
				allSelected = false;

				if (listAdapter != null)
					listAdapter.notifyDataSetChanged();
				break;
			case 1:
				if (ElectronicAc.current != null) {
					ElectronicAc.current.finish();
				}
				if (ServiceappActivity.instance != null) {
					ServiceappActivity.instance.finish();
				}
				loginOff(this);
				this.finish();
				break;
			case 2:
				menuExit(this);
				break;
			default:
				break;
			}
		}
		return true;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Once SMS verification is recorded, the drawer is closed without animation.
		if (config.isSmsVerified()) {
			slidingDrawer.close();
		}
		config = (ApplicationConfig) getApplication();
		if (config.getRealNameFlag().equals("01")) {
			userStateText.setText("状态：实名用户");
		} else if (config.getRealNameFlag().equals("02")) {
			userStateText.setText("状态：实名未认证");
			findViewById(R.id.uaerstateImage).setVisibility(View.GONE);
		} else {
			userStateText.setText("状态： 非实名用户");
		}
		if (config.getRedPacket() != null) {
			electronicLimitText
					.setText("电子券余额：" + config.getRedPacket() + " 元");
		}

		if (config.getDrawTotalBalance() != null) {
			balanceText.setText("可用余额：" + config.getDrawTotalBalance() + " 元");
		}

		accountLimitText.setText(config.getRedPacket());

		if (reloadOnResume) {
			config.setSigned(true);
			needRefresh = true;
			reloadOnResume = false;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu paramMenu) {
		paramMenu.clear();
		System.out.println("切换使用状态");
		if (activeMode) {
			if (accountType == 1) {
				paramMenu.add(0, 0, 0, "赠送电子券").setIcon(
						R.drawable.menu_iconzs);
				paramMenu.add(0, 1, 0, "转让电子券").setIcon(
						R.drawable.menu_iconzr);
				paramMenu.add(0, 2, 0, "自动转让设置").setIcon(
						R.drawable.menu_iconauto);

				paramMenu.add(0, 3, 0, "切换账户").setIcon(R.drawable.menu_zx);
				paramMenu.add(0, 4, 0, "退出").setIcon(R.drawable.menu_return);

			} else {
				paramMenu.add(0, 0, 0, "自动转让设置").setIcon(
						R.drawable.menu_iconauto);

				paramMenu.add(0, 1, 0, "切换账户").setIcon(R.drawable.menu_zx);
				paramMenu.add(0, 2, 0, "退出").setIcon(R.drawable.menu_return);
			}
		} else {
			paramMenu.add(0, 0, 0, "取消转让").setIcon(
					R.drawable.menu_iconstopzr);

			paramMenu.add(0, 1, 0, "切换账户").setIcon(R.drawable.menu_zx);
			paramMenu.add(0, 2, 0, "退出").setIcon(R.drawable.menu_return);
		}
		return true;
	}

	/**
	 * 重新刷新界面
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Returning from either screen clears its flag and skips any reload. Otherwise the lists
		// reset only when config reports signed.
		if (MyelePresentedAc.backPressed) {
			MyelePresentedAc.backPressed = false;
		} else if (MyelectronicTrans.backPressed) {
			MyelectronicTrans.backPressed = false;
		} else if (config.isSigned()) {
			// The transferred branch clears both config flags and loads page 1 of "W", unless
			// onActivityResult already did this and set skipQuery.
			if (config.isHasLimit()) {// 是否有转让
				config.setHasLimit(false);
				config.setSigned(false);
				listMode = 2;
				needRefresh = true;
				highlightTab(2);
				selectionMode = false;
				stateSpinner.setVisibility(View.GONE);
				activeMode = false;
				submitLayout.setVisibility(View.GONE);
				filteredList.clear();
				itemList.clear();
				pageOffset = 0;
				stateCode = "W";
				if (!skipQuery)
					loadPage(1, "W", true);
			} else {
				listMode = 1;
				highlightTab(1);
				stateSpinner.setVisibility(View.VISIBLE);
				selectionMode = false;
				submitLayout.setVisibility(View.GONE);
				activeMode = true;
				filteredList.clear();
				itemList.clear();
				pageOffset = 0;
				// Spinner index 0 matches statusCodes[0], which is "U", so the spinner and
				// stateCode agree.
				stateSpinner.setSelection(0);
				stateCode = "U";
				if (needRefresh)
					loadPage(1, "U", true);
				needRefresh = false;
				config.setSigned(false);
			}

		}

	}

	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
		if (!slidingDrawer.isOpened()) {
			lastVisibleItem = paramInt1 + paramInt2 - 1;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		if ((!slidingDrawer.isOpened())
				&& (lastVisibleItem == listAdapter.getCount() || lastVisibleItem + 1 == listAdapter
						.getCount()) && paramInt == 0
				&& (pageOffset != lastTotal)) {
			if (progressLayout.getVisibility() != View.VISIBLE) {
				progressLayout.setVisibility(View.VISIBLE);
				if ((loadThread == null) || (!loadThread.isAlive())) {
					loadThread = new MessageSendThread2(
							this);
					loadThread.start();
				}
			}
		}

	}
}
