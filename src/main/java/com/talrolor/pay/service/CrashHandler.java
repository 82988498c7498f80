/*
 * Installs a process-wide handler for uncaught exceptions that logs the throwable, shows an
 * apology toast from a separate thread and waits three seconds so the toast can appear. It then
 * finishes every activity in ApplicationConfig.pendingList, passes the crash to the handler that
 * was installed before it, and kills the process. The singleton must be installed with a Context
 * before any crash, because the toast thread reads that context from this object.
 */
package com.talrolor.pay.service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.melnorel.activity.login.StartActivity;
import com.melnorel.config.ApplicationConfig;

import java.util.Properties;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    private static CrashHandler instance;
    private Properties properties = new Properties();
    /**
     * The default handler in place when install ran, kept so crashes still reach it; stays null if
     * there was none.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;


    private CrashHandler()
    {
    }
    public static CrashHandler getInstance()
    {

        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }
    Context context;
    private ApplicationConfig config;

    public final void install(Context context, ApplicationConfig config)
    {
        this.context=context;
        this.config = config;
        // Skipping the save when this object is already the default keeps a second install from
        // making the handler chain to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this)
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable)
    {
        // A null throwable skips the log and toast but still tears the app down below.
        if (throwable != null)
        {
            Log.e("CrashHandler", "Uncaught exception : ", throwable);
            CrashToastThread toastThread = new CrashToastThread(this);
            toastThread.start();
        }
        try
        {
            // Gives the toast thread time to show its message before the activities finish and the
            // process dies.
            Thread.sleep(3000L);
        }
        catch (InterruptedException interruptedexception)
        {
            Log.e("CrashHandler", "Error : ", interruptedexception);
        }
        StartActivity.state=-1;
        for (int i = 0; i < ApplicationConfig.pendingList.size(); i++)
        {
            Activity activity = (Activity)ApplicationConfig.pendingList.get(i);
            if (activity != null) activity.finish();
        }
        // The earlier handler runs last, after the activities are closed; killProcess ends the
        // process if that handler returns or none was saved.
        if (defaultHandler != null)
            defaultHandler.uncaughtException(thread, throwable);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
