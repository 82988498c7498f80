package com.melnorel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melnorel.AppDriver;
import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.guide.ScrollLayoutTest;
import com.melnorel.config.ApplicationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher: version check on the stand-in, the guide on a version's first start, then the login entry. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	@Test
	public void firstStartShowsTheGuideThenTheLoginEntryLeadsToLogin() {
		AppDriver.wifi();
		ApplicationConfig app = (ApplicationConfig) org.robolectric.RuntimeEnvironment.getApplication();
		Activity guide = AppDriver.next(AppDriver.start(StartActivity.class));
		assertTrue(guide instanceof ScrollLayoutTest);
		assertNotNull("the check's PKVALUE", app.getEncryptKey());
		AppDriver.click(guide, R.id.guidePhoto3);
		Activity entry = AppDriver.next(guide);
		assertTrue(entry instanceof NoLoginActivity);
		assertTrue(AppDriver.texts(entry.getWindow().getDecorView()).containsAll(java.util.List.of("登录", "注册", "话费充值")));
		AppDriver.click(entry, R.id.login);
		assertTrue(AppDriver.next(entry) instanceof LoginActivity);

		// the next start of this version skips the guide
		assertTrue(AppDriver.next(AppDriver.start(StartActivity.class)) instanceof NoLoginActivity);
	}

	@Test
	public void anAccountSavedForAutoLoginLeadsFromTheEntryToTheMainScreen() {
		String mobile = AppDriver.newUser("abc123", "123456", "10.00");
		AppDriver.wifi();
		Activity guide = AppDriver.next(AppDriver.start(StartActivity.class));
		AppDriver.click(guide, R.id.guidePhoto3);
		Activity entry = AppDriver.next(guide);
		AppDriver.click(entry, R.id.login);
		Activity login = AppDriver.next(entry);
		AppDriver.type(login, R.id.inputphonenumber, mobile);
		AppDriver.type(login, R.id.passwrod, "abc123");
		AppDriver.click(login, R.id.autoLogin);
		AppDriver.click(login, R.id.login_btn);
		assertTrue(AppDriver.next(login) instanceof MainActivity);

		// the next start: the entry's login button logs the saved account in by itself
		entry = AppDriver.next(AppDriver.start(StartActivity.class));
		AppDriver.click(entry, R.id.login);
		assertTrue(AppDriver.next(entry) instanceof MainActivity);
	}

	@Test
	public void withoutTheServerTheStartOffersARetryThatGoesOnOnceItAnswers() {
		AppDriver.wifi();
		String server = ApplicationConfig.serverUrl;
		ApplicationConfig.serverUrl = "http://127.0.0.1:1";
		StartActivity start;
		try {
			start = AppDriver.start(StartActivity.class);
		} finally {
			ApplicationConfig.serverUrl = server;
			ApplicationConfig.enabled = true;
		}
		assertEquals("无法连接网络，请检查您的网络设置", AppDriver.alertMessage());
		AlertDialog dialog = (AlertDialog) AppDriver.dialog();
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle();
		assertTrue(AppDriver.next(start) instanceof ScrollLayoutTest);
	}
}
