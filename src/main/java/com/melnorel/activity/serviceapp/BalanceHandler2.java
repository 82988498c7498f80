/*
 * Handles the reply to a balance query for ServiceappActivity. After the base handler runs, a
 * what-0 message carries a Hashtable of reply fields keyed by paths such as HEAD/RSPCD and
 * BODY/... and a what-4 message shows a fixed alert. A what-0 reply is checked in order for
 * response code CLI99990, then for error text containing 重新登录, then for any other non-empty error
 * text. Only a reply that passes all three checks copies each balance field that is present into
 * activity.config and then refreshes the balance, electronic voucher and voucher views.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

 /**
  * 
  * 余额处理
  *
  * @Title: BalanceHandler2
  */
final class BalanceHandler2 extends PayMessageHandler
{ 
    /**
     * Constructor
     * @param activity ServiceappActivity
     */
    BalanceHandler2(ServiceappActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Every branch reads this activity's config and views, so those must be set up before a
     * message arrives.
     */
    final ServiceappActivity activity;

    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(Message message)
    {
        // The base PayMessageHandler runs first for every message, before any branch below.
        super.handleMessage(message);
        // The cast runs for every message, so a message whose obj is not a Hashtable throws here,
        // even on the what-4 branch that never reads data.
        Hashtable data = (Hashtable) message.obj;
        if (message.what == 0)
        {
            // The response code is checked before the error text, so a CLI99990 reply never
            // reaches the alert or the balance update.
            if ("CLI99990".equals((String) data.get("HEAD/RSPCD")))// 会话失效返回重新登录
            {
                activity.showDialogVerification(activity);
            }
            else
            {
                String errorMsg = (String) data.get("BODY/ERRORINFO");
                // A null or empty error text counts as success; any non-empty text is either shown
                // or sent to the session-timeout path.
                if (errorMsg != null && !"".equals(errorMsg))
                {
                    // Any error text that contains 重新登录 anywhere goes to doSessionOutTime instead
                    // of an alert.
                    if (errorMsg.indexOf("重新登录") >= 0)
                    {
                        activity.doSessionOutTime(activity);
                    }
                    else
                    {
                        DialogUtil.showAlert(activity, "温馨提示", errorMsg);// 其他错误弹框提示
                    }
                }
                else
                {
                    // Any of these fields may be absent from the reply; the checks below decide
                    // which ones are stored.
                    String availTotalBalance = (String) data.get("BODY/AVLTOTBAL");
                    String drawableBalance = (String) data.get("BODY/DRWTOTBAL");
                    String allvouherTotal = (String) data.get("BODY/UDRWTOTBAL");
                    String availRedBal = (String) data.get("BODY/AVLREDBAL");
                    String subActBal = (String) data.get("BODY/SUBACTBAL");
                    String drawFrozenbal = (String) data.get("BODY/DRWFRZBAL");
                    String stlBal = (String) data.get("BODY/STLBAL");// 沉淀资金余额

                    // The frozen balance is stored without a null check, so a missing DRWFRZBAL is
                    // stored as "0".
                    if (drawFrozenbal == null)
                    {
                        drawFrozenbal = "0";
                    }
                    // The label is built straight from DRWTOTBAL, before that value is stored in
                    // config.
                    activity.limitBalanceText.setText("可用余额：" + drawableBalance + " 元");// 可用余额
                    activity.config.setFrozenBalance(drawFrozenbal);// 冻结余额
                    // A null field skips its setter and keeps the older config value, so a partial
                    // reply updates only the balances it carries.
                    if (availTotalBalance != null)
                    {
                        activity.config.setAvailableTotalBalance(availTotalBalance);// 可用总余额
                    }
                    if (drawableBalance != null)
                    {
                        activity.config.setDrawableBalance(drawableBalance);// 可用余额
                    }
                    if (allvouherTotal != null)
                    {
                        activity.config.setUndrawableTotalBalance(allvouherTotal);
                    }
                    if (availRedBal != null)
                    {
                        activity.config.setAvailableRedBalance(availRedBal);
                    }
                    if (subActBal != null)
                    {
                        activity.config.setSubAccountBalance(subActBal);// 子账户资金余额
                    }
                    if (stlBal != null)
                    {
                        activity.config.setSettlementBalance(stlBal); // 沉淀资金余额
                    }
                    // getDisplayBalance is read after all the setters above have run.
                    if (activity.config.getDisplayBalance() != null)
                    {
                        activity.accountNameText.setText(new StringBuilder(
                                String.valueOf(activity.config.getDisplayBalance())).append("元").toString());
                        
                    }
                    // The electronic voucher balance comes from config; this reply sets no field
                    // for it.
                    activity.elecLimitText.setText("电子券余额："+activity.config.getElectronicVoucherBalance()+" 元");
                    // This replaces the display-balance text set just above with DRWTOTBAL, when
                    // the reply has one.
                    if (drawableBalance != null)
                    {
                        activity.accountNameText.setText(drawableBalance+"元");
                    }
                    // AVLVCHBAL is handled apart from the other balances because it also controls
                    // whether the voucher row is visible.
                    String avlVchBal=(String) data.get("BODY/AVLVCHBAL");//保存代金券余额
                    if(avlVchBal!=null && !"".equals(avlVchBal))
                    {
                        activity.config.setVoucherBalance(avlVchBal);
                        // Float.parseFloat throws NumberFormatException on non-numeric text, and
                        // nothing here catches it.
                        float vchAmount = Float.parseFloat(avlVchBal);
                        // Example: "0.00" parses to 0 and hides the row, while "12.50" shows
                        // 代金券余额：12.50 元.
                        if(vchAmount > 0){
                            activity.voucherText.setText("代金券余额："+avlVchBal + " 元");
                            activity.voucherLayout.setVisibility(View.VISIBLE);
                        } else{
                            activity.voucherLayout.setVisibility(View.GONE);
                        }
                    }else{
                        // An absent or empty AVLVCHBAL hides the voucher row and leaves the stored
                        // voucher balance unchanged.
                        activity.voucherLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        else if (message.what == 4)
        {
            // The what-4 branch does not read the data table; it only shows the alert.
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        }
    }

  
}
