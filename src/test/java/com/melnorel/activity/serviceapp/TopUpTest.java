package com.melnorel.activity.serviceapp;

import static com.melnorel.AppDriver.alertMessage;
import static com.melnorel.AppDriver.click;
import static com.melnorel.AppDriver.clickItem;
import static com.melnorel.AppDriver.follow;
import static com.melnorel.AppDriver.masked;
import static com.melnorel.AppDriver.next;
import static com.melnorel.AppDriver.server;
import static com.melnorel.AppDriver.settle;
import static com.melnorel.AppDriver.start;
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.texts;
import static com.melnorel.AppDriver.type;
import static com.melnorel.activity.ipos.IposSteps.check;
import static com.melnorel.activity.ipos.IposSteps.screen;
import static com.melnorel.activity.ipos.IposSteps.securityCheckDesk;
import static com.melnorel.activity.serviceapp.Services.PAY;
import static com.melnorel.activity.serviceapp.Services.open;
import static com.melnorel.activity.serviceapp.Services.row;
import static com.melnorel.activity.serviceapp.Services.services;
import static com.melnorel.activity.serviceapp.Services.started;
import static com.melnorel.activity.serviceapp.Services.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Spinner;

import com.melnorel.R;
import com.melnorel.activity.accountcenter.AccountDetailActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.melnorel.activity.more.ContactsActivityTest;
import com.melnorel.activity.tradingrecord.RecordActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone top-up and QQ coins from the service tab, and the cashier that pays the order. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

	/** The cashier desk that from started, after the security check and paying from the balance with the pay password. */
	static Activity paidDesk(Activity from, String mobile) {
		Activity desk = securityCheckDesk(next(from), mobile, PAY);
		check(desk, R.id.accountPaymentCheckBox);
		type(desk, R.id.cashierDeskPasswordEditText, PAY);
		assertTrue(masked(desk, R.id.cashierDeskPasswordEditText));
		click(desk, R.id.cashierDeskButton);
		return desk;
	}

	/** The phone's address book holding one contact, whose only number is a short one behind +86. */
	public static final class ShortNumber extends ContactsActivityTest.Phones {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "has_phone_number", "data1" });
			cursor.addRow(new Object[] { 1L, "1", "+8610086" });
			return cursor;
		}
	}

	@Test
	public void aPickedNumberTooShortForItsPrefixIsRefused() {
		Robolectric.setupContentProvider(ShortNumber.class, ContactsContract.AUTHORITY);
		Activity talk = open(services(user("500.00", "")), R.id.jhflayout);
		click(talk, R.id.contact);
		Activity contacts = follow(shadowOf(talk).getNextStartedActivityForResult().intent);
		click(contacts, R.id.tv2);
		Intent pick = shadowOf(contacts).getNextStartedActivityForResult().intent;
		shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/1")));
		assertEquals("请选择正确的11位手机号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneTopUpAndACollectionRequestArePaidAtTheCashier() {
		String mobile = user("500.00", "");
		Activity talk = open(services(mobile), R.id.jhflayout);
		assertEquals(mobile, text(talk, R.id.phonenum));
		assertEquals("归属地：北京", text(talk, R.id.phoneerror)); // a number the top-up serves
		String other = "13912345678"; // another number is topped up, the user pays
		type(talk, R.id.phonenum, other);
		type(talk, R.id.charge, "30");
		click(talk, R.id.submit);
		// the discount query (2201501) answers the amount to pay
		Activity bill = next(talk);
		assertEquals(other, text(bill, R.id.phonenum));
		assertEquals("30.00", text(bill, R.id.txnamt));
		click(bill, R.id.submit);
		Activity desk = paidDesk(bill, mobile);
		assertEquals("【缴话费】" + other, text(desk, R.id.businessNameTextView));
		String success = screen(next(desk)), ordno = text(desk, R.id.businessId);
		assertTrue(success, success.contains("使用账户余额支付：30.00元|本次支付总金额：30.00元|当前手机支付账户余额：470.00元"));
		// the stand-in took the amount from the balance, and the records' phone bills list the top-up as done
		assertEquals("ORDNO=" + ordno + "&TXNAMT=30.00&ORDSTS=C0&PAYEE=&STLBAL=470.00", server("GET", "/ipos/order?ordno=" + ordno));
		Activity records = start(RecordActivity.class);
		((Spinner) records.findViewById(R.id.type_spinner)).setSelection(1, false);
		settle();
		List<String> row = texts(row(records, R.id.listView, 0));
		assertEquals(Arrays.asList("缴话费", "交易成功", "30.00元"), Arrays.asList(row.get(0), row.get(1), row.get(3)));
		clickItem(records, R.id.listView, 0);
		assertEquals(other, text(next(records), R.id.trade_number)); // its detail shows the number topped up
		// its entry of 账户明细 opens as a phone bill (2201530)
		Activity details = start(AccountDetailActivity.class);
		clickItem(details, R.id.account_detail_list, 0);
		String entry = screen(next(details));
		assertTrue(entry, entry.startsWith("缴话费详情|") && entry.contains("|缴话费|") && entry.contains("|30.00元|"));

		// another user pays the collection request this user made, the same way; the money reaches this user
		String payer = user("500.00", "relflg=01");
		server("POST", "/test/gather?payee=" + mobile + "&payer=" + payer + "&amount=12.50");
		Activity toPay = open(services(payer), R.id.fkLayout);
		clickItem(toPay, R.id.listview, 0);
		Activity request = next(toPay);
		click(request, R.id.itemPay);
		desk = paidDesk(request, payer);
		success = screen(next(desk));
		ordno = text(desk, R.id.businessId);
		assertTrue(success, success.contains("使用账户余额支付：12.50元|本次支付总金额：12.50元|当前手机支付账户余额：487.50元"));
		assertEquals("ORDNO=" + ordno + "&TXNAMT=12.50&ORDSTS=C0&PAYEE=" + mobile + "&STLBAL=482.50",
				server("GET", "/ipos/order?ordno=" + ordno));
	}

	@Test
	public void phoneTopUpAboveFiveHundredIsRefused() {
		Activity talk = open(services(user("500.00", "")), R.id.jhflayout);
		type(talk, R.id.charge, "600");
		click(talk, R.id.submit);
		assertEquals("缴费金额必须小于等于500元", alertMessage());
		assertNull(shadowOf(talk).getNextStartedActivity());
		// corrected, it goes on to the bill
		type(talk, R.id.charge, "50");
		click(talk, R.id.submit);
		Activity bill = next(talk);
		assertEquals("50.00", text(bill, R.id.txnamt));
		assertEquals(text(talk, R.id.phonenum), text(bill, R.id.phonenum)); // the user's own number
	}

	@Test
	public void qqCoinsOrderTheChosenFaceValue() {
		Activity coins = open(services(user("500.00", "")), R.id.qb_rechargeLayout);
		// the face values come from 2202012, in fen
		assertEquals("10.00元", ((android.widget.Spinner) coins.findViewById(R.id.qqFaceValueSpinner)).getSelectedItem());
		type(coins, R.id.inputQQnumber, "123456789");
		Activity order = open(coins, R.id.qqRechargeSumbit);
		assertEquals("123456789", text(order, R.id.qqRechargeAccountTextView));
		assertEquals("10.00", text(order, R.id.qqChargeMoneyTextView));
		click(order, R.id.qqRechargeSubmitButton);
		Intent cashier = started(order);
		assertEquals(SecurityAuthenticationActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("Q币充值", cashier.getStringExtra("goods"));
		assertEquals("10.00", cashier.getStringExtra("jf_balance"));
		// back on the Q-coin screen, another number orders too
		type(coins, R.id.inputQQnumber, "987654321");
		assertEquals("987654321", text(open(coins, R.id.qqRechargeSumbit), R.id.qqRechargeAccountTextView));
	}
}
