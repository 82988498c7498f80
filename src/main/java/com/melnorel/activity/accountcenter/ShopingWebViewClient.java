/*
 * Keeps every navigation inside the shopping WebView and refuses resubmission and SSL errors. It
 * starts the payment once the page URL carries a session id, guarded by the loaded flag that
 * PaymentResultHandler resets.
 */
package com.melnorel.activity.accountcenter;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShopingWebViewClient extends WebViewClient {
    final NetBankWapShopingActiviy activity;

    ShopingWebViewClient(NetBankWapShopingActiviy value) {
        super();
        this.activity = value;
    }

    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Never resends POST data on form resubmission.
        dontResend.sendToTarget();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // loaded keeps repeated finishes of the same page from starting a second payment.
        if(url.indexOf("sessionId=") >= 0 && !activity.loaded) {
            activity.loaded = true;
            System.out.println("shouldOverrideUrlLoading#########################");
            int index = url.indexOf("sessionId=");
            // Ten is the length of "sessionId=", so everything after it to the end of the URL is
            // taken. For example, "x?sessionId=ab12" gives "ab12".
            activity.sessionId = url.substring(index + 10, url.length());
            NetBankWapShopingActiviy.startPayment(activity);
        }
    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the page fail instead of loading over a bad certificate.
        handler.cancel();
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL itself keeps every link in this WebView.
        view.loadUrl(url);
        return true;
    }
}
