/*
 * Shows the details of an electronic voucher from intent extras and picks a verification mode from
 * "ctrlrule": 1 is a picture code, 2 is an SMS code, and any other value needs no code. onCreate
 * sets up the input field for that mode and wires the listeners. It also fills a sliding drawer
 * with account status read from ApplicationConfig, and starts ElecImageCodeIntentService to fetch
 * the picture code. submitVerifyCode either posts the code through LoadTask with a mode-specific
 * handler or opens ElectronicConfirmAc directly. The static instance is set in onCreate and
 * cleared in onDestroy.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;

import java.util.Hashtable;

/**
 * 电子券详情
 */
public class ElectronicDetailAc extends BaseActivity   {
	/**
	 * Points to the most recently created detail screen; onDestroy clears it only if it still
	 * refers to that screen.
	 */
	public static ElectronicDetailAc instance;
	Bundle bl;

	AlertDialog dialog;
	Context context;
	/**
	 * Read from the "merccnm" extra; onCreate reads its length, so the extra must be present.
	 */
	private String[] merchantname;
	// 适用商户
	private TextView ownerdetail;

	private TextView elklimit;
	private TextView limitbanlance;
	private TextView accountelelimit;
	private TextView accountnamecompent;
	private TextView accountusettype;

	/**
	 * Assigned in onContentChanged, which setContentView triggers, so it is already set when
	 * onCreate reaches the drawer code.
	 */
	MultiDirectionSlidingDrawer draw;
	ImageView handle;
	
	RelativeLayout titleLayout;
	
	private LinearLayout changeLayout;
	
	LinearLayout bottom;
	RelativeLayout headerLayout;

	// 获取短信
	Button getSMS;
	// 输入验证码
	EditText inputcode;

	// 提交验证码
	Button submitBtn;

	// 图片验证码.
	ImageView codeImage;
	ProgressBar loadProgress;

	private TextView voucherText;
	private RelativeLayout voucherLayout;

	ApplicationConfig config;

	SmsCodeCountDownTimer helper;
	// 验证方式，默认图形验证码.
	int controlrule = 1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.electronic_detail_main);
		ApplicationConfig.pendingList.add(this);
		this.instance=this;
		Intent intent = this.getIntent();
		bl = intent.getExtras();
		merchantname = bl.getStringArray("merccnm");
		config = (ApplicationConfig) this.getApplication();
		TextView name = (TextView) findViewById(R.id.own1);
		name.setText("【" + bl.getString("bonnm") + "】");
		TextView amount = (TextView) findViewById(R.id.miane);
		amount.setText(bl.getString("curacbal") + "元");
		TextView zk = (TextView) findViewById(R.id.zk);
		zk.setText(bl.getString("bonrat") + "折转让中");
		TextView zkchar = (TextView) findViewById(R.id.zkcharges);
		zkchar.setText(bl.getString("ratamt") + "元");
		TextView effectvetime = (TextView) findViewById(R.id.effctivedate);
		effectvetime.setText(PayUtil.formatDateString(bl
				.getString("expdt")));

		ownerdetail = (TextView) findViewById(R.id.own2);

		TextView txdy = (TextView) findViewById(R.id.limittime);
		txdy.setText("剩余有效期：" + bl.getString("effday") + "天");

		StringBuffer stb = new StringBuffer();
		// A separator follows every name except the last, e.g. ["A","B","C"] becomes "A，B，C".
		for (int i = 0; i < merchantname.length; i++) {
			stb.append(merchantname[i]);
			if (i < merchantname.length && i != merchantname.length - 1) {

				stb.append("，");
			}
		}

		// The "merclst" string is used only when the joined text is empty, i.e. the array was
		// empty or held only empty names.
		if (stb.length() <= 0 && bl.getString("merclst") != null) {
			stb.append(bl.getString("merclst"));
		}

		ownerdetail.setText(stb.toString());

		// 验证方式.
		final String controlRule = bl.getString("ctrlrule");
		System.out.println("#######验证方式:#########" + controlRule);
		// A missing or empty rule falls back to 1; a non-numeric value makes Integer.parseInt
		// throw NumberFormatException.
		if (controlRule != null && controlRule.length() > 0
				&& !controlRule.equals("")) {
			controlrule = Integer.parseInt(controlRule);
		} else {
			controlrule = 1;
		}

		// 1 图形验证码 2 短信验证码 其他 无需验证码
		getSMS = (Button) findViewById(R.id.getSMS);
		inputcode = (EditText) findViewById(R.id.inputcode);
		submitBtn = (Button) findViewById(R.id.gm);

		// 增加输入验证码监听器.
		inputcode.addTextChangedListener(new InputLengthWatcher(this));

		// Mode 1 hides the SMS button and allows up to 4 text characters. Mode 2 allows up to 6
		// digits and hides the picture row. Any other mode hides both input rows.
		if (controlrule == 1) {
			// 图形验证码.
			getSMS.setVisibility(View.GONE);
			inputcode.setInputType(InputType.TYPE_CLASS_TEXT);
			// 设置最大长度
			inputcode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					4) });
		} else if (controlrule == 2) {
			// 短信验证码.
			inputcode.setInputType(InputType.TYPE_CLASS_NUMBER);
			// 设置最大长度
			inputcode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					6) });
			// In SMS mode the submit button starts disabled.
			submitBtn.setEnabled(false);
			findViewById(R.id.layoutimageview).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layoutallview).setVisibility(View.GONE);
			findViewById(R.id.layoutimageview).setVisibility(View.GONE);
		}

		getSMS.setOnClickListener(new ElectronicDetailClickListener(this));
		submitBtn.setOnClickListener(new CaptchaConfirmListener(this));

		TextView title=(TextView)this.findViewById(R.id.titlename);
		title.setText("电子券详情");
		if (!config.isInitialized()) {
			config.markInitialized();

		}

		// 显示电子券状态.
		accountelelimit = (TextView) findViewById(R.id.accountelelimit);
		accountelelimit.setText(config.getRedPacket());
		// 判断账户状态.
		accountnamecompent = (TextView) this
				.findViewById(R.id.accountnamecompent);
		accountnamecompent.setText(config.getAccountDisplayName());
		// 用户状态.
		accountusettype = (TextView) this.findViewById(R.id.userstate);
		limitbanlance = (TextView) this.findViewById(R.id.limitbanlance);

		// "01" and "02" are matched explicitly; any other flag is shown as a non-real-name user.
		// The same check runs again in onPostResume.
		if (config.getRealNameFlag().equals("01")) {
			// 实名状态
			accountusettype.setText("状态：实名用户");
		} else if (config.getRealNameFlag().equals("02")) {
			// 实名未认证
			accountusettype.setText("状态：实名未认证");
			ImageView image = (ImageView) findViewById(R.id.uaerstateImage);
			image.setVisibility(View.GONE);
		} else {
			// 非实名状态
			accountusettype.setText("状态： 非实名用户");
		}
		elklimit = (TextView) this.findViewById(R.id.elelimit);

		// 滑动式drawers.

		handle = (ImageView) draw.findViewById(R.id.handle);

		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		changeLayout = (LinearLayout) findViewById(R.id.zt);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so this is a 12 px top margin regardless of screen density.
		lp.setMargins(0, 12, 0, 0);
		changeLayout.setLayoutParams(lp);

		bottom = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
		bottom.setVisibility(View.GONE);
		headerLayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);
		draw.getContent().setOnTouchListener(new ButtonTouchListener(this));
		// Unlocking lets the user drag the drawer open; the close and open listeners below react
		// to its state changes.
		draw.unlock();
		draw.setOnDrawerCloseListener(new ElectronicDetailDrawerClosedListener(
				this));
		
		draw.setOnDrawerOpenListener(new ElectronicDetailDrawerOpenedListener(
				this));

		RelativeLayout accuserLayout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		RelativeLayout limitbanlayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		RelativeLayout elelimitlayout = (RelativeLayout) findViewById(R.id.elelimitlayout);

		// 代金券余额显示.
		voucherText = (TextView) findViewById(R.id.voucherTextView);
		voucherLayout = (RelativeLayout) findViewById(R.id.voucherlayout);
		voucherLayout
				.setOnClickListener(new ElectronicDetailVoucherClickListener(
						this));
		// The voucher row shows only for a positive balance, e.g. "0.00" hides it and "5.5" shows
		// "代金券余额：5.5 元".
		if (Float.parseFloat(config.getVoucherBalance()) > 0) {
			voucherText.setText("代金券余额：" + config.getVoucherBalance() + " 元");
			voucherLayout.setVisibility(View.VISIBLE);
		} else {
			voucherLayout.setVisibility(View.GONE);
		}

		accuserLayout
				.setOnClickListener(new ElectronicDetailRealNameClickListener(
						this, accuserLayout));

		limitbanlayout
				.setOnClickListener(new ElectronicDetailRechargeClickListener(
						this));

		elelimitlayout
				.setOnClickListener(new ElectronicDetailMyElectronicClickListener(
						this));

		// 初始化图片验证码控件.
		codeImage = (ImageView) findViewById(R.id.vilitatecodeview);
		loadProgress = (ProgressBar) findViewById(R.id.loadProgressBar);
		// The picture stays hidden with the progress bar showing until the picture code request
		// returns.
		codeImage.setVisibility(View.GONE);
		loadProgress.setVisibility(View.VISIBLE);
		// 调用imageCode接口.
		requestImageCode();
		// 刷新图片按钮
		Button changeone = (Button) findViewById(R.id.changeone);
		changeone
				.setOnClickListener(new CaptchaRefreshListener(this));
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Runs during setContentView, before the rest of onCreate, which is what makes the draw
		// field usable there.
		draw = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);

	}

	@Override
	protected void onDestroy() {
		// The identity check stops an older screen's destruction from clearing the reference to a
		// newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	// 监听后退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// If the drawer is open, the first back press only closes it; the next one finishes
			// the screen.
			if (draw.isOpened()) {
				draw.close();
			} else {
				this.finish();
			}
			flag = true;
		}
		return flag;
	}

	// 监听菜单键
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		System.out.println("点击菜单状态");
		switch (item.getItemId()) {
		// 切换账户
		case 0:
			loginOff(ElectronicDetailAc.this);
			if(ElectronicAc.current!=null){
				ElectronicAc.current.finish();
			}
			if(MyElectronicAc.instance!=null){
				MyElectronicAc.instance.finish();
			}
			
			if (ServiceappActivity.instance != null) {
				ServiceappActivity.instance.finish();
			}
			exitNFC_Ac();
			this.finish();
			break;
		// 退出
		case 1:
			menuExit(ElectronicDetailAc.this);
			break;
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		// 切换账户
		System.out.println("切换使用状态");
		menu.add(0, 0, 0, "切换账户")
				.setIcon(R.drawable.menu_zx);
		// 退出
		menu.add(0, 1, 0, "退出").setIcon(
				R.drawable.menu_return);
		return true;
	}

	
	// 登录超时.
	public final void showLoginTimeoutDialog() {
		// The dialog is kept in a field; its single button hands control to ReLoginClickListener.
		dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("温馨提示");
		dialog.setIcon(R.drawable.tooltip_beep_on_error);
		dialog.setMessage("登录超时，请重新登录");
		dialog.setButton("确 定", new ReLoginClickListener(this));
		dialog.show();

	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// If the SMS verified flag is set, the drawer opens on every resume.
		if (config.isSmsVerified()) {

			draw.open();

		}
		// config is read again so the status labels below reflect any changes made while another
		// screen was in front.
		config = (ApplicationConfig) this.getApplication();

		// 用户状态.
		if (config.getRealNameFlag().equals("01")) {
			// 实名状态
			accountusettype.setText("状态：实名用户");
		} else if (config.getRealNameFlag().equals("02")) {
			// 实名未认证
			accountusettype.setText("状态：实名未认证");
			ImageView image = (ImageView) findViewById(R.id.uaerstateImage);
			image.setVisibility(View.GONE);
		} else {
			// 非实名状态
			accountusettype.setText("状态： 非实名用户");
		}
		// 显示电子券
		if (config.getRedPacket() != null) {
			elklimit.setText("电子券余额：" + config.getRedPacket() + " 元");
		}
		if (config.getDrawTotalBalance() != null) {
			limitbanlance.setText("可用余额：" + config.getDrawTotalBalance() + " 元");
		}
		accountelelimit.setText(config.getRedPacket());
	}

	// 请求图片验证码接口.
	final void requestImageCode() {
		Intent loginIntent = new Intent();
		Bundle bundle = new Bundle();
		loginIntent.putExtras(bundle);

		// The handler field is initialised when the activity is constructed, so it exists here;
		// wrapping it in a Messenger lets the service post its result back to CaptchaHandler.
		loginIntent.putExtra("messenger", new Messenger(handler));
		loginIntent.putExtra("jspName", "/imagecode.jsp");
		loginIntent.setClass(this, ElecImageCodeIntentService.class);
		startService(loginIntent);

	}

	// 处理图片验证码.
	Handler handler = new CaptchaHandler(this);

	// 短信验证码.
	protected final void requestSmsCode() {
		// The response to the SMS request goes to this handler.
		ElectronicDetailSmsHandler requestSmsCode = new  ElectronicDetailSmsHandler(
				this, (byte) 0);
		// getServerUrl() gives the base the path is appended to; the code in the path matches
		// HEAD/TXNCD.
		String smsUrl = new StringBuilder().append(config.getServerUrl())
				.append("/CCLIMCA4/2201110.dor").toString();
		System.out.println("url connect url is##############" + smsUrl);
		Hashtable<String, String> tmpSmsCode = new Hashtable<String, String>();
		// The request carries the mobile number, usage type 4, the transaction code and the
		// session id; setHeadTable converts it into the table LoadTask executes.
		tmpSmsCode.put("BODY/MBLNO", config.getMobileNo());
		tmpSmsCode.put("BODY/USETYP", new StringBuilder().append(4).toString());
		tmpSmsCode.put("HEAD/TXNCD", "2201110");
		tmpSmsCode.put("HEAD/SESSIONID", config.getSessionId());

		Hashtable<String, Object> ht = setHeadTable(tmpSmsCode);
		// The task shows the given progress message while the request runs.
		LoadTask task = new LoadTask(this, requestSmsCode, smsUrl, false);
		task.setMessage("访问网络中,请稍候...");
		task.execute(ht);

	}

	// 按验证方式提交验证码，无需验证时直接进入购买确认.
	final void submitVerifyCode() {
		// Mode 1 posts the typed picture code with jsessionId, which is sent as it stands and is
		// null unless assigned before submission.
		if (controlrule == 1) {
			// 图形验证码.
			ElectronicDetailHandler imageCodeHandler = new ElectronicDetailHandler(
					this, (byte) 0);
			String imageCodeUrl = new StringBuilder().append(config.getServerUrl())
					.append("/CCLIMCA2/2102010.dor").toString();
			System.out.println("url connect url is##############" + imageCodeUrl);
			Hashtable<String, String> tmpImageCode = new Hashtable<String, String>();
			tmpImageCode.put("BODY/PICCODE", inputcode.getText().toString());
			tmpImageCode.put("BODY/jsessionidStr", jsessionId);
			tmpImageCode.put("HEAD/TXNCD", "2102010");
			tmpImageCode.put("HEAD/SESSIONID", config.getSessionId());

			Hashtable<String, Object> ht = setHeadTable(tmpImageCode);
			LoadTask task = new LoadTask(this, imageCodeHandler, imageCodeUrl, false);
			task.setMessage("访问网络中,请稍候...");
			task.execute(ht);
		} else if (controlrule == 2) {
			// 短信验证码.
			ElectronicDetailConfirmHandler smsVerifyHandler = new ElectronicDetailConfirmHandler(
					this, (byte) 0);
			String smsVerifyUrl = new StringBuilder().append(config.getServerUrl())
					.append("/CCLIMCA4/2201111.dor").toString();
			System.out.println("url connect url is##############" + smsVerifyUrl);
			Hashtable<String, String> tmpSmsVerify = new Hashtable<String, String>();
			tmpSmsVerify.put("BODY/MBLNO", config.getMobileNo());
			tmpSmsVerify.put("BODY/USETYP", "4");
			tmpSmsVerify.put("BODY/MSGPSW", inputcode.getText().toString());
			tmpSmsVerify.put("HEAD/TXNCD", "2201111");
			tmpSmsVerify.put("HEAD/SESSIONID", config.getSessionId());

			Hashtable<String, Object> ht = setHeadTable(tmpSmsVerify);
			LoadTask task = new LoadTask(this, smsVerifyHandler, smsVerifyUrl, false);
			task.setMessage("访问网络中,请稍候...");
			task.execute(ht);
		} else {
			// With no verification the code and jsessionId are added to the original extras
			// bundle, so ElectronicConfirmAc receives every voucher field from this screen plus
			// these two.
			Intent confirmIntent = new Intent();
			bl.putString("PICCODE", inputcode.getText().toString());
			bl.putString("jsessionidStr", jsessionId);
			confirmIntent.putExtras(bl);
			confirmIntent.setClass(this, ElectronicConfirmAc.class);
			startActivity(confirmIntent);
		}
	}


	/**
	 * Starts as null; it is sent as-is in mode 1 and passed on in the no-verification path.
	 */
	String jsessionId = null;

	
}
