/*
 * Maps each bottom radio button of MainActivity to a tab of its tabHost by tag, so checking a
 * button switches the visible tab; a checkedId with no matching case leaves the current tab
 * unchanged.
 */
package com.melnorel.activity;

import android.widget.RadioGroup;

import com.melnorel.R;

final class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener{

	final MainActivity activity;

	MainTabCheckedListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_tab_fwyy:
			activity.tabHost.setCurrentTabByTag("服务应用");
			break;
		case R.id.main_tab_jyjl:
			activity.tabHost.setCurrentTabByTag("交易记录");
			break;
		case R.id.main_tab_zhzx:
			activity.tabHost.setCurrentTabByTag("账户中心");
			break;
		case R.id.main_tab_xxzx:
			activity.tabHost.setCurrentTabByTag("消息中心");
			break;
		case R.id.main_tab_more:
			activity.tabHost.setCurrentTabByTag("更多功能");
			break;
		}
	}

}
