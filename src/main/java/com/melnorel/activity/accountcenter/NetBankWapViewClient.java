package com.melnorel.activity.accountcenter;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NetBankWapViewClient extends WebViewClient {
    final NetBankWapActiviy activity;

    NetBankWapViewClient(NetBankWapActiviy value) {
        super();
        this.activity = value;
    }

    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Never resends POST data on form resubmission.
        dontResend.sendToTarget();
    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Certificate errors abort the load.
        handler.cancel();
    }

    /**
     * All navigation stays in this WebView.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
