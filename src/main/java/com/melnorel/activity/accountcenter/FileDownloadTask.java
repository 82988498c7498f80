package com.melnorel.activity.accountcenter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file a WAP page links to into external storage, then hands it to openFile.
 */
final class FileDownloadTask extends AsyncTask<String, Integer, File> {
    final NetBankWapActiviy activity;
    private ProgressDialog dialog;

    FileDownloadTask(NetBankWapActiviy value) {
        super();
        this.activity = value;
    }

    protected final void onPreExecute() {
        this.dialog = new ProgressDialog(this.activity);
        this.dialog.setMessage("正在下载,请稍候...");
        this.dialog.setOnDismissListener(new DownloadDialogDismissListener(this));
        this.dialog.show();
    }

    protected final File doInBackground(String... urls) {
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        File file = null;
        try {
            URL url = new URL(urls[0]);
            connection = (HttpURLConnection) url.openConnection();
            String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
            file = new File(Environment.getExternalStorageDirectory(), name);
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1 && !isCancelled()) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                closeQuietly(out);
                file.delete();
            }
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    protected final void onPostExecute(File file) {
        this.dialog.dismiss();
        if (file != null) {
            this.activity.openFile(file);
        } else {
            Toast.makeText(this.activity, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
