/*
 * Shows one delivery address, read entirely from the launching intent's extras, and offers four
 * option-menu actions on it. Setting the default address and fetchAddressDetail each build a
 * header-plus-body parameter table and send it through LoadTask to a server transaction URL, with
 * a handler class given for the reply. Editing hands the displayed values to
 * AddDeliAddressActivity. The delete item first shows a confirmation dialog whose listeners
 * receive this activity.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * 收货地址详情页面
 * 提供修改，删除，返回相关功能
 *
 */
public class DeliAddressDetailActivity extends BaseActivity{
	DeliAddressDetailActivity activity;
	private TextView province,city,area,detailAddress,consigneeName,consigneePhone,postCode,fixedNumber,titleName;
	private ApplicationConfig appConfig;
	boolean addressUpdated;
	/**
	 * Set in onCreate to the most recently created instance, so code outside this class can reach
	 * the live screen.
	 */
	public static DeliAddressDetailActivity instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.syf_deli_address_detail);
		activity = this;
		instance = this;
		ApplicationConfig.pendingList.add(activity);
		appConfig = (ApplicationConfig)getApplication();
		titleName = (TextView) findViewById(R.id.titlename);
		titleName.setText("收货地址详情");
		province = (TextView)findViewById(R.id.tv_province);
		city = (TextView)findViewById(R.id.tv_city);
		area = (TextView)findViewById(R.id.tv_area);
		detailAddress = (TextView)findViewById(R.id.tv_detail_add);
		consigneeName = (TextView)findViewById(R.id.tv_consignee_name);
		consigneePhone= (TextView)findViewById(R.id.tv_consignee_phone);
		postCode = (TextView)findViewById(R.id.tv_post_code);
		fixedNumber = (TextView)findViewById(R.id.tv_fixed_number);
		// Each extra is shown as given, and a missing extra leaves its TextView empty.
		province.setText(getIntent().getStringExtra("PROVNM"));
		city.setText(getIntent().getStringExtra("CITYNM"));
		area.setText(getIntent().getStringExtra("DTCNM"));
		detailAddress.setText(getIntent().getStringExtra("DTLADDR"));;
		consigneeName.setText(getIntent().getStringExtra("CUSNM"));
		consigneePhone.setText(getIntent().getStringExtra("MBLTEL"));
		postCode.setText(getIntent().getStringExtra("ZIPCODE"));
		fixedNumber.setText(getIntent().getStringExtra("FIXTEL"));
	}

	/**
	 * Clears the session id held in the shared application config.
	 */
	final void resetSessionIDStatus() {
		appConfig.setSessionId(null);
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen. Other keys, and repeats of a held back
		// key, return false without calling super, so this activity does not consume them.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			activity.finish();
			return true;
		}
		return false;


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "设置默认地址").setIcon(R.drawable.address_default);
    	menu.add(0, 1, 0, "编辑收货地址").setIcon(R.drawable.address_update);
    	menu.add(0, 2, 0, "删除收货地址").setIcon(R.drawable.address_delete);
    	menu.add(0, 3, 0, "退出").setIcon(R.drawable.address_return);
		return true;
	}

	/**
	 * Item ids 0 to 3 follow the order used in onCreateOptionsMenu, and every path returns true to
	 * mark the selection handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId()) {
		case 0:
			// ADDRFLG "0" marks the default address, the same value the request below sends. The
			// extra must be present, since equals is called on it.
			if (getIntent().getStringExtra("ADDRFLG").equals("0")) {
				UiHelper.showToast(activity, "该地址已是默认地址").show();
			}else{
				SetDefaultAddressHandler handler = new SetDefaultAddressHandler(activity);
				//发送http请求
				String url = appConfig.getServerUrl()+"/CCLIMCA4/2202110.dor";
				Hashtable<String,String> parms = new Hashtable<String,String>();
				// The fields go into the table that setHeadTable returns. Hashtable rejects null
				// values, so the session id, the mobile number and each extra read below must be
				// non-null, or put throws NullPointerException.
				parms = setHeadTable(parms);
				parms.put("HEAD/TXNCD", "2202110");
				parms.put("HEAD/SESSIONID", appConfig.getSessionId());
				parms.put("BODY/MBLNO", appConfig.getMobileNo());
				parms.put("BODY/ADDRNO", getIntent().getStringExtra("ADDRNO"));
				parms.put("BODY/USRNO", getIntent().getStringExtra("USRNO"));
				parms.put("BODY/PCDNO", getIntent().getStringExtra("PCDNO"));
				parms.put("BODY/DTLADDR", getIntent().getStringExtra("DTLADDR"));
				parms.put("BODY/ZIPCODE", getIntent().getStringExtra("ZIPCODE"));
				parms.put("BODY/CUSNM", getIntent().getStringExtra("CUSNM"));
				parms.put("BODY/FIXTEL", getIntent().getStringExtra("FIXTEL"));
				parms.put("BODY/MBLTEL", getIntent().getStringExtra("MBLTEL"));
				// The stored address is sent back with only ADDRFLG changed, to "0".
				parms.put("BODY/ADDRFLG", "0");
				// LoadTask is given this activity, SetDefaultAddressHandler and the URL, and shows
				// the acc_net_ing text as its progress message.
				LoadTask net = new LoadTask(activity, handler, url);
				net.setMessage(getString(R.string.acc_net_ing));
				net.execute(parms);
			}
			break;
		case 1:
			// The edit screen receives the displayed TextView values, plus the ADDRNO, USRNO and
			// ADDRFLG extras taken from this activity's own intent, with update_address set to
			// "yes".
			Intent i = new Intent();
			i.putExtra("update_address", "yes");
			i.putExtra("ADDRNO", getIntent().getStringExtra("ADDRNO"));
			i.putExtra("USRNO", getIntent().getStringExtra("USRNO"));
			i.putExtra("PROVNM",province.getText().toString());
			i.putExtra("CITYNM",city.getText().toString());
			i.putExtra("DTCNM",area.getText().toString());
			i.putExtra("DTLADDR",detailAddress.getText().toString());
			i.putExtra("CUSNM",consigneeName.getText().toString());
			i.putExtra("MBLTEL",consigneePhone.getText().toString());
			i.putExtra("CUSNM",consigneeName.getText().toString());
			i.putExtra("ZIPCODE",postCode.getText().toString());
			i.putExtra("FIXTEL",fixedNumber.getText().toString());
			i.putExtra("ADDRFLG", getIntent().getStringExtra("ADDRFLG"));
			i.setClass(activity, AddDeliAddressActivity.class);
			startActivity(i);
			break;
		case 2:
			//弹出警示对话框
			AlertDialog ad = new AlertDialog.Builder(activity).create();
    		ad.setIcon(R.drawable.tooltip_beep_on_error);
    		// Both the confirm and the cancel listener receive this activity and the dialog.
    		ad.setButton("确 定",new DeliAddressDialogClickListener(this,ad));
    		ad.setButton2("取 消", new DismissDialogListener(this,ad));
    		ad.setCanceledOnTouchOutside(false);//点击对话框外部时不关闭
    		ad.setMessage("您确定要删除该收货地址？");
    		ad.setTitle("温馨提示");
    		ad.show();
			
			break;
		case 3:
			// Exit finishes the add/edit and address-list screens when their static instances are
			// set. It opens MainActivity only when the intent carried a shdz extra, then finishes
			// this screen.
			if(AddDeliAddressActivity.instance != null){
				AddDeliAddressActivity.instance.finish();
			}
			if(ManageDeliAddressActivity.instance != null){
				ManageDeliAddressActivity.instance.finish();
			}
			if(getIntent().getStringExtra("shdz") != null){
				Intent in = new Intent();
				in.setClass(activity, MainActivity.class);
				startActivity(in);
			}
			activity.finish();
			break;
		}
			return true;
		
	}
	
	/**
	 * 按地址编号发送 2202115 请求
	 */
	public final void fetchAddressDetail(){
		// Sends transaction 2202115 with only the header, the mobile number and ADDRNO, and
		// DeleteAddressHandler is built with this activity for the reply. The non-null rule for
		// Hashtable values applies here as well.
		DeleteAddressHandler handler = new DeleteAddressHandler(this);
		//发送http请求
		String url = appConfig.getServerUrl()+"/CCLIMCA4/2202115.dor";
		Hashtable<String,String> parms = new Hashtable<String,String>();
		parms = setHeadTable(parms);
		parms.put("HEAD/TXNCD", "2202115");
		parms.put("HEAD/SESSIONID", appConfig.getSessionId());
		parms.put("BODY/MBLNO", appConfig.getMobileNo());
		parms.put("BODY/ADDRNO", getIntent().getStringExtra("ADDRNO"));
		LoadTask net = new LoadTask(activity, handler, url);
		net.setMessage(getString(R.string.acc_net_ing));
		net.execute(parms);
	}
	
}
