/*
 * Keeps all navigation inside the activity's WebView and sets how it answers resubmitted forms and
 * certificate errors.
 */
package com.melnorel.activity.ipos;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @description 该类可以帮助WebView处理各种通知、请求事件
 *
 */
final class NetWapWebViewClient extends WebViewClient {

    final NetWapBankWapActiviy activity;

    NetWapWebViewClient(NetWapBankWapActiviy activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在当前的webview中加载url
        view.loadUrl(url);
        // Returning true tells WebView the app handled the URL. The URL is loaded in this view
        // through loadUrl instead of being passed to another app.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {

        // Sending dontResend answers the resubmission prompt with "no", so form data is not posted
        // again on reload or back.
        dontResend.sendToTarget();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
        // 证书校验失败时不再继续加载
        handler.cancel();
    }

}
