/*
 * Shows the bank-card replenishment form of the quick-payment screen, with a single list of saved
 * savings cards instead of tabbed pages. onCreate copies the previous screen's extras into
 * orderInfo under the same keys as IposShortcutPaymentActivity, sets fixed label texts, and sends
 * identity query 2202310, whose reply goes to ShortcutOldIdHandler. loadBankList sends card-list
 * request 2201330 to ShortcutBankListHandler, setupBankList binds bankItems to the list, and
 * upgradeIdNumber sends request 2201123. These helpers read views and appConfig set in onCreate,
 * so they must run after it.
 */
package com.melnorel.activity.ipos;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class IposShortcutReceiptsPaymentActivity extends BaseActivity {
	
	/**
	 * Replaced by an empty Bundle when the intent carries none, so getString returns null rather
	 * than failing on a missing Bundle.
	 */
	Bundle extras;//传递过来的参数
	
	private TextView replenishmentMoneyTextView;
	private TextView receiptsPaymentNameTextView;
	private TextView addReceiptsBankTextView;
	
	private ImageView detailsImageView;
	
	ListView mobileBankListView;
	/**
	 * Created along with the activity, so setupBankList can give the adapter a non-null list
	 * before any card data arrives.
	 */
	ArrayList bankItems = new ArrayList();
	
	/**
	 * Set to the most recently created screen in onCreate and never cleared here.
	 */
	public static IposShortcutReceiptsPaymentActivity instance;
	
	//存储订单信息
	HashMap orderInfo;//按照key取值
	
	ApplicationConfig appConfig;
	
	IposShortcutReceiptsPaymentActivity self;
	
	//初始化银行列表
	static void setupBankList(IposShortcutReceiptsPaymentActivity activity)
	{
		// The list is looked up in the activity's content view, so setContentView in onCreate must
		// already have run.
		activity.mobileBankListView = (ListView)activity.findViewById(R.id.mobieBankListView);
		ReceiptsBankListAdapter adapter = new ReceiptsBankListAdapter(activity, activity, activity.bankItems);
		activity.mobileBankListView.setAdapter(adapter);
		activity.mobileBankListView.setOnItemClickListener(new ReceiptsDebitCardItemClickListener(activity));
	}
	
	//升级身份证号码
	static void upgradeIdNumber(IposShortcutReceiptsPaymentActivity activity)
	{
		ShortcutIdUpgradeHandler handler = new ShortcutIdUpgradeHandler(activity, (byte) 0);
		String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201123.dor";
		Hashtable ht = new Hashtable();
		ht.put("HEAD/TXNCD", "2201123");
		ht.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		ht.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		ht.put("BODY/SERLNO", activity.appConfig.getSerialNo() + "");
		// setHeadTable's result replaces ht, and that returned table is what LoadTask sends.
		ht = activity.setHeadTable(ht);
		LoadTask task = new LoadTask(activity, handler, url);
		task.setLoadingMessage("正在升级身份证号码，请稍候...");
		task.execute(ht);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ipos_mobile_bank_payment);
		
		((TextView)findViewById(R.id.titlename)).setText("手机快捷支付");
		
		appConfig = (ApplicationConfig)getApplication();
		instance = this;
		self = this;
		// The screen is registered in the shared pendingList before any request is sent.
		ApplicationConfig.pendingList.add(this);
		
		this.extras = this.getIntent().getExtras();
		if(null == extras){
			extras = new Bundle();
		}
		
		/*标记不是自动登录状态*/
		appConfig.setAutoLogin(false);
		
		this.detailsImageView = (ImageView)this.findViewById(R.id.iposMobileBankDetailsImageView);//明细
		this.replenishmentMoneyTextView = (TextView)this.findViewById(R.id.iposMobileBankReplenishmentMoneyTextView);//补款金额
		// Shows the bk_coast extra unchanged, which is null text when no extras were passed.
		this.replenishmentMoneyTextView.setText(this.extras.getString("bk_coast"));//补款金额
		
		receiptsPaymentNameTextView = (TextView)findViewById(R.id.iposReceiptsPaymentName);
		receiptsPaymentNameTextView.setText("银行卡补款：");
		
		/*银行列表添加银行*/
		addReceiptsBankTextView = (TextView)findViewById(R.id.addReceiptsPaymentBank);
		addReceiptsBankTextView.setText("添加储蓄卡");
		
		/*设置订单信息*/
		orderInfo = new HashMap();
		
		//商品名称 | 缴话费
		String orderName = extras.getString("goods");
		// The goods extra is required because equals is called on it; a missing key is null here.
		if(orderName.equals("缴话费")){
			orderName = "【缴话费】" + extras.getString("jf_phone");//号码
		}
		orderInfo.put("orderName", orderName);
		
		//订单支付金额
		orderInfo.put("orderMoney", extras.getString("jf_balance"));
		
		//订单号码
		orderInfo.put("orderID", extras.getString("ordno"));
		
		//补款金额
		orderInfo.put("orderReplenishment", extras.getString("bk_coast"));
		//代金券
		orderInfo.put("orderVoucherMoney", extras.getString("voucherMoney"));
		//红包金额
		orderInfo.put("orderElectricMoney", extras.getString("redtotal"));
		//账户余额
		orderInfo.put("orderAccountMoney", extras.getString("selCoast"));
		
		// The detail listener is attached only after every orderInfo entry has been filled.
		detailsImageView.setOnClickListener(new ReceiptsTopUpClickListener(this));
		
		/*验证身份*/
		ShortcutOldIdHandler handler = new ShortcutOldIdHandler(this);
		// The identity check is sent on every creation, while the card list waits for
		// loadBankList.
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2202310.dor";
		Hashtable ht = new Hashtable();
		ht.put("HEAD/TXNCD", "2202310");
		ht.put("HEAD/SESSIONID", appConfig.getSessionId());
		ht.put("BODY/MBLNO", appConfig.getMobileNo());
		ht.put("BODY/SERLNO", appConfig.getSerialNo() + "");
		ht = setHeadTable(ht);
		LoadTask task = new LoadTask(this, handler, url);
		task.setLoadingMessage("正在获取身份认证信息，请稍候...");
		task.execute(ht);
	}
	
	//加载银行列表
	public final void loadBankList()
	{
		ShortcutBankListHandler handler = new ShortcutBankListHandler(this);
		// Carries the same header fields as the identity request but no BODY/SERLNO.
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201330.dor";
		Hashtable ht = new Hashtable();
		ht.put("HEAD/TXNCD", "2201330");
		ht.put("HEAD/SESSIONID", appConfig.getSessionId());
		ht.put("BODY/MBLNO", appConfig.getMobileNo());
		ht = setHeadTable(ht);
		LoadTask task = new LoadTask(this, handler, url);
		task.setLoadingMessage("正在获取银行列表信息，请稍候...");
		task.execute(ht);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only the first back event finishes the screen; repeats and other keys return false
		// without calling the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			this.self.finish();
			return true;
		}
		
		return false;
	}
}
