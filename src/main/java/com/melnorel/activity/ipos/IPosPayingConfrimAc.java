/*
 * Shows the amount, order, goods and remaining balance from the launching intent's extras, then
 * sends one of three payment requests with the typed pay password. onCreate must run first: it
 * sets extras and config, which every pay method reads, and attaches the password watcher and
 * next-button listener. Each pay method builds a header table through setHeadTable and adds BODY/
 * and HEAD/ path keys. It encrypts the password into PAYPSW and PAYKEY, then runs a LoadTask whose
 * result goes to a PayingConfirmHandler. showPaySuccess carries the same extras, plus the returned
 * DRWTOTBAL, on to the success screen.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * Final confirmation screen of the cashier flow. It shows the amount and order from the launching
 * intent's extras, takes the pay password, and sends one of three payment requests, all handled by
 * PayingConfirmHandler.
 */
public class IPosPayingConfrimAc extends BaseActivity {
	/**
	 * Extras of the launching intent. Every pay method reads its fields from here, and
	 * showPaySuccess writes drwtotbal into this same bundle before passing it on.
	 */
	Bundle extras;
	/**
	 * Read and trimmed when a pay method runs, so the password that is sent is whatever is typed
	 * at that moment.
	 */
	EditText payPwdEdit;
	ApplicationConfig config;

	// Pays the given amount to another mobile number.
	void payToPhone() {
		PayingConfirmHandler handler = new PayingConfirmHandler(this, (byte) 0);
		// The transaction code appears both in the URL path and as HEAD/TXNCD, and each pay method
		// keeps the two equal.
		String url = config.getServerUrl() + "/CCLIMCA4/2201510.dor";
		Hashtable table = new Hashtable();
		table.put("HEAD/TXNCD", "2201510");
		Hashtable request = setHeadTable(table);
		request.put("BODY/MBLNO", config.getMobileNo());
		request.put("HEAD/MBLNO", config.getMobileNo());
		request.put("BODY/OPPMBL", extras.getString("jf_phone"));
		request.put("BODY/TXAMT", extras.getString("jf_balance"));
		request.put("HEAD/SESSIONID", config.getSessionId());
		// Element 0 of the returned array is sent as PAYPSW and element 1 as PAYKEY; all three pay
		// methods use this same order.
		String[] encrypted = PayUtil.encryptCredentials(config.getEncryptKey(), payPwdEdit.getText().toString().trim());
		request.put("BODY/PAYPSW", encrypted[0]);
		request.put("BODY/PAYKEY", encrypted[1]);
		LoadTask task = new LoadTask(this, handler, url);
		task.setProgressMessage("正在处理中,请稍候...");
		task.execute(new Hashtable[]{request});
	}

	// Pays an order for the receiving mobile number.
	void payOrder() {
		PayingConfirmHandler handler = new PayingConfirmHandler(this, (byte) 0);
		String url = config.getServerUrl() + "/CCLIMCA4/2201401.dor";
		Hashtable table = new Hashtable();
		table.put("HEAD/TXNCD", "2201401");
		Hashtable request = setHeadTable(table);
		request.put("BODY/ORDNO", extras.getString("ordno"));
		request.put("BODY/MBLNO", config.getMobileNo());
		// The amount key here is TXAMT, while payBatch sends per-record TXNAMT; each request keeps
		// its own key spelling.
		request.put("BODY/TXAMT", extras.getString("jf_balance"));
		request.put("BODY/RCVMBLNO", extras.getString("payphonnum"));
		request.put("HEAD/SESSIONID", config.getSessionId());
		String[] encrypted = PayUtil.encryptCredentials(config.getEncryptKey(), payPwdEdit.getText().toString().trim());
		request.put("BODY/PAYPSW", encrypted[0]);
		request.put("BODY/PAYKEY", encrypted[1]);
		LoadTask task = new LoadTask(this, handler, url);
		task.setProgressMessage("正在处理中,请稍候...");
		task.execute(new Hashtable[]{request});
	}

	// Pays to several mobile numbers at once, one record per receiver.
	void payBatch() {
		PayingConfirmHandler handler = new PayingConfirmHandler(this, (byte) 0);
		String url = config.getServerUrl() + "/CCLIMCA4/2201400.dor";
		Hashtable table = new Hashtable();
		table.put("HEAD/TXNCD", "2201400");
		Hashtable request = setHeadTable(table);
		request.put("BODY/MBLNO", config.getMobileNo());
		request.put("HEAD/SESSIONID", config.getSessionId());
		String[] encrypted = PayUtil.encryptCredentials(config.getEncryptKey(), payPwdEdit.getText().toString().trim());
		request.put("BODY/PAYPSW", encrypted[0]);
		request.put("BODY/PAYKEY", encrypted[1]);
		// The kl and content extras are sent unchanged as DRWPSW and RMK.
		request.put("BODY/DRWPSW", extras.getString("kl"));
		request.put("BODY/RMK", extras.getString("content"));
		// phoneNum and chargeValue are parallel arrays, so chargeValue needs at least as many
		// entries as phoneNum. A missing phoneNum array throws at .length.
		String[] phoneNums = extras.getStringArray("phoneNum");
		String[] amounts = extras.getStringArray("chargeValue");
		request.put("BODY/RECNUM", String.valueOf(phoneNums.length));
		// For two receivers, RECNUM is "2" and the keys are BODY/REC0/OPPMBLNO, BODY/REC0/TXNAMT,
		// BODY/REC1/OPPMBLNO and BODY/REC1/TXNAMT.
		for (int index = 0; index < phoneNums.length; index++) {
			request.put("BODY/REC" + index + "/OPPMBLNO", phoneNums[index]);
			request.put("BODY/REC" + index + "/TXNAMT", amounts[index]);
		}
		LoadTask task = new LoadTask(this, handler, url);
		task.setProgressMessage("正在处理中,请稍候...");
		task.execute(new Hashtable[]{request});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_ipos_kat);
		config = (ApplicationConfig) this.getApplication();
		TextView head=(TextView) this.findViewById(R.id.titlename);
		head.setText("收银台");
		extras=this.getIntent().getExtras();
		TextView pay = (TextView) findViewById(R.id.charges);
		TextView ordno = (TextView) findViewById(R.id.ordno);
		TextView goodName = (TextView) this.findViewById(R.id.goodname);
		goodName.setText(extras.getString("goods"));
		pay.setText("支付金额：" + extras.getString("jf_balance")+ "元");
		
		// When ordno is absent, the order line is removed from the layout rather than left blank.
		if (extras.getString("ordno") == null) {
			ordno.setVisibility(View.GONE);
		} else {
			ordno.setText("账单编号：" + extras.getString("ordno"));
		}
		TextView zerate=(TextView)findViewById(R.id.zhpay);
		TextView zhlimit=(TextView)findViewById(R.id.zhlimit);
		zerate.setText("账户余额支付："+extras.getString("jf_balance")+"元");
		// Remaining balance is stlbal minus jf_balance, floored at zero. Example: "100.5" and "30"
		// show 70.5; "20" and "30" show 0.0, because the int 0 is promoted to float. A missing
		// extra makes parseFloat throw.
		zhlimit.setText("您的账户余额："+(Float.parseFloat(extras.getString("stlbal"))-Float.parseFloat(extras.getString("jf_balance"))>0?(Float.parseFloat(extras.getString("stlbal"))-Float.parseFloat(extras.getString("jf_balance"))):0)+"元");
		payPwdEdit = (EditText) findViewById(R.id.paypwd);
		Button nextButton = (Button) findViewById(R.id.next);
		PayPasswordWatcher passwordWatcher = new PayPasswordWatcher(this,
				nextButton);
		payPwdEdit.addTextChangedListener(passwordWatcher);
		OnClickListener nextButtonListener = new PayingConfirmClickListener(
				this);
		nextButton.setOnClickListener(nextButtonListener);
		findViewById(R.id.top_layout);
		// Adds this screen to ApplicationConfig's static pendingList, which is shared across
		// activities.
		ApplicationConfig.pendingList.add(this);
	}

	/**
	 * Reads DRWTOTBAL from the result table and stores it in the activity's own extras as
	 * drwtotbal. It then sends the whole bundle to IposPaySuccessDetailAc.
	 */
	protected final void showPaySuccess(Hashtable resultTable) {
		String drwtotbal = (String)resultTable.get("BODY/DRWTOTBAL");
		Intent intent = new Intent();
		extras.putString("drwtotbal", drwtotbal);
		intent.putExtras(extras);
		intent.setClass(IPosPayingConfrimAc.this, IposPaySuccessDetailAc.class);
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first back event finishes the screen, since key repeats are ignored. Every
        // other key returns false without calling super.
        if (keyCode== KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
           finish();
           result = true;
        }
        return result;
	}
	@Override
	protected void onPostResume(){
		super.onPostResume();
		// ApplicationConfig.ready is a shared static flag; when it is set, returning to this
		// screen closes it at once.
		if(ApplicationConfig.ready){
			finish();
		}
	}
}
