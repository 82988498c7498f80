/*
 * Handles the reply to a cancel-transfer request for an electronic voucher, on behalf of
 * MyelectronicTransingAc. The base PayMessageHandler runs first, then msg.what picks the branch: a
 * network-busy alert, a network-state update, or parsing of the reply table. On a clean reply it
 * shows a toast, sets result code 8 and closes the activity.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * <p><b>类描述</b>：电子代金券取消转让处理。判断取消转让结果
 */
final class CancelTransferHandler2 extends PayMessageHandler {
    /**
     * Activity whose dialogs, result and lifecycle this handler drives; set once in the
     * constructor.
     */
    final MyelectronicTransingAc activity;

    CancelTransferHandler2(MyelectronicTransingAc transingActivity){
        activity = transingActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj is cast to Hashtable before the switch, so every message reaching this handler
        // must carry a Hashtable or null.
        super.handleMessage(msg);
        Hashtable hshMsg = (Hashtable)msg.obj;

        switch(msg.what){
        case 4:	// 网络忙
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
            break;
        case 10:
            // Passes false to setNetWork; SplitMerchantHandler passes true for the same code.
            activity.setNetWork(activity, false);
            break;
        case 0:	// 成功
            final String errCode = (String) hshMsg.get("HEAD/RSPCD");

            // 二次短信校验验证
            if (!"CLI99990".equals(errCode)) {
                String errorInfo = (String) (hshMsg
                        .get("BODY/ERRORINFO"));
                // A non-empty BODY/ERRORINFO means failure. Text containing 重新登录 ends the session,
                // and any other text is shown as is. Only a null or empty value counts as success.
                if (errorInfo != null && !"".equals(errorInfo)) {
                    if (errorInfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTime(activity);
                    } else {
                        DialogUtil.showAlert(activity, "温馨提示", errorInfo);
                    }
                } else {
                    System.out.println("###########取消转让成功！");
                    Toast.makeText(activity, "取消转让电子劵成功！", Toast.LENGTH_LONG).show();
                    // Result code 8 tells the calling activity the cancel succeeded; it is set
                    // before finish so that it is delivered.
                    activity.setResult(8);
                    activity.finish();
                }
            } else {
                activity.showDialogVerification(activity);
            }

            break;
        default:
            break;
        }

    }
}
