/*
 * Shows the detail page for one transaction record and the account summary in a sliding drawer
 * above it. onCreate reads the order number, trade type and order date from the launching intent,
 * fills the drawer texts from the shared ApplicationConfig, and starts a LoadTask that posts a
 * query to a URL built from the trade type. fillDetail turns a response table into the fixed type,
 * status, date, cost and id views plus up to four label/value rows, hiding the rows a trade type
 * does not use. The drawer field is assigned in onContentChanged, which setContentView triggers,
 * so it is set before onCreate touches it. onPostResume refreshes the account texts on every
 * resume, and the back key closes an open drawer before it closes the page.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayUtil;

import java.util.Hashtable;

/**
 * 交易记录详情界面
 */
public class AccountDetailItemActivity extends BaseActivity
{

	/**
	 * 交易订单号
	 */
	private String orderNo;

	/**
	 * 交易类型
	 */
	String tradeType;

	/**
	 * 交易日期
	 */
	private String orderDate;

	/**
	 * Built once in onCreate with this activity and handed to the LoadTask that queries the
	 * transaction detail.
	 */
	private AccountDetailItemHandler resultCallback;

	/**
	 * 现金账户名
	 */
	private TextView accountNameView;

	/**
	 * 状态
	 */
	private TextView userStateView;

	/**
	 * 可用余额
	 */
	private TextView limitBalanceView;

	/**
	 * 电子帐户余额
	 */
	private TextView eleLimitView;

	/**
	 * Drawer text filled from getRedPacket in onCreate and again in each onPostResume.
	 */
	private TextView accountEleLimitView;

	/**
	 * Page title, set once in onCreate to the trade type name followed by "详情".
	 */
	private TextView titleNameView;

	/**
	 * Set by fillDetail in every branch to the name that getTradeTypeName gives for the trade
	 * type.
	 */
	private TextView tradeTypeView;

	/**
	 * 交易状态
	 */
	private TextView tradeStatusView;

	/**
	 * 交易时间
	 */
	private TextView tradeDateView;

	/**
	 * 交易金额
	 */
	private TextView tradeCostView;

	/**
	 * 交易订单号
	 */
	private TextView tradeIdView;

	/**
	 * Labels of the four optional detail rows. fillDetail relabels them per trade type and hides
	 * an unused row by making the label's parent view GONE, together with its separator line2 to
	 * line4.
	 */
	private TextView tradeLabel1;

	private TextView tradeLabel2;

	private TextView tradeLabel3;

	private TextView tradeLabel4;

	/**
	 * Values matching tradeLabel1 to tradeLabel4 row by row. They are only written for rows that
	 * fillDetail leaves visible.
	 */
	private TextView tradeValue1;

	private TextView tradeValue2;

	private TextView tradeValue3;

	private TextView tradeValue4;

	/**
	 * The Application object cast to ApplicationConfig. It supplies the server URL, session, phone
	 * number and balances, and is fetched again in onPostResume.
	 */
	ApplicationConfig appConfig;

	/**
	 * 侧滑面板
	 */
	MultiDirectionSlidingDrawer drawer;

	/**
	 * Row shown only when the voucher balance parses above zero. It opens the voucher page through
	 * its click listener.
	 */
	private RelativeLayout voucherLayout;

	/**
	 * 代金卷余额
	 */
	private TextView voucherText;

	/** 把手 */
	ImageView handleView;

	/** 内容区域 */
	private LinearLayout contentLayout;

	/** 抽屉内容区域 */
	RelativeLayout baseTitleLayout;

	/**
	 * 抽屉区域
	 */
	RelativeLayout titleLayout;

	/** 底部导航栏 */
	LinearLayout bottomLayout;

	/** 是否正在刷新 */
	boolean refreshPending;

	/** 订单状态码转为文字 */
	private static String toStatusText(String status)
	{
		// Null is treated like an empty code, so it falls through every test and gives "".
		if (status == null)
			status = "";
		if (status.contains("S"))
			return "成功";
		else if (status.contains("F"))
			return "失败";
		else if (status.contains("I"))
			return "进行中";
		return "";
	}

	/** 通过trade_type获取交易类型name */
	private static String getTradeTypeName(String tt)
	{
		// Stays null for any code outside the six listed, so callers get null for an unknown type.
		String tradeName = null;

		// tt must not be null, because equals is called on it and a null code throws
		// NullPointerException.
		if (tt.equals("2202350"))// (远程消费)
		{
			tradeName = "远程消费";
		}
		else if (tt.equals("2201371"))// (充值)
		{
			tradeName = "充值";
		}
		else if (tt.equals("2201860"))// (提现)
		{
			tradeName = "提现";
		}
		else if (tt.equals("2201530"))// (缴话费)
		{
			tradeName = "缴话费";
		}
		else if (tt.equals("2201690"))// (生活缴费)
		{
			tradeName = "生活缴费";
		}
		else if (tt.equals("2201430"))// (转账)
		{
			tradeName = "转账";
		}
		// For example "2201430" returns "转账", while "9999999" returns null.
		return tradeName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		// Activity.setContentView calls back into onContentChanged, so drawer is assigned by the
		// time findViewById on it runs further down.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_account_detail_item_recharge_main);
		// Registers this page in the shared pendingList held by ApplicationConfig.
		ApplicationConfig.pendingList.add(this);

		// All three extras come from the launching intent. trade_type must be present, because
		// tradeType.equals below throws on null.
		this.orderNo = getIntent().getStringExtra("ord_no");
		this.tradeType = getIntent().getStringExtra("trade_type");
		orderDate = getIntent().getStringExtra("ord_date");

		appConfig = (ApplicationConfig) getApplication();

		// The callback is created before the LoadTask that uses it.
		resultCallback = new AccountDetailItemHandler(this, (byte) 0);

		titleNameView = (TextView) findViewById(R.id.titlename);
		titleNameView.setText(getTradeTypeName(tradeType) + "详情");

		tradeTypeView = (TextView) findViewById(R.id.trade_type);
		tradeStatusView = (TextView) findViewById(R.id.trade_sts);
		tradeDateView = (TextView) findViewById(R.id.trade_date);
		tradeCostView = (TextView) findViewById(R.id.trade_cost);
		tradeIdView = (TextView) findViewById(R.id.trade_id);

		tradeLabel1 = (TextView) findViewById(R.id.trade1);
		tradeLabel2 = (TextView) findViewById(R.id.trade2);
		tradeLabel3 = (TextView) findViewById(R.id.trade3);
		tradeLabel4 = (TextView) findViewById(R.id.trade4);

		tradeValue1 = (TextView) findViewById(R.id.trade_tv1);
		tradeValue2 = (TextView) findViewById(R.id.trade_tv2);
		tradeValue3 = (TextView) findViewById(R.id.trade_tv3);
		tradeValue4 = (TextView) findViewById(R.id.trade_tv4);

		TextView feeTextView = (TextView) findViewById(R.id.wordsfee);

		// The fee text shows the drawable total balance as given, without a prefix or unit.
		feeTextView.setText(appConfig.getDrawTotalBalance());
		String orderNo = this.orderNo;
		String tradeType = this.tradeType;

		this.tradeType = tradeType;

		/**
		 * 根据trade_type 获取对应查询接口
		 */
		System.out.println("trade_type=========>> " + tradeType);
		// 地址信息（根据不同的交易类型定义地址）
		String URL = appConfig.getServerUrl() + "/CCLIMCA" + "4/" + tradeType + ".dor";
		// 设置报文头
		Hashtable<String, String> queryBody = setHeadTable(new Hashtable<String, String>());

		// 请求参数
		queryBody.put("HEAD/MBLNO", appConfig.getMobileNo());
		// The trade type is sent as the header transaction code and also picks the endpoint path.
		// For type "2201371" the URL ends in "/CCLIMCA4/2201371.dor".
		queryBody.put("HEAD/TXNCD", tradeType);
		// The session id and phone number come from the shared config, so a missing login state
		// reaches the server as whatever those getters return.
		queryBody.put("HEAD/SESSIONID", appConfig.getSessionId());
		queryBody.put("BODY/ORDNO", orderNo);
		queryBody.put("BODY/MBLNO", appConfig.getMobileNo());
		// Only two types add an extra body field: remote consumption sends an empty CREDT, and
		// phone top-up sends the order date.
		if (tradeType.equals("2202350"))// (远程消费)
		{
			queryBody.put("BODY/CREDT", "");
		}
		else if (tradeType.equals("2201530"))
		{
			// Reads the same "ord_date" extra that orderDate already holds.
			queryBody.put("BODY/ORDDT", getIntent().getStringExtra(
					"ord_date"));
		}

		 // The task is built from this activity, the callback and the endpoint, then run with the
		 // single query table as its only parameter.
		 LoadTask getDetailTrade = new LoadTask(this, resultCallback, URL);
         getDetailTrade.setMessage("访问网络中,请稍候...");
         getDetailTrade.execute(new Hashtable[] { queryBody });

		// Marks the shared config as initialized the first time any page reaches this point; later
		// calls leave it unchanged.
		if (!appConfig.isInitialized())
		{
			appConfig.markInitialized();
		}

		accountEleLimitView = (TextView) findViewById(R.id.accountelelimit);
		// Shown as returned, so this text can differ from the "电子券余额" line that onPostResume
		// builds from the same value.
		accountEleLimitView.setText(appConfig.getRedPacket());
		// 现金账户名
		accountNameView = (TextView) findViewById(R.id.accountnamecompent);
		accountNameView.setText(appConfig.getAccountDisplayName());
		// 用户状态
		userStateView = (TextView) findViewById(R.id.userstate);
		// 可用余额
		limitBalanceView = (TextView) findViewById(R.id.limitbanlance);
		// getRealNameFlag must not be null. "01" means verified real name; "02" also hides the
		// state icon; any other value shows the non-real-name text.
		if (appConfig.getRealNameFlag().equals("01"))
		{
			userStateView.setText("状态：实名用户");
		}
		else if (appConfig.getRealNameFlag().equals("02"))
		{
			userStateView.setText("状态：实名未认证");
			ImageView userStateImage = (ImageView) findViewById(R.id.uaerstateImage);
			userStateImage.setVisibility(View.GONE);
		}
		else
		{
			userStateView.setText("状态： 非实名用户");
		}
		// 电子帐户余额
		eleLimitView = (TextView) findViewById(R.id.elelimit);

		// 把手
		handleView = (ImageView) ((drawer).findViewById(R.id.handle));
		// 抽屉标题
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);

		// 内容区域
		contentLayout = (LinearLayout) findViewById(R.id.zt);
		// The content area takes full width and wraps its height. The top margin of 12 is in
		// pixels, as LayoutParams margins are.
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayoutParams.setMargins(0, 12, 0, 0);
		contentLayout.setLayoutParams(contentLayoutParams);

		// 底部导航栏
		bottomLayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
		// The bottom navigation bar is hidden on this page.
		bottomLayout.setVisibility(View.GONE);

		// 抽屉内容区域
		baseTitleLayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);

		// The handle gets its own touch listener in addition to the drawer's open and close
		// listeners below.
		drawer.getHandle()
				.setOnTouchListener(new AccountDetailItemTouchListener(this));

		// 监听器
		drawer.unlock();
		drawer.setOnDrawerCloseListener(new AccountDetailItemDrawerClosedListener(this));
		drawer.setOnDrawerOpenListener(new AccountDetailItemDrawerOpenedListener(this));

		// 用户状态布局
		RelativeLayout accountNameLayout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		// 可用余额布局
		RelativeLayout limitBalanceLayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		// 电子帐户余额布局
		RelativeLayout elelimitLayout = (RelativeLayout) findViewById(R.id.elelimitlayout);
		// 代金卷
		voucherText = (TextView) findViewById(R.id.voucherTextView);
		// 代金券布局
		voucherLayout = (RelativeLayout) findViewById(R.id.voucherlayout);
		voucherLayout
				.setOnClickListener(new AccountDetailItemVoucherClickListener(this));
		// Float.parseFloat throws NumberFormatException for text that is not a number and
		// NullPointerException for null, so getVoucherBalance must hold a decimal string. Zero or a
		// negative value hides the voucher row. For "12.5" the row shows "代金券余额：12.5 元", built
		// from the original string rather than the parsed float.
		float vouchers = Float.parseFloat(appConfig.getVoucherBalance());

		// Only a strictly positive balance shows the row, so "0" and "-1" both hide it.
		if (vouchers > 0)
		{
			voucherText.setText("代金券余额：" + appConfig.getVoucherBalance() + " 元");
			voucherLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			voucherLayout.setVisibility(View.GONE);
		}
		// 实名认证
		accountNameLayout
				.setOnClickListener(new AccountDetailItemRealNameClickListener(
						this, accountNameLayout));
		// 充值
		limitBalanceLayout
				.setOnClickListener(new AccountDetailItemRechargeClickListener(
						this));
		// 电子账户
		elelimitLayout.setOnClickListener(new AccountDetailItemElectronicAccClickListener(
				this));
	}

	/** 填充交易详情 */
    public final void fillDetail(Hashtable<String, String> xMap, String trade_type) {
        // Starts as the intent's order number and is then overwritten from the response in most
        // branches. Most branches show this.orderNo in the id view, while the recharge branch
        // shows the value from the response.
        String orderNo = this.orderNo;
        String mblno = null;
        String ordDate = null;
        String orderSts = null;
        String txnAmt = null;
        String merOrdNo = null;
        String ordTime = null;
        String merNo = null;
        String merNm = null;
        String payTyp = null;
        String businessType = null;
        String frzNo = null;
        String frzAmt = null;
        String exprDate = null;
        String exprTime = null;
        String prdcnm = null;
        String remark = null;
        String hlogno = null;
        String ccpTyp = null;
        String tcusId = null;
        String txnDt = null;
        String beginDate = null;
        String endDate = null;
        String contNo = null;
        String tmerid = null;
        String httxnSts = null;
        String tcusnm = null;
        // Each branch reads its own BODY/ keys and fills the page only if the key fields are
        // present, otherwise it shows a dismissable "not found" alert. A trade type outside these
        // six changes nothing and shows no alert.
        if (trade_type.equals("2202350")) { // 远程消费
            mblno = xMap.get("BODY/MBLNO");
            ordDate = xMap.get("BODY/CREDT");
            ordTime = xMap.get("BODY/ORDTM");
            merNo = xMap.get("BODY/MERNO");
            orderNo = xMap.get("BODY/ORDNO");
            merOrdNo = xMap.get("BODY/MERORDNO");
            txnAmt = xMap.get("BODY/TXNAMT");
            orderSts = xMap.get("BODY/ORDSTS");
            merNm = xMap.get("BODY/MERNM");
            payTyp = xMap.get("BODY/PAYTYP");
            businessType = xMap.get("BODY/BUSTYP");
            frzNo = xMap.get("BODY/FRZNO");
            frzAmt = xMap.get("BODY/FRZAMT");
            exprDate = xMap.get("BODY/EXPDT");
            exprTime = xMap.get("BODY/EXPTM");
            prdcnm = xMap.get("BODY/PRDCNM");
            // Remote consumption needs both ORDNO and ORDSTS. Its status text comes from PayUtil,
            // and its dates are formatted through PayUtil.formatDateString.
            if (orderNo != null && orderSts != null) {
                tradeTypeView.setText(getTradeTypeName(trade_type));
                tradeCostView.setText(txnAmt + "元");
                tradeDateView.setText(PayUtil.formatDateString(ordDate));
                tradeStatusView.setText(PayUtil.getTradeStatusDescription(orderSts));
                tradeIdView.setText(this.orderNo);
                tradeLabel1.setText("商品名称：");
                tradeLabel2.setText("商户名称：");
                tradeLabel3.setText("订单失效日期：");
                tradeValue1.setText(prdcnm);
                tradeValue2.setText(merNm);
                tradeValue3.setText(PayUtil.formatDateString(exprDate));
                ((View) tradeLabel4.getParent()).setVisibility(View.GONE);
                // Row four and its separator are hidden, so the page shows three detail rows.
                findViewById(R.id.line4).setVisibility(View.GONE);
                System.out.println("手机号" + "-------------" + mblno);
                System.out.println("订单日期" + "-------------" + ordDate);
                System.out.println("订单时间" + "-------------" + ordTime);
                System.out.println("商户编号" + "-------------" + merNo);
                System.out.println("订单编号" + "-------------" + orderNo);
                System.out.println("商户订单编号" + "-------------" + merOrdNo);
                System.out.println("订单金额" + "-------------" + txnAmt);
                System.out.println("订单状态" + "-------------" + orderSts);
            } else {
                // Shown when ORDNO or ORDSTS is missing, so the detail views keep their layout
                // text.
                DialogUtil.showDismissableAlert(this, "温馨提示", "查不到此订单号的详情");
            }
        } else if (trade_type.equals("2201371")) { // 充值

            mblno = xMap.get("BODY/MBLNO");
            orderNo = xMap.get("BODY/ORDNO");
            ordDate = xMap.get("BODY/ORDDT");
            ordTime = xMap.get("BODY/ORDTM");
            txnAmt = xMap.get("BODY/TXNAMT");
            orderSts = xMap.get("BODY/ORDSTS");
            String ordStsNm = xMap.get("BODY/ORDSTSNM");

            String buscnl = xMap.get("BODY/BUSCNL");
            String prdTyp = xMap.get("BODY/PRDTYP");
            String ppdtypNm = xMap.get("BODY/PPDTYPNM");
            String bnkno = xMap.get("BODY/BNKNO");
            String bnknm = xMap.get("BODY/BNKNM");

            // Recharge shows the server's own status name ORDSTSNM rather than a mapped code, and
            // it shows the order number from the response.
            if (orderNo != null && orderSts != null) {
                tradeTypeView.setText(getTradeTypeName(trade_type));
                tradeCostView.setText(txnAmt + "元");
                tradeIdView.setText(orderNo);
                tradeDateView.setText(PayUtil.formatDateString(ordDate));
                tradeStatusView.setText(ordStsNm);
                tradeLabel1.setText("充值账户：");
                tradeLabel2.setText("充值类型：");
                tradeLabel3.setText("网银银行：");
                tradeLabel4.setText("交易渠道：");
                tradeValue1.setText(mblno);
                tradeValue2.setText(ppdtypNm);
                tradeValue3.setText(bnknm);
                // The channel code BUSCNL is turned into a display name by PayUtil. Its raw value
                // and the bank number are only logged.
                tradeValue4.setText(PayUtil.getChannelTypeName(buscnl));

                System.out.println("手机号" + "-------------" + mblno);
                System.out.println("订单日期" + "-------------" + ordDate);
                System.out.println("订单时间" + "-------------" + ordTime);
                System.out.println("充值金额" + "-------------" + txnAmt);
                System.out.println("订单编号" + "-------------" + orderSts);
                System.out.println("银行编号" + "-------------" + bnkno);
                System.out.println("交易渠道" + "-------------" + buscnl);
                System.out.println("银行名" + "-------------" + bnknm);
            } else {
                DialogUtil.showDismissableAlert(this, "温馨提示", "查不到此订单号的详情");
            }
        } else if (trade_type.equals("2201860")) { // 提现

            mblno = xMap.get("BODY/MBLNO");
            orderNo = xMap.get("BODY/ORDNO");
            ordDate = xMap.get("BODY/ORDDT");
            ordTime = xMap.get("BODY/ORDTM");
            txnAmt = xMap.get("BODY/TXNAMT");
            String fee = xMap.get("BODY/FEEAMT");
            orderSts = xMap.get("BODY/ORDSTS");
            String buscnl = xMap.get("BODY/BUSCNL");
            String lbnkno = xMap.get("BODY/LBNKNO");
            String lbnknm = xMap.get("BODY/LBNKNM");
            String crdnola = xMap.get("BODY/CRDNOLA");
            String actcnm = xMap.get("BODY/ACTCNM");
            String bnkno = xMap.get("BODY/BNKNO");
            String bnkNm = xMap.get("BODY/BNKNM");

            // Withdrawal shows the amount without "元" and the date unformatted, and it maps the
            // status through toStatusText. For ORDSTS "S" the status reads "成功".
            if (orderNo != null && orderSts != null) {
                tradeTypeView.setText(getTradeTypeName(trade_type));
                tradeCostView.setText(txnAmt);
                tradeDateView.setText(ordDate);
                tradeStatusView.setText(toStatusText(orderSts));
                tradeIdView.setText(this.orderNo);
                tradeLabel1.setText("手续费：");
                tradeLabel2.setText("联行名称：");
                tradeLabel3.setText("银行卡号：");
                tradeLabel4.setText("银行名：");
                tradeValue1.setText(fee);
                tradeValue2.setText(lbnknm);
                tradeValue3.setText(crdnola);
                tradeValue4.setText(bnkNm);

                // 打印log查看返回的值
                System.out.println("充值订单号 ----" + orderNo);
                System.out.println("订单日期 ----- " + ordDate);
                System.out.println("订单时间 ----- " + ordTime);
                System.out.println("提现金额----- " + txnAmt);
                System.out.println("手续费 ----- " + fee);
                System.out.println("订单状态----- " + orderSts);
                System.out.println("交易渠道 ----- " + buscnl);
                System.out.println("联行行号----- " + lbnkno);
                System.out.println("联行名称 ----- " + lbnknm);
                System.out.println("银行编号 ----- " + bnkno);
                System.out.println("银行名----- " + bnkNm);
            } else {
                DialogUtil.showDismissableAlert(this, "温馨提示", "查不到此订单号的详情");
            }

        } else if (trade_type.equals("2201530")) { // 缴话费
            mblno = xMap.get("BODY/MBLNO");
            ordDate = xMap.get("BODY/ORDDT");
            ordTime = xMap.get("BODY/ORDTM");
            merNo = xMap.get("BODY/MERNO");
            orderNo = xMap.get("BODY/ORDNO");
            merOrdNo = xMap.get("BODY/MERORDNO");
            txnAmt = xMap.get("BODY/TXNAMT");
            orderSts = xMap.get("BODY/ORDSTS");
            merNm = xMap.get("BODY/MERNM");
            payTyp = xMap.get("BODY/PAYTYP");
            businessType = xMap.get("BODY/BUSTYP");
            frzNo = xMap.get("BODY/FRZNO");
            frzAmt = xMap.get("BODY/FRZAMT");
            exprDate = xMap.get("BODY/EXPDT");
            exprTime = xMap.get("BODY/EXPTM");
            prdcnm = xMap.get("BODY/PRDCNM");

            // Phone top-up keeps only row one, the phone number. Rows two to four are hidden along
            // with separators line2 to line4.
            if (orderNo != null && orderSts != null) {
                tradeTypeView.setText(getTradeTypeName(trade_type));
                tradeCostView.setText(txnAmt + "元");
                // The date is shown as ORDDT arrives, without PayUtil formatting.
                tradeDateView.setText(ordDate);
                tradeStatusView.setText(toStatusText(orderSts));
                tradeIdView.setText(this.orderNo);
                tradeLabel1.setText("手机号:");
                tradeValue1.setText(mblno);
                ((View) tradeLabel2.getParent()).setVisibility(View.GONE);
                ((View) tradeLabel3.getParent()).setVisibility(View.GONE);
                ((View) tradeLabel4.getParent()).setVisibility(View.GONE);
                findViewById(R.id.line2).setVisibility(View.GONE);
                findViewById(R.id.line3).setVisibility(View.GONE);
                findViewById(R.id.line4).setVisibility(View.GONE);
                System.out.println("手机号" + "-------------" + mblno);
                System.out.println("订单日期" + "-------------" + ordDate);
                System.out.println("订单时间" + "-------------" + ordTime);
                System.out.println("商户编号" + "-------------" + merNo);
                System.out.println("订单编号" + "-------------" + orderNo);
                System.out.println("商户订单编号" + "-------------" + merOrdNo);
                System.out.println("订单金额" + "-------------" + txnAmt);
                System.out.println("订单状态" + "-------------" + orderSts);
            } else {
                DialogUtil.showDismissableAlert(this, "温馨提示", "查不到此订单号的详情");
            }
        } else if (trade_type.equals("2201690")) { // 生活缴费
            // Life payment is checked on HLOGNO and CCPTYP instead of ORDNO and ORDSTS, and the
            // other fields are read only after that check.
            hlogno = xMap.get("BODY/HLOGNO");
            ccpTyp = xMap.get("BODY/CCPTYP");
            if (hlogno != null && ccpTyp != null) {
                String ccpTypStr = null;
                // Codes 001 to 004 map to water, electricity, gas and telecom; any other code is
                // kept as is. The result is used only in the log output below.
                if (ccpTyp.equals("001")) {
                    ccpTypStr = "缴水费";
                } else if (ccpTyp.equals("002")) {
                    ccpTypStr = "缴电费";
                } else if (ccpTyp.equals("003")) {
                    ccpTypStr = "缴燃气费";
                } else if (ccpTyp.equals("004")) {
                    ccpTypStr = "缴通讯费";
                } else {
                    ccpTypStr = ccpTyp;
                }
                txnAmt = xMap.get("BODY/TXNAMT");
                tcusId = xMap.get("BODY/TCUSID");
                txnDt = xMap.get("BODY/TXNDT");
                httxnSts = xMap.get("BODY/HTXNSTS");
                beginDate = xMap.get("BODY/BEGDAT");// 账单起始日期
                endDate = xMap.get("BODY/ENDDAT");// 账单结束日期
                remark = xMap.get("BODY/RMK");
                contNo = xMap.get("BODY/CONTNO");
                tcusnm = xMap.get("BODY/TCUSNM");
                tmerid = xMap.get("BODY/TMERID");
                tradeTypeView.setText(getTradeTypeName(trade_type));
                // The amount is shown without "元". The status comes from HTXNSTS through
                // toStatusText, so "F" shows "失败".
                tradeCostView.setText(txnAmt);
                tradeDateView.setText(PayUtil.formatDateString(txnDt));
                tradeStatusView.setText(toStatusText(httxnSts));
                tradeIdView.setText(this.orderNo);
                tradeLabel1.setText("客户名称:");
                tradeLabel2.setText("失效日期:");
                // Row one holds the customer name and row two the formatted bill end date. Rows
                // three and four are hidden.
                tradeValue1.setText(tcusnm);
                tradeValue2.setText(PayUtil.formatDateString(endDate));
                ((View) tradeLabel4.getParent()).setVisibility(View.GONE);
                ((View) tradeLabel3.getParent()).setVisibility(View.GONE);
                findViewById(R.id.line3).setVisibility(View.GONE);
                findViewById(R.id.line4).setVisibility(View.GONE);
                // 交易信息
                System.out.println("订单号" + "-------------" + hlogno);
                System.out.println("缴费项目" + "-------------" + ccpTypStr);
                System.out.println("缴费金额" + "-------------" + txnAmt);
                System.out.println("缴费状态" + "-------------" + httxnSts);
                System.out.println("账单起始日期" + "-------------" + beginDate);
                System.out.println("账单结束日期" + "-------------" + endDate);
                System.out.println("备注" + "-------------" + remark);
                System.out.println("合同编号" + "-------------" + contNo);
                System.out.println("客户名称" + "-------------" + tcusnm);
                System.out.println("单位标识" + "-------------" + tmerid);
            } else {
                DialogUtil.showDismissableAlert(this, "温馨提示", "查不到此订单号的详情");
            }
        } else if (trade_type.equals("2201430")) { // 转账
            String payerMbl = null;
            String receiverMbl = null;
            String payerChannel = null;
            String payerChannelName = null;
            String receiverChannelName = null;
            String remar = null;
            String pswCnt = null;
            String rcvDt = null;
            String trnTm = null;
            String rcvTm = null;
            String rcvCnl = null;
            // Transfer reads payer and receiver numbers, receive date and channel names. Only the
            // receive date and the two phone numbers fill rows one to three.
            orderNo = xMap.get("BODY/ORDNO");
            orderSts = xMap.get("BODY/ORDSTS");
            String ordstsnm = xMap.get("BODY/ORDSTSNM");
            payerMbl = xMap.get("BODY/TRNMBLNO");
            receiverMbl = xMap.get("BODY/OPPMBLNO");
            txnAmt = xMap.get("BODY/TXNAMT");
            txnDt = xMap.get("BODY/TRNDT");
            trnTm = xMap.get("BODY/TRNTM");
            payerChannel = xMap.get("BODY/PAYCNL");
            payerChannelName = xMap.get("BODY/PAYCNLNM");
            rcvDt = xMap.get("BODY/RCVDT");
            rcvTm = xMap.get("BODY/RCVTM");
            rcvCnl = xMap.get("BODY/RCVCNL");
            receiverChannelName= xMap.get("BODY/RCVCNLNM");
            remar = xMap.get("BODY/RMK");
            pswCnt = xMap.get("BODY/PSWCNT");

            if (orderNo != null && orderSts != null) {
                tradeTypeView.setText(getTradeTypeName(trade_type));
                tradeCostView.setText(txnAmt + "元");
                tradeDateView.setText(PayUtil.formatDateString(txnDt));
                // The status is the server's status name ORDSTSNM, as in the recharge branch.
                tradeStatusView.setText(ordstsnm);
                tradeIdView.setText(this.orderNo);
                tradeLabel1.setText("收款日期：");
                tradeLabel2.setText("付款人手机号：");
                tradeLabel3.setText("收款人手机号：");

                tradeValue1.setText(PayUtil.formatDateString(rcvDt));
                tradeValue2.setText(payerMbl);
                tradeValue3.setText(receiverMbl);


                // 隐藏第四行
                ((View) tradeLabel4.getParent()).setVisibility(View.GONE);

                findViewById(R.id.line4).setVisibility(View.GONE);
                System.out.println("订单编号" + "-------------" + orderNo);
                System.out.println("订单金额" + "-------------" + txnAmt);
                System.out.println("订单状态" + "-------------" + orderSts);
                System.out.println("收款渠道" + "-------------" + receiverChannelName);
            } else {
                // Shown when ORDNO or ORDSTS is missing from the transfer response.
                DialogUtil.showDismissableAlert(this, "温馨提示", "查不到此订单号的详情");
            }
        }
    }

	/** 获取抽屉控件 */
	@Override
	public void onContentChanged()
	{
		// Runs from inside setContentView, so drawer is looked up as soon as the layout is
		// attached and before any later code in onCreate uses it.
		super.onContentChanged();
		drawer = (MultiDirectionSlidingDrawer) this.findViewById(R.id.drawer);
	}

	@Override
	protected void onPostResume()
	{
		super.onPostResume();
		// When SMS verification is recorded in the shared config, the drawer is closed without
		// animation on resume.
		if (appConfig.isSmsVerified())
		{
			drawer.close();
		}
		// The pending flag is cleared on every resume and is not read anywhere else in this class.
		if (refreshPending)
		{
			refreshPending = false;
		}
		appConfig = (ApplicationConfig) getApplication();
		// The account texts are rebuilt on every resume, so changes made on pages opened from the
		// drawer show up when the user returns.
		accountNameView.setText(appConfig.getAccountDisplayName());
		// Same flag mapping as in onCreate. getRealNameFlag must not be null here either.
		if (appConfig.getRealNameFlag().equals("01"))
		{
			userStateView.setText("状态：实名用户");
		}
		else if (appConfig.getRealNameFlag().equals("02"))
		{
			userStateView.setText("状态：实名未认证");
			ImageView userStateImage = (ImageView) findViewById(R.id.uaerstateImage);
			userStateImage.setVisibility(View.GONE);
		}
		else
		{
			userStateView.setText("状态： 非实名用户");
		}
		// The balance lines are only filled here, never in onCreate. A null balance leaves the
		// previous text unchanged.
		if (appConfig.getRedPacket() != null)
		{
			eleLimitView.setText("电子券余额：" + appConfig.getRedPacket() + " 元");
		}
		if (appConfig.getDrawTotalBalance() != null)
		{
			limitBalanceView.setText("可用余额：" + appConfig.getDrawTotalBalance() + " 元");
		}
		// Unlike eleLimitView, this view gets the raw red packet value with no label or unit.
		accountEleLimitView.setText(appConfig.getRedPacket());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item id 0 switches account and id 1 exits. onOptionsItemSelected dispatches on these
		// ids.
		menu.add(Menu.NONE, 0, 0, "切换账户").setIcon(
				R.drawable.menu_zx);
		menu.add(Menu.NONE, 1, 0, "退出").setIcon(
				R.drawable.menu_return);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// Logs off, closes this page, and also closes the detail list page if its static
			// instance is set.
			case 0:
				loginOff(this);
				finish();
				if (AccountDetailActivity.instance != null)
				{
					AccountDetailActivity.instance.finish();
				}
				break;
			case 1:
				// Exit is handled by menuExit from BaseActivity.
				menuExit(this);
				break;
		}
		// Returns true for every item, including ids other than 0 and 1.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		boolean flag = false;
		// Only the first back event is handled, since repeats from a held key have a nonzero
		// count. Other keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && msg.getRepeatCount() == 0)
		{
			// An open drawer is closed with animation and the page stays; a closed drawer lets
			// back finish the page.
			if (drawer.isOpened())
			{
				drawer.animateClose();
			}
			else
			{
				finish();
			}
			flag = true;
		}
		return flag;
	}

}
