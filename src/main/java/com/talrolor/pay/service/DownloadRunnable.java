/*
 * Runs the update download off the main thread: it creates the download directory and APK file,
 * calls UpdateService.downloadFile with the URL held in titleId, and posts the outcome to the
 * service's handler as code 0 on success or 1 on failure.
 */
package com.talrolor.pay.service;

import android.os.Message;

final class DownloadRunnable implements Runnable
{
    Message message;
    final UpdateService service;

    DownloadRunnable(UpdateService service)
    {
        this.service = service;
        // Obtained from the service's handler, so sending it delivers the result to UpdateHandler.
        message = service.handler.obtainMessage();
    }

    @Override
    public final void run()
    {

        message.what = 0;
        try
        {
            if (!this.service.downloadDir.exists()) this.service.downloadDir.mkdirs();
            if (!this.service.apkFile.exists()) this.service.apkFile.createNewFile();

            long l = this.service.downloadFile(this.service.titleId, this.service.apkFile);
            // Success means the byte count equals the Content-Length, or, when the server sent
            // none (-1), that at least one byte arrived; e.g. totalBytes -1 with 2048 bytes read
            // counts as success, while 3000 of 5000 bytes is a failure.
            if (l == this.service.totalBytes || (this.service.totalBytes < 0 && l > 0))
            {
                this.service.handler.sendMessage(this.message);
            }
            else
            {
                this.service.stopSelf();
                this.message.what = 1;
                this.service.handler.sendMessage(this.message);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.service.stopSelf();
            this.message.what = 1;
            this.service.handler.sendMessage(this.message);
        }
    }
}
