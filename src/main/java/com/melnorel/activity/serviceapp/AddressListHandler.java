/*
 * Handles the reply to the address-list query for ManageDeliAddressActivity. A successful reply
 * with records comes as parallel per-field arrays. These are rebuilt into one map per address in
 * activity.addressList, reordered so the first address flagged "0" comes first, and bound through
 * the activity's adapter. A reply with no records opens AddDeliAddressActivity and finishes this
 * screen. Error text either ends the session or is shown in an alert.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

final class AddressListHandler extends PayMessageHandler {
	final ManageDeliAddressActivity activity;

    private AddressListHandler(ManageDeliAddressActivity manageDeliAddressActivity) {
        super();
    	activity = manageDeliAddressActivity;
        
    }

    AddressListHandler(ManageDeliAddressActivity manageDeliAddressActivity, byte byte0) {
        this(manageDeliAddressActivity);
        
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is cast to a Hashtable for every message, before what is checked.
        Hashtable hashtable = (Hashtable)msg.obj;
		if(msg.what == 0) {
			String s = (String)hashtable.get("HEAD/RSPCD");
			// The response code CLI99990 is handled before any body field, and processing stops
			// after showDialogVerification.
			if("CLI99990".equals(s)) {
				activity.showDialogVerification(activity.thisActivity);
        		return;
        	}
			String s1 = null;
        	if(hashtable.get("BODY/ERRORINFO") != null){
        		s1 = (String)hashtable.get("BODY/ERRORINFO");
        	}
			// Only a missing or empty ERRORINFO counts as success.
			if(null == s1 || "".equals(s1))
			{
				String recnum = (String)hashtable.get("BODY/RECNUM");
				Intent intent = new Intent();
				// A null, empty or "0" record count is treated as having no saved addresses.
				if(recnum != null && !recnum.equals("") && !recnum.equals("0")){
					String[] str_array = {"BODY/REC/ADDRNO","BODY/REC/USRNO","BODY/REC/PCDNO",
							"BODY/REC/PROVNM","BODY/REC/CITYNM","BODY/REC/DTCNM","BODY/REC/DTLADDR",
							"BODY/REC/ZIPCODE","BODY/REC/CUSNM","BODY/REC/MBLTEL","BODY/REC/FIXTEL","BODY/REC/ADDRFLG"};
					// The casts below need each listed key to hold a String[] after this call.
					hashtable = PayUtil.ensureStringArrays(hashtable, str_array);
					String[] ADDRNO = (String[])hashtable.get("BODY/REC/ADDRNO");
					String[] USRNO = (String[])hashtable.get("BODY/REC/USRNO");
					String[] PCDNO = (String[])hashtable.get("BODY/REC/PCDNO");
					String[] PROVNM = (String[])hashtable.get("BODY/REC/PROVNM");
					String[] CITYNM = (String[])hashtable.get("BODY/REC/CITYNM");
					String[] DTCNM = (String[])hashtable.get("BODY/REC/DTCNM");
					String[] DTLADDR = (String[])hashtable.get("BODY/REC/DTLADDR");
					String[] ZIPCODE = (String[])hashtable.get("BODY/REC/ZIPCODE");
					String[] CUSNM = (String[])hashtable.get("BODY/REC/CUSNM");
					String[] MBLTEL = (String[])hashtable.get("BODY/REC/MBLTEL");
					String[] FIXTEL = (String[])hashtable.get("BODY/REC/FIXTEL");
					String[] ADDRFLG = (String[])hashtable.get("BODY/REC/ADDRFLG");
        	
					if(activity.addressList.size()>0){
						activity.addressList.clear();
					}
					// City and district copies are sized by PROVNM, but the later loop runs to
					// ADDRNO.length, so every field array must be at least that long.
					String[] m_cityNm = new String[PROVNM.length];
					String[] m_DTCNM = new String[PROVNM.length];
					if(CITYNM.length>0){
	               	   for (int i = 0; i < PROVNM.length; i++) {
	               		   // Entries whose province name contains one of the three listed region
	               		   // names get a blank city and district.
	               		   if(PROVNM[i].contains("香港")||PROVNM[i].contains("澳门")||PROVNM[i].contains("台湾")){
	               			   m_cityNm[i]="";
	               			   m_DTCNM[i]="";
	               		   }else{
	               			   // If a city or district entry cannot be read, its slot stays null
	               			   // here. A null city or district is blanked in the next loop.
	               			   try {
	               				m_cityNm[i]= CITYNM[i];
	               				m_DTCNM[i]= DTCNM[i];
	    					} catch (Exception e) {
	    						e.printStackTrace();
	    					}
	        			   }
	        		   }
					}
					// If CITYNM was empty the first loop never ran, so every city and district
					// arrives here as null and is blanked.
					for(int i=0; i<ADDRNO.length; i++){
						HashMap hashmap = new HashMap();
						if(m_DTCNM[i] == null){
	        		    	m_DTCNM[i] = "";
	        		    }
						if(m_cityNm[i] == null){
	        		    	m_cityNm[i] = "";
	        		    }
						// For those regions the display text is province plus detail only, and no
						// CITYNM or DTCNM keys are stored, so anyone reading the map gets null for
						// them.
						if(PROVNM[i].contains("香港")||PROVNM[i].contains("澳门")||PROVNM[i].contains("台湾")){
							hashmap.put("default_tv",PROVNM[i]+DTLADDR[i]);
						}else{
							hashmap.put("default_tv",PROVNM[i]+m_cityNm[i]+m_DTCNM[i]+DTLADDR[i]);
							hashmap.put("CITYNM",m_cityNm[i]);
			        		hashmap.put("DTCNM",m_DTCNM[i]);
						}
						hashmap.put("ADDRNO",ADDRNO[i]);
						hashmap.put("PROVNM",PROVNM[i]);
						hashmap.put("DTLADDR",DTLADDR[i]);
						hashmap.put("ZIPCODE",ZIPCODE[i]);
						hashmap.put("CUSNM",CUSNM[i]);
						hashmap.put("MBLTEL",MBLTEL[i]);
						hashmap.put("FIXTEL",FIXTEL[i]);
						hashmap.put("USRNO",USRNO[i]);
						hashmap.put("PCDNO",PCDNO[i]);
						hashmap.put("ADDRFLG",ADDRFLG[i]);
						activity.addressList.add(hashmap);
					}
					// Moves the first address flagged "0" to the front. For rows A, B, C with
					// flags 1, 0, 1, l starts as B, then A and C are appended, giving B, A, C. The
					// break right after remove keeps the loop from walking the shifted indices.
					List l = new ArrayList();
					for(int i=0;i<activity.addressList.size();i++){
						if(((String)((HashMap)activity.addressList.get(i)).get("ADDRFLG")).equals("0")){
							l.add((HashMap)activity.addressList.get(i));
							activity.addressList.remove(i);
							break;
						}
					}
					l.addAll(activity.addressList);
					activity.addressList = l;
					// defaultIndex ends as the last index flagged "0", which is 0 in the B, A, C
					// example; with no "0" row it keeps its earlier value.
					for(int i=0;i<activity.addressList.size();i++){
						if(((String)((HashMap)activity.addressList.get(i)).get("ADDRFLG")).equals("0")){
							activity.defaultIndex = i;
						}
					}
					// The adapter is created once and reused; it reads activity.addressList on
					// each call, so it sees the newly assigned list.
					if(activity.adapter == null){
						activity.adapter = new AddressListAdapter(activity,activity.thisActivity);
					}
					activity.addressListView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetChanged();
        	  }else{
					if(activity.getIntent().getStringExtra("shdz")!=null){
						intent.putExtra("shdz", "yes");
    				}
					// add_count is set to "0", and finishing removes this screen, so going back
					// does not land on an empty list.
					intent.putExtra("add_count", "0");
					intent.setClass(activity.thisActivity, AddDeliAddressActivity.class);
					activity.startActivity(intent);
					activity.thisActivity.finish();
        	  }
        	}else{
        		// Error text containing the re-login phrase calls onSessionExpired and then
        		// doSessionOutTime; any other text is shown as it is.
        		if(s1.indexOf("重新登录")>=0){
					activity.onSessionExpired();
					activity.doSessionOutTime(activity.thisActivity);
        		}else{
					DialogUtil.showAlert(activity.thisActivity, "温馨提示", s1);
        		}
        	}
		} else if(msg.what == 4) {
			// what 4 shows a fixed busy alert, and other values besides 0 and 10 are ignored after
			// super.handleMessage.
			DialogUtil.showAlert(activity.thisActivity, "温馨提示", "网络忙，请稍后再试...");
		} else if(msg.what == 10) {
			// Here setNetWork is called with false.
			activity.setNetWork(activity.thisActivity, false);
		}
    }
}
