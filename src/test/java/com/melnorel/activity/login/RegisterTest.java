package com.melnorel.activity.login;

import static com.melnorel.AppDriver.alertMessage;
import static com.melnorel.AppDriver.click;
import static com.melnorel.AppDriver.dialog;
import static com.melnorel.AppDriver.login;
import static com.melnorel.AppDriver.newUser;
import static com.melnorel.AppDriver.next;
import static com.melnorel.AppDriver.server;
import static com.melnorel.AppDriver.settle;
import static com.melnorel.AppDriver.smsCode;
import static com.melnorel.AppDriver.start;
import static com.melnorel.AppDriver.tab;
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.texts;
import static com.melnorel.AppDriver.type;
import static com.melnorel.AppDriver.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.accountcenter.AccountActivity;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registration: SMS code, agreement, login and pay passwords, then the new number logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Before
	public void setUp() {
		wifi();
	}

	/** The registration screen as the no-login page's 注册 opens it, with mobile typed in. */
	static Activity registerScreen(String mobile) {
		NoLoginActivity noLogin = start(NoLoginActivity.class);
		click(noLogin, R.id.register);
		Activity register = next(noLogin);
		type(register, R.id.phonenumber, mobile);
		return register;
	}

	@Test
	public void registersANumberThatThenLogsIn() {
		// from the program's start: the guide of a first start, the no-login page, 注册
		Activity guide = next(start(StartActivity.class));
		click(guide, R.id.guidePhoto3);
		Activity noLogin = next(guide);
		click(noLogin, R.id.register);
		Activity register = next(noLogin);
		assertTrue(register instanceof RegisterActivity);
		String mobile = "138" + (10000000 + new Random().nextInt(89999999));
		type(register, R.id.phonenumber, mobile);
		click(register, R.id.getkey);
		assertEquals("系统已向" + mobile + "发送短信验证码，若您在180秒内未收到短信，请重新获取", text(register, R.id.noticinfo));
		type(register, R.id.yzm, smsCode(mobile));

		// the agreement: its sections, one read and accepted
		click(register, R.id.agreement);
		Activity list = next(register);
		ListView sections = (ListView) list.findViewById(R.id.registerContextList);
		assertEquals(9, sections.getAdapter().getCount());
		View row = sections.getAdapter().getView(2, null, sections);
		assertEquals("二、服务内容和服务费用", texts(row).get(0));
		row.findViewById(R.id.registerAgreementTitle).performClick();
		Activity section = next(list);
		assertEquals("二、服务内容和服务费用", texts(section.getWindow().getDecorView()).get(2));
		click(section, R.id.submit_btn);
		assertTrue(section.isFinishing());
		assertTrue(RegisterAgreementContextActivity.agreementRead);

		assertTrue(register.findViewById(R.id.next).isEnabled());
		click(register, R.id.next);
		Activity passwords = next(register);
		assertTrue(passwords instanceof ValidationRegistAc);
		type(passwords, R.id.loginpwd, "abc123");
		type(passwords, R.id.paypwd, "135790");
		click(passwords, R.id.regist);
		assertTrue(alertMessage().startsWith("尊敬的用户：您已开通手机支付，您的登录密码是：abc123，支付密码是：135790"));
		((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		Activity main = next(passwords);
		assertTrue(main instanceof MainActivity);
		// the account centre right after registering, before any balance reply
		assertTrue(tab((MainActivity) main, R.id.main_tab_zhzx) instanceof AccountActivity);

		assertTrue(login(mobile, "abc123") instanceof MainActivity);
	}

	@Test
	public void refusalsAndPasswordRules() {
		// a registered number gets no code
		Activity register = registerScreen(newUser("abc123", "135790", "0.00"));
		click(register, R.id.getkey);
		assertEquals("该手机号已开户，请直接登录", alertMessage());
		assertEquals("", text(register, R.id.noticinfo));

		// a wrong code is refused by the stand-in; Next waits for six digits
		String mobile = "138" + (10000000 + new Random().nextInt(89999999));
		register = registerScreen(mobile);
		click(register, R.id.getkey);
		type(register, R.id.yzm, "12345");
		assertFalse(register.findViewById(R.id.next).isEnabled());
		String wrong = smsCode(mobile).equals("000000") ? "111111" : "000000";
		type(register, R.id.yzm, wrong);
		click(register, R.id.next);
		assertEquals("短信验证码错误，请重新输入", alertMessage());

		type(register, R.id.yzm, smsCode(mobile));
		click(register, R.id.next);
		Activity passwords = next(register);
		type(passwords, R.id.loginpwd, "abc12");
		type(passwords, R.id.paypwd, "135790");
		assertFalse(passwords.findViewById(R.id.regist).isEnabled());
		String[][] rules = { { "abcdef", "135790", "密码过于简单" }, { "abc123", "123456", "支付密码不能为连续" },
				{ "abc123", "135135", "支付密码不能为连续" }, { "abc123", mobile.substring(5), "支付密码不能为连续" } };
		for (String[] rule : rules) {
			type(passwords, R.id.loginpwd, rule[0]);
			type(passwords, R.id.paypwd, rule[1]);
			click(passwords, R.id.regist);
			assertTrue(rule[2], alertMessage().startsWith(rule[2]));
		}

		// opened meanwhile: refused; another number then registers
		server("POST", "/test/user?mblno=" + mobile);
		type(passwords, R.id.loginpwd, "abc123");
		type(passwords, R.id.paypwd, "135790");
		click(passwords, R.id.regist);
		assertEquals("该手机号已开户，请直接登录", alertMessage());
		String other = "138" + (10000000 + new Random().nextInt(89999999));
		register = registerScreen(other);
		click(register, R.id.getkey);
		type(register, R.id.yzm, smsCode(other));
		click(register, R.id.next);
		passwords = next(register);
		type(passwords, R.id.loginpwd, "abc123");
		type(passwords, R.id.paypwd, "135790");
		click(passwords, R.id.regist);
		assertTrue(alertMessage().startsWith("尊敬的用户：您已开通手机支付"));
	}
}
