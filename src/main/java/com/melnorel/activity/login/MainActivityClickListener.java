/*
 * Negative-button listener for the top-speed security dialog built by LoginBalanceHandler2. It
 * dismisses that dialog, opens MainActivity and finishes the handler's activity, so declining
 * authentication leads to the main screen instead of a payment screen.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.MainActivity;

 final class MainActivityClickListener
		      implements DialogInterface.OnClickListener {
		  final LoginBalanceHandler2 handler;
		  private final AlertDialog dialog;

		  MainActivityClickListener(LoginBalanceHandler2 handler, AlertDialog dialog) {
		    super();
		    this.handler = handler;
		    this.dialog = dialog;
		  }

		  @Override
		  public final void onClick(DialogInterface dialogInterface, int which) {
		      	this.dialog.dismiss();
		      	Intent it = new Intent();
				it.setClass(handler.activity, MainActivity.class);
				handler.activity.startActivity(it);
				handler.activity.finish();
		  }
		}
