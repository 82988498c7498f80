package com.melnorel.activity.serviceapp;

import static com.melnorel.AppDriver.alertMessage;
import static com.melnorel.AppDriver.click;
import static com.melnorel.AppDriver.clickItem;
import static com.melnorel.AppDriver.next;
import static com.melnorel.AppDriver.server;
import static com.melnorel.AppDriver.settle;
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.texts;
import static com.melnorel.AppDriver.type;
import static com.melnorel.activity.serviceapp.Services.confirm;
import static com.melnorel.activity.serviceapp.Services.open;
import static com.melnorel.activity.serviceapp.Services.row;
import static com.melnorel.activity.serviceapp.Services.services;
import static com.melnorel.activity.serviceapp.Services.started;
import static com.melnorel.activity.serviceapp.Services.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Asking someone to pay (collection requests), paying someone, and the requests and payments that
 * wait in the lists of "我要收款" and "我要付款": pay, refuse, revoke, collect with the password.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestTest {

	/** Fills the first row of a request screen: its number through PayingInfoActivity, and the amount. */
	private static Activity fillFirstRow(Activity made, int list, String mobile, String amount) {
		row(made, list, 0).findViewById(R.id.autophonenum).requestFocus();
		settle();
		ActivityController<PayingInfoActivity> number = Robolectric.buildActivity(PayingInfoActivity.class, started(made)).setup();
		settle();
		type(number.get(), R.id.phonnuminput, mobile);
		click(number.get(), R.id.sureinfo);
		made = next(number.get());
		// the number screen finished: Android destroys it
		number.destroy();
		((TextView) row(made, list, 0).findViewById(R.id.charge)).setText(amount);
		return made;
	}

	/** collector asks payer for amount from the service tab; the screen the request opened. */
	private static Activity ask(String collector, String payer, String amount) {
		Activity made = open(open(services(collector), R.id.skLayout), R.id.fqsk);
		made = fillFirstRow(made, R.id.listadd, payer, amount);
		type(made, R.id.bease, "午餐");
		click(made, R.id.next);
		return next(made);
	}

	@Test
	public void collectionRequestIsListedForThePayerWhoPaysOrRefusesIt() {
		String payer = user("500.00", "relflg=01"), collector = user("0", "relflg=01");
		Activity confirmation = ask(collector, payer, "12.50");
		// the real name of 2201435 beside the number
		assertTrue(texts(confirmation.getWindow().getDecorView()).contains("收款对象1：" + payer + "(Zhang)"));
		click(confirmation, R.id.next);
		Activity done = next(confirmation);
		assertEquals(ChargeConfimSucAc.class, done.getClass());

		Activity toPay = open(services(payer), R.id.fkLayout);
		TextView first = (TextView) row(toPay, R.id.listview, 0).findViewById(R.id.info_money);
		assertEquals(collector + "(*g)向您收款：12.50元", first.getText().toString());
		clickItem(toPay, R.id.listview, 0);
		Activity request = next(toPay);
		assertEquals("午餐", text(request, R.id.itemReason));
		assertEquals("等待付款", text(request, R.id.itemStatus));
		click(request, R.id.itemPay);
		Intent cashier = started(request);
		assertEquals(SecurityAuthenticationActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("12.50", cashier.getStringExtra("jf_balance"));

		click(request, R.id.itemRefuse);
		confirm();
		assertEquals("已拒绝付款", ShadowToast.getTextOfLatestToast());
		assertEquals(8, shadowOf(request).getResultCode());
		// the list asks for requests in progress (TRFSTS I): with the closed one gone it offers a payment
		Activity again = open(services(payer), R.id.fkLayout);
		assertEquals(ChargeMadefkAc.class, next(again).getClass());
	}

	@Test
	public void collectorRevokesTheRequestAndCollectsATransferWithItsPassword() {
		String payer = user("500.00", "relflg=01"), collector = user("0", "relflg=01");
		click(ask(collector, payer, "8.00"), R.id.next);
		// a transfer to the collector that waits for the password the payer set (cashier 2201400)
		server("POST", "/test/transfer?from=" + payer + "&to=" + collector + "&amount=20.00&psw=246810");

		Activity toCollect = open(services(collector), R.id.skLayout);
		assertEquals(payer + "(*g)向您付款：20.00元", rowText(toCollect, 0));
		assertEquals("您向" + payer + "(*g)收款：8.00元", rowText(toCollect, 1));
		clickItem(toCollect, R.id.listview, 1);
		Activity own = next(toCollect);
		click(own, R.id.itemRevoke);
		confirm();
		assertEquals("已撤销收款", ShadowToast.getTextOfLatestToast());

		clickItem(toCollect, R.id.listview, 0);
		Activity transfer = next(toCollect);
		assertEquals("等待收款", text(transfer, R.id.itemStatus));
		type(transfer, R.id.itemPassword, "135791");
		click(transfer, R.id.itemConfirm);
		assertEquals("收款口令错误，请重新输入", alertMessage());
		type(transfer, R.id.itemPassword, "046810");
		click(transfer, R.id.itemConfirm);
		assertEquals("收款口令请输入六位数字，且第一位不能为零", alertMessage());
		type(transfer, R.id.itemPassword, "246810");
		click(transfer, R.id.itemConfirm);
		Activity done = next(transfer);
		assertEquals("20.00元金额已经存入你的手机支付账户", text(done, R.id.sucmsg));

		// the payer takes back a transfer not collected yet
		server("POST", "/test/transfer?from=" + payer + "&to=" + collector + "&amount=5.00&psw=246810");
		Activity paid = open(services(payer), R.id.fkLayout);
		assertEquals("您向" + collector + "(*g)付款：5.00元", rowText(paid, 0));
		clickItem(paid, R.id.listview, 0);
		click(next(paid), R.id.itemRevoke);
		confirm();
		assertEquals("已撤销付款", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payingSomeoneConfirmsTheRealNameAndGoesToTheCashier() {
		String payer = user("500.00", "relflg=01"), payee = user("0", "");
		Activity made = open(open(services(payer), R.id.fkLayout), R.id.fqsk);
		assertEquals(ChargeMadefkAc.class, made.getClass());
		made = fillFirstRow(made, R.id.listadd, payee, "6.60");
		click(made, R.id.next);
		Activity confirmation = next(made);
		assertTrue(texts(confirmation.getWindow().getDecorView()).contains("总共发起付款金额为：6.60元"));
		click(confirmation, R.id.next);
		Intent cashier = started(confirmation);
		assertEquals("6.60", cashier.getStringExtra("jf_balance"));
		assertEquals(payee, cashier.getStringArrayExtra("phoneNum")[0]);
	}

	@Test
	public void requestsToOneselfOrToAnUnknownNumberAreRefused() {
		String collector = user("0", "relflg=01");
		Activity made = open(open(services(collector), R.id.skLayout), R.id.fqsk);
		made = fillFirstRow(made, R.id.listadd, collector, "5");
		click(made, R.id.next);
		assertEquals("您不能向本机收款", alertMessage());

		made = fillFirstRow(made, R.id.listadd, "13800000000", "5");
		click(made, R.id.next);
		assertEquals("该号码未开通手机支付", alertMessage());
	}

	private static String rowText(Activity list, int position) {
		return ((TextView) row(list, R.id.listview, position).findViewById(R.id.info_money)).getText().toString();
	}
}
