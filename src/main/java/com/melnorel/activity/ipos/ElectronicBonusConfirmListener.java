/*
 * Confirms the chosen electronic red packets. Each key of checkMap is used as an index into items
 * to collect the bonid and bonamt values. These are copied into arrays, summed and capped, then
 * stored in extras. The extras are returned to the caller with result code 8 before the activity
 * finishes.
 */
package com.melnorel.activity.ipos;

import android.view.View;

import java.util.HashMap;
import java.util.Set;

//电子红包确定点击监听事件
final class ElectronicBonusConfirmListener implements View.OnClickListener{ 
 
	ElectronicBonusConfirmListener(IposElectronicListAc varActivity) {
		this.activity=varActivity;
	}

	final IposElectronicListAc activity;
 
	@Override
	public final void onClick(View v) {
		for (int k : (Set<Integer>) activity.checkMap.keySet()) {		
			activity.selectedItems.add("" + ((HashMap) activity.items.get(k)).get("bonid"));// 依次取出key
			activity.selectedBonus.add("" + ((HashMap) activity.items.get(k)).get("bonamt"));
		} 
		
		
		String[] elebankid = new String[activity.selectedItems.size()];// 开辟空间
		String[] selelemoney  = new String[activity.selectedBonus.size()];// 开辟空间
		
		//用来计算可使用电子红包总金额
		System.out.println("elebankid size is##########"+activity.selectedItems.size());
		
		activity.minAmount = 0;
		// minAmount is reset and rebuilt here. For example, amounts "5" and "3.5" add up to 8.5,
		// and with useAmount "6" the check below caps the total at 6.0.
		for (int i = 0; i < activity.selectedItems.size(); i++) {
			elebankid[i] = (String) activity.selectedItems.get(i);
			selelemoney[i] = (String) activity.selectedBonus.get(i);
			activity.minAmount += Float.parseFloat(selelemoney[i]);
			
			System.out.println(elebankid[i]+"###########"+selelemoney[i]);
		}
		
		if(Float.parseFloat(activity.useAmount)<activity.minAmount){
			activity.minAmount=Float.parseFloat(activity.useAmount);
				
		}
		
		
		
		activity.extras.putStringArray("bonkid", elebankid);
		activity.extras.putStringArray("bonamt", selelemoney);
		activity.extras.putSerializable("checkmap", activity.checkMap);
		
		//查看选中的复选框的结果
		System.out.println("redtotal ##############"+activity.minAmount);
		
		// redtotal is written only when endAmount is non-zero; otherwise any redtotal already in
		// extras stays as it was.
		if(activity.endAmount==0 ){
			//如果是0
		}else {
			activity.extras.putString("redtotal", String.valueOf(activity.minAmount));		 
		}
		 
		activity.intent.putExtras(activity.extras);//添加参数
		 
		activity.setResult(8, activity.intent);
	 
		activity.finish();
	}
}
