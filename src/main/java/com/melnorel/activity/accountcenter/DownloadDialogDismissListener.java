/*
 * Cancels the download task, interrupting it if running, whenever its progress dialog is dismissed
 * for any reason.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class DownloadDialogDismissListener implements DialogInterface.OnDismissListener {

    final FileDownloadTask task;
    DownloadDialogDismissListener(FileDownloadTask task) {
        super();
        this.task = task;
    }

    public final void onDismiss(DialogInterface dialog) {
        task.cancel(true);
    }
}
