/*
 * Prepares a Looper on its own thread, stores it in Mylooper and loops forever, which gives
 * MyHandler a queue that is not the UI queue. Mylooper stays null until run reaches that point.
 */
package com.melnorel.activity.more;

import android.os.Looper;

class ContactMoreAc$MyThread extends Thread {
	Looper Mylooper =null;
	final ContactMoreAc activity;
		
	ContactMoreAc$MyThread(ContactMoreAc contactmoreAC){
		super();
		activity=contactmoreAC;
	}
	
	public void run() {
		super.run();
		System.out.println("mylooer  is create ##############");
		Looper.prepare();
		
		Mylooper=Looper.myLooper();
	
		Looper.loop();

	}

}
