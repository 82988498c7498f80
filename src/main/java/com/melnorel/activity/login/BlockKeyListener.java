package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BlockKeyListener implements DialogInterface.OnKeyListener {
		       BlockKeyListener(LoginBalanceHandler2 handler) {
		      }

		      // swallows the search (84) and back (4) keys so the dialog stays open
		      @Override
		      public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		        return (84 == keyCode) || (4 == keyCode);
		      }
		    }
