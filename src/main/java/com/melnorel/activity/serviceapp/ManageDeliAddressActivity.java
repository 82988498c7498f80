/*
 * Lists the user's delivery addresses and lets them add one, set a default, edit or delete one.
 * Each server call puts HEAD/ and BODY/ keys in a Hashtable, builds the URL from the same
 * transaction code sent as HEAD/TXNCD, and runs it through a LoadTask whose handler gets the
 * result. Before a delete or a set-default call, selectedIndex records the row so the handler can
 * tell which row was affected. The static refreshState and the reloadPending flag decide whether
 * onPostResume queries the list again. The static instance lets other classes reach the live
 * screen.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * 收货地址管理
 * 
 * 
 */
public class ManageDeliAddressActivity extends BaseActivity {
	ManageDeliAddressActivity thisActivity;
	ApplicationConfig appConfig;
	private TextView titleText;
	private LinearLayout addLayout;
	/**
	 * When set, the next onPostResume runs one query and clears the flag.
	 */
	boolean reloadPending;
	ListView addressListView;
	AddressListAdapter adapter;
	/**
	 * A raw list whose rows are HashMaps keyed by server field names such as ADDRNO and USRNO; the
	 * position-based methods index into it directly, so the position must be in range.
	 */
	List addressList = new ArrayList();
	int currentPage = 0;

	private int selectedIndex;
	// the row of the default address (ADDRFLG "0"), or -1 before the list is loaded
	int defaultIndex = -1;

	/**
	 * queryAddressList resets this to 0; a value of -1, 1 or 2 makes onPostResume query again.
	 */
	public static int refreshState;
	AlertDialog dialog = null;

	/**
	 * Set in onCreate, so it points at the most recently created instance.
	 */
	public static ManageDeliAddressActivity instance;


	/**
	 * Asks only for page 1 with 5 rows, whatever value currentPage holds.
	 */
	final void queryAddressList() {
		refreshState = 0;
		AddressListHandler mHandler = new AddressListHandler(this, (byte) 0);

		String queryAddressUrl = appConfig.getServerUrl() + "/CCLIMCA4/"
				+ "2202100" + ".dor";
		// Hashtable init
		Hashtable requestTable = new Hashtable();
		// setHeadTable returns the table, and that returned table is the one used from here on.
		requestTable = setHeadTable(requestTable);
		requestTable.put("HEAD/MBLNO", appConfig.getMobileNo());
		requestTable.put("HEAD/TXNCD", "2202100");
		requestTable.put("HEAD/SESSIONID", appConfig.getSessionId());
		requestTable.put("BODY/PAGNO", "1");
		requestTable.put("BODY/PAGNUM", "5");
		// Initialize LoadTask
		LoadTask loadTask = new LoadTask(thisActivity, mHandler, queryAddressUrl);
		loadTask.setMessage("正在查询,请稍候...");
		loadTask.execute(requestTable);

	}

	public final void deleteAddress(int position) {
		selectedIndex = position;
		DeleteAddressHandler2 mHandler = new DeleteAddressHandler2(this);

		String setAddressUrl = appConfig.getServerUrl() + "/CCLIMCA4/"
				+ "2202115" + ".dor";
		// Hashtable init
		Hashtable requestTable = new Hashtable();
		requestTable = setHeadTable(requestTable);
		requestTable.put("HEAD/TXNCD", "2202115");
		requestTable.put("HEAD/SESSIONID", appConfig.getSessionId());
		requestTable.put("BODY/MBLNO", appConfig.getMobileNo());
		// The cast needs ADDRNO to be a String or null; an out-of-range position throws before any
		// request is sent.
		requestTable.put("BODY/ADDRNO", (String) ((HashMap) addressList.get(position))
				.get("ADDRNO"));
		// Initialize LoadTask
		LoadTask loadTask = new LoadTask(this, mHandler, setAddressUrl);
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(requestTable);
	}

	public final void setDefaultAddress(int position) {
		SetDefaultAddressHandler2 mHandler = new SetDefaultAddressHandler2(this);
		selectedIndex = position;
		String setAddressUrl = appConfig.getServerUrl() + "/CCLIMCA4/"
				+ "2202110" + ".dor";
		// Hashtable init
		Hashtable requestTable = new Hashtable();
		requestTable = setHeadTable(requestTable);
		requestTable.put("HEAD/TXNCD", "2202110");
		requestTable.put("HEAD/SESSIONID", appConfig.getSessionId());
		requestTable.put("BODY/MBLNO", appConfig.getMobileNo());
		requestTable.put("BODY/ADDRNO", (String) ((HashMap) addressList.get(position))
				.get("ADDRNO"));
		// Every stored field of the row is sent back, so the server receives the full address
		// together with the new flag.
		requestTable.put("BODY/USRNO", (String) ((HashMap) addressList.get(position))
				.get("USRNO"));
		requestTable.put("BODY/PCDNO", (String) ((HashMap) addressList.get(position))
				.get("PCDNO"));
		requestTable.put("BODY/DTLADDR", (String) ((HashMap) addressList.get(position))
				.get("DTLADDR"));
		requestTable.put("BODY/ZIPCODE", (String) ((HashMap) addressList.get(position))
				.get("ZIPCODE"));
		requestTable.put("BODY/CUSNM", (String) ((HashMap) addressList.get(position))
				.get("CUSNM"));
		requestTable.put("BODY/FIXTEL", (String) ((HashMap) addressList.get(position))
				.get("FIXTEL"));
		requestTable.put("BODY/MBLTEL", (String) ((HashMap) addressList.get(position))
				.get("MBLTEL"));
		// By the defaultIndex comment, "0" marks the default address.
		requestTable.put("BODY/ADDRFLG", "0");
		// Initialize LoadTask
		LoadTask loadTask = new LoadTask(this, mHandler, setAddressUrl);
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(requestTable);
	}

	final void onSessionExpired() {
		appConfig.setSessionId(null);
	}

	public final void showOptionsDialog(int position) {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		// The order of these labels fixes which item index each choice gives
		// AddressOptionsListener, along with the row position.
		adb.setItems(new String[]{"设置默认地址", "编辑收货地址", "删除收货地址"},
				new AddressOptionsListener(this, position));
		dialog = adb.create();
		dialog.show();
	}

	public final void confirmDelete(int position) {
		AlertDialog dlg = new AlertDialog.Builder(thisActivity).create();
		dlg.setIcon(R.drawable.tooltip_beep_on_error);
		// The confirm listener gets the dialog and the position, so the delete is tied to the row
		// chosen when the dialog opened.
		dlg.setButton("确 定", new DeleteConfirmListener(this,dlg,position));
		dlg.setButton2("取 消", new DialogDismissListener(this,dlg));
		dlg.setCanceledOnTouchOutside(false);
		dlg.setMessage("您确定要删除该收货地址？");
		dlg.setTitle("温馨提示");
		dlg.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_manage_deli_address);

		thisActivity = this;
		// Fills the context field inherited from BaseActivity.
		context = this;
		instance = this;
		ApplicationConfig.pendingList.add(thisActivity);
		appConfig = (ApplicationConfig) getApplication();
		addressListView = (ListView) findViewById(R.id.list_view);
		titleText = (TextView) this.findViewById(R.id.titlename);
		addLayout = (LinearLayout) findViewById(R.id.add_layout);
		titleText.setText("收货地址管理");
		addLayout
				.setOnClickListener(new ManageDeliAddressAddClickListener(this));
		queryAddressList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			refreshState = 0;
			// A non-null "shdz" extra makes back open MainActivity before this screen finishes;
			// without it, back just finishes.
			String str = ManageDeliAddressActivity.this.getIntent()
					.getStringExtra("shdz");
			if (str != null) {
				Intent intent = new Intent();
				intent.setClass(thisActivity, MainActivity.class);
				startActivity(intent);
			}
			thisActivity.finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The flag is cleared only after the call, so that call alone runs for it.
		if (reloadPending) {
			queryAddressList();
			reloadPending = false;
		}
		// If the first query ran, it has already set refreshState to 0, so this check fails and
		// one resume never runs two queries.
		if (refreshState == -1 || refreshState == 1 || refreshState == 2)
			queryAddressList();
	}

}
