/*
 * Posts one empty Message to the activity's uiHandler from a background thread and then ends; the
 * handler sees what 0 and a null obj.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

/**
 * 向界面 Handler 发送消息的线程
 *
 */
final class MessageSendThread2 extends Thread
{
	/**
	 * 外部类
	 */
	final MyElectronicAc activity;
	
	/**
	 * 构造函数 
	 * @param activity
	 */
	MessageSendThread2(MyElectronicAc activity)
	{
		this.activity = activity;
	}
	
	/**
	 * （线程的运行方法）
	 */
	@Override
	public final void run() 
	{
		activity.uiHandler.sendMessage(new Message());
	}
	
}
