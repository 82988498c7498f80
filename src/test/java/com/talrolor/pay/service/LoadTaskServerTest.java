package com.talrolor.pay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A request goes through LoadTask (the app's signing and parsing) to the stand-in server named by
 * the system property pay.server (stubs/PayServer.java, started by .ci/run) and comes back to
 * the handler as the Hashtable it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadTaskServerTest {

	/** A handler as the app's are: it gets what and the answer table in handleMessage. */
	static final class CapturingHandler extends PayMessageHandler {
		Integer what;
		Hashtable answer;

		@Override
		public void handleMessage(Message message) {
			what = message.what;
			answer = (Hashtable) message.obj;
		}
	}

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Wi-Fi, so PayUtil.detectNetworkType gives 2 and SignedHttpClient uses no proxy
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	private CapturingHandler send(String code, Hashtable request) throws InterruptedException {
		CapturingHandler handler = new CapturingHandler();
		request.put("HEAD/TXNCD", code);
		LoadTask task = new LoadTask(activity, handler, ApplicationConfig.serverUrl + "/CCLIMCA4/" + code + ".dor", true);
		// as most callers do, one table for the request
		task.execute(request);
		long end = System.currentTimeMillis() + 30000;
		while (handler.what == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals("LoadTask result code for " + code + " (4: no answer from " + ApplicationConfig.serverUrl + ")",
				Integer.valueOf(PayMessageHandler.RESPONSE_SUC), handler.what);
		return handler;
	}

	private static void seedUser(String mobile) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(ApplicationConfig.serverUrl + "/test/user?mblno=" + mobile
				+ "&loginpsw=abc123&paypsw=123456&balance=88.50").openConnection();
		connection.setRequestMethod("POST");
		assertEquals(200, connection.getResponseCode());
	}

	@Test
	public void loginAndBalanceComeBackAsTheTablesTheHandlersRead() throws Exception {
		Hashtable version = new Hashtable();
		version.put("HEAD/SESSIONID", "");
		version.put("BODY/PLAT", "3");
		Hashtable start = send("2100000", version).answer;
		assertEquals("00000000", start.get("HEAD/RSPCD"));
		String modulus = (String) start.get("BODY/PKVALUE");
		assertNotNull(modulus);

		String mobile = "139" + (10000000 + new Random().nextInt(89999999));
		seedUser(mobile);

		Hashtable wrong = new Hashtable();
		wrong.put("HEAD/SESSIONID", "");
		wrong.put("BODY/MBLNO", mobile);
		wrong.put("BODY/SVRPSW", PayUtil.rsaEncryptToHex(modulus, "abc124"));
		assertNotNull(send("2201190", wrong).answer.get("BODY/ERRORINFO"));

		Hashtable login = new Hashtable();
		login.put("HEAD/SESSIONID", "");
		login.put("BODY/MBLNO", mobile);
		login.put("BODY/SVRPSW", PayUtil.rsaEncryptToHex(modulus, "abc123"));
		Hashtable session = send("2201190", login).answer;
		assertNull(session.get("BODY/ERRORINFO"));
		assertEquals(mobile, session.get("BODY/MBLNO"));
		String sessionId = (String) session.get("BODY/SESSIONID");
		assertNotNull(sessionId);

		Hashtable balance = new Hashtable();
		balance.put("HEAD/SESSIONID", sessionId);
		balance.put("HEAD/MBLNO", mobile);
		balance.put("BODY/MBLNO", mobile);
		Hashtable answer = send("2202330", balance).answer;
		assertEquals("88.50", answer.get("BODY/DRWTOTBAL"));
		assertEquals("88.50", answer.get("BODY/STLBAL"));

		balance.put("HEAD/SESSIONID", "none");
		String refusal = (String) send("2202330", balance).answer.get("BODY/ERRORINFO");
		assertEquals(true, refusal.indexOf("重新登录") >= 0);
	}
}
