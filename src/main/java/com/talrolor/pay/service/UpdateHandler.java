/*
 * Handles, on the main thread, the download outcome posted by DownloadRunnable. Code 0 opens the
 * package installer on the downloaded APK, points the notification at that install intent,
 * broadcasts 100% progress, finishes the pending activities and stops the service. Code 1 and any
 * other code change the notification to say the download failed and ask the user to retry, then
 * stop the service.
 */
package com.talrolor.pay.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.melnorel.activity.login.StartActivity;

final class UpdateHandler extends Handler
{
    final UpdateService service;

    UpdateHandler(UpdateService service)
    {
        super();
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                Uri uri = Uri.fromFile(service.apkFile);
                // -1 is the same value CrashHandler and closeActivities give this field when
                // tearing down the app's activities.
                StartActivity.state=-1;
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                service.startActivity(intent);
                // Replacing contentIntent makes a tap on the notification reopen the installer;
                // the failure branches keep the one from onStartCommand, which opens
                // StartActivity.
                service.contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
                // 1 is Notification.DEFAULT_SOUND, so the completion notice plays the default
                // sound.
                service.notification.defaults = 1;
                service.notification.setLatestEventInfo(service, "手机支付升级", "下载完成,点击安装。", service.contentIntent);
                // Id 0 is the one UpdateService uses for the progress notice, so this replaces it
                // rather than adding a second one.
                service.notificationManager.notify(0, service.notification);             
                // Reports the full size on both sides, e.g. 5.5M/5.5M.
                service.sendProgress("100", new StringBuilder().append(service.totalSize).append("/").append(service.totalSize).toString());
                UpdateService.closeActivities();
                service.stopSelf();
                break;
            case 1:
                service.notification.setLatestEventInfo(service, "手机支付升级", "下载失败,请重试。", service.contentIntent);
                service.notificationManager.notify(0, service.notification);
                service.stopSelf();
                break;
            default:
                service.notification.setLatestEventInfo(service, "手机支付升级", "下载失败,请重试。", service.contentIntent);
                service.notificationManager.notify(0, service.notification);
                service.stopSelf();
                break;
        }
    }
}
