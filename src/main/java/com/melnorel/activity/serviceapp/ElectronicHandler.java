/*
 * Handles each page reply of the electronic voucher list for ElectronicAc. A completed request
 * (what 0) is checked for the verification code and for BODY/ERRORINFO. Without an error, it
 * advances currentPage and reads the count fields. It then turns the parallel BODY/REC arrays into
 * one HashMap per record in filteredItems and appends them to cachedItems, which backs the list
 * adapter. Errors either start the session-timeout flow or clear both lists and show an alert.
 * what 4 hides the progress bar and alerts, and what 10 calls setNetWork with true.
 * ElectronicStartActivity.needRefresh is read and reset here, so setting it elsewhere restarts
 * paging.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.UiHelper;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 电子券列表消息处理器
 */
final class ElectronicHandler extends PayMessageHandler {
    final ElectronicAc activity;

    private ElectronicHandler(ElectronicAc ac) {
        this.activity = ac;
    }

    ElectronicHandler(ElectronicAc ac, byte b) {
        this(ac);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Hashtable returnMsg = (Hashtable) msg.obj;
        
        if (msg.what == 0) { //成功
            if ("CLI99990".equals((String) returnMsg.get("HEAD/RSPCD"))) {//verification
                this.activity.showDialogVerification(this.activity);
                return;
            }
            
            String info = (String) returnMsg.get("BODY/ERRORINFO");
            if (info == null || "".equals(info)) {//无错误信息
                // needRefresh restarts paging: currentPage drops to 0 and the increment below
                // makes it 1. The increment runs even when the reply turns out to hold no records.
                if (ElectronicStartActivity.needRefresh) {//标记状态为true
                    ElectronicStartActivity.needRefresh = false;
                    this.activity.currentPage = 0;
                }
                this.activity.currentPage++;
                
                // 获取页数信息
                if (returnMsg.get("BODY/PAGCNT") != null) {
                    this.activity.pageCount = Integer.valueOf((String) returnMsg.get("BODY/PAGCNT"));
                }
                
                if (returnMsg.get("BODY/TOTRECNUM") != null) {
                    this.activity.sortType = Integer.valueOf((String) returnMsg.get("BODY/TOTRECNUM"));
                }
                
                if (returnMsg.get("BODY/RECNUM") != null && !returnMsg.get("BODY/RECNUM").equals("")) {
                    this.activity.statusCode = Integer.valueOf((String) returnMsg.get("BODY/RECNUM"));
                }

                // sortType, read from BODY/TOTRECNUM, decides the path: null or 0 falls through to
                // the "暂无数据" toast below.
                if (this.activity.sortType != null && this.activity.sortType.intValue() != 0) {
                    System.out.println("共有" + String.valueOf(this.activity.sortType) + "条记录 ！！！！");
                    
                    String pageNo = (String) returnMsg.get("BODY/PAGNO");
                    System.out.println("当前页数\t----" + pageNo);
                    System.out.println("当前笔数\t----" + String.valueOf(this.activity.statusCode));
                    
                    // 读取记录字段
                    Object buyLimit = returnMsg.get("BODY/REC/BONBUYLMT");
                    Object totalBalance = returnMsg.get("BODY/REC/CURBUYAMT");
                    Object status = returnMsg.get("BODY/REC/TRANSSTS");
                    Object monthLimit = returnMsg.get("BODY/REC/MONBUYLMT");
                    
                    // lastAmount takes BODY/CTRLRULE as a string and is null when that field is
                    // absent.
                    this.activity.lastAmount = (String) returnMsg.get("BODY/CTRLRULE");
                    System.out.println("@@@@@@@@@@@@@获取电子劵购买验证方式" + this.activity.lastAmount);
                    
                    // This array is sized by sortType and is used only when CURACBAL comes back as
                    // a single string, which fills slot 0; an array value replaces it.
                    String[] curAcBals = new String[this.activity.sortType.intValue()];
                    
                    // 按字段提取记录数组
                    Hashtable dataMap = PayUtil.ensureStringArrays(returnMsg,
                            new String[]{"BODY/REC/BONID", "BODY/REC/BONNM", "BODY/REC/BONAMT", "BODY/REC/EXPDT",
                            "BODY/REC/BONRAT", "BODY/REC/TRANSMBLNO", "BODY/REC/MERCLST", "BODY/REC/RATAMT",
                            "BODY/REC/ISSIDNM"});
                    
                    String[] bonIds = (String[]) dataMap.get("BODY/REC/BONID");
                    String[] bonNames = (String[]) dataMap.get("BODY/REC/BONNM");
                    String[] bonAmounts = (String[]) dataMap.get("BODY/REC/BONAMT");
                    
                    // 处理可能是单个字符串或字符串数组
                    if (dataMap.get("BODY/REC/CURACBAL") instanceof String) {
                        curAcBals[0] = (String) dataMap.get("BODY/REC/CURACBAL");
                    } else {
                        curAcBals = (String[]) dataMap.get("BODY/REC/CURACBAL");
                    }
                    
                    String[] bonRates = (String[]) dataMap.get("BODY/REC/BONRAT");
                    String[] expDates = (String[]) dataMap.get("BODY/REC/EXPDT");
                    String[] transMblNos = (String[]) dataMap.get("BODY/REC/TRANSMBLNO");
                    String[] merclsts = (String[]) dataMap.get("BODY/REC/MERCLST");
                    
                    // 记录第一条的商家列表
                    if (merclsts.length > 0) {
                        this.activity.lastMark = merclsts[0];
                    }
                    
                    String[] ratAmts = (String[]) dataMap.get("BODY/REC/RATAMT");
                    String[] issIdNms = (String[]) dataMap.get("BODY/REC/ISSIDNM");
                    
                    // filteredItems holds only this page while cachedItems accumulates: two pages
                    // of 10 records leave 10 entries in filteredItems and 20 in cachedItems.
                    this.activity.filteredItems.clear();
                    
                    // 解析数据
                    for (int i = 0; i < bonRates.length; i++) {
                        HashMap itemMap = new HashMap();
                        itemMap.put("bonid", bonIds[i]);
                        itemMap.put("bonnm", bonNames[i]);
                        itemMap.put("bonamt", bonAmounts[i]);
                        itemMap.put("curacbal", curAcBals[i]);
                        itemMap.put("bonrat", bonRates[i]);
                        itemMap.put("expdt", expDates[i]);
                        itemMap.put("transmblno", transMblNos[i]);
                        itemMap.put("merclst", merclsts[i]);
                        itemMap.put("ratamt", ratAmts[i]);
                        
                        if (issIdNms != null && issIdNms.length == bonRates.length) {
                            itemMap.put("issidnm", issIdNms[i]);
                        }
                        
                        this.activity.filteredItems.add(itemMap);
                    }

                    this.activity.cachedItems.addAll(this.activity.filteredItems);
                    
                    // 更新适配器
                    if (this.activity.adapter == null) {
                        this.activity.adapter = new BonusListAdapter(this.activity, this.activity, this.activity.cachedItems);
                        this.activity.electronicList.setAdapter(this.activity.adapter);
                    }
                    this.activity.adapter.notifyDataSetChanged();
                    
                    // 更新UI
                    this.activity.progressBarLayout.setVisibility(View.GONE);
                    // listTitleText is shown when nothing has accumulated, for example when the
                    // total is nonzero but the BONRAT array is empty.
                    if (this.activity.cachedItems.size() <= 0) {
                        this.activity.listTitleText.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.listTitleText.setVisibility(View.GONE);
                    }
                    // Returning here keeps a page with data from reaching the empty-result toast
                    // below.
                    return;
                }
                
                UiHelper.showToastWithDuration(this.activity, "暂无数据", 1);
                if (this.activity.progressBarLayout.getVisibility() == View.VISIBLE) {
                    this.activity.progressBarLayout.setVisibility(View.GONE);
                }
                if (this.activity.adapter != null) {
                    this.activity.adapter.notifyDataSetChanged();
                }
            } else {//有错误信息
                // A session timeout resets paging and the last visible index but keeps the loaded
                // items, unlike other errors, which clear both lists.
                if (info.indexOf("重新登录") >= 0) {
                    ElectronicAc.resetLastVisibleIndex(this.activity);
                    this.activity.currentPage = 0;
                    this.activity.doSessionOutTime(this.activity);
                    return;
                }
                
                this.activity.filteredItems.clear();
                this.activity.cachedItems.clear();
                this.activity.currentPage = 0;
                
                if (this.activity.adapter != null) {
                    this.activity.adapter.notifyDataSetChanged();
                }
                
                DialogUtil.showAlert(this.activity, "温馨提示", info);
            }
        } else if (msg.what == 4) { //网络失败
            // progressBarLayout is null-checked only on this path.
            if (this.activity.progressBarLayout != null && this.activity.progressBarLayout.getVisibility() == View.VISIBLE) {
                this.activity.progressBarLayout.setVisibility(View.GONE);
            }
            DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) {
            this.activity.setNetWork(this.activity, true);
        }
    }
}
