/*
 * Fills NewsCenterActivity's message list from a record-list reply. On what 0, a CLI99990 response
 * code opens the verification dialog; otherwise the pull-to-refresh is ended. A reply with no
 * error text rebuilds pageList and messageList from the AD and ID arrays, tags every row bustype
 * 00, and refreshes the adapter. Error text leads to the session-timeout flow when it holds a
 * fixed marker, or to an alert otherwise; other what codes get nothing beyond the base handler.
 */
package com.melnorel.activity;

import android.os.Message;
import android.widget.Toast;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.ui.ReportListAdapter;
import com.talrolor.pay.util.PayUtil;

import java.util.HashMap;
import java.util.Hashtable;

final class RecordListHandler extends PayMessageHandler
{

    final NewsCenterActivity newsCenterActivity;

    private RecordListHandler(NewsCenterActivity newscenteractivity)
    {
        super();
        newsCenterActivity = newscenteractivity;
    }

    RecordListHandler(NewsCenterActivity newscenteractivity, byte byte0)
    {
        this(newscenteractivity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        if (message.what == 0)
        {
            // The verification case returns here, before onRefreshComplete is called.
            if ("CLI99990".equals(hashtable.get("HEAD/RSPCD")))
            {
                newsCenterActivity.showDialogVerification(newsCenterActivity.mainContext);
                return;
            }
            newsCenterActivity.newsList.onRefreshComplete();
            String s = (String)hashtable.get("BODY/ERRORINFO");
            if (s == null || "".equals(s))
            {
                newsCenterActivity.dataLoaded = true;
                // A successful load resets pageNo to 1 and marks data as loaded, because the lists
                // are replaced rather than appended to.
                newsCenterActivity.pageNo = 1;
                // RECNUM 0 shows a toast but does not return, so the lists are still cleared and
                // the adapter refreshed with no rows.
                if (((String)hashtable.get("BODY/RECNUM")).equals("0"))
                {
                    Toast.makeText(newsCenterActivity, "\u6682\u65E0\u8BB0\u5F55", Toast.LENGTH_LONG).show();
                }
                // ads and ids are indexed together in the loop below, so the ID array must be at
                // least as long as the AD array.
                Hashtable arrays = PayUtil.ensureStringArrays(hashtable, new String[] {
                    "BODY/REC/AD", "BODY/REC/ID"
                });
                String[] ads = (String[])arrays.get("BODY/REC/AD");
                String[] ids = (String[])arrays.get("BODY/REC/ID");
                // Every row gets bustype 00, so NewsItemClickListener opens each one in AdAc.
                String[] busTypes = new String[ads.length];
                for (int i = 0; i < busTypes.length; i++)
                {
                    busTypes[i] = "00";
                }

                // messageList is the list the adapter holds, so it is cleared and refilled in
                // place from the freshly built pageList rather than replaced.
                newsCenterActivity.pageList.clear();
                newsCenterActivity.messageList.clear();
                for (int j = 0; j < busTypes.length; j++)
                {
                    HashMap hashmap = new HashMap();
                    hashmap.put("bustype", busTypes[j]);
                    hashmap.put("ad", ads[j]);
                    hashmap.put("ordno", ids[j]);
                    newsCenterActivity.pageList.add(hashmap);
                }

                newsCenterActivity.messageList.addAll(newsCenterActivity.pageList);
                // The adapter is built once with messageList and kept; later loads only notify it
                // of the change.
                if (newsCenterActivity.messageAdapter == null)
                {
                    newsCenterActivity.messageAdapter = new ReportListAdapter(newsCenterActivity, newsCenterActivity.messageList);
                    newsCenterActivity.newsList.setAdapter(newsCenterActivity.messageAdapter);
                }
                newsCenterActivity.messageAdapter.notifyDataSetChanged();
                return;
            }
            if (s.indexOf("\u91CD\u65B0\u767B\u5F55") != -1)
            {
                newsCenterActivity.doSessionOutTime(newsCenterActivity);
                return;
            }
            com.talrolor.pay.ui.DialogUtil.showAlert(newsCenterActivity, "\u6E29\u99A8\u63D0\u793A", s);
        }
    }
}
