/*
 * Handles the reply to the payment request for ChargeWaterActivity, and on success hands off to a
 * payment screen. A what-0 reply is first checked for code CLI99990 and then for BODY/ERRORINFO.
 * With neither present, the amount, the balance, the usage limits, and the red packet and voucher
 * arrays are copied from the reply into the activity's extras. Those extras then travel in an
 * Intent. Errors go through doError or doSessionOutTimexl with true, and what 10 calls setNetWork
 * with true.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayCodeTranslator;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class ChargeWaterPaymentHandler extends PayMessageHandler {
    final ChargeWaterActivity activity;

    private ChargeWaterPaymentHandler(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }
    ChargeWaterPaymentHandler(ChargeWaterActivity chargewateractivity, byte byte0) {
        this(chargewateractivity);
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
                return;
            }
            String s = (String)hashtable.get("BODY/ERRORINFO");
            // Error text containing the marker string takes the session timeout route, and any
            // other non-empty text goes to doError.
            if(s != null && !"".equals(s))
                if(s.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                    activity.doSessionOutTimexl(activity, true);
                else
                    activity.doError(activity, s, true);
            else
            {
                String s1 = (String)hashtable.get("BODY/ORDNO");
                activity.extras.putString("ordno", s1);
                String s2 = (String)hashtable.get("BODY/TXNAMT");
                String s3 = PayCodeTranslator.getStatusMessage(activity.extras.getString("ordsts"));
                if(s3 == null || s3.equals(""))
                    hashtable.get("BODY/ORDSTSNM");
                String s4 = (String)hashtable.get("BODY/DRWBAL");
                activity.extras.putString("drwbal", s4);
                // BODY/TXNAMT is stored under both coast and jf_balance, so the next screen can
                // read the amount under either key.
                activity.extras.putString("coast", s2);
                activity.extras.putString("jf_balance", s2);
                String s5 = (String)hashtable.get("BODY/USEORDRAT");
                String s6 = (String)hashtable.get("BODY/USEBEGAMT");
                String s7 = (String)hashtable.get("BODY/USEENDAMT");
                String s8 = (String)hashtable.get("BODY/BONCNTLMT");
                String as[] = {
                    "BODY/REC/REDPACKNO", "BODY/REC/REDPACKNM", "BODY/REC/REDAMT", "BODY/REC/REDEXPDT", "BODY/VCHREC/VCHNO", "BODY/VCHREC/VCHNM", "BODY/VCHREC/VCHAMT", "BODY/VCHREC/VCHEXPDT"
                };
                // The result is cast to String[] for each of the eight record paths, so
                // ensureStringArrays must leave every one of those keys mapped to a String array.
                Hashtable hashtable1 = PayUtil.ensureStringArrays(hashtable, as);
                String as1[] = (String[])hashtable1.get("BODY/REC/REDPACKNO");
                String as2[] = (String[])hashtable1.get("BODY/REC/REDPACKNM");
                String as3[] = (String[])hashtable1.get("BODY/REC/REDAMT");
                String as4[] = (String[])hashtable1.get("BODY/REC/REDEXPDT");
                String as5[] = (String[])hashtable1.get("BODY/VCHREC/VCHNO");
                String as6[] = (String[])hashtable1.get("BODY/VCHREC/VCHNM");
                String as7[] = (String[])hashtable1.get("BODY/VCHREC/VCHAMT");
                String as8[] = (String[])hashtable1.get("BODY/VCHREC/VCHEXPDT");
                // The four limit values are copied as strings under lower-case keys, unchanged
                // from the reply.
                activity.extras.putString("useordrat", s5);
                activity.extras.putString("usebegamt", s6);
                activity.extras.putString("useendamt", s7);
                activity.extras.putString("boncntlmt", s8);
                activity.extras.putStringArray("redpackno", as1);
                activity.extras.putStringArray("redpacknm", as2);
                activity.extras.putStringArray("redamt", as3);
                activity.extras.putStringArray("redexpdt", as4);
                activity.extras.putStringArray("vchno", as5);
                activity.extras.putStringArray("vchnm", as6);
                activity.extras.putStringArray("vchamt", as7);
                activity.extras.putStringArray("vchexpdt", as8);
                // Fixed labels are put under remoteorder and goods for the next screen.
                activity.extras.putString("remoteorder", "\u8FDC\u7A0B\u8BA2\u5355\u652F\u4ED8");
                activity.extras.putString("goods", "\u7F34\u6C34\u8D39");
                Intent intent = new Intent();
                intent.putExtras(activity.extras);
                // SecurityAuthenticationActivity is chosen only when isBind is "0" and both the
                // mobile number and the login password are non-null; any other case goes to
                // IposCashierDeskAllPaymentActivity. equals is called on getIsBind, so it must not
                // return null.
                if(activity.config.getIsBind().equals("0") && activity.config.getMobileNo() != null && activity.config.getLoginPassword() != null)
                    intent.setClass(activity, SecurityAuthenticationActivity.class);
                else
                    intent.setClass(activity, IposCashierDeskAllPaymentActivity.class);
                // The charge screen is not finished here, so it stays beneath the payment screen.
                activity.startActivity(intent);
                return;
            }
        } else
        if(message.what == 4)
        {
            // A what-4 reply reports the busy message through doError with true, the same flag the
            // other errors in this handler pass.
            activity.doError(activity, "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...", true);
            return;
        }
        if(message.what == 10)
            activity.setNetWork(activity, true);
    }
}
