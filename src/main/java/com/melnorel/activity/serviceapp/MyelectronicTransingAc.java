/*
 * Shows one electronic coupon whose status label reads 折转让中, and can send a second request about
 * it. onCreate reads the coupon map passed in the intent extra "detail", fills the labels and
 * sends one query through LoadTask, whose reply goes to MerchantNameHandler. It then hands the
 * buttons, drawer and account panels to listener objects that each receive this activity.
 * cancelTransfer builds another request from the same map and depends on config and detail that
 * onCreate sets. onPostResume reloads the account labels from the shared ApplicationConfig each
 * time the page returns.
 */
package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;

import java.util.HashMap;
import java.util.Hashtable;

public class MyelectronicTransingAc extends BaseActivity {

	/**
	 * Only onCreate sets this, and nothing here clears it, so getInstance returns null before the
	 * first onCreate and afterwards returns the last page created, even once that page has
	 * finished.
	 */
	private static MyelectronicTransingAc instance;

	ApplicationConfig config;

	/**
	 * Coupon data from the intent. The keys read here are bonid, bonamt, bonnm, curacbal, bonrat
	 * and expdt, and toString throws if bonid or bonamt is missing.
	 */
	HashMap detail;

	TextView ownerText;

	/**
	 * Each cancelTransfer call replaces this with a new handler.
	 */
	CancelTransferHandler2 transferCallback;

	MultiDirectionSlidingDrawer drawer;

	/**
	 * 提示登录名
	 */
	private TextView accountNameText;

	/**
	 * 电子券余额
	 */
	private TextView accountElecLimitText;

	/**
	 * 用户状态
	 */
	private TextView userStateText;

	/**
	 * 能用余额
	 */
	private TextView limitBalanceText;

	/**
	 * 电子券余额
	 */
	private TextView elecLimitText;

	ImageView handleImage;

	RelativeLayout baseTitleLayout;

	RelativeLayout titleLayout;

	private LinearLayout ztLayout;

	LinearLayout bottomLayout;

	private TextView voucherText;

	private RelativeLayout voucherLayout;

	private MerchantNameHandler queryCallback;
	
	public static MyelectronicTransingAc getInstance() {
		return instance;
	}

	// 发起撤销转让交易
	void cancelTransfer() {
		// Call only after onCreate, because config and detail are read here; calling it twice
		// sends two requests, each with its own handler.
		transferCallback = new CancelTransferHandler2(this);
		String url = config.getServerUrl() + "/CCLIMCA4/2202580.dor";
		System.out.println("url connect url is##############" + url);
		// setHeadTable runs twice: first on an empty table, whose result is filled below, and
		// again on that filled table before it is sent.
		Hashtable cancelSet = setHeadTable(new Hashtable());
		cancelSet.put("BODY/MBLNO", config.getMobileNo());
		cancelSet.put("HEAD/MBLNO", config.getMobileNo());
		cancelSet.put("HEAD/TXNCD", "2202580");
		cancelSet.put("HEAD/SESSIONID", config.getSessionId());
		cancelSet.put("BODY/TRANSTYP", "1");
		// A missing bonid or bonamt throws NullPointerException at these lines, before any request
		// is sent.
		cancelSet.put("BODY/TRANSBONID", detail.get("bonid").toString());
		cancelSet.put("BODY/TRANSBONAMT", detail.get("bonamt").toString());
		cancelSet.put("BODY/OPTSTS", "C");
		Hashtable table1 = setHeadTable(cancelSet);
		// This LoadTask uses the three-argument constructor, unlike the query in onCreate, which
		// passes false as a fourth argument.
		LoadTask cancelLoad = new LoadTask(this, transferCallback, url);
		cancelLoad.setMessage("访问网络中,请稍候...");
		cancelLoad.execute(table1);
	}

	public void onContentChanged() {
		super.onContentChanged();
		// setContentView calls onContentChanged, so drawer is assigned before onCreate reaches
		// handleImage and the drawer listeners. If the layout has no R.id.drawer, findViewById
		// returns null.
		drawer = (MultiDirectionSlidingDrawer) this.findViewById(R.id.drawer);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.electronic_transing_main);
		ApplicationConfig.pendingList.add(this);
		instance = this;
		config = (ApplicationConfig) getApplication();
		
		// The extra must be a serializable HashMap; if it is absent, detail is null and the next
		// line throws.
		detail = (HashMap) getIntent().getSerializableExtra("detail");// 数据封装在hashmap中
		String bonId = detail.get("bonid").toString();

		queryCallback = new MerchantNameHandler(this, (byte) 0);
		String url = config.getServerUrl() + "/CCLIMCA4/2202540.dor";
		System.out.println("url connect url is##############" + url);
		Hashtable querySet = new Hashtable();
		querySet.put("BODY/BONID", bonId);
		
		querySet.put("HEAD/MBLNO", config.getMobileNo());
		querySet.put("HEAD/TXNCD", "2202540");
		
		querySet.put("HEAD/SESSIONID", config.getSessionId());
		Hashtable table1 = setHeadTable(querySet);
		LoadTask respMerLoad = new LoadTask(this, queryCallback, url, false);
		respMerLoad.setMessage("访问网络中,请稍候...");
		respMerLoad.execute(table1);

		TextView ownerTextView1 = (TextView) findViewById(R.id.own1);
		ownerTextView1.setText("【" + detail.get("bonnm") + "】");// 代金券名

		TextView ownerTextView2 = (TextView) findViewById(R.id.miane);
		ownerTextView2.setText(detail.get("curacbal") + "元");

		TextView ownerTextView5 = (TextView) findViewById(R.id.zt_detail);
		ownerTextView5.setText(detail.get("bonrat") + "折转让中");

		System.out.println("##############转让中："+ detail.get("bonrat"));

		TextView ownerTextView4 = (TextView) findViewById(R.id.effctivedate);
		ownerTextView4.setText(PayUtil.formatDateString((String) detail
				.get("expdt")));
		TextView ownerTextView44 = (TextView) findViewById(R.id.limittime);
		ownerTextView44.setText("剩余时间:"
				+ com.talrolor.pay.util.PayUtil.daysUntil((String) detail
						.get("expdt")) + "天");
		// The view fields without an access modifier are package-private, so the handler and
		// listener classes of this package, which all get this activity, can reach them.
		ownerText = (TextView) findViewById(R.id.own2);

		Button zkyyBtn = (Button) findViewById(R.id.zkbt);
		zkyyBtn.setOnClickListener(new TransClickListener(this));

		Button jhszBtn = (Button) findViewById(R.id.zr);
		jhszBtn.setOnClickListener(new RefreshClickListener(this));

		TextView tName = (TextView) this.findViewById(R.id.titlename);
		
		tName.setText("电子券详情");
		if (!config.isInitialized()) {
			config.markInitialized();
		}
		
		accountElecLimitText = (TextView) findViewById(R.id.accountelelimit);
		accountElecLimitText.setText(config.getRedPacket());

		accountNameText = (TextView) findViewById(R.id.accountnamecompent);
		accountNameText.setText(config.getAccountDisplayName());
		
		userStateText = (TextView) findViewById(R.id.userstate);
		limitBalanceText = (TextView) findViewById(R.id.limitbanlance);
		
		// Only "01" and "02" are matched, and any other code takes the last branch. getRealNameFlag must
		// not return null. onPostResume repeats this logic, so keep both in step.
		if (config.getRealNameFlag().equals("01")) {
			userStateText.setText("状态：实名用户");
		} else if (config.getRealNameFlag().equals("02")) {
			userStateText.setText("状态：实名未认证");
			ImageView personImage = (ImageView) findViewById(R.id.uaerstateImage);
			personImage.setVisibility(View.GONE);
		} else {
			userStateText.setText("状态： 非实名用户");
		}
		elecLimitText = (TextView) findViewById(R.id.elelimit);
		// The handle is looked up inside the drawer, not in the whole window.
		handleImage = (ImageView) drawer.findViewById(R.id.handle);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);

		ztLayout = (LinearLayout) findViewById(R.id.zt);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		// setMargins takes pixels, so this 12 top margin does not scale with screen density.
		layoutParams.setMargins(0, 12, 0, 0);
		ztLayout.setLayoutParams(layoutParams);

		bottomLayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
		bottomLayout.setVisibility(View.GONE);
		baseTitleLayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);

		drawer.getContent().setOnTouchListener(
				new DrawerTouchListener2(this));
		drawer.lock();

		drawer.setOnDrawerCloseListener(new DrawerClosedListener2(this));

		drawer.setOnDrawerOpenListener(new DrawerOpenedListener2(this));
		// 用户状态部分
		RelativeLayout userstatelayout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		// 能转余额部分
		RelativeLayout ztLayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);

		// 电子券余额
		RelativeLayout elelimitLayout = (RelativeLayout) findViewById(R.id.elelimitlayout);
		//代金券
		voucherText = (TextView) this.findViewById(R.id.voucherTextView);
		// The local ztLayout declared above shadows the field. The recharge listener therefore
		// goes on R.id.limitbalancelayout, while the field still holds R.id.zt.
		voucherLayout = (RelativeLayout) this.findViewById(R.id.voucherlayout);
		voucherLayout.setOnClickListener(new VoucherClickListener3(this));
		
		// Float.parseFloat throws on a null or non-numeric balance. A value of "0" or "0.00" hides
		// the row, while "12.5" shows 代金券余额：12.5 元.
		if (Float.parseFloat(config.getVoucherBalance())> 0) {
			voucherText.setText("代金券余额：" + config.getVoucherBalance() + " 元");
			voucherLayout.setVisibility(View.VISIBLE);
		}else{
			voucherLayout.setVisibility(View.GONE);
		}
		
		// 点击实名认证提示框
		userstatelayout
				.setOnClickListener(new RealNameClickListener3(this, userstatelayout));
		// 点击充值提示框
		ztLayout.setOnClickListener(new NetBankRechargeClickListener2(
				this));
		// 点击电子券中转
		elelimitLayout
				.setOnClickListener(new ElectronicClickListener(this));
	}

	/* 点击菜单键 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// onPrepareOptionsMenu runs each time the menu opens, so clearing first keeps the two
		// items from piling up.
		menu.clear();
		System.out.println("切换使用状态");
		// Item ids 0 and 1 are the two cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		System.out.println("点击菜单状态");
		// Any other id matches no case, and the method still returns true.
		switch (item.getItemId()) {
		case 0:// 注销
			// Each static page reference is checked for null because that page may not exist;
			// every one found is finished before this page.
			loginOff(this);
			if (ElectronicAc.current != null)
				ElectronicAc.current.finish();
			if (MyElectronicAc.instance != null)
				MyElectronicAc.instance.finish();
			if (ServiceappActivity.instance != null)
				ServiceappActivity.instance.finish();
			exitNFC_Ac();
			this.finish();
			break;
		case 1:// 退出
			menuExit(MyelectronicTransingAc.this);
			break;
		}

		return true;
	}

	protected void onPostResume() {
		super.onPostResume();
		// An open drawer is closed whenever isSmsVerified reports true on return.
		if (config.isSmsVerified()) {
			drawer.close();
		}

		config = (ApplicationConfig) getApplication();
		if (config.getRealNameFlag().equals("01")) {
			userStateText.setText("状态：实名用户");
		} else if (config.getRealNameFlag().equals("02")) {
			userStateText.setText("状态：实名未认证");
			ImageView personImage = (ImageView) findViewById(R.id.uaerstateImage);
			personImage.setVisibility(View.GONE);
		} else {
			userStateText.setText("状态： 非实名用户");
		}

		// The two prefixed labels are overwritten only when their value is non-null, but
		// accountElecLimitText is set either way.
		if (config.getRedPacket() != null)
			elecLimitText.setText("电子券余额：" + config.getRedPacket() + " 元");
		if (config.getDrawTotalBalance() != null)
			limitBalanceText.setText("可用余额：" + config.getDrawTotalBalance() + " 元");
		accountElecLimitText.setText(config.getRedPacket());

	}

	 public boolean onKeyDown(int keyCode, KeyEvent event) { 
	        // Only the first back event is handled. Held-key repeats and all other keys return
	        // false.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) { 
	        	// 抽屉打开时先关闭抽屉，否则关闭页面
	        	if (drawer.isOpened()) {
					drawer.animateClose();
				} else {
					finish();
				}
				return true;
	        } 
	        return false; 
	    } 
}
