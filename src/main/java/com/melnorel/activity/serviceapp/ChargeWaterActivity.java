/*
 * Water-bill payment screen with two tabs: the charge form, which an order panel can replace, and
 * a list of recently used accounts read from the local database. onCreate binds the views and
 * fills the company spinner from the bundled life-service XML for the city in the address field.
 * It restores the account from the launching intent or from shared preferences, then attaches the
 * listener objects that drive the flow. queryBill posts transaction 2201640 using the province and
 * city codes that loadCompanyList stored. showOrderInfo fills the order panel and remembers the
 * account. requestOrderPay either posts 2201660 with the current session or hands the amount to
 * the cashier desk login.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.ipos.IposCashierDeskLoginActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.ChargeWaterDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.KeyValue;
import com.talrolor.pay.util.MerchantInfo;
import com.talrolor.pay.util.XmlConfigParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 缴水费
 *
 */
public class ChargeWaterActivity extends BaseActivity {
	/**
	 * Set to the activity in onCreate and not cleared anywhere in this class.
	 */
	public static ChargeWaterActivity instance = null;
	ApplicationConfig config;
	SharedPreferences prefs;
	LinearLayout chargeContext;
	int screenWidth;

	private TextView waterTab;
	private TextView accountTab;
	private TextView agreementText;
	private Button submitButton;
	private CheckBox agreementCheck;
	EditText  accountEdit;
	EditText addressEdit;
	EditText chargeMoneyEdit;
	private LinearLayout accountLayout;
	private Spinner companySpinner;
	private ArrayAdapter companyAdapter;
	private TextView titleText;
	ImageView deleteIcon;
	LinearLayout orderContext;
	private TextView accountMoneyText;
	TextView chargeMoneyText;
	Button orderSubmitButton;
	TextView cityText, utilText, accountText, userNameText,backText;
	private ListView accountListView;
	private LinearLayout progressLayout;
	String serialNo;
	/**
	 * Company name to company code, rebuilt by each loadCompanyList call from the XML entries
	 * after the first two.
	 */
	HashMap companyMap;
	String orderStatus;
	String payType, amountMode, accountType;
	/**
	 * True while the charge form is the visible panel; false means the order panel replaced it,
	 * and the back key switches back before it finishes the activity.
	 */
	boolean showChargeContext = true;
	/**
	 * When true, initCompanySpinner starts a fresh name list and reloads it from the XML.
	 */
	boolean needLoadCompanies = true;
	/**
	 * Backing list of the spinner adapter; loadCompanyList appends to it only when called with
	 * refresh true.
	 */
	List companyNames;
	
	String provinceCode, cityCode, cityName;
	String merchantId, utilityCode, contId;
	String accountName, accountId, orderNo, orderDate;
	MerchantInfo accountRecord;

	private InputStream xmlStream;
	private ChargeWaterAmountWatcher amountWatcher;
	
	/**
	 * Rows for the account tab, each a map with "title" and "info" strings built in switchTab(2).
	 */
	List accountItems = new ArrayList();
	
	ChargeWaterDbHelper dbHelper = new ChargeWaterDbHelper(this);
	Bundle extras ;
	
	/**
	 * 2201660: fetches the payment info of the order when logged in,
	 * otherwise hands the order over to the cashier desk login.
	 */
	void requestOrderPay() {
		// Counts as logged in only when session id, mobile number and login password are all
		// present; otherwise the order goes to the cashier desk login instead of the server.
		if (config.getSessionId() != null && config.getMobileNo() != null && config.getLoginPassword() != null) {
			config.setAutoLogin(false);
			ChargeWaterOrderHandler callback = new ChargeWaterOrderHandler(this, (byte) 0);
			String url = config.getServerUrl() + "/CCLIMCA4/2201660.dor";
			System.out.println("url connect is#######" + url);
			Hashtable hashtable = setHeadTable(new Hashtable());
			hashtable.put("HEAD/TXNCD", "2201660");
			hashtable.put("HEAD/SESSIONID", config.getSessionId());
			hashtable.put("BODY/MBLNO", config.getMobileNo());
			hashtable.put("BODY/SERLNO", String.valueOf(config.getSerialNo()));
			hashtable.put("BODY/CONTID", contId);
			// An orderStatus of "1" takes the amount from the editable field, any other value from
			// the fixed amount text; orderStatus must be non-null here because equals is called on
			// it.
			if (orderStatus.equals("1")) {
				hashtable.put("BODY/PAYAMT", chargeMoneyEdit.getText().toString());
			} else {
				hashtable.put("BODY/PAYAMT", chargeMoneyText.getText().toString());
			}
			LoadTask task = new LoadTask(this, callback, url);
			task.setMessage("正在取得订单支付信息,请稍候...");
			task.execute(new Hashtable[]{hashtable});
		} else {
			// Replaces the launch extras with a new bundle, so only the amount, contract id and
			// two labels reach the login screen.
			extras = new Bundle();
			if (orderStatus.equals("1")) {
				extras.putString("jf_balance", chargeMoneyEdit.getText().toString());
			} else {
				extras.putString("jf_balance", chargeMoneyText.getText().toString());
			}
			extras.putString("lifeChargeCONTID", contId);
			extras.putString("goods", "缴水费");
			extras.putString("remoteorder", "远程订单支付");
			Intent intent = new Intent();
			intent.putExtras(extras);
			intent.setClass(this, IposCashierDeskLoginActivity.class);
			startActivity(intent);
		}
	}
	
	final void initCompanySpinner(){
		
		// Without a reload, the previous companyNames list is handed to the new adapter unchanged.
		if(needLoadCompanies){
			companyNames = new ArrayList();
			loadCompanyList(addressEdit.getText().toString(), true);
		}
		
		// The spinner lists companyNames in load order, so position i is the i-th company entry
		// from the XML.
		companyAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, companyNames);

		companyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		companySpinner.setAdapter(companyAdapter);
		companySpinner.setOnItemSelectedListener(new WaterSpinnerSelectedListener(this));
		
	}
	
	/**
	 * 2202350: queries an order by its number and creation date.
	 */
	void queryOrder(String orderNumber, String createDate) {
		ChargeWaterPaymentHandler callback = new ChargeWaterPaymentHandler(this, (byte) 0);
		// Re-reads the application object before using it, so this request does not depend on the
		// config field already being set.
		config = (ApplicationConfig) getApplication();
		String url = config.getServerUrl() + "/CCLIMCA4/2202350.dor";
		System.out.println("url connect is#######" + url);
		Hashtable hashtable = setHeadTable(new Hashtable());
		hashtable.put("HEAD/TXNCD", "2202350");
		hashtable.put("HEAD/SESSIONID", config.getSessionId());
		hashtable.put("BODY/MBLNO", config.getMobileNo());
		hashtable.put("BODY/ORDNO", orderNumber);
		hashtable.put("BODY/CREDT", createDate);
		LoadTask task = new LoadTask(this, callback, url);
		task.setMessage("正在查询,请稍候...");
		task.execute(new Hashtable[]{hashtable});
	}
	
	final void loadCompanyList(final String city, final Boolean refresh) {
		xmlStream = openLifeConfig();

		try {
			// Parsed list layout: entry 0 holds the city name as key and the province code as
			// value, entry 1 the city code as value, and every later entry a company name and its
			// code.
			List<KeyValue> list = XmlConfigParser.parseDepts(xmlStream, "缴水费", city);
			if (list.size() > 0) {
				cityName = list.get(0).getKey();
				provinceCode = list.get(0).getValue();
				cityCode = list.get(1).getValue();
				// A new map on each call, so companies from a previously chosen city do not
				// remain.
				companyMap = new HashMap();
				for (int i = 2; i < list.size(); i++) {
					String key = list.get(i).getKey();
					String value = list.get(i).getValue();
					companyMap.put(key, value);
					
					// Example: entries (cityName, p), (x, c), (A, a1), (B, b1) give companyMap
					// {A=a1, B=b1}, and with refresh true companyNames gains A then B.
					if(refresh){
						companyNames.add(list.get(i).getKey());
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed and dropped whether or not parsing succeeded.
			closeLifeConfig(xmlStream);
			xmlStream = null;
		}
	}

	/***
	 * 改变 输入帐户后时下一步是否可用
	 */
	final void updateSubmitState() {
		config
				.setAutoLogin(false); // 下一步不做自动登录
		// The next button needs a non-blank account after trimming and the agreement box ticked;
		// all-space input keeps it disabled.
		if (accountEdit.getText().toString().trim().length() > 0 && agreementCheck.isChecked()) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}

	}

	String getCompanyCode(String companyName) {
		// Returns null when the map is empty or the name is not in it; companyMap must already be
		// loaded, since size() is called on it.
		return companyMap.size() > 0 ? (String) companyMap.get(companyName) : null;
	}

	/**
	 * Shows the order details and remembers the account in the local database.
	 */
	void showOrderInfo() {
		String address = addressEdit.getText().toString();
		cityText.setText(cityName + address);
		utilText.setText(serialNo);
		// The record's fields are reused: merchant id and name both hold the account id, email the
		// serial number, address the city name and phone the typed address, which switchTab(2)
		// shows again as "title" and "info".
		accountRecord = new MerchantInfo();
		accountRecord.setMerchantId(accountId);
		accountRecord.setMerchantName(accountId);
		accountRecord.setEmail(serialNo);
		accountRecord.setAddress(cityName);
		accountRecord.setPhone(address);
		// An account already stored only has its timing updated, so repeated payments do not add
		// duplicate rows.
		if (dbHelper.existsByAccount(accountId) > 0) {
			dbHelper.updateTimingByAccount(accountId);
		} else {
			dbHelper.insertRecord(accountRecord);
		}
		// The amount watcher is attached once; later calls reuse it instead of stacking watchers
		// on the field.
		if (amountWatcher == null) {
			amountWatcher = new ChargeWaterAmountWatcher(this);
			chargeMoneyEdit.addTextChangedListener(amountWatcher);
		}
		orderSubmitButton.setOnClickListener(new ChargeWaterSubmitClickListener(this));
	}

	/**
	 * 2201640: fetches the bill of the entered account from the server.
	 */
	void queryBill() {
		ChargeWaterQueryHandler callback = new ChargeWaterQueryHandler(this, (byte) 0);
		String url = config.getServerUrl() + "/CCLIMCA4/2201640.dor";
		Hashtable hashtable = new Hashtable();
		hashtable.put("HEAD/TXNCD", "2201640");
		// A request without session id or mobile number still goes out, with an empty session id
		// and no mobile number field.
		if (config.getSessionId() != null && config.getMobileNo() != null) {
			hashtable.put("HEAD/SESSIONID", config.getSessionId());
			hashtable.put("BODY/MBLNO", config.getMobileNo());
		} else {
			hashtable.put("HEAD/SESSIONID", "");
		}
		hashtable.put("BODY/SERLNO", String.valueOf(config.getSerialNo()));
		hashtable.put("BODY/AREAPRO", provinceCode);
		hashtable.put("BODY/AREACITY", cityCode);
		hashtable.put("BODY/CCPTYP", "001");
		// The account is sent as typed, without the trim that updateSubmitState applies.
		hashtable.put("BODY/TCUSID", accountEdit.getText().toString());
		hashtable.put("BODY/TMERID", merchantId);
		Hashtable headTable = setHeadTable(hashtable);
		LoadTask task = new LoadTask(this, callback, url);
		task.setMessage("正在从服务端获取帐单，请稍候…");
		task.execute(new Hashtable[]{headTable});
	}

	/**
	 * Index 1 shows the charge side and index 2 the saved accounts; any other value changes
	 * nothing.
	 */
	public final void switchTab(int index) {
		if (index == 1) {

			waterTab.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.secondary_page_tab_sel));
			accountTab.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.secondary_page_tab_item));
			waterTab.setTextColor(this.getResources().getColor(R.color.tv_sel));
			accountTab.setTextColor(this.getResources().getColor(
					R.color.tv_item));
			accountLayout.setVisibility(View.GONE);
			// Shows whichever of the form or the order panel was current, so returning to this tab
			// keeps an open order visible.
			if(showChargeContext){
				chargeContext.setVisibility(View.VISIBLE);
				orderContext.setVisibility(View.GONE);
			}else {
				chargeContext.setVisibility(View.GONE);
				orderContext.setVisibility(View.VISIBLE);
			}
		} else if (index == 2) {
			accountTab.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.secondary_page_tab_sel));
			waterTab.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.secondary_page_tab_item));

			accountTab.setTextColor(this.getResources().getColor(R.color.tv_sel));
			waterTab.setTextColor(this.getResources().getColor(
					R.color.tv_item));
			chargeContext.setVisibility(View.GONE);
			orderContext.setVisibility(View.GONE);
			accountLayout.setVisibility(View.VISIBLE);
			
			
			accountListView = (ListView) findViewById(R.id.chargeWaterAccountList);
			
			
			List accountList = new ArrayList();
			
			// The account list is rebuilt from the database on every visit to this tab.
			List<MerchantInfo> list = dbHelper.queryRecent();
				
			for(MerchantInfo account: list){
				Map item = new HashMap();
				// Example: account "123" saved with city "X", address "Y" and serial "S" gives
				// title "123_123" and info "X-Y|S".
				item.put("title", account.getMerchantId()+"_"+account.getMerchantName());
				item.put("info", account.getAddress()+"-"+account.getPhone()+"|"+account.getEmail());
				accountList.add(item);
				
			}
			
			accountItems = accountList;
			
			// With no saved accounts an alert is shown and the list view keeps whatever adapter it
			// had before.
			if(accountItems.size() == 0){
				DialogUtil.showAlert(this, "温馨提示", "当前还没有缴费帐号信息");	
				return;
			}
		        
			// accountItems is assigned before the adapter is built from this activity.
			ChargeWaterAccountAdapter adapter = new ChargeWaterAccountAdapter(
					this, this);
			accountListView.setAdapter(adapter);
			
		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The window feature must be requested before content is set, so this precedes
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_water_main);
		titleText = (TextView) findViewById(R.id.titlename);
		titleText.setText("缴水费");
		
		progressLayout = (LinearLayout) findViewById(R.id.chargeWaterProgressBar);
		progressLayout.setVisibility(View.VISIBLE);
		config = (ApplicationConfig) this.getApplication();		
		// The activity is added to the shared pendingList held on ApplicationConfig.
		ApplicationConfig.pendingList.add(this);
		
		config.setAutoLogin(false);
		instance = this;
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		addressEdit = (EditText) findViewById(R.id.chargeWaterAddress);
		accountEdit = (EditText) findViewById(R.id.chargeWaterAccount);
		waterTab = (TextView) findViewById(R.id.chargeWater);
		accountTab = (TextView) findViewById(R.id.chargeAccount);
		agreementText = (TextView) findViewById(R.id.chargeServiceAgreement);
		companySpinner = (Spinner) findViewById(R.id.chargeCompany);
		deleteIcon = (ImageView) findViewById(R.id.deleteChargeWaterAccount);
		agreementCheck = (CheckBox) findViewById(R.id.looketAgreement);
		submitButton = (Button) findViewById(R.id.chargeWatersubmitButton);
		chargeContext = (LinearLayout) findViewById(R.id.chargeWaterContext);
		orderContext = (LinearLayout) findViewById(R.id.chargeWaterOrderContext);
		waterTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.secondary_page_tab_sel));
		accountTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.secondary_page_tab_item));		
		waterTab.setTextColor(this.getResources().getColor(R.color.tv_sel));
		accountTab.setTextColor(this.getResources().getColor(R.color.tv_item));
		cityText = (TextView) findViewById(R.id.chargeCityText);
		utilText = (TextView) findViewById(R.id.chargeUtilText);
		accountText = (TextView) findViewById(R.id.chargeAccountText);
		userNameText = (TextView) findViewById(R.id.chargeUserNameText);
		backText = (TextView) findViewById(R.id.backChargeText);
		accountMoneyText = (TextView) findViewById(R.id.accountMoneyText);
		chargeMoneyText = (TextView) findViewById(R.id.chargeWaterMoney);
		chargeMoneyEdit = (EditText) findViewById(R.id.chargeWaterMoneyEdit);
		orderSubmitButton = (Button) findViewById(R.id.chargeWaterOrderSubmitButton);
		accountLayout = (LinearLayout) findViewById(R.id.chargeWaterAccountLayout);
		
		// The city name from the intent goes into the address field before initCompanySpinner,
		// because loadCompanyList reads that field to choose the city's companies.
		extras = this.getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}else {
			addressEdit.setText(extras.getString("waterCityName"));
		}
		
		initCompanySpinner();
		companySpinner.setOnFocusChangeListener(new WaterFocusListener(this));
		addressEdit.setCursorVisible(false);
		
		// Runs before the account text is restored and before the account text watcher is
		// attached, so the restored account does not re-run this check.
		updateSubmitState();
		
		deleteIcon.setVisibility(View.GONE);
		
		// An account passed in the intent wins over the one saved under "account" in the
		// "chargeWaterAccount" preferences; prefs stays unassigned when the intent supplies it.
		if (extras.getString("chargeWaterAccount") != null) {
			accountEdit.setText(extras.getString("chargeWaterAccount"));
		} else {
			prefs = this.getSharedPreferences("chargeWaterAccount", 0);
			accountEdit.setText(prefs.getString("account", null));
		}
		

		
		ChargeWaterModeOneClickListener waterListener = new ChargeWaterModeOneClickListener(this);
		ChargeWaterModeTwoClickListener accountListener = new ChargeWaterModeTwoClickListener(this);
		waterTab.setOnClickListener(waterListener);
		accountTab.setOnClickListener(accountListener);
		addressEdit.setOnFocusChangeListener(new ChargeWaterAccountFocusListener(this));
		accountEdit.addTextChangedListener(new ChargeWaterAccountTextWatcher(this));
		accountEdit.setOnFocusChangeListener((new ChargeWaterAccountClearFocusListener(this)));
		
		submitButton.setOnClickListener(new ChargeWaterNextClickListener(this));

		agreementCheck
				.setOnCheckedChangeListener(new ChargeWaterCheckedChangeListener(this));
		deleteIcon.setOnClickListener(new ChargeWaterClearClickListener(this));
		agreementText.setOnClickListener(new WaterAgreementClickListener(this));
		
		progressLayout.setVisibility(View.GONE);

	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press counts, not auto-repeats; from the order panel it returns to
		// the form, otherwise it finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			
			if(!showChargeContext){
				showChargeContext = true;
				chargeContext.setVisibility(View.VISIBLE);
				orderContext.setVisibility(View.GONE);
			}else {
				this.finish();
			}
			
			return true;
		} else {
			
			// Other keys are not consumed and super.onKeyDown is not called.
			return false;
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume re-reads the application config, re-checks the next button and shows the
		// charge form with the order panel hidden.
		config = (ApplicationConfig) this.getApplication();
		updateSubmitState();
		addressEdit.setCursorVisible(false);
		chargeContext.setVisibility(View.VISIBLE);
		orderContext.setVisibility(View.GONE);
		
	}

}
