/*
 * Validates a payment amount as the user types, writing a prompt into the tip view and enabling
 * the pay button only for an accepted amount. Each edit passes through a chain of checks: empty,
 * literal zero, negative, leading zero, stray dot, then decimal places and the bill amount held by
 * the activity. When more than two decimals are present the text is trimmed, and that edit runs
 * the watcher again on the shorter value.
 */
package com.melnorel.activity.serviceapp;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;

final class AmountTextWatcher8 implements TextWatcher {

	final TalkQfAc activity;
	private TextView tipView;
	private Button payButton;
	
	public AmountTextWatcher8(TalkQfAc talkqfac, TextView textview, Button button) {
		activity = talkqfac;
		tipView = textview;
		payButton = button;
	}
	
	@Override
	public final void afterTextChanged(Editable editable) {
		String str = editable.toString();
		if (!str.equals(""))	
        {	
        	// Only these three zero spellings are caught here; a form such as "00" falls to the
        	// leading-zero branch below.
        	if(str.equals("0") || str.equals("0.0") || str.equals("0.00"))
        	{
        		tipView.setText("缴费金额必须大于等于1");
        		tipView.setTextColor(Color.RED);
				payButton.setEnabled(false);
        		return;
        	}      	
        	else if(str.startsWith("-"))
        	{
        		tipView.setText("缴费金额必须大于等于1");
        		tipView.setTextColor(Color.RED);
				payButton.setEnabled(false);
        		return;
        	}
			else if (str.startsWith("0"))
			{
				// With a leading zero, a dot anywhere but index 1 is a format error, e.g. "00.5"
				// has its dot at 2; "05" with no dot lands in the last else of this branch.
				if (str.indexOf(".") >= 0 && str.indexOf(".") != 1)
				{
					tipView.setText("缴费金额格式错误，请重新输入");
					tipView.setTextColor(Color.RED);
					payButton.setEnabled(false);
					return;
				}
				else if (str.indexOf(".") > 0)
				{
					// "0.5" has one decimal and goes to the else below, which refuses it as under
					// 1; "0.123" has three and is trimmed instead.
					if(str.substring(str.indexOf(".")+1, str.length()).length() > 2)
					{
						int dotPos = editable.toString().indexOf(".");	//小数点位置
						if (dotPos <= 0) {
							return;
						}
						if(str.length() - dotPos - 1 > 2)
						{
		        	    	// Deletes only the third decimal digit, e.g. "0.123" with the dot at 1
		        	    	// deletes index 4 to give "0.12"; the edit fires afterTextChanged
		        	    	// again, so a longer tail shrinks one digit per pass.
		        	    	editable.delete(dotPos+3, dotPos+4);
		        	       	return;
		        		}
					}
					else
					{
						tipView.setText("缴费金额必须大于等于1");
						tipView.setTextColor(Color.RED);
						payButton.setEnabled(false);
					}
				}
				else {
					tipView.setText("缴费金额格式错误，请重新输入");	
					tipView.setTextColor(Color.RED);
					payButton.setEnabled(false);
					return;
				}
			}
			else if(str.startsWith(".") || str.endsWith("."))
			{
				// Catches inputs like ".5" and "1." that have no leading zero.
				tipView.setText("缴费金额格式错误，请重新输入");
				tipView.setTextColor(Color.RED);
				payButton.setEnabled(false);
				return;
			}
        	else if(str.indexOf(".") > 0)
        	{
        		//小数点后面大于2位数需要截掉多出的位数
        	    if(str.substring(str.indexOf(".")+1, str.length()).length() > 2)
        	    {
        	    	int dotPos = editable.toString().indexOf(".");	//小数点位置
					if (dotPos <= 0) {
						return;
					}
            		if(str.length() - dotPos - 1 > 2)
            		{
            	    	editable.delete(dotPos+3, dotPos+4);
            	       	return;
            		}
        	        
        	    }
        	    else if(Float.parseFloat(str) < Float.parseFloat(activity.txnAmount))
        	    {
        	    	// Reached with at most two decimals; an amount below the activity's bill
        	    	// amount is refused, e.g. "12.5" against "20".
        	    	tipView.setText("缴费金额小于话费账单！");
        	    	tipView.setTextColor(Color.RED);
        	    	payButton.setEnabled(false);
        	    }
        	    else
        	    {
        	    	// Decimal amounts not below the bill amount are accepted here, as whole
        	    	// numbers are below.
        	    	tipView.setText("支持小数点后两位");
    	        	tipView.setTextColor(activity.getResources().getColor(R.color.error_info));
    	        	payButton.setEnabled(true);
        	    }
        	}
        	else if(Float.parseFloat(str) < Float.parseFloat(activity.txnAmount))
        	{
        		// Whole numbers get the same bill-amount check as decimals.
        		tipView.setText("缴费金额小于话费账单！");
        		tipView.setTextColor(Color.RED);
				payButton.setEnabled(false);
        		return;
        	}
			else
			{
        		tipView.setText("支持小数点后两位");
            	tipView.setTextColor(activity.getResources().getColor(R.color.error_info));
            	payButton.setEnabled(true);
			}
        }
        else if(str.equals(""))
        {
        	tipView.setText("请输入缴费金额");
        	tipView.setTextColor(Color.RED);
			payButton.setEnabled(false);
        }
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
