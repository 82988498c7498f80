package com.melnorel.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.melnorel.AppDriver;
import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.login.AboutActivity;
import com.melnorel.activity.login.FeedbackActivity;
import com.melnorel.activity.login.HelpActivity;
import com.melnorel.activity.serviceapp.TopSpeedPaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** More's entries: help, about, feedback to the stand-in, the update check, and the top-speed help. */
@RunWith(RobolectricTestRunner.class)
public class MoreEntriesTest {

	@After
	public void noNewerVersion() {
		AppDriver.server("POST", "/test/version?latest=1.0");
	}

	@Test
	public void helpAboutUpdateCheckAndTopSpeedHelpOpen() {
		String mobile = AppDriver.newUser("abc123", "123456", "10.00");
		MoreActivity more = openMore(mobile);

		AppDriver.click(more, R.id.help);
		HelpActivity help = (HelpActivity) AppDriver.next(more);
		AppDriver.click(help, R.id.qus1);
		assertEquals(View.VISIBLE, help.findViewById(R.id.ans1).getVisibility());
		AppDriver.click(help, R.id.qus1);
		assertEquals(View.GONE, help.findViewById(R.id.ans1).getVisibility());

		AppDriver.click(more, R.id.about);
		assertEquals("版本：1.0(Android)", AppDriver.text(AppDriver.next(more), R.id.versiontitle));

		more.onOptionsItemSelected(new RoboMenuItem(1));
		AppDriver.settle();
		assertEquals("您当前使用的是最新版本", AppDriver.alertMessage());
		AppDriver.server("POST", "/test/version?latest=9.9");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		more.onOptionsItemSelected(new RoboMenuItem(1));
		AppDriver.settle();
		assertEquals("检测到SD卡不存在，请插入SD卡后再进行更新", AppDriver.alertMessage());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		more.onOptionsItemSelected(new RoboMenuItem(1));
		AppDriver.settle();
		assertEquals("发现新版本9.9，请更新后使用", AppDriver.alertMessage());
		assertEquals("立即更新", ((AlertDialog) AppDriver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// the top-speed payment screen's menu opens its help
		TopSpeedPaymentActivity topSpeed = AppDriver.start(TopSpeedPaymentActivity.class);
		topSpeed.onMenuOpened(0, null);
		((GridView) AppDriver.dialog().findViewById(R.id.gridview)).performItemClick(null, 3, 3);
		Activity topSpeedHelp = AppDriver.next(topSpeed);
		assertTrue(topSpeedHelp instanceof TopSpeedHelpActivity);
		assertEquals("极速付帮助", AppDriver.text(topSpeedHelp, R.id.top_speed_help_title));
	}

	@Test
	public void feedbackReachesTheStandInAndItsChecksHold() {
		String mobile = AppDriver.newUser("abc123", "123456", "10.00");
		MoreActivity more = openMore(mobile);
		AppDriver.click(more, R.id.feedback);
		FeedbackActivity feedback = (FeedbackActivity) AppDriver.next(more);

		AppDriver.type(feedback, R.id.content_et, "转账很方便");
		AppDriver.click(feedback, R.id.register_btn);
		assertEquals("转账很方便", AppDriver.server("GET", "/test/feedback?mblno=" + mobile));
		assertEquals("感谢您的支持，意见已成功提交", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());

		feedback = (FeedbackActivity) AppDriver.start(FeedbackActivity.class);
		AppDriver.type(feedback, R.id.content_et, "长".repeat(501));
		AppDriver.click(feedback, R.id.register_btn);
		assertEquals("内容不能超过500个字符！", ShadowToast.getTextOfLatestToast());
		AppDriver.type(feedback, R.id.content_et, "");
		AppDriver.click(feedback, R.id.register_btn);
		assertEquals("请输入反馈内容", AppDriver.alertMessage());
		assertEquals("转账很方便", AppDriver.server("GET", "/test/feedback?mblno=" + mobile));
	}

	private static MoreActivity openMore(String mobile) {
		MainActivity main = AppDriver.loginFromStart(mobile, "abc123");
		AppDriver.tab(main, R.id.main_tab_fwyy);
		return (MoreActivity) AppDriver.tab(main, R.id.main_tab_more);
	}
}
