/*
 * Payment-method screen: a spinner offers three fixed options, and a next button is handled by its
 * own listener. The activity registers itself in ApplicationConfig.pendingList and closes itself
 * on resume once ApplicationConfig.ready is set.
 */
package com.melnorel.activity.ipos;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.PayUtil;

public class IPosActivity extends BaseActivity {
	private Spinner paySpinner;
	private ArrayAdapter payAdapter;
	/**
	 * Spinner positions 0 to 2 follow the order of this array.
	 */
	private String[] payOptions = { "卡通支付", "账户余额支付", "电子券支付" };
	private Button nextButton;
	private TextView titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.syf_ipos);
		ApplicationConfig.pendingList.add(this);
		paySpinner = (Spinner)findViewById(R.id.spi);
		
		titleText = (TextView)findViewById(R.id.titlename);
		nextButton = (Button)findViewById(R.id.next);
		titleText.setText("Ipos支付");
		this.findViewById(R.id.top_layout);
        //给付款方式的下拉框装载valu
		payAdapter = PayUtil.createSpinnerAdapter(this, payOptions);
		paySpinner.setAdapter(payAdapter);
		paySpinner.setPrompt("请选择支付方式");
		paySpinner.setOnItemSelectedListener(new IPosSpinnerSelectedListener(this));
		nextButton.setOnClickListener(new IPosOpenKatListener(this));

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Only the first Back event finishes the screen; other keys and repeats return false.
		 if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			 
			this.finish();
			return true;
		}
		
		return false;
	}
	
	/**
	 * Runs on every resume, so coming back here after the flag is set closes this screen at once.
	 */
	protected void onPostResume() {
		super.onPostResume();
		if (ApplicationConfig.ready) {
			this.finish();
		}
	}
}
