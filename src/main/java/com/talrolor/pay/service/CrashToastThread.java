/*
 * Shows the crash toast, which asks the user to exit and log in again, on its own thread;
 * Looper.prepare and loop give Toast the message queue it needs there.
 */
package com.talrolor.pay.service;

import android.os.Looper;
import android.widget.Toast;

final class CrashToastThread extends Thread
{
    final CrashHandler owner;

    CrashToastThread(CrashHandler owner)
    {
        super();
        this.owner = owner;
    }
    @Override
    public final void run()
    {
        Looper.prepare();
        Toast.makeText(owner.context,
            "很抱歉，客户端运行发生未知错误，需要退出后重新登录", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
