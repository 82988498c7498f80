/*
 * Handles the reply listing the merchants a voucher can be used at, for Myelectronicnouse. After
 * the base handler runs, a clean reply fills ownerText with the merchant names, stores the
 * remaining split count in selectionStatus, and shows or hides splitButton from the split flag.
 * Error text either ends the session or appears in an alert, and response code CLI99990 opens the
 * activity's verification dialog instead. SplitClickListener later reads selectionStatus when it
 * starts the split screen.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * <p>
 * 类描述：获取适用商家信息处理handler
 */
final class SplitMerchantHandler extends PayMessageHandler {
    final Myelectronicnouse activity;

    SplitMerchantHandler(Myelectronicnouse myelectronicnouse){
        activity = myelectronicnouse;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // hm is reassigned below with the result of ensureStringArrays, so later reads use the
        // returned table.
        Hashtable hm = (Hashtable) msg.obj;
        switch(msg.what){
        case 4:	// 网络忙
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
            break;
        case 10:
            // Passes true to setNetWork, unlike CancelTransferHandler2, which passes false for
            // code 10.
            activity.setNetWork(activity, true);
            break;
        case 0:	// 成功
            final String errCode = (String) hm.get("HEAD/RSPCD");
            // 二次短信校验验证
            if (!"CLI99990".equals(errCode)) {
                String errorInfo = (String) (hm.get("BODY/ERRORINFO"));
                if (errorInfo != null && !"".equals(errorInfo)) {
                    if (errorInfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTime(activity);
                    } else {
                        DialogUtil.showAlert(activity, "温馨提示", errorInfo);
                    }
                } else {
                    if (hm.get("BODY/REC/MERCCNM") != null) {
                        // The cast to String[] below relies on ensureStringArrays returning a
                        // table whose MERCCNM entry is a String array.
                        hm = PayUtil
                                .ensureStringArrays(hm,
                                        new String[] { "BODY/REC/MERCCNM" });
                        String names[] = (String[]) hm.get("BODY/REC/MERCCNM");
                        StringBuffer buf = new StringBuffer();
                        for (int i = 0; i < names.length; i++) {
                            buf.append(names[i]);
                            // Joins the names with a full-width comma and none after the last: [A,
                            // B, C] becomes A，B，C, and a single name gets no comma.
                            if (i < names.length && i != names.length - 1) {
                                buf.append("，");
                            }
                        }
                        activity.ownerText.setText(buf.toString());

                    } else {
                        activity.ownerText.setText("无适用商家");
                    }

                    String splitFlag = (String)(hm.get("BODY/SPLITFLG"));

                    // Stored as the raw string so SplitClickListener can pass it on unchanged as
                    // splitOfTimes.
                    activity.selectionStatus = (String)(hm.get("BODY/RESTSPLITCNT"));

                    // 是否可拆分
                    if(splitFlag.equals("Y") && (Integer.parseInt(activity.selectionStatus) > 0)){

                        activity.splitButton.setVisibility(View.VISIBLE);
                        activity.detailText.setText("可拆分/"+activity.ruleBuffer);

                    }else{
                        activity.splitButton.setVisibility(View.GONE);
                        activity.detailText.setText(activity.ruleBuffer);
                    }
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
