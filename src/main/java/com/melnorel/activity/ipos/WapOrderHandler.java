/*
 * Handles the order and bank-list reply for IposMobileBankWapPaymentActivity. On success it builds
 * OrderInfo rows (bank name as orderNo, BNKNO as amount, "0"/"1" flag as bankName), which
 * WapBankItemClickListener reads on a tap. It also stores the order fields in the extras and
 * formats the order amount for display. It then builds a fresh orderInfo map for the
 * WapPaymentInfoClickListener dialog. Error replies, network-busy (what 4) and network (what 10)
 * messages end in dialogs or setNetWork instead.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.OrderInfo;
import com.talrolor.pay.util.PayUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

final class WapOrderHandler extends PayMessageHandler {

	final IposMobileBankWapPaymentActivity activity;

	private WapOrderHandler(IposMobileBankWapPaymentActivity source) {
		this.activity = source;
	}

	WapOrderHandler(IposMobileBankWapPaymentActivity source, byte unused) {
		this(source);
	}

	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		activity.appConfig.setBusy(false);
		Hashtable<String, Object> ht = (Hashtable<String, Object>) msg.obj;
		if (msg.what == 0) {
			String rspcd = (String) ht.get("HEAD/RSPCD");
			// Code CLI99990 leads to verification and the reply body is skipped.
			if ("CLI99990".equals(rspcd)) {
				activity.showDialogVerification(activity);
			} else {
				
				String errInfo = (String) ht.get("BODY/ERRORINFO");
				if (errInfo != null && !"".equals(errInfo)) {
					// Error text with "重新登录" is treated as an expired session, and other non-empty
					// text as an ordinary error.
					if (errInfo.indexOf("重新登录") >= 0) {
						activity.doSessionOutTimexl(activity, true);
					} else {
						activity.doError(activity, errInfo, true);
					}
				} else {
					
					// The order fields are read before the bank-list check, but they are stored
					// only if the list is non-empty.
					String ordno = (String) ht.get("BODY/ORDNO");
					String ordamt=(String) ht.get("BODY/ORDAMT");
					String peordno=(String) ht.get("BODY/PEORDNO");
					String peorddt=(String) ht.get("BODY/PEORDDT");
					Hashtable rt = PayUtil.ensureStringArrays(ht, new String[] {"BODY/REC/BNKNO",
							"BODY/REC/BANKNAME", "BODY/REC/DCFLG" });

					String[] bnkno = null;
					String[] bankname = null;
					String[] dcflgs = null;
					bnkno = (String[]) rt.get("BODY/REC/BNKNO");
					bankname = (String[]) rt.get("BODY/REC/BANKNAME");
					dcflgs = (String[]) rt.get("BODY/REC/DCFLG");
					// A missing or empty list shows "暂无网银列表" and returns, leaving items, extras
					// and orderInfo as they were.
					if (bnkno == null || bankname == null || bnkno.length == 0 || bankname.length == 0) {
						activity.doError(activity, "暂无网银列表", true);
						return;
					}
					activity.items = new ArrayList<OrderInfo>();
					int l = bnkno.length;
					for (int i = 0; i < l; i++) {
						OrderInfo helper = new OrderInfo();
						helper.setOrderNo(bankname[i]);
						helper.setAmount(bnkno[i]);
						// dcflgs needs an entry for every bank, because a null array or a shorter
						// one throws here. "D" gives flag "0" and any other value gives "1".
						if (dcflgs[i].equals("D"))
						{
							helper.setBankName("0");
						}
						else
						{
							helper.setBankName("1");
						}
						activity.items.add(helper);
					}
					
					// These extras are written only after the list is built, so later code sees
					// the order number and amount from this reply.
					activity.extras.putString("peoorddt", peorddt);
					activity.extras.putString("peordno", peordno);
					activity.extras.putString("jf_balance", ordamt);// 返回数据
					activity.extras.putString("ordno", ordno);
				
					BankListAdapter2 adapter = new BankListAdapter2(activity, activity.self, activity.items);
					activity.listView.setAdapter(adapter);
					// The amount is trimmed and shown with two decimals. For example, " 12.5 "
					// becomes "12.50" and "0.456" becomes "0.46"; a null ordamt gives "" and
					// non-numeric text throws.
					activity.payAmount = ordamt == null ? "" : new DecimalFormat("##0.00").format(new BigDecimal(ordamt.trim()));
					activity.replenishmentMoneyView.setText(activity.payAmount);//订单金额
					// A new map replaces the previous reply's orderInfo, so no stale entries carry
					// over.
					activity.orderInfo = new HashMap<String, String>();
					String goods = activity.extras.getString("goods");
					// The goods extra must be present. The "缴话费" label gets the jf_phone number
					// appended to its name; any other label is used as is.
					if (goods.equals("缴话费")) {
						activity.orderInfo.put("orderName", "【缴话费】" + activity.extras.getString("jf_phone"));
					}
					else
					{
						activity.orderInfo.put("orderName", goods);
					}
					activity.orderInfo.put("orderMoney", activity.payAmount);
					activity.orderInfo.put("orderID", ordno);
					// orderMoney and orderReplenishment both hold the formatted amount from this
					// reply.
					activity.orderInfo.put("orderReplenishment", activity.payAmount);
				}
			}
		} else if (msg.what == 4) {
			activity.doError(activity, "网络忙，请稍后再试...", true);
		} else if (msg.what == 10) {
			activity.setNetWork(activity, true);
		}
	}
}
