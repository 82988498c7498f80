package com.melnorel.activity.serviceapp;

import static com.melnorel.AppDriver.login;
import static com.melnorel.AppDriver.newUser;
import static com.melnorel.AppDriver.server;
import static com.melnorel.AppDriver.settle;
import static com.melnorel.AppDriver.start;
import static com.melnorel.AppDriver.wifi;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melnorel.AppDriver;

/** What the service-app tests share: users, the service tab of a logged-in user, list rows. */
final class Services {

	static final String LOGIN = "abc123", PAY = "135792";

	private Services() {
	}

	/** A new user with the shared passwords; extra is more /test/user parameters (relflg, bon). */
	static String user(String balance, String extra) {
		String mobile = newUser(LOGIN, PAY, balance);
		if (extra.length() > 0) {
			server("POST", "/test/user?mblno=" + mobile + "&loginpsw=" + LOGIN + "&paypsw=" + PAY + "&" + extra);
		}
		return mobile;
	}

	/** Logs mobile in through the login screen and opens the service tab MainActivity shows (SDK 15+). */
	static NFC_ServiceappActivity services(String mobile) {
		wifi();
		Activity main = login(mobile, LOGIN, new Intent());
		return start(NFC_ServiceappActivity.class, new Intent(main, NFC_ServiceappActivity.class));
	}

	/** Clicks entry id of from and returns the screen it opened. */
	static Activity open(Activity from, int id) {
		AppDriver.click(from, id);
		return AppDriver.next(from);
	}

	/** The intent of the screen from started last, not started (for screens of other areas). */
	static Intent started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
		return intent;
	}

	/** Row position of the list as laid out (lists that the screen leaves no room get room here). */
	static View row(Activity activity, int list, int position) {
		ListView view = (ListView) activity.findViewById(list);
		if (view.getChildAt(position) == null) {
			view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
			view.layout(0, 0, 480, view.getMeasuredHeight());
		}
		return view.getChildAt(position);
	}

	/** Clicks the first button of the alert dialog shown last. */
	static void confirm() {
		((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}
}
