/*
 * Interprets replies for PayingInfoActivity after PayMessageHandler's own handling runs. For what
 * code 0 the message carries a Hashtable keyed by paths such as "HEAD/RSPCD": response code
 * CLI99990 opens verification, non-empty error text goes to session-timeout or error handling, and
 * otherwise the returned phone numbers are appended to phoneHistory and bound to the phone field.
 * Code 4 reports a fixed message through doError and code 10 calls setNetWork.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class PayingInfoResponseHandler extends PayMessageHandler
{

    private PayingInfoResponseHandler(PayingInfoActivity payinginfoactivity)
    {
        activity = payinginfoactivity;
    }

    /**
     * The byte argument is ignored and only reaches the private constructor.
     */
    PayingInfoResponseHandler(PayingInfoActivity payinginfoactivity, byte byte0)
    {
        this(payinginfoactivity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            String s3 = (String)hashtable.get("HEAD/RSPCD");
            if("CLI99990".equals(s3))
            {
                activity.showDialogVerification(activity);
            } else
            {
                String s = (String)hashtable.get("BODY/ERRORINFO");
                if(s != null && !"".equals(s))
                {
                    // Error text containing a fixed phrase goes to the session-timeout path; any
                    // other text is shown through doError.
                    if(s.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                        activity.doSessionOutTimexl(activity, true);
                    else
                        activity.doError(activity, s, true);
                } else
                {
                    String s1 = (String)hashtable.get("BODY/TOTRECNUM");
                    String s2 = (String)hashtable.get("BODY/PAGECNT");
                    System.out.println((new StringBuilder("\u603B\u7B14\u6570---\u300B\u300B")).append(s1).append("--\u603B\u9875\u6570---\u300B\u300B").append(s2).append("--\u5F53\u524D\u9875\u7801---\u300B\u300B").append((String)hashtable.get("BODY/PAGENO")).append("---\u5F53\u524D\u7B14\u6570--\u300B\u300B").append((String)hashtable.get("BODY/RECNUM")).toString());
                    Hashtable hashtable1 = PayUtil.ensureStringArrays(hashtable, new String[] {
                        "BODY/REC/COLNM", "BODY/REC/COLMBLNO", "BODY/REC/SMSFLG"
                    });
                    // COLMBLNO is read from the returned table as a String array, one entry per
                    // record.
                    String as[] = (String[])hashtable1.get("BODY/REC/COLMBLNO");
                    hashtable1.get("BODY/REC/SMSFLG");
                    if(as != null && as.length > 0)
                    {
                        // Numbers are appended, so each reply adds to any history already held.
                        for(int i = 0; i < as.length; i++)
                            activity.phoneHistory.add(as[i]);

                        // The activity serves both as the owning screen and as the Context for
                        // inflating rows.
                        PayingInfoHistoryAdapter payinginfohistoryadapter = new PayingInfoHistoryAdapter(activity, activity, activity.phoneHistory);
                        activity.phoneInput.setAdapter(payinginfohistoryadapter);
                        return;
                    }
                }
            }
        } else
        if(message.what == 4)
            activity.doError(activity, "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5..", true);
        else
        if(message.what == 10)
            activity.setNetWork(activity, true);
    }

    final PayingInfoActivity activity;
}
