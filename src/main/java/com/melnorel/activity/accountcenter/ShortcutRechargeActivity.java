/*
 * Quick-recharge start screen. It shows the account's mobile number and takes an amount through a
 * watched, filtered input; RechargeClickListener handles the next step. On creation it queries
 * transaction 2201330 with the session and mobile number, and ShortcutRechargeLoadHandler takes
 * the reply. onResume repeats the query through ShortcutRechargeHandler, but only when needRefresh
 * is true. The many package-visible fields are shared state that the helper classes read and write
 * directly, and current holds the most recently created instance.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.Map;

/**
 *  快捷钱包充值首页
 */
public class ShortcutRechargeActivity extends BaseActivity {

	//变量定义
	public static ShortcutRechargeActivity current;

	private TextView  title, shortcutRechargePhone;
	TextView tipView;
	LinearLayout bindCardLayout,unbindCardLayout;//绑定卡，解绑卡
	EditText recharge_edit;
	Button nextButton;
	Bundle extras; 
	int pageIndex;

	String bankNo;

	int selectedIndex;
	HashMap dataMap;
	boolean isReturn = false;
	String amountText;
	ApplicationConfig config;
	ShortcutRechargeActivity self;
	List amount_List;
	List bankList;
	List cardList;
	String[] bankNames;
	String[] bankCodes;
	String[] bankTypes;
	String[] cardNumbers;
	String[] cardTypes;
	String[] payTypes;
	String[] payCodes;
	String[] remarks;
	String[] txnTypes;
	String[] statusTexts;
	String[] tradeTypes;
	String[] amounts;
	String[] dates;
	String[] names;
	String selectedItem;
	Button[] buttons;
	Map infoMap;
	Map paramMap;
	ImageView arrowImage;
	Boolean[] flags;
	int selectedPosition = -1;
	boolean needRefresh = false;

	/**
	 * Static helper that lets package classes set isReturn on a given instance.
	 */
	static void setReturnFlag(ShortcutRechargeActivity activity) {
		activity.isReturn = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_shortcut_recharge); 
		self=this;
		current=this;
		// Registers this instance in the shared static pendingList. config has to be assigned
		// here, before the mobile number and server URL are read below.
		ApplicationConfig.pendingList.add(self);
		config=(ApplicationConfig)getApplication();
		extras=new Bundle();
		// 创建EditText输入控件
		title = (TextView) findViewById(R.id.titlename);
		shortcutRechargePhone = (TextView) findViewById(R.id.phone_number);
		tipView = (TextView) findViewById(R.id.tv);
		bindCardLayout = (LinearLayout) findViewById(R.id.bindcard);
		unbindCardLayout = (LinearLayout) findViewById(R.id.unbindcard);
		recharge_edit = (EditText) findViewById(R.id.pay_edit); 
		recharge_edit.addTextChangedListener(new RechargeAmountWatcher(this));

		nextButton = (Button) findViewById(R.id.next);
		
		// 设置界面信息
		title.setText("快捷充值");
		shortcutRechargePhone.setText(config.getMobileNo());			
	
		// 创建数据
		amount_List = new ArrayList();
	
		// 设置“下一步”按钮监听器
		nextButton.setOnClickListener(new RechargeClickListener(this));

		// setFilters replaces any filters declared in the layout, such as a maxLength, so
		// DecimalInputFilter4 becomes the amount field's only filter.
		DecimalInputFilter4 filter = new DecimalInputFilter4(this);
		recharge_edit.setFilters(new InputFilter[] { filter });
		
		//业务处理
		ShortcutRechargeLoadHandler loadHandler=new ShortcutRechargeLoadHandler(this); 
		 // The path and HEAD/TXNCD carry the same code. Hashtable rejects null values, so the
		 // session ID and mobile number must be non-null.
		 String url = config.getServerUrl() + "/CCLIMCA4/2201330.dor";
		 Hashtable<String,String> beforVelueHashtable=new Hashtable<String,String>();
			beforVelueHashtable.put("HEAD/TXNCD", "2201330");
			beforVelueHashtable.put("HEAD/SESSIONID", config.getSessionId());
			beforVelueHashtable.put("BODY/MBLNO", config.getMobileNo());
			Hashtable inparams=setHeadTable(beforVelueHashtable);
			//发送报文
			LoadTask task=new LoadTask(this,loadHandler,url);	
			task.setMessage(getString(R.string.acc_net_ing));
			// LoadTask receives the table from the inherited setHeadTable as a one-element array
			// and reports to loadHandler.
			task.execute(new Hashtable[] { inparams });
		
	}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean flag=false;
	if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
		finish();
		// finish() only schedules the close, so the extra can still be read here. If the screen
		// was launched with accountRecharge, MainActivity is opened next.
		String z=getIntent().getStringExtra("accountRecharge");
		if(z!=null){
			Intent i=new Intent();
			i.setClass(this,MainActivity.class);
			startActivity(i);
		}
		flag=true;
	}else{
		// Other keys and held-down back repeats return false, which reports them as unhandled.
		flag=false;
	}
	return flag;
}

@Override
protected void onResume() {
	super.onResume();

	// needRefresh is false after onCreate, so a launch sends the 2201330 query only once.
	if (needRefresh) {
		ShortcutRechargeHandler m_ShortcutRechargeHandler = new ShortcutRechargeHandler(
				this);

		String url = config.getServerUrl() + "/CCLIMCA4/2201330.dor";
		Hashtable<String, String> beforVelueHashtable = new Hashtable<String, String>();
		beforVelueHashtable.put("HEAD/TXNCD", "2201330");
		beforVelueHashtable.put("HEAD/SESSIONID", config.getSessionId());
		beforVelueHashtable.put("BODY/MBLNO", config.getMobileNo());
		Hashtable inparams = setHeadTable(beforVelueHashtable);
		LoadTask loadTask = new LoadTask(this, m_ShortcutRechargeHandler,
				url);
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { inparams });
	}
}

}
