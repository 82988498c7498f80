/*
 * Shows a purchase confirmation screen for an electronic voucher. It fills four labels from the
 * launching intent's extras and attaches a PayClickListener2 to the buy button. The screen adds
 * itself to ApplicationConfig.pendingList. Its options menu offers switching account, which also
 * finishes the other voucher and service screens, or exiting. onPostResume finishes the screen
 * whenever ApplicationConfig.ready is set.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

/**
 * 电子券购买确认
 */
public class ElectronicConfirmAc extends BaseActivity {

	Bundle bl;
	ApplicationConfig config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the window feature to be requested before setContentView adds content,
		// so this call must stay first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.electronic_confirm);
		ApplicationConfig.pendingList.add(this);
		Intent bd = getIntent();
		// The launching intent must carry extras, because every label below reads a string
		// straight from this bundle.
		bl = bd.getExtras();
		config = (ApplicationConfig) this.getApplication();
		TextView name = (TextView) findViewById(R.id.own1);
		name.setText(bl.getString("bonnm"));
		TextView amount = (TextView) findViewById(R.id.miane);
		amount.setText(bl.getString("curacbal") + "元");
		TextView zk = (TextView) findViewById(R.id.zk);
		zk.setText(bl.getString("bonrat") + "折");

		TextView zkchar = (TextView) findViewById(R.id.zkcharges);
		zkchar.setText(bl.getString("ratamt") + "元");

		Button buy = (Button) findViewById(R.id.gm);
		buy.setOnClickListener(new PayClickListener2(this));
		TextView title=(TextView)this.findViewById(R.id.titlename);
		title.setText("确认购买");
	}

	// 监听后退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// A repeat count of 0 means only the first back press finishes the screen, not the
		// auto-repeats while the key is held; any other key returns false without calling the
		// superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			flag = true;
		}
		return flag;
	}

	// 监听菜单键
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		System.out.println("点击菜单状态");
		// The ids 0 and 1 match the items added in onPrepareOptionsMenu.
		switch (item.getItemId()) {
		// 切换账户
		case 0:
			loginOff(ElectronicConfirmAc.this);
			if(ElectronicAc.current!=null){
				ElectronicAc.current.finish();
			}
			if(MyElectronicAc.instance!=null){
				MyElectronicAc.instance.finish();
			}
			exitNFC_Ac();
			if (ServiceappActivity.instance != null) {
				ServiceappActivity.instance.finish();
			}
			this.finish();
			break;
		// 退出
		case 1:
			menuExit(ElectronicConfirmAc.this);
			break;
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing the menu first keeps its two items from being added again on every prepare.
		menu.clear();
		// 切换账户
		System.out.println("切换使用状态");
		menu.add(0, 0, 0, "切换账户")
				.setIcon(R.drawable.menu_zx);
		// 退出
		menu.add(0, 1, 0, "退出").setIcon(
				R.drawable.menu_return);
		return true;
	}
	@Override
    protected void onPostResume() {
        super.onPostResume();
        // The ready flag is checked on each resume, so returning to this screen after it is set
        // closes it at once.
        if(ApplicationConfig.ready){
            this.finish();
        }
    }

}
