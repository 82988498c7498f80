/*
 * Receives the payment result posted back to the shopping web screen. It either loads a returned
 * URL in the WebView or shows the returned text as a long toast.
 */
package com.melnorel.activity.accountcenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PaymentResultHandler extends Handler {
    final NetBankWapShopingActiviy activity;

    PaymentResultHandler(NetBankWapShopingActiviy value) {
        super();
        this.activity = value;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        try {
            String msg = (String) message.obj;
            switch (message.what) {
                // Only this message code is acted on; others are ignored.
                case 622890: {
                    // Clearing loaded lets ShopingWebViewClient start a payment again on the next
                    // page carrying a session id.
                    activity.loaded = false;
                    System.out.println("支付结果返回####################" + msg);
                    // Takes the text between the first "[" and the last character. For example,
                    // "r[abc]" gives "abc". With no "[", indexOf returns -1, so the text starts at
                    // index 0.
                    String content = msg.substring(msg.indexOf("[") + 1, msg.length() - 1);
                    if (content.contains("http")) {
                        activity.webView.loadUrl(content);
                    } else {
                        Toast.makeText(this.activity, content, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
