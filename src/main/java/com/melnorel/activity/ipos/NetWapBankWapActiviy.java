/*
 * Shows the bank WAP page named by the wap_url extra in a WebView with JavaScript on, after
 * clearing its cache and session cookies. Page events go to NetWapWebViewClient and
 * NetWapWebChromeClient, and the back image goes to FinishAllAndHomeClickListener. The back key
 * steps back through web history first; once none is left, it clears the cache and finishes this
 * screen and each cashier or bank payment screen whose static instance is set.
 */
package com.melnorel.activity.ipos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

public class NetWapBankWapActiviy extends BaseActivity {
	private Handler handler;
	private ImageView backIndexImage;
	WebView webView;
	private ProgressBar progressBar1;
	ProgressBar progressBar2;
	private String wapUrl;
	private NetWapBankWapActiviy activity;
	private final int loadStartState = 1;
	private final int loadFinishState = 2;
	ProgressDialog loadingDialog;
	ApplicationConfig appConfig;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window features are requested before setContentView, because Android rejects
		// feature requests after content is added.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.wapbankwebviewlayout);
		appConfig = (ApplicationConfig) this.getApplication();
		activity = this;
		ApplicationConfig.pendingList.add(this);
		Intent intent = getIntent();
		wapUrl = intent.getStringExtra("wap_url");
		System.out.println("wap_url ------->>> " + wapUrl);
		progressBar1 = (ProgressBar) this.findViewById(R.id.pro_bar1);
		progressBar2 = (ProgressBar) this.findViewById(R.id.pro_bar2);
		webView = (WebView) this.findViewById(R.id.webView);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.requestFocus();
		// Emptying the cache and removing session cookies before loadUrl means the bank page
		// starts without data from an earlier visit.
		webView.clearCache(true);
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeSessionCookie();
		webView.loadUrl(wapUrl);
		// The dialog is only configured here; nothing in onCreate shows it.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("正在加载,请稍候...");
		backIndexImage = (ImageView) this.findViewById(R.id.backIndex);
		backIndexImage.setOnClickListener(new FinishAllAndHomeClickListener(
				this));

		webView.setWebViewClient(new NetWapWebViewClient(this));

		webView.setWebChromeClient(new NetWapWebChromeClient(this));

		handler = new NetWapProgressHandler(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A non-repeated back press navigates within the WebView while it has history; the
		// else-branch below runs only when it has none.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null
				&& webView.canGoBack() && event.getRepeatCount() == 0) {
			webView.goBack();

		} else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			webView.clearCache(true);
			finish();
			// Each static instance is null-checked before finishing, so screens that were never
			// opened are skipped.
			if (IposCashierDeskAllPaymentActivity.instance != null) {
				IposCashierDeskAllPaymentActivity.instance.finish();
			}
			if (IposCashierDeskLoginActivity.instance != null) {
				IposCashierDeskLoginActivity.instance.finish();
			}
			if (IposMobileBankPaymentActivity.instance!=null) {
				IposMobileBankPaymentActivity.instance.finish();
			}
			if (IposMobileBankWapPaymentActivity.instance!=null) {
				IposMobileBankWapPaymentActivity.instance.finish();
			}

		}
		// The back key is reported as handled; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
