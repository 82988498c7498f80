package com.melnorel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.melnorel.AppDriver;
import com.melnorel.R;
import com.melnorel.activity.serviceapp.AdAc;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news centre: the message list and the order list from the stand-in, refreshing, opening a message. */
@RunWith(RobolectricTestRunner.class)
public class NewsCenterTest {

	@Test
	public void listsMessagesRefreshesSwitchesTabsAndOpensAMessage() {
		String mobile = AppDriver.newUser("abc123", "123456", "10.00");
		String payee = AppDriver.newUser("abc123", "123456", "0.00");
		AppDriver.server("POST", "/test/gather?payee=" + payee + "&payer=" + mobile + "&amount=3.00");
		MainActivity main = AppDriver.loginFromStart(mobile, "abc123");
		AppDriver.tab(main, R.id.main_tab_fwyy);
		NewsCenterActivity news = (NewsCenterActivity) AppDriver.tab(main, R.id.main_tab_xxzx);

		// with unread messages the message tab opens first
		assertEquals(List.of(payee + "向您收款3.00元"), rows(news));

		AppDriver.server("POST", "/test/gather?payee=" + payee + "&payer=" + mobile + "&amount=4.00");
		pull(news);
		assertEquals(List.of(payee + "向您收款4.00元", payee + "向您收款3.00元"), rows(news));

		AppDriver.click(news, R.id.tv1);
		assertEquals(List.of("用户" + payee + "向你收款4.00元", "用户" + payee + "向你收款3.00元"), rows(news));
		// paying a request asks a user without a real name to get one first
		news.newsList.performItemClick(null, 1, 1);
		assertEquals("您目前为非实名用户，暂无法使用此功能，请先进行实名认证。", AppDriver.alertMessage());
		AppDriver.click(news, R.id.tv2);
		assertEquals(2, rows(news).size());

		// the main screen counted the first message unread; opening it reads it
		assertEquals(1, news.messageStore.countUnread(mobile));
		news.newsList.performItemClick(null, 2, 2);
		AdAc message = (AdAc) AppDriver.next(news);
		assertEquals(payee + "向您收款3.00元", AppDriver.text(message, R.id.adContent));
		assertEquals(0, news.messageStore.countUnread(mobile));
	}

	/** The texts of the list's rows (the first line of each). */
	private static List<String> rows(NewsCenterActivity news) {
		List<String> rows = new java.util.ArrayList<String>();
		for (int i = 0; i < news.messageAdapter.getCount(); i++) {
			rows.add(AppDriver.texts(news.messageAdapter.getView(i, null, news.newsList)).get(0));
		}
		return rows;
	}

	/** Pulls the list down past its header and lets go, as a user refreshes it. */
	private static void pull(NewsCenterActivity news) {
		long now = SystemClock.uptimeMillis();
		news.newsList.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
		news.newsList.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 300, 0));
		news.newsList.onTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 10, 900, 0));
		news.newsList.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 900, 0));
		AppDriver.settle();
	}
}
