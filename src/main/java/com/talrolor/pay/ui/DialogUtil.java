/*
 * Builds and shows one-button alert dialogs from a shared pattern: message, an icon, a single
 * positive button and the given title, with outside touches unable to cancel the dialog. The three
 * variants differ only in the icon and in the listener attached to the button, and the last also
 * installs a key listener built from the same context. Each call casts context to Activity, so any
 * other Context throws ClassCastException, and the dialog is silently not shown when that Activity
 * is already finishing.
 */
package com.talrolor.pay.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.melnorel.R;

public final class DialogUtil {
    private static boolean initialized = false;

    public static void showAlert(Context context, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(message).setIcon(R.drawable.tooltip_error).setPositiveButton("确    定", new NoOpClickListener()).create();
        alertDialog.setTitle(title);
        alertDialog.setCanceledOnTouchOutside(false);
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
    }

    public static void showErrorBeepAlert(Context context, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(message).setIcon(R.drawable.tooltip_beep_on_error).setPositiveButton("确    定", new NoOpDismissListener()).create();
        alertDialog.setTitle(title);
        alertDialog.setCanceledOnTouchOutside(false);
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
    }

    public static void showDismissableAlert(Context context, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(message).setIcon(R.drawable.tooltip_error).setPositiveButton("确    定", new FinishOnClickListener(context)).create();
        alertDialog.setTitle(title);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new FinishOnKeyListener(context));
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
    }
}
