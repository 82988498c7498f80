/*
 * Shows the result of an iPos payment from the launching intent's extras: the total paid, the
 * remaining account balance, and optional rows for a voucher, a quick-pay top-up, e-coupons and an
 * account-balance portion, each shown only when its extra qualifies. Leaving by the service row or
 * the back key finishes this activity and every payment-flow activity whose static instance field
 * is non-null, with special handling for ChargeOutAc when the item is 收付款. The record row opens
 * AccRecordDetailActivity with the transaction details and then closes the flow through
 * closeAndReturn. The screen adds itself to ApplicationConfig.pendingList and finishes on resume
 * whenever ApplicationConfig.ready is set.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.accountcenter.AccRecordDetailActivity;
import com.melnorel.activity.serviceapp.ChargeConfirmAc;
import com.melnorel.activity.serviceapp.ChargeConfirmfkAc;
import com.melnorel.activity.serviceapp.ChargeElectricityActivity;
import com.melnorel.activity.serviceapp.ChargeItemInfofkAc;
import com.melnorel.activity.serviceapp.ChargeLifeOrderInfoActivity;
import com.melnorel.activity.serviceapp.ChargeMadefkAc;
import com.melnorel.activity.serviceapp.ChargeOutAc;
import com.melnorel.activity.serviceapp.ChargeTalkAc;
import com.melnorel.activity.serviceapp.ChargeTelevisionActivity;
import com.melnorel.activity.serviceapp.ChargeWaterActivity;
import com.melnorel.activity.serviceapp.ElectronicDetailAc;
import com.melnorel.activity.serviceapp.QbRechargeActivity;
import com.melnorel.activity.serviceapp.QbRechargeOrderInfoActivity;
import com.melnorel.activity.serviceapp.QrCodeGatheringActivity;
import com.melnorel.activity.serviceapp.TalkQfAc;
import com.melnorel.activity.tradingrecord.RecordDetailActivity;
import com.melnorel.config.ApplicationConfig;

import java.text.DecimalFormat;

/**
 * iPos支付成功明细界面
 */
public class IposPaySuccessDetailAc extends BaseActivity {

	private TextView bkChargesView; // 快捷支付补款
	
	private TextView zhChargesView; // 使用账户余额支付
	private TextView voucherText; // 使用代金券提示
	
	private TextView elecChargesView; // 电子券Charge
	
	private TextView limitChargesView; // 账户余额
	
	private boolean useVoucher; // 是否使用代金券
	
	/**
	 * Held for the anonymous click listeners, which use it as the Context for new intents and to
	 * finish this screen.
	 */
	private IposPaySuccessDetailAc thisActivity;
	
	ApplicationConfig appConfig;
	/**
	 * Intent extras read in onCreate and again later by the click listeners and the back-key
	 * handler, so they must stay set for the activity's whole life.
	 */
	Bundle extras;

	/**
	 * 关闭支付流程中打开的各界面
	 */
	static void closeAndReturn() {
		// Each step checks the static instance field for null before finishing, so screens not
		// opened during this payment are skipped. This list differs from the one in the
		// service-row and back-key handlers: it adds the Q-coin method, talk and utility-bill
		// screens, finishes ChargeOutAc unconditionally, and leaves out AccRecordDetailActivity
		// and QrCodeGatheringActivity, so the record screen opened by the record row is not closed
		// by this call.
		if(IposCashierDeskAllPaymentActivity.instance != null)
			IposCashierDeskAllPaymentActivity.instance.finish();	// iPos收银台全额支付
		
		if(IposCashierDeskLoginActivity.instance != null)
			IposCashierDeskLoginActivity.instance.finish();			// iPos收银台登录界面
		
		if(IposShortcutPaymentActivity.instance != null)			// iPos快捷支付金额录入界面
			IposShortcutPaymentActivity.instance.finish();
		
		if(IposShortcutReceiptsPaymentActivity.instance != null)	// iPos快捷支付确认界面
			IposShortcutReceiptsPaymentActivity.instance.finish();
	
		if(IposMobileBankPaymentActivity.instance != null) 			// iPos详情	
			IposMobileBankPaymentActivity.instance.finish();
		
		if(IposMobileBankWapPaymentActivity.instance != null) 		// iPos详情
			IposMobileBankWapPaymentActivity.instance.finish();
		
		if(QbRechargeOrderInfoActivity.instance != null)
			QbRechargeOrderInfoActivity.instance.finish(); 			// Q币充值界面finish
		
		if(QbRechargeActivity.instance != null) {
			QbRechargeActivity.instance.finish(); 					// Q币充值方式选择finish
		}
		if(ChargeConfirmfkAc.instance != null) {
			ChargeConfirmfkAc.instance.finish();
		}
		if(ChargeConfirmAc.instance != null){
			ChargeConfirmAc.instance.finish();
		}
		if(ChargeTalkAc.instance != null){
			ChargeTalkAc.instance.finish();
		}
		if(TalkQfAc.instance != null){
			TalkQfAc.instance.finish();
		}
		if(ElectronicDetailAc.instance != null) {
			ElectronicDetailAc.instance.finish(); 					// 电子券支付完成finish
		}
		if(ChargeMadefkAc.instance != null) {
			ChargeMadefkAc.instance.finish();
		}
		if(ChargeOutAc.instance != null) {
			ChargeOutAc.instance.finish();
		}
		if(ChargeItemInfofkAc.instance != null){
			ChargeItemInfofkAc.instance.finish();
		}
		if(RemoteOrderAc.instance != null){
			RemoteOrderAc.instance.finish();
		}
		if(RecordDetailActivity.instance != null)
			RecordDetailActivity.instance.finish(); 				// 在支付记录中查看详细
		
		if(Ipos_Credit_Additional_Payment.instance != null){
			Ipos_Credit_Additional_Payment.instance.finish();
		}
		if(Ipos_Debit_Card_Additional_Payment.instance != null){
			Ipos_Debit_Card_Additional_Payment.instance.finish();
		}
		if(ChargeWaterActivity.instance != null){
			ChargeWaterActivity.instance.finish();//缴水费界面			
		}
		if(ChargeElectricityActivity.instance != null){
			ChargeElectricityActivity.instance.finish();//缴电费界面			
		}
		if(ChargeTelevisionActivity.instance != null){
			ChargeTelevisionActivity.instance.finish();//缴电视费界面
		}
		if(ChargeLifeOrderInfoActivity.instance != null){
			ChargeLifeOrderInfoActivity.instance.finish();//生活缴费
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature must be called before content is added, which is why it comes ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paysuccessdetail);

		appConfig = (ApplicationConfig) getApplication();
		
		((TextView) findViewById(R.id.titlename)).setText("支付成功");
				
		thisActivity = this;

		bkChargesView = (TextView) findViewById(R.id.bkcharges);	// for 补款金额
		elecChargesView = (TextView) findViewById(R.id.elecharges);	// for 使用电子券
		
		voucherText = (TextView) findViewById(R.id.voucherSuccessText);
		zhChargesView = (TextView) findViewById(R.id.zhcharges);
			
		
		extras = getIntent().getExtras();

		// 设置使用代金券提示
		useVoucher = extras.getBoolean("isUseVch");
		// getBoolean returns false when isUseVch is absent, so the voucher line stays hidden by
		// default; voucherMoney is shown as received, without reformatting.
		if(useVoucher){
			voucherText.setText("使用代金券：" + extras.getString("voucherMoney") + "元");
			voucherText.setVisibility(View.VISIBLE);
		}
		
		// 根据交易结果设置提示信息
		if (extras.getInt("hfpayscueessstate") != 0) {
			// getInt returns 0 when hfpayscueessstate is missing, so only a nonzero value switches
			// the message and icon to the failure state; the rest of the screen is filled in the
			// same way either way.
			ImageView state = (ImageView) findViewById(R.id.iconstate);
			((TextView) findViewById(R.id.sucmsg)).setText("支付失败");
			state.setImageDrawable(getResources().getDrawable(R.drawable.fail));
		}
		
		LinearLayout yy = (LinearLayout) findViewById(R.id.yy);
		extras.getString("yy");
		yy.setVisibility(View.GONE);

		TextView topay = (TextView) findViewById(R.id.paytotal);
		limitChargesView = (TextView) findViewById(R.id.limitcharges);

		// 设置提示信息
		topay.setText("本次支付总金额：" + extras.getString("jf_balance") + "元");
		// Both amounts are shown exactly as received, unlike the optional rows below, which are
		// reformatted to two decimals.
		limitChargesView.setText("当前手机支付账户余额："  + extras.getString("drwtotbal") + "元");
		
		// The same balance string is also written to the shared ApplicationConfig instance.
		appConfig.setDrawTotalBalance(extras.getString("drwtotbal"));
		// 存在快捷支付补款
		if(extras.getString("bkcoat") != null){
			bkChargesView.setVisibility(View.VISIBLE);
			// Any non-null bkcoat shows the row, even 0, and a non-numeric value throws
			// NumberFormatException. The pattern ##0.00 keeps at least one integer digit and
			// exactly two decimals: 5 becomes 5.00 and 0.5 becomes 0.50.
			float bkcharge = Float.parseFloat(extras.getString("bkcoat"));
			DecimalFormat df = new DecimalFormat("##0.00");
			bkChargesView.setText("手机支付快捷支付补款：" + df.format(bkcharge) + "元");
		}
		
		// 存在使用电子券
		if(extras.getString("elecronicpay") != null && extras.getString("elecronicpay").equals("true")){
			// redtotal is parsed only after elecronicpay equals the string true, and must then be
			// present and numeric; a value of 0 or less keeps the e-coupon row hidden.
			if(Float.parseFloat(extras.getString("redtotal")) > 0.00){
				elecChargesView.setVisibility(View.VISIBLE);
				float elechange = Float.parseFloat(extras.getString("redtotal"));	// 获取电子券金额
				DecimalFormat df = new DecimalFormat("##0.00");
				elecChargesView.setText("使用电子券：" + df.format(elechange) + "元");
			}
		}
		
		// 存在使用账户余额支付
		if(extras.getString("selCoast") != null && Float.parseFloat(extras.getString("selCoast")) > 0.00){
			// The null test runs first through short-circuit evaluation, so a missing selCoast
			// skips the row instead of reaching parseFloat; only a value above zero shows it, e.g.
			// 3 is displayed as 3.00.
			float zhChange = Float.parseFloat(extras.getString("selCoast"));
			zhChargesView.setVisibility(View.VISIBLE);
			DecimalFormat zhdf = new DecimalFormat("##0.00");
			zhChargesView.setText("使用账户余额支付：" + zhdf.format(zhChange) + "元");
		}
		
		RelativeLayout serviceapp = (RelativeLayout) findViewById(R.id.serviceapp);
		// Service row: closes this screen and the payment flow. The same sequence is repeated in
		// onKeyDown for the back key, so a change here usually needs the matching change there.
		serviceapp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				thisActivity.finish();
				if(IposCashierDeskAllPaymentActivity.instance != null)
					IposCashierDeskAllPaymentActivity.instance.finish();	// iPos收银台全额支付
				
				if(IposCashierDeskLoginActivity.instance != null)
					IposCashierDeskLoginActivity.instance.finish();			// iPos收银台登录界面
				
				if(IposShortcutPaymentActivity.instance != null)			// iPos快捷支付金额录入界面
					IposShortcutPaymentActivity.instance.finish();

				if(IposShortcutReceiptsPaymentActivity.instance != null)	// iPos快捷支付确认界面
					IposShortcutReceiptsPaymentActivity.instance.finish();
				
				if(IposMobileBankPaymentActivity.instance != null) 			// iPos详情
					IposMobileBankPaymentActivity.instance.finish();
				
				if(IposMobileBankWapPaymentActivity.instance != null) 		// iPos详情
					IposMobileBankWapPaymentActivity.instance.finish();
				
				if(QbRechargeOrderInfoActivity.instance != null)
					QbRechargeOrderInfoActivity.instance.finish(); 			// Q币充值界面finish
				
				// goods must be present, or equals throws. For any item other than 收付款 an open
				// ChargeOutAc is simply finished; for 收付款 without is_record the old ChargeOutAc is
				// finished and a fresh one started, and when is_record is set ChargeOutAc stays
				// open. A new ChargeOutAc is started only when an instance already existed.
				if(!extras.getString("goods").equals("收付款")){
					if(ChargeOutAc.instance != null)
						ChargeOutAc.instance.finish();
				}else{
					if(extras.getString("is_record") == null){
						if(ChargeOutAc.instance != null){
							ChargeOutAc.instance.finish();
							startActivity(new Intent(thisActivity,ChargeOutAc.class));
						}
						
					}
				}
				
				if(RecordDetailActivity.instance != null)
					RecordDetailActivity.instance.finish(); 				// 在支付记录中查看详细
				
				if(AccRecordDetailActivity.currentInstance != null)
					AccRecordDetailActivity.currentInstance.finish();
				
				if(ElectronicDetailAc.instance != null) {
					ElectronicDetailAc.instance.finish(); 					// 电子券支付完成finish
				}
				
				if(ChargeConfirmfkAc.instance != null) {
					ChargeConfirmfkAc.instance.finish();
				}
				if(ChargeMadefkAc.instance != null) {
					ChargeMadefkAc.instance.finish();
				}
				if(ChargeConfirmAc.instance != null){
					ChargeConfirmAc.instance.finish();
				}
				if(RemoteOrderAc.instance != null){
					RemoteOrderAc.instance.finish();
				}
				if(ChargeItemInfofkAc.instance != null){
					ChargeItemInfofkAc.instance.finish();
				}
				if(Ipos_Credit_Additional_Payment.instance != null){
					Ipos_Credit_Additional_Payment.instance.finish();
				}
				if(Ipos_Debit_Card_Additional_Payment.instance != null){
					Ipos_Debit_Card_Additional_Payment.instance.finish();
				}
				if(QrCodeGatheringActivity.instance != null){
					QrCodeGatheringActivity.instance.finish();
				}
			}
		});

		RelativeLayout lookrecord = (RelativeLayout) findViewById(R.id.lookrecord);
		lookrecord.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Record row: copies the transaction extras under new keys, renaming noSeq to
				// paymentTime, samt to amount and empType to paymentInfo, and sets is_record to 1.
				// The detail screen is started first, then this screen is finished and the rest of
				// the flow is closed.
				Intent intent = new Intent(thisActivity, AccRecordDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("goods", extras.getString("goods")); 		// 支付项目
				bundle.putString("paymentTime", extras.getString("noSeq"));	// 交易流水号
				bundle.putString("amount", extras.getString("samt")); 		// 支付金额
				bundle.putString("selCoast", extras.getString("selCoast")); // 账户余额支付金额
				bundle.putString("paymentInfo", extras.getString("empType")); // 扣款信息
				bundle.putString("is_record", "1");
				intent.putExtras(bundle);
				startActivity(intent);
				thisActivity.finish();
				closeAndReturn();
			}
		});
		
		// Adds this screen to the static pendingList on ApplicationConfig, the same list
		// IposPayYYwayConfirmActivity adds itself to.
		ApplicationConfig.pendingList.add(thisActivity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled (repeat count 0), so holding the key does not
		// run the close sequence repeatedly; it mirrors the service-row listener and returns true
		// to consume the key. Any other key returns false without calling the superclass handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) { 
			thisActivity.finish();
			if(IposCashierDeskAllPaymentActivity.instance != null)
				IposCashierDeskAllPaymentActivity.instance.finish();	// iPos收银台全额支付
			
			if(IposCashierDeskLoginActivity.instance != null)
				IposCashierDeskLoginActivity.instance.finish();			// iPos收银台登录界面
			
			if(IposShortcutPaymentActivity.instance != null)			// iPos快捷支付金额录入界面
				IposShortcutPaymentActivity.instance.finish();

			if(IposShortcutReceiptsPaymentActivity.instance != null)	// iPos快捷支付确认界面
				IposShortcutReceiptsPaymentActivity.instance.finish();
			
			if(IposMobileBankPaymentActivity.instance != null) 			// iPos详情
				IposMobileBankPaymentActivity.instance.finish();
			
			if(IposMobileBankWapPaymentActivity.instance != null) 		// iPos详情
				IposMobileBankWapPaymentActivity.instance.finish();
			
			if(QbRechargeOrderInfoActivity.instance != null)
				QbRechargeOrderInfoActivity.instance.finish(); 			// Q币充值界面finish
			
			if(!extras.getString("goods").equals("收付款")){
				if(ChargeOutAc.instance != null)
					ChargeOutAc.instance.finish();
			}else{
				if(extras.getString("is_record") == null){
					if(ChargeOutAc.instance != null){
						ChargeOutAc.instance.finish();
						startActivity(new Intent(thisActivity,ChargeOutAc.class));
					}
				}
			}
			
			if(RecordDetailActivity.instance != null)
				RecordDetailActivity.instance.finish(); 				// 在支付记录中查看详细
			
			if(AccRecordDetailActivity.currentInstance != null)
				AccRecordDetailActivity.currentInstance.finish();
			
			if(ElectronicDetailAc.instance != null) {
				ElectronicDetailAc.instance.finish(); 					// 电子券支付完成finish
			}
			
			if(ChargeConfirmfkAc.instance != null) {
				ChargeConfirmfkAc.instance.finish();
			}
			if(ChargeMadefkAc.instance != null) {
				ChargeMadefkAc.instance.finish();
			}
			if(ChargeConfirmAc.instance != null){
				ChargeConfirmAc.instance.finish();
			}
			if(RemoteOrderAc.instance != null){
				RemoteOrderAc.instance.finish();
			}
			if(ChargeItemInfofkAc.instance != null){
				ChargeItemInfofkAc.instance.finish();
			}
			if(Ipos_Credit_Additional_Payment.instance != null){
				Ipos_Credit_Additional_Payment.instance.finish();
			}
			if(Ipos_Debit_Card_Additional_Payment.instance != null){
				Ipos_Debit_Card_Additional_Payment.instance.finish();
			}
			if(QrCodeGatheringActivity.instance != null){
				QrCodeGatheringActivity.instance.finish();
			}
			return true; 
		} 
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Checked after every resume, including the first, so a screen created while
		// ApplicationConfig.ready is true closes at once.
		if (ApplicationConfig.ready) {
			finish();
		}
	}
	
}
