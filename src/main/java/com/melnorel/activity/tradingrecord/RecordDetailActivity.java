/*
 * Shows the detail of one trading-record entry. onCreate reads an OrderInfo and a position code
 * from the launching Intent, picks a layout by that code and fills the account drawer through
 * initTitle and initViews. It then sends one LoadTask request for the matching transaction. Each
 * request method builds a Hashtable of HEAD/ and BODY/ paths from appConfig session data and the
 * entry, and runs it with a handler built around this activity. The public show methods take a
 * response map keyed by the same path strings and write its values into views of the current
 * layout. onPostResume resends the request for positions "0" to "9" when needRefresh is set, and
 * refreshes the drawer's balances and real-name state.
 */
package com.melnorel.activity.tradingrecord;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Hashtable;

public class RecordDetailActivity extends BaseActivity {
	/**
	 * Set to this in onCreate; onKeyDown finishes the activity through it.
	 */
	private RecordDetailActivity activity;
	/**
	 * Handler for the detail requests that use RecordDetailHandler. Each of those request methods,
	 * and the inline "10" branch of onCreate, overwrites it with a new instance.
	 */
	private RecordDetailHandler orderQueryCallback;
	/**
	 * Handler for requestSelfPaymentDetail and requestReceiveDetail, which both replace it with a
	 * new CancelReceiptHandler.
	 */
	private CancelReceiptHandler statusQueryCallback;
	/**
	 * Handler for requestLotteryDetail and requestPaymentDetail, which both replace it with a new
	 * CancelPaymentHandler.
	 */
	private CancelPaymentHandler lotteryQueryCallback;
	/**
	 * Looked up in onContentChanged, so it refers to the drawer of whichever layout setContentView
	 * installed last. initViews, onKeyDown and onPostResume dereference it and need that layout to
	 * contain R.id.drawer.
	 */
	MultiDirectionSlidingDrawer drawer;
	private LinearLayout zoneLayout;
	RelativeLayout titleLayout;
	RelativeLayout bottomTitleLayout;
	LinearLayout bottomLayout;
	ImageView handleImage;
	ApplicationConfig appConfig;
	private TextView accountNameView;
	private TextView accountNameComponentView;
	private TextView userStateView;
	private RelativeLayout voucherLayout;
	private TextView voucherView;
	private TextView limitBalanceView;
	private TextView electronicLimitView;
	private TextView titleView;
	/**
	 * Read from the "tradeBean" Intent extra in onCreate. Its getters supply the order reference,
	 * trade time, remark and the other values that the request and show methods send or display.
	 */
	OrderInfo tradeBean;// 账单列表实体
	/**
	 * Code from the "spi_position" Intent extra. It picks the layout, the request and the
	 * receipt-or-payment side of showReceiveInfo. It is compared with equals, so a missing extra
	 * throws NullPointerException in onCreate.
	 */
	String position;
	/**
	 * This class sets it in onCreate and does not clear it.
	 */
	public static RecordDetailActivity instance;
	AlertDialog dialog;
	/**
	 * Starts false. When it is true, the next onPostResume clears it and resends the request for
	 * the current position once.
	 */
	boolean needRefresh;

	/**
	 * Every request method replaces its handler field before sending, so only the most recent
	 * handler for each kind is held. The URL is the getServerUrl() prefix plus the transaction
	 * path, and TXNCD repeats the path's code.
	 */
	private void requestOrderDetail(String orderNo, String orderdt) {
		this.orderQueryCallback = new RecordDetailHandler(this);
		String url = appConfig.getServerUrl() +"/CCLIMCA4/2201530.dor";
		// The fresh Hashtable goes through setHeadTable first, and the map it returns is the one
		// the HEAD/TXNCD, session and BODY/ entries are added to.
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201530");
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		// onCreate and onPostResume pass the entry's order reference here, together with its trade
		// time after PayUtil.stripNonDigits as the order date.
		params.put("BODY/ORDNO", orderNo);
		params.put("BODY/ORDDT", orderdt);

		// The task gets this activity, the handler just stored and the URL. The method returns
		// nothing, so any use of the response depends on that handler.
		LoadTask task = new LoadTask(this, this.orderQueryCallback, url);
		// The progress text comes from R.string.acc_net_ing; every request in this class sets the
		// same message.
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/**
	 * appConfig must already be set by initTitle and drawer by onContentChanged, or the first
	 * dereference throws NullPointerException. onCreate calls initTitle just before this method in
	 * every branch.
	 */
	private void initViews() {
		// The initialized flag is set at most once, on the first detail screen that finds it
		// cleared.
		if (!appConfig.isInitialized()) {
			appConfig.markInitialized();
		}
		this.accountNameView = ((TextView) findViewById(R.id.accountname));
		// The balance label is left as the layout defines it when getDrawTotalBalance() is null.
		// Otherwise it shows the value followed by "元".
		if (appConfig.getDrawTotalBalance() != null)
			this.accountNameView.setText(appConfig.getDrawTotalBalance() + "元");
		this.accountNameComponentView = ((TextView) findViewById(R.id.accountnamecompent));
		this.accountNameComponentView
				.setText(appConfig.getAccountDisplayName());
		this.userStateView = ((TextView) findViewById(R.id.userstate));
		this.limitBalanceView = ((TextView) findViewById(R.id.limitbanlance));
		// getRealNameFlag() must be non-null. "01" and "02" get their own labels, and "02" also hides
		// the state icon. Every other code falls to the last label. onPostResume repeats the same
		// mapping.
		if(this.appConfig.getRealNameFlag().equals("01"))
		this.userStateView.setText("状态：实名用户");
		else if(this.appConfig.getRealNameFlag().equals("02")){
			this.userStateView.setText("状态：实名未认证");
			ImageView state=(ImageView)findViewById(R.id.uaerstateImage);
			state.setVisibility(View.GONE);
		}
		else 
		this.userStateView.setText("状态： 非实名用户");
		this.electronicLimitView = ((TextView) findViewById(R.id.elelimit));
		// The handle image is searched inside the drawer view, not from the activity root.
		this.handleImage = ((ImageView) this.drawer
				.findViewById(R.id.handle));
		this.titleLayout = ((RelativeLayout) findViewById(R.id.title_layout));
		this.zoneLayout = ((LinearLayout) findViewById(R.id.zt));
		// -1 and -2 are the LayoutParams constants MATCH_PARENT and WRAP_CONTENT, so the zone
		// spans the full width at its content height. The top margin of 12 is in pixels, and these
		// new params replace whatever the layout gave the zone.
		LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(
				-1, -2);
		linearParams2.setMargins(0, 12, 0, 0);
		this.zoneLayout.setLayoutParams(linearParams2);

		this.bottomLayout = ((LinearLayout) findViewById(R.id.basejsbbottomlayout));
		// The bottom bar starts hidden. The show methods make R.id.bottom_menu visible only for
		// the statuses they handle.
		this.bottomLayout.setVisibility(View.GONE);
		this.bottomTitleLayout = ((RelativeLayout) findViewById(R.id.basejsbtitlelayout));

		// The touch, close and open listeners each get this activity. unlock lets the user drag
		// the drawer open.
		this.drawer.getContent().setOnTouchListener(new DetailTouchListener(this));
		this.drawer.unlock();
		this.drawer.setOnDrawerCloseListener(new DetailDrawerCloseListener(this));
		this.drawer.setOnDrawerOpenListener(new DetailDrawerOpenListener(this));

		RelativeLayout accountUserStateLayout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		RelativeLayout limitBalanceLayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		RelativeLayout electronicLimitLayout = (RelativeLayout) findViewById(R.id.elelimitlayout);
		this.voucherView = ((TextView) findViewById(R.id.voucherTextView));
		this.voucherLayout = ((RelativeLayout) findViewById(R.id.voucherlayout));
		// The click listener is attached before the visibility check, so it is in place even when
		// the row ends up hidden.
		this.voucherLayout.setOnClickListener(new DetailVoucherClickListener(this));
		// getVoucherBalance() must parse as a float. Null or non-numeric text throws here. Only
		// strictly positive amounts show the voucher row; zero and negative values hide it.
		if (Float.parseFloat(appConfig.getVoucherBalance()) > 0.0F) {
			this.voucherView.setText("代金券余额："+appConfig.getVoucherBalance()+" 元");
			this.voucherLayout.setVisibility(View.VISIBLE);
		} else {
			this.voucherLayout.setVisibility(View.GONE);
		}

		// The real-name listener also receives the row it is attached to.
		accountUserStateLayout
				.setOnClickListener(new DetailRealNameClickListener(this, accountUserStateLayout));
		limitBalanceLayout.setOnClickListener(new DetailNetBankRechargeClickListener(this));
		electronicLimitLayout
				.setOnClickListener(new DetailElectronicAcClickListener(this));
	}

	/**
	 * Assigns appConfig from the Application object, so it must run before initViews and before
	 * any request method. Position "6" gets a fixed lottery-purchase title. Any other position
	 * gets the entry's remark plus "详情", so remark "X" gives "X详情" and a null remark gives
	 * "null详情".
	 */
	private void initTitle() {
		this.appConfig = ((ApplicationConfig) getApplication());
		this.titleView = ((TextView) findViewById(R.id.titlename));
		if (position.equals("6")) {
			titleView.setText("彩票购买详情");
		} else {
			titleView.setText(tradeBean.getRemark() + "详情");
		}
	}

	/**
	 * Used for the layout chosen by the default branch of onCreate, and by onPostResume for
	 * positions "7", "8" and "9". The body carries only the entry's order reference.
	 */
	private void requestOrderStatus() {
		this.orderQueryCallback = new RecordDetailHandler(this);
		String url = appConfig.getServerUrl()+"/CCLIMCA4/2201690.dor";
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201690");
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("BODY/ORDNO", tradeBean.getOrderRef());

		LoadTask task = new LoadTask(this, this.orderQueryCallback, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/**
	 * Position "4". The body is the order reference.
	 */
	private void requestRechargeDetail() {
		this.orderQueryCallback = new RecordDetailHandler(this);
		String url = this.appConfig.getServerUrl() +"/CCLIMCA4/2201371.dor";
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201371");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/ORDNO", tradeBean.getOrderRef());
		LoadTask task = new LoadTask(this, this.orderQueryCallback, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/**
	 * Position "5". It builds the same header and body as requestRechargeDetail and differs only
	 * in the transaction path and code.
	 */
	private void requestCzDetail() {
		this.orderQueryCallback = new RecordDetailHandler(this);
		String url = appConfig.getServerUrl()+"/CCLIMCA4/2201860.dor";
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201860");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/ORDNO", tradeBean.getOrderRef());
		LoadTask task = new LoadTask(this, this.orderQueryCallback, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}
	
	/**
	 * Shared by positions "2" and "3". The user's own number goes into both HEAD/MBLNO and
	 * BODY/MBLNO.
	 */
	private void requestSfDetail() {
		this.orderQueryCallback = new RecordDetailHandler(this);
		String url = appConfig.getServerUrl()+"/CCLIMCA4/2201430.dor";
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201430");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		params.put("BODY/ORDNO", tradeBean.getOrderRef());
		LoadTask task = new LoadTask(this, this.orderQueryCallback, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/**
	 * Position "6". OrderInfo's getAmount and getStartDate values are sent as BODY/IOTTERYID and
	 * BODY/TYPE. showLotteryInfo branches on the same getStartDate value ("1" to "4").
	 */
	private void requestCpDetail() {
		this.orderQueryCallback = new RecordDetailHandler(this);
		String url = appConfig.getServerUrl()+"/CCLIMCA4/2202620.dor";

		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2202620");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/ORDERID", tradeBean.getOrderRef());
		params.put("BODY/IOTTERYID", tradeBean.getAmount());
		params.put("BODY/TYPE", tradeBean.getStartDate());

		LoadTask task = new LoadTask(this, this.orderQueryCallback, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}
  

	/**
	 * Position "0". BODY/CREDT is the entry's trade time passed through PayUtil.stripNonDigits.
	 */
	private void requestXfDetail() {
		this.orderQueryCallback = new RecordDetailHandler(this);
		String url = appConfig.getServerUrl()+"/CCLIMCA4/2202350.dor";
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2202350");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		params.put("BODY/ORDNO", tradeBean.getOrderRef());
		params.put("BODY/CREDT",
				PayUtil.stripNonDigits(tradeBean.getTradeTime()));
		LoadTask task = new LoadTask(this, this.orderQueryCallback, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/**
	 * Stores its handler in statusQueryCallback rather than orderQueryCallback. BODY/PAYMBLNO is
	 * the entry's getEndTime(), the value showReceiveInfo shows as the payer on the receipt side.
	 */
	public final void requestSelfPaymentDetail() {
		this.statusQueryCallback = new CancelReceiptHandler(this);
		String url = appConfig.getServerUrl()+"/CCLIMCA4/2201446.dor";
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201446");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		params.put("BODY/ORDNO", tradeBean.getOrderRef());
		params.put("BODY/PAYMBLNO", tradeBean.getEndTime());
		params.put("BODY/MBLNO", appConfig.getMobileNo());

		LoadTask task = new LoadTask(this, this.statusQueryCallback, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	// - 交易记录展示
	public final void showTradeInfo(Hashtable map) {
		final TextView trade_type = (TextView) findViewById(R.id.trade_type);
		final TextView trade_date = (TextView) findViewById(R.id.trade_date);
		final TextView trade_time = (TextView) findViewById(R.id.trade_time);
		final TextView trade_number = (TextView) findViewById(R.id.trade_number);
		final TextView trade_cost = (TextView) findViewById(R.id.trade_cost);
		final TextView trade_real_cost = (TextView) findViewById(R.id.trade_real_cost);
		final TextView trade_sts = (TextView) findViewById(R.id.trade_sts);
		final TextView trade_channel = (TextView) findViewById(R.id.trade_channel);
		final TextView trade_id = (TextView) findViewById(R.id.trade_id);
		String ordno = (String) map.get("BODY/ORDNO");
		String orddt = (String) map.get("BODY/ORDDT");
		String ordtm = (String) map.get("BODY/ORDTM");
		String peusrid = (String) map.get("BODY/PEUSRID");
		String txnamt = (String) map.get("BODY/TXNAMT");
		String payamt = (String) map.get("BODY/PAYAMT");
		String paysts = (String) map.get("BODY/PAYSTSNM");
		String buscnlnm = (String) map.get("BODY/BUSCNLNM");
		trade_type.setText(tradeBean.getRemark());
		trade_date.setText(PayUtil.formatDateString(orddt) + " "
				+ PayUtil.formatTime(ordtm));
		trade_time.setText(PayUtil.formatTime(ordtm));
		trade_number.setText(peusrid);
		trade_cost.setText(txnamt + "元");
		trade_real_cost.setText(payamt + "元");
		trade_sts.setText(paysts);
		trade_channel.setText(buscnlnm);
		trade_id.setText(ordno);
	}

	/**
	 * Receipt-side status request. Its body holds the order reference and the user's own number,
	 * but no payer number.
	 */
	public final void requestReceiveDetail() {
		this.statusQueryCallback = new CancelReceiptHandler(this);
		String url = appConfig.getServerUrl()+"/CCLIMCA4/2201442.dor";
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201442");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/ORDNO", this.tradeBean.getOrderRef());
		params.put("BODY/MBLNO", appConfig.getMobileNo());

		LoadTask task = new LoadTask(this, this.statusQueryCallback, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/**
	 * Several views are found by ids named for another layout's fields: R.id.trade_cost holds the
	 * amount, R.id.trade_sts the status and R.id.trade_comp the merchant name.
	 */
	public final void showCollectionInfo(Hashtable map) {
		final TextView lottery_name = (TextView) findViewById(R.id.trade_type);
		final TextView lottery_date = (TextView) findViewById(R.id.trade_date);
		final TextView lottery_number = (TextView) findViewById(R.id.trade_user_number);
		final TextView cp_time = (TextView) findViewById(R.id.trade_cost);
		final TextView cjd_date = (TextView) findViewById(R.id.trade_sts);
		final TextView cjd_money = (TextView) findViewById(R.id.trade_comp);
		final TextView lytz_info = (TextView) findViewById(R.id.trade_id);
		map.get("BODY/ORDNO");
		String orddt = (String) map.get("BODY/ORDDT");
		String ordtm = (String) map.get("BODY/ORDTM");
		String txnamt = (String) map.get("BODY/TXNAMT");
		String txnsts = (String) map.get("BODY/TXNSTSNM");
		String tmername = (String) map.get("BODY/TMERNM");
		String tcusid = (String) map.get("BODY/TCUSID");
		lottery_name.setText(this.tradeBean.getRemark());
		lottery_date.setText(PayUtil.formatDateString(orddt) + " "
				+ PayUtil.formatTime(ordtm));
		lottery_number.setText(tcusid);
		cp_time.setText(txnamt + "元");
		// Only the status text "等待付款" switches to R.color.trade_action; every other status keeps
		// the layout's colour. A missing BODY/TXNSTSNM throws NullPointerException here.
		if (txnsts.equals("等待付款")) {
			cjd_date.setTextColor(getResources().getColor(R.color.trade_action));
		}
		cjd_date.setText(txnsts);
		cjd_money.setText(tmername);
		lytz_info.setText(this.tradeBean.getOrderRef());
	}

	/**
	 * Uses lotteryQueryCallback. The body holds the order reference and the user's own number.
	 */
	public final void requestLotteryDetail() {
		this.lotteryQueryCallback = new CancelPaymentHandler(this);
		String url = appConfig.getServerUrl()+"/CCLIMCA4/2201440.dor";
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201440");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params.put("BODY/ORDNO", tradeBean.getOrderRef());
		params.put("BODY/MBLNO", appConfig.getMobileNo());

		LoadTask task = new LoadTask(this, this.lotteryQueryCallback,
				url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/**
	 * Branches on tradeBean.getStartDate(). "1", "2" and "3" reveal the progress and amount rows
	 * and both bottom images, then replace the prize text with getTransactionType(). "4" only
	 * picks the matching issue's numbers, and any other value leaves the views set before the
	 * branches.
	 */
	public final void showLotteryInfo(Hashtable map) {
		final TextView trade_type = (TextView) findViewById(R.id.trade_type);
		final TextView cp_name = (TextView) findViewById(R.id.cp_name);
		final TextView cp_issue = (TextView) findViewById(R.id.cp_issue);
		final TextView cp_time = (TextView) findViewById(R.id.cp_time);
		final TextView buy_money = (TextView) findViewById(R.id.buy_money);
		final TextView win_number = (TextView) findViewById(R.id.win_number);
		final TextView win_status = (TextView) findViewById(R.id.win_status);
		final TextView tz_info = (TextView) findViewById(R.id.tz_info);
		final TextView fa_money = (TextView) findViewById(R.id.fa_money);
		final TextView orderid = (TextView) findViewById(R.id.orderid);

		map.get("BODY/ORDERTYPE");
		String CREATTIME = (String) map.get("BODY/CREATTIME");
		map.get("BODY/CPSTATUS");
		String ORDERID = (String) map.get("BODY/ORDERID");
		map.get("BODY/PIRZENUMBER");
		String PRIZEINFO = (String) map.get("BODY/PRIZEINFO");
		map.get("BODY/COUNT");
		map.get("BODY/TIMESBY");
		String number = (String) map.get("BODY/NUMBER");

		// The remark is split at each "(". For remark "ABC(2元)" this gives ["ABC", "2元)"], so
		// cp_name shows "ABC" and buy_money shows "2元" after the last character is dropped. A
		// remark with no "(" leaves a one-element array, and date[1] then throws
		// ArrayIndexOutOfBoundsException.
		String[] date = tradeBean.getRemark().split("\\("); 
		trade_type.setText("彩票购买");
		if(tradeBean.getRemark()!=null){
			cp_name.setText(date[0]); // 彩票名称
		}
		if (tradeBean.getPayeeName() != null)
			cp_issue.setText(tradeBean.getPayeeName()); // 购买期数
		// CREATTIME goes through PayUtil.formatTimestamp, unlike the other show methods, which
		// join a date and a time.
		cp_time.setText(PayUtil.formatTimestamp(CREATTIME)); // 购买时间
		orderid.setText(ORDERID); // 订单号
		buy_money.setText(date[1].substring(0, date[1].length() - 1)); // 购买金额
		win_number.setText(number); // 投注号码
		win_status.setText(PRIZEINFO);
		if (tradeBean.getStartDate().equals("1")) {
			((LinearLayout) findViewById(R.id.info_layout)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.money_layout)).setVisibility(View.VISIBLE);
			((ImageView)findViewById(R.id.bottom_imageview1)).setVisibility(View.VISIBLE);
			((ImageView)findViewById(R.id.bottom_imageview2)).setVisibility(View.VISIBLE);
			map.get("BODY/BUYMONEY");
			map.get("BODY/WINSTOP");
			String HASBUYISSNUM = (String) map.get("BODY/HASBUYISSNUM");
			String TOTALISSNUM = (String) map.get("BODY/TOTALISSNUM");
			String BUYMONEYS = (String) map.get("BODY/BUYMONEY");
			String TOTALMONEY = (String) map.get("BODY/TOTALMONEY");
			String[] key = { "BODY/REC/ISSUEINFO_NUM", "BODY/REC/ISSUENUM" };
			// The two REC keys are read back as String[] casts, so ensureStringArrays must leave a
			// String[] under each key or the cast throws ClassCastException.
			Hashtable map2 = com.talrolor.pay.util.PayUtil.ensureStringArrays(map, key);
			String[] ISSUE = (String[]) map2.get("BODY/REC/ISSUEINFO_NUM");
			String[] ISSUENUM = (String[]) map2.get("BODY/REC/ISSUENUM");
			// Each index whose ISSUENUM equals the payee name after stripNonDigits writes ISSUE at
			// the same index. A later match overwrites an earlier one, and no match keeps the
			// BODY/NUMBER text. ISSUE must be at least as long as ISSUENUM.
			for (int i = 0; i < ISSUENUM.length; i++) {
				if (ISSUENUM[i].equals(PayUtil.stripNonDigits(tradeBean
						.getPayeeName())))
					win_number.setText(ISSUE[i]);
			}
			// Null counts or amounts are concatenated as the text "null" here. The "3" branch
			// checks for null before writing these same rows.
			tz_info.setText("完成" + HASBUYISSNUM + "期/共" + TOTALISSNUM + "期");
			fa_money.setText("已付" + BUYMONEYS + "元/" + "共" + TOTALMONEY + "元");
			win_status.setText(tradeBean.getTransactionType());
		} else if (tradeBean.getStartDate().equals("2")) {
			((LinearLayout) findViewById(R.id.info_layout)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.money_layout)).setVisibility(View.VISIBLE);
			((ImageView)findViewById(R.id.bottom_imageview1)).setVisibility(View.VISIBLE);
			((ImageView)findViewById(R.id.bottom_imageview2)).setVisibility(View.VISIBLE);
			String[] key = { "BODY/REC/ISSUEINFO_NUM", "BODY/REC/ISSUENUM" };
			Hashtable map2 = com.talrolor.pay.util.PayUtil.ensureStringArrays(map, key);
			String[] ISSUE = (String[]) map2.get("BODY/REC/ISSUEINFO_NUM");
			String[] ISSUENUM = (String[]) map2.get("BODY/REC/ISSUENUM");
			for (int i = 0; i < ISSUENUM.length; i++) {
				if (ISSUENUM[i].equals(PayUtil.stripNonDigits(tradeBean
						.getPayeeName())))
					win_number.setText(ISSUE[i]);
			}
			map2.get("BODY/STOPTYPE");
			// This branch reads the amounts and counts from map2, the map returned by
			// ensureStringArrays, while branch "1" reads them from the original map.
			String BUYMONEYS = (String) map2.get("BODY/BUYMONEY");
			String TOTALMONEY = (String) map2.get("BODY/TOTALMONEY");
			String HASBUYISSNUM = (String) map2.get("BODY/HASBUYISSNUM");
			String TOTALISSNUM = (String) map2.get("BODY/TOTALISSNUM");
			win_status.setText(tradeBean.getTransactionType());
			tz_info.setText("完成" + HASBUYISSNUM + "期/共" + TOTALISSNUM + "期");
			fa_money.setText("已付" + BUYMONEYS + "元/" + "共" + TOTALMONEY + "元");
		} else if (tradeBean.getStartDate().equals("3")) {
			((LinearLayout) findViewById(R.id.info_layout)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.money_layout)).setVisibility(View.VISIBLE);
			((ImageView)findViewById(R.id.bottom_imageview1)).setVisibility(View.VISIBLE);
			((ImageView)findViewById(R.id.bottom_imageview2)).setVisibility(View.VISIBLE);
			String[] key = { "BODY/REC/ISSUEINFO_NUM", "BODY/REC/ISSUENUM" };
			Hashtable map2 = com.talrolor.pay.util.PayUtil.ensureStringArrays(map, key);
			String[] ISSUE = (String[]) map2.get("BODY/REC/ISSUEINFO_NUM");
			String[] ISSUENUM = (String[]) map2.get("BODY/REC/ISSUENUM");
			for (int i = 0; i < ISSUENUM.length; i++) {
				if (ISSUENUM[i].equals(PayUtil.stripNonDigits(tradeBean
						.getPayeeName())))
					win_number.setText(ISSUE[i]);
			}
			map2.get("BODY/WINSTOP");
			String BUYMONEY = (String) map2.get("BODY/BUYMONEY");
			String TOTALMONEY = (String) map2.get("BODY/TOTALMONEY");
			String HASBUYISSNUM = (String) map2.get("BODY/HASBUYISSNUM");
			String TOTALISSNUM = (String) map2.get("BODY/TOTALISSNUM");
			// Each progress line is written only when both of its parts are present. Otherwise the
			// row keeps its layout text.
			if (HASBUYISSNUM != null && TOTALISSNUM != null)
				tz_info.setText("完成" + HASBUYISSNUM + "期/共" + TOTALISSNUM + "期");
			if (BUYMONEY != null && TOTALMONEY != null)
				fa_money.setText("已付" + BUYMONEY + "元/" + "共" + TOTALMONEY + "元");
			win_status.setText(tradeBean.getTransactionType());
		} else if (tradeBean.getStartDate().equals("4")) {
			String[] key = { "BODY/REC/ISSUEINFO_NUM", "BODY/REC/ISSUENUM" };
			Hashtable map2 = com.talrolor.pay.util.PayUtil.ensureStringArrays(map, key);
			String[] ISSUE = (String[]) map2.get("BODY/REC/ISSUEINFO_NUM");
			String[] ISSUENUM = (String[]) map2.get("BODY/REC/ISSUENUM");
			for (int i = 0; i < ISSUENUM.length; i++) {
				if (ISSUENUM[i].equals(PayUtil.stripNonDigits(tradeBean
						.getPayeeName())))
					win_number.setText(ISSUE[i]);
			}
		}
	}

	/**
	 * Payment-side request with BODY/PAYMBLNO taken from the entry's getEndTime(). It shares
	 * lotteryQueryCallback with requestLotteryDetail.
	 */
	public final void requestPaymentDetail() {
		this.lotteryQueryCallback = new CancelPaymentHandler(this);
		String url = this.appConfig.getServerUrl()+"/CCLIMCA4/2201444.dor";
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2201444");
		params.put("HEAD/MBLNO", this.appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", this.appConfig.getSessionId());
		params.put("BODY/ORDNO", this.tradeBean.getOrderRef());
		params.put("BODY/MBLNO", this.appConfig.getMobileNo());
		params.put("BODY/PAYMBLNO", this.tradeBean.getEndTime());

		LoadTask task = new LoadTask(this, this.lotteryQueryCallback, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(params);
	}

	/**
	 * Date and time are concatenated before one formatDateString call, unlike showTradeInfo, which
	 * formats them separately. The channel text comes from PayUtil.getChannelTypeName applied to
	 * the BODY/BUSCNL code.
	 */
	public final void showRechargeInfo(Hashtable map) {
		final TextView trade_type = (TextView) findViewById(R.id.trade_type);
		final TextView trade_date = (TextView) findViewById(R.id.trade_date);
		final TextView trade_cost = (TextView) findViewById(R.id.trade_cost);
		final TextView trade_sts = (TextView) findViewById(R.id.trade_sts);
		final TextView trade_channel = (TextView) findViewById(R.id.trade_channel);
		final TextView bank_name = (TextView) findViewById(R.id.bank_name);
		final TextView recharge_type = (TextView) findViewById(R.id.recharge_type);
		final TextView recharge_user = (TextView) findViewById(R.id.recharge_user);
		final TextView trade_id = (TextView) findViewById(R.id.trade_id);

		trade_type.setText("账户充值");
		String orddt = (String) map.get("BODY/ORDDT");
		trade_date.setText(PayUtil.formatDateString(orddt + map.get("BODY/ORDTM")));
		trade_cost.setText((String) map.get("BODY/TXNAMT")
				+ "元");
		trade_sts.setText((String) map.get("BODY/ORDSTSNM"));
		trade_channel.setText(PayUtil.getChannelTypeName((String) map
				.get("BODY/BUSCNL")));
		bank_name.setText((String) map.get("BODY/BNKNM"));
		recharge_type.setText((String) map.get("BODY/PPDTYPNM"));
		recharge_user.setText((String) map.get("BODY/MBLNO"));
		trade_id.setText((String) map.get("BODY/ORDNO"));
	}
	
	/**
	 * Uses the qq_ views of the layout that onCreate installs for position "10". The action text
	 * is fixed to "买入", and the state text comes from PayUtil.getOrderStatusMessage applied to
	 * BODY/ORDERRESULT.
	 */
	public final void showQqInfo(Hashtable map) {
		final TextView qq_trade_type = (TextView) findViewById(R.id.qq_trade_type);
		final TextView qq_trade_account = (TextView) findViewById(R.id.qq_trade_account);
		final TextView qq_trade_cost = (TextView) findViewById(R.id.qq_trade_cost);
		final TextView qq_trade_money = (TextView) findViewById(R.id.qq_trade_money);
		final TextView qq_trade_action = (TextView) findViewById(R.id.qq_trade_action);
		final TextView qq_trade_state = (TextView) findViewById(R.id.qq_trade_state);
		final TextView qq_trade_date = (TextView) findViewById(R.id.qq_trade_date);
		final TextView qq_trade_id = (TextView) findViewById(R.id.qq_trade_id);

		qq_trade_type.setText((String) map.get("BODY/PRONAME"));
		qq_trade_account.setText((String) map.get("BODY/USERACCOUNT"));
		
		// 金额以分为单位，转换为元
		DecimalFormat df = new DecimalFormat("##0.00"); 
		// Amounts arrive in fen and are divided by 100 as BigDecimal. For example, "1050" gives
		// "10.50" and "5" gives "0.05". A missing or non-numeric value throws
		// NumberFormatException.
		String cost = df.format(new BigDecimal(((String)map.get("BODY/FACEVALUE")).trim()).movePointLeft(2));
		String money = df.format(new BigDecimal(((String)map.get("BODY/TOTALAMOUNT")).trim()).movePointLeft(2));
		
		qq_trade_cost.setText(cost + "元");
		qq_trade_money.setText(money + "元");
		qq_trade_action.setText("买入");
		qq_trade_state.setText(PayUtil.getOrderStatusMessage((String) map
				.get("BODY/ORDERRESULT")));
		
		String date=(String)map.get("BODY/ORDERDATE");
		// The date and time strings are joined before formatting, as in showRechargeInfo.
		qq_trade_date.setText(PayUtil.formatDateString(date+map.get("BODY/ORDERTIME")));
		qq_trade_id.setText((String) map.get("BODY/ORDERID"));
	}
	//提现详情展示
	public final void showWithdrawInfo(Hashtable map){
		// Reuses the recharge layout's views under new labels, set by cz1 to cz6 below. The
		// relabelled rows must keep this mapping: bank_name shows the card's last digits,
		// recharge_type the bank name and recharge_user the fee with "元".
		final TextView trade_type = (TextView) findViewById(R.id.trade_type);
		final TextView trade_date = (TextView) findViewById(R.id.trade_date);
		final TextView trade_cost = (TextView) findViewById(R.id.trade_cost);
		final TextView trade_sts = (TextView) findViewById(R.id.trade_sts);
		final TextView trade_channel = (TextView) findViewById(R.id.trade_channel);
		final TextView bank_name = (TextView) findViewById(R.id.bank_name);
		final TextView recharge_type = (TextView) findViewById(R.id.recharge_type);
		final TextView recharge_user = (TextView) findViewById(R.id.recharge_user);
		final TextView trade_id = (TextView) findViewById(R.id.trade_id);
		//更改文字
		final TextView cz1=(TextView)findViewById(R.id.cz1);
		cz1.setText("提现金额：");
		final TextView cz2=(TextView)findViewById(R.id.cz2);
		cz2.setText("手续费用：");
		final TextView cz3=(TextView)findViewById(R.id.cz3);
		cz3.setText("提现日期：");
		final TextView cz4=(TextView)findViewById(R.id.cz4);
		cz4.setText("提现银行：");
		final TextView cz5=(TextView)findViewById(R.id.cz5);
		cz5.setText("银行卡号(后四位)：");
		final TextView cz6=(TextView)findViewById(R.id.cz6);
		cz6.setText("持卡人：");

		trade_type.setText("账户提现");
		String orddt = (String) map.get("BODY/ORDDT");
		trade_date.setText(PayUtil.formatDateString(orddt + map.get("BODY/ORDTM")));
		trade_cost.setText((String) map.get("BODY/TXNAMT")
				+ "元");
		trade_sts.setText((String) map.get("BODY/ORDSTSNM"));
		trade_channel.setText((String) map.get("BODY/ACTCNM"));
		bank_name.setText((String) map.get("BODY/CRDNOLAST"));
		recharge_type.setText((String) map.get("BODY/BNKNM"));
		recharge_user.setText((String) map.get("BODY/FEEAMT")+"元");
		trade_id.setText((String) map.get("BODY/ORDNO"));
	}
	// 收款请求返回
	public final void showReceiveInfo(Hashtable map) {
		// Handles both sides of a transfer. Position "3" is the receipt side and "2" the payment
		// side. Each side maps the order status to date labels, then shared code fills amount,
		// status and id and shows bottom buttons for status and side. A missing BODY/ORDSTS throws
		// NullPointerException at the first equals.
		final TextView trade_type = (TextView) findViewById(R.id.trade_type);
		final TextView trade_date = (TextView) findViewById(R.id.date1);
		final TextView expired_date = (TextView) findViewById(R.id.date2);
		final TextView trade_cost = (TextView) findViewById(R.id.trade_cost);
		final TextView trade_sts = (TextView) findViewById(R.id.trade_sts);
		final TextView trade_channel = (TextView) findViewById(R.id.trade_channel);
		final TextView pay_number = (TextView) findViewById(R.id.pay_number);
		final TextView receive_number = (TextView) findViewById(R.id.receive_number);
		final TextView trade_id = (TextView) findViewById(R.id.trade_id);

		final TextView sf_cost = (TextView) findViewById(R.id.sf_cost);
		final TextView pay_reason = (TextView) findViewById(R.id.pay_reason);

		String sf_sts = (String) map.get("BODY/ORDSTS");
		trade_type.setText("收付款");
		String expiredTime = (String) map.get("BODY/ORDEXPDT");
		String expiredTimes = (String) map.get("BODY/ORDEXPTM");
		map.get("BODY/PSWCNT");
		String jy_number = (String) map.get("BODY/TRCTYP");
		String remark_text = (String) map.get("BODY/RMK");
		String payChannel = (String) map.get("BODY/PAYCNL");
		String receiveChannel = (String) map.get("BODY/RCVCNL");

		if (this.position.equals("3")) {
			// 如果是收款
			((TextView) findViewById(R.id.trade_cost_action)).setText("卖出");
			((TextView) findViewById(R.id.trade4)).setText("收款理由：");
			// The eight codes E1, F1, R8, C7, C8, R7, W5 and W6 relabel the two date rows as start
			// and expiry dates. S1 instead fills them with the transfer time and the received date
			// and time. Any other code leaves both date views as the layout has them.
			if (sf_sts.equals("E1") || sf_sts.equals("F1")
					|| sf_sts.equals("R8") || sf_sts.equals("C7")
					|| sf_sts.equals("C8") || sf_sts.equals("R7")
					|| sf_sts.equals("W5") || sf_sts.equals("W6")) {
				((TextView) findViewById(R.id.sf_date1)).setText("发起日期：");
				((TextView) findViewById(R.id.sf_date2)).setText("失效日期：");
				// For these statuses the start line pairs the entry's trade time with the
				// formatted ORDEXPTM, and the expiry line pairs the formatted ORDEXPDT with that
				// same time.
				trade_date.setText(this.tradeBean.getTradeTime() + " "
						+ PayUtil.formatTime((String)map.get("BODY/ORDEXPTM")));
				expired_date.setText(PayUtil.formatDateString(expiredTime)
						+ " "
						+ PayUtil.formatTime((String)map.get("BODY/ORDEXPTM")));
			} else if (sf_sts.equals("S1")) {
				trade_date.setText(this.tradeBean.getTradeTime() + " "
						+ PayUtil.formatTime((String)map.get("BODY/TRNTM")));
				expired_date.setText(PayUtil.formatDateString((String) map.get("BODY/RCVDT")
						+ map.get("BODY/RCVTM")));
			}
			// On the receipt side, this user's getMobileNo() value is shown as the receiver and
			// the entry's getEndTime() as the payer. The payment side swaps these roles.
			receive_number.setText(appConfig.getMobileNo());
			pay_number.setText(this.tradeBean.getEndTime());
			// The receive channel wins when non-empty, and the pay channel is used only when the
			// receive channel is empty. When both are empty the view keeps its layout text. A null
			// channel throws NullPointerException.
			if (receiveChannel.equals("")) {
				if (!payChannel.equals("")) {
					trade_channel.setText(PayUtil
							.getChannelTypeName(payChannel));
				}
			} else {
				trade_channel.setText(PayUtil.getChannelTypeName(receiveChannel));
			}
			pay_reason.setText(remark_text);

		} else if (this.position.equals("2")) {
			// 如果是付款
			((TextView) findViewById(R.id.trade_cost_action)).setText("买入");
			pay_number.setText(appConfig.getMobileNo());
			pay_reason.setText(remark_text);
			sf_cost.setText("收款金额：");
			// On the payment side, this user's number is the payer and the entry's counterpart
			// name is the receiver.
			receive_number.setText(this.tradeBean.getCounterpartName());
			if (sf_sts.equals("C7") || sf_sts.equals("E1")
					|| sf_sts.equals("C8") || sf_sts.equals("F1")
					|| sf_sts.equals("R8") || sf_sts.equals("R7")
					|| sf_sts.equals("W6") || sf_sts.equals("W5")) {
				((TextView) findViewById(R.id.sf_date1)).setText("发起日期：");
				((TextView) findViewById(R.id.sf_date2)).setText("失效日期：");
				trade_date.setText(this.tradeBean.getTradeTime() + " "
						+ PayUtil.formatTime((String)map.get("BODY/ORDEXPTM")));
				// When the expiry date is null or empty, the expiry row falls back to the entry's
				// trade time plus the formatted BODY/TRNTM.
				if(!(expiredTime==null) && !expiredTime.equals("")){
					expired_date.setText(PayUtil.formatDateString(expiredTime)+ " "
							+ PayUtil.formatTime((String)map.get("BODY/ORDEXPTM")));
				}
				else{
					expired_date.setText(this.tradeBean.getTradeTime() + " "
							+ PayUtil.formatTime((String)map.get("BODY/TRNTM")));
				}
			} else if (sf_sts.equals("S1")) {
				trade_date.setText(this.tradeBean.getTradeTime() + " "
						+ PayUtil.formatTime((String)map.get("BODY/TRNTM")));
				expired_date.setText(PayUtil.formatDateString((String) map.get("BODY/RCVDT")
						+ map.get("BODY/RCVTM")));
			}
		}
		if (receiveChannel.equals("")) {
			if (!payChannel.equals("")) {
				trade_channel.setText(PayUtil.getChannelTypeName(payChannel));
			}
		} else {
			trade_channel.setText(PayUtil.getChannelTypeName(receiveChannel));
		}
		// These rows are filled for any position, including codes other than "2" and "3".
		trade_cost.setText((String) map.get("BODY/TXNAMT") + "元");
		trade_sts.setText((String) map.get("BODY/ORDSTSNM"));
		trade_id.setText((String) map.get("BODY/ORDNO"));
		// 买卖tab上的按钮及按钮监听事件
		if ((this.position.equals("3"))
				&& (sf_sts.equals("W5"))) {
			((RelativeLayout) findViewById(R.id.bottom_menu))
					.setVisibility(View.VISIBLE);
			final Button revoke = (Button) findViewById(R.id.btn2);
			Button pay = (Button) findViewById(R.id.btn1);
			pay.setText("确认收款");
			revoke.setText("拒绝收款");

			// The confirm listener receives the expiry time and date, the remark and the
			// BODY/TRCTYP value read above.
			pay.setOnClickListener(new PayOrderClickListener(this, expiredTimes,
					expiredTime, remark_text, jy_number));
			revoke.setOnClickListener(new RejectReceiptClickListener(this));
		}

		if ((this.position.equals("2")) && (sf_sts.equals("W6"))) {
			((RelativeLayout) findViewById(R.id.bottom_menu))
					.setVisibility(View.VISIBLE);
			Button pay = (Button) findViewById(R.id.btn1);
			Button revoke = (Button) findViewById(R.id.btn2);
			pay.setText("确定付款");
			revoke.setText("拒绝付款");

			pay.setOnClickListener(new PayClickListener(this));
			revoke.setOnClickListener(new RejectPaymentClickListener(this));
		}

		if ((sf_sts.equals("W6")) && (this.position.equals("3"))) {

			((RelativeLayout) findViewById(R.id.bottom_menu))
					.setVisibility(View.VISIBLE);
			Button btn2 = (Button) findViewById(R.id.btn2);
			// With btn2 hidden, btn1 gets new MATCH_PARENT by WRAP_CONTENT params with margins of
			// 10, 8, 10 and 0 pixels, so the single button spans the bar.
			btn2.setVisibility(View.GONE);
			Button pay = (Button) findViewById(R.id.btn1);
			RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
					-1, -2);
			linearParams.setMargins(10, 8, 10, 0);
			pay.setLayoutParams(linearParams);
			pay.setText("撤销收款");

			pay.setOnClickListener(new RevokeReceiptClickListener(this));
		}

		if ((sf_sts.equals("W5")) && (this.position.equals("2"))) {

			((RelativeLayout) findViewById(R.id.bottom_menu))
					.setVisibility(View.VISIBLE);
			Button btn2 = (Button) findViewById(R.id.btn2);
			btn2.setVisibility(View.GONE);
			Button pay = (Button) findViewById(R.id.btn1);
			RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
					-1, -2);
			linearParams.setMargins(10, 8, 10, 0);
			pay.setLayoutParams(linearParams);
			pay.setText("撤销付款");

			pay.setOnClickListener(new RevokePaymentClickListener(this));
		}
	}

	// 消费详情展示
	public final void showConsumeInfo(Hashtable map) {
		final TextView trade_type = (TextView) findViewById(R.id.trade_type);
		final TextView trade_date = (TextView) findViewById(R.id.trade_date);
		final TextView trade_cost = (TextView) findViewById(R.id.trade_cost);
		final TextView trade_sts = (TextView) findViewById(R.id.trade_sts);
		final TextView trade_comp = (TextView) findViewById(R.id.trade_comp);
		final TextView user_number = (TextView) findViewById(R.id.user_number);
		final TextView trade_ty = (TextView) findViewById(R.id.trade_ty);
		findViewById(R.id.trade_channel);
		findViewById(R.id.bank_name);
		findViewById(R.id.recharge_type);
		findViewById(R.id.recharge_user);
		final TextView trade_id = (TextView) findViewById(R.id.trade_id);
		findViewById(R.id.user_name_trade);
		trade_type.setText(this.tradeBean.getRemark());
		trade_cost.setText((String) map.get("BODY/TXNAMT") + "元");
		trade_id.setText((String) map.get("BODY/MERORDNO"));
		user_number.setText((String) map.get("BODY/MBLNO"));
		trade_comp.setText((String) map.get("BODY/PRDCNM"));
		System.out.println("@@@@@@@@@@@@@@@@" + map.get("BODY/CREDT"));
		trade_date.setText(PayUtil.formatDateString((String) map.get("BODY/CREDT")
				+ map.get("BODY/CRETM")));
		String ordsts = (String) map.get("BODY/ORDSTS");
		String ordstsnm = (String) map.get("BODY/ORDSTSNM");
		map.get("BODY/PRDCNM");
		map.get("BODY/PAYTYP");
		String payType = PayUtil.getChannelName();
		// Only "等待付款" is recoloured. A missing BODY/ORDSTSNM throws NullPointerException here.
		if (ordstsnm.equals("等待付款")) {
			trade_sts.setTextColor(getResources().getColor(R.color.trade_action));
		}
		trade_sts.setText(ordstsnm);
		trade_ty.setText(payType);
		String actionFlag = "";
		// A null getOrderNo() counts as the empty string, so the buttons stay hidden.
		if (this.tradeBean.getOrderNo() != null) {
			actionFlag = this.tradeBean.getOrderNo();
		}
		System.out.println("ORDSTS ---->>>" + ordsts + "-------<" + actionFlag);
		// 订单处于可操作状态且允许操作时显示底部按钮
		if ((ordsts.equals("BB") || ordsts.equals("BC") || ordsts.equals("A0")
				|| ordsts.equals("A1") || ordsts.equals("A2") || ordsts.equals("A3")
				|| ordsts.equals("A4") || ordsts.equals("A9") || ordsts.equals("AB")
				|| ordsts.equals("AC") || ordsts.equals("B0") || ordsts.equals("B1")
				|| ordsts.equals("B2") || ordsts.equals("B3") || ordsts.equals("B4"))
				&& actionFlag.equals("TRUE")) {
			((LinearLayout) findViewById(R.id.bottom_menu))
					.setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.btn1))
					.setOnClickListener(new RemoteOrderClickListener(this, ordsts));
		}
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		this.drawer = ((MultiDirectionSlidingDrawer) findViewById(R.id.drawer));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// 1 is Window.FEATURE_NO_TITLE. It has to be requested before any setContentView call
		// below, as Android refuses window features once content is added.
		requestWindowFeature(1);
		this.activity = this;
		ApplicationConfig.pendingList.add(this);

		// A missing extra leaves tradeBean null, and the first getter call in a request method or
		// initTitle then throws.
		this.tradeBean = ((OrderInfo) getIntent().getSerializableExtra("tradeBean"));
		this.position = getIntent().getStringExtra("spi_position");
		if (this.position.equals("1")) {
			setContentView(R.layout.syf_record_calls_detail_main);
			initTitle();
			initViews();
			requestOrderDetail(this.tradeBean.getOrderRef(),
					PayUtil.stripNonDigits(this.tradeBean.getTradeTime()));

		} else if (this.position.equals("0")) {
			setContentView(R.layout.syf_xf_record_detail_main);
			initTitle();
			initViews();
			requestXfDetail();

		} else if (this.position.equals("2")) {
			setContentView(R.layout.syf_record_sf_detail_main);
			initTitle();
			initViews();
			requestSfDetail();

		} else if (this.position.equals("3")) {
			setContentView(R.layout.syf_record_sf_detail_main);
			initTitle();
			initViews();
			requestSfDetail();

		} else if (this.position.equals("4")) {
			setContentView(R.layout.syf_record_cz_detail_main);
			initTitle();
			initViews();
			requestRechargeDetail();

		} else if (this.position.equals("5")) {
			setContentView(R.layout.syf_record_cz_detail_main);
			initTitle();
			initViews();
			requestCzDetail();

		} else if (this.position.equals("6")) {
			setContentView(R.layout.syf_record_cp_detail_main);
			initTitle();
			initViews();
			requestCpDetail();

		} else {
			if (this.position.equals("10")) {
				setContentView(R.layout.syf_qq_record_detail_main);
				initTitle();
				initViews();
				// This request has no method of its own, and onPostResume has no "10" branch, so a
				// refresh does not resend it.
				this.orderQueryCallback = new RecordDetailHandler(this);
				String url = appConfig.getServerUrl()+ "/CCLIMCA4/2202026.dor";

				Hashtable params = setHeadTable(new Hashtable());
				params.put("HEAD/TXNCD", "2202026");
				params.put("HEAD/MBLNO",
						appConfig.getMobileNo());
				params.put("HEAD/SESSIONID",
						appConfig.getSessionId());
				params.put("BODY/MBLNO",
						appConfig.getMobileNo());
				params.put("BODY/ORDERID",
						tradeBean.getOrderRef());
				LoadTask task = new LoadTask(this, this.orderQueryCallback,
						url);
				task.setMessage(getString(R.string.acc_net_ing));
				task.execute(params);
			}

			else {
				setContentView(R.layout.syf_record_jf_detail_main);
				initTitle();
				initViews();
				requestOrderStatus();
			}

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			if (this.drawer.isOpened()) {
				this.drawer.animateClose();
			} else {
				this.activity.finish();
			}
			b = true;
		}
		return b;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			loginOff(this);
			finish();
			if (AdvanedSearchRetActivity.instance != null) {
				AdvanedSearchRetActivity.instance.finish();
			}
			if (RecordAdvancedSearchActivity.instance != null) {
				RecordAdvancedSearchActivity.instance.finish();
			}
			break;
		case 1:
			menuExit(this);
		}
		return true;
	}

	@Override
	protected void onPostResume() {
		// appConfig, userStateView and the other drawer views must already be set by onCreate,
		// because this method dereferences them directly.
		super.onPostResume();

		// The drawer is closed whenever isSmsVerified() is true, on every resume, not only once.
		if (appConfig.isSmsVerified()) {
			drawer.close();
		}
		if (needRefresh) {
			// The flag is cleared before the request is sent, so a single set of needRefresh
			// yields exactly one resend. Positions "7", "8" and "9" all use requestOrderStatus,
			// and "10" or any other code sends nothing.
			needRefresh = false;
			if (position.equals("1")) {
				requestOrderDetail(this.tradeBean.getOrderRef(),
						PayUtil.stripNonDigits(this.tradeBean.getTradeTime()));
			} else if (position.equals("0")) {
				requestXfDetail();
			} else if (position.equals("2")) {
				requestSfDetail();
			} else if (position.equals("3")) {
				requestSfDetail();
			} else if (position.equals("4")) {
				requestRechargeDetail();
			} else if (position.equals("5")) {
				requestCzDetail();
			} else if (position.equals("6")) {
				requestCpDetail();
			}
			else if (position.equals("7")) {
				requestOrderStatus();
			} else if (position.equals("8")) {
				requestOrderStatus();
			} else if (position.equals("9")) {
				requestOrderStatus();
			}
		}
		// appConfig is read again from the Application, so the labels below reflect its current
		// values.
		this.appConfig = ((ApplicationConfig) getApplication());
		this.accountNameComponentView
				.setText(appConfig.getAccountDisplayName());
		if(this.appConfig.getRealNameFlag().equals("01"))
			this.userStateView.setText("状态：实名用户");
			else if(this.appConfig.getRealNameFlag().equals("02")){
				this.userStateView.setText("状态：实名未认证");
				ImageView state=(ImageView)findViewById(R.id.uaerstateImage);
				state.setVisibility(View.GONE);
			}
			else 
			this.userStateView.setText("状态： 非实名用户");
		// The e-voucher and available-balance rows update only when their values are non-null. The
		// available balance also updates the account name label, with the same "元" suffix that
		// initViews uses.
		if (appConfig.getRedPacket() != null)
			this.electronicLimitView.setText("电子券余额："
					+ appConfig.getRedPacket()
					+ " 元");
		if (appConfig.getDrawTotalBalance() != null)
			this.limitBalanceView.setText("可用余额："
					+ appConfig.getDrawTotalBalance()
					+ " 元");
		if (appConfig.getDrawTotalBalance() != null)
			this.accountNameView.setText(appConfig.getDrawTotalBalance() + "元");
	

	}
}
