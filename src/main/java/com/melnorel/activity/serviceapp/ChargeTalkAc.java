/*
 * Runs a phone top-up screen: the user enters or picks a number, chooses or types an amount and
 * submits. onCreate wires the views; with a stored login it requests the saved-number history
 * (2201450), whose reply in handleResponse fills phoneHistory and then calls setupViews, and
 * otherwise it calls setupViews directly. submitCharge checks the amount. When logged in it places
 * an order (2201540), whose reply in handleResponse saves the order fields in extras and requests
 * 2201501. When not logged in it opens IposCashierDeskLoginActivity. The shared state is
 * appConfig, the amount and phoneNumber fields and the extras bundle.
 */
package com.melnorel.activity.serviceapp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.ipos.IposCashierDeskLoginActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ChargeTalkAc extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

	/**
	 * Set in onCreate, so it holds the most recently created instance of this screen.
	 */
	public static ChargeTalkAc instance = null;
    ApplicationConfig appConfig;
    Bundle extras;
    AutoCompleteTextView phoneInput;
    EditText chargeInput;
    RadioButton radio30, radio50, radio100, radio200, radio500;
    TextView errorText, phoneErrorText;
    /**
     * Holds the amount actually submitted. submitCharge reloads it from chargeInput, and the
     * default "50" matches the preselected radio button.
     */
    String amount = "50";
    Button submitButton, contactButton, deleteButton;
    /**
     * Numbers from the last history reply. setupViews attaches the suggestion adapter only when
     * this is non-null.
     */
    String[] phoneList = null;
    boolean hasPhones = false;
    /**
     * Number being topped up. It is sent as BODY/OPPMBL in the order and discount requests and
     * stored as jf_phone.
     */
    String phoneNumber;
    List list;
    private int screenWidth;
    boolean historyLoaded = false;
    boolean initialized = false;
    /**
     * Appended to on each history reply, and backs the autocomplete suggestions.
     */
    ArrayList phoneHistory = new ArrayList();
    /**
     * When true, onResume clears it and reloads the history.
     */
    private boolean needsRefresh;
    /**
     * Only the value 1 lets a not-logged-in user go on to the cashier login. Any other value shows
     * the "China Mobile numbers only" alert.
     */
    int operatorType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.charge_talk_main);
		ApplicationConfig.pendingList.add(this);
		appConfig = (ApplicationConfig) this.getApplication();
		extras = new Bundle();

		appConfig.setPaused(false);

		TextView title = (TextView) this.findViewById(R.id.titlename);
		
		phoneInput = (AutoCompleteTextView) findViewById(R.id.phonenum);
		deleteButton = (Button) findViewById(R.id.delbt);
		
		 // 得到屏幕的宽度
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        
        ViewGroup.LayoutParams params = phoneInput.getLayoutParams();
        // The phone box takes 80% of the screen width, e.g. 1080 px gives 864 px.
        params.width =(int)(screenWidth*0.8);
        phoneInput.setLayoutParams(params);

        // A stored account number prefills the box, its status is queried at once and the clear
        // button is shown.
        if (appConfig.getMobileNo() != null) {
            //如果此页面有保存手机号码
            phoneInput.setText(appConfig.getMobileNo());
            //判断次号码的状态
            queryOrderStatus(phoneInput.getText().toString());
            deleteButton.setVisibility(View.VISIBLE);
        }
		
			//给异常提示框赋值
		phoneErrorText=(TextView) findViewById(R.id.phoneerror);			

			title.setText("缴话费");

			chargeInput = (EditText) findViewById(R.id.charge);
			errorText = (TextView) findViewById(R.id.error);
			submitButton = (Button) findViewById(R.id.submit);

			chargeInput.addTextChangedListener(new AmountTextWatcher5(this, errorText,
					submitButton));
			radio30 = (RadioButton) findViewById(R.id.RadioButton30);
			radio50 = (RadioButton) findViewById(R.id.RadioButton50);
			radio100 = (RadioButton) findViewById(R.id.RadioButton100);
			radio200 = (RadioButton) findViewById(R.id.RadioButton200);
			radio500 = (RadioButton) findViewById(R.id.RadioButton500);

			// The 50 button and text "50" start in step with the default of the amount field.
			radio50.setChecked(true);
			chargeInput.setText("50");

			radio30.setOnClickListener(this);
			radio50.setOnClickListener(this);
			radio100.setOnClickListener(this);
			radio200.setOnClickListener(this);
			radio500.setOnClickListener(this);

			initialized = true;

			((Button) findViewById(R.id.zdcharge)).setOnClickListener(new LoginCheckClickListener(this));

			submitButton.setOnClickListener(new PayClickListener(this));

			contactButton = (Button) findViewById(R.id.contact);
			contactButton.setOnClickListener(new ContactClickListener(this));//监听选取联系人
			// Both a number and a password are needed to fetch history first. Without them the
			// views are wired at once.
			if (appConfig.getMobileNo() == null || appConfig.getLoginPassword() == null) {
				setupViews();
			} else {
				loadPhoneHistory();
			}
	}

	private void loadPhoneHistory() {
        AddressQueryHandler handler = new AddressQueryHandler(this, (byte) 0);

        String url = appConfig.getServerUrl() + "/CCLIMCA4/2201450.dor";
		String uri = url;

		Hashtable params = new Hashtable();
        params.put("BODY/MBLNO", appConfig.getMobileNo());
        params.put("BODY/PAGENO", "1");
        // A page size of 9999 fetches the whole list as page 1 in a single request.
        params.put("BODY/PAGENUM", "9999");
        params.put("HEAD/TXNCD", "2201450");
        params.put("HEAD/SESSIONID", appConfig.getSessionId());
        // setHeadTable returns the table that is sent, so its result replaces params.
        params = setHeadTable(params);

        LoadTask task = new LoadTask(this, handler, uri);
        task.setMessage("正在查询,请稍候...");
        task.execute(params);
	}

	// The amount is valid again: its hint goes back from the red warning to the normal colour.
	static void hideAmountWarning(ChargeTalkAc activity) {
		activity.errorText.setTextColor(activity.getResources().getColor(R.color.error_info));
	}

	// 处理下单和常用号码查询的返回结果
	void handleResponse(String txnCode, Hashtable result) {
		// Order reply: its fields are kept in extras for the next step, then the discounted amount
		// is requested.
		if ("2201540".equals(txnCode)) {
			String ordNo = (String) result.get("BODY/ORDNO");
			String creDt = (String) result.get("BODY/CREDT");
			String peOrdNo = (String) result.get("BODY/PEORDNO");
			String peOrdDt = (String) result.get("BODY/PEORDDT");
			extras.putString("goods", "缴话费");
			extras.putString("ordno", ordNo);
			extras.putString("credt", creDt);
			extras.putString("peordno", peOrdNo);
			extras.putString("peoorddt", peOrdDt);
			// amount and phoneNumber are the values submitCharge used to place the order.
			extras.putString("jf_balance", amount);
			extras.putString("jf_phone", phoneNumber);

			TalkResultHandler handler = new TalkResultHandler(this);
			String url = appConfig.getServerUrl() + "/CCLIMCA4/2201501.dor";
			Hashtable params = new Hashtable();
			params.put("HEAD/TXNCD", "2201501");
			params.put("BODY/OPPMBL", phoneNumber);
			params.put("BODY/TXNAMT", amount);
			// Sends the stored serial number plus one, e.g. 41 becomes "42". The stored value is
			// not changed here.
			params.put("BODY/SERLNO", String.valueOf(appConfig.getSerialNo() + 1));
			params = setHeadTable(params);

			LoadTask task = new LoadTask(this, handler, url);
			task.setMessage("正在查询折扣后的缴费金额，请稍候...");
			task.execute(params);
		} else if ("2201450".equals(txnCode)) {
			String totalCount = (String) result.get("BODY/TOTRECNUM");
			String pageCount = (String) result.get("BODY/PAGECNT");
			String pageNo = (String) result.get("BODY/PAGENO");
			String recordCount = (String) result.get("BODY/RECNUM");
			System.out.println("总笔数---》》" + totalCount + "--总页数---》》" + pageCount
					+ "--当前页码---》》" + pageNo + "---当前笔数--》》" + recordCount);
			// All three record columns are requested, but only the number column is used.
			Hashtable records = PayUtil.ensureStringArrays(result,
					new String[] { "BODY/REC/COLNM", "BODY/REC/COLMBLNO", "BODY/REC/SMSFLG" });
			phoneList = null;
			phoneList = (String[]) records.get("BODY/REC/COLMBLNO");
			// With no number column, setupViews is not called from this branch.
			if (phoneList != null) {
				for (int i = 0; i < phoneList.length; i++) {
					phoneHistory.add(phoneList[i]);
				}
				setupViews();
				return;
			}
		}
	}

	public void queryOrderStatus(String telno) {
        PhoneCheckHandler handler = new PhoneCheckHandler(this, (byte) 0);

        String url = appConfig.getServerUrl() + "/CCLIMCA4/2202331.dor";
		String uri = url;

		Hashtable params = new Hashtable();
		params.put("HEAD/TXNCD", "2202331");
		params = setHeadTable(params);
		// Here the serial number is sent unchanged, unlike the +1 sent with 2201501.
		params.put("BODY/SERLNO", appConfig.getSerialNo()+"" );
		params.put("BODY/VMBLNO", telno);		

        LoadTask task = new LoadTask(this, handler, uri, true);
        task.setMessage("正在处理中----------,请稍候...");
        task.execute(params);

	}

	/**
	 * Queries account information (2201500) for the logged-in number, sending it in both head and
	 * body. The reply goes to a PayResultHandler2.
	 */
	void queryAccountInfo() {
		PayResultHandler2 handler = new PayResultHandler2(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201500.dor";
		Hashtable params = new Hashtable();
		params.put("HEAD/TXNCD", "2201500");
		params.put("HEAD/MBLNO", appConfig.getMobileNo());
		params.put("BODY/MBLNO", appConfig.getMobileNo());
		params.put("HEAD/SESSIONID", appConfig.getSessionId());
		params = setHeadTable(params);

		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage("正在查询，请稍候...");
		task.execute(params);
	}

	// 校验缴费金额，已登录时下单，未登录时进入收银台登录
	void submitCharge() {
		// Float.parseFloat below throws NumberFormatException if this text is empty or not a
		// number.
		amount = chargeInput.getText().toString();
		if (appConfig.getMobileNo() != null && appConfig.getLoginPassword() != null
				&& appConfig.getAccountId() != null) {
			System.out.println("缴费金额#######################" + amount
					+ "月消费限额##" + appConfig.getMonthlyLimit());
			// Example: with a limit of "300" and an amount of "500", 300 < 500 shows the limit
			// alert. With a limit of 1000 and an amount of 600, this check passes and the 500 cap
			// alerts instead.
			if (Float.parseFloat(appConfig.getMonthlyLimit()) < Float.parseFloat(amount)) {
				appConfig.setSubmitting(false);
				DialogUtil.showAlert(this, "温馨提示",
						"缴费金额必须小于等于月消费限额" + appConfig.getMonthlyLimit() + "元");
			} else if (Float.parseFloat(amount) > 500.0F) {
				appConfig.setSubmitting(false);
				DialogUtil.showAlert(this, "温馨提示", "缴费金额必须小于等于500元");
			} else {
				// Every branch clears the submitting flag, whether it alerts, orders or goes to
				// login.
				appConfig.setSubmitting(false);
				ChargeQueryHandler2 handler = new ChargeQueryHandler2(this, (byte) 0);
				String url = appConfig.getServerUrl() + "/CCLIMCA4/2201540.dor";
				Hashtable params = new Hashtable();
				params.put("HEAD/TXNCD", "2201540");
				params = setHeadTable(params);
				params.put("BODY/MBLNO", appConfig.getMobileNo());
				params.put("BODY/OPPMBL", phoneNumber);
				params.put("BODY/TXNAMT", amount);
				params.put("HEAD/SESSIONID", appConfig.getSessionId());

				LoadTask task = new LoadTask(this, handler, url, false);
				task.setMessage("正在处理中，请稍候...");
				task.execute(params);
			}
		} else if (Float.parseFloat(amount) > 500.0F) {
			appConfig.setSubmitting(false);
			DialogUtil.showAlert(this, "温馨提示", "缴费金额必须小于等于500元");
		} else {
			appConfig.setSubmitting(false);
			if (operatorType != 1) {
				DialogUtil.showAlert(this, "温馨提示",
						"仅支持给中国移动手机号码缴话费，给您带来不便，敬请谅解");
			} else {
				Bundle bundle = new Bundle();
				Intent intent = new Intent();
				// Without an order there is no discount yet, so jf_actualcharge and jf_balance
				// both carry the typed amount.
				bundle.putBoolean("loginflag", true);
				bundle.putString("jf_phone", phoneNumber);
				bundle.putString("jf_actualcharge", amount);
				bundle.putString("jf_balance", amount);
				bundle.putString("goods", "缴话费");
				intent.putExtras(bundle);
				intent.setClass(this, IposCashierDeskLoginActivity.class);
				startActivity(intent);
			}
		}
	}

    /**
     * Returns the contact's mobile number with spaces removed, or "" when the row has no phone or
     * no mobile-type entry.
     */
    private String getContactPhone(Cursor cursor) {
		int phoneNum = cursor.getInt(cursor
				.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
		String result = "";
		if (phoneNum > 0) {
			// 获得联系人的ID号
			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
			// 获得联系人的电话号码的cursor;
			Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null,
					Phone.CONTACT_ID + " = " + contactId, null, null);
			if (phones.moveToFirst()) {
				while (!phones.isAfterLast()) {
					int phoneColumn = phones.getColumnIndex(Phone.NUMBER);
					int typeColumn = phones.getColumnIndex(Phone.TYPE);
					int phoneType = phones.getInt(typeColumn);
					String phoneNumber = phones.getString(phoneColumn);
					//有可能是多个号码
					switch (phoneType) {
					// Only mobile-type entries count. With several, the last one in cursor order
					// wins.
					case Phone.TYPE_MOBILE:
						result = phoneNumber;
						break;
					}
					phones.moveToNext();
				}
			}
			// 释放cursor
			if(!phones.isClosed()) {
				phones.close();
			}
			
		}
		// Example: "138 1234 5678" becomes "13812345678".
		return result.replace(" ", "");
	}

	 /**
	  * Wires suggestions, the text watcher and the clear button. It first refills the user's own
	  * number when logged in.
	  */
	 final void setupViews( ) {
        if (appConfig.getMobileNo() != null && appConfig.getLoginPassword() != null) {
            //如果已登录
            phoneInput.setText(appConfig.getMobileNo());
            //判断次号码的状态
            queryOrderStatus(phoneInput.getText().toString());
            phoneInput.requestFocus();
            // Assumes the stored number has 11 characters. Shorter text makes setSelection throw
            // IndexOutOfBoundsException.
            phoneInput.setSelection(11);
            submitButton.setEnabled(true);
        }
		if (phoneList != null) {
			SuggestionAdapter adapter = new SuggestionAdapter(this, this, phoneHistory);
			phoneInput.setAdapter(adapter);
		}

		phoneInput.setOnItemClickListener(new SuggestionClickListener(this));
		phoneInput.addTextChangedListener(new PhoneTextWatcher2(this));
		deleteButton.setOnClickListener(new ClearClickListener(this));				
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("########"+requestCode+"##########"+resultCode) ;
		// Result code 8 is checked before the request code, so any request returning 8 takes this
		// branch and must carry "contactphone".
		if (resultCode == 8) {
			Bundle bundle = data.getExtras();
			String phone = bundle.getString("contactphone");

			System.out.println("contactphone############" + phone);
			phoneInput.setText(phone.replace(" ", ""));
			queryOrderStatus(phoneInput.getText().toString());
		}else if (requestCode == 5) {// pick a contact
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					Cursor cursor = managedQuery(data.getData(), null, null, null, null);
					// The returned URI points at one contact, so its first row is the picked one.
					cursor.moveToFirst();
					String phone = getContactPhone(cursor);
					// Keeps the last 11 characters, so "+8613912345678" becomes "13912345678". A
					// prefixed number shorter than 11 characters stays as it is.
					if(phone.startsWith("+86")||phone.startsWith("12593")||phone.startsWith("17951")||phone.startsWith("86")){
						// Example: "1795113912345678" keeps its last 11 characters, "13912345678".
						phone = phone.substring(Math.max(0, phone.length()-11),phone.length());
					}
					System.out.println(phone);
					phoneInput.setText(phone);
				}
			}

		}
	}

	/**
	 * Handles the amount radio buttons. It resets the hint, enables submit only for an
	 * 11-character number, unchecks all five and then checks the tapped one.
	 */
	@Override
    public void onClick(View view) {
		// This local shadows the amount field, so a tap changes only the text box. submitCharge
		// reads the field back from the box.
		final String amount;
		errorText.setText("支持小数点后两位");
		errorText.setTextColor(getResources().getColor(R.color.error_info));
		// Example: "13912345678" has 11 characters and enables submit, while "1391234" disables
		// it.
		if (phoneInput.getText().length() == 11) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
		radio30.setChecked(false);
		radio50.setChecked(false);
		radio100.setChecked(false);
		radio200.setChecked(false);
		radio500.setChecked(false);
		
		
		// A view whose id is not listed only gets the resets above.
		switch (view.getId()) {
		case R.id.RadioButton30:
			amount = "30";
			chargeInput.setText(amount);
			chargeInput.requestFocus();
			// Puts the cursor after the new text, e.g. after both digits of "30".
			chargeInput.setSelection(chargeInput.getText().length());
			radio30.setChecked(true);
			break;
		case R.id.RadioButton50:
			amount = "50";
			chargeInput.setText(amount);
			chargeInput.requestFocus();
			chargeInput.setSelection(chargeInput.getText().length());
			radio50.setChecked(true);
			break;
		case R.id.RadioButton100:
			amount = "100";
			chargeInput.setText(amount);
			chargeInput.requestFocus();
			chargeInput.setSelection(chargeInput.getText().length());
			radio100.setChecked(true);
			break;
		case R.id.RadioButton200:
			amount = "200";
			chargeInput.setText(amount);
			chargeInput.requestFocus();
			chargeInput.setSelection(chargeInput.getText().length());
			radio200.setChecked(true);
			break;
		case R.id.RadioButton500:
			amount = "500";
			chargeInput.setText(amount);
			chargeInput.requestFocus();
			chargeInput.setSelection(chargeInput.getText().length());
			radio500.setChecked(true);
			break;
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)/* 捕捉返回事件按钮 */
	{
		// Only the first back event is handled, so a held key does not finish twice.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			this.finish();
			String pushMessageFlag = getIntent().getStringExtra("pushMessageFlag");
			// A screen opened from a push message has the "pushMessageFlag" extra, and backing out
			// then starts MainActivity.
			if(pushMessageFlag!=null){				
				Intent intent = new Intent();
				intent.setClass(ChargeTalkAc.this, MainActivity.class);
				startActivity(intent);			
			}
			// Returning true consumes the back key. Other keys return false without calling super.
			return true;
		}
		return false;
	}

	@Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
    	// Each scroll callback hands focus back to the phone box.
    	phoneInput.requestFocus();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	protected void onResume() {
		appConfig = (ApplicationConfig) this.getApplication();
		appConfig.setPaused(false);
		super.onResume();
		// When the application's ready flag is set, resuming closes this screen.
		if (ApplicationConfig.ready) {
			ChargeTalkAc.this.finish();
		}
		// Clearing the flag before loading makes each request to refresh reload the history only
		// once.
		if (this.needsRefresh) {
			this.needsRefresh = false;
			this.loadPhoneHistory();
		}
	}

	@Override
	protected void onPostResume() {
		// Re-reads the application object after each resume.
		appConfig = (ApplicationConfig) this.getApplication();
		super.onPostResume();
	}
}
