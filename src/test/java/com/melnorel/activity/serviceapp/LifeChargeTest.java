package com.melnorel.activity.serviceapp;

import static com.melnorel.AppDriver.alertMessage;
import static com.melnorel.AppDriver.click;
import static com.melnorel.AppDriver.clickItem;
import static com.melnorel.AppDriver.follow;
import static com.melnorel.AppDriver.next;
import static com.melnorel.AppDriver.settle;
import static com.melnorel.AppDriver.start;
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.texts;
import static com.melnorel.AppDriver.type;
import static com.melnorel.activity.ipos.IposSteps.screen;
import static com.melnorel.activity.serviceapp.Services.open;
import static com.melnorel.activity.serviceapp.Services.row;
import static com.melnorel.activity.serviceapp.Services.services;
import static com.melnorel.activity.serviceapp.Services.started;
import static com.melnorel.activity.serviceapp.Services.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.accountcenter.AccountDetailActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.talrolor.pay.util.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Water, electricity and TV bills: the city list from the life-charge config the stand-in serves,
 * the bill query, the order, the cashier, and the accounts the screens remember.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeChargeTest {

	/** Picks a city from the list the address field opens; the list starts the charge screen again. */
	private static Activity chooseCity(Activity charge, int addressField, int position) {
		charge.findViewById(addressField).requestFocus();
		settle();
		Activity cities = next(charge);
		// the list fills the screen beside the letter bar, so a city can be tapped
		View list = cities.findViewById(R.id.cityslist), letters = cities.findViewById(R.id.sideBar);
		assertTrue(list.getHeight() == letters.getHeight() && list.getRight() <= letters.getLeft());
		clickItem(cities, R.id.cityslist, 0); // the header row is no city
		assertFalse(cities.isFinishing());
		clickItem(cities, R.id.cityslist, position);
		return next(cities);
	}

	@Test
	public void aConfigDownloadCutOffLeavesNoPartialCopy() throws Exception {
		File config = new File(Environment.getExternalStorageDirectory(), "cmpay/jiaofei_2.xml");
		try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket socket = cut.accept()) {
					socket.getInputStream().read(new byte[4096]);
					// a 64-byte chunk announced, its first lines sent, then the connection drops
					socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n40\r\n"
							+ "<?xml version=\"1.0\"?>\n<life>\n").getBytes("UTF-8"));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}).start();
			new FileDownloader().downloadFile("http://127.0.0.1:" + cut.getLocalPort() + "/ccaweb/jiaofei_2.xml", "cmpay", "jiaofei_2.xml");
		}
		assertFalse(config.exists());
	}

	@Test
	public void waterBillIsQueriedOrderedAndItsAccountRemembered() {
		String mobile = user("500.00", "");
		NFC_ServiceappActivity services = services(mobile);
		Activity water = chooseCity(open(services, R.id.jsflayout), R.id.chargeWaterAddress, 1);
		assertEquals("北京市", text(water, R.id.chargeWaterAddress));
		type(water, R.id.chargeWaterAccount, "12345678");
		((CheckBox) water.findViewById(R.id.looketAgreement)).setChecked(true);
		assertFalse(water.findViewById(R.id.chargeWaterOrderSubmitButton).isShown());
		click(water, R.id.chargeWatersubmitButton);
		assertTrue(water.findViewById(R.id.chargeWaterOrderSubmitButton).isShown() && !water.findViewById(R.id.chargeWatersubmitButton).isShown());
		// the bill (2201640): the amount owed arrives in fen
		assertEquals("北京市自来水公司", text(water, R.id.chargeUtilText));
		assertEquals("户主5678", text(water, R.id.chargeUserNameText));
		String owed = text(water, R.id.chargeWaterMoney);
		assertTrue(owed, owed.matches("\\d{2}\\.\\d{2}"));
		click(water, R.id.chargeWaterOrderSubmitButton);
		Intent cashier = shadowOf(water).peekNextStartedActivity();
		assertEquals(SecurityAuthenticationActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("缴水费", cashier.getStringExtra("goods"));
		assertEquals(owed, cashier.getStringExtra("jf_balance"));
		// paid, the bill's entry of 账户明细 opens with its amount, state, customer and expiry (2201690)
		TopUpTest.paidDesk(water, mobile);
		Activity details = start(AccountDetailActivity.class);
		clickItem(details, R.id.account_detail_list, 0);
		String entry = screen(next(details));
		assertTrue(entry, entry.contains("生活缴费|成功|") && entry.contains("|" + owed + "|") && entry.contains("客户名称:|户主5678|失效日期:|2"));

		// the account tab lists the account; its button fills the form again
		water = open(services, R.id.jsflayout);
		click(water, R.id.chargeAccount);
		assertEquals("12345678_12345678", rowText(water, R.id.chargeWaterAccountList, R.id.accountInfo));
		assertEquals("北京-北京市|北京市自来水公司", rowText(water, R.id.chargeWaterAccountList, R.id.companyInfo));
		row(water, R.id.chargeWaterAccountList, 0).findViewById(R.id.charge_btn22).performClick();
		assertEquals("12345678", text(water, R.id.chargeWaterAccount));
		assertEquals("北京市", text(water, R.id.chargeWaterAddress));
	}

	@Test
	public void electricityBillOfTheChosenCityGoesToTheCashier() {
		Activity power = chooseCity(open(services(user("500.00", "")), R.id.jdf), R.id.chargeElectricityAddress, 2);
		assertEquals("上海市", text(power, R.id.chargeElectricityAddress));
		type(power, R.id.chargeElectricityAccount, "87654321");
		((CheckBox) power.findViewById(R.id.looketAgreement)).setChecked(true);
		assertFalse(power.findViewById(R.id.chargeElectricityOrderSubmitButton).isShown());
		click(power, R.id.chargeElectricitysubmitButton);
		assertEquals("上海市供电公司", text(power, R.id.chargeUtilText));
		click(power, R.id.chargeElectricityOrderSubmitButton);
		Intent cashier = started(power);
		assertEquals("缴电费", cashier.getStringExtra("goods"));
		assertEquals(text(power, R.id.chargeElectricityMoney), cashier.getStringExtra("jf_balance"));
	}

	@Test
	public void televisionBillAndItsAccountHistory() {
		NFC_ServiceappActivity services = services(user("500.00", ""));
		Activity tv = open(services, R.id.chargeTelevision);
		// the city and the units come from 2201630
		assertTrue(texts(tv.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("北京市", "有线电视公司")));
		type(tv, R.id.chargeTelevisionAccount, "12345678");
		((CheckBox) tv.findViewById(R.id.looketTelevisionAgreement)).setChecked(true);
		Activity order = open(tv, R.id.chargeTelevisionsubmitButton);
		assertEquals(ChargeLifeOrderInfoActivity.class, order.getClass());
		assertEquals("12345678", text(order, R.id.chargeOrderAccountText));
		assertEquals("户主5678", text(order, R.id.chargeOrderUserNameText)); // the bill of that account
		assertEquals("有线电视公司", text(order, R.id.chargeOrderUtilText));
		click(order, R.id.chargeOrderSubmitButton);
		Intent cashier = started(order);
		assertEquals(text(order, R.id.chargeOrderMoney), cashier.getStringExtra("jf_balance"));

		// the history lists the account; choosing it fills the TV screen
		click(tv, R.id.gotoHistoryAccountImage);
		ShadowActivity.IntentForResult request = shadowOf(tv).getNextStartedActivityForResult();
		Activity history = follow(request.intent);
		assertTrue(rowText(history, R.id.chargeHistoryAccountList, R.id.accountInfo).endsWith("_12345678"));
		assertEquals("北京-北京市|有线电视公司", rowText(history, R.id.chargeHistoryAccountList, R.id.companyInfo));
		type(tv, R.id.chargeTelevisionAccount, "");
		row(history, R.id.chargeHistoryAccountList, 0).findViewById(R.id.charge_btn22).performClick();
		assertEquals(8, shadowOf(history).getResultCode());
		shadowOf(tv).receiveResult(request.intent, 8, shadowOf(history).getResultIntent());
		settle();
		assertEquals("12345678", text(tv, R.id.chargeTelevisionAccount));

		// the city list of the TV bills answers another city
		tv.findViewById(R.id.chargeTelevisionAccount).requestFocus();
		tv.findViewById(R.id.chargeTelevisionAddress).requestFocus();
		settle();
		request = shadowOf(tv).getNextStartedActivityForResult();
		Activity cities = follow(request.intent);
		assertEquals(ChargeLifeCityListActivity.class, cities.getClass());
		clickItem(cities, R.id.cityslist, 2);
		shadowOf(tv).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		settle();
		assertEquals("上海市", text(tv, R.id.chargeTelevisionAddress));
	}

	@Test
	public void wrongAccountsAreRefusedBeforeAnyRequest() {
		NFC_ServiceappActivity services = services(user("500.00", ""));
		Activity tv = open(services, R.id.chargeTelevision);
		type(tv, R.id.chargeTelevisionAccount, "12a");
		((CheckBox) tv.findViewById(R.id.looketTelevisionAgreement)).setChecked(true);
		click(tv, R.id.chargeTelevisionsubmitButton);
		assertEquals("请输入正确的缴费信息", alertMessage());

		Activity water = chooseCity(open(services, R.id.jsflayout), R.id.chargeWaterAddress, 1);
		type(water, R.id.chargeWaterAccount, "12345678901234567890123456789");
		((CheckBox) water.findViewById(R.id.looketAgreement)).setChecked(true);
		click(water, R.id.chargeWatersubmitButton);
		assertEquals("用户号长度应为1-28位。", alertMessage());

		// the agreement the check box refers to
		Activity agreement = open(water, R.id.chargeServiceAgreement);
		assertEquals(ChargeAgreementActivity.class, agreement.getClass());
	}

	private static String rowText(Activity activity, int list, int id) {
		return ((TextView) row(activity, list, 0).findViewById(id)).getText().toString();
	}
}
