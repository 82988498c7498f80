package com.melnorel.activity.login;

import static com.melnorel.AppDriver.alertMessage;
import static com.melnorel.AppDriver.click;
import static com.melnorel.AppDriver.dialog;
import static com.melnorel.AppDriver.login;
import static com.melnorel.AppDriver.newUser;
import static com.melnorel.AppDriver.next;
import static com.melnorel.AppDriver.server;
import static com.melnorel.AppDriver.settle;
import static com.melnorel.AppDriver.start;
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.texts;
import static com.melnorel.AppDriver.type;
import static com.melnorel.AppDriver.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Re-login after the session ends, the no-login page's auto-login, about, help and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginAndNoLoginTest {

	@Before
	public void setUp() {
		wifi();
	}

	static void press(int button) {
		((AlertDialog) dialog()).getButton(button).performClick();
		settle();
	}

	@Test
	public void feedbackAfterTheSessionEndsGoesThroughReLogin() {
		String mobile = newUser("abc123", "135790", "0.00");
		MainActivity main = (MainActivity) login(mobile, "abc123");
		ApplicationConfig config = (ApplicationConfig) main.getApplication();
		String session = config.getSessionId();
		// opened as the more page's 用户反馈 row opens it
		FeedbackActivity feedback = start(FeedbackActivity.class);
		type(feedback, R.id.content_et, "转账很方便");
		server("POST", "/test/expire?mblno=" + mobile);
		click(feedback, R.id.register_btn);
		assertEquals("登录有效期已超时，请重新登录", alertMessage());
		press(AlertDialog.BUTTON_POSITIVE);

		Activity reLogin = next(feedback);
		assertTrue(reLogin instanceof ReLoginActivity);
		assertEquals("", text(reLogin, R.id.login_psw));
		assertFalse(reLogin.findViewById(R.id.login_btn).isEnabled());
		type(reLogin, R.id.login_psw, "abc 12");
		assertEquals("登录密码存在非法字符", text(reLogin, R.id.login_info));
		type(reLogin, R.id.login_psw, "abc999");
		click(reLogin, R.id.login_btn);
		assertEquals("登录密码错误，请重新输入", alertMessage());
		type(reLogin, R.id.login_psw, "abc123");
		click(reLogin, R.id.login_btn);
		assertTrue(reLogin.isFinishing());
		assertNotEquals(session, config.getSessionId());

		click(feedback, R.id.register_btn);
		assertEquals("感谢您的支持，意见已成功提交", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void noLoginPageLogsAnAutoLoginAccountStraightIn() {
		String mobile = newUser("abc123", "135790", "0.00");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.inputphonenumber, mobile);
		type(login, R.id.passwrod, "abc123");
		((CheckBox) login.findViewById(R.id.autoLogin)).setChecked(true);
		assertTrue(((CheckBox) login.findViewById(R.id.remeber)).isChecked());
		click(login, R.id.login_btn);
		next(login);

		NoLoginActivity noLogin = start(NoLoginActivity.class);
		click(noLogin, R.id.login);
		assertTrue(next(noLogin) instanceof MainActivity);
		assertTrue(noLogin.isFinishing());

		// the remembered password no longer holds: the refusal, then the login screen
		server("POST", "/test/user?mblno=" + mobile + "&loginpsw=xyz789");
		noLogin = start(NoLoginActivity.class);
		click(noLogin, R.id.login);
		assertEquals("登录密码错误，请重新输入", alertMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(next(noLogin) instanceof LoginActivity);
	}

	@Test
	public void noLoginTopUpGoesToTheCashierForTheNumbersServedOnly() {
		NoLoginActivity noLogin = start(NoLoginActivity.class);
		click(noLogin, R.id.jhflayout);
		Activity talk = next(noLogin);
		type(talk, R.id.phonenum, "13300000000");
		settle();
		assertEquals("仅支持给移动号码缴话费", text(talk, R.id.phoneerror));
		type(talk, R.id.phonenum, "13800138000");
		settle();
		type(talk, R.id.charge, "30");
		click(talk, R.id.submit);
		assertEquals("【缴话费】13800138000", text(next(talk), R.id.iposLoginBusinessName));
	}

	@Test
	public void helpAndAboutFromTheNoLoginMenu() {
		NoLoginActivity noLogin = start(NoLoginActivity.class);
		assertFalse(noLogin.isFinishing());
		shadowOf(noLogin).clickMenuItem(1);
		Activity help = next(noLogin);
		assertEquals("帮  助", text(help, R.id.titlename));
		assertEquals(View.GONE, help.findViewById(R.id.ans3).getVisibility());
		click(help, R.id.qus3);
		assertEquals(View.VISIBLE, help.findViewById(R.id.ans3).getVisibility());
		click(help, R.id.qus3);
		assertEquals(View.GONE, help.findViewById(R.id.ans3).getVisibility());

		shadowOf(noLogin).clickMenuItem(2);
		Activity about = next(noLogin);
		String version = ((ApplicationConfig) about.getApplication()).getVersion();
		assertEquals("版本：" + version + "(Android)", text(about, R.id.versiontitle));
		assertTrue(texts(about.getWindow().getDecorView()).contains("   关  于"));
	}
}
