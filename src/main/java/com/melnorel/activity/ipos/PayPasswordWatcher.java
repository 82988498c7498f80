/*
 * Watches the pay-password field on IPosPayingConfrimAc and drives the given button. The button is
 * enabled only while the text is exactly 6 characters long. Any other length disables it and shows
 * a red message in the errorpaypwd view.
 */
package com.melnorel.activity.ipos;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;

final class PayPasswordWatcher implements TextWatcher 
{
	private final Button button ;
	final IPosPayingConfrimAc activity;
	TextView errorText;
	
	PayPasswordWatcher(IPosPayingConfrimAc activity, Button button)
	{
		this.activity = activity;
		this.button = button;
	
		// errorText is looked up once here, so the activity's layout must already be set when the
		// watcher is built.
		errorText = (TextView)activity.findViewById(R.id.errorpaypwd);
	}

	@Override
	public final void afterTextChanged(Editable editable) 
	{
		

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	

	}


	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) 
	{
		// Only the length is tested, e.g. 5 characters disable the button, 6 enable it, and 7
		// disable it again.
		if(s.toString().length()==6)
		{
			errorText.setVisibility(View.GONE);
			button.setEnabled(true);
		}else{
			
			button.setEnabled(false);
			errorText.setVisibility(View.VISIBLE);
			errorText.setText("支付密码位数不足，,请输入6位数字组合");
			errorText.setTextColor(Color.RED);
		}

	}

	


}
