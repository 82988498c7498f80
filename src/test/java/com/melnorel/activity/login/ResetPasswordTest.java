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
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.type;
import static com.melnorel.AppDriver.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.data.TopSpeedPaymentDbHelper;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten login password reset by SMS code; initial passwords changed at the first login. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

	@Before
	public void setUp() {
		wifi();
	}

	/** The login screen as the no-login page's 登录 opens it. */
	static LoginActivity loginScreen() {
		NoLoginActivity noLogin = start(NoLoginActivity.class);
		click(noLogin, R.id.login);
		return (LoginActivity) next(noLogin);
	}

	/** Focus moves through the views in order, as a user going from field to field. */
	static void visit(Activity activity, int... ids) {
		for (int id : ids) {
			activity.findViewById(id).requestFocus();
		}
	}

	@Test
	public void forgottenLoginPasswordIsResetBySmsCode() {
		String mobile = newUser("abc123", "135790", "0.00");
		String other = newUser("xyz789", "135790", "0.00");
		for (String[] account : new String[][] { { mobile, "abc123" }, { other, "xyz789" } }) {
			LoginActivity login = loginScreen();
			type(login, R.id.inputphonenumber, account[0]);
			type(login, R.id.passwrod, account[1]);
			((CheckBox) login.findViewById(R.id.remeber)).setChecked(true);
			if (dialog().isShowing()) {
				((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			}
			click(login, R.id.login_btn);
			next(login);
		}

		LoginActivity login = loginScreen();
		type(login, R.id.inputphonenumber, mobile);
		click(login, R.id.remebertitle);
		Activity reset = next(login);
		assertTrue(reset instanceof ResetLoginPswActivity);
		assertEquals(mobile, text(reset, R.id.resetPhoneNumber));
		click(reset, R.id.code_btn);
		assertEquals("短信验证码已发送，若您在180秒内未收到短信，请重新获取。", ShadowToast.getTextOfLatestToast());
		type(reset, R.id.checkCode, smsCode(mobile));
		type(reset, R.id.new_password, "new456");
		type(reset, R.id.new_password_et, "new456");
		assertTrue(reset.findViewById(R.id.submitButton).isEnabled());
		click(reset, R.id.submitButton);
		assertEquals("重置登录密码成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(reset.isFinishing());
		assertTrue(next(reset) instanceof LoginActivity);

		// the remembered password of that account follows; the other account's stays
		TopSpeedPaymentDbHelper store = new TopSpeedPaymentDbHelper(reset);
		assertEquals("new456", store.queryByUserName(mobile).getOrderDesc());
		assertEquals("xyz789", store.queryByUserName(other).getOrderDesc());
		assertTrue(login(mobile, "abc123") instanceof LoginActivity);
		assertEquals("登录密码错误，请重新输入", alertMessage());
		assertTrue(login(mobile, "new456") instanceof MainActivity);
	}

	@Test
	public void resetChecksAndRefusals() {
		String mobile = newUser("abc123", "135790", "0.00");
		LoginActivity login = loginScreen();
		type(login, R.id.inputphonenumber, "1390000");
		click(login, R.id.remebertitle);
		Activity reset = next(login);
		click(reset, R.id.code_btn);
		assertEquals("请输入11位手机号码！", alertMessage());
		// an unknown number gets no code; then the right one does
		type(reset, R.id.resetPhoneNumber, "137" + (10000000 + new Random().nextInt(89999999)));
		click(reset, R.id.code_btn);
		assertEquals("手机号未开户", alertMessage());
		type(reset, R.id.resetPhoneNumber, mobile);
		click(reset, R.id.code_btn);
		assertFalse(reset.findViewById(R.id.code_btn).isEnabled());

		String code = smsCode(mobile);
		type(reset, R.id.checkCode, code.equals("000000") ? "111111" : "000000");
		String[][] tries = { { "new456", "new457", "两次新密码输入不一致！" }, { "123456", "123456", "密码过于简单" },
				{ "new456", "new456", "短信验证码错误，请重新输入" } };
		for (String[] attempt : tries) {
			type(reset, R.id.new_password, attempt[0]);
			type(reset, R.id.new_password_et, attempt[1]);
			click(reset, R.id.submitButton);
			assertTrue(attempt[2], alertMessage().startsWith(attempt[2]));
		}
		assertTrue(login(mobile, "abc123") instanceof MainActivity);
	}

	@Test
	public void initialPasswordsAreChangedAtFirstLogin() {
		String mobile = "139" + (10000000 + new Random().nextInt(89999999));
		server("POST", "/test/user?mblno=" + mobile + "&loginpsw=init01&paypsw=246801&balance=0&initial=1");
		Activity login = login(mobile, "init01");
		assertTrue(alertMessage().startsWith("您好，系统检测到您的登录密码和支付密码都是初始密码"));
		((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		Activity change = next(login);
		assertTrue(change instanceof ResetLoginAndPayPasswordActivity);
		click(change, R.id.forgetPswByResetLogAndPay);
		assertEquals("初始支付密码已通过短信发送至" + mobile, alertMessage());
		((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		assertEquals(View.VISIBLE, change.findViewById(R.id.changeLoginPayPswMsgRelativeLayout).getVisibility());
		click(change, R.id.chargePayAndLoginPswValidationButton);
		type(change, R.id.nowLoginPassword, "init01");
		type(change, R.id.newLoginPassword, "new456");
		type(change, R.id.sureNewLoginPassword, "new456");
		type(change, R.id.nowPayPassword, "246801");
		type(change, R.id.newPayPassword, "135790");
		type(change, R.id.sureNewPayPassword, "135790");
		type(change, R.id.chargePayAndLoginPswValidationEdit, smsCode(mobile));
		visit(change, R.id.nowLoginPassword, R.id.newLoginPassword, R.id.sureNewLoginPassword, R.id.nowPayPassword,
				R.id.newPayPassword, R.id.sureNewPayPassword, R.id.chargePayAndLoginPswValidationEdit);
		assertTrue(change.findViewById(R.id.submitButton).isEnabled());
		click(change, R.id.submitButton);
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(next(change) instanceof MainActivity);

		assertTrue(login(mobile, "init01") instanceof LoginActivity);
		assertEquals("登录密码错误，请重新输入", alertMessage());
		assertTrue(login(mobile, "new456") instanceof MainActivity);
	}
}
