package com.melnorel.activity.accountcenter;

import static com.melnorel.AppDriver.*;
import static com.melnorel.activity.accountcenter.AccountSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.melnorel.R;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Passwords, the monthly limit, password-free payment and real names, from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

	@Test
	public void changeLoginPasswordThenLogInWithIt() {
		String mobile = user("1");
		AccountActivity account = accountTab(mobile);
		View list = account.findViewById(R.id.account_list), row = account.findViewById(R.id.changePasswordLayout);
		assertTrue(list.isShown() && !row.isShown());
		// 密码安全 shows the password rows in the list's place; Back shows the list again
		tap(account, R.id.account_list, 3);
		assertTrue(!list.isShown() && row.isShown() && account.findViewById(R.id.resetPayPasswordLayout).isShown());
		account.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isShown() && !row.isShown());
		tap(account, R.id.account_list, 3);
		click(account, R.id.changePasswordLayout);
		ChangeLoginPswActivity change = (ChangeLoginPswActivity) next(account);
		type(change, R.id.now_psw_et, "abc124");
		type(change, R.id.new_psw_et, "xyz789");
		type(change, R.id.new_psw_confirm_et, "xyz788");
		click(change, R.id.confirm_btn);
		assertEquals("两次新密码输入不一致。", alertMessage());
		type(change, R.id.new_psw_confirm_et, "xyz789");
		click(change, R.id.confirm_btn);
		assertEquals("原登录密码错误", alertMessage());
		type(change, R.id.now_psw_et, LOGIN);
		click(change, R.id.confirm_btn);
		assertEquals("修改密码成功", toast());
		assertTrue(change.isFinishing());
		assertNotNull(login(mobile, "xyz789"));
	}

	@Test
	public void changePayPasswordNeedsTheSmsCode() {
		String mobile = user("1");
		AccountActivity account = accountTab(mobile);
		tap(account, R.id.account_list, 3);
		click(account, R.id.changePayPasswordLayout);
		ChangePayPswActivity change = (ChangePayPswActivity) next(account);
		click(change, R.id.chargePayPasswordValidationButton);
		type(change, R.id.chargePayPasswordValidationEdit, "000000");
		type(change, R.id.now_psw_et, PAY);
		assertTrue(masked(change, R.id.now_psw_et));
		((CheckBox) change.findViewById(R.id.psw_visiable_ck)).setChecked(true); // 显示密码
		assertFalse(masked(change, R.id.now_psw_et));
		type(change, R.id.new_psw_et, "360258");
		type(change, R.id.new_psw_confirm_et, "360258");
		click(change, R.id.confirm_btn);
		assertEquals("短信验证码错误，请重新输入", alertMessage());
		type(change, R.id.chargePayPasswordValidationEdit, smsCode(mobile));
		click(change, R.id.confirm_btn);
		assertEquals("修改密码成功", toast());
		assertTrue(change.isFinishing());
	}

	@Test
	public void resetPayPasswordInTheClientThenSetTheMonthlyLimitWithIt() {
		String mobile = user("1");
		AccountActivity account = accountTab(mobile);
		tap(account, R.id.account_list, 3);
		click(account, R.id.resetPayPasswordLayout);
		assertEquals("您好，系统判断您的账户可以直接在客户端上重置支付密码，请妥善保管密码。", alertMessage());
		confirm();
		ResetPayPswDirectActivity reset = (ResetPayPswDirectActivity) next(account);
		click(reset, R.id.payMessageValidationButton);
		type(reset, R.id.new_psw_et, "360258");
		type(reset, R.id.new_psw_confirm_et, "360258");
		type(reset, R.id.payMessageValidationEdit, smsCode(mobile));
		click(reset, R.id.confirm_btn);
		assertEquals("重置支付密码成功", toast());

		ChangePayLimitActivity limit = start(ChangePayLimitActivity.class);
		assertEquals("5000.00元", text(limit, R.id.month_pay));
		type(limit, R.id.pay_limit_et, "3000");
		type(limit, R.id.new_psw_et, PAY);
		click(limit, R.id.confirm_btn);
		assertEquals("支付密码错误，请重新输入", alertMessage());
		type(limit, R.id.new_psw_et, "360258");
		click(limit, R.id.confirm_btn);
		assertEquals("月支付限额修改成功", toast());
		login(mobile, LOGIN);
		assertEquals("3000.00元", text(start(ChangePayLimitActivity.class), R.id.month_pay));
	}

	@Test
	public void resetPayPasswordByTheSecurityQuestion() {
		String mobile = "139" + (10000000 + new Random().nextInt(89999999));
		server("POST", "/test/user?mblno=" + mobile + "&loginpsw=" + LOGIN + "&paypsw=" + PAY + "&ques=city&ans=Rome");
		AccountActivity account = accountTab(mobile);
		tap(account, R.id.account_list, 3);
		click(account, R.id.resetPayPasswordLayout);
		ResetPayPswQuestionActivity question = (ResetPayPswQuestionActivity) next(account);
		assertEquals("city", text(question, R.id.question_tv));
		assertFalse(question.findViewById(R.id.code_et).isShown());
		type(question, R.id.answer_et, "Paris");
		click(question, R.id.next_btn);
		ResetPayPswDirectActivity reset = (ResetPayPswDirectActivity) next(question);
		assertFalse(reset.findViewById(R.id.payMessageValidationEdit).isShown());
		type(reset, R.id.new_psw_et, "360258");
		type(reset, R.id.new_psw_confirm_et, "360258");
		click(reset, R.id.confirm_btn);
		assertEquals("密保答案错误", alertMessage());
		type(question, R.id.answer_et, "Rome");
		click(question, R.id.next_btn);
		reset = (ResetPayPswDirectActivity) next(question);
		type(reset, R.id.new_psw_et, "360258");
		type(reset, R.id.new_psw_confirm_et, "360258");
		click(reset, R.id.confirm_btn);
		assertEquals("重置支付密码成功", toast());
	}

	@Test
	public void resetPayPasswordWithoutLogin() {
		// the cashier's forgotten-password screen, reached before any login: after the start-up
		// check, a code to the phone, then a new password
		String mobile = user("1");
		wifi();
		start(com.melnorel.activity.login.StartActivity.class);
		ResetPayPswNoLoginActivity noLogin = start(ResetPayPswNoLoginActivity.class);
		type(noLogin, R.id.phone_number, mobile);
		click(noLogin, R.id.code_btn);
		type(noLogin, R.id.code_et, "000000");
		click(noLogin, R.id.next_btn);
		assertEquals("短信验证码错误，请重新输入", alertMessage());
		type(noLogin, R.id.code_et, smsCode(mobile));
		click(noLogin, R.id.next_btn);
		assertEquals("您好，系统判断您的账户可以直接在客户端上重置支付密码，请妥善保管密码。", alertMessage());
		confirm();
		ResetPayPswDirectActivity reset = (ResetPayPswDirectActivity) next(noLogin);
		type(reset, R.id.new_psw_et, "360258");
		type(reset, R.id.new_psw_confirm_et, "360258");
		click(reset, R.id.confirm_btn);
		assertEquals("重置支付密码成功", toast());
	}

	@Test
	public void passwordFreePaymentOpensChangesAndCloses() {
		String mobile = user("1");
		AccountActivity account = accountTab(mobile);
		AvoidPasswordActivity open = (AvoidPasswordActivity) item(account, R.id.account_list, 4);
		assertEquals("500", text(open, R.id.avoidPasswordPayMoneyEditText));
		click(open, R.id.avoidPasswordAgreementTextView);
		assertTrue(next(open) instanceof AvoidPasswordAgreementActivity);
		click(open, R.id.swithAvoidPasswordImageView);
		type(open, R.id.avoidPasswordPayMoneyEditText, "100");
		type(open, R.id.avoidPasswordPayPasswordEditText, "720584");
		((CheckBox) open.findViewById(R.id.looketAvoidPasswordAgreement)).setChecked(true);
		click(open, R.id.avoidPasswordButton);
		assertEquals("支付密码错误，请重新输入", alertMessage());
		type(open, R.id.avoidPasswordPayPasswordEditText, PAY);
		click(open, R.id.avoidPasswordButton);
		AvoidPasswordMessageActivity message = (AvoidPasswordMessageActivity) next(open);
		click(message, R.id.avoidPasswordGetValidityCode);
		type(message, R.id.avoidPasswordMessageEditText, smsCode(mobile));
		click(message, R.id.avoidPasswordMessageButton);
		assertTrue(next(message) instanceof AvoidPasswordManageActivity);
		back(account);
		AvoidPasswordManageActivity manage = (AvoidPasswordManageActivity) item(account, R.id.account_list, 4);
		assertEquals("100", text(manage, R.id.avoidPasswordMoney));

		click(manage, R.id.changeAvoidPswMoney);
		AvoidPasswordModifyMoneyActivity modify = (AvoidPasswordModifyMoneyActivity) next(manage);
		type(modify, R.id.avoidPasswordModifyMoneyEditText, "600");
		type(modify, R.id.avoidPasswordModifyPayPasswordEditText, PAY);
		click(modify, R.id.avoidPasswordModifyButton);
		assertEquals("输入的免密支付金额不能大于最高限额：500元", alertMessage());
		type(modify, R.id.avoidPasswordModifyMoneyEditText, "50");
		click(modify, R.id.avoidPasswordModifyButton);
		manage = (AvoidPasswordManageActivity) next(modify);
		assertEquals("50", text(manage, R.id.avoidPasswordMoney));

		click(manage, R.id.swithAvoidPasswordOpenImageView);
		confirm();
		assertTrue(manage.isFinishing());
		back(account);
		assertTrue(item(account, R.id.account_list, 4) instanceof AvoidPasswordActivity);
	}

	@Test
	public void realNameByASignedCardThenRelateAnotherPhone() {
		String other = user("0");
		contract(item(accountTab(other), R.id.account_list, 2), other, "6222021234567890123");

		String mobile = user("1");
		AccountActivity account = accountTab(mobile);
		click(account, R.id.accountuserstatelayout);
		RealNameCertiActivity certi = (RealNameCertiActivity) next(account);
		click(certi, R.id.realNameRelativeLayout);
		Activity result = contract(next(certi), mobile, "6222029999888877776");
		assertEquals("实名升级成功", text(result, R.id.info_tv));
		back(account);
		assertEquals("状态：实名用户", text(account, R.id.userstate));

		click(account, R.id.accountuserstatelayout);
		RealNameAuthenticationInfoActivity info = (RealNameAuthenticationInfoActivity) next(account);
		assertEquals("Zhang San", text(info, R.id.userNameInfo));
		assertEquals("11**************34", text(info, R.id.credentialsNumber));
		click(info, R.id.relevanceRealName_submit);
		RelevanceRealNameActivity relate = (RelevanceRealNameActivity) next(info);
		click(relate, R.id.getRelevanceValidationButton);
		type(relate, R.id.relevance_phone, other);
		type(relate, R.id.relevance_password, "720584");
		type(relate, R.id.getRelevanceValidationEdit, smsCode(mobile));
		click(relate, R.id.relevance_submit);
		assertEquals("支付密码错误，请重新输入", alertMessage());
		type(relate, R.id.relevance_password, PAY);
		click(relate, R.id.relevance_submit);
		SureRelevanceRealNameActivity sure = (SureRelevanceRealNameActivity) next(relate);
		assertEquals(other, text(sure, R.id.relevancePhone));
		assertEquals("Zhang San", text(sure, R.id.relevanceUserName));
		click(sure, R.id.relevanceRealNameSubmit);
		assertEquals("关联认证成功", toast());
		assertTrue(sure.isFinishing());
	}
}
