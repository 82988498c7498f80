package com.melnorel.activity.accountcenter;

import static com.melnorel.AppDriver.*;
import static com.melnorel.activity.accountcenter.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melnorel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account tab: balance and state, the account journal, cash out, records and recharges. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

	/** Signs a card (cash out and shortcut recharge need one) and returns to the account tab. */
	private static AccountActivity withCard(String mobile) {
		AccountActivity account = accountTab(mobile);
		contract(item(account, R.id.account_list, 2), mobile, "6222021234567890123");
		return account;
	}

	private static Activity cashOut(AccTakeCashActivity cash, String amount, String payPassword) {
		type(cash, R.id.cash_ev, amount);
		type(cash, R.id.pay_psw, payPassword);
		click(cash, R.id.next);
		return shadowOf(cash).peekNextStartedActivity() == null ? null : next(cash);
	}

	@Test
	public void overviewShowsTheStandInsBalanceAndState() {
		String mobile = user("88.50");
		AccountActivity account = accountTab(mobile);
		assertEquals("88.50元", text(account, R.id.accountname));
		assertEquals("可用余额：88.50 元", text(account, R.id.limitbanlance));
		assertEquals("状态： 非实名用户", text(account, R.id.userstate));
		assertEquals("(Zhang)" + mobile, text(account, R.id.accountnamecompent));
	}

	@Test
	public void detailsListTheJournalByDirectionAndOpenAnEntry() {
		String mobile = user("88.50");
		AccountActivity account = withCard(mobile);
		cashOut((AccTakeCashActivity) item(account, R.id.account_list, 0), "30", PAY);

		AccountDetailActivity details = (AccountDetailActivity) item(account, R.id.account_list, 1);
		assertEquals("共1个结果", text(details, R.id.total_record));
		assertTrue(shown(details), shown(details).contains("账户提现|账户提现，余额58.50元"));
		Activity entry = item(details, R.id.account_detail_list, 0);
		assertTrue(entry instanceof AccountDetailItemActivity);
		assertEquals("提现详情", text(entry, R.id.titlename));
		assertTrue(shown(entry), shown(entry).contains("30.00") && shown(entry).contains("中国工商银行"));
		// each value stands beside its label, with room to show
		int[] labels = { R.id.trade1, R.id.trade2, R.id.trade3, R.id.trade4 }, values = { R.id.trade_tv1, R.id.trade_tv2, R.id.trade_tv3, R.id.trade_tv4 };
		for (int i = 0; i < 4; i++) {
			View label = entry.findViewById(labels[i]), value = entry.findViewById(values[i]);
			assertTrue(value.getWidth() > 0 && value.getTop() == label.getTop() && value.getLeft() >= label.getRight());
		}

		click(details, R.id.tv2);
		assertEquals("共0个结果", text(details, R.id.total_record));
	}

	@Test
	public void cashOutRefusesMoreThanTheBalanceOrAWrongPayPassword() {
		String mobile = user("88.50");
		AccountActivity account = withCard(mobile);
		AccTakeCashActivity cash = (AccTakeCashActivity) item(account, R.id.account_list, 0);
		assertEquals("88.50元", text(cash, R.id.balance));
		assertEquals("0123", text(cash, R.id.bank_number));

		type(cash, R.id.cash_ev, "100");
		type(cash, R.id.pay_psw, PAY);
		assertEquals("提现金额余额不足，请重新输入。", text(cash, R.id.tv));
		assertFalse(cash.nextButton.isEnabled());

		assertNull(cashOut(cash, "30", "720584"));
		assertEquals("支付密码错误，请重新输入", alertMessage());

		Activity done = cashOut(cash, "30", PAY);
		assertEquals("账户提现成功", text(done, R.id.titlename));
		assertEquals("您已成功提交提现申请，提现金额30元，预计1至3个工作日到账。", text(done, R.id.info_tv2));
		back(account);
		assertEquals("58.50元", text(account, R.id.accountname));
	}

	@Test
	public void aScreenWhoseSessionTimedOutReloadsAfterReLogin() {
		String mobile = user("88.50");
		AccountActivity account = withCard(mobile);
		server("POST", "/test/expire?mblno=" + mobile);
		AccTakeCashActivity cash = (AccTakeCashActivity) item(account, R.id.account_list, 0);
		assertEquals("登录有效期已超时，请重新登录", alertMessage());
		confirm();
		Activity relogin = next(cash);
		type(relogin, R.id.login_psw, LOGIN);
		click(relogin, R.id.login_btn);
		assertTrue(relogin.isFinishing());
		back(cash);
		assertEquals("0123", text(cash, R.id.bank_number));
	}

	@Test
	public void recordsListPageByPageAndShowOne() {
		String mobile = user("88.50");
		AccountActivity account = withCard(mobile);
		AccTakeCashActivity cash = (AccTakeCashActivity) item(account, R.id.account_list, 0);
		Activity done = cashOut(cash, "2", PAY);
		for (int i = 0; i < 10; i++) {
			cashOut(cash, "1." + i, PAY);
		}
		click(done, R.id.record_layout);
		AccRecordActivity records = (AccRecordActivity) next(done);
		assertEquals("提现记录", text(records, R.id.titlename));
		ListView list = (ListView) records.findViewById(R.id.listView);
		assertEquals(10, list.getAdapter().getCount());

		records.onScroll(list, 0, 10, 10);
		records.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
		assertEquals(11, list.getAdapter().getCount());

		Activity first = item(records, R.id.listView, 10);
		assertEquals("提现详情", text(first, R.id.titlename));
		assertTrue(shown(first), shown(first).contains("2.00元|交易成功|Zhang San|0123|中国工商银行"));
	}

	@Test
	public void netBankRechargeCreditsWhatTheBankPays() {
		String mobile = user("88.50");
		AccountActivity account = accountTab(mobile);
		click(account, R.id.limitbalancelayout);
		AccNetBankRecharge1Activity recharge = (AccNetBankRecharge1Activity) next(account);
		assertEquals("中国工商银行", text(recharge, R.id.bank_tv));
		click(recharge, R.id.bank_layout);
		AccBankListActivity banks = (AccBankListActivity) next(recharge);
		tap(banks, R.id.listView, 2);
		assertTrue(banks.isFinishing());
		back(recharge);
		assertEquals("中国银行", text(recharge, R.id.bank_tv));

		type(recharge, R.id.psw_et, "0");
		assertEquals("充值金额不能为0，请重新输入。", text(recharge, R.id.tv));
		type(recharge, R.id.psw_et, "50");
		click(recharge, R.id.next);
		Intent bank = shadowOf(recharge).getNextStartedActivity();
		String page = bank.getStringExtra("wap_url");
		assertTrue(page, page.startsWith(com.melnorel.config.ApplicationConfig.serverUrl + "/wap/bank?ordno="));

		// the user pays on the bank's page; the tab shows the new balance when it is next built
		assertTrue(server("POST", page.substring(page.indexOf("/wap/")).replace("/wap/bank?", "/wap/bank/pay?")
				+ "&card=6222021234567890123&pwd=111111").contains("交易成功"));
		account = start(AccountActivity.class);
		back(account);
		assertEquals("138.50元", text(account, R.id.accountname));
	}

	@Test
	public void shortcutRechargeAddsACardThenUsesIt() {
		String mobile = user("88.50");
		accountTab(mobile);
		AccRechargeActivity entry = start(AccRechargeActivity.class);
		click(entry, R.id.katong_layout);
		ShortcutRechargeActivity recharge = (ShortcutRechargeActivity) next(entry);
		LinearLayout unbound = (LinearLayout) recharge.findViewById(R.id.unbindcard);
		assertEquals("中国工商银行", ((android.widget.Button) unbound.getChildAt(0)).getText().toString());
		unbound.getChildAt(0).performClick();
		type(recharge, R.id.pay_edit, "20");
		click(recharge, R.id.next);
		ShortcutAddBankConfirmActivity add = (ShortcutAddBankConfirmActivity) next(recharge);
		type(add, R.id.real_name, "张三");
		type(add, R.id.identity_card, "110101198001011234");
		type(add, R.id.bank_card_number, "6222021234567890123");
		click(add, R.id.get_validity_code);
		type(add, R.id.validity_code, smsCode(mobile));
		((android.widget.CheckBox) add.findViewById(R.id.show_protocol)).setChecked(true);
		type(add, R.id.pay_psw, PAY);
		click(add, R.id.next);
		Activity done = next(add);
		assertEquals("您已成功充值20元到您的账户,当前可用余额为108.5元", text(done, R.id.info_tv2));

		click(entry, R.id.katong_layout);
		recharge = (ShortcutRechargeActivity) next(entry);
		LinearLayout bound = (LinearLayout) recharge.findViewById(R.id.bindcard);
		assertEquals("中国工商银行(借记卡)", ((android.widget.Button) bound.getChildAt(0)).getText().toString());
		bound.getChildAt(0).performClick();
		type(recharge, R.id.pay_edit, "10a");
		assertFalse(recharge.findViewById(R.id.next).isEnabled());
		type(recharge, R.id.pay_edit, "10");
		click(recharge, R.id.next);
		ShortcutRechargeConfirmActivity confirm = (ShortcutRechargeConfirmActivity) next(recharge);
		assertEquals("充值金额：10元", text(confirm, R.id.kj_pay_bankconfirm_bkje));
		type(confirm, R.id.pay_psw, PAY);
		type(confirm, R.id.kj_pay_bankconfrim_pwd, "000000");
		click(confirm, R.id.bank_submit);
		assertEquals("短信验证码错误，请重新输入", alertMessage());
		type(confirm, R.id.kj_pay_bankconfrim_pwd, smsCode(mobile));
		click(confirm, R.id.bank_submit);
		done = next(confirm);
		assertEquals("您已成功充值10元到您的账户,当前可用余额为118.5元", text(done, R.id.info_tv2));

		// the success page lists this kind of record only: the two recharges
		click(done, R.id.record_layout);
		AccRecordActivity records = (AccRecordActivity) next(done);
		assertEquals("充值记录", text(records, R.id.titlename));
		assertEquals(2, ((ListView) records.findViewById(R.id.listView)).getAdapter().getCount());
	}

	@Test
	public void bankListRechargeChargesTheSignedCard() {
		// the older recharge screens (nothing in the program opens the first of them any more)
		String mobile = user("88.50");
		AccountActivity account = withCard(mobile);
		AccNetBankRechargeActivity banks = start(AccNetBankRechargeActivity.class);
		assertTrue(shown(banks), shown(banks).endsWith("中国工商银行|中国农业银行|中国银行|中国建设银行|招商银行|交通银行"));
		Activity amount = item(banks, R.id.listView, 0);
		assertTrue(amount instanceof AccRecharge2Activity);
		assertEquals("0123", text(amount, R.id.bank_number));
		type(amount, R.id.psw_et, "15");
		click(amount, R.id.next);
		AccTakeCash2Activity confirm = (AccTakeCash2Activity) next(amount);
		assertEquals("15元", text(confirm, R.id.money_tv2));
		type(confirm, R.id.psw_et, PAY);
		click(confirm, R.id.next);
		assertEquals("充值成功", text(next(confirm), R.id.info_tv));
		account = start(AccountActivity.class);
		back(account);
		assertEquals("103.50元", text(account, R.id.accountname));
	}

	@Test
	public void wapBrowserOpensThePageItIsGivenAndFollowsItsLinks() {
		String home = com.melnorel.config.ApplicationConfig.serverUrl + "/wap/zsyyt";
		NetBankWapActiviy wap = start(NetBankWapActiviy.class,
				new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NetBankWapActiviy.class).putExtra("wap_url", home));
		android.webkit.WebView web = (android.webkit.WebView) wap.findViewById(R.id.webView);
		assertEquals(home, shadowOf(web).getLastLoadedUrl());
		String bank = com.melnorel.config.ApplicationConfig.serverUrl + "/wap/bank.wml";
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, bank));
		assertEquals(bank, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void cardRechargeTakesOnlySixDigits() {
		AccKatongRechargeActivity katong = start(AccKatongRechargeActivity.class,
				new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AccKatongRechargeActivity.class).putExtra("", "50"));
		type(katong, R.id.psw_et, "12345");
		click(katong, R.id.next);
		assertEquals("支付密码只能是6位数字", toast());
		type(katong, R.id.psw_et, "12345a");
		click(katong, R.id.next);
		assertEquals("支付密码只能是数字组合", toast());
		assertNull(shadowOf(katong).getNextStartedActivity());
		// the success screen gets the amount the screen was opened with, never the password
		type(katong, R.id.psw_et, "123456");
		click(katong, R.id.next);
		assertEquals("50", shadowOf(katong).getNextStartedActivity().getStringExtra("money"));
	}
}
