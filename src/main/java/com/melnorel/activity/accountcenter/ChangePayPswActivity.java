/*
 * Shows a screen for changing the payment password from the current password, a new password typed
 * twice and, for some accounts, an SMS code. onCreate uses ApplicationConfig to decide whether the
 * SMS area is shown (showPromptMsg). It uses the initPayPSWFlag extra to decide whether the drawer
 * and title bar are shown. checkConfirmEnabled combines the validity flags and field lengths to
 * toggle the confirm button. requestMsgCode asks for an SMS code (transaction 2201110), and
 * submitChangePsw sends the change (transaction 2202010). onChangePswSuccess and the back key
 * close the screen and may open another, depending on initPayPSWFlag.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.login.LoginActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

public class ChangePayPswActivity extends BaseActivity {
	/** 忘记支付密码 */
	private TextView forgotPswText;
	/**
	 * Fields without a modifier are package-private. The static helpers below and the listener
	 * classes of this package that receive the activity read them through the activity reference.
	 */
	TextView showInfo1Text;
	TextView showInfo2Text;
	TextView showInfo3Text;
	private CheckBox visibleCheckBox;
	/** 旧支付密码 */
	EditText nowPswEdit;
	/** 新支付密码 */
	EditText newPswEdit;
	/** 确认支付密码*/
	EditText newPswConfirmEdit;
	/** 验证码提示 */
	TextView proportText;
	/** 提交按钮 */
	Button confirmButton;
	/** 抽屉 */
	MultiDirectionSlidingDrawer drawer;
	/** 抽屉把手*/
	ImageView handle;
	/**验证支付密码*/
	 Button validationButton;
	/**验证支付密码*/
	 EditText validationEdit;
	/**
	 * 是否显示短信验证区域
	 */
	boolean showPromptMsg;
	
	/**
	 * 判断用户密码是否合规
	 * true——>是 ；false——>否
	 */
	Boolean oldPswValid = false ;
	/**
	 * Both flags are boxed Booleans that checkConfirmEnabled unboxes, so neither may be set to
	 * null. They start false, which keeps the confirm button off until they are set to true.
	 */
	Boolean  newPswValid = false;
	/**
	 * 响应处理器
	 */
	 PswResponseHandler responseHandler;
	
	
	ApplicationConfig appConfig;
	
	/** 标题 */
	private TextView titleNameText;
	
	/**子标题/账户状态*/
	private TextView userStateText;
	/**账户名称组件*/
	private TextView accountNameComponentText;
	
	/**用户名称及可用余额*/
	private TextView accountNameText;
	/**电子帐户余额*/
	private TextView eleLimitText;
	private LinearLayout contentLayout;
	private LinearLayout promptLayout;//忘记支付密码提示
	private RelativeLayout forgotPswLayout;//忘记支付密码提示Layout
	LinearLayout bottomLayout;
	private RelativeLayout promptMsgLayout;//短信验证Layout
	RelativeLayout titleBarLayout;
	/**标题layout*/
	RelativeLayout baseTitleLayout;
	/**可用余额*/
	private TextView limitBalanceText;
	/**代金券Layout*/
	private RelativeLayout voucherLayout;
	/**代金券余额*/
	private TextView voucherText;
	
	/**
	 * Holds the launching intent's extras. onCreate, onChangePswSuccess and onKeyDown read
	 * initPayPSWFlag from it.
	 */
	Bundle extras = null;
	
	//dp转px
	private static int dpToPx(Context context, float dp) {
        // Converts density-independent pixels to pixels, adding 0.5 before the int cast to round.
        // Example: with density 1.5, 20dp gives 30.5, which casts to 30. For -20dp, -30 + 0.5 =
        // -29.5, which the cast truncates toward zero to -29.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
	
	/**
	 * 提交修改支付密码请求
	 */
	static void submitChangePsw(ChangePayPswActivity activity, String oldPsw, String newPsw) {
		activity.responseHandler = new PswResponseHandler(activity, (byte) 0);
		activity.appConfig.getEncryptKey();
		// The code 2202010 appears in both the URL path and HEAD/TXNCD, so the two must match.
		String txcodeHostString = activity.appConfig.getServerUrl() + "/CCLIMCA4/" + "2202010" + ".dor";
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		// setHeadTable runs before the session and body entries are put, so the values put
		// afterwards are the ones sent for any key they share.
		hashtable = activity.setHeadTable(hashtable);//默认的节点信息
		hashtable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		hashtable.put("HEAD/TXNCD", "2202010");
		hashtable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		hashtable.put("BODY/PSWTYP", "P");
		// The old and new passwords are encrypted in separate calls with the same getEncryptKey()
		// value. Each array needs at least two elements: 0 goes to the password field and 1 to the
		// key field.
		String[] oldEncrypted = PayUtil.encryptCredentials(activity.appConfig.getEncryptKey(), oldPsw);
		String[] newEncrypted = PayUtil.encryptCredentials(activity.appConfig.getEncryptKey(), newPsw);
		hashtable.put("BODY/OPAYPW", oldEncrypted[0]);
		hashtable.put("BODY/OPAYKEY", oldEncrypted[1]);
		hashtable.put("BODY/NPAYPW", newEncrypted[0]);
		hashtable.put("BODY/NPAYKEY", newEncrypted[1]);
		// The SMS code is sent untrimmed in every request, including when showPromptMsg is false
		// and the SMS area is hidden.
		hashtable.put("BODY/MSGPSW", activity.validationEdit.getText().toString());
		LoadTask loadTask = new LoadTask(activity, activity.responseHandler, txcodeHostString);
		loadTask.setProgressMessage("正在提交请求,请稍候...");
		loadTask.execute(hashtable);
	}
	
	/**
	 * 修改支付密码成功
	 */
	static void onChangePswSuccess(ChangePayPswActivity activity) {
		// finish() only schedules the close, so the startActivity below still runs. MainActivity
		// opens only when initPayPSWFlag is present and is not "loginIposAcFlag"; with no flag, or
		// with that exact value, the screen just closes. extras cannot be null here, because
		// onCreate puts an empty Bundle in its place.
		Toast.makeText(activity, "修改密码成功", Toast.LENGTH_SHORT).show();
		activity.finish();
		if(activity.extras.getString("initPayPSWFlag")!=null
				&& !activity.extras.getString("initPayPSWFlag").equals("loginIposAcFlag")){
			Intent intent= new Intent();
			intent.setClass(activity, MainActivity.class);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * 根据输入内容设置提交按钮是否可用
	 */
	static void checkConfirmEnabled(ChangePayPswActivity activity) {
		// Every check also clears the timeout flag in ApplicationConfig, so typing in any field
		// resets it.
		activity.appConfig.setTimedOut(false);
		// With the SMS area shown, the button needs both validity flags, at least 6 characters in
		// each password field after trim, and at least 6 untrimmed characters in the SMS code.
		// Without the SMS area, neither newPswValid nor the code is checked. Example: a current
		// password of " 12345 " trims to 5 characters, so the button stays disabled.
		if(activity.showPromptMsg){
			if(activity.newPswValid && activity.oldPswValid && activity.nowPswEdit.getText().toString().trim().length()>=6
					&& activity.newPswEdit.getText().toString().trim().length()>=6
					&& activity.newPswConfirmEdit.getText().toString().trim().length()>=6
					&& activity.validationEdit.getText().toString().length()>=6){
				activity.confirmButton.setEnabled(true);
			}else{
				activity.confirmButton.setEnabled(false);
			}
		}else if(activity.oldPswValid && activity.nowPswEdit.getText().toString().trim().length()>=6
				&& activity.newPswEdit.getText().toString().trim().length()>=6
				&& activity.newPswConfirmEdit.getText().toString().trim().length()>=6){
			activity.confirmButton.setEnabled(true);
		}else{
			activity.confirmButton.setEnabled(false);
		}
	}
	
	/**
	 * 请求短信验证码
	 */
	static void requestMsgCode(ChangePayPswActivity activity) {
		// The reply to the code request goes to its own MsgCodeResponseHandler, separate from
		// responseHandler, so a code request does not replace the handler of a pending password
		// change.
		MsgCodeResponseHandler msgCodeHandler = new MsgCodeResponseHandler(activity, (byte) 0);
		String txcodeHostString = activity.appConfig.getServerUrl() + "/CCLIMCA4/" + "2201110" + ".dor";
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		hashtable.put("HEAD/TXNCD", "2201110");
		hashtable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		// The serial number from ApplicationConfig is sent as its decimal string.
		hashtable.put("BODY/SERLNO", String.valueOf(activity.appConfig.getSerialNumber()));
		hashtable.put("BODY/USETYP", "8");
		hashtable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		// Unlike submitChangePsw, the HEAD and BODY entries are put before setHeadTable runs, and
		// the table it returns is what the task sends.
		Hashtable<String, String> headTable = activity.setHeadTable(hashtable);
		LoadTask loadTask = new LoadTask(activity, msgCodeHandler, txcodeHostString);
		loadTask.setProgressMessage(activity.getString(R.string.acc_net_ing));
		loadTask.execute(headTable);
	}
	
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// The framework calls this from setContentView, so drawer is set before onCreate uses it
		// for visibility, the handle lookup and listeners.
		drawer = (MultiDirectionSlidingDrawer) this
				.findViewById(R.id.drawer);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requesting a window feature after content has
		// been added throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_change_pay_psw_main);
		ApplicationConfig.pendingList.add(ChangePayPswActivity.this);//保存Activity等待关闭的引用
		
		appConfig = (ApplicationConfig) getApplication();//获取Application
		nowPswEdit = (EditText) findViewById(R.id.now_psw_et);
		newPswEdit = (EditText) findViewById(R.id.new_psw_et);
		newPswConfirmEdit = (EditText) findViewById(R.id.new_psw_confirm_et);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		baseTitleLayout = (RelativeLayout)findViewById(R.id.basejsbtitlelayout);
		validationButton=(Button)findViewById(R.id.chargePayPasswordValidationButton);
		validationEdit=(EditText)findViewById(R.id.chargePayPasswordValidationEdit);
		proportText=(TextView)findViewById(R.id.proportChargePayPasswordValidation);
		promptMsgLayout=(RelativeLayout)findViewById(R.id.changePayPswMsgRelativeLayout);
		validationButton.setOnClickListener(new SubmitPswClickListener(this));
		validationEdit.addTextChangedListener(new ValidationTextWatcher(this));
		validationEdit.setOnFocusChangeListener(new ValidationFocusListener(this));//忘记支付密码提示
		//接收参数
		extras = this.getIntent().getExtras();
		if(extras==null){
			extras=new Bundle();
		}
		//判断是否显示短信验证
		if(appConfig.getIsBind().equals("1")||appConfig.getAccountStatus().equals("3")){
			showPromptMsg=false;
			promptMsgLayout.setVisibility(View.GONE);
		}
		else{
			showPromptMsg=true;
			promptMsgLayout.setVisibility(View.VISIBLE);
		
		} 
		
		// 选中显示密码
		visibleCheckBox = (CheckBox) findViewById(R.id.psw_visiable_ck);
		// 验证用户相关信息的显示
		showInfo1Text = (TextView) findViewById(R.id.show_info1);
		showInfo2Text = (TextView) findViewById(R.id.show_info2);
		showInfo3Text = (TextView) findViewById(R.id.show_info3);
		//忘记密码
		forgotPswText=(TextView)findViewById(R.id.forgot_psw);
		forgotPswLayout=(RelativeLayout)findViewById(R.id.forgot_pswLayout);
		promptLayout=(LinearLayout)findViewById(R.id.promptbyPSWLayout);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// When initPayPSWFlag is present, the drawer and title bar are hidden and the prompt gets
		// 20dp side margins. Without the flag they are shown, and the prompt gets 20dp left, -20dp
		// top and 100dp right margins; the negative top margin pulls it upward.
		if(extras.getString("initPayPSWFlag")!=null){
			drawer.setVisibility(View.GONE);
			baseTitleLayout.setVisibility(View.GONE);
			params.setMargins(dpToPx(ChangePayPswActivity.this, 20), 0, dpToPx(ChangePayPswActivity.this, 20), 0);
			promptLayout.setLayoutParams(params);
		} 
		else{
			drawer.setVisibility(View.VISIBLE);
			baseTitleLayout.setVisibility(View.VISIBLE);
			params.setMargins(dpToPx(ChangePayPswActivity.this, 20), dpToPx(ChangePayPswActivity.this, -20), dpToPx(ChangePayPswActivity.this, 100), 0);
			promptLayout.setLayoutParams(params);
			
		}
		
		
		
		handle=(ImageView)drawer.findViewById(R.id.handle);
		
		
		/**修改密码**/
		titleNameText = (TextView) findViewById(R.id.titlename);
		titleNameText.setText("修改支付密码");
		// 抽屉关闭
		drawer.setOnDrawerCloseListener(new PswBgCloseListener(this));
		// 抽屉打开
		drawer.setOnDrawerOpenListener(new PswBgOpenListener(this));
		
		// 抽屉背景上的触摸事件
		drawer.getContent().setOnTouchListener(new PswTouchListener(this));
		nowPswEdit.addTextChangedListener(new OldPswTextWatcher2(this));//输入旧的支付密码
		nowPswEdit.setOnFocusChangeListener(new OldPswFocusListener2(this)); // 光标丢失处理事件
		// 修改密码需要判断以下输入内容
		// 新支付密码的验证输入是否合法
		newPswEdit.addTextChangedListener(new NewPswTextWatcher2(this));
		newPswEdit.setOnFocusChangeListener(new NewPswFocusListener2(this)); // 光标丢失处理事件
		// 验证用户再次输入密码是否一致
		newPswConfirmEdit.addTextChangedListener(new PswDefaultHandler(this));
		// 光标丢失处理事件
		newPswConfirmEdit
				.setOnFocusChangeListener(new ConfirmPswFocusListener2(this));
		// 忘记密码
		forgotPswText.setOnClickListener(new PswForgotClickListener(this));
		// 点击选中密码显示
		visibleCheckBox.setOnCheckedChangeListener(new PswVisibleCheckListener(
				this));
		// 提交信息
		confirmButton.setOnClickListener(new PswConfirmClickListener2(this));

		if (!appConfig.isInitialized()) {
			// markInitialized runs only when the shared flag is still unset, so the first screen
			// to get here sets it.
			appConfig.markInitialized();
		}
		/**用户信息组**/
	    /**用户账户余额*/
		accountNameText = (TextView) findViewById(R.id.accountname);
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
		// 抽屉背景上的触摸事件
		drawer.getContent().setOnTouchListener(new PswBottomTouchListener(this));
		// 锁定抽屉
		drawer.lock();
		// 打开底部抽屉
		drawer.setOnDrawerOpenListener(new PswDrawerOpenListener2(this));
		//关闭抽屉
		drawer.setOnDrawerCloseListener(new PswDrawerCloseListener2(this));
		/**用户信息当前信息*/
		RelativeLayout accountuserstate=(RelativeLayout)findViewById(R.id.accountuserstatelayout);
		RelativeLayout limitbalance=(RelativeLayout)findViewById(R.id.limitbalancelayout);
		RelativeLayout elelimit=(RelativeLayout)findViewById(R.id.elelimitlayout);
		voucherText=(TextView)findViewById(R.id.voucherTextView);
		voucherLayout=(RelativeLayout)findViewById(R.id.voucherlayout);
		voucherLayout.setOnClickListener(new PswVoucherClickListener(this));
		// getVoucherBalance() must be a numeric string, or parseFloat throws. The voucher row shows
		// only for a value above zero.
		if(Float.parseFloat(appConfig.getVoucherBalance())>0){
			voucherText.setText("代金券余额："+appConfig.getVoucherBalance()+" 元");
			voucherLayout.setVisibility(View.VISIBLE);
		}else{
			voucherLayout.setVisibility(View.GONE);
		}
		accountuserstate.setOnClickListener(new PswUserStateClickListener(this,accountuserstate));
		limitbalance.setOnClickListener(new PswLimitBalanceClickListener(this));
		elelimit.setOnClickListener(new PswElectronicAcClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// An open drawer closes first. Otherwise the screen finishes, and LoginActivity opens when
		// initPayPSWFlag is present and is not "loginIposAcFlag". Leaving this way differs from a
		// successful change, which opens MainActivity under the same condition. Auto-repeated
		// events are ignored, and other keys return false without calling super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (drawer.isOpened()) {
				drawer.animateClose();
			} else {
				finish();
				if(extras.getString("initPayPSWFlag")!=null && !extras.getString("initPayPSWFlag").equals("loginIposAcFlag")){
					Intent intent= new Intent();
					intent.setClass(ChangePayPswActivity.this, LoginActivity.class);
					ChangePayPswActivity.this.startActivity(intent);
				}
			}
			return true;
		}
		return false;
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
		// This repeats the status mapping from onCreate, so a status changed while the screen was
		// in the background shows on return. getRealNameFlag() must still be non-null.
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
