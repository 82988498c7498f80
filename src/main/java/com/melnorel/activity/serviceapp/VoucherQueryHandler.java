/*
 * Processes responses to voucher queries for MyVoucherActivity, after the PayMessageHandler base
 * has seen each message. For what 0 it asks for verification, reports an error or session timeout,
 * or updates the paging counters and title and appends one map per voucher to availableVouchers.
 * What 4 hides the progress bar and shows a busy alert, and what 10 calls setNetWork.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 返回查询结果
 *
 */
final class VoucherQueryHandler extends PayMessageHandler
{
    final MyVoucherActivity activity;

    /**
     * @param paramMyVoucherActivity MyVoucherActivity
     */
    private VoucherQueryHandler(MyVoucherActivity paramMyVoucherActivity)
    {
        this.activity = paramMyVoucherActivity;
    }

    /**
     * The byte argument is unused; it only delegates to the private constructor.
     */
    VoucherQueryHandler(MyVoucherActivity paramMyVoucherActivity, byte marker)
    {
        this(paramMyVoucherActivity);
    }

     /**
     * 返回查询结果
     */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		System.out.println("##########");
		Hashtable responseTable = (Hashtable) msg.obj;
		
		if (msg.what == 0) {// 返回查询结果
			// 需要验证时弹出验证对话框
			if ("CLI99990".equals(responseTable.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);
			} else {
				String errorInfo = (String) responseTable.get("BODY/ERRORINFO");
				if(errorInfo == null || "".equals(errorInfo)){// 如果没有出错时,显示正常查询结果
					MyVoucherActivity.clearLoadingMore(activity);
					// lastLoadedCount counts pages received since the last reset;
					// VoucherTypeSelectedListener sets it to 0 before querying page 1.
					activity.lastLoadedCount++;
					// 1. 总页数
					if (responseTable.get("BODY/PAGCNT") != null) {
						activity.loadedCount = Integer.valueOf((String) responseTable.get("BODY/PAGCNT"));
						System.out.println("##########总页数" + activity.loadedCount);
					}
					// 2. 总笔数
					if (responseTable.get("BODY/TOTRECNUM") != null && !responseTable.get("BODY/TOTRECNUM").equals("")) {
						activity.totalCount = Integer.valueOf((String) responseTable.get("BODY/TOTRECNUM"));
						System.out.println("##########总笔数" + activity.totalCount);
					}
					// 3. 每页记录数，缺省时为10且总笔数清零
					if (responseTable.get("BODY/RECNUM") != null) {
						activity.pageCount = Integer.valueOf((String) responseTable.get("BODY/RECNUM"));
					} else {
						// With no RECNUM the page size falls back to 10 and the total is forced to
						// 0, which sends the flow into the "暂无" branch below.
						activity.pageCount = 10;
						activity.totalCount = 0;
					}

					// 显示查询结果标题
					if (activity.totalCount == null || activity.totalCount == 0) {
						// stateLabels is indexed by pageNumber, the spinner position, so position
						// 1 shows "暂无" + stateLabels[1] + "代金券". Returning here keeps the existing
						// rows and leaves the progress bar untouched.
						activity.voucherTitleInfo.setText("暂无"
								+ activity.stateLabels[activity.pageNumber]
								+ "代金券");
						if (activity.voucherAdapter != null) {
							activity.voucherAdapter.notifyDataSetChanged();
						}
						return;
					} else {
						activity.voucherTitleInfo.setText(activity.stateLabels[activity.pageNumber] + "代金券(" + activity.totalCount
								+ "条)");
					}
					
					System.out.println("共有" + activity.totalCount + "条记录 ！！！！");
					responseTable.get("BODY/CURRENTPAGE");

					String[] lineBonusNameRegex = {
							"BODY/REC/BONNM", "BODY/REC/BONAMT",
							"BODY/REC/PAYDT", "BODY/REC/EXPDT",
							"BODY/REC/BONSTS", "BODY/REC/MERCCNM" };
					
					// After ensureStringArrays the six fields are cast to String[]. The loop
					// indexes all of them by bonnm's length, so each array must have at least that
					// many entries.
					responseTable = PayUtil.ensureStringArrays(responseTable, lineBonusNameRegex);
					String[] bonnm = (String[]) responseTable.get("BODY/REC/BONNM");
					String[] bonamt = (String[]) responseTable.get("BODY/REC/BONAMT");
					String[] paydt = (String[]) responseTable.get("BODY/REC/PAYDT");
					String[] expdt = (String[]) responseTable.get("BODY/REC/EXPDT");
					String[] bonsts = (String[]) responseTable.get("BODY/REC/BONSTS");
					String[] merccnm = (String[]) responseTable.get("BODY/REC/MERCCNM");	
					
					// expiredVouchers serves as a per-page buffer: it is cleared, filled with this
					// page's maps and then appended to availableVouchers, so successive pages
					// accumulate.
					activity.expiredVouchers.clear();
					for(int i = 0; i < bonnm.length; i++){
						HashMap<String,String> map = new HashMap<String,String>();
						map.put("bonnm", bonnm[i]);
						map.put("bonamt", bonamt[i]);
						// Only a status of exactly "U" keeps paydt; every other status keeps
						// expdt, and the unused key is stored as null.
						if(bonsts[i].equals("U")){
							map.put("paydt",paydt[i]);
							map.put("expdt",null);
						}else{
							map.put("paydt",null);
							map.put("expdt",expdt[i]);
						}
						map.put("bonsts",bonsts[i]);
						map.put("merccnm", merccnm[i]);
						activity.expiredVouchers.add(map);						
					}

					activity.availableVouchers.addAll(activity.expiredVouchers);

					// 设置代金券列表适配器
					if (activity.voucherAdapter == null) {
						activity.voucherAdapter = new VoucherListAdapter(activity, activity, activity.availableVouchers);
						activity.voucherListView.setAdapter(activity.voucherAdapter);						
					}
					activity.voucherAdapter.notifyDataSetChanged();

					activity.progressBarLayout.setVisibility(View.GONE);
			  } else {
					// An error text containing "重新登录" triggers requestRefresh and then the
					// session-timeout handling; any other error is shown in an alert.
					if (errorInfo.indexOf("重新登录") >= 0) {
						MyVoucherActivity.requestRefresh(activity);
						activity.doSessionOutTime(activity);
					} else
						DialogUtil.showAlert(activity, "温馨提示", errorInfo);
					}
			
				}
		} else if (msg.what == 4) {
			if (activity.progressBarLayout != null
					&& activity.progressBarLayout.getVisibility() == View.VISIBLE)
				activity.progressBarLayout.setVisibility(View.GONE);
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");

		} else if (msg.what == 10) {
			activity.setNetWork(activity, true);
		}

	}

}
