/*
 * Service that downloads an APK from the URL in the titleId extra and reports its progress.
 * onStartCommand chooses the target file on external storage, posts a progress notification and
 * starts DownloadRunnable on a new thread. That thread calls downloadFile, which streams the file
 * while updating the notification and broadcasting progress, and then posts the outcome to
 * UpdateHandler. The package-private fields are shared by these three classes: the download thread
 * writes totalBytes and totalSize, and the handler reads them afterwards.
 */
package com.talrolor.pay.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.melnorel.R;
import com.melnorel.activity.login.StartActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.PayUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.text.DecimalFormat;

public class UpdateService extends Service
{
  /**
   * Holds the download URL that DownloadRunnable passes to downloadFile.
   */
  String titleId = "";

  File downloadDir = null;
  File apkFile = null;
  NotificationManager notificationManager = null;
  Notification notification = null;
  Intent startIntent = null;
  PendingIntent contentIntent = null;
  String totalSize;
  /**
   * Content-Length of the download, -1 when the server sends none, and 0 until downloadFile runs.
   */
  int totalBytes = 0;
  /**
   * Built while the service object is constructed on the main thread, so download results are
   * handled on that thread.
   */
  Handler handler = new UpdateHandler(this);

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    this.titleId = intent.getStringExtra("titleId");
    // Without mounted external storage, downloadDir and apkFile stay null; DownloadRunnable then
    // throws on them and reports code 1.
    if ("mounted".equals(Environment.getExternalStorageState()))
    {
      this.downloadDir = new File(Environment.getExternalStorageDirectory(), "app/download/");
      this.apkFile = new File(this.downloadDir.getPath(), "payclient.apk");
    }
    this.notificationManager = ((NotificationManager)getSystemService("notification"));

    this.notification = new Notification();
    this.startIntent = new Intent(this, StartActivity.class);
    this.contentIntent = PendingIntent.getActivity(this, 0, this.startIntent, 0);
    this.notification.icon = R.drawable.small_icon;
    this.notification.tickerText = "手机支付升级";
    // The first notice reads "downloaded 0%"; tapping it opens StartActivity until UpdateHandler
    // replaces contentIntent.
    this.notification.setLatestEventInfo(this, "手机支付升级", "已下载0%", this.contentIntent);
    this.notificationManager.notify(0, this.notification);

    // downloadFile blocks on network I/O, so it runs on its own thread.
    new Thread(new DownloadRunnable(this)).start();

    // A restart after the system kills the service brings the same intent, and with it the URL.
    return START_REDELIVER_INTENT;
  }

  /**
   * Shared with UpdateHandler: sets StartActivity.state to -1 and finishes every non-null activity
   * in ApplicationConfig.pendingList.
   */
  public static void closeActivities()
  {
    StartActivity.state = -1;
    for (int i = 0; i < ApplicationConfig.pendingList.size(); i++)
    {
      Activity activity = (Activity)ApplicationConfig.pendingList.get(i);
      if (activity != null) {
        activity.finish();
      }
    }
  }

  /**
   * Streams the URL into file, overwriting it, and returns the number of bytes written. Any
   * exception, a 404 included, is printed and swallowed, so the return value is how callers detect
   * failure: it is below totalBytes after a partial download and 0 when nothing was read.
   */
  public final long downloadFile(String urlString, File file) throws IOException
  {
    long l = 0L;
    InputStream input = null;
    FileOutputStream output = null;
    HttpURLConnection connection = null;
    try
    {
      URL url = new URL(urlString);
      // network type 0 goes through the HTTP proxy
      if(PayUtil.getNetworkType()==0)
      {
          Proxy proxy =new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
          connection = (HttpURLConnection)url.openConnection(proxy);
      }
      else connection = (HttpURLConnection)url.openConnection();
      connection.setRequestProperty("User-Agent", "PacificHttpClient");
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(20000);
      this.totalBytes = connection.getContentLength();
      // Size in megabytes with one decimal, e.g. 5,767,168 bytes / 1,048,576 = 5.5, giving 5.5M.
      this.totalSize = new StringBuilder().append(new DecimalFormat("###,###,###.#").format(this.totalBytes / 1048576.0F)).append("M").toString();
      // Only 404 is rejected here; other error statuses reach getInputStream, which throws for
      // them.
      if (connection.getResponseCode() == 404) {
        throw new Exception("fail!");
      }

      input = connection.getInputStream();
      output = new FileOutputStream(file, false);
      byte[] buffer = new byte[1024];
      int percent = 0;
      int read = 0;
      int nextPercent = 0;
      for (l = 0L; ; )
      {
        // Stops when read returns -1 at end of stream or 0.
        if ((read = input.read(buffer)) <= 0) {
          break;
        }
        output.write(buffer, 0, read);
        l += read;
        // report progress in steps of 5%
        if ((nextPercent == 0) || ((int)(100L * l / this.totalBytes) >= nextPercent))
        {
          percent = this.totalBytes > 0 ? (int)(l * 100 / this.totalBytes) : 0;
          this.notification.setLatestEventInfo(this, "手机支付升级", "已下载" + percent + "%", this.contentIntent);
          this.notificationManager.notify(0, this.notification);

          // The broadcast text pairs bytes so far with the total, e.g. 1.2M/5.5M.
          sendProgress(String.valueOf(percent), new StringBuilder().append(new DecimalFormat("###,###,###.#").format((float)l / 1048576.0F)).append("M").append("/").append(this.totalSize).toString());
          nextPercent += 5;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // The file, stream and connection are released on every path; an IOException from a close
      // escapes to the caller.
      if (output != null) {
        output.close();
      }
      if (input != null) {
        input.close();
      }
      if (connection != null) {
        connection.disconnect();
      }
    }
    return l;
  }

  /**
   * Receivers match the action string and read both extras as strings, percentage and nowSchedule.
   */
  void sendProgress(String percentage, String schedule)
  {
    Intent intent = new Intent("com.talrolor.pay.service.updateService");
    intent.putExtra("percentage", percentage);
    intent.putExtra("nowSchedule", schedule);
    sendBroadcast(intent);
  }
}
