package com.melnorel.activity.ipos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.brinofen.ipos2.RemoteService;
import com.melnorel.AppDriver;
import com.melnorel.R;
import com.melnorel.activity.accountcenter.NetBankWapShopingActiviy;
import com.melnorel.activity.login.LoginActivity;
import com.melnorel.activity.serviceapp.ServiceappActivity;
import com.melnorel.config.ApplicationConfig;

import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The iPOS cashier: called from the shop through the stand-in host, its screens and payments. */
@RunWith(RobolectricTestRunner.class)
public class IposCashierTest {

	@Before
	public void setUp() {
		AppDriver.wifi();
	}

	static ApplicationConfig config() {
		return (ApplicationConfig) RuntimeEnvironment.getApplication();
	}

	/** Logs in through LoginActivity and opens the service apps, which load the balances. */
	static void login(String mobile, String password) {
		LoginActivity login = AppDriver.start(LoginActivity.class);
		AppDriver.type(login, R.id.inputphonenumber, mobile);
		AppDriver.type(login, R.id.passwrod, password);
		AppDriver.click(login, R.id.login_btn);
		AppDriver.next(login);
		AppDriver.start(ServiceappActivity.class);
	}

	/** Runs the main looper until done; for work on threads of their own (binder, update). */
	static void until(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("waited for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			AppDriver.settle();
		}
	}

	/** Waits for the screen of that class to be started; screens started before it are skipped. */
	static Intent started(Activity from, Class<?> screen) {
		Intent[] found = new Intent[1];
		until(screen.getSimpleName(), () -> {
			for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The host app as the package manager lists it once installed. */
	static void hostInstalled(String version) {
		PackageInfo host = new PackageInfo();
		host.packageName = "com.brinofen.ipos2";
		host.versionName = version;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(host);
	}

	/** The stand-in host's service, what binding the host's package reaches. */
	static void hostService() {
		RemoteService service = Robolectric.buildService(RemoteService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.brinofen.ipos2", RemoteService.class.getName()), service.onBind(new Intent()));
	}

	/** Orders in the WAP shop of the logged-in user and opens the order's pay page. */
	static NetBankWapShopingActiviy shopPayPage() {
		String page = AppDriver.server("GET", "/wap/shop/order?SESSIONID=" + config().getSessionId());
		Matcher link = Pattern.compile("href=\"([^\"]*sessionId=[^\"]*)\"").matcher(page);
		assertTrue(page, link.find());
		NetBankWapShopingActiviy shop = AppDriver.start(NetBankWapShopingActiviy.class,
				new Intent(RuntimeEnvironment.getApplication(), NetBankWapShopingActiviy.class).putExtra("wap_url", link.group(1)));
		WebView web = web(shop);
		// the page has loaded (Robolectric's WebView loads nothing by itself)
		shadowOf(web).getWebViewClient().onPageFinished(web, link.group(1));
		return shop;
	}

	static WebView web(Activity shop) {
		return (WebView) shop.findViewById(R.id.webView);
	}

	static String ordno(NetBankWapShopingActiviy shop) {
		String url = shadowOf(web(shop)).getLastLoadedUrl();
		return url.substring(url.indexOf("sessionId=") + 10);
	}

	static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppDriver.settle();
	}

	static String screen(Activity activity) {
		return String.join("|", AppDriver.texts(activity.getWindow().getDecorView()));
	}

	@Test
	public void shopPaysAtHostsCashierAndLoadsTheAnswer() {
		String mobile = AppDriver.newUser("abc123", "112233", "100.00");
		login(mobile, "abc123");
		hostInstalled("2.0");
		hostService();
		NetBankWapShopingActiviy shop = shopPayPage();
		String ordno = ordno(shop);
		ActivityController<IPosPayingConfrimAc> cashier = Robolectric.buildActivity(IPosPayingConfrimAc.class,
				started(shop, IPosPayingConfrimAc.class)).setup();
		IPosPayingConfrimAc confirm = cashier.get();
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
		back(confirm);
		cashier.destroy();
		String answer = config().getServerUrl() + "/wap/shop/result?ordno=" + ordno;
		until("the host's answer", () -> answer.equals(shadowOf(web(shop)).getLastLoadedUrl()));
		assertTrue(AppDriver.server("GET", "/wap/shop/result?ordno=" + ordno).contains("交易成功"));
	}

	@Test
	public void hostMissingDownloadsItAndCallsItOnceInstalled() {
		String mobile = AppDriver.newUser("abc123", "112233", "100.00");
		login(mobile, "abc123");
		hostService();
		NetBankWapShopingActiviy shop = shopPayPage();
		// no host and no bundled one: the stand-in offers version 2.0 of it
		until("the install offer", () -> AppDriver.dialog() instanceof AlertDialog && AppDriver.dialog().isShowing()
				&& "需要安装安全支付组件，是否现在安装？".equals(AppDriver.alertMessage()));
		File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.apk");
		assertTrue(apk.length() > 0);
		((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.settle();
		Intent install = shadowOf(shop).getNextStartedActivity();
		assertEquals(Uri.fromFile(apk), install.getData());
		hostInstalled("2.0");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
				Uri.parse("package:com.brinofen.ipos2")));
		IPosPayingConfrimAc confirm = (IPosPayingConfrimAc) AppDriver.follow(started(shop, IPosPayingConfrimAc.class));
		assertEquals("账单编号：" + ordno(shop), AppDriver.text(confirm, R.id.ordno));
	}
}
