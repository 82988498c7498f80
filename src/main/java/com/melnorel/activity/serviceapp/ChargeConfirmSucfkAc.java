/*
 * Plain activity whose onCreate only calls the base class and sets no layout.
 */
package com.melnorel.activity.serviceapp;

import android.app.Activity;
import android.os.Bundle;

public class ChargeConfirmSucfkAc extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

}
