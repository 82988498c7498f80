/*
 * Turns a paged order-record reply into rows for the activity's record list; the reply arrives in
 * msg.obj as a Hashtable keyed by slash-separated field paths. On a what 0 reply with no
 * ERRORINFO, it updates the page and total counters and switches between the content layout and
 * the empty hint. It then builds one HashMap per record from parallel string arrays, appends them
 * to recordList, and creates or refreshes the ReportListAdapter. The CLI99990 response code,
 * session-expiry text, other error text, what 4 and what 10 each take their own path back to the
 * activity, whose fields are read and written directly.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.ui.ReportListAdapter;
import com.talrolor.pay.util.PayUtil;

import java.util.HashMap;
import java.util.Hashtable;

final class AccRecordDetailHandler extends PayMessageHandler {

	final AccRecordDetailActivity activity;

	private AccRecordDetailHandler(AccRecordDetailActivity Activity) {
		activity = Activity;
	}

	/**
	 * The byte argument is ignored; this package-visible constructor only forwards to the private
	 * one.
	 */
	AccRecordDetailHandler(AccRecordDetailActivity Activity, byte unused) {
		this(Activity);
	}

	@Override
	public final void handleMessage(Message msg) {
	    super.handleMessage(msg);
		// msg.obj is cast before what is checked, so every message reaching here must carry a
		// Hashtable or null, and with null the what 0 branch throws on its first get.
		Hashtable hashtable = (Hashtable) msg.obj;
		if(msg.what == 0) {
		String s = (String)hashtable.get("BODY/ERRORINFO");
		String RSPCD = (String)hashtable.get("HEAD/RSPCD");
		// This response code is checked before the error text, so it takes priority even when
		// ERRORINFO is also present.
		if("CLI99990".equals(RSPCD)) {
		    activity.showDialogVerification(activity);
		    return;
		}
		if(s == null || "".equals(s)){
			// loadedCount counts clean replies; from the second one on, bottomMenu gets new
			// LinearLayout params fixed at its current measured width and height.
			activity.loadedCount++;	
			if(activity.loadedCount>1){
				ViewGroup.LayoutParams params = activity.bottomMenu.getLayoutParams();
				params = new LinearLayout.LayoutParams(activity.bottomMenu.getWidth(),activity.bottomMenu.getHeight());
				activity.bottomMenu.setLayoutParams(params);
			}

			// PAGCNT arrives as a string, and Integer.valueOf throws NumberFormatException on
			// non-numeric text; a missing key leaves totalCount as it was.
			if(hashtable.get("BODY/PAGCNT") != null){
				activity.totalCount = Integer.valueOf((String)hashtable.get("BODY/PAGCNT"));
			}
			
			//检查是否有返回的总记录数
			if(hashtable.get("BODY/TOTRECNUM") != null){
				//显示内容页
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.hintView.setVisibility(View.GONE);
				
				// pageSize takes the total record count from TOTRECNUM; appConfig keeps the raw
				// string, and both tipView and infoView show the number.
				activity.pageSize = Integer.valueOf((String)hashtable.get("BODY/TOTRECNUM"));
				activity.appConfig.setTotalRecordNum((String)hashtable.get("BODY/TOTRECNUM"));
				activity.tipView.setText(activity.pageSize.toString());
				activity.infoView.setText(activity.pageSize.toString());
			}else{
				//隐藏内容页
				activity.contentLayout.setVisibility(View.GONE);
				// Without TOTRECNUM, pageSize keeps whatever an earlier reply left there, and the
				// early return below depends on that value.
				activity.hintView.setVisibility(View.VISIBLE);
				activity.hintView.setText("暂无待处理信息");
				activity.tipView.setText("0");
				activity.infoView.setText("0");
			}
			if(hashtable.get("BODY/REC_NUM") != null)
			{
				activity.pageIndex = Integer.valueOf((String)hashtable.get("BODY/REC_NUM"));
			}
			// A null or zero pageSize stops here after a notify, so the list keeps the rows
			// recordList already holds.
			if(activity.pageSize == null || activity.pageSize == 0){
				if(activity.adapter != null){
					activity.adapter.notifyDataSetChanged();
				}		
				return ;
			}
			AccRecordDetailActivity.markNeedReload(activity);
			
			System.out.println("共有"+String.valueOf(activity.pageSize)+"条记录 ！！！！");
			String pagNo = (String)hashtable.get("BODY/PAGNO");
			System.out.println("当前页数"+'\t'+"----"+pagNo);
			System.out.println("当前笔数"+'\t'+"----"+activity.pageIndex);

			// The String[] casts below rely on this call leaving each listed REC key as an array.
			final Hashtable recordTable = PayUtil.ensureStringArrays(hashtable, new String[] {"BODY/REC/BUSTYPE",
					"BODY/REC/ORDSTS", "BODY/REC/ORDNO", "BODY/REC/ORDAMT", "BODY/REC/ORDDT", "BODY/REC/PRDCNM", "BODY/REC/AD",
					"BODY/REC/MBLNO", "BODY/REC/OPPMBLNO"});
			recordTable.get("BODY/REC/ORDSTS");

			
			// The order number, amount and date arrays are indexed by row, while ads, prdnames,
			// mblnos and oppmblnos only hold entries for rows of their own type.
			String[] bustypes = (String[]) recordTable.get("BODY/REC/BUSTYPE");
			String[] ordnoes = (String[]) recordTable.get("BODY/REC/ORDNO");             // 订单编号
			String[] ordamtes = (String[]) recordTable.get("BODY/REC/ORDAMT");            // 金额
			String[] orddtes = (String[]) recordTable.get("BODY/REC/ORDDT");             // 日期
			String[] ordstses = (String[]) recordTable.get("BODY/REC/ORDSTS");            // 状态
			String[] prdnames = (String[]) recordTable.get("BODY/REC/PRDCNM");            // 产品名称
			String[] ads = (String[]) recordTable.get("BODY/REC/AD");					//广告名
			String[] mblnos = (String[]) recordTable.get("BODY/REC/MBLNO");               //手机号
			String[] oppmblnos = (String[]) recordTable.get("BODY/REC/OPPMBLNO");
			System.out.println("收付款及时报#############"+mblnos.length+"###########"+oppmblnos.length);

			String[] productnames=new String[bustypes.length];
			String[] advertises=new String[bustypes.length];
			String[] emblnos=new String[bustypes.length];
			String[] demblnos=new String[bustypes.length];
			String[] ostst = new String[bustypes.length];
			// i walks ads for type 00 rows, j walks prdnames for 02 rows and k walks the phone
			// arrays for 01 rows, while ordstses is read at j+k, counting only 02 and 01 rows.
			// Example: types 00, 02, 01 take ads[0], then prdnames[0] with ordstses[0], then
			// mblnos[0] with ordstses[1].
			int j=0;
			int i=0;
			int k=0;
			// A row whose type is none of 00, 02 or 01 leaves all five derived arrays null at that
			// index.
			for(int m=0;m<bustypes.length;m++)
			{
				if(bustypes[m].equals("00"))//广告
				{
					advertises[m]=ads[i];
					i++;
					ostst[m] = "";
					productnames[m]="";
					emblnos[m]="";
					demblnos[m]="";
				}
				else if(bustypes[m].equals("02"))//产品
				{
					productnames[m]=prdnames[j];
					ostst[m] = ordstses[j+k];
					j++;
					advertises[m]="";
					emblnos[m]="";
					demblnos[m]="";
				}
				else if(bustypes[m].equals("01"))//手机
				{
					ostst[m] = ordstses[j+k];
					emblnos[m]=mblnos[k];
					demblnos[m]=oppmblnos[k];
					k++;
					advertises[m]="";
					productnames[m]="";
				}
			}

			//清空原有的列表
			activity.pendingList.clear();

			// pendingList holds only this reply's rows, while recordList accumulates across
			// replies, so each new page is appended after the earlier ones.
			for(int i2=0;i2<bustypes.length;i2++)
			{
	 			HashMap<String,String> hashMap=new HashMap<String,String>();
	 			hashMap.put("bustype", bustypes[i2]);
				hashMap.put("ordno", ordnoes[i2]);
				hashMap.put("ordamt", ordamtes[i2]);
				hashMap.put("orddt", orddtes[i2]);
				hashMap.put("ordsts", ostst[i2]);
				hashMap.put("ad", advertises[i2]);
				hashMap.put("prdcnm",productnames[i2]);
				hashMap.put("mblno", emblnos[i2]);
				hashMap.put("oppmblno",demblnos[i2]);
				hashMap.put("ordsts",  ostst[i2]);
				if(ads!=null &&(ads.length)>i2)
				hashMap.put("ad", advertises[i2]);
				if(prdnames!=null && prdnames.length>i2)
				hashMap.put("prdcnm", productnames[i2]);
				activity.pendingList.add(hashMap);
			}

			activity.recordList.addAll(activity.pendingList);

			// The adapter is created once over recordList itself, so later replies only need
			// notifyDataSetChanged to show the appended rows.
			if(activity.adapter == null){
				activity.adapter = new ReportListAdapter(activity, activity.recordList);
				activity.listView.setVisibility(View.VISIBLE);
				activity.listView.setAdapter(activity.adapter);
			}
			activity.adapter.notifyDataSetChanged();
			activity.footerLayout.setVisibility(View.GONE);

		}else if(s.indexOf("重新登录") >= 0){
			// Error text containing the re-login phrase hands control to doSessionOutTime; any
			// other text is shown as an alert.
			activity.doSessionOutTime(activity);
		}else{
			DialogUtil.showAlert(activity, "温馨提示", s);
		}
	}else if(msg.what == 4){ //网络错误
		DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
	}else if(msg.what == 10){
		//退出程序
		activity.setNetWork(activity, false);
	}
}
	}
