/*
 * Confirms a withdrawal or card recharge. onCreate reads bank, amount and title from intent extras
 * and fills the screen. submitWithdraw encrypts the entered payment password and posts transaction
 * 2201340 through a non-cancelable LoadTask. The reply goes to the TakeCash2Handler created in
 * onCreate, so submitWithdraw depends on onCreate having run. A static instance lets other screens
 * finish this one.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class AccTakeCash2Activity extends BaseActivity {
	AccTakeCash2Activity self;
	AlertDialog dialog;
	private TextView titleLabel;
	private TextView amountLabel;
	private TextView bankView;
	private TextView phoneView;
	private TextView bankNumberView;
	private TextView amountView;
    EditText passwordInput;
    Button nextButton;
    
    TextView pswErrorView;
    
	private String bankName;// 银行名称
	private String bankId;
	String titleText;
	private String amount;
	ApplicationConfig appConfig;
	/**
	 * Assigned in onCreate; other screens finish this activity through it when it is non-null.
	 */
	public static AccTakeCash2Activity instance = null;
	
	private TakeCash2Handler transferCallback;
	
	/**
	 * Builds the request from fields set in onCreate: bankId falls back to "ABC" when the
	 * "bank_id" extra is absent, and BNKAGRCD is read from the intent at send time.
	 */
	public final void submitWithdraw() {
		ApplicationConfig config = (ApplicationConfig)getApplication();
		
		// The value from getEncryptKey is used as the key for encryptCredentials. ci[0] is sent as
		// PAYPSW and ci[1] as PAYKEY.
		String key = config.getEncryptKey();
		System.out.println("加密公钥---------->" + key);
		// The password text is trimmed before encryption, so leading or trailing spaces never
		// reach encryptCredentials.
		String[] ci = PayUtil.encryptCredentials(key, passwordInput.getText().toString().trim());
    	
        String n = config.getServerUrl() + "/CCLIMCA4/2201340.dor";
        Hashtable p = setHeadTable(new Hashtable());
        p.put("HEAD/TXNCD", "2201340");
        p.put("HEAD/SESSIONID", config.getSessionId());
        p.put("BODY/BNKNO", bankId != null ? bankId : "ABC");//charge bank no
        p.put("BODY/BNKAGRCD", this.getIntent().getStringExtra("bank_rule_number"));//bank agreement
        p.put("BODY/MBLNO", config.getMobileNo().trim());
        p.put("BODY/TXNAMT", amount);//amount
        p.put("BODY/PAYPSW", ci[0]); //password
        p.put("BODY/PAYKEY", ci[1]);
        LoadTask t = new LoadTask(self, transferCallback, n);
        t.setNotCancelable();
        t.setMessage("正在交易,请稍候...");
        t.execute(new Hashtable[] { p });
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.syf_acc_take_cash2);
        
        // submitWithdraw passes this handler to LoadTask, so it must exist before any submission.
        transferCallback = new TakeCash2Handler(this);
        
        self = this;
        ApplicationConfig.pendingList.add(self);
        instance=this;
        {
        	bankName = this.getIntent().getStringExtra("bank_name");//bank name
        	bankId = this.getIntent().getStringExtra("bank_id");  
        	titleText = this.getIntent().getStringExtra("titlename");
        	amount = this.getIntent().getStringExtra("money");
        }
        
        appConfig = (ApplicationConfig)getApplication();
        nextButton = (Button)findViewById(R.id.next);
        passwordInput = (EditText)findViewById(R.id.psw_et);
        passwordInput.addTextChangedListener(new PayPswTextWatcher(self));
        phoneView = (TextView)findViewById(R.id.phone_number);
        phoneView.setText(appConfig.getMobileNo());
        bankView = (TextView)findViewById(R.id.bank_tv);
        titleLabel = (TextView)findViewById(R.id.titlename);
        amountLabel = (TextView)findViewById(R.id.money_tv1);
        amountView = (TextView)findViewById(R.id.money_tv2);
        bankNumberView = (TextView)findViewById(R.id.bank_number);
        bankNumberView.setText(this.getIntent().getStringExtra("bank_number"));  
        
        pswErrorView = (TextView)findViewById(R.id.psw_error_info);
        
        // Without a "titlename" extra the title defaults to 提现确认, while 卡通充值 also relabels the
        // button and title. The bank line falls back to the title when "bank_name" is missing.
        if (titleText == null) {
        	titleText = "提现确认";
        } else if (titleText.equals("卡通充值")) {
        	nextButton.setText("确定充值");
        	titleText = "确认卡通充值";
        }
        titleLabel.setText(titleText);
        bankView.setText(bankName);
        if (bankName == null) {
        	bankView.setText(titleText);
        }
        // The label reads 充值金额 in every case, and the raw "money" extra is shown with 元 appended.
        amountLabel.setText("充值金额:");
        amountView.setText(amount + "元");
        nextButton.setOnClickListener(new TakeCash2ClickListener(self));
        
    	if (this.getIntent().getStringExtra("net_bank") != null){
	    	String info = this.getIntent().getStringExtra("net_bank");
	    	if(info.equals("yes")){
	    		
	    	}
    	}
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    // Back with repeat count 0 only finishes this screen; other keys return false without
	    // calling super.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
	    	finish();
	        return true;
	    }
	    return false;
	}
}
