/*
 * Handles the bill-query reply for the electricity screen. On a code-0 reply with empty error
 * info, it copies the body fields into the activity and switches the layout from account entry to
 * the order detail. It also saves the account in preferences and then calls showOrderDetail. The
 * special response code opens the verification dialog. Error text containing the re-login phrase
 * goes to doSessionOutTimexl, and any other error text goes to doError. Code 4 reports a busy
 * network and code 10 calls setNetWork.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.text.DecimalFormat;
import java.util.Hashtable;

final class AccountQueryHandler extends PayMessageHandler
{

    ChargeElectricityActivity activity;

    private AccountQueryHandler(ChargeElectricityActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    AccountQueryHandler(ChargeElectricityActivity activity, byte b)
    {
        this(activity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        
        // AccountSubmitClickListener sets this flag to block repeated queries. Clearing it first,
        // before any branch, lets the query button work again whatever the reply was.
        activity.config.setAutoLogin(false);
        String s;
        // The reply is a Hashtable keyed by path strings such as "HEAD/RSPCD" and
        // "BODY/ERRORINFO".
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
            } else
            {
                s = (String)hashtable.get("BODY/ERRORINFO");
                // Null or empty error info is the only success case.
                if(s == null || "".equals(s))
                {
                	// Fields are filled from the keys exactly as mapped here. For example,
                	// sessionTag receives OWEAMTSUM, which is used below as the arrears amount in
                	// cents.
                	activity.contractId = (String)hashtable.get("BODY/CONTID");
                  
                    activity.bindingId = (String)hashtable.get("BODY/PAYTYPE");
                    activity.payMode = (String)hashtable.get("BODY/PREPAIDFLAG");
                	activity.accountId = (String)hashtable.get("BODY/TCUSID");
                    activity.areaCode = (String)hashtable.get("BODY/USERNAME");
                    activity.sessionTag = (String)hashtable.get("BODY/OWEAMTSUM");
                    activity.accountType = (String)hashtable.get("BODY/PREPAYBAL");
                  
                    // Replaces the TCUSID value stored just above with the typed text, untrimmed,
                    // so the account shown is the one the user entered.
                    activity.accountId = activity.accountEdit.getText().toString();
                    
                    if (activity.bindingId.equals("0")) {
						Hashtable table = PayUtil
								.ensureStringArrays(hashtable,
										new String[] { "BODY/REC/CONTENT_ID" });
						@SuppressWarnings("unused")
						String str = (String) table.get("BODY/REC/REDPACKNO");
					}
                  
                    // With mode "1" the user types the amount and AmountTextWatcher controls the
                    // submit button. In any other mode the arrears is shown as a fixed amount and
                    // submit is enabled at once.
                    if(activity.payMode.equals("1"))
                    {
                        activity.moneyEdit.setVisibility(View.VISIBLE);
                        activity.moneyText.setVisibility(View.GONE);
                    } else
                    {
                        activity.moneyEdit.setVisibility(View.GONE);
                        activity.moneyText.setVisibility(View.VISIBLE);
                        activity.orderSubmitButton.setEnabled(true);
                    }
                    
                    activity.contextVisible = false;
                    activity.accountText.setText(activity.accountId);//AccountNo
                    activity.userNameText.setText(activity.areaCode);//UserName
                    
                    // The arrears is converted from cents and formatted with at least one integer
                    // digit and two decimals. For example, "12345" becomes 123.45 and gives
                    // "123.45", while "5" gives "0.05".
                    String s2 = new DecimalFormat("##0.00").format(Float.parseFloat(activity.sessionTag) / 100F);
                    // The same string fills the arrears view, which ChargeSubmitClickListener
                    // later parses to check the minimum payment.
                    activity.backChargeText.setText(s2);//ArrearsAmount
                    activity.moneyText.setText(s2);
                    activity.contextLayout.setVisibility(View.GONE);
                    activity.orderContextLayout.setVisibility(View.VISIBLE);
                    // Mode 0 is a private preferences file. commit() writes synchronously, storing
                    // the trimmed account under "account".
                    activity.preferences = activity.getSharedPreferences("chargeElectricityAccount", 0);
                    activity.preferences.edit().putString("account", activity.accountEdit.getText().toString().trim()).commit();
                    // Called last so the order detail sees every field set above.
                    ChargeElectricityActivity.showOrderDetail(activity);
                } else
                if(s.indexOf("重新登录") >= 0)
                    activity.doSessionOutTimexl(activity, true);
                else
                    activity.doError(activity, s, false);
            }
        else
        if(message.what == 4)
            activity.doError(activity, "网络忙，请稍后再试...", false);
        else
        if(message.what == 10)
            activity.setNetWork(activity, false);
    }
}
