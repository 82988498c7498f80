/*
 * Handles replies to the coupon list query for MyElectronicAc. A what 0 reply leads to a
 * verification dialog, an error or session-timeout path, or one page of coupon records. That page
 * is appended to the activity's list and the title shows the total count. On success it writes
 * paging state on the activity: it clears skipQuery, advances pageOffset and stores the page and
 * record totals. Code 4 hides the progress layout and shows a busy-network alert, and code 10
 * calls the activity's setNetWork with true.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.HashMap;
import java.util.Hashtable;

final class ElectronicCouponHandler extends PayMessageHandler {

    private ElectronicCouponHandler(MyElectronicAc activity) {
        this.activity = activity;
    }

    /**
     * Package-visible constructor; the byte argument is ignored and the call only delegates to the
     * private one.
     */
    ElectronicCouponHandler(MyElectronicAc activity, byte unused) {
        this(activity);
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        System.out.println("##########");
        // The cast runs for every message, so obj must be a Hashtable or null even for codes 4 and
        // 10; only code 0 reads it.
        Hashtable hashTable = (Hashtable) msg.obj;
        if (msg.what == 0) {
            // This response code is checked before any error text and always leads to the
            // verification dialog.
            if ("CLI99990".equals((String) hashTable
                    .get("HEAD/RSPCD"))) {
                activity.showDialogVerification(activity);
            } else {
                String errorInfo = (String) hashTable.get("BODY/ERRORINFO");
                // An absent or empty ERRORINFO counts as success.
                if (errorInfo == null || "".equals(errorInfo)) {
                    activity.skipQuery = false;
                    // The page offset advances only here, so a failed reply leaves it unchanged.
                    activity.pageOffset++;
                    if (hashTable.get("BODY/PAGCNT") != null) {
                        // The count strings are boxed with Integer.valueOf, so a non-numeric value
                        // throws NumberFormatException.
                        activity.lastTotal = Integer
                                .valueOf((String) hashTable.get("BODY/PAGCNT"));
                        System.out.println("##########" + "总页数"
                                + activity.lastTotal);
                    }
                    if (hashTable.get("BODY/TOTRECNUM") != null) {
                        activity.previousCount = Integer
                                .valueOf((String) hashTable
                                        .get("BODY/TOTRECNUM"));
                        System.out.println("##########" + "总笔数"
                                + activity.previousCount);
                    }
                    if (hashTable.get("BODY/RECNUM") != null) {
                        activity.pendingCount = Integer.valueOf((String) hashTable
                                .get("BODY/RECNUM"));
                    } else {
                        // Without RECNUM the page size defaults to 10 and the total is forced to
                        // 0, which sends control into the no-records branch below even if
                        // TOTRECNUM was present.
                        activity.pendingCount = 10;
                        activity.previousCount = 0;
                    }
                    // A null or zero total means there is nothing to show.
                    if (activity.previousCount != null
                            && activity.previousCount != 0) {
                        // When activeMode is false the fixed transfer title is used; otherwise
                        // statusLabels is indexed by accountType, which must lie within that
                        // array.
                        if (!activity.activeMode) {
                            activity.titleInfoText.setText("转让中电子券记录("
                                    + String.valueOf(activity.previousCount)
                                    + "条)");
                        } else {
                            activity.titleInfoText.setText(activity.statusLabels[activity.accountType]
                                    + "电子券记录("
                                    + String.valueOf(activity.previousCount)
                                    + "条)");
                        }
                        System.out.println("共有"
                                + String.valueOf(activity.previousCount)
                                + "条记录 ！！！！");
                        String currentPage = (String) hashTable
                                .get("BODY/CURRENTPAGE");
                        String transRule = (String) hashTable
                                .get("BODY/TRANSRULE");
                        String giftRule = (String) hashTable
                                .get("BODY/GIFTRULE");
                        System.out.println("当前页数\t----" + currentPage);
                        System.out.println("当前笔数\t----"
                                + String.valueOf(activity.pendingCount));
                        hashTable.get("BODY/MAXGIFTCNT");
                        // The loop below casts each listed path to String[] and indexes all eight
                        // arrays up to rates.length, so every one must be at least that long.
                        Hashtable hashTab = PayUtil
                                .ensureStringArrays(
                                        hashTable,
                                        new String[]{"BODY/REC/BONID",
                                                "BODY/REC/CUR_GIFT_CNT",
                                                "BODY/REC/BONNM",
                                                "BODY/REC/BONAMT",
                                                "BODY/REC/CURACBAL",
                                                "BODY/REC/EXPDT",
                                                "BODY/REC/BONSTS",
                                                "BODY/REC/BONRAT"});
                        String bonIds[] = (String[]) hashTab
                                .get("BODY/REC/BONID");
                        String giftCounts[] = (String[]) hashTab
                                .get("BODY/REC/CUR_GIFT_CNT");
                        String bonName[] = (String[]) hashTab
                                .get("BODY/REC/BONNM");
                        String bonAmount[] = (String[]) hashTab
                                .get("BODY/REC/BONAMT");
                        String curacbals[] = (String[]) hashTab
                                .get("BODY/REC/CURACBAL");
                        String expireDates[] = (String[]) hashTab
                                .get("BODY/REC/EXPDT");
                        String bonuses[] = (String[]) hashTab
                                .get("BODY/REC/BONSTS");
                        String rates[] = (String[]) hashTab
                                .get("BODY/REC/BONRAT");
                        // filteredList holds only the current page: it is cleared, refilled and
                        // then appended to itemList, which collects all pages.
                        activity.filteredList.clear();
                        for (int i = 0; i < rates.length; i++) {
                            HashMap myList = new HashMap();// 创建一个Map对象
                            myList.put("bonid", bonIds[i]);
                            myList.put("cur_gift_cnt", giftCounts[i]);
                            myList.put("bonnm", bonName[i]);
                            myList.put("bonamt", bonAmount[i]);
                            myList.put("curacbal", curacbals[i]);
                            myList.put("expdt", expireDates[i]);
                            myList.put("bonsts", bonuses[i]);
                            myList.put("bonrat", rates[i]);
                            // The rule texts come from the page body and are copied into every
                            // record map of the page.
                            myList.put("transrule", transRule);
                            myList.put("giftrule", giftRule);
                            activity.filteredList.add(myList);
                        }
                        activity.itemList.addAll(activity.filteredList);
                        // The adapter is created once, on the first page that has records, and
                        // bound to stateList; later pages only notify it.
                        if (activity.listAdapter == null) {
                            activity.listAdapter = new CouponListAdapter(
                                    activity, activity, activity.itemList);
                            activity.stateList
                                    .setAdapter(activity.listAdapter);
                        }
                        activity.listAdapter.notifyDataSetChanged();
                        // The progress layout is hidden on this path; the empty-result branch
                        // leaves it as it is.
                        activity.progressLayout.setVisibility(View.GONE);
                    } else {// 没有可转让券
                        // In the empty case only activeMode true refreshes an existing adapter,
                        // and itemList keeps what it already held.
                        if (!activity.activeMode) {
                            activity.titleInfoText.setText("暂无转让中电子券记录");
                        } else {

                            activity.titleInfoText.setText("暂无" + activity.statusLabels[activity.accountType] + "电子券记录");
                            if (activity.listAdapter != null) {
                                activity.listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // Error text that contains the re-login phrase is handled as session expiry:
                    // the activity's static hook runs first, then its timeout handling.
                    if ((errorInfo.indexOf("重新登录")) >= 0) {
                        MyElectronicAc.onSessionExpired(activity);
                        activity.doSessionOutTime(activity);
                    } else {
                        DialogUtil.showAlert(activity, "温馨提示", errorInfo);
                        return;
                    }
                }
            }
        } else if (msg.what == 4) {
            // The progress layout is hidden only if it exists and is currently visible.
            if (activity.progressLayout != null && activity.progressLayout.getVisibility() == View.VISIBLE) {
                activity.progressLayout.setVisibility(View.GONE);
            }
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) {
            // Passes true for this code, while SplitResultHandler passes false for the same code.
            activity.setNetWork(activity, true);
        }
    }

    /**
     * The activity whose fields this handler reads and writes; it is set once in the constructor.
     */
    final MyElectronicAc activity;
}
