/*
 * Key listener that LoadTask puts on its progress dialog: it consumes the search and back keys so
 * the dialog stays up while the task runs, and returns false for other keys so they get normal
 * handling.
 */
package com.talrolor.pay.service;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressKeyListener implements DialogInterface.OnKeyListener
{
    final LoadTask loadTask;

    ProgressKeyListener(LoadTask loadtask)
    {
        this.loadTask = loadtask;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
            if(KeyEvent.KEYCODE_SEARCH==keyCode)
          
            return true;
            else if(KeyEvent.KEYCODE_BACK==keyCode){
                return true;
            }return false;
    }
}
