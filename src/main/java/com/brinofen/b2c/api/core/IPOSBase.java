package com.brinofen.b2c.api.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * What the binder and the utilities share: the caller's activity, its log tag, and the dialogs
 * shown on it while the iPOS component is reached.
 */
public abstract class IPOSBase {

    /**
     * the utilities last created.
     */
    static IPOSBase instance;

    /**
     * the log tag.
     */
    protected String tag;

    /**
     * the caller's activity.
     */
    private final Context context;

    /**
     * the dialog shown, if any.
     */
    private AlertDialog dialog;

    protected IPOSBase(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * show a progress dialog: 401 with a title and a message, 404 with a title, a message and
     * the listener called when it is cancelled.
     */
    protected final void showDialog(final int id, final Object[] args) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                ProgressDialog progress = new ProgressDialog(context);
                progress.setTitle((String) args[0]);
                progress.setMessage((String) args[1]);
                progress.setCancelable(id == 404);
                if (id == 404) {
                    progress.setOnCancelListener((DialogInterface.OnCancelListener) args[2]);
                }
                replaceDialog(progress);
            }
        });
    }

    /**
     * show the dialog that offers to install the downloaded component at apkPath.
     */
    protected final void showDialog(final int id, final String apkPath) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog install = new AlertDialog.Builder(context).setTitle("提示")
                        .setMessage("需要安装安全支付组件，是否现在安装？")
                        .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                                        "application/vnd.android.package-archive");
                                context.startActivity(intent);
                            }
                        }).setNegativeButton("取消", null).create();
                replaceDialog(install);
            }
        });
    }

    private void replaceDialog(AlertDialog next) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = next;
        dialog.show();
    }

    /**
     * dismiss the progress dialog; the install offer stays.
     */
    protected final void dismissDialog() {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                if (dialog instanceof ProgressDialog) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    /**
     * hand the component's answer to the caller's handler, as message what=type, obj=output.
     */
    protected final void sendResult(int type, String output, Handler h) {
        if (h != null) {
            h.sendMessage(Message.obtain(h, type, output));
        }
    }
}
