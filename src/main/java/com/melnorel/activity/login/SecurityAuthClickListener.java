/*
 * Positive-button listener for the top-speed security dialog. It dismisses the dialog and starts
 * SecurityAuthenticationActivity with topSpeedLayout=yes, the same extra the direct top-speed
 * routes send. It then finishes the handler's activity, so back does not return to the login
 * screen.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.ipos.SecurityAuthenticationActivity;

 final class SecurityAuthClickListener
		      implements DialogInterface.OnClickListener {
		  final LoginBalanceHandler2 handler;
		  private final AlertDialog dialog;

		  SecurityAuthClickListener(LoginBalanceHandler2 handler, AlertDialog dialog) {
		    this.handler = handler;
		    this.dialog = dialog;
		  }

		  @Override
		  public final void onClick(DialogInterface dialogInterface, int i) {
		          this.dialog.dismiss();
		      	Intent it = new Intent();
		      	it.putExtra("topSpeedLayout", "yes");
		      	it.setClass(handler.activity, SecurityAuthenticationActivity.class);
		      	handler.activity.startActivity(it);
		      	handler.activity.finish();
		  }
		}
