package com.melnorel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TabHost;

import com.melnorel.AppDriver;
import com.melnorel.R;
import com.melnorel.activity.accountcenter.AccountActivity;
import com.melnorel.activity.more.MoreActivity;
import com.melnorel.activity.serviceapp.NFC_ServiceappActivity;
import com.melnorel.activity.tradingrecord.RecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its five tab buttons choose their tabs by tag, and the unread-message count shows. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void theTabButtonsSwitchTabsAndTheUnreadCountShows() {
		String mobile = AppDriver.newUser("abc123", "123456", "10.00");
		String payee = AppDriver.newUser("abc123", "123456", "0.00");
		AppDriver.server("POST", "/test/gather?payee=" + payee + "&payer=" + mobile + "&amount=3.00");
		AppDriver.server("POST", "/test/gather?payee=" + payee + "&payer=" + mobile + "&amount=4.00");
		MainActivity main = AppDriver.loginFromStart(mobile, "abc123");

		assertEquals(View.VISIBLE, MainActivity.newMessageView.getVisibility());
		assertEquals("2", MainActivity.newMessageView.getText().toString());

		TabHost tabs = main.tabHost;
		assertEquals("服务应用", tabs.getCurrentTabTag());
		int[] buttons = { R.id.main_tab_jyjl, R.id.main_tab_zhzx, R.id.main_tab_xxzx, R.id.main_tab_more, R.id.main_tab_fwyy };
		String[] tags = { "交易记录", "账户中心", "消息中心", "更多功能", "服务应用" };
		Class<?>[] screens = { RecordActivity.class, AccountActivity.class, NewsCenterActivity.class, MoreActivity.class,
				NFC_ServiceappActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			AppDriver.click(main, buttons[i]);
			assertEquals(tags[i], tabs.getCurrentTabTag());
			assertEquals(screens[i].getName(), shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent()
					.getComponent().getClassName());
		}
	}

	@Test
	public void noMessagesHidesTheCount() {
		String mobile = AppDriver.newUser("abc123", "123456", "10.00");
		AppDriver.loginFromStart(mobile, "abc123");
		assertEquals(View.GONE, MainActivity.newMessageView.getVisibility());
	}
}
