/*
 * Positive-button listener for the login-failure dialog built by LoginResultHandler2: it opens
 * LoginActivity through the handler's activity without finishing that activity.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.content.Intent;

 final class LoginClickListener2
		      implements DialogInterface.OnClickListener {
		  final LoginResultHandler2 handler;

		  LoginClickListener2(LoginResultHandler2 handler) {
		    super();
		    this.handler = handler;
		  }

		  @Override
		  public final void onClick(DialogInterface dialogInterface, int which) {
		    Intent intent = new Intent();
		    intent.setClass(handler.activity, LoginActivity.class);
		    handler.activity.startActivity(intent);
		  }
		}
