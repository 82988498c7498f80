/*
 * Binds the row maps built by QueryResultHandler to list rows, reading the OrderInfo stored under
 * tradeBean at each position. Rows are recycled with a TradeRecordViewHolder kept as the view's
 * tag, so inflation and findViewById run only for new rows. The RecordActivity's recordType
 * controls how the date is formatted. For types 2 and 3 it also replaces the first line with a
 * sentence naming the counterpart, and colors the status by code instead of by text.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.PayUtil;

import java.util.HashMap;
import java.util.List;

/* listview数据适配器 */
final class TradeRecordAdapter extends BaseAdapter {
    /**
     * The list is held by reference, so rows the caller adds appear after notifyDataSetChanged.
     */
    private List data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * A single holder field is reused across calls and is valid only during the getView call that
     * set it.
     */
    private TradeRecordViewHolder holder = null;
    public int pageSize = 20;

    /**
     * ADAPTER-引用指定数据
     */
    public TradeRecordAdapter(
            RecordActivity recordactivity,
            Context context,
            List data
    ) {
        activity = recordactivity;

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.data = data;
    }

    /**
     * ADAPTER-返回列表总数
     */
    @Override
    public final int getCount() {
        // A null list counts as zero rows.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    /**
     * ADAPTER-返回指定条目
     */
    @Override
    public final Object getItem(int position) {
        // There is no bounds check, so position must be below getCount.
        return data.get(position);
    }

    /**
     * ADAPTER-返回条目id
     */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * ADAPTER-组装指定条目的view
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row: the layout is inflated, its four TextViews are
        // cached in a holder, and the view is tagged with it. A recycled view returns that holder
        // from its tag.
        if (convertView == null) {
            holder = new TradeRecordViewHolder(activity);
            convertView = inflater.inflate(R.layout.syf_account_detail_item, null);
            holder.setTitle1((TextView) convertView.findViewById(R.id.child_title1));
            holder.setTitle2((TextView) convertView.findViewById(R.id.child_title2));
            holder.setTitle3((TextView) convertView.findViewById(R.id.child_title3));
            holder.setTitle4((TextView) convertView.findViewById(R.id.child_title4));
            convertView.setTag(holder);
        } else
            holder = (TradeRecordViewHolder) convertView.getTag();

        if ((data != null) && (data.size() != 0)) {
            // Each row must be a HashMap holding an OrderInfo under tradeBean, as
            // QueryResultHandler builds them.
            HashMap m = (HashMap) data.get(position);
            final OrderInfo orderInfo = (OrderInfo) m.get("tradeBean");

            holder.getTitle1().setText(orderInfo.getRemark());
            // Status text equal to 等待付款 is shown in the trade_action color and anything else in
            // black. Types 2 and 3 override this color below.
            if (orderInfo.getPayeeName().equals("等待付款")) {
                holder.getTitle2().setTextColor(activity.getResources().getColor(R.color.trade_action));
            } else {
                holder.getTitle2().setTextColor(activity.getResources().getColor(R.color.black));
            }
            holder.getTitle2().setText(orderInfo.getPayeeName());

            // For type 6, the trade time holds raw ISSUENUM text, which must be at least eight
            // characters long before its first eight are formatted.
            if (activity.recordType == 6) {
                holder.getTitle3().setText(PayUtil.formatDateString(orderInfo.getTradeTime()
                        .substring(0, 8)));
            } else {
                holder.getTitle3().setText(orderInfo.getTradeTime());
            }

            holder.getTitle4().setText(orderInfo.getTradeNote());
            // Types 2 and 3 color the status by code: any code other than S1 uses trade_action,
            // and S1 uses black.
            if ((activity.recordType == 2)) {
                if (!(orderInfo.getStatusCode().equals("S1"))) {
                    holder.getTitle2().setTextColor(activity.getResources().getColor(R.color.trade_action));
                } else {
                    holder.getTitle2().setTextColor(activity.getResources().getColor(R.color.black));
                }
                // The suffix keeps only the last character of the counterpart phone value; for
                // example, a value ending in 8 gives "(*8)". An empty value gives no suffix.
                String sPhone = "";
                if (orderInfo.getCounterpartPhone().length() == 0) {
                    sPhone = "";
                } else {
                    sPhone = "(*" + orderInfo.getCounterpartPhone().substring(orderInfo.getCounterpartPhone().length() - 1, orderInfo.getCounterpartPhone().length()) + ")";
                }
                // Code W6 is worded as the counterpart requesting payment, and any other code as a
                // payment to them.
                if (orderInfo.getStatusCode().equals("W6")) {
                    holder.getTitle1().setText(orderInfo.getCounterpartName()
                            + sPhone + "向您发起收款");
                } else {
                    holder.getTitle1().setText("您给" + orderInfo.getCounterpartName()
                            + sPhone + "付款");
                }
            } else if (activity.recordType == 3) {
                if (!(orderInfo.getStatusCode().equals("S1"))) {
                    holder.getTitle2().setTextColor(activity.getResources().getColor(R.color.trade_action));
                } else {
                    holder.getTitle2().setTextColor(activity.getResources().getColor(R.color.black));
                }
                // Type 3 builds the same suffix from receiveTime, which holds TRNNM, and names
                // endTime, which holds MBLNO, with the request and payment wording reversed.
                String sEndTime = "";
                if (orderInfo.getReceiveTime().length() == 0) {
                    sEndTime = "";
                } else {
                    sEndTime = "(*" + orderInfo.getReceiveTime().substring(orderInfo.getReceiveTime().length() - 1, orderInfo.getReceiveTime().length()) + ")";
                }
                if (orderInfo.getStatusCode().equals("W6")) {
                    holder.getTitle1().setText("您向" + orderInfo.getEndTime()
                            + sEndTime + "发起收款");
                } else {
                    holder.getTitle1().setText(orderInfo.getEndTime()
                            + sEndTime + "给您付款");
                }
            }
        }
        return convertView;
    }

    /**
     * ADAPTER-返回视图类型数目
     */
    @Override
    public final int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    /**
     * Activity that supplies recordType and color resources; read on every getView call.
     */
    final RecordActivity activity;

}
