package com.melnorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.melnorel.activity.MainActivity;
import com.melnorel.activity.login.LoginActivity;
import com.melnorel.activity.login.StartActivity;
import com.melnorel.config.ApplicationConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Drives the app as a user does under Robolectric: starts a screen the way the program starts
 * it, lets its requests reach the stand-in server (pay.server) and answer, follows the screen it
 * opens next, and reads what it shows.
 */
public final class AppDriver {

	private AppDriver() {
	}

	/** Wi-Fi, so the app uses no proxy. */
	public static void wifi() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		controllers.put(controller.get(), controller);
		settle();
		return controller.get();
	}

	private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<Activity, ActivityController<?>>();

	/** Comes back to activity (started by start) as when the screen over it closes: pause, resume. */
	public static void back(Activity activity) {
		controllers.get(activity).pause().resume().postResume();
		settle();
	}

	/** Runs the main looper until no request is under way and nothing is left to run. */
	public static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 30000;
		int quiet = 0;
		while (quiet < 5 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
			quiet = busy ? 0 : quiet + 1;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The screen that from opened last, started as Android would start it. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
		return follow(intent);
	}

	/** Starts the screen that intent names. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Intent intent) {
		try {
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return start(screen, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Logs mobile in as a user does from the launcher: the version check, the guide of a first
	 * start, the login entry and LoginActivity. Returns the main screen it opens.
	 */
	public static MainActivity loginFromStart(String mobile, String password) {
		wifi();
		Activity guide = next(start(StartActivity.class));
		click(guide, R.id.guidePhoto3);
		Activity entry = next(guide);
		click(entry, R.id.login);
		Activity login = next(entry);
		type(login, R.id.inputphonenumber, mobile);
		type(login, R.id.passwrod, password);
		click(login, R.id.login_btn);
		return (MainActivity) next(login);
	}

	/**
	 * Chooses the main screen's tab by its button and starts that tab's screen inside the main
	 * screen, as its tab host does (Robolectric's tab host only records the tab's intent).
	 */
	@SuppressWarnings("unchecked")
	public static Activity tab(MainActivity main, int button) {
		click(main, button);
		TabHost host = (TabHost) main.findViewById(android.R.id.tabhost);
		Intent intent = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		try {
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
			shadowOf(screen.get()).setParent(main);
			Activity activity = screen.setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		settle();
	}

	/** Taps row position of the list (or spinner) id. */
	public static void clickItem(Activity activity, int id, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(id);
		assertNotNull("no list " + id, list);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		settle();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Whether the field shows dots for what is typed. */
	public static boolean masked(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod;
	}

	/** The dialog shown last, or null. */
	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The message of the alert dialog shown last. */
	public static String alertMessage() {
		Dialog dialog = dialog();
		assertNotNull("no dialog shown", dialog);
		return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
	}

	/** Every text the view tree shows, in order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** A new phone number, registered on the stand-in with these passwords and balance. */
	public static String newUser(String loginPassword, String payPassword, String balance) {
		String mobile = "139" + (10000000 + new Random().nextInt(89999999));
		server("POST", "/test/user?mblno=" + mobile + "&loginpsw=" + loginPassword + "&paypsw=" + payPassword
				+ "&balance=" + balance + "&name=Zhang");
		return mobile;
	}

	/**
	 * Logs mobile in through LoginActivity as a user does (types the number and password, taps 登录)
	 * and returns the screen it reaches: the one it opens, else the login screen with its message.
	 * Screens started earlier and not followed are dropped first.
	 */
	public static Activity login(String mobile, String loginPassword) {
		return login(mobile, loginPassword, new Intent());
	}

	/** As login(mobile, loginPassword), with LoginActivity started with intent's extras. */
	public static Activity login(String mobile, String loginPassword, Intent intent) {
		wifi();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		LoginActivity login = start(LoginActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), LoginActivity.class));
		type(login, R.id.inputphonenumber, mobile);
		type(login, R.id.passwrod, loginPassword);
		click(login, R.id.login_btn);
		Intent next = shadowOf(login).getNextStartedActivity();
		return next == null ? login : follow(next);
	}

	/** The SMS code the stand-in sent to mobile last. */
	public static String smsCode(String mobile) {
		return server("GET", "/test/sms?mblno=" + mobile).trim();
	}

	/** The picture code the stand-in issued last. */
	public static String pictureCode() {
		return server("GET", "/test/piccode").trim();
	}

	public static String server(String method, String path) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(ApplicationConfig.serverUrl + path).openConnection();
			connection.setRequestMethod(method);
			assertEquals(method + " " + path, 200, connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}
}
