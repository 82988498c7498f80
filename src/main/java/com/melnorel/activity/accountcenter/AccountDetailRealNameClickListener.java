/*
 * Routes a click on the account detail screen by the real-name status in the shared config. Status
 * 00 opens RealNameCertiActivity, and 01 opens RealNameAuthenticationInfoActivity. Status 02 makes
 * the given layout unclickable and unfocusable, so later taps are ignored. Any other status does
 * nothing.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

final class AccountDetailRealNameClickListener implements
			View.OnClickListener {
		 final AccountDetailActivity activity;
         
        private final RelativeLayout layout;

        AccountDetailRealNameClickListener(AccountDetailActivity activity2, RelativeLayout relativeLayout2) {
		this.activity = activity2;
		this.layout = relativeLayout2;
	}

    @Override
		public final void onClick(View v) {
            // getRealNameStatus must not return null, since equals is called on its result
            // directly.
            if(this.activity.appConfig.getRealNameStatus().equals("00")) {
				Intent intent = new Intent();
				intent.setClass(this.activity, RealNameCertiActivity.class);
				this.activity.startActivity(intent);
            }
            else if(this.activity.appConfig.getRealNameStatus().equals("02")) {
                this.layout.setClickable(false);
                this.layout.setFocusable(false);
            }
            else if(this.activity.appConfig.getRealNameStatus().equals("01")) {
                Intent intent2 = new Intent();
                intent2.setClass(this.activity, RealNameAuthenticationInfoActivity.class);
                this.activity.startActivity(intent2);
            }
		}
	}
