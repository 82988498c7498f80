/*
 * Collects a phone number, stores it in the caller's "phoneNum" map under the intent's "position"
 * extra, and returns to ChargeMadefkAc or ChargeMadeAc depending on the "titlename" extra. The
 * number can be typed (exactly 11 characters), delivered back with result code 8, or scanned with
 * CaptureActivity. On SDK 15 and above a beam button opens NfcBeamActivity. Before the beam or
 * scan detour, the caller's intent is parked in appConfig's saved intent. Later steps prefer that
 * saved intent over the current one, so the map and extras of the first caller survive. onCreate
 * also fires a LoadTask query answered by PayingInfoResponseHandler.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.DialogUtil;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class PayingInfoActivity extends  BaseActivity implements View.OnClickListener {
	Button confirmButton;
	private LinearLayout promptLayout;
	private TextView promptText;
	private NfcAdapter nfcAdapter = null;  
	private static PayingInfoActivity instance;
	private Intent callerIntent;
	private int screenWidth;
	AutoCompleteTextView phoneInput;
	ArrayList phoneHistory = new ArrayList();
	List phoneNums;
	private Bundle extras;
	ApplicationConfig appConfig;

	/**
	 * Closes any NfcBeamActivity screens held in its two static fields so no beam screen stays
	 * behind; only acts on SDK 15 and above, where the beam path can be entered.
	 */
	private void finishBeamActivities() {  
		if(appConfig.getSdkVersion()>=15){
			if(NfcBeamActivity.firstInstance!=null){
				NfcBeamActivity.firstInstance.finish();
			}
			if(NfcBeamActivity.secondInstance!=null){
				NfcBeamActivity.secondInstance.finish();
			}
		}
        
	}
	
	/**
	 * A non-null isInput marks typed input, which must be exactly 11 characters or an alert is
	 * shown and nothing else happens; scanned results pass null and skip the check. An empty phone
	 * skips the map update but still navigates back. Example: position 2 and phone "13800000000"
	 * put 2 -> "13800000000" into the map, which is written back to callerIntent before the next
	 * screen starts.
	 */
	@SuppressWarnings("unchecked")
	private void proceedWithPhone(String phone, String isInput) {
		if (phone.length() != 0) {
			 if (isInput != null){
        		if (phone.length() != 11) {
					DialogUtil.showAlert(PayingInfoActivity.this, "温馨提示", "请输入正确的11位手机号码");
        			return;
				}
			 }
			HashMap<Integer, String> hashMap;
			// When a saved intent exists it replaces callerIntent and extras, so the update lands
			// in the intent from before the beam or scan detour, not the one that relaunched this
			// screen.
			if (appConfig.getSavedIntent() != null) {
				hashMap = (HashMap<Integer, String>) appConfig.getSavedIntent()
						.getSerializableExtra("phoneNum");
				extras = appConfig.getSavedIntent().getExtras();
				callerIntent = appConfig.getSavedIntent();
			} else {
				hashMap = (HashMap<Integer, String>) callerIntent.getSerializableExtra("phoneNum");
			}
			System.out.println("|||##########" + phone);
			System.out.println("||#######" + hashMap.size());
			for (HashMap.Entry<Integer, String> entry : hashMap.entrySet()) {
				int key = entry.getKey();
				String value = entry.getValue();
				System.out.println("pp#######" + key + "ppp##########" + value);
			}
			// Put replaces any number already stored at that position, so repeating the step
			// overwrites rather than adds.
			hashMap.put(extras.getInt("position"), phone);

			callerIntent.putExtra("phoneNum", hashMap);
		}
		// The reused callerIntent carries the updated "phoneNum" map to whichever charge screen
		// the title selects.
		if (extras.getString("titlename").equals("我要付款"))
			startActivity(callerIntent.setClass(PayingInfoActivity.this, ChargeMadefkAc.class));
		else
			startActivity(callerIntent.setClass(PayingInfoActivity.this, ChargeMadeAc.class));
		// The next screen starts first, then beam screens close, then this one.
		finishBeamActivities();
		finish();
	}

	/**
	 * 获得请求返回值
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// 选择本机电话号码
		if (arg1 == 8) {
			Bundle nameBundle = arg2.getExtras();
			phoneInput.setText(nameBundle.getString("phonenum"));
		}else if(arg1==RESULT_OK){ //条形码扫描返回处理
			Toast.makeText(PayingInfoActivity.this, "条形码编号："+  arg2.getStringExtra("result"), Toast.LENGTH_LONG).show();
			proceedWithPhone(arg2.getStringExtra("result"), null);
		}
	}

	/*
	 * 为按钮等设置触发事件
	 */
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.sureinfo:
			proceedWithPhone(phoneInput.getText().toString(), "input");
	        break;
		case R.id.beam:
			// Below SDK 15 the button is already hidden by onCreate, so this branch is the only
			// working path. The saved intent is set only if empty, so the first caller's intent is
			// kept across repeated trips.
			if(appConfig.getSdkVersion()>=15){
		        finishBeamActivities(); 
		        if(appConfig.getSavedIntent()==null){
		        	appConfig.setSavedIntent(callerIntent);
		        }
		        startActivity(callerIntent.setClass(this, NfcBeamActivity.class));
				finish(); 
			}
			break;
		case R.id.twodimen:
			// Parks the caller's intent before scanning so proceedWithPhone can find the original
			// map when the scanner's result returns.
			if(appConfig.getSavedIntent()==null){
				appConfig.setSavedIntent(callerIntent);
			}
			Intent openCameraIntent = new Intent(this,CaptureActivity.class);
		    startActivityForResult(openCameraIntent, 0);
		    break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paypersoninfo_layout);
		appConfig = (ApplicationConfig) getApplication();
		callerIntent = getIntent();
		extras = callerIntent.getExtras();
		TextView text = (TextView) findViewById(R.id.titlename);
		text.setText(extras.getString("titlename"));
		
		promptLayout = (LinearLayout) findViewById(R.id.promptinfoLayout);
		phoneInput = (AutoCompleteTextView)findViewById(R.id.phonnuminput);
		promptText = (TextView)findViewById(R.id.promptinfo);
		if(extras.getString("phonenum")!=null)
			phoneInput.setText(extras.getString("phonenum"));
		// Widths scale with the screen: at 720 pixels, the input becomes 504 and the confirm
		// button 129, since 720 * 0.18 = 129.6 is truncated by the int cast.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth(); 
		int inputWidth=(int) (screenWidth*0.7);
		phoneInput.setWidth(inputWidth);
		instance = this;
		confirmButton = (Button) findViewById(R.id.sureinfo);
		confirmButton.setWidth((int) (screenWidth*0.18));
		confirmButton.setOnClickListener(this);
		Button b = (Button) findViewById(R.id.beam);  
		b.setOnClickListener(this);
		// The beam button and its prompt are hidden when the SDK is below 15 or the device lacks
		// the NFC feature.
		if(appConfig.getSdkVersion()>=15){
			nfcAdapter = NfcAdapter.getDefaultAdapter(instance);  
	        if (!instance.getPackageManager().hasSystemFeature("android.hardware.nfc")) {  
	        	b.setVisibility(View.GONE); 
	        	promptLayout.setVisibility(View.GONE);
	        }
		}else{
			b.setVisibility(View.GONE); 
        	promptLayout.setVisibility(View.GONE);
		}

		Button twoDimenButton = (Button) findViewById(R.id.twodimen);
		
		// Enables confirm only when a prefilled number is exactly 11 characters; later edits go to
		// PayingPhoneTextWatcher.
		if (phoneInput.getText().length() == 11) {
			confirmButton.setEnabled(true);
		}
		
		phoneInput.addTextChangedListener(new PayingPhoneTextWatcher(this));
		
		twoDimenButton.setOnClickListener(this);
		
		ApplicationConfig.pendingList.add(instance);
		PayingInfoResponseHandler queryHandler = new PayingInfoResponseHandler(this, (byte) 0);

		String url = appConfig.getServerUrl()
				+ "/CCLIMCA4/2201450.dor";
		Hashtable headParameter = new Hashtable();

		// setHeadTable runs first, and the fields put afterwards replace any equal keys in the
		// table it returns.
		headParameter = setHeadTable(headParameter);       

		headParameter.put("BODY/MBLNO", appConfig.getMobileNo());
		// Both page fields are sent as empty strings.
		headParameter.put("BODY/PAGNO", "");
		headParameter.put("BODY/PAGNUM", "");
		headParameter.put("HEAD/TXNCD", "2201450");
		headParameter.put("HEAD/SESSIONID", appConfig.getSessionId());

		LoadTask loadTask = new LoadTask(this, queryHandler, url);
		loadTask.setLoadingMessage("正在查询,请稍候...");
		loadTask.execute(headParameter);
		phoneInput.setOnItemClickListener(new PayingInfoItemClickListener(this));
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
        appConfig.setNfcStarted(false);
    }
    

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not key repeats, navigates to the charge screen the same way
        // proceedWithPhone does, but leaves the map unchanged. Here this screen finishes before
        // the beam screens close. Every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
       		if(appConfig.getSavedIntent()!= null){
       			extras = appConfig.getSavedIntent().getExtras();
    			callerIntent = appConfig.getSavedIntent();
       		}
       		if (extras.getString("titlename").equals("我要付款"))
				startActivity(callerIntent.setClass(PayingInfoActivity.this, ChargeMadefkAc.class));
			else
				startActivity(callerIntent.setClass(PayingInfoActivity.this, ChargeMadeAc.class));
            finish();
			finishBeamActivities();
            return true;
        }
        return false;
    }
	

}
