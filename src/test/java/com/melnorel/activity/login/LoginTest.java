package com.melnorel.activity.login;

import static com.melnorel.AppDriver.alertMessage;
import static com.melnorel.AppDriver.click;
import static com.melnorel.AppDriver.dialog;
import static com.melnorel.AppDriver.login;
import static com.melnorel.AppDriver.masked;
import static com.melnorel.AppDriver.newUser;
import static com.melnorel.AppDriver.next;
import static com.melnorel.AppDriver.settle;
import static com.melnorel.AppDriver.start;
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.type;
import static com.melnorel.AppDriver.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.serviceapp.ElectronicAc;
import com.melnorel.config.ApplicationConfig;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** LoginActivity: log in, the stand-in's refusals, remembered accounts, the balance query. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		wifi();
	}

	static void press(int button) {
		((AlertDialog) dialog()).getButton(button).performClick();
		settle();
	}

	@Test
	public void registeredNumberOpensMainScreenWithTheAccount() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String mobile = newUser("abc123", "135790", "100.00");
		Activity main = login(mobile, "abc123");
		assertTrue(main instanceof MainActivity);
		// the login's client check fetched the life-charge config from the server
		assertTrue(new File(Environment.getExternalStorageDirectory(), "cmpay/jiaofei_2.xml").length() > 0);
		ApplicationConfig config = (ApplicationConfig) main.getApplication();
		assertEquals(mobile, config.getMobileNo());
		assertEquals("(Zhang)" + mobile, config.getAccountDisplayName());
		assertEquals(32, config.getSessionId().length());
		assertEquals("abc123", config.getLoginPassword());
	}

	@Test
	public void refusalsAndChecks() {
		String mobile = newUser("abc123", "135790", "0.00");
		Activity screen = login(mobile, "abc999");
		assertTrue(screen instanceof LoginActivity);
		assertEquals("登录密码错误，请重新输入", alertMessage());

		type(screen, R.id.inputphonenumber, "");
		click(screen, R.id.login_btn);
		assertEquals("请输入手机号或昵称", alertMessage());
		type(screen, R.id.inputphonenumber, mobile);
		type(screen, R.id.passwrod, "ab12");
		click(screen, R.id.login_btn);
		assertEquals("登录密码不能少于六位", alertMessage());
		type(screen, R.id.passwrod, "abc 123");
		click(screen, R.id.login_btn);
		assertTrue(alertMessage().startsWith("输入密码有非法字符"));

		// a number the stand-in does not know: the code's own dialog offers registration
		screen = login("13700000000", "abc123");
		assertEquals("您所输的手机号码暂时未开通手机支付，请先注册", alertMessage());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(next(screen) instanceof RegisterActivity);
	}

	@Test
	public void rememberedAccountsAreOfferedInTheDropDown() {
		String first = newUser("abc123", "135790", "0.00");
		String second = newUser("xyz789", "135790", "0.00");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.inputphonenumber, first);
		type(login, R.id.passwrod, "abc123");
		assertTrue(masked(login, R.id.passwrod));
		((CheckBox) login.findViewById(R.id.remeber)).setChecked(true);
		assertTrue(alertMessage().startsWith("勾选记住密码后"));
		press(AlertDialog.BUTTON_POSITIVE);
		click(login, R.id.login_btn);
		assertTrue(next(login) instanceof MainActivity);
		// the next login screen comes filled in with it, remember still ticked
		login = start(LoginActivity.class);
		assertEquals("abc123", text(login, R.id.passwrod));
		type(login, R.id.inputphonenumber, second);
		type(login, R.id.passwrod, "xyz789");
		assertTrue(((CheckBox) login.findViewById(R.id.remeber)).isChecked());
		click(login, R.id.login_btn);
		assertTrue(next(login) instanceof MainActivity);

		// the last account comes filled in; the drop-down lists both and fills the chosen one
		login = start(LoginActivity.class);
		assertEquals(second, text(login, R.id.inputphonenumber));
		assertEquals("xyz789", text(login, R.id.passwrod));
		click(login, R.id.myspinner);
		assertTrue(login.accountPopup.isShowing());
		assertEquals(Arrays.asList(second, first), login.phoneHistory);
		TextView row = (TextView) login.savedAccountAdapter.getView(1, null, login.accountListView)
				.findViewById(R.id.accountInfo);
		assertEquals(first, row.getText().toString());
		login.accountListView.performItemClick(row, 1, 1);
		assertEquals(first, text(login, R.id.inputphonenumber));
		assertEquals("abc123", text(login, R.id.passwrod));
		assertFalse(login.accountPopup.isShowing());
		click(login, R.id.login_btn);
		assertTrue(next(login) instanceof MainActivity);
	}

	@Test
	public void loginForAnEntryQueriesTheBalanceAndFetchesTheLifeConfig() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String mobile = newUser("abc123", "135790", "88.50");
		NoLoginActivity noLogin = start(NoLoginActivity.class);
		click(noLogin, R.id.dzq);
		Activity login = next(noLogin);
		assertEquals("yes", login.getIntent().getStringExtra("elec"));
		File config = new File(Environment.getExternalStorageDirectory(), "cmpay/jiaofei_2.xml");
		assertTrue(config.length() > 0);

		type(login, R.id.inputphonenumber, mobile);
		type(login, R.id.passwrod, "abc123");
		click(login, R.id.login_btn);
		assertEquals("88.50", ((ApplicationConfig) login.getApplication()).getDrawTotalBalance());
		Intent voucher = shadowOf(login).getNextStartedActivity();
		assertEquals(ElectronicAc.class.getName(), voucher.getComponent().getClassName());
		assertEquals("默认商家", voucher.getStringArrayExtra("busyhome")[0]);
		assertTrue(noLogin.isFinishing());
	}
}
