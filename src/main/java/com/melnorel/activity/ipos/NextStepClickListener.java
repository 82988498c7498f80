/*
 * Runs the same form checks as ConfirmPaymentClickListener: a non-empty card number, an
 * 18-character identity number and an 11-character callback phone. It then shows the chosen bank
 * on the button, fills the same intentExtras keys and asks the activity for account info instead
 * of paying.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.Toast;

/**
 * 下一步按钮监听事件
 * 
 */
final class NextStepClickListener implements View.OnClickListener {

	final IposNoLoginYYpayAc activity;
	NextStepClickListener(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String rebackphone = activity.rebackPhoneEdit.getText().toString();
		String idnum = activity.identityCardEdit.getText().toString();//获取用户输入的身份证号码
		String banknum = activity.bankCardEdit.getText().toString();//获取用户输入的银行卡号码
		
		if(banknum.length()==0){
			Toast.makeText(activity, "用户信息不全，请补全银行卡号。", Toast.LENGTH_SHORT)
				 .show();
			return ;
		}
		 
		// Each failed check shows a short toast and returns before anything on the activity is
		// changed.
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
		
		
		// Card type "D" reads the debit lists and every other value the credit lists, both at
		// selectedPosition, which must be a valid index there.
		if(activity.selectedCardType.equals("D")){
			activity.bankChargeButton.setText((String)activity.debitNames.get(activity.selectedPosition));
		}else{
			activity.bankChargeButton.setText((String)activity.creditNames.get(activity.selectedPosition));
		}
		String banknumshow ="";
		String bankno ="";
		String selectedType="";//卡类型
		
		if(activity.selectedCardType.equals("D")){
			banknumshow =(String)activity.debitNames.get(activity.selectedPosition);
			bankno =(String)activity.debitCodes.get(activity.selectedPosition);
			
			
			// Same "0" for debit and "1" for credit encoding as on confirm, so both paths store
			// identical cardtype values.
			selectedType="0";
		}else{
			
			banknumshow =(String)activity.creditNames.get(activity.selectedPosition);//中英文名字
			bankno =(String)activity.creditCodes.get(activity.selectedPosition);//银行编号
			
			
			selectedType="1";
		}
		
		// Same extras as on confirm, but with no SMS check. requestAccountInfo runs only after all of them
		// are set.
		activity.intentExtras.putString("cardtype", selectedType);
		activity.intentExtras.putString("bankname", banknumshow);
		activity.intentExtras.putString("bankno", bankno);
		activity.intentExtras.putString("rebackphone", rebackphone);
		activity.intentExtras.putString("identity_card_yy", idnum);
		activity.intentExtras.putString("banknuminput", banknum);
	    activity.requestAccountInfo();
	
	}


}
