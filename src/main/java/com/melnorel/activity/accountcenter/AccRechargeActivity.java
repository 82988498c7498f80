/*
 * Top-up menu with two rows. The net-bank row goes to NetBankRechargeClickListener2 and the card
 * row to AccRechargeShortcutListener, both given this activity. The static instance field holds
 * the latest created screen. BACK returns to MainActivity first when the screen was launched with
 * an accountRecharge extra, and ApplicationConfig.ready found set on any resume closes it.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;

/**
 * 账户充值
 */
public class AccRechargeActivity extends BaseActivity {

	private RelativeLayout netBankLayout;
    private RelativeLayout katongLayout;

    private TextView titleView;
	private ApplicationConfig config;
    public static AccRechargeActivity instance;
    private AccRechargeActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_acc_recharge);
		ApplicationConfig.pendingList.add(this);
		config = (ApplicationConfig) getApplication();
		netBankLayout = (RelativeLayout) findViewById(R.id.netbank_layout);
        katongLayout = (RelativeLayout) findViewById(R.id.katong_layout);
        titleView = (TextView) findViewById(R.id.titlename);
        titleView.setText("账户充值");
        // activity and instance both refer to this screen; onKeyDown uses activity for the Intent
        // and for finish.
        activity = this;
        instance = this;
		netBankLayout.setOnClickListener(new NetBankRechargeClickListener2(
				this));
        katongLayout.setOnClickListener(new AccRechargeShortcutListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
            // Only a launch carrying the accountRecharge extra opens MainActivity on BACK;
            // otherwise BACK just finishes.
            if (getIntent()
                    .getStringExtra("accountRecharge") != null) {
                Intent localIntent = new Intent();
                localIntent.setClass(activity,
                        MainActivity.class);
                startActivity(localIntent);
            }
            activity.finish();
			flag = true;
		}
		return flag;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Any resume while the shared ready flag is set closes this menu as well.
		if (ApplicationConfig.ready) {
			finish();
		}
	}
}
