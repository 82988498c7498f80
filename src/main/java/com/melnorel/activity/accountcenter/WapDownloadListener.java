/*
 * Starts a background file download for links tapped in the bank WAP WebView. It first requires
 * mounted external storage and shows a centred toast otherwise.
 */
package com.melnorel.activity.accountcenter;

import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

final class WapDownloadListener implements DownloadListener {
    final NetBankWapActiviy activity;

    private WapDownloadListener(NetBankWapActiviy value) {
        this.activity = value;
    }

    WapDownloadListener(NetBankWapActiviy value, byte marker) {
        this(value);
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if(!Environment.getExternalStorageState().equals("mounted")) {
            Toast toast = Toast.makeText(this.activity, "下载应用SDK需要外置SD卡。", Toast.LENGTH_LONG);
            // 17 is Gravity.CENTER, so the toast appears mid-screen.
            toast.setGravity(17, 0, 0);
            toast.show();
        }
        else {
            // Only the URL is passed on; the user agent, MIME type and length are not used.
            new FileDownloadTask(this.activity).execute(new String[] {url});
        }
    }
}
