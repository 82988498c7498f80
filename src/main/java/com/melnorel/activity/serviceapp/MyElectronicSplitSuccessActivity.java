/*
 * Split-success screen: the splitAmtInfoString extra is placed inside the record sentence, and
 * each of the two buttons gets a listener object. Back finishes the static Myelectronicnouse and
 * MyElectronicAc instances when they are set, finishes this screen, then starts a new
 * MyElectronicAc.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;

public class MyElectronicSplitSuccessActivity
		extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		setContentView(R.layout.electronic_split_success);
		((TextView) findViewById(R.id.titlename))
				.setText("拆分电子券成功");
		// A missing extra yields null, which string concatenation prints as the text "null" inside
		// the sentence.
		String splitInfoString = getIntent().getStringExtra(
				"splitAmtInfoString");
		((TextView) findViewById(R.id.splitRecord)).setText(
				"您已成功拆分面额为" +
						splitInfoString + "的电子券，感谢你使用示例通信手机支付业务");
		Button button1 = (Button) findViewById(R.id.lookMyElectronic);
		Button button2 = (Button) findViewById(R.id.returnMain);
		button1.setOnClickListener(new ReturnToMainClickListener(this));
		button2.setOnClickListener(
				new FinishAllClickListener(this));
	}


	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == 4) && (event.getRepeatCount() == 0))
		{
			// Those static instance fields can be null when their screens are gone, so each is
			// checked before finish().
			if (Myelectronicnouse.instance != null)
			{
				Myelectronicnouse.instance.finish();
			}
			if (MyElectronicAc.instance != null)
			{
				MyElectronicAc.instance.finish();
			}
			finish();
			// The new MyElectronicAc is started after finish() calls have been issued for the old
			// ones.
			Intent intent = new Intent();
			intent.setClass(this, MyElectronicAc.class);
			startActivity(intent);
			return true;
		}
		return false;
	}
}
