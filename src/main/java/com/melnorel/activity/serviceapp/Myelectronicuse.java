/*
 * Shows the details of one electronic voucher, which arrives as a serialized map under the
 * "detail" extra. It derives the used amount as face value minus current balance and shows the
 * status and expiry. It then posts the voucher id to the server under transaction code 2202540,
 * and VoucherMerchantHandler receives the reply. An account summary sits in a sliding drawer and
 * is filled from the shared ApplicationConfig, with the balance fields refreshed in onPostResume.
 * The back key and the options menu close the drawer, finish this screen, or log off and finish
 * other screens.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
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
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.service.LoadTask;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * 电子券详情
 */
public class Myelectronicuse extends BaseActivity {

	ApplicationConfig appConfig;
	private LinearLayout statusLayout;
	LinearLayout bottomLayout;
	RelativeLayout baseTitleLayout;
	MultiDirectionSlidingDrawer slidingDrawer;
	ImageView handleImage;
	RelativeLayout titleLayout;
	private RelativeLayout voucherLayout;
	TextView secondaryText;
	private VoucherMerchantHandler responseCallback;
	HashMap detailMap;

	/**
	 * setContentView calls this hook, so slidingDrawer is already assigned when onCreate later
	 * reads its handle and attaches listeners; without it those calls would hit null.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		slidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
	}
	
	private TextView accountNameText;// 账户名称
	private TextView userStateText;// 用户状态
	private TextView limitBalanceText;// 可用余额
	private TextView accountLimitText;// 账户限额
	private TextView electronicLimitText;// 电子券余额
	private TextView voucherText;// 代金券余额
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myelectronic_detail_isuse_main);
		ApplicationConfig.pendingList.add(this);
		Intent it = getIntent();
		appConfig = (ApplicationConfig) getApplication();
		
		// The map must be present and hold bonnm, bonamt, curacbal, bonsts, expdt and bonid. A
		// missing map, amount, status or id throws here or on the lines below.
		detailMap = (HashMap) it.getSerializableExtra("detail");
		TextView btoTextView = (TextView) findViewById(R.id.own1);
		btoTextView.setText("【" + detailMap.get("bonnm") + "】");
		
		TextView giftTextView = (TextView) findViewById(R.id.miane);
		giftTextView.setText(detailMap.get("bonamt")+"元");
		
		//已使用金额 = 面额 - 当前余额
		BigDecimal a = new BigDecimal(((String) detailMap.get("bonamt")).trim());
		// Both amounts are trimmed before parsing, so surrounding spaces are accepted, but any
		// non-numeric text throws NumberFormatException.
		BigDecimal b = new BigDecimal(((String)detailMap.get("curacbal")).trim());
		TextView textView = (TextView) findViewById(R.id.usecharges);
		// Decimal subtraction keeps the scale of its inputs, e.g. "100" minus "30.5" shows "69.5元" and
		// "50" minus "0.0" shows "50.0元".
		textView.setText(a.subtract(b).toPlainString()+"元");
		
		//数值相同但文本格式不同时，面额按已使用金额的格式显示
		String stringA = giftTextView.getText().toString();
		String stringB = textView.getText().toString();
		if (!stringA.equals(stringB)) {
			// Drops the one-character "元" suffix from both texts before comparing them as numbers.
			// With "50" and "0.0", "50元" and "50.0元" differ as text but are equal in value, so the
			// face value is shown as "50.0元".
			if (Float.valueOf(stringA.substring(0, stringA.length()-1)).floatValue() == Float.valueOf(stringB.substring(0, stringB.length()-1)).floatValue()) {
				giftTextView.setText(stringB);
			}
		}
    
		//已过期时不显示截止日期和剩余时间
		if (detailMap.get("bonsts").equals("E")) {
			((TextView) findViewById(R.id.zt_detail)).setText("已过期");
			((LinearLayout) findViewById(R.id.effctivedatelinlayout)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.limittimelinlayout)).setVisibility(View.GONE);
		}
		else {
			((TextView) findViewById(R.id.zt_detail)).setText("不可赠送/转让");
			//截止日期也是最后过期日期
			((TextView) findViewById(R.id.effctivedate)).setText(PayUtil.formatDateString((String) detailMap.get("expdt")));
			//剩余天数
			((TextView) findViewById(R.id.limittime)).setText("剩余时间:"+com.talrolor.pay.util.PayUtil.daysUntil((String) detailMap.get("expdt"))+"天");
		}
		
		secondaryText = (TextView) findViewById(R.id.own2);
    	// The voucher id is read with toString, so a missing bonid entry throws before the request
    	// is built.
    	String bonId = detailMap.get("bonid").toString();//需要传入的参数
    	
		responseCallback = new VoucherMerchantHandler(this);
		String url = appConfig.getServerUrl()+"/CCLIMCA4/2202540.dor";//访问地址
		System.out.println("url connect url is##############"+url);
		// The keys name the request fields by path, "HEAD/..." for header values and "BODY/..."
		// for the voucher id. The table that is sent is the one setHeadTable returns, not this
		// one.
		Hashtable localHashtable1 = new Hashtable();
		localHashtable1.put("BODY/BONID", bonId);
		localHashtable1.put("HEAD/MBLNO", appConfig.getMobileNo());
		localHashtable1.put("HEAD/TXNCD", "2202540");
		localHashtable1.put("HEAD/SESSIONID", appConfig.getSessionId());//请求session ID
		Hashtable j1 = setHeadTable(localHashtable1);
		LoadTask task = new LoadTask(this, responseCallback, url, false);
		task.setMessage("访问网络中,请稍候...");
		// The task runs in the background and hands the server reply to responseCallback, which
		// keeps a reference to this activity.
		task.execute(new Hashtable[]{j1});
		
		TextView titleNameView = (TextView) findViewById(R.id.titlename);
		titleNameView.setText("电子券详情");
		if (!appConfig.isInitialized()) {
			appConfig.markInitialized();
		}
		accountLimitText = (TextView)this.findViewById(R.id.accountelelimit);
		// This field shows the raw red packet value without a label. onPostResume sets it again
		// each time the screen returns to the foreground.
		accountLimitText.setText(appConfig.getRedPacket());
		accountNameText = (TextView)this.findViewById(R.id.accountnamecompent);
		accountNameText.setText(appConfig.getAccountDisplayName());
		userStateText = (TextView)this.findViewById(R.id.userstate);
		limitBalanceText = (TextView)this.findViewById(R.id.limitbanlance);
		// A flag of "01" means real-name verified and "02" means real-name but unverified, which
		// also hides the state icon. Any other value reads as not real-name. onPostResume repeats
		// the same branching so the text follows later changes.
		if(appConfig.getRealNameFlag().equals("01")){
			userStateText.setText("状态：实名用户");
		}else if(appConfig.getRealNameFlag().equals("02")){
			userStateText.setText("状态：实名未认证");
			((ImageView)this.findViewById(R.id.uaerstateImage)).setVisibility(View.GONE);
		}else {
			userStateText.setText("状态： 非实名用户");
		}
		// This field and limitBalanceText are filled only in onPostResume, which runs after
		// onCreate and on every later return to this screen.
		electronicLimitText =(TextView) findViewById(R.id.elelimit);
		
		
		handleImage =(ImageView) slidingDrawer.findViewById(R.id.handle);
		titleLayout = (RelativeLayout)findViewById(R.id.title_layout);
		statusLayout = (LinearLayout)findViewById(R.id.zt);
		LinearLayout.LayoutParams camearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so the 12 px top gap does not scale with screen density.
		camearParams.setMargins(0, 12, 0, 0);
		statusLayout.setLayoutParams(camearParams);
		bottomLayout =(LinearLayout)findViewById(R.id.basejsbbottomlayout);
		bottomLayout.setVisibility(View.GONE);
		baseTitleLayout = (RelativeLayout)findViewById(R.id.basejsbtitlelayout);
		
		slidingDrawer.getHandle().setOnTouchListener(new VoucherTouchListener2(this));
		//初始化的时候slidingDrawer中的控件全部设置为隐藏
		slidingDrawer.unlock();
			
		//添加drawer的监听事件
		slidingDrawer.setOnDrawerCloseListener(new VoucherDrawerClosedListener2(this));
		slidingDrawer.setOnDrawerOpenListener(new VoucherDrawerOpenedListener2(this));
		
		
		RelativeLayout tempLayout = (RelativeLayout)this.findViewById(R.id.accountuserstatelayout);
		RelativeLayout rechargeLayout = (RelativeLayout)this.findViewById(R.id.limitbalancelayout);
		RelativeLayout elelimitLayout = (RelativeLayout)this.findViewById(R.id.elelimitlayout);
		voucherText = (TextView)this.findViewById(R.id.voucherTextView);
		voucherLayout = (RelativeLayout)this.findViewById(R.id.voucherlayout);
		voucherLayout.setOnClickListener(new VoucherOpenClickListener(this));
		// The voucher row is shown only for a positive balance, so "0.00" hides it. A null balance
		// throws, and so does non-numeric text.
		if (Float.parseFloat(appConfig.getVoucherBalance())>0) {
			voucherText.setText("代金券余额："+appConfig.getVoucherBalance()+" 元");
			voucherLayout.setVisibility(View.VISIBLE);
		}else {
			voucherLayout.setVisibility(View.GONE);
		}
		tempLayout.setOnClickListener(new VoucherRealNameClickListener2(this, tempLayout));
		rechargeLayout.setOnClickListener(new VoucherRechargeClickListener2(this));
		elelimitLayout.setOnClickListener(new VoucherElectronicClickListener(this));
		
	}
		
	/*
	 * 重写父类的方法设置menu
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// This runs before each menu display, so clearing first keeps the two items from piling
		// up. Ids 0 and 1 match the cases in onOptionsItemSelected.
		menu.clear();
	    System.out.println("切换使用状态");
	    menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
    	if (appConfig.isSmsVerified()) {
    		slidingDrawer.requestLayout();
		}
    	// The application object is read again so the texts below use its current values.
    	appConfig = (ApplicationConfig) getApplication();
    	if(appConfig.getRealNameFlag().equals("01")){
			userStateText.setText("状态：实名用户");
		}else if(appConfig.getRealNameFlag().equals("02")){
			userStateText.setText("状态：实名未认证");
			((ImageView)this.findViewById(R.id.uaerstateImage)).setVisibility(View.GONE);
		}else {
			userStateText.setText("状态： 非实名用户");
		}
    	
    	// The labelled balances are written only when their values are set. Otherwise the earlier
    	// text stays.
    	if (appConfig.getRedPacket()!=null) {
    		electronicLimitText.setText("电子券余额："+appConfig.getRedPacket()+" 元");
		}
    	if (appConfig.getDrawTotalBalance()!=null) {
    		limitBalanceText.setText("可用余额："+appConfig.getDrawTotalBalance()+" 元");
		}
    	accountLimitText.setText(appConfig.getRedPacket());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a press counts, so auto-repeat is ignored. With the drawer
		// open, back closes the drawer instead of finishing, and the method returns false without
		// calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(!slidingDrawer.isOpened()){
    			this.finish();
    			return true;
    		}else{
    			slidingDrawer.close();
    		}
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		System.out.println("点击菜单状态");
		// Item 0 logs off and then finishes each other screen whose static reference is set before
		// finishing this one. Item 1 goes through menuExit. Any item id returns true.
		switch (item.getItemId()) {
		case 0:
			this.loginOff(this);
			if(ElectronicAc.current!=null)
				ElectronicAc.current.finish();
			if(MyElectronicAc.instance!=null)
				MyElectronicAc.instance.finish();
			if(ServiceappActivity.instance!=null)
				ServiceappActivity.instance.finish();
			exitNFC_Ac();
			this.finish();
			break;
		
		case 1:
			this.menuExit(this);
			break;
		}
		return true;
	}
	
}
