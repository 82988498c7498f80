/*
 * Shows a bank-card payment screen for an order and sends that payment to the server. onCreate
 * reads the order from the intent extras into orderInfo and decides, from the app's bind flag and
 * the bank token, whether an SMS code is needed; if so it requests one at once. Each of the four
 * static submit methods builds a Hashtable of "HEAD/…" and "BODY/…" keys, adds the shared card
 * fields through putBodyParams and runs it in a LoadTask with a result handler. They read the
 * activity's extras, appConfig and bankInfo, so they rely on onCreate having run.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.OrderInfo;
import com.talrolor.pay.util.PayUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;

public class IposContractBankPaymentActivity extends BaseActivity {

	/**
	 * Set to the newest screen in each onCreate and never cleared in this class, so other code can
	 * reach the screen that is open.
	 */
	public static IposContractBankPaymentActivity instance = null;
	
	ApplicationConfig appConfig;
	IposContractBankPaymentActivity self;
	private ImageView detailsImage;
	private TextView moneyView;
	private TextView bankInfoView;
	private TextView phoneView;
	private LinearLayout smsLayout;
	private EditText validationCodeInput;
	Button getSmsButton;
	Button submitButton;
	
	Bundle extras;
	String goods;
	boolean useVoucher;
	private boolean usePayPassword;
	private boolean smsRequired;
	
	/**
	 * Sent as BODY/SMSJRNNO whenever an SMS code is required. It is package-visible, so code given
	 * this activity can store the journal number there before a submit.
	 */
	String smsJournalNo = "";
	
	private OrderInfo bankInfo;

	/**
	 * Raw map of display fields ("orderName", "orderMoney" and so on) filled once in onCreate;
	 * package-visible so helpers handed this activity can read it.
	 */
	HashMap orderInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ipos_contract_bank_payment_layout);
		
		((TextView)findViewById(R.id.titlename)).setText("手机快捷支付");
		appConfig = (ApplicationConfig)getApplication();
		instance = this;
		self = this;
		// Adds this screen to the shared pending list that ApplicationConfig keeps.
		ApplicationConfig.pendingList.add(self);
		Intent intent = getIntent();
		extras = intent.getExtras();
		// With an empty bundle in place, later getString calls return null for missing keys
		// instead of failing on a null bundle.
		if(extras==null){
			extras = new Bundle();
		}
		
		appConfig.setAutoLogin(false);
		
		detailsImage = (ImageView)findViewById(R.id.iposContractBankReplenishmentDetails);
		moneyView = (TextView)findViewById(R.id.iposContractBankReplenishmentMoney);
		bankInfoView = (TextView)findViewById(R.id.iposContractBankReplenishmentBankInfo);
		phoneView = (TextView)findViewById(R.id.iposContractBankReplenishmentPhone);
		smsLayout = (LinearLayout)findViewById(R.id.iposContractBankReplenishmentSMSLayout);
		validationCodeInput = (EditText) findViewById(R.id.iposContractBankReplenishmentValidationCode);
		getSmsButton = (Button)findViewById(R.id.iposContractBankReplenishmentGetMSM);
		submitButton = (Button)findViewById(R.id.iposContractBankReplenishmentSubmit);
		
		goods = extras.getString("goods");
		useVoucher = extras.getBoolean("isUseVch");
		orderInfo = new HashMap();
		String g = extras.getString("goods");
		// For the phone-bill goods value, the order name becomes a bracketed label followed by
		// jf_phone; any other goods string is used unchanged.
		if(g.equals("缴话费")){
			orderInfo.put("orderName", "【缴话费】"+extras.getString("jf_phone"));
		}else{
			orderInfo.put("orderName", g);
		}
		orderInfo.put("orderMoney", extras.getString("jf_balance"));
		orderInfo.put("orderID", extras.getString("ordno"));
		orderInfo.put("orderReplenishment", extras.getString("bk_coast"));
		orderInfo.put("orderVoucherMoney", extras.getString("voucherMoney"));
		orderInfo.put("orderElectricMoney", extras.getString("redtotal"));
		orderInfo.put("orderAccountMoney", extras.getString("selCoast"));
		detailsImage.setOnClickListener(new OrderInfoClickListener(this));
		usePayPassword = extras.getBoolean("payPasswordFlag");
		bankInfo = (OrderInfo)intent.getSerializableExtra("replenishmentBankInfo");
		bankInfoView.setText(extras.getString("replenishmentBankName"));
		// The SMS step is skipped only when isBind is "1" and the bank token is "1"; submit is
		// then usable at once. Otherwise submit starts disabled and one SMS request is sent here.
		if(appConfig.getIsBind().equals("1")&&bankInfo.getToken().equals("1")){
			smsLayout.setVisibility(View.GONE);
			submitButton.setEnabled(true);
			smsRequired = false;
		}else{
			smsRequired = true;
			smsLayout.setVisibility(View.VISIBLE);
			submitButton.setEnabled(false);
			sendSmsCode();
			// The value from getMobileNo() is the number shown masked and sent as MBLNO. It must
			// be at least 7 characters long. For "13812345678" the text shows "138****5678".
			String tempPhone = appConfig.getMobileNo();
			phoneView.setText("已向手机号" + tempPhone.subSequence(0, 3) + "****" + tempPhone.subSequence(7, tempPhone.length()) + "发送短信验证码，请在180秒内输入短信验证码，如未收到，请重新获取。");
		}
		// Shows bk_coast, the same value that sendSmsCode sends as SUPAMT.
		moneyView.setText(extras.getString("bk_coast"));
		submitButton.setOnClickListener(new PaymentConfirmClickListener(this));
		getSmsButton.setOnClickListener(new SmsCodeClickListener(this));
		validationCodeInput.addTextChangedListener(new CodeLengthWatcher(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean handled = false;
		// Only the first back press finishes the screen. Repeats and other keys return false, and
		// the superclass handler is not called.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			self.finish();
			handled = true;
		}
		return handled;
	}

	/**
	 * Adds the card and verification fields that every submit needs. It reads the code box when it
	 * is called, so it must run after the user has typed the code. Hashtable throws
	 * NullPointerException on a null value, so bankInfo's getters must not return null, and PAYPSW
	 * and PAYKEY must be in extras when usePayPassword is set.
	 */
	final void putBodyParams(Hashtable params){
		params.put("BODY/SERLNO",String.valueOf(appConfig.getSerialNo()));
		params.put("BODY/CRDTYPE",bankInfo.getBankName());
		params.put("BODY/BNKAGRCD",bankInfo.getCardNo());
		params.put("BODY/SMSTYP",bankInfo.getToken());
		if(smsRequired){
			params.put("BODY/DYNSMS", validationCodeInput.getText().toString());
			params.put("BODY/SMSJRNNO", smsJournalNo);
		}
		if(usePayPassword){
			params.put("BODY/PAYPSW", extras.getString("PAYPSW"));
			params.put("BODY/PAYKEY", extras.getString("PAYKEY"));
		}
	}

	static void submitQuickPayment(IposContractBankPaymentActivity activity){
		PaymentBalanceHandler callback = new PaymentBalanceHandler(activity);
		String reqURL = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201550.dor";
		Hashtable request = new Hashtable();
		request.put("HEAD/TXNCD", "2201550");
		// From here on the request is whatever table setHeadTable returns, so later puts,
		// including SESSIONID, go into that table.
		request = activity.setHeadTable(request);
		request.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		request.put("BODY/ORDNO", activity.extras.getString("ordno"));
		request.put("BODY/CREDT", activity.extras.getString("credt"));
		request.put("BODY/TXNAMT", activity.extras.getString("jf_balance"));
		request.put("BODY/SUPTYPE", "KT");
		// USEBAL: "1" pays partly from the account balance, "2" does not
		if(activity.extras.getString("selCoast")!=null){
			// Example: selCoast "0.00" parses to 0 and sends "2", while "5.5" sends "1". A
			// non-numeric value throws NumberFormatException before anything is sent.
			if(Float.parseFloat(activity.extras.getString("selCoast"))==0){
				request.put("BODY/USEBAL", "2");
			}else{
				request.put("BODY/USEBAL", "1");
			}
		}else{
			request.put("BODY/USEBAL", "2");
		}
		request.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		activity.putBodyParams(request);
		// Unlike the other submits, this one passes false as a fourth argument to LoadTask.
		LoadTask buy = new LoadTask(activity,callback,reqURL,false);
		buy.setMessage("正在处理中，请稍候...");
		buy.execute(request);
	}

	/**
	 * Here TXNCD is added after setHeadTable, and the receiving number comes from the payphonnum
	 * extra.
	 */
	static void submitTransferPayment(IposContractBankPaymentActivity activity){
		PaymentRedBalanceHandler callback = new PaymentRedBalanceHandler(activity);
		String reqURL = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201401.dor";
		Hashtable request = activity.setHeadTable(new Hashtable());
		request.put("HEAD/TXNCD", "2201401");
		request.put("BODY/ORDNO", activity.extras.getString("ordno"));
		request.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		request.put("BODY/PAYAMT", activity.extras.getString("jf_balance"));
		request.put("BODY/RCVMBLNO", activity.extras.getString("payphonnum"));
		if(activity.extras.getString("selCoast")!=null){
			if(Float.parseFloat(activity.extras.getString("selCoast"))==0){
				request.put("BODY/USEBAL", "2");
			}else{
				request.put("BODY/USEBAL", "1");
			}
		}else{
			request.put("BODY/USEBAL", "2");
		}
		request.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		activity.putBodyParams(request);
		LoadTask buy = new LoadTask(activity,callback,reqURL);
		buy.setMessage("正在处理中，请稍候...");
		buy.execute(request);
	}

	/**
	 * Sends one request for several numbers. The phoneNum and chargeValue arrays are parallel, and
	 * chargeValue must be at least as long as phoneNum. Two numbers give RECNUM "2" and the keys
	 * BODY/REC0/… and BODY/REC1/….
	 */
	static void submitBatchRecharge(IposContractBankPaymentActivity activity){
		PaymentRedBalanceHandler callback = new PaymentRedBalanceHandler(activity);
		String reqURL = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201400.dor";
		Hashtable request = new Hashtable();
		request.put("HEAD/TXNCD", "2201400");
		request = activity.setHeadTable(request);
		request.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		request.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		request.put("BODY/DRWPSW", activity.extras.getString("kl"));
		request.put("BODY/RMK", activity.extras.getString("content"));
		if(activity.extras.getString("selCoast")!=null){
			if(Float.parseFloat(activity.extras.getString("selCoast"))==0){
				request.put("BODY/USEBAL", "2");
			}else{
				request.put("BODY/USEBAL", "1");
			}
		}else{
			request.put("BODY/USEBAL", "2");
		}
		String[] phoneNums = activity.extras.getStringArray("phoneNum");
		String[] chargeValues = activity.extras.getStringArray("chargeValue");
		request.put("BODY/RECNUM", String.valueOf(phoneNums.length));
		for(int i=0;i<phoneNums.length;i++){
			request.put("BODY/REC"+i+"/OPPMBLNO", phoneNums[i]);
			request.put("BODY/REC"+i+"/TXNAMT", chargeValues[i]);
		}
		activity.putBodyParams(request);
		LoadTask buy = new LoadTask(activity,callback,reqURL);
		buy.setMessage("正在处理中，请稍候...");
		buy.execute(request);
	}

	/**
	 * Pays an order, optionally with red packets and a voucher. The mobile number goes under HEAD
	 * here, and CREDT comes from orddt rather than credt.
	 */
	static void submitOrderPayment(IposContractBankPaymentActivity activity){
		PaymentRedBalanceHandler callback = new PaymentRedBalanceHandler(activity);
		String reqURL = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201700.dor";
		Hashtable request = new Hashtable();
		request.put("HEAD/TXNCD", "2201700");
		request = activity.setHeadTable(request);
		request.put("HEAD/MBLNO", activity.appConfig.getMobileNo());
		request.put("BODY/ORDNO", activity.extras.getString("ordno"));
		request.put("BODY/CREDT", activity.extras.getString("orddt"));
		request.put("BODY/ORDAMT", activity.extras.getString("jf_balance"));
		if(activity.extras.getString("selCoast")!=null){
			if(Float.parseFloat(activity.extras.getString("selCoast"))==0){
				request.put("BODY/USEBAL", "2");
			}else{
				request.put("BODY/USEBAL", "1");
			}
		}else{
			request.put("BODY/USEBAL", "2");
		}
		// redtotal must be present and numeric. A non-zero value also records "elecronicpay" =
		// "true" back into extras.
		if(Float.parseFloat(activity.extras.getString("redtotal"))!=0){
			activity.extras.putString("elecronicpay", "true");
			request.put("BODY/ISREDPACK", "1");
			// REDTOTAL is the smaller of the two amounts. For payredeletotal 12 and redtotal 10 it
			// is the redtotal string "10". Otherwise payredeletotal is rounded by
			// PayUtil.parseRounded and given two decimal places.
			if(Double.parseDouble(activity.extras.getString("payredeletotal"))>Double.parseDouble(activity.extras.getString("redtotal"))){
				request.put("BODY/REDTOTAL", activity.extras.getString("redtotal"));
			}else{
				request.put("BODY/REDTOTAL", String.valueOf(new BigDecimal(PayUtil.parseRounded(activity.extras.getString("payredeletotal"))).setScale(2, BigDecimal.ROUND_HALF_UP)));
			}
			String[] bonIds = activity.extras.getStringArray("bonkid");
			String[] bonAmounts = activity.extras.getStringArray("bonamt");
			// each entry is "id|amount!", the last one trimmed so the sum does not exceed redtotal
			StringBuffer redPacks = new StringBuffer();
			float usedRed = 0;
			// Worked example with redtotal 10 and amounts 6, 6, 3: the first entry adds 6 (used
			// 6); the second takes used to 12, so it is trimmed to 6-(12-10)=4; the third is
			// skipped because used is no longer below 10. bonamt must be at least as long as
			// bonkid.
			for(int i=0;i<bonIds.length;i++){
				if(usedRed<Float.parseFloat(activity.extras.getString("redtotal"))){
					redPacks.append(bonIds[i]);
					redPacks.append("|");
					usedRed += Float.parseFloat(bonAmounts[i]);
					if(usedRed>Float.parseFloat(activity.extras.getString("redtotal"))){
						redPacks.append(PayUtil.parseRounded(String.valueOf(Float.parseFloat(bonAmounts[i]) - (usedRed - Float.parseFloat(activity.extras.getString("redtotal"))))));
					}else{
						redPacks.append(bonAmounts[i]);
					}
					redPacks.append("!");
				}
			}
			request.put("BODY/REDPACKNO", redPacks.toString());
		}else{
			request.put("BODY/ISREDPACK", "0");
		}
		// The voucher is sent as a single entry in the same "id|amount!" form as REDPACKNO.
		if(activity.useVoucher){
			request.put("BODY/ISUSEVCH", "1");
			request.put("BODY/VCHTOTAL", activity.extras.getString("voucherMoney"));
			request.put("BODY/VCHNO", activity.extras.getString("voucherId") + "|" + activity.extras.getString("voucherMoney") + "!");
		}else{
			request.put("BODY/ISUSEVCH", "0");
		}
		request.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		activity.putBodyParams(request);
		LoadTask buy = new LoadTask(activity,callback,reqURL);
		buy.setMessage("正在处理中，请稍候...");
		buy.execute(request);
	}
	
	/**
	 * Asks the server to send an SMS code for the chosen card, and SmsSentHandler receives the
	 * reply. It needs bankInfo to be set, so it can only run after onCreate has read
	 * replenishmentBankInfo.
	 */
	public final void sendSmsCode(){
		SmsSentHandler h = new SmsSentHandler(this);
		String reqURL = appConfig.getServerUrl() + "/CCLIMCA4/2201332.dor";
		Hashtable request = new Hashtable();
        request.put("HEAD/TXNCD", "2201332");
        request.put("HEAD/SESSIONID", appConfig.getSessionId());
        request.put("BODY/MBLNO", appConfig.getMobileNo());
        request.put("BODY/SERLNO", String.valueOf(appConfig.getSerialNo()));
    	request.put("BODY/SUPAMT",extras.getString("bk_coast"));
        request.put("BODY/SMSTYP", bankInfo.getToken());
        request.put("BODY/BNKAGRCD", bankInfo.getCardNo());
        request.put("BODY/BINDTYPE", "0");
        request.put("BODY/SMSFLG", "2");
        request.put("BODY/CRDTYPE",bankInfo.getBankName());
        
        request = this.setHeadTable(request);
        LoadTask buy = new LoadTask(this,h,reqURL);
        buy.setMessage(getString(R.string.acc_net_ing));
        buy.execute(request);
	}
}
