/*
 * Processes the server reply to the bank-list request for IposMobileBankPaymentActivity. On
 * success (what 0) it turns the BNKNO, BANKNAME and DCFLG arrays into OrderInfo rows, installs a
 * BankListAdapter and copies the order amounts from the extras into orderInfo, which
 * PaymentInfoClickListener later shows. A reply code, error text or an empty list stops this with
 * a dialog instead, what 4 reports a busy network and what 10 goes to setNetWork.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.OrderInfo;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;

final class BankListHandler extends PayMessageHandler {

	final IposMobileBankPaymentActivity activity;

	private BankListHandler(IposMobileBankPaymentActivity arg0) {
		this.activity = arg0;
	}

	/**
	 * The byte argument is ignored; it only gives package code a way to reach the private
	 * constructor.
	 */
	BankListHandler(IposMobileBankPaymentActivity arg0, byte unused) {
		this(arg0);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The busy flag is cleared before any branch, so error and network replies release it too.
		activity.appConfig.setBusy(false);
		Hashtable<String, Object> ht = (Hashtable<String, Object>) msg.obj;
		if (msg.what == 0) {
			String rspcd = (String) ht.get("HEAD/RSPCD");
			// Response code CLI99990 leads to the verification dialog, and the body is not parsed.
			if ("CLI99990".equals(rspcd)) {
				activity.showDialogVerification(activity.self);
			} else {
				

				String errInfo = (String) ht.get("BODY/ERRORINFO");
				if (errInfo != null && !"".equals(errInfo)) {
					// Error text containing "重新登录" is treated as an expired session rather than an
					// ordinary error.
					if (errInfo.indexOf("重新登录") >= 0) {
						activity.doSessionOutTimexl(activity.self, true);
					} else {
						activity.doError(activity.self, errInfo, true);
					}
				} else {
					Hashtable rt = PayUtil.ensureStringArrays(ht, new String[] {"BODY/REC/BNKNO",
							"BODY/REC/BANKNAME", "BODY/REC/DCFLG" });
					
					String[] bnkno = null;
					String[] bankname = null;
					String[] dcflgs = null;
					bnkno = (String[]) rt.get("BODY/REC/BNKNO");
					bankname = (String[]) rt.get("BODY/REC/BANKNAME");
					dcflgs = (String[]) rt.get("BODY/REC/DCFLG");
					// A missing or empty list ends with the "暂无网银列表" error and leaves
					// activity.items and orderInfo unchanged.
					if (bnkno == null || bankname == null || bnkno.length == 0 || bankname.length == 0) {
						activity.doError(activity, "暂无网银列表", true);
						return;
					}
					activity.items = new ArrayList<OrderInfo>();
					// bankname is indexed up to bnkno.length, so the two arrays must be the same
					// length.
					int l = bnkno.length;
					for (int i = 0; i < l; i++) {
						OrderInfo helper = new OrderInfo();
						helper.setOrderNo(bankname[i]);
						helper.setAmount(bnkno[i]);
						// "D" maps to flag "0" and anything else to "1", including a missing DCFLG
						// array or an array shorter than the list. For example, DCFLG {"D"} with
						// three banks gives "0", "1", "1".
						if (dcflgs != null && i < dcflgs.length && "D".equals(dcflgs[i]))
						{
							helper.setBankName("0");
						}
						else
						{
							helper.setBankName("1");
						}
						activity.items.add(helper);
					}
					BankListAdapter adapter = new BankListAdapter(activity, activity.self, activity.items);
					activity.listView.setAdapter(adapter);
					//orderMoney 订单金额
					activity.orderInfo.put("orderMoney", activity.extras.getString("jf_balance"));
					//订单id
					activity.orderInfo.put("orderID", activity.extras.getString("ordno"));
					//订单补款金额
					activity.orderInfo.put("orderReplenishment", activity.extras.getString("bk_coast"));
					//抵用券金额
					activity.orderInfo.put("orderVoucherMoney", activity.extras.getString("voucherMoney"));
					//电子券金额
					activity.orderInfo.put("orderElectricMoney", activity.extras.getString("redtotal"));
					//账户余额金额
					activity.orderInfo.put("orderAccountMoney", activity.extras.getString("selCoast"));
				}
			}
		} else if (msg.what == 4) {
			activity.doError(activity.self, "网络忙，请稍后再试...", true);
		} else if (msg.what == 10) {
			activity.setNetWork(activity.self, true);
		}
	}
}
