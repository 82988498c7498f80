/*
 * Runs an electricity-bill payment screen: the user picks a city and power company, types an
 * account number, fetches the bill from the server, then submits an order. The order goes straight
 * to the server when the session id, mobile number and login password are all held; otherwise the
 * amount and contract id travel in the intent extras to the cashier-desk login screen. Company
 * names and codes come from a city-filtered XML config into companyNames and codeMap, which feed
 * the spinner. Used accounts are saved through chargeDbHelper and listed in a second tab. The
 * static helpers read the activity's package-private fields, so config, contractId, payMode and
 * the codes must be set before they run.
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
import com.melnorel.data.ChargeElectricityDbHelper;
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

public class ChargeElectricityActivity extends BaseActivity {

	/**
	 * Set in onCreate, so it refers to the most recently created instance of this screen.
	 */
	public static ChargeElectricityActivity instance = null;

	EditText addressEdit; //地址
	EditText accountEdit; //帐号
	/**
	 * Rebuilt by loadXml from the parsed entries after the first two; stays null until loadXml
	 * succeeds for a city.
	 */
	HashMap codeMap; //电力公司名称与编码映射集合
	List companyNames; //电力公司名称
	/**
	 * Taken from the first two parsed XML entries: the first gives cityName and provinceCode, the
	 * second cityCode; queryBill sends both codes.
	 */
	String cityName,cityCode,provinceCode; //城市编码
	private ArrayAdapter companyAdapter;

	private Spinner companySpinner;

	int screenWidth;
	/**
	 * True shows the entry form and false the order detail panel; switchTab and onKeyDown both
	 * read it.
	 */
	boolean contextVisible = true;
	/**
	 * loadCompanies parses the XML and recreates companyNames only while this is true.
	 */
	boolean isFirstLoad = true;
	Bundle extras;
	ApplicationConfig config;
	SharedPreferences preferences;

	private TextView titleText;//标题
	private TextView electricityTab;//缴电费标题
	private TextView accountTab;//缴费帐号标题
	TextView cityText,utilText,accountText,userNameText,backChargeText;//订单明细
	private TextView accountMoneyText;//账户余额
	TextView moneyText;//充值金额
	private TextView agreementText;//《缴费服务协议》
	Button orderSubmitButton;//订单提交按钮
	EditText moneyEdit;//金额选择

	private Button submitButton;//提交按钮
	private CheckBox agreementCheck;//协议选择

	LinearLayout contextLayout,orderContextLayout;//充电费页面,订单明细页面
	private LinearLayout accountLayout;//充电帐号页面
	private ListView accountList;//充电帐号列表
	List accountItems = new ArrayList();//充电帐号数据
	String areaCode;
	String utilityName;
	String accountId;
	String bindingId;
	String merchantId;
	String payMode;//为"1"时使用输入的金额
	ImageView deleteImage;//删除帐号

	MerchantInfo currentAccount;
	String sessionTag;
	String contractId;
	String accountType;


	/**
	 * 提交订单：已登录时向服务端获取订单支付信息，否则跳转至收银台登录
	 */
	static void submitOrder(ChargeElectricityActivity activity) {
		// All three values must be non-null for the direct server call; if any one is missing, the
		// order data goes through extras to the login screen instead.
		if (activity.config.getSessionId() != null && activity.config.getMobileNo() != null && activity.config.getLoginPassword() != null) {
			activity.config.setAutoLogin(false);
			OrderCreateHandler callback = new OrderCreateHandler(activity, (byte) 0);
			String url = activity.config.getServerUrl() + "/CCLIMCA4/2201660.dor";
			System.out.println("url connect is#######" + url);
			// Keys put after setHeadTable replace any same-named keys already in the table,
			// because Hashtable.put overwrites.
			Hashtable table = activity.setHeadTable(new Hashtable());
			table.put("HEAD/SESSIONID", activity.config.getSessionId());
			table.put("BODY/MBLNO", activity.config.getMobileNo());
			table.put("HEAD/TXNCD", "2201660");
			table.put("BODY/SERLNO", String.valueOf(activity.config.getSerialNo()));
			table.put("BODY/CONTID", activity.contractId);
			// payMode must be non-null here; "1" sends the typed moneyEdit amount, and any other
			// value sends the fixed moneyText amount.
			if (activity.payMode.equals("1")) {
				table.put("BODY/PAYAMT", activity.moneyEdit.getText().toString());
			} else {
				table.put("BODY/PAYAMT", activity.moneyText.getText().toString());
			}
			// LoadTask shows the message while the request runs and passes the reply to
			// OrderCreateHandler.
			LoadTask task = new LoadTask(activity, callback, url);
			task.setMessage("正在取得订单支付信息,请稍候...");
			task.execute(new Hashtable[]{table});
		} else {
			// Uses the same amount choice as the direct path, stored as jf_balance so the login
			// screen can finish the order.
			if (activity.payMode.equals("1")) {
				activity.extras.putString("jf_balance", activity.moneyEdit.getText().toString());
			} else {
				activity.extras.putString("jf_balance", activity.moneyText.getText().toString());
			}
			activity.extras.putString("lifeChargeCONTID", activity.contractId);
			activity.extras.putString("goods", "缴电费");
			activity.extras.putString("remoteorder", "远程订单支付");
			Intent intent = new Intent();
			intent.putExtras(activity.extras);
			intent.setClass(activity, IposCashierDeskLoginActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * 查询订单
	 */
	static void queryOrder(ChargeElectricityActivity activity, String orderNo, String createDate) {
		ChargeElectricityHandler callback = new ChargeElectricityHandler(activity, (byte) 0);
		// Config is fetched again from the Application here rather than taken from the field.
		activity.config = (ApplicationConfig) activity.getApplication();
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2202350.dor";
		System.out.println("url connect is#######" + url);
		Hashtable table = activity.setHeadTable(new Hashtable());
		// With no session, an empty SESSIONID is sent and MBLNO is left out.
		if (activity.config.getSessionId() != null && activity.config.getMobileNo() != null) {
			table.put("HEAD/SESSIONID", activity.config.getSessionId());
			table.put("BODY/MBLNO", activity.config.getMobileNo());
		} else {
			table.put("HEAD/SESSIONID", "");
		}
		table.put("HEAD/TXNCD", "2202350");
		table.put("BODY/ORDNO", orderNo);
		table.put("BODY/CREDT", createDate);
		LoadTask task = new LoadTask(activity, callback, url);
		task.setMessage("正在查询，请稍候...");
		task.execute(new Hashtable[]{table});
	}

	/**
	 * 根据电力公司名称取得编码
	 */
	static String getCompanyCode(ChargeElectricityActivity activity, String name) {
		// Returns null both for an empty map and for a name with no entry, so callers cannot tell
		// the two cases apart.
		return activity.codeMap.size() > 0 ? (String) activity.codeMap.get(name) : null;
	}

	/**
	 * 显示订单明细并保存缴费帐号
	 */
	static void showOrderDetail(ChargeElectricityActivity activity) {
		// The typed address is appended directly after cityName; for example, city "A" and address
		// "B" display as "AB".
		String address = activity.addressEdit.getText().toString();
		activity.cityText.setText(activity.cityName + address);
		activity.utilText.setText(activity.utilityName);
		// MerchantInfo fields hold the account in a fixed mapping: merchant id is the account
		// type, name is the account id, email is the utility name, address is the city, and phone
		// is the typed address. switchTab reads them back in the same mapping.
		activity.currentAccount = new MerchantInfo();
		activity.currentAccount.setMerchantId(activity.accountType);
		activity.currentAccount.setMerchantName(activity.accountId);
		activity.currentAccount.setEmail(activity.utilityName);
		activity.currentAccount.setAddress(activity.cityName);
		activity.currentAccount.setPhone(address);
		// A stored account id is updated instead of inserted, so the same account is not written
		// as a second record.
		if (activity.chargeDbHelper.existsByAccount(activity.accountId) > 0) {
			activity.chargeDbHelper.updateTimingByAccount(activity.accountId);
		} else {
			activity.chargeDbHelper.insertRecord(activity.currentAccount);
		}
		// addTextChangedListener adds rather than replaces, so each call attaches another watcher;
		// setOnClickListener replaces the previous listener.
		activity.moneyEdit.addTextChangedListener(new AmountTextWatcher(activity));
		activity.orderSubmitButton.setOnClickListener(new ChargeSubmitClickListener(activity));
	}

	/**
	 * 从服务端获取帐单
	 */
	static void queryBill(ChargeElectricityActivity activity) {
		activity.config.setRefreshFlag(false);
		AccountQueryHandler callback = new AccountQueryHandler(activity, (byte) 0);
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2201640.dor";
		// Here the body fields go in first and the table is passed through setHeadTable
		// afterwards, the reverse of the other requests.
		Hashtable table = new Hashtable();
		table.put("HEAD/TXNCD", "2201640");
		if (activity.config.getSessionId() != null && activity.config.getMobileNo() != null) {
			table.put("HEAD/SESSIONID", activity.config.getSessionId());
			table.put("BODY/MBLNO", activity.config.getMobileNo());
		} else {
			table.put("HEAD/SESSIONID", "");
		}
		table.put("BODY/SERLNO", String.valueOf(activity.config.getSerialNo()));
		table.put("BODY/AREAPRO", activity.provinceCode);
		table.put("BODY/AREACITY", activity.cityCode);
		table.put("BODY/CCPTYP", "002");
		// The account text is sent untrimmed, while updateSubmitState checks the trimmed length.
		table.put("BODY/TCUSID", activity.accountEdit.getText().toString());
		table.put("BODY/TMERID", activity.merchantId);
		Hashtable headTable = activity.setHeadTable(table);
		LoadTask task = new LoadTask(activity, callback, url);
		task.setMessage("正在从服务端获取帐单，请稍候…");
		task.execute(new Hashtable[]{headTable});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		// The window feature must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.charge_electricity_main);
		titleText = (TextView) findViewById(R.id.titlename);
		titleText.setText("缴电费");

		config = (ApplicationConfig) getApplication();
		ApplicationConfig.pendingList.add(this);
		config.setAutoLogin(false);
		instance = this;
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		addressEdit = (EditText) findViewById(R.id.chargeElectricityAddress);
		accountEdit = (EditText) findViewById(R.id.chargeElectricityAccount);
		electricityTab = (TextView) findViewById(R.id.chargeElectricity);
		accountTab = (TextView) findViewById(R.id.chargeAccount);
		agreementText = (TextView) findViewById(R.id.chargeServiceAgreement);
		companySpinner = (Spinner) findViewById(R.id.chargeCompany);//电力公司
		deleteImage = (ImageView) findViewById(R.id.deleteChargeElectricityAccount);//删除图标
		agreementCheck = (CheckBox) findViewById(R.id.looketAgreement);//缴费服务协议复选框
		submitButton = (Button) findViewById(R.id.chargeElectricitysubmitButton);//提交按钮
		contextLayout = (LinearLayout) findViewById(R.id.chargeElectricityContext);
		orderContextLayout = (LinearLayout) findViewById(R.id.chargeElectricityOrderContext);

		electricityTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
		accountTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
		electricityTab.setTextColor(getResources().getColor(R.color.tv_sel));
		accountTab.setTextColor(getResources().getColor(R.color.tv_item));

		cityText = (TextView) findViewById(R.id.chargeCityText);
		utilText = (TextView) findViewById(R.id.chargeUtilText);
		accountText = (TextView) findViewById(R.id.chargeAccountText);
		userNameText = (TextView) findViewById(R.id.chargeUserNameText);
		backChargeText = (TextView) findViewById(R.id.backChargeText);
		accountMoneyText = (TextView) findViewById(R.id.accountMoneyText);
		moneyEdit = (EditText) findViewById(R.id.chargeElectricityMoneyEdit);
		moneyText = (TextView) findViewById(R.id.chargeElectricityMoney);
		orderSubmitButton = (Button) findViewById(R.id.chargeElectricityOrderSubmitButton);
		accountLayout = (LinearLayout) findViewById(R.id.chargeElectricityAccountLayout);

		// After this, extras is never null; when present, waterCityName fills the address box.
		extras = getIntent().getExtras();
		if(extras == null){
			extras = new Bundle();
		}
		else{
			// This must happen before loadCompanies, which filters the XML by the address text.
			addressEdit.setText(extras.getString("waterCityName"));
		}

		//加载电力公司列表项
		loadCompanies();

		companySpinner.setOnFocusChangeListener(new ElectricityFocusListener(this));
		addressEdit.setCursorVisible(false);
		// accountEdit is still empty at this point, so the button starts disabled; onResume, which
		// follows onCreate, re-checks it after the account has been filled in.
		this.updateSubmitState();
		deleteImage.setVisibility(View.GONE);
		// An account passed in extras takes priority over the one saved in preferences; a missing
		// saved value gives null, which leaves the box empty.
		if(extras.getString("chargeWaterAccount") != null){
			accountEdit.setText(extras.getString("chargeWaterAccount"));
		}
		else{
			//从本地配置读取帐号
			preferences = getSharedPreferences("chargeElectricityAccount", MODE_PRIVATE);
			String account = preferences.getString("account", null);

			accountEdit.setText(account);
		}

		//模式选择监听器
		ChargeModeOneClickListener chargeModeOneListener = new ChargeModeOneClickListener(this);
		ChargeModeTwoClickListener chargeModeTwoListener = new ChargeModeTwoClickListener(this);
		electricityTab.setOnClickListener(chargeModeOneListener);
		accountTab.setOnClickListener(chargeModeTwoListener);

		//城市选择监听器
		addressEdit.setOnFocusChangeListener(new AccountFocusListener(this));

		accountEdit.addTextChangedListener(new AccountTextWatcher(this));//帐号输入框监听器
		accountEdit.setOnFocusChangeListener(new AccountFocusClearListener(this));//帐号输入框监听器
		submitButton.setOnClickListener(new AccountSubmitClickListener(this));
		agreementCheck.setOnCheckedChangeListener(new ChargeCheckedChangeListener(this));
		deleteImage.setOnClickListener(new ClearAccountClickListener(this));
		agreementText.setOnClickListener(new AgreementClickListener2(this));
	}

	/**
	 * Created at construction time, before onCreate, with this activity as its context.
	 */
	ChargeElectricityDbHelper chargeDbHelper = new ChargeElectricityDbHelper(this);

	/**
	 * 切换缴电费页面与缴费帐号页面
	 */
	public final void switchTab(int type){
		// Type 1 restores the entry form or the order detail according to contextVisible, type 2
		// shows the saved-account list, and any other value changes nothing.
		if(type == 1){
			electricityTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
			accountTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
			electricityTab.setTextColor(getResources().getColor(R.color.tv_sel));
			accountTab.setTextColor(getResources().getColor(R.color.tv_item));

			accountLayout.setVisibility(View.GONE);

			if(contextVisible){
				contextLayout.setVisibility(View.VISIBLE);
				orderContextLayout.setVisibility(View.GONE);
			}
			else{
				contextLayout.setVisibility(View.GONE);
				orderContextLayout.setVisibility(View.VISIBLE);
			}
		}
		else if(type == 2){
			accountTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
			electricityTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
			accountTab.setTextColor(getResources().getColor(R.color.tv_sel));
			electricityTab.setTextColor(getResources().getColor(R.color.tv_item));
			contextLayout.setVisibility(View.GONE);
			orderContextLayout.setVisibility(View.GONE);
			accountLayout.setVisibility(View.VISIBLE);

			//加载缴费最新的帐号列表
			accountList = (ListView) findViewById(R.id.chargeElectricityAccountList);
			List list = new ArrayList();
			List<MerchantInfo> recentAccounts = chargeDbHelper.queryRecent();
			for (MerchantInfo accountInfo : recentAccounts) {
				Map map = new HashMap();
				// The rows reverse the mapping from showOrderDetail; for example, type "A" and
				// account "123" give the title "A_123", and info reads city-address|utility.
				map.put("title", accountInfo.getMerchantId() + "_" + accountInfo.getMerchantName());
				map.put("info", accountInfo.getAddress() + "-" + accountInfo.getPhone() + "|" +  accountInfo.getEmail());
				list.add(map);
			}

			// accountItems is replaced by a fresh list on every switch to this tab.
			this.accountItems = list;

			// When the list is empty, only an alert is shown and the list view keeps any adapter
			// set earlier.
			if(accountItems.size() == 0){
				DialogUtil.showAlert(this, "温馨提示", "当前还没有缴费帐号信息");
			}
			else{
				ChargeAccountAdapter adapter = new ChargeAccountAdapter(this, this);
				accountList.setAdapter(adapter);
			}

		}
	}

	/**
	 * 生成电力公司选择列表项，从文件提取
	 */
	final void loadCompanies(){
		// After the first load, the existing companyNames list is bound again without reparsing.
		if(this.isFirstLoad){
			companyNames = new ArrayList();

			String cityText = addressEdit.getText().toString();

			this.loadXml(cityText, true);
		}

		//将列表项与Adapter绑定，产生下拉列表效果
		companyAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,companyNames);
		companyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		companySpinner.setAdapter(companyAdapter);

		companySpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
	}

	/**
	 * 读取XML文件
	 */
	private InputStream xmlStream; //XML配置文件输入流
	/**
	 * The parsed list has this layout: index 0 holds the city name and province code, index 1 the
	 * city code, and index 2 onward company name to code pairs. A list of 5 entries therefore
	 * yields 3 companies. When isSpinner is true, names are also added to companyNames, which must
	 * already exist.
	 */
	final void loadXml(String cityText, Boolean isSpinner) {
		xmlStream = openLifeConfig();
		try {
			List cityList = XmlConfigParser.parseDepts(xmlStream, "缴电费", cityText);

			if (cityList.size() > 0) {
				cityName = ((KeyValue) cityList.get(0)).getKey();
				provinceCode = ((KeyValue) cityList.get(0)).getValue(); //获取省份编码
				cityCode = ((KeyValue) cityList.get(1)).getValue(); //获取城市编码
				codeMap = new HashMap();
				for(int i = 2;i < cityList.size(); i++){
					String name = ((KeyValue) cityList.get(i)).getKey();
					String code = ((KeyValue) cityList.get(i)).getValue();
					codeMap.put(name,code);

					if(isSpinner){
						companyNames.add(((KeyValue) cityList.get(i)).getKey());
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, closing the config stream and dropping the
			// reference.
			closeLifeConfig(xmlStream);
			xmlStream = null;
		}
	}


	//更新缴费按钮是否可用
	final void updateSubmitState() {
		config.setAutoLogin(false);
		// Enabled only when the trimmed account is non-empty and the agreement is checked; an
		// account of only spaces keeps the button disabled.
		if ((this.accountEdit.getText().toString().trim().length() > 0)&&(this.agreementCheck.isChecked()) ){
			this.submitButton.setEnabled(true);
		}
		else{
			this.submitButton.setEnabled(false);
		}
	}


	/** 按下返回键监听 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeat; the first back press closes an open order
		// detail, and the next one finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(!contextVisible){
				contextVisible = true;
				contextLayout.setVisibility(View.VISIBLE);
				orderContextLayout.setVisibility(View.GONE);
			}
			else{
				finish();
			}


			return true;
		}
		else {
			// Other keys return false without calling super.
			return false;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();

		this.updateSubmitState();
		addressEdit.setCursorVisible(false);
		// Every resume, including a return from the login screen, shows the entry form and hides
		// the order detail.
		contextLayout.setVisibility(View.VISIBLE);
		orderContextLayout.setVisibility(View.GONE);
	}
}
