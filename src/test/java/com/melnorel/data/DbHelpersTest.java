package com.melnorel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.talrolor.pay.util.PayInfo;
import com.talrolor.pay.util.TransactionInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved QQ numbers and the remembered login accounts survive a round trip through SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DbHelpersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void qqNumbersComeBackMostRecentFirstAndCanBeDeleted() throws Exception {
		QqAccountDbHelper accounts = new QqAccountDbHelper(context);
		accounts.addAccount("10001");
		Thread.sleep(2);
		accounts.addAccount("10002");
		Thread.sleep(2);
		assertEquals(1, accounts.hasAccount("10001"));
		accounts.updateTimestamp("10001");
		List recent = accounts.listRecentAccounts();
		assertEquals("10001", ((PayInfo) recent.get(0)).getText());
		assertEquals("10002", ((PayInfo) recent.get(1)).getText());
		accounts.deleteAccount("10001");
		assertEquals(0, accounts.hasAccount("10001"));
		assertEquals(1, accounts.listRecentAccounts().size());
	}

	@Test
	public void rememberedAccountKeepsItsNewPassword() {
		TopSpeedPaymentDbHelper store = new TopSpeedPaymentDbHelper(context);
		assertNull(store.queryLatest());
		TransactionInfo account = new TransactionInfo();
		account.setOrderName("13800000000");
		account.setOrderDesc("old123");
		account.setStock(1);
		account.setUnit("0");
		account.setImageUrl("0");
		account.setBrand("0");
		account.setCategory("0");
		store.insertAccount(account);
		TransactionInfo latest = store.queryLatest();
		latest.setOrderDesc("new456");
		store.updatePassword(latest);
		assertEquals("new456", store.queryByUserName("13800000000").getOrderDesc());
		assertEquals(1, store.queryLatest().getStock());
	}
}
