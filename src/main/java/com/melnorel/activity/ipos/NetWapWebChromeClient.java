/*
 * Mirrors WebView load progress, which runs from 0 to 100, into progressBar2.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 用来显示页面加载进度
 */
final class NetWapWebChromeClient extends WebChromeClient {

    final NetWapBankWapActiviy activity;
    NetWapWebChromeClient(NetWapBankWapActiviy activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(newProgress == 100){
            activity.progressBar2.setProgress(100*newProgress);
            // The bar is hidden once a page reports 100, so it only shows while something is
            // loading.
            activity.progressBar2.setVisibility(View.GONE);
        }else{
            // The bar is made visible on every update below 100, so a new page load after a
            // finished one shows it again.
            activity.progressBar2.setVisibility(View.VISIBLE);
            activity.progressBar2.setProgress(newProgress);
        }
    }

}
