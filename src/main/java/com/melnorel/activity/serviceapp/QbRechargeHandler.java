/*
 * Handles the reply that loads the Q-coin products for QbRechargeActivity. Response code CLI99990
 * opens verification, and CLI00014 shows a dialog whose OK button closes the screen. An empty
 * error text means success, and any other error text is shown or handled as an expired session. On
 * success three parallel arrays become goodsList and the formatted faceValues, and then the
 * face-value spinner is set up.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.QbGoodsInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;

final class QbRechargeHandler extends PayMessageHandler {
	
	final QbRechargeActivity activity;
	
	QbRechargeHandler(QbRechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The flag is cleared for every message so another query can start.
		activity.appConfig.setInProgress(false);
		@SuppressWarnings("unchecked")
		Hashtable<String,Object> result = (Hashtable<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			String rspcd = (String) result.get("HEAD/RSPCD");
			String errorInfo = (String) result.get("BODY/ERRORINFO");
			// 对操作结果进行判断
			if ("CLI99990".equals(rspcd)) {
				activity.showDialogVerification(activity);
			} else if ("CLI00014".equals(rspcd)) {// 任务执行失败错误
				AlertDialog ad = new AlertDialog.Builder(
						activity).create();
				// Back, search and outside touches are all ignored, so only "确 定" (OK) closes the
				// dialog, and ErrorOkClickListener then finishes the activity.
				ad.setOnKeyListener(new SearchBackKeyListener(this));
				ad.setCanceledOnTouchOutside(false);// 设置不接收点击对话框外的事件
				ad.setTitle("温馨提示");
				ad.setIcon(R.drawable.tooltip_beep_on_error);
				ad.setMessage(errorInfo);
				ad.setButton("确 定", new ErrorOkClickListener(this,ad));
				ad.show();
				return;
			} else if (errorInfo == null || "".equals(errorInfo)) { // 操作成功
				String[] keys = new String[3];
				keys[0] = "BODY/PRO/UNITPRICE";
				keys[1] = "BODY/PRO/FACEVALUE";
				keys[2] = "BODY/PRO/BUYNUMBERS/BUYNUMBER";
				// 转换传递信息
				Hashtable<String, Object> table = PayUtil.ensureStringArrays(result, keys);
				String[] unitPrice = (String[]) table.get("BODY/PRO/UNITPRICE");
				String[] faceValue = (String[]) table.get("BODY/PRO/FACEVALUE");
				String[] buyNumbers = (String[]) table.get("BODY/PRO/BUYNUMBERS/BUYNUMBER");
				String gameName = (String) table.get("BODY/GAMENAME");
				activity.extras.putString("qbRechargeGameName", gameName);
				
				// faceValue and buyNumbers must have at least unitPrice.length entries; index i of
				// each array describes one product.
				activity.goodsList = new ArrayList<QbGoodsInfo>();
				activity.faceValues = new String[unitPrice.length];
				int length = unitPrice.length;
				for (int i = 0; i < length; i++) {
					QbGoodsInfo goodsInfo = new QbGoodsInfo(unitPrice[i], faceValue[i], buyNumbers[i]);
					activity.goodsList.add(goodsInfo);
					DecimalFormat fmt = new DecimalFormat("##0.00");
					// Face values arrive in fen and are shown in yuan with two decimals: "1000"
					// becomes "10.00元" and "5" becomes "0.05元".
					activity.faceValues[i] = fmt.format((Float.parseFloat(faceValue[i]) / 100f)) + "元";
				}
				// Called only after goodsList and faceValues are fully built.
				QbRechargeActivity.setupFaceValueSpinner(activity);
			} else {// 其他错误
				if (errorInfo.indexOf("重新登录")>=0) {
					activity.doSessionOutTimexl(activity, true);
				}else{
					activity.doError(activity, errorInfo, true);
				}
			}
			break;
		case 4:
			activity.doError(activity, "网络忙，请稍后再试...", true);
			break;
		case 10:
			activity.setNetWork(activity, true);
			break;
		}
	}
}
