/*
 * List adapter for a report list whose items are HashMaps keyed by field name. The bustype value
 * selects the row: 00 shows only the ad text, 01 describes a payment between users from ordsts,
 * the phone numbers and ordamt, and 02 shows the prdcnm text. 01 and 02 rows also show the order
 * date and time and the amount in yuan. getView either inflates a new row with a ReportItemHolder
 * tag or refills a recycled one, and formatDate and formatTime reshape the stored date and time.
 */
package com.talrolor.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;

import java.util.HashMap;
import java.util.List;

public final class ReportListAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    private Context context;
    private List items;
    /**
     * Read once from the activity's display; the info text gets 58% of it, e.g. 480 px gives 278
     * px.
     */
    int screenWidth = 0;

    /**
     * The context must be an Activity, because the constructor casts it to read the display width.
     */
    public ReportListAdapter(final Context context, final List result)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = result;
        this.screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public final int getCount()
    {
        // A null list counts as empty.
        if (items != null && items.size() > 0)
        {
            return items.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public final Object getItem(final int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position)
    {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent)
    {
        ReportItemHolder holder;
        // A fresh row is inflated when there is none to recycle, or when the recycled row's date
        // view is hidden (it last showed a 00 item) and this item is not 00, because the refill
        // path below never makes hidden views visible again. Every item needs a bustype, or equals
        // throws NullPointerException.
        if (convertView == null || (((ReportItemHolder) convertView.getTag()).dateView.getVisibility() == View.GONE && !((HashMap)items.get(position)).get("bustype").equals("00")))
        {
            // The fresh row is filled and returned here; the code after this block only refills
            // recycled rows.
            View convertView1=inflater.inflate(R.layout.report_listitem, null);
            holder = new ReportItemHolder(this);
            holder.infoView = (TextView) convertView1.findViewById(R.id.infoview);
            holder.dateView = (TextView) convertView1.findViewById(R.id.reportitemdatetime);
            convertView1.setTag(holder);
            holder.moneyView = (TextView) convertView1.findViewById(R.id.messageMoney);

            holder.infoView.setWidth((int)(screenWidth * 0.58));
            if(((HashMap)items.get(position)).get("bustype").equals("00"))
            {
                holder.infoView.setText("" + ((HashMap) items.get(position)).get("ad"));
                // Ad rows get 12 px of vertical padding and hide the date and amount views.
                holder.infoView.setPadding(5, 12, 0, 12);
                holder.dateView.setVisibility(View.GONE);
                holder.moneyView.setVisibility(View.GONE);
            }
            else if(((HashMap)items.get(position)).get("bustype").equals("01"))
            {
                final String oper = (String) (((HashMap) items.get(position)).get("ordsts"));
                // W5 reads "user <mblno> paid you <ordamt> yuan"; W6 uses oppmblno and reads "user
                // <oppmblno> collected <ordamt> yuan from you". Any other status leaves the info
                // text as inflated.
                if (oper.equals("W5")) {
                    final Object mobileNum = ((HashMap) items.get(position)).get("mblno");
                    final String info = "用户" + mobileNum + "向你付款" + (((HashMap) items.get(position)).get("ordamt")) + "元";
                    holder.infoView.setText(info);
                } else if (oper.equals("W6")) {
                    final Object mobileNum = ((HashMap) items.get(position)).get("oppmblno");
                    final String info = "用户" + mobileNum + "向你收款" + (((HashMap) items.get(position)).get("ordamt")) + "元";
                    holder.infoView.setText(info);
                }

                // orddt and ordtime must both be present, since toString is called on them.
                String dateTime=formatDate((((HashMap)items.get(position)).get("orddt")).toString())+" "+formatTime((((HashMap)items.get(position)).get("ordtime")).toString());
                holder.dateView.setText(dateTime);
                // The amount is shown exactly as received, between the yuan symbol and the yuan
                // character.
                holder.moneyView.setText("￥"+(((HashMap)items.get(position)).get("ordamt"))+"元");
            }
            else if(((HashMap)items.get(position)).get("bustype").equals("02"))
            {
                holder.infoView.setText("" + ((HashMap) items.get(position)).get("prdcnm"));
                String dateTime=formatDate((((HashMap)items.get(position)).get("orddt")).toString())+" "+formatTime((((HashMap)items.get(position)).get("ordtime")).toString());
                holder.dateView.setText(dateTime);
                holder.moneyView.setText("￥"+(((HashMap)items.get(position)).get("ordamt"))+"元");
            }
            return convertView1;
        }
        else holder = (ReportItemHolder) convertView.getTag();
        // Recycled rows get the same 58% width as fresh ones.
        holder.infoView.setWidth((int)(screenWidth * 0.58));

        if(((HashMap)items.get(position)).get("bustype").equals("00"))
        {
            holder.infoView.setText(""+((HashMap)items.get(position)).get("ad"));
            holder.infoView.setPadding(5, 12, 0, 12);
            holder.dateView.setVisibility(View.GONE);
            holder.moneyView.setVisibility(View.GONE);
        }
        else if(((HashMap)items.get(position)).get("bustype").equals("01"))
        {
            final String oper = (String)(((HashMap)items.get(position)).get("ordsts"));
            // Cleared first so a recycled row whose ordsts is neither W5 nor W6 does not keep the
            // previous item's text.
            holder.infoView.setText("");

            if(oper.equals("W5"))
            {
                Object mobileNum=((HashMap)items.get(position)).get("mblno");
                String info="用户"+mobileNum+"向你付款"+(((HashMap)items.get(position)).get("ordamt"))+"元";
                holder.infoView.setText(info);
            }
            else if(oper.equals("W6"))
            {
                Object mobileNum=((HashMap)items.get(position)).get("oppmblno");
                String info="用户"+mobileNum+"向你收款"+(((HashMap)items.get(position)).get("ordamt"))+"元";
                holder.infoView.setText(info);
            }

            String dateTime=formatDate((((HashMap)items.get(position)).get("orddt")).toString())+" "+formatTime((((HashMap)items.get(position)).get("ordtime")).toString());
            holder.dateView.setText(dateTime);
            holder.moneyView.setText("￥"+(((HashMap)items.get(position)).get("ordamt"))+"元");
        }
        else if(((HashMap)items.get(position)).get("bustype").equals("02"))
        {
            holder.infoView.setText(""+((HashMap)items.get(position)).get("prdcnm"));
            String dateTime=formatDate((((HashMap)items.get(position)).get("orddt")).toString())+" "+formatTime((((HashMap)items.get(position)).get("ordtime")).toString());
            holder.dateView.setText(dateTime);
            holder.moneyView.setText("￥"+(((HashMap)items.get(position)).get("ordamt"))+"元");
        }


        // Returns the recycled row, now refilled for this position.
        return convertView;
    }

    // yyyyMMdd -> yyyy-MM-dd
    private static String formatDate(String str)
    {
        String wtDate;
        // Only an 8-character string is split here; any other length goes to
        // PayUtil.formatDateString.
        if (str.length() == 8)
        {
            wtDate = str.substring(0, 4) +"-"+str.substring(4, 6) +"-"+str.substring(6, str.length());
            return wtDate;
        }
        else
        {
            wtDate = PayUtil.formatDateString(str);
            return wtDate;
        }
    }

    // HHmmss -> HH:mm:ss
    private static String formatTime(String str)
    {
        String wtTime;
        // Any other length is returned unchanged, e.g. a 4-character 0930 stays 0930.
        if (str.length() == 6)
        {
            wtTime = str.substring(0, 2) +":"+str.substring(2, 4) +":"+str.substring(4, str.length());
            return wtTime;
        }else return str;
    }


}
