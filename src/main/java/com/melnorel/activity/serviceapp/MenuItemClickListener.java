/*
 * Handles taps on TopSpeedPaymentActivity's menu dialog by list position 0 to 4. The positions
 * are: request a new barcode, open the shortcut contract or shortcut payment management screen,
 * open TopSpeedPaymentModifyMoneyActivity, open help, and close the service. Every position except
 * help first checks for a network. Positions that need an account check for a stored login
 * password; when there is none, they open LoginActivity with a marker extra and the phone number.
 * The menu dialog is dismissed after every tap.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnorel.activity.accountcenter.ShortcutContractActivity;
import com.melnorel.activity.accountcenter.ShortcutPaymentManageActivity;
import com.melnorel.activity.login.LoginActivity;
import com.melnorel.activity.more.TopSpeedHelpActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.PayUtil;

/**
 * “菜单”项目的监听器。
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 引用自TopSpeedPaymentActivity。
     */
    final TopSpeedPaymentActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentActivity。
     */
    MenuItemClickListener(TopSpeedPaymentActivity a) {
        activity = a;
    }

    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
        final Intent intent = new Intent();
        switch (position) {
            case 0:
                // detectNetworkType returns -1 when no network is found, and in that case
                // baseCheckNetWork is called instead of the request.
                if (PayUtil.detectNetworkType(activity, ApplicationConfig.enabled) != -1) {
                    // The pending refresh runnable is removed before a new barcode is requested,
                    // so the scheduled refresh does not fire alongside this request.
                    activity.handler.removeCallbacks(activity.refreshRunnable);
                    activity.requestBarcode(activity.mobileNo, false);
                } else {
                    activity.baseCheckNetWork();
                }
                break;
            case 1:
                if (PayUtil.detectNetworkType(activity, ApplicationConfig.enabled) != -1) {
                    // A stored login password counts as logged in. Otherwise LoginActivity is
                    // opened with the topSpeedShortcutContract marker and the phone number.
                    if (activity.config.getLoginPassword() != null) {
                        // A trimmed phone value of "N" selects the contract screen, and any other
                        // value selects the management screen. getShortcutContractFlag must not return null here.
                        if (activity.config.getShortcutContractFlag().trim().equals("N")) {
                            intent.setClass(activity, ShortcutContractActivity.class);
                        } else {
                            intent.setClass(activity, ShortcutPaymentManageActivity.class);
                        }
                        activity.startActivity(intent);
                    } else {
                        intent.setClass(activity, LoginActivity.class);
                        intent.putExtra("topSpeedShortcutContract", "yes");
                        intent.putExtra("topSpeedPaymentPhone", activity.mobileNo);
                        activity.startActivity(intent);
                    }
                } else {
                    activity.baseCheckNetWork();
                }
                break;
            case 2:
                if (PayUtil.detectNetworkType(activity, ApplicationConfig.enabled) != -1) {
                    if (activity.config.getLoginPassword() != null) {
                        // The activity's extras are forwarded so the next screen receives the same
                        // values.
                        intent.putExtras(activity.extras);
                        intent.setClass(activity, TopSpeedPaymentModifyMoneyActivity.class);
                    } else {
                        intent.setClass(activity, LoginActivity.class);
                        intent.putExtra("TopSpeedPaymentModifyMoney", "yes");
                        intent.putExtra("topSpeedPaymentPhone", activity.mobileNo);
                    }
                    activity.startActivity(intent);
                } else {
                    activity.baseCheckNetWork();
                }
                break;
            case 3:
                // Help is the only entry that needs neither a network check nor a login.
                intent.setClass(activity, TopSpeedHelpActivity.class);
                activity.startActivity(intent);
                break;
            case 4:
                if (PayUtil.detectNetworkType(activity, ApplicationConfig.enabled) != -1) {
                    if (activity.config.getLoginPassword() != null) {
                        // A logged-in user gets a warning dialog instead of an immediate close.
                        // Without a login, the user is sent to LoginActivity with the
                        // topSpeedCloseTopSpeedPayment marker.
                        activity.showCloseWarning();
                    } else {
                        intent.setClass(activity, LoginActivity.class);
                        intent.putExtra("topSpeedCloseTopSpeedPayment", "yes");
                        intent.putExtra("topSpeedPaymentPhone", activity.mobileNo);
                        activity.startActivity(intent);
                    }
                } else {
                    activity.baseCheckNetWork();
                }
                break;
            // Any other position starts nothing but still reaches the dismissal below.
            default:
                break;
        }
        // This runs for every position, including the branches that have just started another
        // activity.
        activity.menuDialog.dismiss();
    }

}
