/*
 * A web client for the bank WAP page whose page-start, page-finish and load-error callbacks all
 * have empty bodies. Those events therefore trigger nothing in the app.
 */
package com.melnorel.activity.accountcenter;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NetBankWapClient extends WebViewClient {
    final NetBankWapActiviy activity;

    public NetBankWapClient(NetBankWapActiviy activity) {
        super();
        this.activity = activity;
    }

    public final void onPageFinished(WebView view, String url) {
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }


    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
