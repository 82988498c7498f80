/*
 * Opens a screen when a row of the message list is tapped. The tapped position is shifted down by
 * one to index messageList. The entry's order number is then marked clicked in messageStore for
 * the current mobile number. The entry's bustype picks the action: 00 opens AdAc with the ad text,
 * 01 checks real-name and order status before querying the order, and 02 fills the activity's
 * shared orderBundle and submits the order.
 */
package com.melnorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melnorel.activity.serviceapp.AdAc;

import java.util.HashMap;

final class NewsItemClickListener
    implements AdapterView.OnItemClickListener
{

    final NewsCenterActivity newsCenterActivity;

    NewsItemClickListener(NewsCenterActivity newscenteractivity)
    {
        super();
        newsCenterActivity = newscenteractivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        System.out.println((new StringBuilder("###")).append(i).append("===").append(newsCenterActivity.messageList.size()).toString());
        // Position 1 becomes index 0, while the header row at 0 becomes -1 and is dropped by the
        // bounds check, as is any position past the last entry.
        i--;
        // the list has a header row at position 0
        if (i < 0 || i >= newsCenterActivity.messageList.size())
        {
            return;
        }
        String s = (((HashMap)newsCenterActivity.messageList.get(i)).get("ordno")).toString();
        System.out.println((new StringBuilder("messageIDtemp===")).append(s).toString());
        // The order is marked clicked before the bustype dispatch, so rows whose type matches no
        // branch are still recorded.
        newsCenterActivity.messageStore.markClicked(s, newsCenterActivity.appConfig.getMobileNo());
        if (i < newsCenterActivity.messageList.size())
        {
            // These reads go through StringBuilder.append, which turns a missing map value into
            // the text "null" instead of throwing.
            String busType = (new StringBuilder()).append(((HashMap)newsCenterActivity.messageList.get(i)).get("bustype")).toString();
            String orderStatus = (new StringBuilder()).append(((HashMap)newsCenterActivity.messageList.get(i)).get("ordsts")).toString();
            if (busType.equals("00"))
            {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("ad", (new StringBuilder()).append(((HashMap)newsCenterActivity.messageList.get(i)).get("ad")).toString());
                intent.putExtras(bundle);
                intent.setClass(newsCenterActivity, AdAc.class);
                newsCenterActivity.startActivity(intent);
                return;
            }
            if (busType.equals("01"))
            {
                // Real-name status 01 or 02 lets the order proceed; any other status goes to the
                // activity's realName flow instead.
                if (newsCenterActivity.appConfig.getRealNameStatus().equals("01") || newsCenterActivity.appConfig.getRealNameStatus().equals("02"))
                {
                    // Only order statuses W5 and W6 act: W5 calls queryOrderInfo and W6 calls
                    // queryOrder, both with the row's order number. Other statuses end the click
                    // after the mark.
                    if (orderStatus.equals("W5"))
                    {
                        NewsCenterActivity.queryOrderInfo(newsCenterActivity, (new StringBuilder()).append(((HashMap)newsCenterActivity.messageList.get(i)).get("ordno")).toString());
                        return;
                    }
                    if (orderStatus.equals("W6"))
                    {
                        NewsCenterActivity.queryOrder(newsCenterActivity, (new StringBuilder()).append(((HashMap)newsCenterActivity.messageList.get(i)).get("ordno")).toString());
                        return;
                    }
                } else
                {
                    newsCenterActivity.realName(newsCenterActivity);
                    return;
                }
            } else
            if (busType.equals("02"))
            {
                // orderBundle lives on the activity, and RemotePaymentHandler later reads ordsts
                // from this same bundle and passes it on with its own additions. These four keys
                // are therefore written before submitOrder is called.
                newsCenterActivity.orderBundle.putString("ordno", (new StringBuilder()).append(((HashMap)newsCenterActivity.messageList.get(i)).get("ordno")).toString());
                newsCenterActivity.orderBundle.putString("jf_balance", (new StringBuilder()).append(((HashMap)newsCenterActivity.messageList.get(i)).get("ordamt")).toString());
                newsCenterActivity.orderBundle.putString("orddt", (new StringBuilder()).append(((HashMap)newsCenterActivity.messageList.get(i)).get("orddt")).toString());
                newsCenterActivity.orderBundle.putString("ordsts", (new StringBuilder()).append(((HashMap)newsCenterActivity.messageList.get(i)).get("ordsts")).toString());
                NewsCenterActivity.submitOrder(newsCenterActivity, ((HashMap)newsCenterActivity.messageList.get(i)).get("ordno").toString(), ((HashMap)newsCenterActivity.messageList.get(i)).get("orddt").toString());
                return;
            }
        }
    }
}
