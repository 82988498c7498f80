/*
 * Shows the mobile-bank top-up screen for an order passed in through intent extras, starts a
 * bank-list request in onCreate, and builds the request tables for several payment transactions.
 * onCreate copies the extras into fields: order number, amount, voucher flag and pay-password
 * flag. The static request methods read these fields through their activity argument, so they
 * depend on onCreate having run first. Each request fills a Hashtable of HEAD/ and BODY/ keys,
 * passes it through setHeadTable, and hands it to a LoadTask with a handler object and the
 * endpoint URL. openWapPage takes a reply table, stores the balances it carries and opens the bank
 * page with request code 8.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.OrderInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class IposMobileBankPaymentActivity extends BaseActivity {
	/**
	 * Same object as this, set in onCreate; used as the finish target in onKeyDown and as the
	 * Intent source in openWapPage.
	 */
	IposMobileBankPaymentActivity self;
	ApplicationConfig appConfig;
	
	private TextView paymentNameView; // 支付方式 
	private TextView replenishmentMoneyView; // 支付金额
	private ImageView detailsImageView; // 订单详情 
	ListView listView;
	ArrayList items;
	/**
	 * Intent extras, or an empty Bundle when none were passed, so later getString calls return
	 * null instead of failing on a null Bundle.
	 */
	Bundle extras;
	/**
	 * Holds only the display order name, which onCreate builds.
	 */
	HashMap orderInfo;
	String goods;
	String orderNo;
	/**
	 * Taken from the jf_balance extra; the order request sends it as TXNAMT and the transfer
	 * request sends it as PAYAMT.
	 */
	String payAmount;
	boolean useVoucher;
	boolean usePayPassword;
	public static IposMobileBankPaymentActivity instance;

	
	OrderInfo utilHelper;
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ipos_mobile_bank_payment);

		((TextView) findViewById(R.id.titlename)).setText("手机银行");
		appConfig = (ApplicationConfig) getApplication();
		// The static instance and the pendingList entry keep this screen reachable from outside.
		// Both are cleared when the activity is destroyed.
		instance = this;
		self = this;
		ApplicationConfig.pendingList.add(this);
		
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		appConfig.setAutoLogin(false);		
		
		orderInfo = new HashMap();
		goods = extras.getString("goods");
		orderNo = extras.getString("ordno");
		payAmount = extras.getString("jf_balance");
		
		useVoucher=extras.getBoolean("isUseVch");
		usePayPassword=extras.getBoolean("payPasswordFlag");
		
		// Phone top-up orders get the bracketed label followed by the top-up phone number; any
		// other goods value, including null, is used as the name unchanged.
		if("缴话费".equals(goods)){
			orderInfo.put("orderName","【缴话费】" + extras.getString("jf_phone"));
		}else{
			orderInfo.put("orderName", goods);
		}	
		
		paymentNameView = (TextView) findViewById(R.id.iposReceiptsPaymentName);
		replenishmentMoneyView = (TextView) findViewById(R.id.iposMobileBankReplenishmentMoneyTextView);
		// The amount shown here comes from bk_coast, while the amount sent in requests comes from
		// jf_balance.
		replenishmentMoneyView.setText(extras.getString("bk_coast"));
		paymentNameView.setText("手机银行补款：");
		detailsImageView = (ImageView) findViewById(R.id.iposMobileBankDetailsImageView);
		
		listView = (ListView) findViewById(R.id.mobieBankListView);
		detailsImageView.setOnClickListener(new PaymentInfoClickListener(this));
		
		BankListHandler handler = new BankListHandler(this, (byte) 0);
		// The endpoint path and HEAD/TXNCD carry the same transaction code, a pattern every
		// request in this file follows.
		String url = new StringBuilder().append(appConfig.getServerUrl()).append("/CCLIMCA4/2201362.dor").toString();
		Hashtable boxTable = new Hashtable();
		boxTable.put("HEAD/TXNCD", "2201362");
		boxTable.put("BODY/BANKTYPE", "25");
		// The table returned by setHeadTable replaces the local one, so the returned table is the
		// one that gets sent.
		boxTable = setHeadTable(boxTable);
		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage(getString(R.string.oper_ing));
		task.execute(boxTable);
		listView.setOnItemClickListener(new BankItemClickListener(this));
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled (repeat count 0); held-key repeats fall through
		// and return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			extras.putString("iposCashierDesk", "");
			self.finish();
			return true;
		}
		return false;
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration from onCreate; instance is cleared only if it still points here,
		// so a newer instance created before this one is destroyed keeps its reference.
		ApplicationConfig.pendingList.remove(this);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * DRWTOTBAL is stored whenever it is present, even if empty, while STLBAL is stored only when
	 * non-empty. PWID becomes the wap_url extra even when it is null.
	 */
	protected final void openWapPage(final Hashtable hb) {

		String paintcard = (String) hb.get("BODY/DRWTOTBAL");
		if (paintcard != null) {
			appConfig.setDrawTotalBalance(paintcard);
		}
		String staffNo = (String) hb.get("BODY/STLBAL");
		if (staffNo != null && staffNo.length() > 0) {
			appConfig.setSettleBalance(staffNo);
		}
		String pwId = (String) hb.get("BODY/PWID");
		Intent intent = new Intent();
		intent.setClass(self, NetWapBankWapActiviy.class);
		intent.putExtra("is_sso", "false");
		intent.putExtra("wap_url", pwId);
		startActivityForResult(intent, 8);
	
	}

	static void requestOrderPayment(IposMobileBankPaymentActivity activity, String bankNo, String cardType) {
		MobileBankOrderHandler handler = new MobileBankOrderHandler(activity, (byte) 0);
		String url = new StringBuilder().append(activity.appConfig.getServerUrl()).append("/CCLIMCA4/2201550.dor").toString();
		Hashtable boxTable = new Hashtable();
		boxTable.put("HEAD/TXNCD", "2201550");
		boxTable = activity.setHeadTable(boxTable);
		// USEBAL is 2 when selCoast is absent or parses to zero, and 1 otherwise; for example,
		// "0.00" gives 2 and "3.5" gives 1, and a non-numeric selCoast throws
		// NumberFormatException.
		if (activity.extras.getString("selCoast") != null) {
			if (Float.parseFloat(activity.extras.getString("selCoast")) == 0.0F) {
				boxTable.put("BODY/USEBAL", "2");
			} else {
				boxTable.put("BODY/USEBAL", "1");
			}
		} else {
			boxTable.put("BODY/USEBAL", "2");
		}
		boxTable.put("BODY/SUPTYPE", "WY");
		boxTable.put("BODY/CRDTYPE", cardType);
		boxTable.put("BODY/BNKNO", bankNo);
		boxTable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		boxTable.put("BODY/ORDNO", activity.orderNo);
		// Hashtable rejects null values, so each extra read into the table must be present, or put
		// throws NullPointerException.
		boxTable.put("BODY/CREDT", activity.extras.getString("credt"));
		boxTable.put("BODY/TXNAMT", activity.payAmount);
		boxTable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		// The pay password and key are sent only when payPasswordFlag was true.
		if (activity.usePayPassword) {
			boxTable.put("BODY/PAYPSW", activity.extras.getString("PAYPSW"));
			boxTable.put("BODY/PAYKEY", activity.extras.getString("PAYKEY"));
		}
		LoadTask task = new LoadTask(activity, handler, url, false);
		task.setMessage("正在处理中,请稍候...");
		task.execute(boxTable);
	}

	/**
	 * Uses the same USEBAL rule as requestOrderPayment. Unlike it, the receiver number comes from
	 * payphonnum, and PAYPSW and PAYKEY are always put, whatever payPasswordFlag says.
	 */
	static void requestTransferPayment(IposMobileBankPaymentActivity activity, String bankNo, String cardType) {
		MobileBankPaymentHandler handler = new MobileBankPaymentHandler(activity, (byte) 0);
		String url = new StringBuilder().append(activity.appConfig.getServerUrl()).append("/CCLIMCA4/2201401.dor").toString();
		Hashtable boxTable = new Hashtable();
		boxTable.put("HEAD/TXNCD", "2201401");
		boxTable = activity.setHeadTable(boxTable);
		if (activity.extras.getString("selCoast") != null) {
			if (Float.parseFloat(activity.extras.getString("selCoast")) == 0.0F) {
				boxTable.put("BODY/USEBAL", "2");
			} else {
				boxTable.put("BODY/USEBAL", "1");
			}
		} else {
			boxTable.put("BODY/USEBAL", "2");
		}
		boxTable.put("BODY/SUPTYPE", "WY");
		boxTable.put("BODY/CRDTYPE", cardType);
		boxTable.put("BODY/BNKNO", bankNo);
		boxTable.put("BODY/ORDNO", activity.orderNo);
		boxTable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		boxTable.put("BODY/PAYAMT", activity.payAmount);
		boxTable.put("BODY/RCVMBLNO", activity.extras.getString("payphonnum"));
		boxTable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		boxTable.put("BODY/PAYPSW", activity.extras.getString("PAYPSW"));
		boxTable.put("BODY/PAYKEY", activity.extras.getString("PAYKEY"));
		LoadTask task = new LoadTask(activity, handler, url);
		task.setMessage("正在处理中,请稍候...");
		task.execute(boxTable);
	}

	/**
	 * Sends one REC entry per phoneNum element, numbered from zero, with RECNUM holding the count;
	 * chargeValue is paired by index and needs at least as many entries. For example, two numbers
	 * give RECNUM 2 and keys under BODY/REC0 and BODY/REC1.
	 */
	static void requestBatchPayment(IposMobileBankPaymentActivity activity, String bankNo, String cardType) {
		MobileBankPaymentHandler handler = new MobileBankPaymentHandler(activity, (byte) 0);
		String url = new StringBuilder().append(activity.appConfig.getServerUrl()).append("/CCLIMCA4/2201400.dor").toString();
		Hashtable boxTable = new Hashtable();
		boxTable.put("HEAD/TXNCD", "2201400");
		boxTable = activity.setHeadTable(boxTable);
		if (activity.extras.getString("selCoast") != null) {
			if (Float.parseFloat(activity.extras.getString("selCoast")) == 0.0F) {
				boxTable.put("BODY/USEBAL", "2");
			} else {
				boxTable.put("BODY/USEBAL", "1");
			}
		} else {
			boxTable.put("BODY/USEBAL", "2");
		}
		boxTable.put("BODY/SUPTYPE", "WY");
		boxTable.put("BODY/CRDTYPE", cardType);
		boxTable.put("BODY/BNKNO", bankNo);
		boxTable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		boxTable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		boxTable.put("BODY/PAYPSW", activity.extras.getString("PAYPSW"));
		boxTable.put("BODY/PAYKEY", activity.extras.getString("PAYKEY"));
		boxTable.put("BODY/DRWPSW", activity.extras.getString("kl"));
		boxTable.put("BODY/RMK", activity.extras.getString("content"));
		String[] phoneNums = activity.extras.getStringArray("phoneNum");
		String[] chargeValues = activity.extras.getStringArray("chargeValue");
		boxTable.put("BODY/RECNUM", String.valueOf(phoneNums.length));
		for (int i = 0; i < phoneNums.length; i++) {
			// 11 digits is a mobile number, anything else is sent as a barcode
			if (phoneNums[i].length() == 11) {
				boxTable.put("BODY/REC" + i + "/OPPMBLNO", phoneNums[i]);
			} else {
				boxTable.put("BODY/REC" + i + "/BARCODE", phoneNums[i]);
			}
			boxTable.put("BODY/REC" + i + "/TXNAMT", chargeValues[i]);
		}
		LoadTask task = new LoadTask(activity, handler, url);
		task.setMessage("正在处理中,请稍候...");
		task.execute(boxTable);
	}

	/**
	 * Unlike the other requests, the order number, date and amount come straight from the ordno,
	 * orddt and jf_balance extras, and the mobile number goes in both HEAD and BODY.
	 */
	static void requestRedPacketOrderPayment(IposMobileBankPaymentActivity activity, String bankNo, String cardType) {
		MobileBankPaymentHandler handler = new MobileBankPaymentHandler(activity, (byte) 0);
		String url = new StringBuilder().append(activity.appConfig.getServerUrl()).append("/CCLIMCA4/2201700.dor").toString();
		Hashtable boxTable = new Hashtable();
		boxTable.put("HEAD/TXNCD", "2201700");
		boxTable = activity.setHeadTable(boxTable);
		if (activity.usePayPassword) {
			boxTable.put("BODY/PAYPSW", activity.extras.getString("PAYPSW"));
			boxTable.put("BODY/PAYKEY", activity.extras.getString("PAYKEY"));
		}
		boxTable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		boxTable.put("HEAD/MBLNO", activity.appConfig.getMobileNo());
		boxTable.put("BODY/ORDNO", activity.extras.getString("ordno"));
		boxTable.put("BODY/CREDT", activity.extras.getString("orddt"));
		boxTable.put("BODY/ORDAMT", activity.extras.getString("jf_balance"));
		if (activity.extras.getString("selCoast") != null) {
			if (Float.parseFloat(activity.extras.getString("selCoast")) == 0.0F) {
				boxTable.put("BODY/USEBAL", "2");
			} else {
				boxTable.put("BODY/USEBAL", "1");
			}
		} else {
			boxTable.put("BODY/USEBAL", "2");
		}
		boxTable.put("BODY/SUPTYPE", "WY");
		boxTable.put("BODY/CRDTYPE", cardType);
		boxTable.put("BODY/BNKNO", bankNo);
		// A nonzero redtotal turns on red-packet use and also sets elecronicpay to true in the
		// activity's own extras; redtotal must be present and numeric here.
		if (Float.parseFloat(activity.extras.getString("redtotal")) != 0.0F) {
			activity.extras.putString("elecronicpay", "true");
			boxTable.put("BODY/ISREDPACK", "1");
			// REDTOTAL is redtotal when payredeletotal exceeds it; otherwise it is payredeletotal
			// passed through PayUtil.parseRounded and set to scale 2, half-up. For example,
			// payredeletotal 8 with redtotal 5 sends 5.
			if (Double.parseDouble(activity.extras.getString("payredeletotal"))
					> Double.parseDouble(activity.extras.getString("redtotal"))) {
				boxTable.put("BODY/REDTOTAL", activity.extras.getString("redtotal"));
			} else {
				boxTable.put("BODY/REDTOTAL",
						String.valueOf(new BigDecimal(PayUtil.parseRounded(activity.extras.getString("payredeletotal")))
						.setScale(2, BigDecimal.ROUND_HALF_UP)));
			}
			String[] bonusIds = activity.extras.getStringArray("bonkid");
			String[] bonusAmounts = activity.extras.getStringArray("bonamt");
			StringBuffer buffer = new StringBuffer();
			float usedTotal = 0.0F;
			// take red packets in order until the red packet total is reached; the last one only contributes the remainder
			for (int i = 0; i < bonusIds.length; i++) {
				// Each entry is written as id|amount!. With redtotal 5 and amounts 3, 4 and 2, the
				// first adds 3 (total 3). The second brings the total to 7, so it contributes 4 -
				// (7 - 5) = 2 before parseRounded. The third is skipped because the total is no
				// longer below 5.
				if (usedTotal < Float.parseFloat(activity.extras.getString("redtotal"))) {
					buffer.append(bonusIds[i]);
					buffer.append("|");
					usedTotal += Float.parseFloat(bonusAmounts[i]);
					if (usedTotal > Float.parseFloat(activity.extras.getString("redtotal"))) {
						buffer.append(PayUtil.parseRounded(String.valueOf(Float.parseFloat(bonusAmounts[i])
								- (usedTotal - Float.parseFloat(activity.extras.getString("redtotal"))))));
					} else {
						buffer.append(bonusAmounts[i]);
					}
					buffer.append("!");
				}
			}
			boxTable.put("BODY/REDPACKNO", buffer.toString());
		} else {
			boxTable.put("BODY/ISREDPACK", "0");
		}
		// A single voucher is sent in the same id|amount! form as the red packets, and VCHTOTAL
		// equals its amount.
		if (activity.useVoucher) {
			boxTable.put("BODY/ISUSEVCH", "1");
			boxTable.put("BODY/VCHTOTAL", activity.extras.getString("voucherMoney"));
			boxTable.put("BODY/VCHNO",
					new StringBuilder().append(activity.extras.getString("voucherId")).append("|")
					.append(activity.extras.getString("voucherMoney")).append("!").toString());
		} else {
			boxTable.put("BODY/ISUSEVCH", "0");
		}
		boxTable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		LoadTask task = new LoadTask(activity, handler, url);
		task.setMessage("正在处理中,请稍候...");
		task.execute(boxTable);
	}

}
