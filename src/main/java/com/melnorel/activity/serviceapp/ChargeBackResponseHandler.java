/*
 * Handles each reply to the chargeback record query for ChargeBackAc and turns one page of records
 * into list rows. It reads and writes the activity's paging state (currentPage, totalPages,
 * totalRecords, recordCount), the per-record arrays, pageItems, allItems and the adapter. On
 * success, the rows of each page are appended to allItems, so pages pile up in order. A page with
 * zero records leaves for ChargeMadeAc instead. Errors and the non-zero what codes are shown
 * differently depending on whether biaoShi_billNavSubmit is set.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

final class ChargeBackResponseHandler extends PayMessageHandler {
    
   
    
    private ChargeBackResponseHandler(ChargeBackAc activity2) {
		super();
		this.activity = activity2;
	}

    ChargeBackResponseHandler(ChargeBackAc activity2, byte flag) {
        this(activity2);
    }
    
    final ChargeBackAc activity;
	

    @SuppressWarnings("unchecked")
    @Override
	public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The reply is cast to a Hashtable keyed by path strings such as "HEAD/RSPCD" before what
        // is checked, so every what value must carry a Hashtable or null in obj.
        Hashtable data = (Hashtable)message.obj;
        if(message.what == 0) {
            String rspcd = (String)data.get("HEAD/RSPCD");
            
            // The CLI99990 reply code only opens the verification dialog; no body field is read
            // and progressLayout stays visible.
            if("CLI99990".equals(rspcd)){
                activity.showDialogVerification(activity);
            }else{
                String errorinfo = (String)data.get("BODY/ERRORINFO");
                if(errorinfo != null && !"".equals(errorinfo)) {
                    // Error text containing "重新登录" (log in again) calls requestReload first and
                    // then doSessionOutTime.
                    if(errorinfo.indexOf("重新登录") >= 0) {
                        ChargeBackAc.requestReload(activity);
                        activity.doSessionOutTime(activity);
                    }else{
                        // With biaoShi_billNavSubmit set, the error goes through doError followed
                        // by clearBillNavSubmit. Otherwise only an alert is shown.
                        if(activity.biaoShi_billNavSubmit){
                            activity.doError(activity, errorinfo, true);
                            ChargeBackAc.clearBillNavSubmit(activity);
                        }else{
                            DialogUtil.showAlert(activity, "温馨提示", errorinfo);
                        }
                        
                    }
                }else{
                    // currentPage is advanced on every reply without error text, before the record
                    // count is checked, so an empty page also counts.
                    activity.currentPage++;
                    // Totals are taken only while still zero, so the first reply that carries them
                    // fixes them for later pages. Integer.valueOf throws NumberFormatException on
                    // non-numeric text.
                    if(activity.totalPages == 0 && data.get("BODY/PAGCNT") != null){
                        activity.totalPages = Integer.valueOf(((String)data.get("BODY/PAGCNT")));//总页数
                    }
                    if(activity.totalRecords == 0 && data.get("BODY/TOTRECNUM") != null){
                        activity.totalRecords = Integer.valueOf(((String)data.get("BODY/TOTRECNUM")));//总笔数
                    }
                    // Without RECNUM, recordCount keeps the previous page's value.
                    if(data.get("BODY/RECNUM") != null){
                        activity.recordCount = Integer.valueOf(((String)data.get("BODY/RECNUM")));//记录数
                    }
                    // An empty page hides the sk text, opens ChargeMadeAc and finishes. The return
                    // also skips hiding progressLayout below.
                    if(activity.recordCount == 0) {
                        TextView skText = (TextView)activity.findViewById(R.id.sk);
                        skText.setText("");
                        skText.setVisibility(View.GONE);
                        Intent intent = new Intent(activity, ChargeMadeAc.class);
                        activity.startActivity(intent);
                        activity.finish(); 
                        return;
                    }
                    // The eight record fields come back as String[] values. The loop below indexes
                    // all of them by the same i up to mobileNos.length, so they must be parallel
                    // and at least that long.
                    Hashtable mapR = PayUtil.ensureStringArrays(data, new String[] {
                        "BODY/REC/ORDNO",
                        "BODY/REC/MBLNO",
                        "BODY/REC/ORDDT",
                        "BODY/REC/ORDTM",
                        "BODY/REC/TRNNM",
                        "BODY/REC/PAYDT",
                        "BODY/REC/TXNAMT",
                        "BODY/REC/ORDSTS"});
                    activity.orderNos = ((String[])mapR.get("BODY/REC/ORDNO"));
                    activity.mobileNos = ((String[])mapR.get("BODY/REC/MBLNO"));
                    activity.orderDates = ((String[])mapR.get("BODY/REC/ORDDT"));
                    activity.orderTimes = ((String[])mapR.get("BODY/REC/ORDTM"));
                    activity.tradeNames = ((String[])mapR.get("BODY/REC/TRNNM"));
                    activity.payDates = ((String[])mapR.get("BODY/REC/PAYDT"));
                    activity.amounts = ((String[])mapR.get("BODY/REC/TXNAMT"));
                    activity.orderStatuses = ((String[])mapR.get("BODY/REC/ORDSTS"));
                    
                    System.out.println("总页数=======>"+String.valueOf(activity.totalPages));
                    System.out.println("总笔数=======>"+String.valueOf(activity.totalRecords));
                    // pageItems holds only the current page, while allItems keeps every page
                    // loaded so far.
                    activity.pageItems.clear();
                    for (int i = 0; i < activity.mobileNos.length; i++) {
                        Map<String, String> item = new HashMap();
                        
                        String selectindex = "";
                        if(activity.tradeNames[i]!=null && activity.tradeNames[i].length()>0){
                            // The marker is the last character of the trade name in brackets:
                            // "ABC" gives "(*C)". A null or empty name gives "".
                            selectindex = "(*"+activity.tradeNames[i].substring((activity.tradeNames[i].length()-1), activity.tradeNames[i].length())+")";
                        }
                        // orderStatuses[i] must not be null. "W6" reads
                        // "您向<number><marker>收款：<amount>元", for example "您向1380(*C)收款：5.00元"; any
                        // other status reads "<number><marker>向您付款：<amount>元".
                        if(activity.orderStatuses[i].equals("W6")){
                            item.put("info_money", "您向" + activity.mobileNos[i]+selectindex+"收款：" + activity.amounts[i] + "元");
                        }else{
                            item.put("info_money", activity.mobileNos[i]+selectindex+"向您付款："+ activity.amounts[i] + "元");
                        }
                        
                        item.put("info_data", ChargeBackAc.formatPayDate(activity.payDates[i])); //交易时间  
                        item.put("ordno", activity.orderNos[i]);
                        activity.pageItems.add(item);
                      }
                    activity.allItems.addAll(activity.pageItems);
                    
                    // The adapter is built once over allItems on the first page. Later pages only
                    // call notifyDataSetChanged on it.
                    if(activity.adapter == null) {
                        activity.adapter = new ChargeBackListAdapter(activity, activity.allItems);
                        activity.listView.setAdapter(activity.adapter);
                     }
                    activity.adapter.notifyDataSetChanged();
                    
                }
                // Reached after error text and after a non-empty page, but not after the
                // verification path or the empty-page return.
                activity.progressLayout.setVisibility(View.GONE);
            }
        }else if(message.what == 4){
            // Same split as the error-text branch, but with a fixed "网络忙，请稍后再试..." (network busy,
            // try again later) message.
            if(activity.biaoShi_billNavSubmit){
                activity.doError(activity, "网络忙，请稍后再试...", true);
                ChargeBackAc.clearBillNavSubmit(activity);
            }else{
                DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
            }
           
        }else if(message.what == 10){
            // setNetWork receives true in submit mode, and the flag is then cleared; otherwise it
            // receives false.
            if(activity.biaoShi_billNavSubmit){
                activity.setNetWork(activity, true);
                ChargeBackAc.clearBillNavSubmit(activity);
            }else{
                activity.setNetWork(activity, false);
            }
            
        }
    }

}
