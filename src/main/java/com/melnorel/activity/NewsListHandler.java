/*
 * Handles order-query responses for the message list: for message 0 it checks the response code
 * and error text, then rebuilds the activity's page and message lists from the record arrays and
 * binds a new adapter; session-expiry errors go to the activity's timeout handling, others to an
 * alert.
 */
package com.melnorel.activity;

import android.os.Message;
import android.widget.Toast;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.ReportListAdapter;
import com.talrolor.pay.util.PayUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Hashtable;

/*
 * 消息列表界面Handler
 */
final class NewsListHandler extends PayMessageHandler {

	final NewsCenterActivity activity;

	private NewsListHandler(NewsCenterActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument only selects this constructor; its value is ignored.
	 */
	NewsListHandler(NewsCenterActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj is cast to a Hashtable of response paths before the switch, for every message
		// whatever its what code.
		Hashtable<?, ?> map = (Hashtable<?, ?>) msg.obj;
		String rsp;

		switch (msg.what) {
		case 0: // 查询订单信息
			rsp = (String) map.get("HEAD/RSPCD");
			// Response code CLI99990 shows the verification dialog instead, and onRefreshComplete is
			// not called on this path.
			if ("CLI99990".equals(rsp)) {
				this.activity.showDialogVerification(this.activity.mainContext);
			} else {
				this.activity.newsList.onRefreshComplete();
				String errMsg = (String) map.get("BODY/ERRORINFO");
				// Missing or empty ERRORINFO means success; any text goes to the branches below.
				if (null == errMsg || "".equals(errMsg)) {
					this.activity.dataLoaded = true;
					this.activity.pageNo = 0;
					// The toast does not stop the rebuild below.
					if (map.get("BODY/REC_NUM").equals("0")) {
						Toast.makeText(this.activity, "暂无记录", Toast.LENGTH_LONG)
								.show();
					}

					String arrayEle[] = { "BODY/REC/BUSTYPE",
							"BODY/REC/ORDSTS", "BODY/REC/ORDNO",
							"BODY/REC/ORDAMT", "BODY/REC/ORDDT",
							"BODY/REC/PRDCNM", "BODY/REC/MBLNO",
							"BODY/REC/OPPMBLNO", "BODY/REC/ORDTM" };

					Hashtable<?, ?> result = PayUtil
							.ensureStringArrays(map, arrayEle);
					String[] statusArray = (String[]) result
							.get("BODY/REC/ORDSTS");
					String[] bustypeArray = (String[]) result
							.get("BODY/REC/BUSTYPE");
					String[] ordnoArray = (String[]) result.get("BODY/REC/ORDNO");
					String[] ordamtArray = (String[]) result
							.get("BODY/REC/ORDAMT");
					String[] orddtArray = (String[]) result.get("BODY/REC/ORDDT");
					String[] ordstsArray = (String[]) result
							.get("BODY/REC/ORDSTS");
					String[] prdcnmArray = (String[]) result
							.get("BODY/REC/PRDCNM");
					String[] mblnoArray = (String[]) result
							.get("BODY/REC/MBLNO");
					String[] oppmblnoArray = (String[]) result
							.get("BODY/REC/OPPMBLNO");
					String[] ordtimeArray = (String[]) result
							.get("BODY/REC/ORDTM");

					// Clearing first makes each successful response replace the shown records
					// instead of adding to them.
					this.activity.pageList.clear();
					this.activity.messageList.clear();

					// mblno and prdcnm use their own counters, not i, since only bustype 01
					// records take phone numbers and only 02 records take product names; bustypes
					// 01, 02, 01 read mblno[0], prdcnm[0], then mblno[1].
					int j = 0;// mblno计数器
					int p = 0;// prdcnm内容计数器
					for (int i = 0; i < bustypeArray.length; i++) {
						HashMap<String, String> data = new HashMap<String, String>();
						data.put("bustype", bustypeArray[i]);
						data.put("ordno", ordnoArray[i]);
						// 设置交易金额格式
						DecimalFormat df = new DecimalFormat("##0.00"); // 格式化设置
						// The amount is parsed through double and shown with two decimals, e.g.
						// "12.5" becomes "12.50".
						double d = Double.parseDouble(ordamtArray[i]);
						String ordamtFormat = df.format(d);
						data.put("ordamt", ordamtFormat);
						data.put("orddt", orddtArray[i]);

						data.put("ordsts", ordstsArray[i]);
						data.put("ordtime", ordtimeArray[i]);

						if (bustypeArray[i].equals("01")) {

							data.put("mblno", mblnoArray[j]);
							data.put("oppmblno", oppmblnoArray[j]);
							j++;
						} else if (bustypeArray[i].equals("02")) {
							data.put("prdcnm", prdcnmArray[p]);
							p++;
						}
						this.activity.pageList.add(data);

					}
					this.activity.messageList.addAll(this.activity.pageList);
					// Nulling the adapter makes the block below run on every response, so a new
					// ReportListAdapter is built and set on the list each time.
					this.activity.messageAdapter = null;

					if (this.activity.messageAdapter == null) {
						this.activity.messageAdapter = new ReportListAdapter(this.activity,
								this.activity.messageList);
						this.activity.newsList.setAdapterWithTime(this.activity.messageAdapter);
					}
					this.activity.messageAdapter.notifyDataSetChanged();
				}
				// 重新登录
				else if (errMsg.indexOf("重新登录") != -1) {
					this.activity.doSessionOutTime(this.activity);
				} else {
					DialogUtil.showAlert(activity, "温馨提示", errMsg);
				}
			}
			break;
		}
	}

}
