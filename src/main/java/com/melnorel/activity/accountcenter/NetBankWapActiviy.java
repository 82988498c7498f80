/*
 * Opens a web page from the intent's wap_url extra in a full-screen WebView with JavaScript on,
 * after clearing the WebView cache and session cookies. onCreate requests its window features
 * before setContentView. It then wires the WebView, a spinner dialog, a back image listener and a
 * handler, each given this activity. The client set last, NetBankWapViewClient, is the one in
 * effect, since setWebViewClient replaces any earlier client. The back key walks the page history
 * first; only when there is nothing to go back to does it close the screen, starting MainActivity
 * when is_sso is "true".
 */
package com.melnorel.activity.accountcenter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;

/***
 * WAP支付
 * 
 * 
 */
public class NetBankWapActiviy extends BaseActivity{

	private WebView webView;
	private String url;
	NetBankWapActiviy activity;
	private Handler handler;
	private final int firstCode = 1;
	private final int secondCode = 2;
	private ProgressBar progressBar1;
	ProgressBar progressBar2;
	ProgressDialog progressDialog;

	private ImageView backIndexImage;
	@SuppressLint({ "SetJavaScriptEnabled", "SetJavaScriptEnabled", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if they are
		// requested after the content is set.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_wap_url);
		this.activity = this;
		
		ApplicationConfig.pendingList.add(this);
		
		url = this.getIntent().getStringExtra("wap_url");
		System.out.println("wap_url ------->>> "+url);
		
		progressBar1 = (ProgressBar) findViewById(R.id.pro_bar1);
		progressBar2 = (ProgressBar) findViewById(R.id.pro_bar2);

		webView = (WebView) findViewById(R.id.webView);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		webView.setWebViewClient(new NetBankWapClient(this));
		webView.setDownloadListener(new WapDownloadListener(this, (byte) 0));
		webView.requestFocus();
		webView.clearCache(true);
		// createInstance has to run before getInstance, which fails when no instance has been
		// created.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		// Cache and session cookies are cleared before loadUrl, so the page does not carry on a
		// session from an earlier visit.
		CookieManager.getInstance().removeSessionCookie();
		webView.loadUrl(url);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在加载,请稍候...");
		
		backIndexImage = (ImageView) this.findViewById(R.id.backIndex);
		backIndexImage.setOnClickListener(new BackIndexClickListener(this));

		this.webView.setWebViewClient(new NetBankWapViewClient(this));
		this.webView.setWebChromeClient( new NetBankWapChromeClient(this));

		handler = new NetBankWapHandler(this);
	}

	/**
	 * 返回键: 网页可后退时后退, 否则关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The method returns true in every case, so this activity consumes all key presses, not
		// only back. The repeat count of 0 means only the first press is acted on, not
		// auto-repeats while the key is held.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()
				&& event.getRepeatCount() == 0) {

			webView.goBack();

		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			webView.clearCache(true);
			// The null check comes first, so a missing is_sso extra simply skips starting
			// MainActivity.
			if (getIntent().getStringExtra("is_sso") != null && getIntent().getStringExtra("is_sso").equals("true")) {
				Intent parentIntent = new Intent();
				parentIntent.setClass(activity, MainActivity.class);
				startActivity(parentIntent);
			}
			finish();
		}
		return true;
	}
}
