package com.melnorel.activity.ipos;

import static com.melnorel.activity.ipos.IposSteps.check;
import static com.melnorel.activity.ipos.IposSteps.debitCard;
import static com.melnorel.activity.ipos.IposSteps.login;
import static com.melnorel.activity.ipos.IposSteps.open;
import static com.melnorel.activity.ipos.IposSteps.remoteOrderDesk;
import static com.melnorel.activity.ipos.IposSteps.screen;
import static com.melnorel.activity.ipos.IposSteps.shopOrder;
import static com.melnorel.activity.ipos.IposSteps.shopResult;
import static com.melnorel.activity.ipos.IposSteps.signedCard;
import static com.melnorel.activity.ipos.IposSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.melnorel.AppDriver;
import com.melnorel.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A remote order from the records: the security check, password-free opening, vouchers and red packets. */
@RunWith(RobolectricTestRunner.class)
public class IposRemoteOrderTest {

	@Before
	public void setUp() {
		AppDriver.wifi();
	}

	/** Picks a choice on the screen from opened for a result, and hands the result back. */
	static void choose(Activity from, Intent request, Activity chooser, int button) {
		AppDriver.click(chooser, button);
		shadowOf(from).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		AppDriver.settle();
	}

	@Test
	public void remoteOrderPaidWithVoucherRedPacketAndBalanceAfterTheSecurityCheck() {
		String mobile = AppDriver.newUser("abc123", "112233", "100.00");
		AppDriver.server("POST", "/test/user?mblno=" + mobile + "&loginpsw=abc123&paypsw=112233&balance=100&red=3&bon=5");
		AppDriver.server("POST", "/test/user?mblno=" + mobile + "&loginpsw=abc123&paypsw=112233&bon=5");
		login(mobile, "abc123");
		String ordno = shopOrder();
		Activity order = AppDriver.start(RemoteOrderAc.class, new Intent(RuntimeEnvironment.getApplication(), RemoteOrderAc.class)
				.putExtra("ordno", ordno).putExtra("ordsts", "B0").putExtra("orddt", new SimpleDateFormat("yyyyMMdd").format(new Date())));
		assertEquals("商城商品", AppDriver.text(order, R.id.goodsname));
		assertEquals("10.00元", AppDriver.text(order, R.id.ordercharges));
		assertEquals("等待付款", AppDriver.text(order, R.id.orderstatus));
		Activity desk = remoteOrderDesk(mobile, ordno, "112233");
		assertEquals(ordno, AppDriver.text(desk, R.id.businessId));
		assertEquals("5.00", AppDriver.text(desk, R.id.voucherPaymentMoney));
		AppDriver.click(desk, R.id.voucherPaymentRealtiveLayout);
		Intent request = started(desk, ChangeVoucherActivity.class);
		Activity vouchers = AppDriver.follow(request);
		assertTrue(screen(vouchers).contains("便民超市电子券"));
		// the second voucher is chosen; when the list binds row 0 again, that row stays unchecked
		ListView list = vouchers.findViewById(R.id.voucherList);
		((CheckBox) list.findViewById(1)).setChecked(true);
		View row = list.getAdapter().getView(0, list.getChildAt(0), list);
		assertFalse(((CheckBox) row.findViewById(0)).isChecked());
		assertTrue(((CheckBox) list.getAdapter().getView(1, list.getChildAt(1), list).findViewById(1)).isChecked());
		choose(desk, request, vouchers, R.id.voucherSubmit);
		AppDriver.click(desk, R.id.electronicPaymentRealtiveLayout);
		request = started(desk, IposElectronicListAc.class);
		Activity reds = AppDriver.follow(request);
		assertTrue(screen(reds).contains("红包"));
		choose(desk, request, reds, R.id.sure);
		assertEquals("3.00", AppDriver.text(desk, R.id.electronicPaymentMoney));
		check(desk, R.id.accountPaymentCheckBox);
		assertEquals("2.00", AppDriver.text(desk, R.id.accountPaymentMoney));
		AppDriver.type(desk, R.id.cashierDeskPasswordEditText, "112233");
		AppDriver.click(desk, R.id.cashierDeskButton);
		String success = screen(open(desk, IposPaySuccessDetailAc.class));
		assertTrue(success, success.contains("使用电子券：3.00元|使用代金券：5.00元|使用账户余额支付：2.00元"));
		assertTrue(success, success.contains("当前手机支付账户余额：98.00元"));
		assertTrue(shopResult(ordno).contains("交易成功"));
	}

	@Test
	public void remoteOrderShortfallIsMadeUpByADebitCard() {
		String mobile = AppDriver.newUser("abc123", "112233", "4.00");
		login(mobile, "abc123");
		String ordno = shopOrder();
		Activity desk = remoteOrderDesk(mobile, ordno, "112233");
		check(desk, R.id.accountPaymentCheckBox);
		AppDriver.type(desk, R.id.cashierDeskPasswordEditText, "654321");
		AppDriver.click(desk, R.id.cashierDeskButton);
		assertEquals("支付密码错误，请重新输入", AppDriver.alertMessage());
		AppDriver.type(desk, R.id.cashierDeskPasswordEditText, "112233");
		IposShortcutPaymentActivity shortcut = (IposShortcutPaymentActivity) IposCashierDeskTest.payBy(desk, 0,
				IposShortcutPaymentActivity.class);
		shortcut.firstBankListView.performItemClick(null, 0, 0);
		Activity debit = open(shortcut, Ipos_Debit_Card_Additional_Payment.class);
		debitCard(debit, mobile);
		check(debit, R.id.show_protocol);
		AppDriver.click(debit, R.id.next);
		String success = screen(open(debit, IposPaySuccessDetailAc.class));
		assertTrue(success, success.contains("手机支付快捷支付补款：6.00元"));
		assertTrue(success, success.contains("使用账户余额支付：4.00元"));
		assertTrue(shopResult(ordno).contains("交易成功"));
		// the card that payment signed is offered for the next order, and pays it
		ordno = shopOrder();
		desk = remoteOrderDesk(mobile, ordno, "112233");
		assertEquals("中国工商银行借记卡（尾号3445）", ((Spinner) desk.findViewById(R.id.replenishmentButton)).getItemAtPosition(0));
		AppDriver.type(desk, R.id.cashierDeskPasswordEditText, "112233");
		Activity signed = IposCashierDeskTest.payBy(desk, 0, IposContractBankPaymentActivity.class);
		signedCard(signed, mobile);
		assertTrue(IposCashierDeskTest.paid(signed).contains("手机支付快捷支付补款：10.00元"));
		assertTrue(shopResult(ordno).contains("交易成功"));
	}

	@Test
	public void securityCheckRefusesAWrongPayPasswordOrSmsCode() {
		String mobile = AppDriver.newUser("abc123", "112233", "100.00");
		login(mobile, "abc123");
		Activity order = AppDriver.start(RemoteOrderAc.class, new Intent(RuntimeEnvironment.getApplication(), RemoteOrderAc.class)
				.putExtra("ordno", shopOrder()).putExtra("ordsts", "B0").putExtra("orddt", "20200101"));
		AppDriver.click(order, R.id.remotezf);
		Activity auth = AppDriver.next(order);
		AppDriver.type(auth, R.id.securityAuthenticationEditText, "654321");
		AppDriver.click(auth, R.id.securityAuthenticationButton);
		assertEquals("支付密码错误，请重新输入", AppDriver.alertMessage());
		AppDriver.type(auth, R.id.securityAuthenticationEditText, "112233");
		AppDriver.click(auth, R.id.securityAuthenticationButton);
		Activity message = AppDriver.next(auth);
		assertTrue(AppDriver.text(message, R.id.securityAuthenticationPhoneTextView).startsWith("已向手机号" + mobile.substring(0, 3) + "****"));
		String code = AppDriver.smsCode(mobile);
		AppDriver.type(message, R.id.securityAuthenticationMessageEditText, code.equals("000000") ? "111111" : "000000");
		AppDriver.click(message, R.id.securityAuthenticationMessageButton);
		assertEquals("短信验证码错误，请重新输入", AppDriver.alertMessage());
	}
}
