package com.melnorel.activity.serviceapp;

import static com.melnorel.AppDriver.alertMessage;
import static com.melnorel.AppDriver.click;
import static com.melnorel.AppDriver.next;
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.type;
import static com.melnorel.activity.serviceapp.Services.open;
import static com.melnorel.activity.serviceapp.Services.services;
import static com.melnorel.activity.serviceapp.Services.started;
import static com.melnorel.activity.serviceapp.Services.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melnorel.R;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone top-up and QQ coins from the service tab, up to the cashier that pays the order. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

	@Test
	public void phoneTopUpOrdersTheAmountAndGoesToTheCashier() {
		String mobile = user("500.00", "");
		Activity talk = open(services(mobile), R.id.jhflayout);
		assertEquals(mobile, text(talk, R.id.phonenum));
		type(talk, R.id.charge, "30");
		click(talk, R.id.submit);
		// the discount query (2201501) answers the amount to pay
		Activity bill = next(talk);
		assertEquals(TalkQfAc.class, bill.getClass());
		assertEquals("30.00", text(bill, R.id.txnamt));
		click(bill, R.id.submit);
		Intent cashier = started(bill);
		assertEquals(SecurityAuthenticationActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("缴话费", cashier.getStringExtra("goods"));
		assertEquals("30.00", cashier.getStringExtra("jf_balance"));
		assertTrue(cashier.getStringExtra("ordno").length() > 0);
	}

	@Test
	public void phoneTopUpAboveFiveHundredIsRefused() {
		Activity talk = open(services(user("500.00", "")), R.id.jhflayout);
		type(talk, R.id.charge, "600");
		click(talk, R.id.submit);
		assertEquals("缴费金额必须小于等于500元", alertMessage());
		assertNull(shadowOf(talk).getNextStartedActivity());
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
	}
}
