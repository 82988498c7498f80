/*
 * A payment-success screen: it hides two text views, relabels the back text, shows the jf_balance
 * total, and wires the two rows to click listeners. A first back press finishes this screen and
 * the login, no-login pay and charge screens through their static instance fields.
 */
package com.melnorel.activity.ipos;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.serviceapp.ChargeTalkAc;
import com.melnorel.config.ApplicationConfig;

public class Ipos_YYwapPay_SuccessActivity extends BaseActivity {
	private ApplicationConfig appConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before setContentView, as Android requires for
		// requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paysuccessdetail);
		appConfig = (ApplicationConfig) this.getApplication();
		TextView title = (TextView) findViewById(R.id.titlename);
		title.setText("支付成功");
		// Joins the shared pendingList like the other payment screens.
		ApplicationConfig.pendingList.add(this);
		((TextView) findViewById(R.id.textView1)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.limitcharges)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.backtxt)).setText("注册手机支付");
		((TextView) findViewById(R.id.paytotal)).setText("本次支付总金额："
				+ this.getIntent().getExtras().getString("jf_balance") + " 元");
		RelativeLayout lookrecord = (RelativeLayout) findViewById(R.id.lookrecord);
		RelativeLayout serviceapp = (RelativeLayout) findViewById(R.id.serviceapp);

		lookrecord
				.setOnClickListener(new SuccessRegisterClickListener(this));

		serviceapp
				.setOnClickListener(new SuccessNoLoginClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();

			IposNoLoginYYpayAc.instance.finish();
			IposCashierDeskLoginActivity.instance.finish();
			ChargeTalkAc.instance.finish();
			finish();
			return true;

		}

		return false;
	}

}
