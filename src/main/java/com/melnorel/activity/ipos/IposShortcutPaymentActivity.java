/*
 * Shows a phone quick-payment screen where the user picks a saved debit or credit card from two
 * swipeable bank-list pages to cover a replenishment amount. onCreate copies the previous screen's
 * extras into orderInfo, wires the tab labels and the detail icon, places the tab cursor, and
 * sends identity query 2202310 through a LoadTask whose reply goes to IdNoQueryHandler.
 * loadBankList sends card-list request 2201330, setupBankPages builds the two pages, and
 * upgradeIdNumber sends request 2201123. All three read appConfig or viewPager, so they must run
 * after onCreate. onResume uses currentIndex to move the cursor under the credit-card tab.
 */
package com.melnorel.activity.ipos;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import java.util.List;

public class IposShortcutPaymentActivity extends BaseActivity {
	
	/**
	 * Replaced by an empty Bundle when the intent carries none, so later getString calls return
	 * null instead of failing on the Bundle itself.
	 */
	Bundle extras;//上个页面传递过来的
	private TextView replenishmentMoneyTextView;//补款金额显示
	
	//两个页面中的银行列表
	ListView firstBankListView;
	ListView secondBankListView;
	/**
	 * Created along with the activity, so setupBankPages can hand non-null lists to the adapters
	 * before any card data arrives.
	 */
	ArrayList firstPageItems = new ArrayList();
	ArrayList secondPageItems = new ArrayList();
	
	IposShortcutPaymentActivity self;
	
	/**
	 * Set to the most recently created screen in onCreate and never cleared here, giving other
	 * classes a reference to it.
	 */
	public static IposShortcutPaymentActivity instance;
	
	//存储订单信息
	HashMap orderInfo;//按照key取值
	
	/*控制viewPager切换*/
	private ImageView detailsImageView;
	private TextView addDebitCardTextView,
					addCreditCardTextView;
	//引导线
	ImageView cursorImageView;
	/**
	 * Left margin in pixels that centers the cursor image under the first tab; it is computed in
	 * onCreate and reused by onResume.
	 */
	int cursorOffset = 0;
	int cursorWidth;
	//当前页标志
	int currentIndex = 0;
	//页面集合
	List pages;
	//滑动界面
	ViewPager viewPager;
	
	ApplicationConfig appConfig;
	
	//初始化两个银行列表页面及其滑动控件
	static void setupBankPages(IposShortcutPaymentActivity activity)
	{
		// viewPager must already be found in onCreate, because the pager adapter and listener are
		// set on it at the end.
		activity.pages = new ArrayList();
		LayoutInflater inflater = activity.getLayoutInflater();
		View firstPage = inflater.inflate(R.layout.bank_list, null);
		View secondPage = inflater.inflate(R.layout.bank_list, null);
		activity.pages.add(firstPage);
		activity.pages.add(secondPage);
		// Both pages inflate the same bank_list layout, so each list is looked up on its own page
		// view rather than on the activity.
		activity.firstBankListView = (ListView)firstPage.findViewById(R.id.bankListView);
		activity.secondBankListView = (ListView)secondPage.findViewById(R.id.bankListView);
		// Page 0 lists firstPageItems with the debit-card listener and page 1 lists
		// secondPageItems with the credit-card listener, matching tab indexes 0 and 1.
		BankListAdapter4 firstAdapter = new BankListAdapter4(activity, activity, activity.firstPageItems);
		activity.firstBankListView.setAdapter(firstAdapter);
		activity.firstBankListView.setOnItemClickListener(new DebitCardItemClickListener(activity));
		BankListAdapter4 secondAdapter = new BankListAdapter4(activity, activity, activity.secondPageItems);
		activity.secondBankListView.setAdapter(secondAdapter);
		activity.secondBankListView.setOnItemClickListener(new CreditCardItemClickListener(activity));
		activity.viewPager.setAdapter(new TabPagerAdapter(activity, activity.pages));
		// Starts on page 0, which matches the debit tab and the cursor's initial offset.
		activity.viewPager.setCurrentItem(0);
		activity.viewPager.setOnPageChangeListener(new TabPageChangeListener(activity));
	}
	
	//升级身份证号码
	static void upgradeIdNumber(IposShortcutPaymentActivity activity)
	{
		ShortcutPaymentHandler handler = new ShortcutPaymentHandler(activity, (byte) 0);
		// Same request header as the identity query in onCreate, but with transaction code
		// 2201123. Hashtable rejects null values, so put throws if getSessionId() or getMobileNo()
		// returns null.
		String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201123.dor";
		Hashtable ht = new Hashtable();
		ht.put("HEAD/TXNCD", "2201123");
		ht.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		ht.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		ht.put("BODY/SERLNO", "" + activity.appConfig.getSerialNo());
		// setHeadTable's result replaces ht, so the table it returns is the one LoadTask sends.
		ht = activity.setHeadTable(ht);
		LoadTask task = new LoadTask(activity, handler, url);
		task.setLoadingMessage("正在升级身份证号码，请稍候...");
		task.execute(ht);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ipos_shortcut_payment);
		
		/*界面名*/
		((TextView)findViewById(R.id.titlename)).setText("手机快捷支付");
		
		appConfig = (ApplicationConfig)getApplication();
		// Both the static instance and the shared pendingList hold this screen before any request
		// is sent.
		instance = this;
		self = this;
		ApplicationConfig.pendingList.add(this);
		
		extras = this.getIntent().getExtras();
		if(null == extras){
			extras = new Bundle();
		}
		
		/*标记不是自动登录状态*/
		appConfig.setAutoLogin(false);
		
		/*获取补款金额*/
		replenishmentMoneyTextView = (TextView)findViewById(R.id.iposShortcutReplenishmentMoneyTextView);
		// Shows the bk_coast extra unchanged; when the intent had no extras, this sets null text.
		replenishmentMoneyTextView.setText(extras.getString("bk_coast"));//补款信息
		
		/*设置订单信息*/
		orderInfo = new HashMap();
		
		//商品名称 | 缴话费
		String orderName = extras.getString("goods");
		// The goods extra is required because equals is called on it. For 缴话费 the order name
		// becomes 【缴话费】 followed by the jf_phone number.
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
		
		/*明细*/
		detailsImageView = (ImageView)findViewById(R.id.iposShortcutPaymentDetailsImageView);
		//明细
		detailsImageView.setOnClickListener(new ShortcutTopUpClickListener(this));
		
		/*初始化控件*/
		viewPager = (ViewPager)findViewById(R.id.iposShortcutPaymentViewPager);
		cursorImageView = (ImageView)findViewById(R.id.iposShortcutPaymentCursorImageView);
		//获取图片宽度
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.botton_line).getWidth();
		//获取屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		// For a 720-pixel-wide screen and a 120-pixel botton_line image, cursorOffset = (360 -
		// 120) / 2 = 120, which centers the image in the left half. onResume's shift of 2*120 +
		// 120 = 360 then centers it in the right half.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//计算偏移量
		cursorOffset = (dm.widthPixels/2-cursorWidth)/2;
		//初始化图片位置
		Matrix matrix = new Matrix();
		// The offset is applied through the image matrix, so the view itself stays in place and
		// onResume's animation moves it from there.
		matrix.postTranslate(cursorOffset, 0);
		cursorImageView.setImageMatrix(matrix);
		
		this.addDebitCardTextView = (TextView)this.findViewById(R.id.addDebitCardTextView);//借记卡
		this.addCreditCardTextView = (TextView)this.findViewById(R.id.addCreditCardTextView);//信用卡
		
		//设置选项卡点击事件
		this.addDebitCardTextView.setOnClickListener(new TabClickListener(this,0));
		// Indexes 0 and 1 match the order in which setupBankPages adds the debit and credit pages.
		this.addCreditCardTextView.setOnClickListener(new TabClickListener(this,1));
		
		/*验证身份*/
		//显示进度
		IdNoQueryHandler handler = new IdNoQueryHandler(this);
		// The identity check is sent on every creation. The card-list request is separate, in
		// loadBankList.
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2202310.dor";
		Hashtable ht = new Hashtable();
		ht.put("HEAD/TXNCD", "2202310");
		ht.put("HEAD/SESSIONID", appConfig.getSessionId());
		ht.put("BODY/MBLNO", appConfig.getMobileNo());
		ht.put("BODY/SERLNO", "" + appConfig.getSerialNo());
		ht = setHeadTable(ht);
		LoadTask task = new LoadTask(this, handler, url);
		task.setLoadingMessage("正在获取身份认证信息，请稍候...");
		task.execute(ht);
	}
	
	//加载银行列表
	public final void loadBankList()
	{
		//显示进度
		CardListHandler handler = new CardListHandler(this);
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
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Only the first back event is handled. Key repeats and all other keys return false
		// without calling the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			this.self.finish();
			return true;
		}
		
		return false;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		Animation mAnimation = null;
		//判断当前页面显示第几个
		switch(this.currentIndex){
			case 0:
				//借记卡
				break;
			case 1:
				//滑动到信用卡页面
				mAnimation = new TranslateAnimation(0, cursorOffset*2+cursorWidth, 0, 0);
				break;
		}
		if(null != mAnimation){
			// fillAfter keeps the cursor at its end position; without it the image would snap back
			// under the debit tab when the animation ends.
			mAnimation.setFillAfter(true);
			this.cursorImageView.startAnimation(mAnimation);
		}
	}
}
