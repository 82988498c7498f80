package com.melnorel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.melnorel.AppDriver;
import com.melnorel.R;
import com.melnorel.activity.login.ReLoginActivity;
import com.melnorel.activity.more.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowProcess;

/** BaseActivity's re-login dialog when the stand-in refuses a stale session, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndExitTest {

	@Test
	public void aRefusedStaleSessionAsksToLogInAgain() {
		String mobile = AppDriver.newUser("abc123", "123456", "10.00");
		MainActivity main = AppDriver.loginFromStart(mobile, "abc123");
		AppDriver.tab(main, R.id.main_tab_fwyy);
		NewsCenterActivity news = (NewsCenterActivity) AppDriver.tab(main, R.id.main_tab_xxzx);
		AppDriver.server("POST", "/test/expire?mblno=" + mobile);

		AppDriver.click(news, R.id.tv2);
		assertEquals("登录有效期已超时，请重新登录", AppDriver.alertMessage());
		((AlertDialog) AppDriver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle();
		assertTrue(AppDriver.next(news) instanceof ReLoginActivity);
	}

	@Test
	public void theExitDialogCancelsOrEndsTheApp() {
		String mobile = AppDriver.newUser("abc123", "123456", "10.00");
		MainActivity main = AppDriver.loginFromStart(mobile, "abc123");
		AppDriver.tab(main, R.id.main_tab_fwyy);
		MoreActivity more = (MoreActivity) AppDriver.tab(main, R.id.main_tab_more);

		// Back on a tab asks first; cancel keeps the app
		more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("您确定要退出手机支付？", AppDriver.alertMessage());
		AlertDialog dialog = (AlertDialog) AppDriver.dialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppDriver.settle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// the menu's 退出 asks too; confirming closes the screens and ends the process
		more.onOptionsItemSelected(new RoboMenuItem(3));
		assertEquals("您确定要退出手机支付？", AppDriver.alertMessage());
		((AlertDialog) AppDriver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle();
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
