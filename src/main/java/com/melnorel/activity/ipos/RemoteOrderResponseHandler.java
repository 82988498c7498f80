/*
 * Handles the server reply for a remote order query and fills RemoteOrderAc with it. On message
 * code 0, response code CLI99990 opens a verification dialog. Otherwise, an absent or empty
 * BODY/ERRORINFO means success: order fields go into the layout's TextViews and into
 * activity.extras, along with voucher limits and the red-packet and voucher record arrays. The pay
 * button's next screen reads these extras. Unlike the avoid-password and security handlers, this
 * one never touches the auto-login flag and passes true to doError, doSessionOutTimexl and
 * setNetWork.
 */
package com.melnorel.activity.ipos;

import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class RemoteOrderResponseHandler extends PayMessageHandler {

    final RemoteOrderAc activity;

    RemoteOrderResponseHandler(RemoteOrderAc activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is cast before the message code is checked, so every message must carry a
        // Hashtable or null. For codes 4 and 10 the table is never read.
        Hashtable<?, ?> info = (Hashtable<?, ?>) msg.obj;
        if (msg.what == 0) {

            String rspcd = (String) info.get("HEAD/RSPCD");
            // The response code is tested before ERRORINFO, so CLI99990 opens the verification
            // dialog even when error text is present.
            if ("CLI99990".equals(rspcd)) {

                activity.showDialogVerification(activity);
            } else {
                String errorInfo = (String) info.get("BODY/ERRORINFO");

                if (errorInfo == null || "".equals(errorInfo)) {
                    String mernm = (String) info.get("BODY/MERNM");
                    String ordno = (String) info.get("BODY/ORDNO");
                    // The order number is stored in extras under the key ordno, next to the ordsts
                    // value the screen already holds.
                    activity.extras.putString("ordno", ordno);
                    info.get("BODY/MERORDNO");
                    String txnamt = (String) info.get("BODY/TXNAMT");
                    info.get("BODY/PAYTYP");
                    String bustyp = (String) info.get("BODY/BUSTYP");
                    String expdt = (String) info.get("BODY/EXPDT");
                    info.get("BODY/EXPTM");
                    String prdcnm = (String) info.get("BODY/PRDCNM");
                    info.get("BODY/ORDCAPTYP");
                    String credt = (String) info.get("BODY/CREDT");
                    // The status name comes from the ordsts extra, mapped by
                    // RemoteOrderAc.getOrderStatusName. Only when that gives null or empty does
                    // the server's BODY/ORDSTSNM text fill in.
                    String ordstsnm = RemoteOrderAc.getOrderStatusName(activity.extras.getString("ordsts"));
                    if (ordstsnm == null || ordstsnm.equals("")) {
                        ordstsnm = (String) info.get("BODY/ORDSTSNM");
                    }
                    String bustypName = RemoteOrderAc.getTransactionTypeName(bustyp);
                    TextView homename = (TextView) activity.findViewById(R.id.homename);
                    TextView changetype = (TextView) activity.findViewById(R.id.changetype);
                    String drwbal = (String) info.get("BODY/DRWBAL");
                    activity.extras.putString("drwbal",drwbal);
                    // 详细类型
                    if ("0301".equals(bustyp) || "0402".equals(bustyp) || "0403".equals(bustyp)) {
                        // Business types 0301, 0402 and 0403 show 缴话费 as the type and put the type
                        // name in the merchant slot. For example, bustyp 0402 puts
                        // getTransactionTypeName("0402") into homename.
                        changetype.setText("缴话费");
                        homename.setText(bustypName);
                    } else {
                        // Any other business type shows its own name as the type and BODY/MERNM as
                        // the merchant.
                        changetype.setText(bustypName);
                        homename.setText(mernm);
                    }

                    TextView goodsname = (TextView) activity.findViewById(R.id.goodsname);
                    goodsname.setText(prdcnm);
                    activity.extras.putString("goods", prdcnm);
                    TextView ordercharges = (TextView) activity.findViewById(R.id.ordercharges);
                    // The amount is shown as the server string with 元 appended and no formatting,
                    // so "12.50" becomes "12.50元". A missing field would show "null元".
                    ordercharges.setText(txnamt + "元");
                    // The same amount string is stored under both coast and jf_balance.
                    activity.extras.putString("coast", txnamt);
                    activity.extras.putString("jf_balance", txnamt);
                    TextView orderstatus = (TextView) activity.findViewById(R.id.orderstatus);
                    orderstatus.setText(ordstsnm);

                    TextView changedata = (TextView) activity.findViewById(R.id.changedata);
                    // Creation and expiry dates are shown through PayUtil.formatDateString,
                    // taking the strings as the server sent them.
                    changedata.setText(com.talrolor.pay.ui.PayUtil.formatDateString(credt));
                    TextView dismisdata = (TextView) activity.findViewById(R.id.dismisdata);
                    dismisdata.setText(com.talrolor.pay.ui.PayUtil.formatDateString(expdt));
                    TextView ordno1 = (TextView) activity.findViewById(R.id.ordno);
                    ordno1.setText(ordno);
                    final Button remotezf = (Button) activity.findViewById(R.id.remotezf);
                    // A new listener is set on each successful reply. It reads activity.extras at
                    // click time, so it also sees every key written further down this method.
                    remotezf.setOnClickListener(new RemoteOrderPayClickListener(this));


                    //单笔订单电子券使用比例
                    String useordrat=(String) info.get("BODY/USEORDRAT");
                    //单笔订单电子券使用金额下限
                    String usebegamt=(String) info.get("BODY/USEBEGAMT");
                    //单笔订单电子券使用金额上限
                    String useendamt=(String) info.get("BODY/USEENDAMT");
                    //单笔订单电子券使用个数限
                    String boncntlmt=(String) info.get("BODY/BONCNTLMT");
                    System.out.println("单笔订单电子券使用比例##"+useordrat+"/单笔订单电子券使用金额下限###"+usebegamt+"/单笔订单电子券使用金额上限##"+useendamt+"/单笔订单电子券使用个数限制##"+boncntlmt);
                    String[] redpackno = null;
                    String[] redpacknm = null;
                    String[] redamt = null;
                    String[] redexpdt = null;
                    String[] vchno = null;
                    String[] vchnm = null;
                    String[] vchamt = null;
                    String[] vchexpdt = null;
                    // 取电子券
                    String[] res = { "BODY/REC/REDPACKNO",	// 电子券编号
                            "BODY/REC/REDPACKNM",             // 电子券名称
                            "BODY/REC/REDAMT", 				// 电子券金额
                            "BODY/REC/REDEXPDT",				// 电子券有效期截止日期
                            "BODY/VCHREC/VCHNO",        		// 代金券编号
                            "BODY/VCHREC/VCHNM", 		        // 代金券名称
                            "BODY/VCHREC/VCHAMT", 			// 代金券金额
                            "BODY/VCHREC/VCHEXPDT",			// 代金券有效期截止日期
                    };
                    // The eight record paths go to PayUtil.ensureStringArrays, and the returned
                    // table is read back with the same path keys. Each value is cast to String[].
                    Hashtable tmp = PayUtil.ensureStringArrays(info, res);
                    redpackno = (String[]) tmp.get(res[0]);
                    redpacknm = (String[]) tmp.get(res[1]);
                    redamt = (String[]) tmp.get(res[2]);
                    redexpdt = (String[]) tmp.get(res[3]);
                    vchno = (String[]) tmp.get(res[4]);
                    vchnm = (String[]) tmp.get(res[5]);
                    vchamt = (String[]) tmp.get(res[6]);
                    vchexpdt = (String[]) tmp.get(res[7]);
                    // The voucher limits are stored as the raw reply strings. A limit the reply
                    // omits is stored as null.
                    activity.extras.putString("useordrat", useordrat); //单笔订单电子券使用比例
                    activity.extras.putString("usebegamt", usebegamt);//单笔订单电子券使用金额下限

                    activity.extras.putString("useendamt",useendamt);//单笔订单电子券使用金额上限
                    activity.extras.putString("boncntlmt",boncntlmt);//单笔订单电子券使用个数限制

                    // The red-packet and voucher arrays go into extras under lower-case keys that
                    // match their field names.
                    activity.extras.putStringArray("redpackno", redpackno); // 电子券编码
                    activity.extras.putStringArray("redpacknm", redpacknm); // 电子券名称
                    activity.extras.putStringArray("redamt", redamt); // 电子券金额
                    activity.extras.putStringArray("redexpdt", redexpdt); // 电子券有效期截止日期
                    activity.extras.putStringArray("vchno", vchno); // 代金券编码
                    activity.extras.putStringArray("vchnm", vchnm); // 代金券名称
                    activity.extras.putStringArray("vchamt", vchamt); // 代金券金额
                    activity.extras.putStringArray("vchexpdt", vchexpdt); // 代金券有效期截止日期

                    // The two length reads assume ensureStringArrays returned non-null arrays for
                    // the vchno and redpackno paths.
                    System.out.println("RemoteOrderAC的数据代金券vchno长度为："+vchno.length+"   电子券redpackno＝＝"+redpackno.length);
                    // The remoteorder key marks these extras as a remote order payment for the
                    // screens opened next.
                    activity.extras.putString("remoteorder","远程订单支付");
                } else {
                    if (errorInfo.indexOf("重新登录") >= 0) {
                  // A session expiry is recognised only by the substring 重新登录 in the error text.
                  // Any other text goes to doError.
                  activity.doSessionOutTimexl(activity, true);
                    } else {
                        activity.doError(activity, errorInfo, true);
                    }
                }
            }
        } else if (msg.what == 4) {
            activity.doError(activity, "网络忙，请稍后再试...", true);
        } else if (msg.what == 10) {
            activity.setNetWork(activity, true);
        }

    }

}
