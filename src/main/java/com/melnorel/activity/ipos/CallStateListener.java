/*
 * Reacts to phone call states during a voice payment. Ringing calls markTimedOut and off-hook
 * calls markCountedDown, each clearing isSubmitting, while idle sets isSubmitting. Once
 * isSubmitting, isTimedOut and isCountedDown are all true and isCancelled is false, it stops the
 * countdown, stores a deadline 40 seconds ahead and starts queryPayResult.
 */
package com.melnorel.activity.ipos;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * 
 * @description 电话来电去电的监听
 * 
 */
final class CallStateListener extends PhoneStateListener {

final IposNoLoginYYpayAc activity;
	
	CallStateListener(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}
	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		switch(state){  
	           case TelephonyManager.CALL_STATE_IDLE:  
	               // TelephonyManager.CALL_STATE_IDLE 当 挂断 挂断来电 这两个时机执行此函数  
	        	   activity.isSubmitting = true;
	               break;  
	           case TelephonyManager.CALL_STATE_RINGING:  
	               // TelephonyManager.CALL_STATE_RINGING 当出现来电提示时执行此函数， 可获得来电号码  
	        	   IposNoLoginYYpayAc.markTimedOut(activity);
	        	   activity.isSubmitting = false;
	               break;  
	           case TelephonyManager.CALL_STATE_OFFHOOK:  
	               // TelephonyManager.CALL_STATE_OFFHOOK 接通 拨打时执行此函数  
	               IposNoLoginYYpayAc.markCountedDown(activity);
	               activity.isSubmitting = false;
	               break;  
	           default:  
	               break;  
	       } 
		System.out.println("###"+activity.isSubmitting+"#########"+activity.isTimedOut+"########"+activity.isCountedDown);
		// Idle sets only isSubmitting, so this passes only when the other two flags were already
		// set during earlier states.
		if (activity.isSubmitting && activity.isTimedOut && activity.isCountedDown) {
			System.out.println( " 电话接受完毕 ，查询是否成功  循环 40秒查询===监听完成");
			if (!activity.isCancelled) {
	    		IposNoLoginYYpayAc.markCancelled(activity);
	    		//关闭定时器
	    		activity.countTimer.cancel();
				//存入超时时间
				activity.intentExtras.putLong("limittime", new Date().getTime()+40000L);
	    		// The limittime value stored just above is read back by PayStatusResponseHandler
	    		// to decide whether to keep retrying.
	    		IposNoLoginYYpayAc.queryPayResult(activity);
			}
		}
		super.onCallStateChanged(state, incomingNumber);
	}

}
