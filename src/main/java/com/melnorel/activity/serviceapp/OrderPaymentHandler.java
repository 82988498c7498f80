/*
 * Handles the payment-order reply for ChargeLifeOrderInfoActivity. On success it fills the
 * activity's extras with the order number, amount, balance, point-use limits and the red-packet
 * and voucher lists, then opens the payment screen. The list fields are read through
 * PayUtil.ensureStringArrays before being copied. SecurityAuthenticationActivity is opened when
 * isBind is "0" and both the mobile number and the login password are set; otherwise
 * IposCashierDeskAllPaymentActivity is opened. The error paths and the network code 10 call the
 * activity's doSessionOutTimexl, doError and setNetWork, each with true.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayCodeTranslator;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class OrderPaymentHandler extends PayMessageHandler {

	final ChargeLifeOrderInfoActivity activity;

	private OrderPaymentHandler(ChargeLifeOrderInfoActivity orderInfoActivity) {
		super();
		this.activity = orderInfoActivity;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	OrderPaymentHandler(ChargeLifeOrderInfoActivity orderInfoActivity, byte unused) {
		this(orderInfoActivity);
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a Hashtable or null; any other type fails this cast.
		final Hashtable param = (Hashtable) msg.obj;
		if (msg.what == 0) {
			final String RSPCD = (String) param.get("HEAD/RSPCD");
			// This head code wins over any body error text and opens the verification dialog.
			if ("CLI99990".equals(RSPCD)) {
				activity.showDialogVerification(activity);
			} else {
				final String ERRORINFO = (String) param.get("BODY/ERRORINFO");
				// A missing error text and an empty one both count as success.
				if (ERRORINFO == null || "".equals(ERRORINFO)) {
					// 从响应报文中取出业务订单。
					final String ordno = (String) param.get("BODY/ORDNO");
					activity.extras.putString("ordno", ordno);
					// The transaction amount is stored under two keys, "coast" and "jf_balance".
					final String coast = (String) param.get("BODY/TXNAMT");
					final String ordsts = activity.extras.getString("ordsts");
					String ordstsnm = PayCodeTranslator
							.getStatusMessage(ordsts);
					if (ordstsnm == null || ordstsnm.equals("")) {
						ordstsnm = (((String) param.get("BODY/ORDSTSNM")));
					}
					// A missing DRWBAL is stored in the extras as null.
					final String drwbal = (String) param.get("BODY/DRWBAL");
					activity.extras.putString("drwbal", drwbal);
					activity.extras.putString("coast", coast);
					activity.extras.putString("jf_balance", coast);
					// 可用积分处理-----start
					final String useordrat = (String) param.get("BODY/USEORDRAT");// 可用积分倍率
					final String usebegamt = (String) param.get("BODY/USEBEGAMT");// 起用积分金额
					final String useendamt = (String) param.get("BODY/USEENDAMT");// 满用积分金额
					final String boncntlmt = (String) param.get("BODY/BONCNTLMT");// 最大可用积分数
					// These eight path keys name repeated record fields: four for red packets and
					// four for vouchers.
					final String[] names = new String[] { "BODY/REC/REDPACKNO",
							"BODY/REC/REDPACKNM", "BODY/REC/REDAMT",
							"BODY/REC/REDEXPDT", "BODY/VCHREC/VCHNO",
							"BODY/VCHREC/VCHNM", "BODY/VCHREC/VCHAMT",
							"BODY/VCHREC/VCHEXPDT" };
					final Hashtable marshallHashtable = PayUtil
							.ensureStringArrays(param, names);
					// Each value below is cast to String[], so the table returned by
					// ensureStringArrays must hold an array or null under every one of these keys;
					// any other type fails the cast.
					final String[] redpackno_list;
					final String[] redpacknm_lsit;
					final String[] redamt_lsit;
					final String[] redexpdt_lsit;
					final String[] vchno_list;
					final String[] vchnm_lsit;
					final String[] vchamt_lsit;
					final String[] vchexpdt_lsit;
					redpackno_list = ((String[]) marshallHashtable
							.get("BODY/REC/REDPACKNO"));// 红包号码
					redpacknm_lsit = ((String[]) marshallHashtable
							.get("BODY/REC/REDPACKNM"));// 红包名称
					redamt_lsit = ((String[]) marshallHashtable
							.get("BODY/REC/REDAMT"));// 红包面额
					redexpdt_lsit = ((String[]) marshallHashtable
							.get("BODY/REC/REDEXPDT"));// 红包过期日期
					vchno_list = ((String[]) marshallHashtable
							.get("BODY/VCHREC/VCHNO"));// 代金券号码
					vchnm_lsit = ((String[]) marshallHashtable
							.get("BODY/VCHREC/VCHNM"));// 代金券名称
					vchamt_lsit = ((String[]) marshallHashtable
							.get("BODY/VCHREC/VCHAMT"));// 代金券额度
					vchexpdt_lsit = ((String[]) marshallHashtable
							.get("BODY/VCHREC/VCHEXPDT"));// 代金券过期日期

					// 放入Bundle对象extras
					activity.extras.putString("useordrat", useordrat);
					// The point-use values are copied as strings without parsing, so a missing
					// field stays null.
					activity.extras.putString("usebegamt", usebegamt);
					activity.extras.putString("useendamt", useendamt);
					activity.extras.putString("boncntlmt", boncntlmt);
					// Each array goes into the extras under a short key, e.g. "BODY/REC/REDAMT"
					// becomes "redamt".
					activity.extras.putStringArray("redpackno", redpackno_list);
					activity.extras.putStringArray("redpacknm", redpacknm_lsit);
					activity.extras.putStringArray("redamt", redamt_lsit);
					activity.extras.putStringArray("redexpdt", redexpdt_lsit);
					activity.extras.putStringArray("vchno", vchno_list);
					activity.extras.putStringArray("vchnm", vchnm_lsit);
					activity.extras.putStringArray("vchamt", vchamt_lsit);
					activity.extras.putStringArray("vchexpdt", vchexpdt_lsit);
					// ------------end
					activity.extras.putString("remoteorder", "远程订单支付");
					activity.extras.putString("goods", "缴有线电视费");
					final Intent intent = new Intent();
					// All extras written above are copied into the intent before its target class
					// is chosen.
					intent.putExtras(activity.extras);
					// The same rule as in ChargePayClickListener: an unbound account with both
					// credentials set goes to the security check first.
					if (activity.config.getIsBind().equals("0")
							&& activity.config.getMobileNo() != null
							&& activity.config.getLoginPassword() != null) {
						intent.setClass(activity,
								SecurityAuthenticationActivity.class);
					} else {
						intent.setClass(activity,
								IposCashierDeskAllPaymentActivity.class);
					}
					activity.startActivity(intent);

				} else {
					if (ERRORINFO.indexOf("重新登录") >= 0) {
						// Every error path here passes true, while OrderInfoHandler uses
						// doSessionOutTime and alerts directly.
						activity.doSessionOutTimexl(activity, true);
					} else {
						activity.doError(activity, ERRORINFO, true);
					}
				}
			}
		} else {
			if (msg.what == 4) {
				// The busy message goes through doError rather than DialogUtil, unlike the other
				// handlers.
				activity.doError(activity, "网络忙，请稍后再试...", true);
			} else {
				if (msg.what == 10) {
					// This handler passes true, while OrderInfoHandler passes false for the same
					// code.
					activity.setNetWork(activity,true);
				}
			}
		}
	}

}
