package com.melnorel.activity.ipos;

import static com.melnorel.activity.ipos.IposSteps.back;
import static com.melnorel.activity.ipos.IposSteps.cashierLogin;
import static com.melnorel.activity.ipos.IposSteps.check;
import static com.melnorel.activity.ipos.IposSteps.debitCard;
import static com.melnorel.activity.ipos.IposSteps.desk;
import static com.melnorel.activity.ipos.IposSteps.open;
import static com.melnorel.activity.ipos.IposSteps.screen;
import static com.melnorel.activity.ipos.IposSteps.signedCard;
import static com.melnorel.activity.ipos.IposSteps.started;
import static com.melnorel.activity.ipos.IposSteps.voiceCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import com.melnorel.AppDriver;
import com.melnorel.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The cashier desk a phone top-up opens: its login, the order it shows, and the ways to pay what
 * the balance lacks (shortcut debit and credit card, signed card, mobile bank, voice payment).
 */
@RunWith(RobolectricTestRunner.class)
public class IposCashierDeskTest {

	@Before
	public void setUp() {
		AppDriver.wifi();
	}

	/** A user with 10.00 logged in at the cashier: 20.00 of the 30.00 top-up to make up. */
	static Activity shortDesk(String mobile) {
		Activity desk = desk(cashierLogin(), mobile, "582097");
		check(desk, R.id.accountPaymentCheckBox);
		return desk;
	}

	static Activity payBy(Activity desk, int way, Class<?> screen) {
		((Spinner) desk.findViewById(R.id.replenishmentButton)).setSelection(way);
		AppDriver.click(desk, R.id.cashierDeskButton);
		return open(desk, screen);
	}

	static String paid(Activity from) {
		return screen(open(from, IposPaySuccessDetailAc.class));
	}

	@Test
	public void cashierLoginShowsTheOrderAndPaysFromTheBalance() {
		String mobile = AppDriver.newUser("abc123", "582097", "100.00");
		Activity login = cashierLogin();
		assertEquals("【缴话费】13800138000", AppDriver.text(login, R.id.iposLoginBusinessName));
		assertEquals("30.00", AppDriver.text(login, R.id.iposLoginBusinessMoney));
		Activity desk = desk(login, mobile, "582097");
		assertEquals("【缴话费】13800138000", AppDriver.text(desk, R.id.businessNameTextView));
		assertEquals("30.00", AppDriver.text(desk, R.id.businessMoney));
		assertEquals("100.00", AppDriver.text(desk, R.id.accountTotalMoney));
		assertTrue(AppDriver.text(desk, R.id.businessId).length() > 0);
		// without the app's login the desk asks no pay password; all 30.00 is to make up until the balance is ticked
		assertFalse(desk.findViewById(R.id.cashierDeskPasswordEditText).isShown());
		assertFalse(desk.findViewById(R.id.cashierDeskForgetPasswordLinearLayout).isShown());
		assertFalse(desk.findViewById(R.id.cashierDeskPrompt).isShown());
		assertEquals("30.00", AppDriver.text(desk, R.id.replenishmentMoney));
		assertTrue(desk.findViewById(R.id.replenishmentButton).isShown());
		check(desk, R.id.accountPaymentCheckBox);
		assertFalse(desk.findViewById(R.id.replenishmentButton).isShown());
		assertEquals("立即付款", AppDriver.text(desk, R.id.cashierDeskButton));
		AppDriver.click(desk, R.id.cashierDeskButton);
		String success = paid(desk);
		assertTrue(success, success.contains("本次支付总金额：30.00元"));
		assertTrue(success, success.contains("当前手机支付账户余额：70.00元"));
	}

	@Test
	public void cashierLoginRefusals() {
		String mobile = AppDriver.newUser("abc123", "582097", "100.00");
		Activity login = cashierLogin();
		AppDriver.type(login, R.id.iposLoginAccountEditText, mobile);
		AppDriver.type(login, R.id.iposLoginPayPasswordEditText, "58209");
		assertFalse(login.findViewById(R.id.iposLoginButton).isEnabled());
		AppDriver.type(login, R.id.iposLoginPayPasswordEditText, "582098");
		AppDriver.click(login, R.id.iposLoginButton);
		assertEquals("支付密码错误，请重新输入", AppDriver.alertMessage());
		AppDriver.type(login, R.id.iposLoginAccountEditText, "13900000001");
		AppDriver.click(login, R.id.iposLoginButton);
		assertEquals("手机号未开户", AppDriver.alertMessage());
		// a pay password too simple is refused by the app once the stand-in accepts it
		String simple = AppDriver.newUser("abc123", "123456", "100.00");
		AppDriver.type(login, R.id.iposLoginAccountEditText, simple);
		AppDriver.type(login, R.id.iposLoginPayPasswordEditText, "123456");
		AppDriver.click(login, R.id.iposLoginButton);
		assertTrue(AppDriver.alertMessage().startsWith("您好，系统检测到您支付密码过于简单"));
	}

	@Test
	public void debitCardMakesUpTheShortfallAndIsThenASignedCard() {
		String mobile = AppDriver.newUser("abc123", "582097", "10.00");
		IposShortcutPaymentActivity shortcut = (IposShortcutPaymentActivity) payBy(shortDesk(mobile), 0,
				IposShortcutPaymentActivity.class);
		assertEquals("20.00", AppDriver.text(shortcut, R.id.iposShortcutReplenishmentMoneyTextView));
		shortcut.firstBankListView.performItemClick(null, 0, 0);
		Activity debit = open(shortcut, Ipos_Debit_Card_Additional_Payment.class);
		assertEquals("中国工商银行", AppDriver.text(debit, R.id.choice_bank));
		AppDriver.click(debit, R.id.get_validity_code); // no card number, no SMS code
		assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		AppDriver.click(debit, R.id.next);
		assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
		debitCard(debit, mobile);
		AppDriver.click(debit, R.id.next);
		assertEquals("请先同意快捷支付用户服务协议", ShadowToast.getTextOfLatestToast());
		check(debit, R.id.show_protocol);
		AppDriver.click(debit, R.id.next);
		String success = paid(debit);
		assertTrue(success, success.contains("手机支付快捷支付补款：20.00元"));
		assertTrue(success, success.contains("使用账户余额支付：10.00元"));
		// the next top-up offers the card signed by that payment
		Activity desk = desk(cashierLogin(), mobile, "582097");
		Activity signed = payBy(desk, 0, IposContractBankPaymentActivity.class);
		assertTrue(AppDriver.text(signed, R.id.iposContractBankReplenishmentBankInfo).startsWith("中国工商银行借记卡"));
		signedCard(signed, mobile);
		assertTrue(paid(signed).contains("手机支付快捷支付补款：30.00元"));
	}

	@Test
	public void creditCardMakesUpTheShortfall() {
		String mobile = AppDriver.newUser("abc123", "582097", "10.00");
		IposShortcutPaymentActivity shortcut = (IposShortcutPaymentActivity) payBy(shortDesk(mobile), 0,
				IposShortcutPaymentActivity.class);
		shortcut.secondBankListView.performItemClick(null, 1, 1);
		Activity credit = open(shortcut, Ipos_Credit_Additional_Payment.class);
		assertEquals("中国农业银行", AppDriver.text(credit, R.id.choice_bank));
		AppDriver.type(credit, R.id.bank_card_number, "4367420011223344");
		AppDriver.type(credit, R.id.background_number, "123");
		AppDriver.type(credit, R.id.real_name, "张三");
		AppDriver.type(credit, R.id.identity_card, "110101198001011234");
		((Spinner) credit.findViewById(R.id.credit_month)).setSelection(3);
		((Spinner) credit.findViewById(R.id.credit_year)).setSelection(3);
		AppDriver.click(credit, R.id.get_validity_code);
		AppDriver.type(credit, R.id.validity_codeEditText, AppDriver.smsCode(mobile));
		check(credit, R.id.show_protocol);
		AppDriver.click(credit, R.id.payment);
		String success = paid(credit);
		assertTrue(success, success.contains("手机支付快捷支付补款：20.00元"));
		assertTrue(success, success.contains("当前手机支付账户余额：0.00元"));
	}

	@Test
	public void mobileBankOpensTheBanksPageForTheOrder() {
		String mobile = AppDriver.newUser("abc123", "582097", "10.00");
		IposMobileBankPaymentActivity bank = (IposMobileBankPaymentActivity) payBy(shortDesk(mobile), 1,
				IposMobileBankPaymentActivity.class);
		assertTrue(screen(bank).contains("中国工商银行"));
		bank.listView.performItemClick(null, 0, 0);
		Activity wap = open(bank, NetWapBankWapActiviy.class);
		String page = shadowOf((WebView) wap.findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(page, page.contains("/wap/bank?ordno="));
		// without logging in, the login's other payment ways: mobile bank
		Activity login = cashierLogin();
		AppDriver.click(login, R.id.otherPaymentButton);
		ListView ways = (ListView) shadowOf((AlertDialog) AppDriver.dialog()).getView().findViewById(R.id.otherPaymentList);
		ways.performItemClick(null, 1, 1);
		IposMobileBankWapPaymentActivity wapBank = (IposMobileBankWapPaymentActivity) open(login,
				IposMobileBankWapPaymentActivity.class);
		assertEquals("30.00", AppDriver.text(wapBank, R.id.iposMobileBankReplenishmentMoneyTextView));
		wapBank.listView.performItemClick(null, 0, 0);
		String order = shadowOf((WebView) open(wapBank, NetWapBankWapActiviy.class).findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(order, order.contains("/wap/bank?ordno="));
	}

	@Test
	public void voicePaymentWithoutLoginPicksABankAndConfirmsByCall() {
		String mobile = AppDriver.newUser("abc123", "582097", "10.00");
		Activity login = cashierLogin();
		AppDriver.click(login, R.id.otherPaymentButton);
		ListView ways = (ListView) shadowOf((AlertDialog) AppDriver.dialog()).getView().findViewById(R.id.otherPaymentList);
		ways.performItemClick(null, 0, 0);
		Activity voice = open(login, IposNoLoginYYpayAc.class);
		AppDriver.click(voice, R.id.iposNoLoginVoicePaymentChargeBank);
		Intent pick = started(voice, Banklist_DialogTheme_Activity.class);
		Activity banks = AppDriver.follow(pick);
		AppDriver.click(banks, R.id.tv2);
		ListView credit = (ListView) banks.findViewById(R.id.banklisttab);
		String bank = (String) credit.getAdapter().getItem(1);
		credit.performItemClick(null, 1, 1);
		shadowOf(voice).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		assertEquals(bank, AppDriver.text(voice, R.id.iposNoLoginVoicePaymentChargeBank));
		AppDriver.type(voice, R.id.iposNoLoginVoicePaymentBankCardNum, "4367420011223344");
		AppDriver.type(voice, R.id.iposNoLoginVoicePaymentIdentityCardNum, "11010119800101");
		AppDriver.type(voice, R.id.iposNoLoginVoicePaymentRebackPhone, mobile);
		AppDriver.click(voice, R.id.iposNoLoginVoicePaymentGetValidityCode);
		assertEquals("用户信息不全，请补全正确18位身份证号。", ShadowToast.getTextOfLatestToast());
		AppDriver.type(voice, R.id.iposNoLoginVoicePaymentIdentityCardNum, "110101198001011234");
		AppDriver.click(voice, R.id.iposNoLoginVoicePaymentSubmit);
		assertEquals("请先获取短信验证码。", ShadowToast.getTextOfLatestToast());
		AppDriver.click(voice, R.id.iposNoLoginVoicePaymentGetValidityCode);
		AppDriver.type(voice, R.id.iposNoLoginVoicePaymentValidityCode, AppDriver.smsCode(mobile));
		AppDriver.click(voice, R.id.iposNoLoginVoicePaymentSubmit);
		voiceCall();
		Activity success = open(voice, Ipos_YYwapPay_SuccessActivity.class);
		assertTrue(screen(success).contains("本次支付总金额：30.00 元"));
	}

	@Test
	public void voicePaymentCallNotAnsweredLeavesTheOrderToQuery() {
		String mobile = AppDriver.newUser("abc123", "582097", "10.00");
		Activity login = cashierLogin();
		AppDriver.click(login, R.id.otherPaymentButton);
		ListView ways = (ListView) shadowOf((AlertDialog) AppDriver.dialog()).getView().findViewById(R.id.otherPaymentList);
		ways.performItemClick(null, 0, 0);
		Activity voice = open(login, IposNoLoginYYpayAc.class);
		AppDriver.type(voice, R.id.iposNoLoginVoicePaymentBankCardNum, "6222020200112233445");
		AppDriver.type(voice, R.id.iposNoLoginVoicePaymentIdentityCardNum, "110101198001011234");
		AppDriver.type(voice, R.id.iposNoLoginVoicePaymentRebackPhone, mobile);
		AppDriver.click(voice, R.id.iposNoLoginVoicePaymentGetValidityCode);
		AppDriver.type(voice, R.id.iposNoLoginVoicePaymentValidityCode, AppDriver.smsCode(mobile));
		AppDriver.click(voice, R.id.iposNoLoginVoicePaymentSubmit);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
		Activity pending = open(voice, IposPayOrderSuccessAc.class);
		assertEquals("本次支付总金额：30.00元", AppDriver.text(pending, R.id.bkcharges));
		AppDriver.click(pending, R.id.order_selet_bt);
		assertTrue(screen(open(pending, Ipos_YYwapPay_SuccessActivity.class)).contains("支付成功"));
	}

	@Test
	public void voicePaymentLoggedInConfirmsByCall() {
		String mobile = AppDriver.newUser("abc123", "582097", "10.00");
		Activity voice = payBy(shortDesk(mobile), 2, IposYYpayAc.class);
		assertEquals("20.00", AppDriver.text(voice, R.id.iposVoicePaymentMoney));
		AppDriver.type(voice, R.id.iposVoicePaymentBankCardNum, "6222020200112233445");
		AppDriver.click(voice, R.id.iposVoicePaymentSubmit);
		assertEquals("用户信息不全，请补全正确18位身份证号。", ShadowToast.getTextOfLatestToast());
		AppDriver.type(voice, R.id.iposVoicePaymentIdentityCardNum, "110101198001011234");
		AppDriver.click(voice, R.id.iposVoicePaymentSubmit);
		voiceCall();
		assertTrue(paid(voice).contains("当前手机支付账户余额：0.00元"));
	}
}
