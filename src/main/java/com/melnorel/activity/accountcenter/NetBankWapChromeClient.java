package com.melnorel.activity.accountcenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class NetBankWapChromeClient extends WebChromeClient {
    final NetBankWapActiviy activity;

    NetBankWapChromeClient(NetBankWapActiviy value) {
        super();
        this.activity = value;
    }

    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar is hidden once progress hits 100. Any lower value, as when a new page starts,
        // shows it again.
        if (newProgress == 100) {
            this.activity.progressBar2.setProgress(newProgress * 100);
            this.activity.progressBar2.setVisibility(View.GONE);
        } else {
            this.activity.progressBar2.setVisibility(View.VISIBLE);
            this.activity.progressBar2.setProgress(newProgress);
        }

    }
}
