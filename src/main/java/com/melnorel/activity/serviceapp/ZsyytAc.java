package com.melnorel.activity.serviceapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

import com.melnorel.config.ApplicationConfig;

/**
 * @ClassName: ZsyytAc 
 * @Description: 掌上营业厅
 */
public class ZsyytAc extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is set. Here it is requested
		// even before super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		ApplicationConfig.pendingList.add(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		webView.loadUrl(ApplicationConfig.serverUrl + "/wap/zsyyt");// 手机移动营业厅的h5地址
		setContentView(webView);
		webView.setWebViewClient(new WebViewUrlClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first. Back with no history finishes the screen; any
		// other key is passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {// 判断返回键是否按下，以及webView是否还能后退
			webView.goBack();// 后退
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Finishes as soon as it resumes while ApplicationConfig.ready is set.
		if (ApplicationConfig.ready)
			finish();
	}

}
