/*
 * Routes a tap on a no-login menu entry to one of four outcomes. It opens the fast-payment screen,
 * runs the action through handleMenuAction, starts setup with requestInit and this action, or
 * calls baseCheckNetWork when there is no network. The same key-then-network chain appears three
 * times, so a change to it must be made in each copy.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.TopSpeedPaymentActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.TransactionInfo;

/**
 * Click handler for NoLoginActivity entries. The action string names the entry and is passed on to
 * handleMenuAction or requestInit.
 */
final class NoLoginActionClickListener
  implements View.OnClickListener
{
  final NoLoginActivity activity;
  /**
   * Fixed at construction. It is compared with "topSpeedLayout" to select the fast-payment branch,
   * and is otherwise passed on unchanged.
   */
  private String action;

  public NoLoginActionClickListener(NoLoginActivity noLoginActivity, String paramString)
  {
    this.activity = noLoginActivity;
    this.action = paramString;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.action.equals("topSpeedLayout"))
    {
      // The latest stored transaction decides the shortcut. A null result falls through to the
      // general chain below.
      TransactionInfo localTransactionInfo = this.activity.menuDataManager.queryLatest();
      if (localTransactionInfo != null)
      {
        // Only a discount of exactly 1 goes straight to TopSpeedPaymentActivity, without checking
        // the key or the network.
        if (localTransactionInfo.getDiscount() == 1)
        {
          Intent localIntent = new Intent();
          localIntent.setClass(this.activity, TopSpeedPaymentActivity.class);
          this.activity.startActivity(localIntent);
        }
        else if ((this.activity.appConfig.getEncryptKey() != null) && (!this.activity.appConfig.getEncryptKey().equals("")))
        {
          // A non-empty encrypt key means setup is done, so the action runs directly.
          this.activity.handleMenuAction("topSpeedLayout");
        }
        else if (PayUtil.detectNetworkType(this.activity, ApplicationConfig.enabled) != -1)
        {
          // The network is up but there is no key, so the network type is recorded first and then
          // setup is requested with the version, the UA and this action.
          this.activity.appConfig.setNetworkType(new StringBuilder(String.valueOf(PayUtil.getNetworkType())).toString());
          NoLoginActivity.requestInit(this.activity, this.activity.appConfig.getVersion(), this.activity.appConfig.getUa(), this.action);
        }
        else
        {
          // detectNetworkType returned -1, so no request is sent.
          this.activity.baseCheckNetWork();
        }
      }
      else if ((this.activity.appConfig.getEncryptKey() != null) && (!this.activity.appConfig.getEncryptKey().equals("")))
      {
        this.activity.handleMenuAction("topSpeedLayout");
      }
      else if (PayUtil.detectNetworkType(this.activity, ApplicationConfig.enabled) != -1)
      {
        this.activity.appConfig.setNetworkType(new StringBuilder(String.valueOf(PayUtil.getNetworkType())).toString());
        NoLoginActivity.requestInit(this.activity, this.activity.appConfig.getVersion(), this.activity.appConfig.getUa(), this.action);
      }
      else
      {
        this.activity.baseCheckNetWork();
      }
    }
    else if ((this.activity.appConfig.getEncryptKey() != null) && (!this.activity.appConfig.getEncryptKey().equals("")))
    {
      // Every action other than "topSpeedLayout" follows the same three-way chain.
      this.activity.handleMenuAction(this.action);
    }
    else if (PayUtil.detectNetworkType(this.activity, ApplicationConfig.enabled) != -1)
    {
      this.activity.appConfig.setNetworkType(new StringBuilder(String.valueOf(PayUtil.getNetworkType())).toString());
      NoLoginActivity.requestInit(this.activity, this.activity.appConfig.getVersion(), this.activity.appConfig.getUa(), this.action);
    }
    else
    {
      this.activity.baseCheckNetWork();
    }
  }
}
