package com.melnorel.activity.ipos;

import static com.melnorel.activity.ipos.IposSteps.back;
import static com.melnorel.activity.ipos.IposSteps.config;
import static com.melnorel.activity.ipos.IposSteps.login;
import static com.melnorel.activity.ipos.IposSteps.shopResult;
import static com.melnorel.activity.ipos.IposSteps.started;
import static com.melnorel.activity.ipos.IposSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.brinofen.ipos2.RemoteService;
import com.melnorel.AppDriver;
import com.melnorel.R;
import com.melnorel.activity.accountcenter.NetBankWapShopingActiviy;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The shop calls the cashier through IPOSUtils and the stand-in iPOS host; the host's confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class IposHostTest {

	private NetBankWapShopingActiviy shop;
	private String ordno;

	@Before
	public void setUp() {
		AppDriver.wifi();
	}

	/** The host app as the package manager lists it once installed. */
	static void hostInstalled() {
		PackageInfo host = new PackageInfo();
		host.packageName = "com.brinofen.ipos2";
		host.versionName = "2.0";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(host);
	}

	/** Orders in the WAP shop and lets the order's pay page load: the shop calls the cashier. */
	void shopPays() {
		RemoteService host = Robolectric.buildService(RemoteService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.brinofen.ipos2", RemoteService.class.getName()), host.onBind(new Intent()));
		ordno = IposSteps.shopOrder();
		String url = config().getServerUrl() + "/wap/shop/pay?sessionId=" + ordno;
		shop = AppDriver.start(NetBankWapShopingActiviy.class,
				new Intent(RuntimeEnvironment.getApplication(), NetBankWapShopingActiviy.class).putExtra("wap_url", url));
		// Robolectric's WebView loads nothing: the page has loaded
		shadowOf(web()).getWebViewClient().onPageFinished(web(), url);
	}

	WebView web() {
		return (WebView) shop.findViewById(R.id.webView);
	}

	/** The confirm screen the host launches, with its controller (Android destroys it once finished). */
	ActivityController<IPosPayingConfrimAc> confirm() {
		return Robolectric.buildActivity(IPosPayingConfrimAc.class, started(shop, IPosPayingConfrimAc.class)).setup();
	}

	void closeAndAwaitAnswer(ActivityController<IPosPayingConfrimAc> confirm) {
		back(confirm.get());
		assertTrue(confirm.get().isFinishing());
		confirm.destroy();
		String answer = config().getServerUrl() + "/wap/shop/result?ordno=" + ordno;
		until("the host's answer", () -> answer.equals(shadowOf(web()).getLastLoadedUrl()));
	}

	@Test
	public void shopPaysAtTheHostsCashierAndLoadsItsAnswer() {
		login(AppDriver.newUser("abc123", "112233", "100.00"), "abc123");
		hostInstalled();
		shopPays();
		ActivityController<IPosPayingConfrimAc> controller = confirm();
		IPosPayingConfrimAc confirm = controller.get();
		assertEquals("支付金额：10.00元", AppDriver.text(confirm, R.id.charges));
		assertEquals("账单编号：" + ordno, AppDriver.text(confirm, R.id.ordno));
		assertEquals("您的账户余额：90.0元", AppDriver.text(confirm, R.id.zhlimit));
		AppDriver.type(confirm, R.id.paypwd, "112233");
		AppDriver.click(confirm, R.id.next);
		Activity success = AppDriver.next(confirm);
		assertTrue(success instanceof IposPaySuccessDetailAc);
		assertEquals("本次支付总金额：10.00元", AppDriver.text(success, R.id.paytotal));
		assertEquals("当前手机支付账户余额：90.00元", AppDriver.text(success, R.id.limitcharges));
		back(success);
		closeAndAwaitAnswer(controller);
		assertTrue(shopResult(ordno).contains("交易成功"));
	}

	@Test
	public void hostMissingIsDownloadedAndCalledOnceInstalled() {
		login(AppDriver.newUser("abc123", "112233", "100.00"), "abc123");
		shopPays();
		// no host and none bundled (assets/ipos_ii.apk): the stand-in offers version 2.0 of it
		until("the install offer", () -> AppDriver.dialog() instanceof AlertDialog && AppDriver.dialog().isShowing()
				&& "需要安装安全支付组件，是否现在安装？".equals(AppDriver.alertMessage()));
		File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.apk");
		assertTrue(apk.length() > 0);
		((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.settle();
		Intent install = shadowOf(shop).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		hostInstalled();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
				Uri.parse("package:com.brinofen.ipos2")));
		ActivityController<IPosPayingConfrimAc> confirm = confirm();
		assertEquals("账单编号：" + ordno, AppDriver.text(confirm.get(), R.id.ordno));
		closeAndAwaitAnswer(confirm);
	}

	@Test
	public void confirmRefusesAShortOrWrongPayPassword() {
		login(AppDriver.newUser("abc123", "112233", "100.00"), "abc123");
		hostInstalled();
		shopPays();
		ActivityController<IPosPayingConfrimAc> controller = confirm();
		IPosPayingConfrimAc confirm = controller.get();
		AppDriver.type(confirm, R.id.paypwd, "11223");
		assertFalse(confirm.findViewById(R.id.next).isEnabled());
		assertEquals("支付密码位数不足，,请输入6位数字组合", AppDriver.text(confirm, R.id.errorpaypwd));
		AppDriver.type(confirm, R.id.paypwd, "654321");
		AppDriver.click(confirm, R.id.next);
		assertEquals("支付密码错误，请重新输入", AppDriver.alertMessage());
		closeAndAwaitAnswer(controller);
		assertTrue(shopResult(ordno).contains("等待付款"));
	}
}
