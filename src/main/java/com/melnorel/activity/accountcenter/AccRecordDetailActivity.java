/*
 * Shows the detail of one account record, chosen by the trade_type intent extra. onCreate picks a
 * layout and calls initHeader, which reads the application config and the OrderInfo passed as
 * tradeBean. One query method then builds a Hashtable of HEAD/ and BODY/ keys and hands it, with a
 * handler object, to a LoadTask. The show* methods take a table keyed the same way and copy its
 * fields into the layout's TextViews; showPayReceiveView also reveals bottom buttons whose
 * listeners depend on spi_position and the order status. Static helpers let other classes flag a
 * refresh, which onPostResume turns into a repeat of the same query, and the scroll callbacks
 * start a loader thread when the list reaches its end.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.tradingrecord.OrderInfo;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.ui.ReportListAdapter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 账户记录详情
 */
public class AccRecordDetailActivity extends BaseActivity implements
		AbsListView.OnScrollListener {

	/**
	 * Static reference to the most recently created instance, assigned in onCreate; it stays set
	 * until another instance replaces it.
	 */
	public static AccRecordDetailActivity currentInstance;

	/**
	 * Index of the last visible list row as computed by onScroll; onScrollStateChanged compares it
	 * with the adapter count to detect the end of the list.
	 */
	private int lastVisibleIndex;
	/**
	 * Handler for the receive and pay order queries; replaced on every call to queryReceiveOrder
	 * or queryPayOrder.
	 */
	private RejectRecordHandler detailTask;
	/**
	 * Footer row whose visibility doubles as an in-progress flag: onScrollStateChanged returns
	 * early while it is visible, so a second load is not started from another scroll stop.
	 */
	LinearLayout footerLayout;

	/**
	 * Loader thread; a new MessageSenderThread is created only when this is null or has finished.
	 */
	private Thread loadThread;

	ListView listView;
	TextView hintView;
	TextView tipView;
	TextView infoView;

	ReportListAdapter adapter;
	List recordList = new ArrayList();
	List pendingList = new ArrayList();

	RelativeLayout bottomMenu = null;

	/**
	 * totalCount and loadedCount gate paging: onScrollStateChanged stops starting loads once
	 * loadedCount equals totalCount, with the Integer unboxed for the comparison.
	 */
	Integer totalCount = 0;
	Integer pageSize = 0;
	Integer pageIndex = 0;
	int loadedCount = 0;

	/**
	 * Set by markNeedRefresh; onPostResume clears it and repeats the detail query once.
	 */
	boolean needRefresh;
	boolean needReload;

	/**
	 * Value of the trade_type extra; it selects the layout, query and title in onCreate and the
	 * query in onPostResume. It must be present, since equals is called on it directly.
	 */
	String tradeType;
	/**
	 * Order passed as the serializable tradeBean extra; its getOrderRef() value is the BODY/ORDNO
	 * of every detail query, so initHeader must run before any query.
	 */
	OrderInfo tradeBean;

	ApplicationConfig appConfig;
	/**
	 * Handler of the latest detail query; each detail query method replaces it.
	 */
	private RecordDetailQueryHandler queryTask;
	/**
	 * Shared by queryCancelOrder and queryOrderStatus, so the later call replaces the earlier
	 * handler.
	 */
	private CancelRecordHandler orderTask;
	/**
	 * Value of the spi_position extra; showPayReceiveView treats "3" and "2" as the two sides of a
	 * transfer: with "3" the user's own mobile fills the receiver field, with "2" the payer field.
	 */
	String spiPosition;
	AlertDialog dialog;

	/**
	 * Created with the instance itself, before onCreate runs.
	 */
	Handler uiHandler = new PollHandler(this);
	/**
	 * The activity
	 */
	AccRecordDetailActivity activityRef;
	LinearLayout contentLayout;
	private TextView titleView;

	// 分页查询记录
	static void loadRecordPage(AccRecordDetailActivity activity, String pageNo) {
		// Requests one page of records: PAGNUM fixes the page size at 5 and pageNo is passed
		// through as given. This LoadTask gets an extra true argument that the detail queries
		// omit.
		AccRecordDetailHandler handler = new AccRecordDetailHandler(activity, (byte) 0);
		String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201130.dor";
		Hashtable table = new Hashtable();
		table.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		table.put("HEAD/MBLNO", activity.appConfig.getMobileNo());
		table.put("BODY/PAGNUM", "5");
		table.put("BODY/PAGNO", pageNo);
		table.put("HEAD/MCID", activity.appConfig.getMcid());
		table.put("HEAD/TXNCD", "2201130");
		table.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		// Unlike the detail queries, setHeadTable runs after the keys are filled in, so any key it
		// sets itself replaces the value put above.
		Hashtable headTable = activity.setHeadTable(table);
		LoadTask task = new LoadTask(activity, handler, url, true);
		task.setMessage("正在查询,请稍候...");
		task.execute(headTable);
	}

	/**
	 * Only sets the flag; the query is repeated later by onPostResume when the activity resumes.
	 */
	static void markNeedRefresh(AccRecordDetailActivity activity) {
		activity.needRefresh = true;
	}

	static void markNeedReload(AccRecordDetailActivity activity) {
		activity.needReload = true;
	}

	/**
	 * Initialize the header view
	 */
	private void initHeader() {

		// Fills appConfig and tradeBean, which every query method dereferences, so this must run
		// before any query; the title lookup also needs setContentView to have run first.
		appConfig = (ApplicationConfig) getApplication();
		tradeBean = (OrderInfo) this.getIntent().getSerializableExtra(
				"tradeBean");

		titleView = (TextView) this.findViewById(R.id.titlename);
		// The title is the trade type followed by 详情, so 充值 gives 充值详情.
		titleView.setText(tradeType + "详情");
	}

	// 提现
	private void queryWithdrawDetail() {
		// Each detail query follows the same pattern: start from setHeadTable's output, then put
		// the transaction code, mobile number and session, so these later puts win over anything
		// setHeadTable placed under the same keys.
		queryTask = new RecordDetailQueryHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201860.dor";
		Hashtable table = new Hashtable();
		table = setHeadTable(table);
		table.put("HEAD/TXNCD", "2201860");
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		// The order reference from the intent's OrderInfo identifies the record.
		table.put("BODY/ORDNO", tradeBean.getOrderRef());
		LoadTask task = new LoadTask(this, queryTask, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	// 收款、付款
	private void queryTransferDetail() {
		// Serves both 收款 and 付款; unlike the withdraw and recharge queries it also sends the mobile
		// number in the body.
		queryTask = new RecordDetailQueryHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201430.dor";
		Hashtable table = new Hashtable();
		table = setHeadTable(table);
		table.put("HEAD/TXNCD", "2201430");
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		table.put("BODY/ORDNO", tradeBean.getOrderRef());
		LoadTask task = new LoadTask(this, queryTask, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);

	}

	// 充值
	private void queryRechargeDetail() {

		queryTask = new RecordDetailQueryHandler(this, (byte) 0);

		// 订单详情 接口
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201371.dor";
		Hashtable table = new Hashtable();
		table = setHeadTable(table);
		table.put("HEAD/TXNCD", "2201371");
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/ORDNO", tradeBean.getOrderRef());
		LoadTask task = new LoadTask(this, queryTask, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	// 缴话费
	private void queryCallDetail() {

		queryTask = new RecordDetailQueryHandler(this, (byte) 0);

		// 订单详情 接口
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201530.dor";
		Hashtable table = new Hashtable();
		table = setHeadTable(table);
		table.put("HEAD/TXNCD", "2201530");
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("BODY/ORDNO", tradeBean.getOrderRef());
		// The call query also sends an order date: the record's trade time after
		// PayUtil.stripNonDigits.
		table.put("BODY/ORDDT", PayUtil.stripNonDigits(tradeBean.getTradeTime()));

		LoadTask task = new LoadTask(this, queryTask, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	// 远程支付详情
	private void queryRemoteOrderDetail() {

		queryTask = new RecordDetailQueryHandler(this, (byte) 0);

		// 订单详情 接口
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2202350.dor";
		Hashtable table = new Hashtable();
		table = setHeadTable(table);
		table.put("HEAD/TXNCD", "2202350");
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		table.put("BODY/ORDNO", tradeBean.getOrderRef());
		// Remote orders send the same stripped trade time, but under BODY/CREDT, and
		// showRemoteOrderView formats the CREDT field of its table.
		table.put("BODY/CREDT", PayUtil.stripNonDigits(tradeBean.getTradeTime()));
		LoadTask task = new LoadTask(this, queryTask, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	/**
	 * The cancel trade action
	 */
	public final void queryCancelOrder() {
		
		// Uses the same handler class and orderTask field as queryOrderStatus.
		orderTask = new CancelRecordHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201446.dor";
		Hashtable table = new Hashtable();
		table = setHeadTable(table);
		table.put("HEAD/TXNCD", "2201446");
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		table.put("BODY/ORDNO", tradeBean.getOrderRef());
		// The value returned by tradeBean.getEndTime() is sent as BODY/PAYMBLNO;
		// showPayReceiveView also shows it as the payer number.
		table.put("BODY/PAYMBLNO", tradeBean.getEndTime());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		LoadTask task = new LoadTask(this, orderTask, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}
	
	// 提现
	public final void showWithdrawView(Hashtable h) {
		// The local name tradeType hides the String field of the same name; only the view is
		// touched here.
		TextView tradeType = (TextView) findViewById(R.id.trade_type);
		TextView trade_date = (TextView) findViewById(R.id.trade_date);
		TextView trade_cost = (TextView) findViewById(R.id.trade_cost);
		TextView trade_sts = (TextView) findViewById(R.id.trade_sts);
		TextView trade_channel = (TextView) findViewById(R.id.trade_channel);
		TextView bank_name = (TextView) findViewById(R.id.bank_name);
		TextView recharge_type = (TextView) findViewById(R.id.recharge_type);
		TextView recharge_user = (TextView) findViewById(R.id.recharge_user);
		TextView trade_id = (TextView) findViewById(R.id.trade_id);

		// The withdraw detail reuses the recharge layout (see onCreate), so the cz1 to cz6
		// captions are rewritten here while the value views keep their recharge ids.
		TextView fz1 = (TextView) findViewById(R.id.cz1);
		TextView fz2 = (TextView) findViewById(R.id.cz2);
		TextView fz3 = (TextView) findViewById(R.id.cz3);
		TextView fz4 = (TextView) findViewById(R.id.cz4);
		TextView fz5 = (TextView) findViewById(R.id.cz5);
		TextView fz6 = (TextView) findViewById(R.id.cz6);
		fz1.setText("提现金额：");
		fz2.setText("手续费用：");
		fz3.setText("提现日期：");
		fz4.setText("提现银行：");
		fz5.setText("银行卡号(后四位)：");
		fz6.setText("持卡人：");
		tradeType.setText("账户提现");
		trade_date.setText(PayUtil.formatDateString((String) h.get("BODY/ORDDT")));
		// If TXNAMT is missing, string concatenation renders it as null元.
		trade_cost.setText((String) h.get("BODY/TXNAMT") + "元");
		trade_sts.setText((String) h.get("BODY/ORDSTSNM"));
		trade_channel.setText((String) h.get("BODY/ACTCNM"));
		bank_name.setText((String) h.get("BODY/CRDNOLAST"));
		recharge_type.setText((String) h.get("BODY/BNKNM"));
		// The fee amount goes into the view with id recharge_user.
		recharge_user.setText((String) h.get("BODY/FEEAMT") + "元");
		trade_id.setText((String) h.get("BODY/ORDNO"));

	}

	/**
	 * The query status action
	 */
	public final void queryOrderStatus() {

		// Sends the order number and mobile under its own transaction code, using
		// CancelRecordHandler like queryCancelOrder.
		orderTask = new CancelRecordHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201442.dor";
		Hashtable table = new Hashtable();
		table = setHeadTable(table);
		table.put("HEAD/TXNCD", "2201442");
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/ORDNO", tradeBean.getOrderRef());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		LoadTask task = new LoadTask(this, orderTask, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	// 充值
	public final void showRechargeView(Hashtable h) {

		TextView tradeType = (TextView) findViewById(R.id.trade_type);
		TextView trade_date = (TextView) findViewById(R.id.trade_date);
		TextView trade_cost = (TextView) findViewById(R.id.trade_cost);
		TextView trade_sts = (TextView) findViewById(R.id.trade_sts);
		TextView trade_channel = (TextView) findViewById(R.id.trade_channel);
		TextView bank_name = (TextView) findViewById(R.id.bank_name);
		TextView recharge_type = (TextView) findViewById(R.id.recharge_type);
		TextView recharge_user = (TextView) findViewById(R.id.recharge_user);
		TextView trade_id = (TextView) findViewById(R.id.trade_id);

		tradeType.setText("账户充值");
		trade_date.setText(PayUtil.formatDateString((String) h.get("BODY/ORDDT")));
		trade_cost.setText((String) h.get("BODY/TXNAMT") + "元");
		trade_sts.setText((String) h.get("BODY/ORDSTSNM"));
		// The channel is converted from the BUSCNL code by PayUtil.getChannelTypeName, whereas the
		// transfer view shows the BUSCNLNM text as given.
		trade_channel.setText(PayUtil
				.getChannelTypeName((String) h.get("BODY/BUSCNL")));
		bank_name.setText((String) h.get("BODY/BNKNM"));
		recharge_type.setText((String) h.get("BODY/PPDTYPNM"));
		recharge_user.setText((String) h.get("BODY/MBLNO"));
		trade_id.setText((String) h.get("BODY/ORDNO"));
	}

	public final void queryReceiveOrder() {

		// queryReceiveOrder and queryPayOrder share detailTask and RejectRecordHandler; the pay
		// variant also sends PAYMBLNO.
		detailTask = new RejectRecordHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201440.dor";
		Hashtable table = new Hashtable();
		table = setHeadTable(table);
		table.put("HEAD/TXNCD", "2201440");
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/ORDNO", tradeBean.getOrderRef());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		LoadTask task = new LoadTask(this, detailTask, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	public final void showTransferView(Hashtable h) {

		TextView tradeType = (TextView) this.findViewById(R.id.trade_type);
		TextView trade_date = (TextView) this.findViewById(R.id.trade_date);
		TextView trade_time = (TextView) this.findViewById(R.id.trade_time);
		TextView trade_number = (TextView) this.findViewById(R.id.trade_number);
		TextView trade_cost = (TextView) this.findViewById(R.id.trade_cost);
		TextView trade_real_cost = (TextView) this
				.findViewById(R.id.trade_real_cost);
		TextView trade_sts = (TextView) this.findViewById(R.id.trade_sts);
		TextView trade_channel = (TextView) this
				.findViewById(R.id.trade_channel);
		TextView trade_id = (TextView) this.findViewById(R.id.trade_id);

		String transOrderNo = (String) h.get("BODY/ORDNO");
		String transOrderDate = (String) h.get("BODY/ORDDT");
		String transOrderTime = (String) h.get("BODY/ORDTM");
		String peusrid = (String) h.get("BODY/PEUSRID");
		String txnamt = (String) h.get("BODY/TXNAMT");
		String payamt = (String) h.get("BODY/PAYAMT");
		String paysts = (String) h.get("BODY/PAYSTSNM");
		String transChannel = (String) h.get("BODY/BUSCNLNM");
		// The type text comes from the record passed in the intent, not from the table.
		tradeType.setText(tradeBean.getTradeNote());
		trade_date.setText(PayUtil.formatDateString(transOrderDate));
		trade_time.setText(PayUtil.formatTime(transOrderTime));
		trade_number.setText(peusrid);
		trade_cost.setText(txnamt + "元");
		// trade_real_cost shows PAYAMT while trade_cost shows TXNAMT, both with the 元 suffix.
		trade_real_cost.setText(payamt + "元");
		trade_sts.setText(paysts);
		trade_channel.setText(transChannel);
		trade_id.setText(transOrderNo);
	}

	public final void queryPayOrder() {

		detailTask = new RejectRecordHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201444.dor";
		Hashtable table = new Hashtable();
		table = setHeadTable(table);
		table.put("HEAD/TXNCD", "2201444");
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/ORDNO", tradeBean.getOrderRef());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		table.put("BODY/PAYMBLNO", tradeBean.getEndTime());
		
		LoadTask task = new LoadTask(this, detailTask, url);
		task.setMessage(getString(R.string.acc_net_ing));

		task.execute(table);
	}

	public final void showPayReceiveView(Hashtable h) {
		TextView trade_type = (TextView) this.findViewById(R.id.trade_type);
		TextView date1 = (TextView) this.findViewById(R.id.date1);
		TextView date2 = (TextView) this.findViewById(R.id.date2);
		TextView trade_cost = (TextView) this.findViewById(R.id.trade_cost);
		TextView trade_sts = (TextView) this.findViewById(R.id.trade_sts);
		TextView trade_channel = (TextView) this
				.findViewById(R.id.trade_channel);
		TextView pay_number = (TextView) this.findViewById(R.id.pay_number);
		TextView receive_number = (TextView) this
				.findViewById(R.id.receive_number);
		TextView trade_id = (TextView) this.findViewById(R.id.trade_id);
		TextView sf_cost = (TextView) this.findViewById(R.id.sf_cost);
		TextView pay_reason = (TextView) this.findViewById(R.id.pay_reason);

		// ORDSTS, RCVCNL and PAYCNL must be present in the table, since equals is called on them
		// directly.
		String sts = (String) h.get("BODY/ORDSTS");
		trade_type.setText("收付款");
		String expiryDate = (String) h.get("BODY/ORDEXPDT"); // 失效日期
		h.get("BODY/PSWCNT");
		String trcTyp = (String) h.get("BODY/TRCTYP");
		String remark = (String) h.get("BODY/RMK");

		String payChannel = (String) h.get("BODY/PAYCNL");
		String receiveChannel = (String) h.get("BODY/RCVCNL");

		// With spiPosition "3" the user's own mobile number fills the receiver field and the
		// reason caption reads 收款理由.
		if (spiPosition.equals("3")) {

			System.out.println("收款----------------------------->>>>>>>>>>>");
			TextView tradeBusi = (TextView) this.findViewById(R.id.trade4);
			tradeBusi.setText("收款理由：");
			
			// For the listed status codes the two date captions become start and expiry dates;
			// only S1 instead uses RCVDT for the second date, and any other status leaves both
			// date views as the layout set them.
			if (sts.equals("E1")
					|| sts.equals("F1") || sts.equals("R8")
					|| sts.equals("C7") || sts.equals("C8")
					|| sts.equals("R7")
					|| sts.equals("W5") || sts.equals("W6")) {

				TextView sfDate1 = (TextView) this.findViewById(R.id.sf_date1);
				TextView sfDate2 = (TextView) this.findViewById(R.id.sf_date2);
				sfDate1.setText("发起日期：");
				sfDate2.setText("失效日期：");

				// The start date is the record's trade time as passed in, without formatting.
				date1.setText(tradeBean.getTradeTime()); 
				date2.setText(PayUtil.formatDateString(expiryDate));
			} else {
				if (sts.equals("S1")) {

					date1.setText(tradeBean.getTradeTime()); 
					date2.setText(PayUtil.formatDateString((String) h.get("BODY/RCVDT")));
				}
			}

			receive_number.setText(appConfig.getMobileNo());
			pay_number.setText(tradeBean.getEndTime());

			// 收款渠道为空时显示付款渠道
			if (receiveChannel.equals("")) {
				if (!payChannel.equals("")) {
					trade_channel.setText(PayUtil
							.getChannelTypeName(payChannel));
				}
			} else {
					trade_channel.setText(PayUtil
							.getChannelTypeName(receiveChannel));
			}

			pay_reason.setText(remark);
		} else if (spiPosition.equals("2")) {

			pay_number.setText(appConfig.getMobileNo());
			pay_reason.setText(remark);
			sf_cost.setText("收款金额：");
			receive_number.setText(tradeBean.getCounterpartName());

			if (sts.equals("C7") || sts.equals("E1") || sts.equals("C8")
					|| sts.equals("F1") || sts.equals("R8") || sts.equals("R7")
					|| sts.equals("W6") || sts.equals("W5")) {

				TextView sfDate1 = (TextView) this.findViewById(R.id.sf_date1);
				TextView sfDate2 = (TextView) this.findViewById(R.id.sf_date2);
				sfDate1.setText("发起日期：");
				sfDate2.setText("失效日期：");
				date1.setText(tradeBean.getTradeTime()); // 发起日期
				// In this branch a missing or empty expiry date falls back to the trade time.
				if (expiryDate == null || expiryDate.equals("")) {
					date2.setText(tradeBean.getTradeTime());

				} else {
					date2.setText(PayUtil.formatDateString(expiryDate));
				}

			} else if (sts.equals("S1")) {
				date1.setText(tradeBean.getTradeTime()); // 发起日期
				date2.setText(PayUtil.formatDateString((String) h
						.get("BODY/RCVDT")));

			}
		}
		// 收款渠道为空时显示付款渠道
		if (receiveChannel.equals("")) {
			if (!payChannel.equals("")) {
				trade_channel.setText(PayUtil.getChannelTypeName(payChannel));
			}
		} else {
			trade_channel
					.setText(PayUtil.getChannelTypeName(receiveChannel));

		}

		trade_cost.setText((String) h.get("BODY/TXNAMT") + "元");
		trade_sts.setText((String) h.get("BODY/ORDSTSNM"));
		trade_id.setText((String) h.get("BODY/ORDNO"));

		// The four button blocks below cover status W5 or W6 crossed with spiPosition "3" or "2".
		// The roles swap: W5 offers confirm and reject on the "3" side and a single revoke on the
		// "2" side, and W6 does the reverse.
		if (spiPosition.equals("3") && sts.equals("W5")) {
			RelativeLayout bottomMenu = (RelativeLayout) findViewById(R.id.bottom_menu);
			bottomMenu.setVisibility(View.VISIBLE);
			Button tradeFunc = (Button) findViewById(R.id.btn2);
			tradeFunc.setText("拒绝收款");
			Button btnReceipt = (Button) findViewById(R.id.btn1);
			btnReceipt.setText("确认收款");

			// The confirm listener receives the expiry date, remark and TRCTYP taken from this
			// table.
			btnReceipt.setOnClickListener(new ChargeItemClickListener(this,
					expiryDate, remark, trcTyp));
			tradeFunc.setOnClickListener(new RejectReceiptClickListener(this));
		}

		if ( spiPosition.equals("2") && sts.equals("W6")) {

			RelativeLayout bottomMenu = (RelativeLayout) findViewById(R.id.bottom_menu);
			bottomMenu.setVisibility(View.VISIBLE);
			Button btnReceipt = (Button) findViewById(R.id.btn1);
			btnReceipt.setText("确定付款");
			Button tradeFunc = (Button) findViewById(R.id.btn2);
			tradeFunc.setText("拒绝付款");

			btnReceipt.setOnClickListener(new PayRecordClickListener(this));
			tradeFunc.setOnClickListener(new RejectPaymentClickListener(this));
		}

		if ( sts.equals("W6") && spiPosition.equals("3")) {

			RelativeLayout bottomMenu = (RelativeLayout) findViewById(R.id.bottom_menu);
			bottomMenu.setVisibility(View.VISIBLE);
			Button tradeOK = (Button) findViewById(R.id.btn2);
			tradeOK.setVisibility(View.GONE);

			Button btnReceipt = (Button) findViewById(R.id.btn1);
			// Only btn1 stays visible; it gets new full-width params (-1 is MATCH_PARENT, -2
			// WRAP_CONTENT) with pixel margins, which replace whatever layout rules the XML gave
			// it.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
			lp.setMargins(10, 8, 10, 0);
			btnReceipt.setLayoutParams(lp);
			btnReceipt.setText("撤销收款");
			btnReceipt.setOnClickListener(new RevokeReceiptClickListener(this));
		}
		if ( sts.equals("W5") &&spiPosition.equals("2") ) {
			RelativeLayout bottomMenu = (RelativeLayout) findViewById(R.id.bottom_menu);
			bottomMenu.setVisibility(View.VISIBLE);
			Button tradeOK = (Button) findViewById(R.id.btn2);
			tradeOK.setVisibility(View.GONE);

			Button btnReceipt = (Button) findViewById(R.id.btn1);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
			lp.setMargins(10, 8, 10, 0);
			btnReceipt.setLayoutParams(lp);
			btnReceipt.setText("撤销付款");
			btnReceipt.setOnClickListener(new RevokePaymentClickListener(this));
		}
	}

	public final void showRemoteOrderView(Hashtable h) {
		TextView trade_type = (TextView) this.findViewById(R.id.trade_type);
		TextView trade_date = (TextView) this.findViewById(R.id.trade_date);
		TextView trade_cost = (TextView) this.findViewById(R.id.trade_cost);
		TextView trade_sts = (TextView) this.findViewById(R.id.trade_sts);
		TextView trade_comp = (TextView) this.findViewById(R.id.trade_comp);
		TextView user_number = (TextView) this.findViewById(R.id.user_number);
		TextView trade_ty = (TextView) this.findViewById(R.id.trade_ty);
		this.findViewById(R.id.trade_channel);
		this.findViewById(R.id.bank_name);
		this.findViewById(R.id.recharge_type);
		this.findViewById(R.id.recharge_user);
		TextView trade_id = (TextView) this.findViewById(R.id.trade_id);

		trade_type.setText(tradeBean.getTradeNote());
		trade_cost.setText((String) h.get("BODY/TXNAMT") + "元");
		trade_id.setText((String) h.get("BODY/ORDNO"));
		user_number.setText((String) h.get("BODY/MBLNO"));
		trade_comp.setText((String) h.get("BODY/PRDCNM"));
		trade_date.setText(PayUtil.formatDateString((String) h.get("BODY/CREDT")));

		h.get("BODY/PAYTYP");
		// The payment-type text comes from PayUtil.getChannelName(), not from any field of the
		// table.
		trade_ty.setText(PayUtil.getChannelName());

		String sts = (String) h.get("BODY/ORDSTS");

		// A null getOrderNo() is treated as an empty string, which never equals TRUE.
		String endTime = "";
		if (tradeBean.getOrderNo() != null) {
			endTime = tradeBean.getOrderNo();
		}

		trade_sts.setText(PayUtil.getTradeStatusMessage(sts)); //支付状态
		// The pay button appears only when the status is one of the listed codes and getOrderNo()
		// returned exactly TRUE; its listener gets the status and the date view.
		if (sts.equals("BB") || sts.equals("BC") || sts.equals("A0")
				|| sts.equals("A1") || sts.equals("A2") || sts.equals("A3")
				|| sts.equals("A4")|| sts.equals("A9")
				|| sts.equals("AB")|| sts.equals("AC")
				|| sts.equals("B0")|| sts.equals("B1")
				|| sts.equals("B2")|| sts.equals("B3")
				|| sts.equals("B4")) {
			if (endTime.equals("TRUE")) {

				// Cast to LinearLayout here, so in the remote-order layout this id must be a
				// LinearLayout, while showPayReceiveView casts its own bottom_menu to
				// RelativeLayout.
				LinearLayout bottom_menu = (LinearLayout) findViewById(R.id.bottom_menu);
				bottom_menu.setVisibility(View.VISIBLE);

				Button btnPayCard = (Button) findViewById(R.id.btn1);

				btnPayCard.setOnClickListener(new RemoteOrderClickListener(this,sts,trade_date));
			}
		}

	}

	/**
	 * Override the onCreate()
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, which each branch below calls.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		activityRef = this;
		currentInstance = this;

		// Registers this instance in the application's static pendingList.
		ApplicationConfig.pendingList.add(this);

		tradeType = (String) getIntent().getStringExtra("trade_type");
		spiPosition = (String) getIntent().getStringExtra("spi_position");
		// 提现
		if (tradeType.equals("提现")) {
			setContentView(R.layout.syf_acc_cz_record_detail);
			initHeader();
			queryWithdrawDetail();
		}
		if (tradeType.equals("充值")) {
			setContentView(R.layout.syf_acc_cz_record_detail);
			initHeader();
			queryRechargeDetail();
		}
		if (tradeType.equals("缴话费")) {
			setContentView(R.layout.syf_acc_record_calls_detail);
			initHeader();
			queryCallDetail();
		}

		// 收款 and 付款 share both the layout and the query.
		if (tradeType.equals("收款")) {
			setContentView(R.layout.syf_acc_record_sf_detail);
			initHeader();
			queryTransferDetail();
		}
		if (tradeType.equals("付款")) {
			setContentView(R.layout.syf_acc_record_sf_detail);
			initHeader();
			queryTransferDetail();
		}
		if (tradeType.equals("远程订单")) {
			setContentView(R.layout.syf_acc_xf_record_detail);
			initHeader();
			queryRemoteOrderDetail();
		}
	}

	/**
	 * Override the KeyDown event, back to previous page
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Only the first back press (repeat count 0) finishes the activity; held-key repeats and
		// other keys return false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			activityRef.finish();

			result = true;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Override the onPostResume(), refresh the list if necessary
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();

		// Cleared before querying, so each markNeedRefresh call causes one repeat; on the first
		// resume after onCreate the flag is still false, so the initial query is not sent twice.
		if (needRefresh) {
			needRefresh = false;

			// Same mapping as onCreate, but the layout and header are not set again.
			if (tradeType.equals("提现")) {
				queryWithdrawDetail();
			} else if (tradeType.equals("充值")) {
				queryRechargeDetail();
			} else if (tradeType.equals("缴话费")) {
				queryCallDetail();
			} else if (tradeType.equals("收款")) {
				queryTransferDetail();
			} else if (tradeType.equals("付款")) {
				queryTransferDetail();
			} else if (tradeType.equals("远程订单")) {
				queryRemoteOrderDetail();
			}
		}
	}

	/**
	 * Handle the scroll event, load more data if necessary
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible row 10 with 5 rows visible gives 14.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 15 adapter rows the check accepts index 14 and also 15, which can occur when the
		// ListView counts an extra row past the adapter's items, such as a footer.
		if (lastVisibleIndex == adapter.getCount()
				|| lastVisibleIndex + 1 == adapter.getCount()) {
			// Scroll state 0 is SCROLL_STATE_IDLE, so loading starts only after scrolling stops
			// and while more records remain.
			if (scrollState == 0 && loadedCount != totalCount) {
				if (footerLayout.getVisibility() == View.VISIBLE)
					return;

				footerLayout.setVisibility(View.VISIBLE);

				// At most one loader thread runs; showing the footer first also blocks re-entry
				// before this check is reached.
				if (loadThread == null || !loadThread.isAlive()) {
					loadThread = new MessageSenderThread(this);
					loadThread.start();
				}
			}
		}
	}


}
