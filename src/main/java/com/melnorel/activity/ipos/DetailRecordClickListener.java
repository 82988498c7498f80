/*
 * Sends the user from the payment-detail screen to the record list that matches the "goods" extra,
 * then always finishes this screen and calls closeAndReturn. Most goods open AccRecordActivity
 * with a trade_type extra. "购买电子券" opens MyElectronicAc without one, and a goods value that
 * matches no branch opens nothing.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.melnorel.activity.accountcenter.AccRecordActivity;
import com.melnorel.activity.serviceapp.MyElectronicAc;

final class DetailRecordClickListener implements OnClickListener {
    final IposPaySuccessDetailAc activity;

    DetailRecordClickListener(IposPaySuccessDetailAc ipospaysuccessdetailac) {
        this.activity = ipospaysuccessdetailac;
    }

    public final void onClick(View view) {
        // The "goods" extra must be present, because equals is called on it directly.
        String s = activity.extras.getString("goods");
        Intent intent = new Intent();
        if (s.equals("缴话费")) {
            intent.putExtra("trade_type", "缴话费");
            intent.setClass(activity, AccRecordActivity.class);
            activity.startActivity(intent);
        } else if (s.equals("收付款")) {
            intent.putExtra("trade_type", "付款");
            intent.setClass(activity, AccRecordActivity.class);
            activity.startActivity(intent);
        } else if (s.equals("购买电子券")) {
            intent.setClass(activity,
                    MyElectronicAc.class);
            activity.startActivity(intent);
        } else if (activity.extras.getString("remoteorder") != null) {
            intent.putExtra("trade_type", "远程订单");
            intent.setClass(activity, AccRecordActivity.class);
            activity.startActivity(intent);
        } else if (s.equals("条码支付")) {
            intent.putExtra("trade_type", "付款");
            intent.setClass(activity, AccRecordActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
        activity.closeAndReturn();
    }
}
