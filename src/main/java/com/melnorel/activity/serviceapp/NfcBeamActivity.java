/*
 * Waits for an Android Beam message carrying a phone number and, when it differs from the current
 * number, forwards it to PayingInfoActivity with the launch extras. The launching intent and its
 * extras are kept in static fields, so onResume and the back key can reuse and retarget them.
 * firstInstance and secondInstance both point at this activity, so the three finish calls in each
 * exit path all end the same screen.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

public class NfcBeamActivity extends BaseActivity implements
		NfcAdapter.CreateNdefMessageCallback, NfcAdapter.OnNdefPushCompleteCallback {

	public static NfcBeamActivity firstInstance, secondInstance;
	/**
	 * 应用配置的信息
	 */
	ApplicationConfig appConfig;

	/**
	 *  手机号码
	 */
	private String phonenumber = "111111111111";
	/**
	 * Static, and overwritten by each new creation of this screen.
	 */
	private static Intent dataIntent;
	private static Bundle bundle;
	NfcAdapter mAdapter;
	
	private final Handler handler = new BeamMessageHandler(this);
	/**
	 * 
	 * 
	 * 重载创建(non-Javadoc)
	 * 
	 * @see com.melnorel.activity.BaseActivity#onCreate(android.os.
	 *      Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		// Must come before setContentView, since window features cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nfc_beam_layout);

		dataIntent = getIntent();
		// The launching intent must carry extras because bundle is dereferenced at once; a missing
		// "phonenum" keeps the default number.
		bundle=dataIntent.getExtras();
		if (bundle.getString("phonenum") != null) {
			phonenumber = bundle.getString("phonenum");
		}

		TextView tname = (TextView) findViewById(R.id.titlename);
		tname.setText(bundle.getString("titlename"));

		appConfig = (ApplicationConfig) getApplication();
		// Both statics and both pending-list entries refer to this one activity.
		firstInstance = this;
		secondInstance = this;
		ApplicationConfig.pendingList.add(firstInstance);
		ApplicationConfig.pendingList.add(secondInstance);

		// Without an NFC adapter no callbacks are registered and the screen only waits.
		mAdapter = NfcAdapter.getDefaultAdapter(firstInstance);
		if (mAdapter != null) {
			// Register callback to set NDEF message
			mAdapter.setNdefPushMessageCallback(firstInstance, firstInstance);
			// Register callback to listen for message-sent success
			mAdapter.setOnNdefPushCompleteCallback(firstInstance,firstInstance);
		}

	}

	/**
	 * 重载返回(non-Javadoc)
	 * 
	 * @see com.melnorel.activity.BaseActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("NFC 界面销毁##########");
	}

	/**
	 * 返回后的工作(non-Javadoc)
	 * 
	 * @see com.melnorel.activity.BaseActivity#onKeyDown(int,
	 *      android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back reopens PayingInfoActivity with the original extras rather than just closing.
			if (dataIntent != null)
				startActivity(dataIntent.setClass(secondInstance,PayingInfoActivity.class));
			finish();
			secondInstance.finish();
			firstInstance.finish();
			res = true;
		}

		return res;
	}



	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.nfc.NfcAdapter.CreateNdefMessageCallback#createNdefMessage(android
	 * .nfc.NfcEvent)
	 */
	@Override
	public NdefMessage createNdefMessage(NfcEvent event) {
		// Returning null gives Beam nothing to push from this screen.
		return null;
	}

	@Override
	public void onNewIntent(Intent intent) {
		// onResume gets called after this to handle the intent
		setIntent(intent);
	}

	/**
	 * 当暂停时
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 当获取焦点时
	 */
	@Override
	public void onResume() {
		super.onResume();
		// A null pending intent closes the screen at once, before any NDEF data is read.
		if(appConfig.getPendingIntent()==null){
				finish();
				secondInstance.finish();
				firstInstance.finish();
			}
			else if(NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())){
				System.out.println("NFC 界面 onresume#################");		
				Parcelable[] rawMsgs = getIntent().getParcelableArrayExtra(
						NfcAdapter.EXTRA_NDEF_MESSAGES);
			
				// Only the first record of the first message is read, decoded with the default
				// charset to match the sender.
				NdefMessage msg = (NdefMessage) rawMsgs[0];
				// Stored in bundle before the comparison, so it is kept even when nothing is
				// forwarded.
				bundle.putString("phonenum", new String(msg.getRecords()[0].getPayload()));
				System.out.println("##########"+phonenumber+"##############"+new String(msg.getRecords()[0].getPayload()));
				// A match with the current number does nothing more and the screen stays open; a
				// different number is shown in a toast and forwarded.
				if (!phonenumber.equals(new String(msg.getRecords()[0]
						.getPayload()))) {
					Toast.makeText(getApplicationContext(),
							new String(msg.getRecords()[0].getPayload()),
							Toast.LENGTH_LONG).show();
					System.out.print("接收手机号码："+new String(msg.getRecords()[0].getPayload()));
					System.out.println("bundle title name######"+bundle.getString("titlename"));
					dataIntent.putExtras(bundle);
					startActivity(dataIntent.setClass(secondInstance,PayingInfoActivity.class));
					
					finish();
					secondInstance.finish();
					firstInstance.finish();
				
				}
				
			}
		
	}

	/**
	 * Implementation for the OnNdefPushCompleteCallback interface
	 */
	@Override
	public void onNdefPushComplete(NfcEvent event) {
		// A handler is needed to send messages to the activity when this
		// callback occurs, because it happens from a binder thread
		handler.obtainMessage(1).sendToTarget();

	}

}
