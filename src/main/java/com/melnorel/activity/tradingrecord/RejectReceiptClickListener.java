/*
 * Asks the user to confirm refusing a receipt. With real-name status "01" or "02" it builds a new
 * dialog, stores it in activity.dialog and shows it; with any other status it calls
 * activity.realName instead.
 */
package com.melnorel.activity.tradingrecord;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

/**
 * 拒绝收款.onClick()
 */
final class RejectReceiptClickListener implements View.OnClickListener {
    final RecordDetailActivity activity;

    /**
     * 拒绝收款.onClick()
     */
    RejectReceiptClickListener(RecordDetailActivity paramRecordDetailActivity) {
        activity = paramRecordDetailActivity;
    }

    public final void onClick(View paramView)
     { 
        if (activity.appConfig.getRealNameStatus().equals("01")||activity.appConfig.getRealNameStatus().equals("02"))
    {
	       // Each click replaces activity.dialog, and that field is what RejectConfirmListener2
	       // and RejectCancelListener2 dismiss.
	       activity.dialog = new AlertDialog.Builder(activity).create();
	       activity.dialog.setButton("确 定",new RejectConfirmListener2(this));
	       activity.dialog.setButton2("取 消",new RejectCancelListener2(this));
	       activity.dialog.setIcon(R.drawable.tooltip_beep_on_error);
	       // The party named in the question comes from tradeBean.getEndTime().
	       activity.dialog.setMessage("您确定要拒绝对" + activity.tradeBean.getEndTime() + "收款吗?");
	       activity.dialog.setTitle("拒绝收款");
	       activity.dialog.show();
    	}else
    	{
    		activity.realName(activity);
    	}
    }
}
