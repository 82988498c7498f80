/*
 * Validates the payment form and, when an SMS code was requested and typed, starts the voice
 * payment. It requires a non-empty card number, an 18-character identity number and an
 * 11-character callback phone. It then shows the selected bank on the button and copies card type,
 * bank name, bank code and the typed fields into intentExtras. Only after that come the SMS checks
 * and the call to submitPayment.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melnorel.R;

/**
 * 确认支付按钮监听事件
 * 
 */
final class ConfirmPaymentClickListener implements View.OnClickListener {

	final IposNoLoginYYpayAc activity;
	ConfirmPaymentClickListener(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The field is looked up on each click and stored on the activity, so other code reading
		// validityCodeEdit gets this view.
		activity.validityCodeEdit = (EditText)activity.findViewById(R.id.iposNoLoginVoicePaymentValidityCode);
		String rebackphone = activity.rebackPhoneEdit.getText().toString();
		String idnum = activity.identityCardEdit.getText().toString();//用户输入的身份证号码
		String banknum = activity.bankCardEdit.getText().toString();//用户输入的银行卡号码
		
		if(banknum.length()==0){
			Toast.makeText(activity, "用户信息不全，请补全银行卡号。", Toast.LENGTH_SHORT)
				 .show();
			return ;
		}
		 
		// Only the length is checked; any 18 characters pass here.
		if(idnum.length()!=18){
				Toast.makeText(activity, "用户信息不全，请补全正确18位身份证号。", Toast.LENGTH_SHORT)
				 	 .show();
				return ;
		}
		
		if(rebackphone.length()!=11 ){//回拨电话
				Toast.makeText(activity, "用户信息不全，请补全回拨号码。",Toast.LENGTH_SHORT)
				 .show();
				return ;
		}
		
		
		// Any value other than "D" uses the credit lists; both branches index by selectedPosition,
		// which must lie inside the chosen list or get throws.
		if(activity.selectedCardType.equals("D")){
			activity.bankChargeButton.setText((String)activity.debitNames.get(activity.selectedPosition));
		}else{
			activity.bankChargeButton.setText((String)activity.creditNames.get(activity.selectedPosition));
		}
		String banknumshow ="";
		String bankno ="";
		String selectedType="";//卡类型
		
		if(activity.selectedCardType.equals("D")){
			bankno =(String)activity.debitCodes.get(activity.selectedPosition);
			banknumshow =(String)activity.debitNames.get(activity.selectedPosition);
			// Debit is stored as cardtype "0" and credit as "1".
			selectedType="0";
		}else{
			banknumshow =(String)activity.creditNames.get(activity.selectedPosition);//中英文名字
			bankno =(String)activity.creditCodes.get(activity.selectedPosition);//银行编号
			selectedType="1";
		}
		
		// These extras are written even when an SMS check below stops the click, so a rejected
		// attempt still leaves them in intentExtras.
		activity.intentExtras.putString("cardtype", selectedType);
		activity.intentExtras.putString("bankname", banknumshow);
		activity.intentExtras.putString("bankno", bankno);
		activity.intentExtras.putString("rebackphone", rebackphone);
		activity.intentExtras.putString("identity_card_yy", idnum);
		activity.intentExtras.putString("banknuminput", banknum);
		// The payment is sent only after an SMS code was requested and one has been typed. The
		// dialog and call listening start before submitPayment.
		if(!activity.isWaitingSms){
			Toast.makeText(activity, "请先获取短信验证码。", Toast.LENGTH_SHORT)
				 .show();
			return ;
		}else if(activity.validityCodeEdit.getText().length()==0){
			Toast.makeText(activity, "短信验证码不能为空。", Toast.LENGTH_SHORT)
				 .show();
			return ;
		}else{
			IposNoLoginYYpayAc.showProgressDialog(activity);
			IposNoLoginYYpayAc.startCallListening(activity);
			IposNoLoginYYpayAc.submitPayment(activity);
		}
	
	}
}
