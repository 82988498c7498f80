/*
 * Shows one electronic coupon that is not in use and decides from its rules whether the present
 * and transfer buttons stay enabled. onCreate reads the intent's "detail" HashMap and fills the
 * labels. It tests giftrule and transrule against the balances, adds rule text to ruleBuffer and
 * disables each button that fails. It then sends one query through LoadTask, whose reply goes to
 * SplitMerchantHandler, and passes this activity to the listeners for the buttons, drawer and
 * account panels. onPostResume reloads the account labels from ApplicationConfig on every return.
 * The static backPressed flag records that the back key closed the page.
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

public class Myelectronicnouse extends BaseActivity {
	/**
	 * onCreate sets instance and activeInstance to the same page; instance is public, while
	 * activeInstance is reached through getInstance.
	 */
	public static  Myelectronicnouse instance;
	
	private static Myelectronicnouse activeInstance;

	ApplicationConfig config;

	HashMap detail;

	TextView ownerText;

	/**
	 * Holds the present rule and then the transfer rule, for example 不可赠送/可转让 when only presenting
	 * is blocked.
	 */
	StringBuffer ruleBuffer = new StringBuffer();

	String selectionStatus = "0";

	MultiDirectionSlidingDrawer drawer;

	/**
	 * 余额
	 */
	private TextView balanceText;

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

	private SplitMerchantHandler queryCallback;

	Button splitButton;
	
	TextView detailText;
	
	/**
	 * This flag is static, so every page of this class shares it. onCreate resets it to false, and
	 * onKeyDown sets it to true when back closes the page.
	 */
	public static boolean backPressed = false; 
	
	public static Myelectronicnouse getInstance() {
		return activeInstance;
	}

	public void onContentChanged() {
		super.onContentChanged();
		drawer = (MultiDirectionSlidingDrawer) this.findViewById(R.id.drawer);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// setContentView must follow requestWindowFeature, because Android rejects window features
		// once the content is set. It also triggers onContentChanged, which assigns drawer before
		// it is used below.
		setContentView(R.layout.myelectronic_detailnouse_main);
		
		ApplicationConfig.pendingList.add(this);
		activeInstance = this;
		instance=this;
		config = (ApplicationConfig) getApplication();
		
		// Reset on every create so that a value left by an earlier back press does not carry over.
		backPressed = false;
		
		detail = (HashMap) getIntent().getSerializableExtra("detail");// 数据封装在hashmap中

		balanceText = (TextView) findViewById(R.id.balance);
		
		// curacbal is cast to String, so a non-String value throws ClassCastException here.
		balanceText.setText((String) detail.get("curacbal") + "元");

		TextView ownerDetailName = (TextView) findViewById(R.id.own1);
		ownerDetailName.setText("【" + detail.get("bonnm") + "】");

		TextView ownerDetailMoney = (TextView) findViewById(R.id.miane);
		ownerDetailMoney.setText(detail.get("bonamt") + "元");
		
		detailText = (TextView) this.findViewById(R.id.zt_detail);
		detailText.setText("可赠送/转让");
		
		System.out.println("##########"+((String) detail.get("giftrule"))+"############"+((String) detail.get("curacbal")));
		
		System.out.println("##########"+((String) detail.get("transrule"))+"############"+((String) detail.get("curacbal")));
		
		TextView ownerTextView5 = (TextView) this.findViewById(R.id.effctivedate);
		ownerTextView5.setText(PayUtil.formatDateString((String) detail.get("expdt")));
		
		TextView ownerTextView55 = (TextView) this.findViewById(R.id.limittime);
		ownerTextView55.setText("剩余时间:"+com.talrolor.pay.util.PayUtil.daysUntil((String) detail.get("expdt"))+"天");
		
		ownerText = (TextView) findViewById(R.id.own2);

		Button splitPresentBtn = (Button)findViewById(R.id.zs);//赠送按钮
		Button splitTransferBtn = (Button)findViewById(R.id.zr);//转让按钮
		
		splitPresentBtn.setOnClickListener(new SplitPresentClickListener(this));
		splitTransferBtn.setOnClickListener(new SplitTransferClickListener(this));
		
		// With a giftrule of "-1", presenting stays enabled only when bonamt and curacbal are
		// equal by equals. As Strings, "100" and "100.00" differ, and bonamt "100" with curacbal
		// "80" disables the button.
		if (detail.get("giftrule").equals("-1")) {
			
			if (!(detail.get("bonamt").equals(detail.get("curacbal")))) {
				ruleBuffer.append("不可赠送/");
				splitPresentBtn.setEnabled(false);
			} else {
				ruleBuffer.append("可赠送/");
			}
			
		} else {
			// Otherwise giftrule is compared as a number. Giftrule "50" with curacbal "30" gives
			// 50 > 30 and disables the button, equal values keep it enabled, and non-numeric text
			// throws NumberFormatException.
			if (Float.parseFloat((String) detail.get("giftrule")) > Float
					.parseFloat((String) detail.get("curacbal"))) {
				ruleBuffer.append("不可赠送/");
				splitPresentBtn.setEnabled(false);
			} else {
				ruleBuffer.append("可赠送/");
			}
		}
		
		// Transfer follows the same two cases using transrule, and its text has no trailing slash,
		// so it ends the buffer.
		if (detail.get("transrule").equals("-1")) {
			if (!(detail.get("bonamt").equals(detail.get("curacbal")))) {
				ruleBuffer.append("不可转让");
				splitTransferBtn.setEnabled(false);
			} else {
				ruleBuffer.append("可转让");
			}
		} else {
			if (Float.parseFloat((String) detail.get("transrule")) > Float
					.parseFloat((String) detail.get("curacbal"))) {
				ruleBuffer.append("不可转让");
				splitTransferBtn.setEnabled(false);
			} else {
				ruleBuffer.append("可转让");
			}
		}
		
		String bonId = detail.get("bonid").toString();

		queryCallback = new SplitMerchantHandler(this);
		String url = config.getServerUrl() + "/CCLIMCA4/2202530.dor";
		System.out.println("url connect url is##############" + url);
		Hashtable querySet = new Hashtable();
		querySet.put("BODY/BONID", bonId);
		
		querySet.put("HEAD/MBLNO", config.getMobileNo());
		querySet.put("HEAD/TXNCD", "2202530");
		
		// Appending "" turns whatever getSerialNo returns into its String form before it goes into
		// the table.
		querySet.put("BODY/SERLNO", config.getSerialNo() + "");
		
		querySet.put("HEAD/SESSIONID", config.getSessionId());
		Hashtable table1 = setHeadTable(querySet);
		// The fourth argument false matches the query in the transfer page; the reply goes to
		// queryCallback.
		LoadTask respMerLoad = new LoadTask(this, queryCallback, url, false);
		respMerLoad.setMessage("访问网络中,请稍候...");
		respMerLoad.execute(table1);

		TextView tName = (TextView) this.findViewById(R.id.titlename);
		tName.setText("电子券详情");

		splitButton = (Button)this.findViewById(R.id.splitButton);
		splitButton.setOnClickListener(new SplitClickListener(this));
		
		if (!config.isInitialized()) {
			config.markInitialized();
		}
		
		accountElecLimitText = (TextView) findViewById(R.id.accountelelimit);
		accountElecLimitText.setText(config.getRedPacket());

		accountNameText = (TextView) findViewById(R.id.accountnamecompent);
		accountNameText.setText(config.getAccountDisplayName());
	
		userStateText = (TextView) findViewById(R.id.userstate);
		limitBalanceText = (TextView) findViewById(R.id.limitbanlance);
		// Only "01" and "02" are matched, and getRealNameFlag must not return null. onPostResume repeats
		// this logic, so keep both in step.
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

		drawer.getContent().setOnTouchListener(new SplitTouchListener(this));
		
		drawer.lock();
		drawer.setOnDrawerCloseListener(new SplitDrawerClosedListener(this));
		drawer.setOnDrawerOpenListener(new SplitDrawerOpenedListener(this));
		// 用户状态部分
		RelativeLayout userstatelayout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		// 能转余额部分
		RelativeLayout ztLayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);

		// 电子券余额
		RelativeLayout elelimitLayout = (RelativeLayout) findViewById(R.id.elelimitlayout);
		//代金券
		voucherText = (TextView) this.findViewById(R.id.voucherTextView);
		voucherLayout = (RelativeLayout) this.findViewById(R.id.voucherlayout);
		// The local ztLayout declared above shadows the field. The recharge listener therefore
		// goes on R.id.limitbalancelayout, while the field still holds R.id.zt.
		voucherLayout.setOnClickListener(new SplitVoucherClickListener(this));
		
		// Float.parseFloat throws on a null or non-numeric balance. A value of "0" hides the row,
		// while "12.5" shows 代金券余额：12.5 元.
		if (Float.parseFloat(config.getVoucherBalance())> 0) {
			voucherText.setText("代金券余额：" + config.getVoucherBalance() + " 元");
			voucherLayout.setVisibility(View.VISIBLE);
		}else{
			voucherLayout.setVisibility(View.GONE);
		}
				
		
		userstatelayout.setOnClickListener(new SplitRealNameClickListener(
				this, userstatelayout));
		// 点击充值提示框
		ztLayout.setOnClickListener(new SplitRechargeClickListener(this));
		// 点击电子券中转
		elelimitLayout
				.setOnClickListener(new SplitElectronicClickListener(this));
	}

	/* 点击菜单键 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// onPrepareOptionsMenu runs each time the menu opens, so clearing first keeps the two
		// items from being added again.
		menu.clear();
		System.out.println("切换使用状态");
		menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		System.out.println("点击菜单状态");
		// Ids 0 and 1 match the items added in onPrepareOptionsMenu; any other id does nothing and
		// still returns true.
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
			menuExit(this);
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

		// The two prefixed labels change only when their value is non-null, but
		// accountElecLimitText is set either way.
		if (config.getRedPacket() != null)
			elecLimitText.setText("电子券余额：" + config.getRedPacket() + " 元");
		if (config.getDrawTotalBalance() != null)
			limitBalanceText.setText("可用余额：" + config.getDrawTotalBalance() + " 元");
		accountElecLimitText.setText(config.getRedPacket());

	}

	 public boolean onKeyDown(int keyCode, KeyEvent event) { 
	        // Only the first back event is handled, and held-key repeats and other keys return
	        // false.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) { 
	        	// 抽屉打开时先关闭抽屉，否则关闭页面并记录返回
	        	if (drawer.isOpened()) {
					// With the drawer open, it is animated closed and the method then returns
					// false; only the finishing branch returns true.
					drawer.animateClose();
				} else {
					finish();
					// finish only schedules the close, so the flag is already true before the page
					// is destroyed.
					backPressed = true;
					return true;
				}
	        } 
	        return false; 
	    } 
}
