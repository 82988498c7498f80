/*
 * Keeps at most one voucher check box ticked in ChangeVoucherActivity's list and records the
 * choice in selectedIndex. Check box ids are row positions, set by VoucherListAdapter. Checking
 * unticks the previous box, which calls this listener again with false. The hasChanged and
 * tempIndex pair decides whether an untick clears the choice.
 */
package com.melnorel.activity.ipos;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class VoucherCheckedChangeListener implements CompoundButton.OnCheckedChangeListener 
{

	final VoucherListAdapter adapter;

	VoucherCheckedChangeListener(
			VoucherListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton cb,boolean b)
    {
        if(b)
        {
     		if(adapter.activity.lastSelected != -1)
     		{
     			// setChecked(false) re-enters this method with b false. With tempIndex 0 and
     			// several vouchers, that call sets hasChanged false, raises tempIndex to 1 and
     			// leaves selectedIndex alone, before the lines below set the new row.
     			CheckBox checkbox = (CheckBox)adapter.activity.voucherList.findViewById(adapter.activity.lastSelected);
     			if(checkbox!=null)
     				checkbox.setChecked(false);
     		}
     		adapter.activity.lastSelected = cb.getId();
     		adapter.activity.selectedIndex = cb.getId();
     		adapter.activity.hasChanged = true;
     		
     		CheckBox checkbox1 = (CheckBox)adapter.activity.voucherList.findViewById(adapter.activity.lastSelected);
     		if(checkbox1!=null&&checkbox1.isChecked()==false)
     			checkbox1.setChecked(true);
        }
        else
        {
        	// Only the first untick of row 0 in a list of two or more is kept from clearing the
        	// choice; tempIndex++ then stops it from applying again.
        	if(adapter.activity.tempIndex == 0 && adapter.activity.vouchers.size() > 1)
		{
			adapter.activity.hasChanged = false;
		}
		
		if(adapter.activity.hasChanged)
		{
        		// A plain untick by the user, with hasChanged true, leaves no voucher chosen.
        		adapter.activity.selectedIndex = -1;
		}
		else
		{
				adapter.activity.tempIndex++;
				adapter.activity.hasChanged = true;
		}
        }
    } 
}
