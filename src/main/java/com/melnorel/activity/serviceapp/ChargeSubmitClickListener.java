/*
 * Checks the typed payment amount when the account's pay mode is "1" and then calls submitOrder.
 * In any other mode it submits at once, without the checks or the busy flag.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ChargeSubmitClickListener
   implements android.view.View.OnClickListener
{

   ChargeSubmitClickListener(ChargeElectricityActivity chargeelectricityactivity)
   {
      activity = chargeelectricityactivity;
   }

   public final void onClick(View view)
   {
      if(activity.payMode.equals("1")){
          // Accepts a whole number without leading zeros, or a single 0, with an optional dot and
          // one or two digits. For example "12.5" matches, while "012", "1." and "1.234" do not.
          Matcher m = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,2})?$")
                  .matcher(activity.moneyEdit.getText().toString().trim());
          // The busy flag is checked and set before validation, and every failed check below
          // clears it so the user can correct and retry.
          if (activity.config.isAutoLogin()) {
        	  return;
          }
          activity.config.setAutoLogin(true);
          if(!m.matches()){
            activity.config.setAutoLogin(false);
            DialogUtil.showAlert(activity, "温馨提示", "金额不能低于1元、并且不能超过两位小数！");
            return;
          }
          // The pattern alone allows amounts such as "0.5", which this check rejects.
          if(Float.parseFloat(activity.moneyEdit.getText().toString().trim())<1)
          {
             activity.config.setAutoLogin(false);
             DialogUtil.showAlert(activity, "温馨提示", "缴费金额不能低于1元！");
             return;
          }//end if
          float money = Float.parseFloat(activity.moneyEdit.getText().toString());
          // The arrears text is the value AccountQueryHandler formatted. With 123.45 owed,
          // entering 100 is rejected while 123.45 or more passes.
          float backChargeMoney = Float.parseFloat(activity.backChargeText.getText().toString());
          if(!(money >= backChargeMoney)){
              activity.config.setAutoLogin(false);
              DialogUtil.showAlert(activity, "温馨提示", "缴费金额应大于或等于欠费金额！");
            return;
          }
      }//if mode 

      ChargeElectricityActivity.submitOrder(activity);
   }

   final ChargeElectricityActivity activity;
}
