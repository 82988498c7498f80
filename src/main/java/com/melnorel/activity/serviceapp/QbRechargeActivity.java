/*
 * Sets up a Qb recharge screen. loadAccounts reads recent accounts from QqAccountDbHelper,
 * prefills the account field with the first one, and feeds all account texts to a suggestion
 * adapter and a popup adapter. It then wires the listeners and sends a goods-list query through
 * LoadTask to QbRechargeHandler. The static helpers let other classes in this package fill the
 * face-value spinner, build the account popup and set the listReady and popupOpen flags on a given
 * activity. popupOpen is cleared again by onDismiss, because the popup reports its dismissal to
 * this activity.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.QqAccountDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.util.PayInfo;
import com.talrolor.pay.util.QbGoodsInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class QbRechargeActivity  extends BaseActivity implements PopupWindow.OnDismissListener{

	private TextView titleText;
	List accountList;
	boolean popupOpen;
	PopupWindow accountPopup;
	Bundle extras;
	public static QbRechargeActivity instance;
	ApplicationConfig appConfig;
	QqAccountDbHelper accountDb;
	AutoCompleteTextView qqNumberInput;
	ListView accountListView;
	AccountListAdapter popupAdapter;
	boolean listReady;
	Button submitButton;
	TextView moneyText;
	ArrayList goodsList;
	QbGoodsInfo selectedGoods;
	Spinner faceValueSpinner;
	String[] faceValues;


	private ImageButton dropdownButton;
	ArrayList accountNames =new ArrayList();
	List accounts =new ArrayList();
	private QbRechargeHistoryAdapter suggestAdapter;
	

	/**
	 * Must run after onCreate has looked up the views, since it uses the account field, dropdown
	 * button and submit button.
	 */
	private void loadAccounts() {
		accountDb = new QqAccountDbHelper(this);
		accounts = accountDb.listRecentAccounts();
		
		// The first stored account becomes the prefilled text with the cursor at its end. Each
		// account's text is appended to accountNames, which both adapters share.
		if(accounts.size()>0){
			  PayInfo info = new PayInfo();
			  info = (PayInfo) accounts.get(0);
			  qqNumberInput.setText(info.getText());
			  qqNumberInput.setSelection(info.getText().length());
			  for(Iterator iter= accounts.iterator();iter.hasNext();) { 
				  info = (PayInfo) iter.next();
				  accountNames.add(info.getText()); 
			  } 
		}
		
		suggestAdapter = new QbRechargeHistoryAdapter(this, this,	accountNames);
		popupAdapter = new AccountListAdapter(this,this, accountNames);
		

		//给下拉框赋值
		qqNumberInput.setAdapter(suggestAdapter);
        qqNumberInput
                .setOnItemClickListener(new AccountSelectListener(this));
		
		dropdownButton
				.setOnClickListener(new DropdownClickListener(this));
		qqNumberInput.addTextChangedListener(new QqInputWatcher(this));
		submitButton.setOnClickListener(new QbRechargeSubmitListener(this));
		// Submit is enabled only for more than 4 characters: "12345" enables it, "1234" leaves it
		// disabled.
		if(qqNumberInput.getText().toString().length()>4){
			submitButton.setEnabled(true);
		}else{
			submitButton.setEnabled(false);
		}
		
		QbRechargeHandler handler = new QbRechargeHandler(this);

		String url = appConfig.getServerUrl()
				+ "/CCLIMCA4/2202012.dor";

		Hashtable parameter = new Hashtable();
		
		// 公共报文头
		parameter.put("HEAD/TXNCD", "2202012");
		parameter.put("HEAD/SESSIONID", appConfig.getSessionId());

		// 商品列表查询
		parameter.put("BODY/SERLNO", appConfig.getSerialNo()+"");
		// The game id is sent as the fixed string "187".
		parameter.put("BODY/GAMEID", "187");
		
		// 登录用户手机号码
		parameter.put("BODY/MBLNO", appConfig.getMobileNo());

		// Here setHeadTable is applied after the fields are filled, the reverse of the order used
		// in PayingInfoActivity.
		parameter = this.setHeadTable(parameter);
		LoadTask queryTask = new LoadTask(this, handler,
				url);
		queryTask.setMessage("正在查询商品信息,请稍候...");
		queryTask.execute(parameter);

		
	}

	// 用面值列表填充面值下拉框
	static void setupFaceValueSpinner(QbRechargeActivity activity) {
		// faceValues must already be filled before this runs, since the spinner adapter is built
		// from it.
		ArrayAdapter adapter = PayUtil.createSpinnerAdapter(activity, activity.faceValues);
		activity.faceValueSpinner.setAdapter(adapter);
		activity.faceValueSpinner.setPrompt("选择面值");
		activity.faceValueSpinner.setOnItemSelectedListener(new FaceValueSelectListener(activity));
	}

	static void markListReady(QbRechargeActivity activity) {
		activity.listReady = true;
	}

	// 创建账号下拉弹出列表
	static void buildAccountPopup(QbRechargeActivity activity) {
		// The popup takes its width from qqInputRelativeLayout's current width, which is 0 until
		// the layout has been measured, so this must run after layout.
		activity.accountListView = new ListView(activity);
		activity.accountListView.setAdapter(activity.popupAdapter);
		activity.accountListView.setOnItemClickListener(new AccountPopupClickListener(activity));
		// A cache color hint of 0 keeps scrolling from painting an opaque background behind the
		// rows.
		activity.accountListView.setCacheColorHint(0);
		activity.accountListView.setDivider(activity.getResources().getDrawable(R.drawable.login_line2));
		int width = ((RelativeLayout) activity.findViewById(R.id.qqInputRelativeLayout)).getWidth();
		// The popup is focusable, and touches outside it dismiss it; dismissal calls onDismiss,
		// which resets popupOpen.
		activity.accountPopup = new PopupWindow(activity.accountListView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		activity.accountPopup.setOutsideTouchable(true);
		activity.accountPopup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.text_item222));
		activity.accountPopup.setOnDismissListener(activity);
	}

	static void markPopupOpen(QbRechargeActivity activity) {
		activity.popupOpen = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qq_recharge);
		titleText =(TextView) findViewById(R.id.titlename);
		titleText.setText("Q币充值");
		instance = this;
		appConfig = (ApplicationConfig) getApplication();
		ApplicationConfig.pendingList.add(this);
		appConfig.setInBackground(false);
		extras = getIntent().getExtras();
		// An empty Bundle replaces a missing one so later reads of extras return null values
		// instead of throwing.
		if(extras == null){
			extras = new Bundle();
		}
		qqNumberInput = (AutoCompleteTextView) findViewById(R.id.inputQQnumber);
		dropdownButton = (ImageButton) findViewById(R.id.qqRechargeDropdownImage);
		moneyText = (TextView) findViewById(R.id.qqRechargeMoney);
		submitButton = (Button) findViewById(R.id.qqRechargeSumbit);
		faceValueSpinner = (Spinner) findViewById(R.id.qqFaceValueSpinner);
		
		loadAccounts();
	}

	protected void onResume() {
		super.onResume();

		appConfig = (ApplicationConfig) getApplication();

		appConfig.setInBackground(false);
	}


	/**
	 * Android返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first back press, a screen opened with the "qb_rechargeLayout" extra returns to
		// MainActivity; otherwise it simply finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (getIntent().getStringExtra("qb_rechargeLayout") != null) {
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
			}
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onDismiss() {
		this.popupOpen = false;
		
	}

	 
}
