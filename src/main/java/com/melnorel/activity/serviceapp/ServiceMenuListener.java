/*
 * Routes a tap on one service-menu entry to its destination: the tag fixed at construction is
 * compared with known entry names in turn, and the first match decides. Most entries start an
 * activity directly, several call helpers on the activity with short codes, and the sklayout,
 * fklayout and qrCodeGatheringLayout entries first require a real-name flag of "01" or "02". The
 * topSpeedLayout entry checks the latest stored transaction and may show a confirmation dialog
 * handled by SecurityAuthConfirmListener and DialogDismissListener2. Any other tag prints a log
 * line and acts only for jrqflayout or jtxflayout.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.R;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.melnorel.widget.CustomDialog;
import com.talrolor.pay.util.TransactionInfo;

final class ServiceMenuListener
    implements android.view.View.OnClickListener
{

    /**
     * The tag is kept for the listener's life, so one instance serves exactly one menu entry.
     */
    public ServiceMenuListener(NFC_ServiceappActivity nfc_serviceappactivity, String s)
    {
        activity = nfc_serviceappactivity;
        itemTag = s;
    }

    public final void onClick(View view)
    {
        // Tags are matched with equals, so spelling and case must match exactly.
        if(itemTag.equals("jhflayout"))
        {
            System.out.println("#########\u4EA4\u8BDD\u8D39");
            Intent intent2 = new Intent();
            intent2.setClass(activity, com.melnorel.activity.serviceapp.ChargeTalkAc.class);
            activity.startActivity(intent2);
        } else
        if(itemTag.equals("czLayout"))
        {
            System.out.println("#########\u5E10\u6237\u5145\u503C");
            Intent intent1 = new Intent();
            intent1.putExtra("recharge_type", "1");
            intent1.setClass(activity, com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity.class);
            activity.startActivity(intent1);
        } else
        if(itemTag.equals("sklayout"))
        {
            System.out.println("#########\u6211\u8981\u6536\u6B3E");
            // Any flag other than "01" or "02", for example "00", sends the user to realName
            // instead of ChargeBackAc; the same gate guards fklayout and qrCodeGatheringLayout.
            if(!activity.appConfig.getRealNameFlag().equals("01") && !activity.appConfig.getRealNameFlag().equals("02"))
            {
                activity.realName(activity);
            } else
            {
                Intent intent19 = new Intent();
                intent19.setClass(activity, com.melnorel.activity.serviceapp.ChargeBackAc.class);
                activity.startActivity(intent19);
            }
        } else
        if(itemTag.equals("fklayout"))
        {
            System.out.println("#########\u6211\u8981\u4ED8\u6B3E");
            if(!activity.appConfig.getRealNameFlag().equals("01") && !activity.appConfig.getRealNameFlag().equals("02"))
            {
                activity.realName(activity);
            } else
            {
                Intent intent18 = new Intent();
                intent18.setClass(activity, com.melnorel.activity.serviceapp.ChargeOutAc.class);
                activity.startActivity(intent18);
            }
        } else
        if(itemTag.equals("qrCodePaymentLayout"))
        {
            Intent intent17 = new Intent();
            intent17.setClass(activity, com.melnorel.activity.serviceapp.QrCodePaymentActivity.class);
            activity.startActivity(intent17);
        } else
        if(itemTag.equals("qrCodeGatheringLayout"))
        {
            if(!activity.appConfig.getRealNameFlag().equals("01") && !activity.appConfig.getRealNameFlag().equals("02"))
            {
                activity.realName(activity);
            } else
            {
                Intent intent16 = new Intent();
                intent16.setClass(activity, com.melnorel.activity.serviceapp.QrCodeGatheringActivity.class);
                activity.startActivity(intent16);
            }
        } else
        if(itemTag.equals("jsflayout"))
        {
            Intent intent15 = new Intent();
            intent15.setClass(activity, com.melnorel.activity.serviceapp.ChargeWaterActivity.class);
            activity.startActivity(intent15);
        } else
        if(itemTag.equals("jdflayout"))
        {
            Intent intent14 = new Intent();
            intent14.setClass(activity, com.melnorel.activity.serviceapp.ChargeElectricityActivity.class);
            activity.startActivity(intent14);
        } else
        if(itemTag.equals("chargeTelevision"))
        {
            Intent intent13 = new Intent();
            intent13.setClass(activity, com.melnorel.activity.serviceapp.ChargeTelevisionActivity.class);
            activity.startActivity(intent13);
        } else
        if(itemTag.equals("qb_rechargeLayout"))
        {
            Intent intent12 = new Intent();
            intent12.putExtra("qb_rechargeLayout", "yes");
            intent12.setClass(activity, com.melnorel.activity.serviceapp.QbRechargeActivity.class);
            activity.startActivity(intent12);
        } else
        if(itemTag.equals("topSpeedLayout"))
        {
            // Reads the most recent stored transaction to choose between the agreement screen, the
            // payment screen and a confirmation dialog.
            TopSpeedPaymentDbHelper topspeedpaymentdbhelper = new TopSpeedPaymentDbHelper(activity);
            TransactionInfo transactioninfo = topspeedpaymentdbhelper.queryLatest();
            Intent intent5 = new Intent();
            // No stored transaction, or one whose discount is not 1, leads to the agreement
            // screen; intent5 is shared by all three outcomes and gets its class only in the
            // chosen branch.
            if(transactioninfo != null)
            {
                if(transactioninfo.getDiscount() == 1)
                {
                    // Example: discount 1 with quantity 1 opens the payment screen directly;
                    // discount 1 with quantity 2 shows the dialog instead.
                    if(transactioninfo.getQuantity() == 1)
                    {
                        intent5.setClass(activity, com.melnorel.activity.serviceapp.TopSpeedPaymentActivity.class);
                        activity.startActivity(intent5);
                    } else
                    {
                        AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity)).create();
                        // KeyDismissListener consumes the back and search keys and outside touches
                        // are disabled, so neither closes the dialog and the buttons remain.
                        alertdialog.setOnKeyListener(new KeyDismissListener(this));
                        alertdialog.setCanceledOnTouchOutside(false);
                        alertdialog.setTitle("\u6E29\u99A8\u63D0\u793A");
                        alertdialog.setIcon(R.drawable.tooltip_beep_on_error);
                        alertdialog.setMessage("\u7CFB\u7EDF\u68C0\u6D4B\u60A8\u5DF2\u5F00\u901A\u4E86\u67DC\u53F0\u4ED8\u529F\u80FD\uFF0C\u4E3A\u4E86\u4F60\u7684\u8D26\u6237\u5B89\u5168\uFF0C\u9700\u5728\u8BE5\u7EC8\u7AEF\u4E0A\u8FDB\u884C\u5B89\u5168\u8BA4\u8BC1\u540E\u624D\u80FD\u4F7F\u7528\uFF0C\u60A8\u786E\u5B9E\u8981\u4F7F\u7528\u5417\uFF1F");
                        // Confirm dismisses and opens security authentication, cancel only
                        // dismisses; both receive the dialog itself so they can close it.
                        alertdialog.setButton("\u786E \u5B9A", new SecurityAuthConfirmListener(this, alertdialog));
                        alertdialog.setButton2("\u53D6 \u6D88", new DialogDismissListener2(this, alertdialog));
                        alertdialog.show();
                    }
                } else
                {
                    intent5.setClass(activity, com.melnorel.activity.serviceapp.TopSpeedAgreementActivity.class);
                    activity.startActivity(intent5);
                }
            } else
            {
                intent5.setClass(activity, com.melnorel.activity.serviceapp.TopSpeedAgreementActivity.class);
                activity.startActivity(intent5);
            }
        } else
        if(itemTag.equals("dzqlayout"))
        {
            System.out.println("#########\u7535\u5B50\u5238\u4E13\u533A");
            // Delegates to a static helper on the activity; no screen is started here.
            NFC_ServiceappActivity.queryRecordList(activity);
        } else
        if(itemTag.equals("cpgm"))
            activity.openServiceItem("1", null);
        else
        if(itemTag.equals("wlgw"))
        {
            // Reads "alert_no_more" from the private "UserInfo" preferences, defaulting to an
            // empty string when unset.
            String s4 = activity.getSharedPreferences("UserInfo", 0).getString("alert_no_more", "");
            // While the stored value is empty the tap only shows an informational dialog; any
            // non-empty value opens the entry with code "3".
            if(s4.equals(""))
            {
                CustomDialog customdialog = new CustomDialog(activity, R.layout.custom_dialog2);
                customdialog.setMessage("\u60A8\u5DF2\u767B\u5F55\u624B\u673A\u652F\u4ED8\u5BA2\u6237\u7AEF\uFF0C\u5C06\u81EA\u52A8\u767B\u5F55\u6240\u6709\u7684\u624B\u673A\u652F\u4ED8\u5408\u4F5C\u5546\u6237\uFF0C\u8F7B\u677E\u3001\u4FBF\u6377\u5730\u5B8C\u6210\u8D2D\u7269\u3002");
                customdialog.setTitle("\u6E29\u99A8\u63D0\u793A");
                customdialog.setIcon(R.drawable.tooltip_beep_on_error);
                customdialog.show();
            } else
            {
                activity.openServiceItem("3", null);
            }
        } else
        if(itemTag.equals("shdz"))
            NFC_ServiceappActivity.queryLatestRecords(activity);
        else
        if(itemTag.equals("yxdk"))
            activity.openServiceItem("4", null);
        else
        if(itemTag.equals("chargeinsureLayout"))
        {
            activity.openServiceItem("5", null);
        } else
        {
            // Reached by every tag not matched above; only jrqflayout and jtxflayout act after the
            // log line.
            System.out.println("#########\u751F\u6D3B\u7F34\u8D39");
            new Bundle();
            new Intent();
            if(itemTag.equals("jrqflayout"))
            {
                String s2 = "3";
                String s3 = "2";
                // Both of these entries pass "2" as the first code and a distinct second code, "3"
                // or "4", while single-code entries pass null as the second.
                activity.openServiceItem(s3, s2);
            } else
            if(itemTag.equals("jtxflayout"))
            {
                String s = "4";
                String s1 = "2";
                activity.openServiceItem(s1, s);
            }
        }
    }

    /**
     * The menu's activity, also read by SecurityAuthConfirmListener to start its screen.
     */
    final NFC_ServiceappActivity activity;
    private String itemTag;
}
