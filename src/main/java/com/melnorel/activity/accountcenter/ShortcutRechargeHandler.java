/*
 * Processes a channel status reply for ShortcutRechargeActivity. On success it stores the open
 * flag in config and rebuilds the channel-name-to-position map and cardList from the CNLREC
 * arrays. It then recomputes flags so that entry i is true when the client-channel digit of CNLSTS
 * entry i is '1'. Re-login errors go to the session timeout path, other errors and a what of 4 go
 * to doError, and 10 goes to setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.ResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

final class ShortcutRechargeHandler extends PayMessageHandler {
    final ShortcutRechargeActivity activity;

    ShortcutRechargeHandler(ShortcutRechargeActivity shortcutRechargeActivity) {
        this.activity = shortcutRechargeActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Hashtable h = (Hashtable) msg.obj;
        int rspcd;
        String error;
        if (msg.what == 0) {
            if ("CLI99990".equals(h.get("HEAD/RSPCD"))) {
                this.activity.showDialogVerification(this.activity.self);
                return;
            }
            error = (String) h.get("BODY/ERRORINFO");
            String requireres;
            if (error == null || "".equals(error)) {
                requireres = (String) h.get("BODY/OPNFLG");
                // OPNFLG "1" stores Y and any other value stores N; if OPNFLG is missing, the
                // equals call throws NullPointerException.
                if (requireres.equals("1")) {
                    this.activity.config.setOpenFlag("Y");
                } else {
                    this.activity.config.setOpenFlag("N");
                }
                rspcd = Integer.parseInt((String) h.get("BODY/RECNUM"));
                Hashtable t = PayUtil.ensureStringArrays(h, new String[]{"BODY/REC/CNLSTS", "BODY/CNLREC/CNLZH", "BODY/CNLREC/POSITION"});
                this.activity.names = (String[]) t.get("BODY/REC/CNLSTS");
                this.activity.dates = (String[]) t.get("BODY/CNLREC/CNLZH");
                this.activity.remarks = (String[]) t.get("BODY/CNLREC/POSITION");
                this.activity.dataMap = new HashMap();
                this.activity.cardList = new ArrayList();
                for (int j = 0; j < this.activity.dates.length; j++) {
                    // Positions are parsed as integers; dates and remarks are walked by the length
                    // of dates, so remarks must be at least that long.
                    this.activity.dataMap.put(this.activity.dates[j], Integer.valueOf(Integer.parseInt(this.activity.remarks[j])));
                    ResultInfo result = new ResultInfo(Integer.valueOf(Integer.parseInt(this.activity.remarks[j])), this.activity.dates[j]);
                    this.activity.cardList.add(result);
                }
                // A new array starts all null, and entries that are not set to true stay null
                // rather than false; BankItemClickListener3 unboxes them.
                this.activity.flags = new Boolean[rspcd];
                // each CNLSTS entry holds one flag per channel; the map gives the 1-based position of the client channel
                for (int i = 0; i < rspcd; i++) {
                    // An empty status string is skipped. Otherwise the map must contain the client
                    // channel key, and the string must reach its position. For example, with that
                    // channel at position 3, status "001" sets the flag and "010" does not.
                    if (this.activity.names[i].length() <= 0) {
                        continue;
                    } else if (this.activity.names[i].charAt(((Integer) this.activity.dataMap.get("客户端")).intValue() - 1) == '1') {
                        this.activity.flags[i] = Boolean.valueOf(true);
                    }
                }
            } else if (error.indexOf("重新登录") >= 0) {
                // The return flag is set before the session timeout handling runs.
                ShortcutRechargeActivity.setReturnFlag(this.activity);
                this.activity.doSessionOutTimexl(this.activity.self, true);
            } else {
                this.activity.doError(this.activity.self, error, true);
            }
        } else if (msg.what == 4) {
            this.activity.doError(this.activity.self, "网络忙，请稍后再试...", true);
        } else if (msg.what == 10) {
            this.activity.setNetWork(this.activity, true);
        }
    }
}
