/*
 * Loads a shop payment web page from the wap_url extra in a WebView set up like the plain WAP
 * screen, and can hand an order session to the IPOSUtils payment plugin. startPayment reads
 * sessionId and wraps it in an ORDERSESSION tag. It passes that text to startUpdate together with
 * sessionHandler, a PaymentResultHandler built when the object is constructed; onDestroy later
 * destroys the plugin object. The back key goes back in page history and sets goingBack. With no
 * history, it clears the cache, starts MainActivity when is_sso is "true", and finishes.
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
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.brinofen.b2c.api.core.IPOSUtils;

/***
 * WAP支付
 * 
 * 
 */
public class NetBankWapShopingActiviy extends BaseActivity {

	WebView webView;
	private String url;
	NetBankWapShopingActiviy activity;
	private Handler handler;
	private final int firstCode = 1;
	private final int secondCode = 2;
	private ProgressBar progressBar1;
	ProgressBar progressBar2;
	ProgressDialog progressDialog;
	IPOSUtils payUtils;
	String sessionId;

	private ImageView backIndexImage;
	private boolean goingBack = false;

	/**
	 * 以订单会话号调用IPOS支付插件
	 */
	static void startPayment(NetBankWapShopingActiviy activiy) {
		// Each call builds a new IPOSUtils and overwrites payUtils, so onDestroy only destroys the
		// latest one.
		activiy.payUtils = new IPOSUtils(activiy);
		try {
			// sessionId must already be set. For sessionId "A1" the text is
			// <ORDERSESSION>A1</ORDERSESSION>, and a null sessionId becomes the literal text null.
			String orderSession = "<ORDERSESSION>" + activiy.sessionId + "</ORDERSESSION>";
			activiy.payUtils.startUpdate(orderSession, activiy.sessionHandler);
		} catch (Exception e) {
			// Failures are printed and shown to the user, and the method returns normally.
			e.printStackTrace();
			Toast.makeText(activiy, "支付插件启动失败,请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint({ "NewApi", "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features are requested before setContentView, as Android requires.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_wap_url);
		this.activity = this;

		ApplicationConfig.pendingList.add(this);

		url = this.getIntent().getStringExtra("wap_url");
		System.out.println("wap_url ------->>> " + url);

		progressBar1 = (ProgressBar) findViewById(R.id.pro_bar1);
		progressBar2 = (ProgressBar) findViewById(R.id.pro_bar2);

		webView = (WebView) findViewById(R.id.webView);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		webView.clearCache(true);
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		
		webView.loadUrl(url);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在加载,请稍候...");

		backIndexImage = (ImageView) this.findViewById(R.id.backIndex);
		backIndexImage.setOnClickListener(new ShopingBackClickListener(this));

		this.webView.setWebViewClient(new ShopingWebViewClient(this));
		this.webView.setWebChromeClient(new ShopingChromeClient(this));

		handler = new ProgressDialogHandler(this);
	}

	@Override
	protected void onDestroy() {
		// payUtils stays null until startPayment runs, so destroy() is called only on an instance that
		// startPayment created.
		if(payUtils!=null){
			payUtils.destroy();
		}
		super.onDestroy();
	}

	/**
	 * 返回键: 网页可后退时后退, 否则关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack() && event.getRepeatCount() == 0) {

			webView.goBack();
			// goingBack is only set true here; nothing in this class reads or resets it.
			this.goingBack = true;

		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			webView.clearCache(true);
			if (getIntent().getStringExtra("is_sso") != null && getIntent().getStringExtra("is_sso").equals("true")) {
				Intent parentIntent = new Intent();
				parentIntent.setClass(activity, MainActivity.class);
				startActivity(parentIntent);
			}
			finish();
		}
		return true;
	}

	/**
	 * loaded starts false and is not changed in this class.
	 */
	boolean loaded = false;

	/**
	 * Field initializers run in the constructor, so sessionHandler exists before onCreate and
	 * before any startPayment call.
	 */
	Handler sessionHandler = new PaymentResultHandler(this);
}
