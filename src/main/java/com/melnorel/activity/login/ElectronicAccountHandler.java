/*
 * Handles the reply to a request made from NoLoginActivity and, on success, opens ElectronicAc
 * with the merchant list from that reply. handleMessage branches on msg.what: 0 carries a
 * Hashtable of path-keyed reply fields, 4 shows a busy-network alert, and 10 calls
 * setNetWork(activity, false). In a what-0 reply, response code CLI99990 opens the verification
 * dialog. An absent or empty BODY/ERRORINFO counts as success. Any other error text either starts
 * the session-timeout flow or is shown as an alert.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.melnorel.activity.serviceapp.ElectronicAc;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

 final class ElectronicAccountHandler extends PayMessageHandler {
		      ElectronicAccountHandler(NoLoginActivity activity) {
				this.activity=activity;
			}

			/**
			 * Receives every dialog, navigation and finish call; it is set once in the
			 * constructor.
			 */
			final NoLoginActivity activity;

			@Override
		      public final void handleMessage(Message msg) {
		        super.handleMessage(msg);
		        // msg.obj is cast before msg.what is checked, so every message must carry a
		        // Hashtable or null, and null only gets through when what is not 0.
		        Hashtable replyParams = (Hashtable) msg.obj;

		        if (msg.what == 0) {
		          if ("CLI99990".equals(replyParams.get("HEAD/RSPCD"))) {
		        	  activity.showDialogVerification(activity);
		          } else {
		            String errorInfo = (String) replyParams.get("BODY/ERRORINFO");
		            if ((errorInfo == null) || ("".equals(errorInfo))) {
		              // Both record paths are then read from the returned table and cast to
		              // String[].
		              Hashtable busInfo = PayUtil.ensureStringArrays(
		                replyParams, new String[] { 
		                  "BODY/REC/MERCCNM", "BODY/REC/MERCID" });

		              String[] busyhome = (String[]) busInfo.get("BODY/REC/MERCCNM");
		              String[] busyordno = (String[]) busInfo.get("BODY/REC/MERCID");

		              Intent chistory = new Intent();
		              Bundle chargetodetail = new Bundle();
		              // Both arrays go through prependItem with a matching pair, a
		              // default-merchant label and an empty id, so names and ids stay paired by
		              // position.
		              busyhome = NoLoginActivity.prependItem(busyhome, "默认商家");
		              busyordno = NoLoginActivity.prependItem(busyordno, "");
		              // The three spi_* extras are constant on this path: a separator string and
		              // two empty strings.
		              String spi_value = " | ";
		              String spi_useful_date = "";
		              String spi_discount = "";
		              chistory.putExtra("spi_value", spi_value);
		              chistory.putExtra("spi_useful_date", spi_useful_date);
		              chistory.putExtra("spi_discount", spi_discount);
		              chargetodetail.putStringArray("busyhome", busyhome);
		              chargetodetail.putStringArray("busyordno", busyordno);
		              chistory.putExtras(chargetodetail);
		              // elec=yes travels with the merchant bundle; this activity finishes after
		              // starting ElectronicAc, so back does not return here.
		              chistory.putExtra("elec", "yes");
		              chistory.setClass(activity, ElectronicAc.class);
		              activity.startActivity(chistory);
		              activity.finish();
		            } else {
		            	// Error text containing 重新登录 ("log in again") goes to the session-timeout
		            	// flow instead of a plain alert.
		            	if (errorInfo.indexOf("重新登录") >= 0)
		                {
		                  activity.doSessionOutTime(activity);
		                } else{
		                	DialogUtil.showAlert(activity, "温馨提示", errorInfo);
		                }
		               
		            }
		          }
		        } else if (msg.what == 4) {
		        	DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		        } else if (msg.what == 10){
		        	activity.setNetWork(activity, false);
		        }
		      }
		    }
