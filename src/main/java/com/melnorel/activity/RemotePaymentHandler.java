/*
 * Turns a remote order reply into a payment screen. On what 0, a CLI99990 response code opens
 * verification on the activity, and error text leads to doSessionOutTimexl when it holds a fixed
 * marker or to doError otherwise. A reply with no error text writes the order number, amount,
 * goods name, balance, voucher limits and the red-packet and voucher arrays into the activity's
 * shared orderBundle. It then labels the bundle as a remote order and starts
 * SecurityAuthenticationActivity or IposCashierDeskAllPaymentActivity according to the bind flag.
 * What 4 reports a busy network, and what 10 calls setNetWork with false.
 */
package com.melnorel.activity;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class RemotePaymentHandler extends PayMessageHandler
{

    final NewsCenterActivity newsCenterActivity;

    private RemotePaymentHandler(NewsCenterActivity newscenteractivity)
    {
        super();
        newsCenterActivity = newscenteractivity;
    }

    RemotePaymentHandler(NewsCenterActivity newscenteractivity, byte byte0)
    {
        this(newscenteractivity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        if (message.what == 0)
        {
            // This check runs before the error text is read, so a verification reply goes no
            // further.
            if ("CLI99990".equals(hashtable.get("HEAD/RSPCD")))
            {
                newsCenterActivity.showDialogVerification(newsCenterActivity);
                return;
            }
            String error = (String)hashtable.get("BODY/ERRORINFO");
            if (error != null && !"".equals(error))
            {
                if (error.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                {
                    // Unlike the charge order handlers, this path uses doSessionOutTimexl and
                    // doError, each called with false, in place of doSessionOutTime and a direct
                    // alert.
                    newsCenterActivity.doSessionOutTimexl(newsCenterActivity, false);
                    return;
                } else
                {
                    newsCenterActivity.doError(newsCenterActivity, error, false);
                    return;
                }
            }
            String ordno = (String)hashtable.get("BODY/ORDNO");
            // orderBundle already holds keys from the list click, such as ordsts. This call and
            // the ones below add to it rather than starting a new bundle, so those earlier keys
            // are carried to the payment screen.
            newsCenterActivity.orderBundle.putString("ordno", ordno);
            String s = (String)hashtable.get("BODY/TXNAMT");
            String goods = (String)hashtable.get("BODY/PRDCNM");
            // The status text is looked up from the ordsts value that NewsItemClickListener stored
            // in orderBundle.
            String statusName = NewsCenterActivity.getOrderStateText(newsCenterActivity.orderBundle.getString("ordsts"));
            if (statusName == null || statusName.equals(""))
            {
                hashtable.get("BODY/ORDSTSNM");
            }
            String s1 = (String)hashtable.get("BODY/DRWBAL");
            newsCenterActivity.orderBundle.putString("drwbal", s1);
            newsCenterActivity.orderBundle.putString("goods", goods);
            // TXNAMT is stored twice, as coast and as jf_balance, which replaces the order amount
            // the list click put under jf_balance.
            newsCenterActivity.orderBundle.putString("coast", s);
            newsCenterActivity.orderBundle.putString("jf_balance", s);
            String useOrdRat = (String)hashtable.get("BODY/USEORDRAT");
            String s2 = (String)hashtable.get("BODY/USEBEGAMT");
            String s3 = (String)hashtable.get("BODY/USEENDAMT");
            String bonCntLmt = (String)hashtable.get("BODY/BONCNTLMT");
            System.out.println((new StringBuilder("\u5355\u7B14\u8BA2\u5355\u7535\u5B50\u5377\u4F7F\u7528\u6BD4\u7387##")).append(useOrdRat).append("/").append("\u5355\u7B14\u8BA2\u5355\u7535\u5B50\u5377\u4F7F\u7528\u91D1\u989D\u4E0B\u9650###").append(s2).append("/").append("\u5355\u7B14\u8BA2\u5355\u7535\u5B50\u5377\u4F7F\u7528\u91D1\u989D\u4E0A\u9650##").append(s3).append("/").append("\u5355\u7B14\u8BA2\u5355\u7535\u5B50\u5377\u4F7F\u7528\u4E2A\u6570\u9650\u5236##").append(bonCntLmt).toString());
            // Eight paths are converted to String arrays in one call: four red-packet fields under
            // BODY/REC and four voucher fields under BODY/VCHREC, each group kept as parallel
            // arrays with one array per field.
            String as[] = new String[8];
            as[0] = "BODY/REC/REDPACKNO";
            as[1] = "BODY/REC/REDPACKNM";
            as[2] = "BODY/REC/REDAMT";
            as[3] = "BODY/REC/REDEXPDT";
            as[4] = "BODY/VCHREC/VCHNO";
            as[5] = "BODY/VCHREC/VCHNM";
            as[6] = "BODY/VCHREC/VCHAMT";
            as[7] = "BODY/VCHREC/VCHEXPDT";
            Hashtable arrays = PayUtil.ensureStringArrays(hashtable, as);
            String redPackNo[] = (String[])arrays.get("BODY/REC/REDPACKNO");
            String redPackNm[] = (String[])arrays.get("BODY/REC/REDPACKNM");
            String as1[] = (String[])arrays.get("BODY/REC/REDAMT");
            String as2[] = (String[])arrays.get("BODY/REC/REDEXPDT");
            String as3[] = (String[])arrays.get("BODY/VCHREC/VCHNO");
            String as4[] = (String[])arrays.get("BODY/VCHREC/VCHNM");
            String as5[] = (String[])arrays.get("BODY/VCHREC/VCHAMT");
            String as6[] = (String[])arrays.get("BODY/VCHREC/VCHEXPDT");
            // The four limit values go in as plain strings and are null when the reply lacks them;
            // the eight arrays go in under lower-case keys.
            newsCenterActivity.orderBundle.putString("useordrat", useOrdRat);
            newsCenterActivity.orderBundle.putString("usebegamt", s2);
            newsCenterActivity.orderBundle.putString("useendamt", s3);
            newsCenterActivity.orderBundle.putString("boncntlmt", bonCntLmt);
            newsCenterActivity.orderBundle.putStringArray("redpackno", redPackNo);
            newsCenterActivity.orderBundle.putStringArray("redpacknm", redPackNm);
            newsCenterActivity.orderBundle.putStringArray("redamt", as1);
            newsCenterActivity.orderBundle.putStringArray("redexpdt", as2);
            newsCenterActivity.orderBundle.putStringArray("vchno", as3);
            newsCenterActivity.orderBundle.putStringArray("vchnm", as4);
            newsCenterActivity.orderBundle.putStringArray("vchamt", as5);
            newsCenterActivity.orderBundle.putStringArray("vchexpdt", as6);
            // Adds a fixed label string under the remoteorder key.
            newsCenterActivity.orderBundle.putString("remoteorder", "\u8FDC\u7A0B\u8BA2\u5355\u652F\u4ED8");
            Intent intent = new Intent();
            // putExtras copies the bundle's current contents into the intent, so later changes to
            // orderBundle do not reach this screen.
            intent.putExtras(newsCenterActivity.orderBundle);
            // The security screen is chosen only when the bind flag is 0 and both the mobile
            // number and login password are set. For example, flag 0 with no saved password goes
            // straight to the cashier desk.
            if (newsCenterActivity.appConfig.getIsBind().equals("0") && newsCenterActivity.appConfig.getMobileNo() != null && newsCenterActivity.appConfig.getLoginPassword() != null)
            {
                intent.setClass(newsCenterActivity, SecurityAuthenticationActivity.class);
            } else
            {
                intent.setClass(newsCenterActivity, IposCashierDeskAllPaymentActivity.class);
            }
            newsCenterActivity.startActivity(intent);
            return;
        }
        if (message.what == 4)
        {
            // A busy network is reported through doError with a fixed message, rather than the
            // plain alert used by the charge order handlers.
            newsCenterActivity.doError(newsCenterActivity, "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...", false);
            return;
        }
        if (message.what == 10)
        {
            newsCenterActivity.setNetWork(newsCenterActivity, false);
        }
    }
}
