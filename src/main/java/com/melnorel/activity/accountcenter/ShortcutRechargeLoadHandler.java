/*
 * Turns the shortcut bank list reply into ShortcutRechargeActivity state and into the bank buttons
 * on screen. On a successful what of 0 it stores the open flag and QPNAMEFLG, copies every
 * per-bank REC array into parallel activity fields, and builds the channel position map and
 * cardList. It then makes one Button per bank. Bound cards (BINDFLAG "0") go to bindCardLayout and
 * are also summarised as OrderInfo entries in bankList, while BINDFLAG "2" cards with support type
 * 1 or 3 go to unbindCardLayout. Each button gets a BankItemClickListener3 that carries its index,
 * and errors follow the same routes as in ShortcutRechargeHandler.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.graphics.Color;

import com.melnorel.R;
import com.talrolor.pay.ui.CreditRegInfo;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.OrderInfo;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.ResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

final class ShortcutRechargeLoadHandler extends PayMessageHandler {
    final ShortcutRechargeActivity activity;

    ShortcutRechargeLoadHandler(ShortcutRechargeActivity shortcutRechargeActivity) {
        this.activity = shortcutRechargeActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int index;
        super.handleMessage(msg);
        Hashtable h = (Hashtable) msg.obj;
        if (msg.what == 0) {
            if ("CLI99990".equals(h.get("HEAD/RSPCD"))) {
                this.activity.showDialogVerification(this.activity.self);
                return;
            }
            String error = (String) h.get("BODY/ERRORINFO");
            if (error == null || "".equals(error)) {
                String requireres = (String) h.get("BODY/OPNFLG");
                // OPNFLG "1" maps to Y in config and any other value maps to N.
                if (requireres.equals("1")) {
                    this.activity.config.setOpenFlag("Y");
                } else {
                    this.activity.config.setOpenFlag("N");
                }
                // RECNUM limits the bankList loop, while the flag and button loops use the array
                // lengths, so RECNUM must not exceed those lengths.
                int rspcd = Integer.parseInt((String) h.get("BODY/RECNUM"));
                this.activity.bankNo = (String) h.get("BODY/QPNAMEFLG");
                // All fifteen keys are read back from the returned table and cast to String[].
                Hashtable t = PayUtil.ensureStringArrays(h, new String[]{"BODY/REC/BNKNO", "BODY/REC/BNKNM", "BODY/REC/BINDFLAG", "BODY/REC/SMSTYP", "BODY/REC/BNKAGRCD", "BODY/REC/SIGNFLG", "BODY/REC/CRDNO", "BODY/REC/SIGNDT", "BODY/REC/PAYLMTSTR", "BODY/REC/BINDTYPE", "BODY/REC/SUPCRDTYP", "BODY/REC/CRDTYPE", "BODY/REC/CNLSTS", "BODY/CNLREC/CNLZH", "BODY/CNLREC/POSITION"});
                // Each field holds the array of the key beside it, whatever the field's name.
                // BankItemClickListener3 writes most of them back into extras under these same
                // keys.
                this.activity.bankNames = (String[]) t.get("BODY/REC/BNKNO");
                this.activity.bankTypes = (String[]) t.get("BODY/REC/BNKNM");
                this.activity.cardNumbers = (String[]) t.get("BODY/REC/BINDFLAG");
                this.activity.statusTexts = (String[]) t.get("BODY/REC/SMSTYP");
                this.activity.bankCodes = (String[]) t.get("BODY/REC/BNKAGRCD");
                this.activity.amounts = (String[]) t.get("BODY/REC/SIGNFLG");
                this.activity.cardTypes = (String[]) t.get("BODY/REC/CRDNO");
                this.activity.tradeTypes = (String[]) t.get("BODY/REC/BINDTYPE");
                this.activity.payCodes = (String[]) t.get("BODY/REC/SUPCRDTYP");
                this.activity.payTypes = (String[]) t.get("BODY/REC/CRDTYPE");
                this.activity.names = (String[]) t.get("BODY/REC/CNLSTS");
                this.activity.dates = (String[]) t.get("BODY/CNLREC/CNLZH");
                this.activity.remarks = (String[]) t.get("BODY/CNLREC/POSITION");
                String[] openTime = (String[]) t.get("BODY/REC/SIGNDT");
                String[] isSupPaylmt = (String[]) t.get("BODY/REC/PAYLMTSTR");
                this.activity.dataMap = new HashMap();
                this.activity.cardList = new ArrayList();
                // Builds the channel-name-to-1-based-position map used for the client-channel
                // lookup below, plus one ResultInfo per channel for cardList; both are replaced,
                // not merged, on each reply.
                for (int i = 0; i < this.activity.dates.length; i++) {
                    this.activity.dataMap.put(this.activity.dates[i], Integer.valueOf(Integer.parseInt(this.activity.remarks[i])));
                    ResultInfo result1 = new ResultInfo(Integer.valueOf(Integer.parseInt(this.activity.remarks[i])), this.activity.dates[i]);
                    this.activity.cardList.add(result1);
                }
                // flags, buttons and txnTypes are sized by the BNKNM count, while this loop runs
                // over BINDFLAG, so cardNumbers must not be longer than bankTypes.
                this.activity.flags = new Boolean[this.activity.bankTypes.length];
                for (index = 0; index < this.activity.cardNumbers.length; index++) {
                    // The index of each bound card is appended to amount_List; the list is not
                    // reset here.
                    if (this.activity.cardNumbers[index].equals("0")) {
                        this.activity.amount_List.add(Integer.valueOf(index));
                    }
                    this.activity.flags[index] = Boolean.valueOf(false);
                }
                this.activity.buttons = new Button[this.activity.bankTypes.length];
                this.activity.txnTypes = new String[this.activity.bankTypes.length];
                this.activity.bankList = new ArrayList();
                // Only bound cards get an OrderInfo, in response order. For example, with BINDFLAG
                // values 0,2,0, bankList receives banks 0 and 2 at positions 0 and 1.
                for (index = 0; index < rspcd; index++) {
                    if (this.activity.cardNumbers[index].equals("0")) {
                        OrderInfo info = new OrderInfo(this.activity.bankTypes[index], this.activity.names[index]);
                        this.activity.bankList.add(info);
                    }
                }
                if (this.activity.bankList.size() > 0) {
                    for (index = 0; index < this.activity.bankList.size(); index++) {
                        OrderInfo temp = (OrderInfo) this.activity.bankList.get(index);
                        // CRDTYPE "0" labels the card as debit and any other value as credit; the
                        // setters below copy CRDNO, the formatted SIGNDT, PAYLMTSTR and BNKAGRCD.
                        if (this.activity.payTypes[index].equals("0")) {
                            temp.setPayerName("借记卡");
                        } else {
                            temp.setPayerName("信用卡");
                        }
                        temp.setAmount(this.activity.cardTypes[index]);
                        temp.setCurrency(com.talrolor.pay.ui.PayUtil.formatDateString(openTime[index]));
                        temp.setChannel(isSupPaylmt[index]);
                        temp.setRemark(this.activity.bankCodes[index]);
                    }
                }
                this.activity.paramMap = new HashMap();
                this.activity.infoMap = new HashMap();
                // These counters count the unbound and bound cards seen so far, so payTypes is
                // read in bound-card order and payCodes in unbound-card order. For example, with
                // BINDFLAG 0,2,0, bank 2 takes payTypes[1] and bank 1 takes payCodes[0].
                int otherIndex = 0;
                int boundIndex = 0;
                for (int j = 0; j < this.activity.buttons.length; j++) {
                    // each CNLSTS entry holds one flag per channel; the map gives the 1-based position of the client channel
                    if (this.activity.names[j].length() > 0 && this.activity.names[j].charAt(((Integer) this.activity.dataMap.get("客户端")).intValue() - 1) == '1') {
                        this.activity.flags[j] = Boolean.valueOf(true);
                    }
                    // amountText is reset for every bank, so only bound cards get a card-type
                    // suffix.
                    this.activity.amountText = "";
                    // A new divider image is made for each bank, because a view can have only one
                    // parent and addView throws for a view that already has one.
                    this.activity.arrowImage = new ImageView(this.activity.self);
                    this.activity.arrowImage.setBackgroundResource(R.drawable.top_dropline);
                    if (this.activity.cardNumbers[j].equals("0")) {
                        CreditRegInfo info2 = new CreditRegInfo();
                        info2.setExtra(this.activity.payTypes[boundIndex]);
                        // For bound cards infoMap holds the CreditRegInfo and paramMap an empty
                        // string; unbound cards are the other way round, so each map may only be
                        // cast to CreditRegInfo for the matching BINDFLAG.
                        this.activity.paramMap.put(Integer.valueOf(j), "");
                        this.activity.infoMap.put(Integer.valueOf(j), info2);
                        boundIndex++;
                    } else {
                        CreditRegInfo info = new CreditRegInfo();
                        info.setSupportType(this.activity.payCodes[otherIndex]);
                        this.activity.infoMap.put(Integer.valueOf(j), "");
                        this.activity.paramMap.put(Integer.valueOf(j), info);
                        otherIndex++;
                    }
                    if (this.activity.cardNumbers[j].equals("0")) {
                        Button[] buttonArr = this.activity.buttons;
                        // An extra of "1" gives the credit suffix; anything else gives the debit
                        // suffix.
                        if (((CreditRegInfo) this.activity.infoMap.get(Integer.valueOf(j))).getExtra().equals("1")) {
                            this.activity.amountText = "(信用卡)";
                        } else {
                            this.activity.amountText = "(借记卡)";
                        }
                    }
                    // SMSTYP "0" sets selectedItem to n and any other value to y; after the loop
                    // only the last bank's value remains.
                    if (this.activity.statusTexts[j].equals("0")) {
                        this.activity.selectedItem = "n";
                    } else {
                        this.activity.selectedItem = "y";
                    }
                    // Each button is full width and wraps its height, has no background, and shows
                    // the unselected right-hand drawable that BankItemClickListener3 swaps on tap.
                    this.activity.buttons[j] = new Button(this.activity.self);
                    this.activity.buttons[j].setBackgroundColor(0);
                    this.activity.buttons[j].setText(String.valueOf(this.activity.bankTypes[j]) + this.activity.amountText);
                    this.activity.buttons[j].setTextColor(Color.BLACK);
                    this.activity.buttons[j].setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    this.activity.buttons[j].setGravity(3);
                    this.activity.buttons[j].setGravity(16);
                    this.activity.buttons[j].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item, 0);
                    if (this.activity.cardNumbers[j].equals("0")) {
                        Button bt = this.activity.buttons[j];
                        // Bound credit cards are greyed out and disabled, so a tap on them never
                        // reaches the listener.
                        if (((CreditRegInfo) this.activity.infoMap.get(Integer.valueOf(j))).getExtra().equals("1")) {
                            bt.setEnabled(false);
                            bt.setTextColor(this.activity.getResources().getColor(R.color.gray));
                        }
                        this.activity.bindCardLayout.addView(this.activity.buttons[j]);
                        this.activity.bindCardLayout.addView(this.activity.arrowImage);
                        // selectedPosition takes the first bound card's index, but only if it was
                        // still -1 when this reply arrived.
                        if (this.activity.selectedPosition == -1) {
                            this.activity.selectedPosition = j;
                        }
                    } else if (this.activity.cardNumbers[j].equals("2") && (((CreditRegInfo) this.activity.paramMap.get(Integer.valueOf(j))).getSupportType().equals("1") || ((CreditRegInfo) this.activity.paramMap.get(Integer.valueOf(j))).getSupportType().equals("3"))) {
                        this.activity.unbindCardLayout.addView(this.activity.buttons[j]);
                        this.activity.unbindCardLayout.addView(this.activity.arrowImage);
                    }
                    // Every button, shown or not, gets a listener that holds its index j.
                    this.activity.buttons[j].setOnClickListener(new BankItemClickListener3(this.activity, j));
                }
                return;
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
