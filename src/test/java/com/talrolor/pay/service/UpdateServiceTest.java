package com.talrolor.pay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnorel.AppDriver;
import com.melnorel.R;
import com.melnorel.activity.login.StartActivity;
import com.melnorel.config.ApplicationConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The update the start-up check offers: UpdateService downloads the file the check names and reports progress. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	private StartActivity start;

	@After
	public void noNewerVersion() {
		AppDriver.server("POST", "/test/version?latest=1.0&file=payclient.apk");
	}

	@Test
	public void downloadsTheNamedFileAndReportsProgressToTheStartScreen() throws Exception {
		UpdateService update = update("payclient.apk");
		assertEquals(22, update.apkFile.length());
		assertEquals("100%", ((TextView) start.builderByUpdate.findViewById(R.id.percentage)).getText().toString());
		assertEquals(100, ((ProgressBar) start.builderByUpdate.findViewById(R.id.updateProgress)).getProgress());
		assertFalse(start.builderByUpdate.isShowing());
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("下载完成,点击安装。", notice());
		assertTrue(shadowOf(update).isStoppedBySelf());
	}

	@Test
	public void aFailedDownloadShowsTheCodesMessage() throws Exception {
		update("missing.apk");
		assertEquals("下载失败,请重试。", notice());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Starts the app with a newer version on the stand-in, accepts its update and runs the service it starts. */
	private UpdateService update(String file) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppDriver.server("POST", "/test/version?latest=9.9&file=" + file);
		AppDriver.wifi();
		start = AppDriver.start(StartActivity.class);
		assertEquals("发现新版本9.9，请更新后使用", AppDriver.alertMessage());
		((AlertDialog) AppDriver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle();
		Intent intent = shadowOf(start).getNextStartedService();
		assertEquals(ApplicationConfig.serverUrl + "/download/" + file, intent.getStringExtra("titleId"));
		UpdateService update = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
		long end = System.currentTimeMillis() + 20000;
		while (!notice().startsWith("下载") && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		AppDriver.settle();
		return update;
	}

	private static String notice() {
		Notification notification = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
	}
}
