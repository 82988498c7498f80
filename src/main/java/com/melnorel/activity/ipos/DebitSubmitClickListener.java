/*
 * Validates the debit payment form and routes the submit to one of the activity's request methods.
 * It requires a card number, an SMS code when showSmsCode is set, and protocolAccepted. It then
 * picks the request by the goods extra and, for some goods, by remoteorder or paytype. The shared
 * requesting flag is set before each request and blocks repeat taps until a response handler
 * clears it.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.Toast;

final class DebitSubmitClickListener
  implements View.OnClickListener
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  DebitSubmitClickListener(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    this.activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Both fields are read again on every tap, so edits made since the last submit are used.
    this.activity.dynamicSmsCode = this.activity.validityCodeEditText.getText().toString().trim();
    // All spaces are removed, so 1234 5678 becomes 12345678.
    this.activity.bankCardNo = this.activity.bankCardNumber.getText().toString().trim().replace(" ", "");
    if ((this.activity.bankCardNo != null) && (!"".equals(this.activity.bankCardNo)))
    {
      // This branch repeats the non-SMS branch that follows it, adding only the SMS-code check, so
      // any change to routing has to be made in both.
      if (this.activity.showSmsCode)
      {
        if ((this.activity.dynamicSmsCode != null) && (!"".equals(this.activity.dynamicSmsCode)))
        {
          // The agreement is checked after the SMS code, so a missing code is reported before an
          // unaccepted agreement. The goods extra read next must be present in intentExtras, since
          // equals is called on it directly.
          if (!this.activity.protocolAccepted) {
            Toast.makeText(this.activity, "请先同意快捷支付用户服务协议", Toast.LENGTH_SHORT).show();
          }
          else if (this.activity.intentExtras.getString("goods").equals("缴话费"))
          {
            if (!this.activity.appConfig.isRequesting())
            {
              this.activity.appConfig.setRequesting(true);
              Ipos_Debit_Card_Additional_Payment.showProgressDialog(this.activity);
              // Phone bill payments ("缴话费") run showProgressDialog first, then requestSupplementPay with
              // the ordno and credt extras.
              Ipos_Debit_Card_Additional_Payment.requestSupplementPay(this.activity, this.activity.intentExtras.getString("ordno"), this.activity.intentExtras.getString("credt"));
            }
          }
          else if ((!this.activity.intentExtras.getString("goods").equals("收付款")) && (!this.activity.intentExtras.getString("goods").equals("条码支付")))
          {
            // For goods other than 缴话费, 收付款 and 条码支付, a request is sent only when remoteorder
            // equals 远程订单支付; otherwise the tap does nothing. remoteorder must exist on this path.
            if ((this.activity.intentExtras.getString("remoteorder").equals("远程订单支付")) && (!this.activity.appConfig.isRequesting()))
            {
              this.activity.appConfig.setRequesting(true);
              Ipos_Debit_Card_Additional_Payment.requestCashierPay(this.activity);
            }
          }
          else if (!this.activity.appConfig.isRequesting())
          {
            this.activity.appConfig.setRequesting(true);
            // paytype 01 sends requestOrderPay and 02 sends requestBatchRecharge. Any other value
            // clears the flag just set, so later taps are not blocked.
            if (this.activity.intentExtras.getString("paytype").equals("01")) {
              Ipos_Debit_Card_Additional_Payment.requestOrderPay(this.activity);
            } else if (this.activity.intentExtras.getString("paytype").equals("02")) {
              Ipos_Debit_Card_Additional_Payment.requestBatchRecharge(this.activity);
            } else {
              this.activity.appConfig.setRequesting(false);
            }
          }
        }
        else {
          Toast.makeText(this.activity, "短信验证码不能为空", Toast.LENGTH_SHORT).show();
        }
      }
      else if (!this.activity.protocolAccepted) {
        Toast.makeText(this.activity, "请先同意快捷支付用户服务协议", Toast.LENGTH_SHORT).show();
      }
      else if (this.activity.intentExtras.getString("goods").equals("缴话费"))
      {
        if (!this.activity.appConfig.isRequesting())
        {
          this.activity.appConfig.setRequesting(true);
          Ipos_Debit_Card_Additional_Payment.showProgressDialog(this.activity);
          Ipos_Debit_Card_Additional_Payment.requestSupplementPay(this.activity, this.activity.intentExtras.getString("ordno"), this.activity.intentExtras.getString("credt"));
        }
      }
      else if ((!this.activity.intentExtras.getString("goods").equals("收付款")) && (!this.activity.intentExtras.getString("goods").equals("条码支付")))
      {
        if ((this.activity.intentExtras.getString("remoteorder").equals("远程订单支付")) && (!this.activity.appConfig.isRequesting()))
        {
          this.activity.appConfig.setRequesting(true);
          Ipos_Debit_Card_Additional_Payment.requestCashierPay(this.activity);
        }
      }
      else if (!this.activity.appConfig.isRequesting())
      {
        this.activity.appConfig.setRequesting(true);
        if (this.activity.intentExtras.getString("paytype").equals("01")) {
          Ipos_Debit_Card_Additional_Payment.requestOrderPay(this.activity);
        } else if (this.activity.intentExtras.getString("paytype").equals("02")) {
          Ipos_Debit_Card_Additional_Payment.requestBatchRecharge(this.activity);
        } else {
          // This is the same reset as in the SMS branch, for a paytype that is neither 01 nor 02.
          this.activity.appConfig.setRequesting(false);
        }
      }
    }
    else {
      // Reached when the card field is empty after trimming and removing spaces.
      Toast.makeText(this.activity, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
    }
  }
}
