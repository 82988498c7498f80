/*
 * Dialog button handler that shuts the app down. It dismisses the exit dialog, finishes this
 * activity and any live LoginActivity, MainActivity and NoLoginActivity instances, clears the
 * stored mobile number and kills the process.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

import com.melnorel.activity.MainActivity;

final class ExitAppListener implements android.content.DialogInterface.OnClickListener
{
    final NoLoginActivity activity;

    ExitAppListener(NoLoginActivity nologinactivity)
    {
        super();
        activity = nologinactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.exitDialog.dismiss();
        activity.finish();
        if (LoginActivity.instance != null) {
        	LoginActivity.instance.finish();
        }
        if (MainActivity.instance != null) {
        	MainActivity.instance.finish();
        }
        if (NoLoginActivity.instance != null) {
	        NoLoginActivity.instance.finish();
        }
        activity.appConfig.setMobileNo("");
        NoLoginActivity.finishAppActivity();
        // Killing the process comes last, after the finish calls and the config write have been
        // issued.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
