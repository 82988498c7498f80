/*
 * Shows a screen for changing the account's monthly payment limit and sends the change to the
 * server. onCreate builds the view and fills the account header (balance, display name, real-name
 * status, voucher row) from the shared ApplicationConfig. It then hands the activity to listener
 * objects that watch the amount field, the password field and the confirm button. submitPayLimit
 * posts transaction 2202020 through a LoadTask whose reply goes to a ResponseHandler, and
 * onPayLimitChanged then stores the new limit in ApplicationConfig and closes the screen.
 * onPostResume redraws the status and balance texts each time the screen returns to the
 * foreground.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

public class ChangePayLimitActivity extends BaseActivity  {
	/** 最大月支付限额 */
	private TextView maxLimitText;
	private TextView forgotPswText;
	/**
	 * Fields without a modifier are package-private, so the listener classes of this package that
	 * receive the activity can read and change them.
	 */
	TextView limitInfoText2;
	TextView limitInfoText;
	private TextView monthPayText;
	Button confirmButton;
	ApplicationConfig appConfig;
	/** 标题 */
	private TextView titleNameText;
	/** 抽屉 */
	MultiDirectionSlidingDrawer drawer;
	/** 抽屉把手*/
	ImageView handle;
	/** 新支付密码*/
	 EditText newPswEdit;
	/** 月支付限额*/
	EditText payLimitEdit;
	
	/**子标题/账户状态*/
	private TextView userStateText;
	/**账户名称组件*/
	private TextView accountNameComponentText;
	
	/**用户名称及可用余额*/
	private TextView accountNameText;
	/**电子帐户余额*/
	private TextView eleLimitText;
	
	private LinearLayout contentLayout;
	LinearLayout bottomLayout;
	RelativeLayout titleBarLayout;
	RelativeLayout baseTitleLayout;
	int flag;
	/**可用余额*/
	private TextView limitBalanceText;
	/**代金券Layout*/
	private RelativeLayout voucherLayout;
	/**代金券余额*/
	private TextView voucherText;
	
	SharedPreferences preferences;
	
	private ResponseHandler responseHandler;
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		drawer = (MultiDirectionSlidingDrawer) this
				.findViewById(R.id.drawer);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requesting a window feature after content has
		// been added throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_change_pay_limit_main);
		ApplicationConfig.pendingList.add(ChangePayLimitActivity.this);//保存Activity等待关闭的引用
		
		appConfig = (ApplicationConfig) getApplication();//获取Application
		preferences = getSharedPreferences("saveUser", Context.MODE_PRIVATE);
		
		newPswEdit = (EditText) findViewById(R.id.new_psw_et);
		payLimitEdit = (EditText) findViewById(R.id.pay_limit_et);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		limitInfoText = (TextView) findViewById(R.id.limit_info_tv);
		limitInfoText2 = (TextView) findViewById(R.id.limit_info_tv2);
		monthPayText = (TextView) findViewById(R.id.month_pay);
		maxLimitText=(TextView)findViewById(R.id.max_limit);
   		// Appends the fixed maximum to the label's text from the layout, so the layout's prefix is
   		// kept.
   		maxLimitText.setText(maxLimitText.getText().toString()+"9999999.99元/月");
   		
   		handle=(ImageView)drawer.findViewById(R.id.handle);
		titleNameText = (TextView) findViewById(R.id.titlename);
		titleNameText.setText("设置月支付限额");
        
        
        // String concatenation turns a null limit into the text "null元".
        monthPayText.setText(appConfig.getMonthPayLimit()+"元");//帐户月支付限额
		// 抽屉关闭
		drawer.setOnDrawerCloseListener(new PayLimitBgCloseListener(this));
		// 抽屉打开
		drawer.setOnDrawerOpenListener(new PayLimitBgOpenListener(this));
		
		// 抽屉背景上的触摸事件
		drawer.getContent().setOnTouchListener(new PayLimitTouchListener2(this));
		
		// 支付密码输入框焦点事件
		newPswEdit.setOnFocusChangeListener(new PayPswFocusListener(this));
		
		forgotPswText=(TextView)findViewById(R.id.forgot_psw);
	    forgotPswText.setOnClickListener(new ResetPayPswClickListener2(this));
		// 验证用户金额
		DecimalInputFilter2 digitFilter2 = new DecimalInputFilter2(this);
		// setFilters replaces the whole filter array, so any filter declared on this field in the
		// layout XML no longer applies, and only DecimalInputFilter2 checks typed input.
		payLimitEdit.setFilters(new InputFilter[] { digitFilter2 });
		payLimitEdit.setOnFocusChangeListener(new AmountFocusListener2(this)); // 光标丢失处理事件

		// 提交信息
		confirmButton.setOnClickListener(new SubmitClickListener(this));
		
//		验证用户
		payLimitEdit.addTextChangedListener(new AmountTextWatcher(this,1));
		// The same watcher class serves both fields: it is built with 1 for the limit field and
		// with 2 for the password field.
		newPswEdit.addTextChangedListener(new AmountTextWatcher(this,2));
		
		if (!appConfig.isInitialized()) {
			appConfig.markInitialized();
		}
		
		/**用户信息组**/
	    /**用户账户余额*/
		accountNameText = (TextView) findViewById(R.id.accountname);
		// When getDrawTotalBalance() is null, the layout's default text stays.
		if(appConfig.getDrawTotalBalance()!=null){
			accountNameText.setText(appConfig.getDrawTotalBalance()+"元");
		}
		accountNameComponentText = (TextView) findViewById(R.id.accountnamecompent);	
		accountNameComponentText.setText(appConfig.getAccountDisplayName());
		/**用户状态*/
		userStateText = (TextView) findViewById(R.id.userstate);	
		limitBalanceText = (TextView) findViewById(R.id.limitbanlance);
		
		// getRealNameFlag() must not be null. "01" and "02" get their own labels, and any other value
		// falls to the last branch.
		if(appConfig.getRealNameFlag().equals("01")){
			userStateText.setText("状态："+"实名用户");
		}else if(appConfig.getRealNameFlag().equals("02")){
			userStateText.setText("状态："+"实名未认证");
			ImageView imageButton = (ImageView)findViewById(R.id.uaerstateImage); 
			imageButton.setVisibility(View.GONE);
		}else{
			userStateText.setText("状态："+" 非实名用户");
		}
		/**用户电子账户余额*/
		eleLimitText = (TextView) findViewById(R.id.elelimit);
		handle=(ImageView)drawer.findViewById(R.id.handle);
		titleBarLayout = (RelativeLayout)findViewById(R.id.title_layout);
		contentLayout = (LinearLayout)findViewById(R.id.zt);
		LayoutParams params1	=	new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so this 12 top margin is not scaled by screen density.
		params1.setMargins(0, 12, 0, 0);
		contentLayout.setLayoutParams(params1);
		bottomLayout = (LinearLayout)findViewById(R.id.basejsbbottomlayout);
		bottomLayout.setVisibility(View.GONE);
		baseTitleLayout = (RelativeLayout)findViewById(R.id.basejsbtitlelayout);
		// 抽屉背景上的触摸事件
				drawer.getContent().setOnTouchListener(new PayLimitTouchListener(this));

				drawer.lock();

				// 关闭抽屉
				drawer.setOnDrawerCloseListener(new PayLimitDrawerClosedHandler(this));
				// 开启抽屉
				drawer.setOnDrawerOpenListener(new PayLimitDrawerOpenedHandler(this));
		RelativeLayout accountuserstate=(RelativeLayout)findViewById(R.id.accountuserstatelayout);
		RelativeLayout limitbalance=(RelativeLayout)findViewById(R.id.limitbalancelayout);
		RelativeLayout elelimit=(RelativeLayout)findViewById(R.id.elelimitlayout);
		voucherText=(TextView)findViewById(R.id.voucherTextView);
		voucherLayout=(RelativeLayout)findViewById(R.id.voucherlayout);
		voucherLayout.setOnClickListener(new VoucherClickListener(this));
		// getVoucherBalance() must be a numeric string. Null throws NullPointerException and other
		// text throws NumberFormatException. The voucher row shows only for a value above zero.
		if(Float.parseFloat(appConfig.getVoucherBalance())>0){
			voucherText.setText("代金券余额："+appConfig.getVoucherBalance()+" 元");
			voucherLayout.setVisibility(View.VISIBLE);
		}else{
			voucherLayout.setVisibility(View.GONE);
		}
		accountuserstate.setOnClickListener(new RealNameClickListener2(this,accountuserstate));
		limitbalance.setOnClickListener(new NetBankRechargeClickListener(this));
		elelimit.setOnClickListener(new ElectronicAcClickListener(this));
			}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back event of a press is handled, and auto-repeated events from a held
		// key are ignored. An open drawer is closed first, and a later press finishes the
		// activity. Other keys return false without calling super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (drawer.isOpened()) {
				drawer.animateClose();
			} else {
				finish();
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 提交月支付限额
	 */
	public final void submitPayLimit(String password,String monthAmount){
		 responseHandler=new ResponseHandler(this, (byte) 0);
		// The transaction code 2202020 appears in both the URL path and HEAD/TXNCD, so the two
		// must change together.
		String txcodeHostString=appConfig.getServerUrl()+"/CCLIMCA4/"+"2202020"+".dor";
		Hashtable<String, String> hashtable = new Hashtable<String, String>();  
		// setHeadTable returns the table to use, and its result replaces the local reference
		// before the session and body entries are put.
		hashtable = setHeadTable(hashtable);//默认的节点信息
		hashtable.put("HEAD/SESSIONID", appConfig.getSessionId());  
		hashtable.put("HEAD/TXNCD", "2202020");//方法名称。
		hashtable.put("BODY/MBLNO", appConfig.getMobileNo()); 
		hashtable.put("BODY/REALNMFLG", appConfig.getRealNameFlag());
		// monthAmount is sent exactly as the caller passes it.
		hashtable.put("BODY/MLYAMT",monthAmount);//向系统方传入的值
		
		// Only the password is encrypted, using getEncryptKey(). Element 0 goes to PAYPSW and
		// element 1 to PAYKEY, so the returned array needs at least two entries.
		String[] encrypted=PayUtil.encryptCredentials(appConfig.getEncryptKey(), password);
		
		hashtable.put("BODY/PAYPSW", encrypted[0]);  //支付密码
		hashtable.put("BODY/PAYKEY", encrypted[1]);  //支付秘钥
		// The task shows the progress message while it runs and passes the server reply to
		// responseHandler.
		LoadTask loadTask = new LoadTask(ChangePayLimitActivity.this, 
				responseHandler, txcodeHostString);
		loadTask.setProgressMessage("处理中,请稍候...");
		loadTask.execute(hashtable);   
	}

	/**
	 * 月支付限额修改成功
	 */
	static void onPayLimitChanged(ChangePayLimitActivity activity) {
		Toast.makeText(activity, "月支付限额修改成功", Toast.LENGTH_SHORT).show();
		// The saved limit is read from payLimitEdit at the moment this runs, not from the reply.
		activity.appConfig.setMonthPayLimit(activity.payLimitEdit.getText().toString());
		activity.finish();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// When ApplicationConfig reports SMS verification, the drawer is closed with close()
		// rather than animateClose().
		if(appConfig.isSmsVerified()){
			drawer.close();
		}
		//更新余额信息
		appConfig = (ApplicationConfig) getApplication();
		// This is the same status mapping as in onCreate. Running it again here means a status
		// changed while the screen was in the background shows on return.
		if(appConfig.getRealNameFlag().equals("01")){
			userStateText.setText("状态："+"实名用户");
		}else if(appConfig.getRealNameFlag().equals("02")){
			userStateText.setText("状态："+"实名未认证");
			ImageView imageButton = (ImageView)findViewById(R.id.uaerstateImage); 
			imageButton.setVisibility(View.GONE);
		}else{
			userStateText.setText("状态："+" 非实名用户");
		}
		
		// Each balance line is updated only for a non-null value; otherwise its previous text
		// stays.
		if(appConfig.getRedPacket()!=null){
			eleLimitText.setText("电子券余额："+appConfig.getRedPacket()+" 元");
		}

	if(appConfig.getDrawTotalBalance()!=null){
		limitBalanceText.setText("可用余额："+appConfig.getDrawTotalBalance()+" 元");
	}
	if(appConfig.getDrawTotalBalance()!=null){
		accountNameText.setText(appConfig.getDrawTotalBalance()+"元");
	}
		
	}
}
