/*
 * Screen for splitting one electronic voucher into smaller amounts. onCreate reads the voucher's
 * name, balance, split-times count and number from the launching Intent extras. It then attaches
 * helper listeners to the amount input, the add-row layout and the submit button. The chosen
 * amounts live in splitAmounts, a TreeMap that resetSplitList passes to a fresh SplitListAdapter
 * before resizing the list. submitSplitRequest sends a caller-built amounts string with
 * electronicNumber through a LoadTask whose reply goes to SplitResultHandler.
 */
package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.TreeMap;

public class MyElectronicSplit
		extends BaseActivity
{
	float electronicBalance;
	String electronicNumber;
	String splitAmountText = "";
	String splitNoteText = "";
	TextView electricityMoneyView;
	EditText splitMoneyInput;
	ListView splitListView;
	TextView acceptSplitMoneyView;
	LinearLayout continueSplitLayout;
	ImageView continueSplitImage;
	TextView splitOfTimesView;
	Button submitButton;
	private TextView electricityNameView;
	/**
	 * Raw TreeMap of the chosen amounts; its keys iterate in ascending order, and every adapter
	 * built by resetSplitList reads from this same map.
	 */
	TreeMap splitAmounts;
	ArrayList splitItems;
	SplitListAdapter splitAdapter;
	ApplicationConfig appConfig;
	boolean continueEnabled = true;

	// Sizes the list so that all rows are shown without scrolling.
	static void adjustListHeight(ListView listView)
	{
		// The cast assumes the list's adapter is a SplitListAdapter; a null adapter returns early
		// and leaves the layout untouched.
		SplitListAdapter listAdapter = (SplitListAdapter) listView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			// Each row is built fresh with no recycled view and measured with spec 0
			// (UNSPECIFIED), so its natural height is what gets summed.
			View view = listAdapter.getView(i, null, listView);
			view.measure(0, 0);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 3 rows of 40px with a 2px divider give 120 + 2*2 = 124,
		// and Math.max keeps an empty list at 0 instead of a negative divider total.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	// Sends the split request for the given amounts string.
	static void submitSplitRequest(MyElectronicSplit split, String splitAmounts)
	{
		// Clears the shared requesting flag on the config before the request is built.
		split.appConfig.setRequesting(false);
		SplitResultHandler handler = new SplitResultHandler(split, (byte) 0);
		// Endpoint is the configured server URL plus a fixed path whose code matches the
		// HEAD/TXNCD value set below.
		String url = new StringBuilder(String.valueOf(split.appConfig.getServerUrl()))
				.append("/CCLIMCA4/2202590.dor").toString();
		// setHeadTable fills common header fields into the table it returns; Hashtable.put
		// replaces any value for the same key, so the puts after it win.
		Hashtable hashtable = split.setHeadTable(new Hashtable());
		hashtable.put("HEAD/TXNCD", "2202590");
		hashtable.put("HEAD/SESSIONID", split.appConfig.getSessionId());
		hashtable.put("BODY/MBLNO", split.appConfig.getMobileNo());
		hashtable.put("BODY/SERLNO",
				new StringBuilder(String.valueOf(split.appConfig.getSerialNo())).toString());
		hashtable.put("BODY/BONID", split.electronicNumber);
		// The amounts go as one string in the format the caller built; this method does not parse
		// or check it.
		hashtable.put("BODY/SPLITAMTSTR", splitAmounts);
		LoadTask task = new LoadTask(split, handler, url);
		task.setMessage("正在提交拆分电子券请求,请稍候...");
		// Nothing is returned here; the server reply is handled by the SplitResultHandler passed
		// to the task.
		task.execute(new Hashtable[] { hashtable });
	}

	// Clears the input and rebuilds the split list.
	static void resetSplitList(MyElectronicSplit split)
	{
		// Clearing the text also notifies the SplitAmountWatcher registered in onCreate.
		split.splitMoneyInput.setText("");
		split.submitButton.setEnabled(false);
		// A new adapter is built over the same splitAmounts map rather than reusing the old one;
		// adjustListHeight must run afterwards because the list's fixed height was computed for
		// the previous rows.
		split.splitAdapter = new SplitListAdapter(split, split, split.splitAmounts);
		split.splitListView.setAdapter(split.splitAdapter);
		adjustListHeight(split.splitListView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Feature 1 is FEATURE_NO_TITLE, which has to be requested before setContentView.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.electricity_split);
		((TextView) findViewById(R.id.titlename)).setText("电子券拆分");
		ApplicationConfig.pendingList.add(this);
		appConfig = (ApplicationConfig) getApplication();
		continueSplitLayout = ((LinearLayout) findViewById(R.id.continueSplit));
		// The add-row layout starts disabled and unclickable, but the setOnClickListener call
		// further down makes a view clickable again, so only the disabled state remains after
		// onCreate.
		continueSplitLayout.setEnabled(false);
		continueSplitLayout.setClickable(false);
		continueSplitLayout.setFocusable(false);
		splitListView = ((ListView) findViewById(R.id.splitList));
		electricityNameView = ((TextView) findViewById(R.id.electricityName));
		electricityMoneyView = ((TextView) findViewById(R.id.electricityMoney));
		acceptSplitMoneyView = ((TextView) findViewById(R.id.acceptSplitMoney));
		splitOfTimesView = ((TextView) findViewById(R.id.splitOfTimes));
		splitMoneyInput = ((EditText) findViewById(R.id.splitMoneyEditText));
		continueSplitImage = ((ImageView) findViewById(R.id.continueSplitImage));
		submitButton = ((Button) findViewById(R.id.submitSplit));
		splitAmounts = new TreeMap();
		splitMoneyInput.addTextChangedListener(new SplitAmountWatcher(this));
		continueSplitLayout.setOnClickListener(new AddSplitClickListener(this));
		// Extras must be non-null; splitBalance fills both the balance view and the
		// accepted-amount view.
		Bundle extras = getIntent().getExtras();
		electricityNameView.setText(extras
				.getString("electronicName"));
		electricityMoneyView.setText(extras.getString("splitBalance"));
		acceptSplitMoneyView.setText(extras.getString("splitBalance"));
		splitOfTimesView.setText(extras.getString("splitOfTimes"));
		electronicNumber = extras.getString("electronicNumber");
		submitButton.setOnClickListener(new SplitSubmitListener(this));
	}


	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Key code 4 is KEYCODE_BACK; only the first, non-repeated press finishes the screen, and
		// every other key returns false without calling super.
		if ((keyCode == 4) && (event.getRepeatCount() == 0))
		{
			finish();
			return true;
		}
		return false;
	}
}
