package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayUtil;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Adds a delivery address, or edits one when started with the "update_address" extra and the
 * address fields (ADDRNO, USRNO, PROVNM, CITYNM, DTCNM, DTLADDR, CUSNM, MBLTEL, ZIPCODE, FIXTEL,
 * ADDRFLG). Picking a province asks the server for its cities and their districts.
 */
public class AddDeliAddressActivity extends BaseActivity {
	AddDeliAddressActivity thisActivity;
	ApplicationConfig appConfig;
	public static AddDeliAddressActivity instance;
	Spinner provinceSpinner, citySpinner, districtSpinner;
	EditText addressEdit, nameEdit, mobileEdit, phoneEdit, postcodeEdit;
	// the last valid texts of the name and address fields, restored by AmountTextWatcher6
	String lastNameValue = "", lastAddressValue = "";
	// city codes of the chosen province and, per city, how many districts it has
	String[] provinceCodes, recordCounts;
	boolean hasCities;
	// "nm<city index>" and "no<city index>": district names and codes of each city
	HashMap districtNames = new HashMap();

	/** Asks for the cities of the province and the districts of each city. */
	final void onProvinceSelected(String provinceCode) {
		AddDeliAddressHandler handler = new AddDeliAddressHandler(this);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2202105.dor";
		Hashtable table = setHeadTable(new Hashtable());
		table.put("HEAD/TXNCD", "2202105");
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		table.put("BODY/PCDNO", provinceCode);
		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage("正在查询,请稍候...");
		task.execute(table);
	}

	final void addAddress() {
		AddAddressHandler handler = new AddAddressHandler(this);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2202110.dor";
		Hashtable table = putAddress(setHeadTable(new Hashtable()));
		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	final void updateAddress() {
		AddDeliAddressHandler2 handler = new AddDeliAddressHandler2(this);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2202110.dor";
		Hashtable table = putAddress(setHeadTable(new Hashtable()));
		table.put("BODY/ADDRNO", getIntent().getStringExtra("ADDRNO"));
		table.put("BODY/USRNO", getIntent().getStringExtra("USRNO"));
		table.put("BODY/ADDRFLG", getIntent().getStringExtra("ADDRFLG"));
		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	// The fields of request 2202110 that the form holds; without cities the province code stands.
	private Hashtable putAddress(Hashtable table) {
		table.put("HEAD/TXNCD", "2202110");
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		String[] districtCodes = (String[]) districtNames.get("no" + citySpinner.getSelectedItemPosition());
		if (hasCities) {
			table.put("BODY/PCDNO", districtCodes[districtSpinner.getSelectedItemPosition()]);
		} else {
			table.put("BODY/PCDNO", PayUtil.toProvinceCode((String) provinceSpinner.getSelectedItem()));
		}
		table.put("BODY/DTLADDR", addressEdit.getText().toString());
		table.put("BODY/CUSNM", nameEdit.getText().toString());
		table.put("BODY/MBLTEL", mobileEdit.getText().toString().trim());
		table.put("BODY/FIXTEL", phoneEdit.getText().toString().trim());
		table.put("BODY/ZIPCODE", postcodeEdit.getText().toString().trim());
		return table;
	}

	// A relogin error clears the session id before the session timeout flow starts.
	final void resetSession() {
		appConfig.setSessionId(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_add_deli_address);
		thisActivity = this;
		context = this;
		instance = this;
		ApplicationConfig.pendingList.add(this);
		appConfig = (ApplicationConfig) getApplication();
		provinceSpinner = (Spinner) findViewById(R.id.add_province);
		citySpinner = (Spinner) findViewById(R.id.add_city);
		districtSpinner = (Spinner) findViewById(R.id.add_district);
		addressEdit = (EditText) findViewById(R.id.add_detail_address);
		nameEdit = (EditText) findViewById(R.id.add_consignee_name);
		mobileEdit = (EditText) findViewById(R.id.add_mobile);
		phoneEdit = (EditText) findViewById(R.id.add_phone);
		postcodeEdit = (EditText) findViewById(R.id.add_postcode);
		TextView titleText = (TextView) findViewById(R.id.titlename);
		String[] provinces = getResources().getStringArray(R.array.deli_address_provinces);
		provinceSpinner.setAdapter(PayUtil.createSpinnerAdapter(this, provinces));
		provinceSpinner.setPrompt("请选择省份");
		if (getIntent().getStringExtra("update_address") != null) {
			titleText.setText("编辑收货地址");
			for (int i = 0; i < provinces.length; i++) {
				if (provinces[i].equals(getIntent().getStringExtra("PROVNM"))) {
					provinceSpinner.setSelection(i);
				}
			}
			addressEdit.setText(getIntent().getStringExtra("DTLADDR"));
			nameEdit.setText(getIntent().getStringExtra("CUSNM"));
			mobileEdit.setText(getIntent().getStringExtra("MBLTEL"));
			phoneEdit.setText(getIntent().getStringExtra("FIXTEL"));
			postcodeEdit.setText(getIntent().getStringExtra("ZIPCODE"));
		} else {
			titleText.setText("添加收货地址");
		}
		provinceSpinner.setOnItemSelectedListener(new AddressSpinnerListener(this, 1));
		citySpinner.setOnItemSelectedListener(new AddressSpinnerListener(this, 2));
		nameEdit.addTextChangedListener(new AmountTextWatcher6(this, 1));
		addressEdit.addTextChangedListener(new AmountTextWatcher6(this, 2));
		((Button) findViewById(R.id.add_submit)).setOnClickListener(new AddressSubmitClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}
}
