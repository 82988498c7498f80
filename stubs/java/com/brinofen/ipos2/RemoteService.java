/*
 * Stand-in for the iPOS host app (package com.brinofen.ipos2), the outside app whose remote
 * service IPOSBinder binds (action com.brinofen.b2c.api.IRemoteService). The host cannot be had;
 * this one was written from the binder's side (IRemoteService, IRemoteServiceCallback) and from
 * the extras the cashier's confirm screen reads, and copies no real app. It is declared in this
 * app's manifest.
 *
 * sendRequest takes the caller's "<ORDERSESSION>order number</ORDERSESSION>", reads that order
 * from its server (the stand-in's GET /ipos/order), asks the registered callback to
 * launchActivity the confirm screen IPosPayingConfrimAc with it (goods 收付款, paytype 01: the
 * order is paid from the balance with the pay password), waits until that screen is closed, and
 * answers "RESULT[<server>/wap/shop/result?ordno=...]": the merchant's result page, which the
 * caller loads (PaymentResultHandler, what 622890). An order it cannot read: "RESULT[reason]".
 */
package com.brinofen.ipos2;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.brinofen.b2c.api.IRemoteService;
import com.brinofen.b2c.api.IRemoteServiceCallback;
import com.melnorel.activity.ipos.IPosPayingConfrimAc;
import com.melnorel.config.ApplicationConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RemoteService extends Service {

	private IRemoteServiceCallback callback;

	private final IRemoteService.Stub binder = new IRemoteService.Stub() {

		public void registerCallback(IRemoteServiceCallback cb) {
			callback = cb;
		}

		public void unregisterCallback(IRemoteServiceCallback cb) {
			callback = null;
		}

		public String sendRequest(String request) throws RemoteException {
			Matcher session = Pattern.compile("<ORDERSESSION>(.*)</ORDERSESSION>").matcher(request);
			String ordno = session.find() ? session.group(1) : "";
			Bundle order = new Bundle();
			try {
				for (String pair : read(ApplicationConfig.serverUrl + "/ipos/order?ordno=" + ordno).split("&")) {
					int eq = pair.indexOf('=');
					order.putString(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			} catch (IOException e) {
				return "RESULT[订单不存在]";
			}
			Bundle data = new Bundle();
			data.putString("goods", "收付款");
			data.putString("paytype", "01");
			data.putString("ordno", order.getString("ORDNO"));
			data.putString("jf_balance", order.getString("TXNAMT"));
			data.putString("payphonnum", order.getString("PAYEE"));
			data.putString("stlbal", order.getString("STLBAL"));
			final CountDownLatch closed = new CountDownLatch(1);
			Application.ActivityLifecycleCallbacks watch = new ClosedWatch(closed);
			getApplication().registerActivityLifecycleCallbacks(watch);
			try {
				callback.launchActivity(getPackageName(), IPosPayingConfrimAc.class.getName(), Binder.getCallingPid(), data);
				closed.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} finally {
				getApplication().unregisterActivityLifecycleCallbacks(watch);
			}
			return "RESULT[" + ApplicationConfig.serverUrl + "/wap/shop/result?ordno=" + ordno + "]";
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private static String read(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/** Counts down when the confirm screen is destroyed. */
	private static final class ClosedWatch implements Application.ActivityLifecycleCallbacks {
		private final CountDownLatch closed;

		ClosedWatch(CountDownLatch closed) {
			this.closed = closed;
		}

		public void onActivityDestroyed(Activity activity) {
			if (activity instanceof IPosPayingConfrimAc) {
				closed.countDown();
			}
		}

		public void onActivityCreated(Activity activity, Bundle state) {
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityResumed(Activity activity) {
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle state) {
		}
	}
}
