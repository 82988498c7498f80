/*
 * Returns the tapped bank row to the activity that started this list with request code 10. The
 * result bundle holds "D" when the listener was built with cardType 0 and "C" for any other value,
 * plus the row id as text. It is sent under result code 10, then the list screen closes.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 *  designed to put on bank item click back
 * 
 */
final class BankItemClickListener2 implements AdapterView.OnItemClickListener {
	final Banklist_DialogTheme_Activity activity;
	private int cardType;

	public BankItemClickListener2(Banklist_DialogTheme_Activity activity, int cardType){
		this.activity = activity;
		this.cardType = cardType;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View arg1, int position, long id) {
		Intent intent = new Intent();
		Bundle bd = new Bundle();
		if(this.cardType==0)
		{
			bd.putString("selcdflg", "D");
		}else{
			bd.putString("selcdflg", "C");
		}
		bd.putString("selpostion", String.valueOf(id));
		intent.putExtras(bd);
		activity.setResult(10, intent);
		activity.finish();
	}
}
