/*
 * Acts on the choice made in an address row's options dialog. Choice 0 makes the row the default
 * unless its ADDRFLG is already "0". Choice 1 opens AddDeliAddressActivity in update mode with the
 * row's fields, and choice 2 asks for delete confirmation. Any other index does nothing. The
 * position is fixed at construction and indexes activity.addressList when the click arrives.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.content.Intent;

import com.talrolor.pay.util.UiHelper;

import java.util.HashMap;

final class AddressOptionsListener implements android.content.DialogInterface.OnClickListener {
    private final int position;
    final ManageDeliAddressActivity activity;

    AddressOptionsListener(ManageDeliAddressActivity manageDeliAddressActivity, int index) {
        super();
        activity = manageDeliAddressActivity;
        position = index;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if(which == 0){
        	// A flag of "0" marks the current default, so only a toast is shown and no request is
        	// made.
        	if(((String)((HashMap)activity.addressList.get(position)).get("ADDRFLG")).equals("0")){
        		UiHelper.showToast(activity.thisActivity, "该地址已是默认地址").show();
        	}else {
        		activity.setDefaultAddress(position);
        	}
        }else if(which == 1){
        	Intent intent = new Intent();
        	intent.setClass(activity.thisActivity, AddDeliAddressActivity.class);
    		// An update_address extra of "yes" sets this launch apart from the add path, which
    		// passes add_count instead.
    		intent.putExtra("update_address", "yes");
    		intent.putExtra("ADDRNO",(String)((HashMap)activity.addressList.get(position)).get("ADDRNO"));
    		intent.putExtra("USRNO",(String)((HashMap)activity.addressList.get(position)).get("USRNO"));
    		intent.putExtra("PCDNO",(String)((HashMap)activity.addressList.get(position)).get("PCDNO"));
    		intent.putExtra("PROVNM",(String)((HashMap)activity.addressList.get(position)).get("PROVNM"));
    		intent.putExtra("CITYNM",(String)((HashMap)activity.addressList.get(position)).get("CITYNM"));
    		intent.putExtra("DTCNM",(String)((HashMap)activity.addressList.get(position)).get("DTCNM"));
    		intent.putExtra("DTLADDR",(String)((HashMap)activity.addressList.get(position)).get("DTLADDR"));
    		intent.putExtra("CUSNM",(String)((HashMap)activity.addressList.get(position)).get("CUSNM"));
    		intent.putExtra("MBLTEL",(String)((HashMap)activity.addressList.get(position)).get("MBLTEL"));
    		intent.putExtra("CUSNM",(String)((HashMap)activity.addressList.get(position)).get("CUSNM"));
    		intent.putExtra("ZIPCODE",(String)((HashMap)activity.addressList.get(position)).get("ZIPCODE"));
    		intent.putExtra("FIXTEL",(String)((HashMap)activity.addressList.get(position)).get("FIXTEL"));
    		intent.putExtra("ADDRFLG",(String)((HashMap)activity.addressList.get(position)).get("ADDRFLG"));
    		// Started without a request code, so no result comes back to this screen.
    		activity.startActivity(intent);
        }else if(which == 2){
        	activity.confirmDelete(position);
        }
	}
}
