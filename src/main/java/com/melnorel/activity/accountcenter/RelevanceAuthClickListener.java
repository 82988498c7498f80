/*
 * Opens the real-name linking screen from the authentication info screen, passing the authflg
 * value "0" in the bundle.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class RelevanceAuthClickListener implements View.OnClickListener {
    final RealNameAuthenticationInfoActivity activity;

    RelevanceAuthClickListener(RealNameAuthenticationInfoActivity value) {
        super();
        this.activity = value;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // RelevanceRealNameActivity receives this value under the key "relevance_authflg".
        bundle.putString("relevance_authflg", "0");
        intent.putExtras(bundle);
        intent.setClass(this.activity, RelevanceRealNameActivity.class);
        this.activity.startActivity(intent);
    }
}
