/*
 * Click listener that finishes the agreement screen it was built with, so tapping the close image
 * leaves that screen.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

//关闭图片按钮监听器
final class AgreementCloseListener implements View.OnClickListener
{

    public void onClick(View view)
    {
        activity.finish();
    }

    final AvoidPasswordAgreementActivity activity;

    AgreementCloseListener(AvoidPasswordAgreementActivity avoidpasswordagreementactivity)
    {
        activity = avoidpasswordagreementactivity;
    }
}
