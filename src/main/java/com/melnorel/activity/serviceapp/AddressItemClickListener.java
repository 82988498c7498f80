/*
 * Opens the address detail screen for the tapped row of the address list. The listener keeps the
 * adapter and the row position from bind time. On each click it reads that row's map from the
 * activity's addressList and copies twelve string fields into the intent.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

final class AddressItemClickListener implements android.view.View.OnClickListener {
	final AddressListAdapter adapter;
    /**
     * Row index captured when getView bound this listener; it must still index addressList when
     * the click arrives, or get throws.
     */
    private final int position;

    AddressItemClickListener(AddressListAdapter addressListAdapter, int index) {
        super();
    	adapter = addressListAdapter;
        position = index;
    }

    public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("ADDRNO",(String)((HashMap)adapter.activity.addressList.get(position)).get("ADDRNO"));
		intent.putExtra("PROVNM",(String)((HashMap)adapter.activity.addressList.get(position)).get("PROVNM"));
		intent.putExtra("CITYNM",(String)((HashMap)adapter.activity.addressList.get(position)).get("CITYNM"));
		intent.putExtra("DTCNM",(String)((HashMap)adapter.activity.addressList.get(position)).get("DTCNM"));
		intent.putExtra("DTLADDR",(String)((HashMap)adapter.activity.addressList.get(position)).get("DTLADDR"));
		intent.putExtra("ZIPCODE",(String)((HashMap)adapter.activity.addressList.get(position)).get("ZIPCODE"));
		intent.putExtra("CUSNM",(String)((HashMap)adapter.activity.addressList.get(position)).get("CUSNM"));
		intent.putExtra("MBLTEL",(String)((HashMap)adapter.activity.addressList.get(position)).get("MBLTEL"));
		intent.putExtra("FIXTEL",(String)((HashMap)adapter.activity.addressList.get(position)).get("FIXTEL"));
		intent.putExtra("PCDNO",(String)((HashMap)adapter.activity.addressList.get(position)).get("PCDNO"));
		intent.putExtra("USRNO",(String)((HashMap)adapter.activity.addressList.get(position)).get("USRNO"));
		intent.putExtra("ADDRFLG",(String)((HashMap)adapter.activity.addressList.get(position)).get("ADDRFLG"));
		// The shdz marker is passed on only when this screen was itself started with it, and
		// always as the literal "yes".
		if(adapter.activity.getIntent().getStringExtra("shdz")!=null){
			intent.putExtra("shdz", "yes");
		}
		intent.setClass(adapter.activity.thisActivity, DeliAddressDetailActivity.class);
		// Android delivers no result for a negative request code, so this launch acts like a plain
		// startActivity.
		adapter.activity.startActivityForResult(intent, -1);
		// The activity's shared dialog, if one is showing, is closed after the launch.
		if(adapter.activity.dialog != null && adapter.activity.dialog.isShowing()){
			adapter.activity.dialog.dismiss();
		}
    }
    
}
