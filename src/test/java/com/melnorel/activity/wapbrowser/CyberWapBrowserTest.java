package com.melnorel.activity.wapbrowser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melnorel.AppDriver;
import com.melnorel.config.ApplicationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The WAP browser shows the stand-in's bank pages (WML and WMLC), follows their links and posts their forms. */
@RunWith(RobolectricTestRunner.class)
public class CyberWapBrowserTest {

	private CyberWapBrowserAc browser;

	@Test
	public void paysAnOrderOnTheWmlcBankPageAndFollowsItsLink() throws Exception {
		String payer = AppDriver.newUser("abc123", "123456", "0.00");
		String payee = AppDriver.newUser("abc123", "123456", "0.00");
		String order = AppDriver.server("POST", "/test/gather?payee=" + payee + "&payer=" + payer + "&amount=5.00");
		String page = open("/wap/bank.wmlc?ordno=" + order);
		assertTrue(page, page.contains("<title>网上银行</title>") && page.contains("订单" + order + " 金额5.00元"));

		page = post(order, "6222020200001234");
		assertTrue(page, page.contains("订单" + order + "：交易成功，金额5.00元"));

		page = waitForPage(() -> shadowOf(browser.webview).getWebViewClient().shouldOverrideUrlLoading(browser.webview,
				ApplicationConfig.serverUrl + "/wap/"));
		assertTrue(page, page.contains("掌上营业厅") && page.contains("网上银行(WML)"));
	}

	@Test
	public void theWmlBankPageRefusesAShortCardNumber() throws Exception {
		String payer = AppDriver.newUser("abc123", "123456", "0.00");
		String payee = AppDriver.newUser("abc123", "123456", "0.00");
		String order = AppDriver.server("POST", "/test/gather?payee=" + payee + "&payer=" + payer + "&amount=7.00");
		String page = open("/wap/bank.wml?ordno=" + order);
		assertTrue(page, page.contains("订单" + order + " 金额7.00元") && page.contains("name=\"card\""));

		page = post(order, "6222");
		assertTrue(page, page.contains("支付失败") && page.contains("请输入正确的银行卡号"));
	}

	private String open(String path) throws Exception {
		AppDriver.wifi();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CyberWapBrowserAc.class);
		intent.putExtra("url", ApplicationConfig.serverUrl + path);
		return waitForPage(() -> browser = Robolectric.buildActivity(CyberWapBrowserAc.class, intent).setup().get());
	}

	/** Submits the page's form as its script does (do_submit_cyberwise through submit_obj). */
	private String post(String order, String card) throws Exception {
		CyberWebView.SubmitForm form = (CyberWebView.SubmitForm) shadowOf(browser.webview).getJavascriptInterface("submit_obj");
		return waitForPage(() -> {
			form.getForm("", ApplicationConfig.serverUrl + "/wap/bank/pay");
			form.setLocation(browser.webview.getCurrentUrl());
			form.setElement("ordno", "INPUT", order);
			form.setElement("card", "INPUT", card);
			form.setElement("pwd", "INPUT", "111111");
			form.doPost();
		});
	}

	/** Runs action, then waits until the browser shows another page, and returns it. */
	private String waitForPage(Runnable action) throws Exception {
		ShadowWebView.LoadDataWithBaseURL before = browser == null ? null : shadowOf(browser.webview).getLastLoadDataWithBaseURL();
		action.run();
		long end = System.currentTimeMillis() + 20000;
		while (shadowOf(browser.webview).getLastLoadDataWithBaseURL() == before && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("no page shown", shadowOf(browser.webview).getLastLoadDataWithBaseURL() != before);
		return shadowOf(browser.webview).getLastLoadDataWithBaseURL().data;
	}
}
