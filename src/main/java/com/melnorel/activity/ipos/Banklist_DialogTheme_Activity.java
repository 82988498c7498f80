/*
 * Dialog-themed activity that lets the user pick a bank from one of two lists passed in the
 * launching intent: the dbankname list on tab 1 and the cbankname list on tab 2. onCreate shows
 * tab 1 and wires the tab views to click listeners. switchTab restyles both tabs and swaps the
 * list's adapter and item listener. Pressing Back returns result code 10 with a selection position
 * of "0" and an empty selcdflg.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;

import java.util.ArrayList;

public class Banklist_DialogTheme_Activity extends BaseActivity {
	
	private TextView tab1View;
	private TextView tab2View;
	
	private ListView bankList = null;
	private Bundle extras;

	/**
	 * Index 1 and index 2 each highlight their own tab, dim the other, and build a new adapter
	 * from the matching extras list; any other index changes nothing. The second argument of
	 * BankItemClickListener2 is 0 for tab 1 and 1 for tab 2.
	 */
	public final void switchTab(int index) {
		if (index == 1) {
			//选中Tab1   个人银行
			tab1View.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
			
			tab2View.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
			tab1View.setTextColor(getResources().getColor(R.color.tv_sel));
			tab2View.setTextColor(getResources().getColor(R.color.tv_item));
			ArrayList dbankname=extras.getStringArrayList("dbankname");
			bankList.setAdapter(new BankListAdapter3(this,this,dbankname));
			bankList.setOnItemClickListener(new BankItemClickListener2(this, 0));
		} else if (index == 2) {
			//选中Tab2   对公银行
			tab2View.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
			
			tab1View.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
			tab2View.setTextColor(getResources().getColor(R.color.tv_sel));
			tab1View.setTextColor(getResources().getColor(R.color.tv_item));
			ArrayList cbankname=extras.getStringArrayList("cbankname");
			bankList.setAdapter(new BankListAdapter3(this,this,cbankname));
			bankList.setOnItemClickListener(new BankItemClickListener2(this, 1));
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.theme_dialog_layout);
		
		// The extras must be non-null and must hold dbankname, because the size call below reads
		// that list directly.
		this.extras = getIntent().getExtras();
		tab1View = (TextView) findViewById(R.id.tv1);
		tab2View = (TextView) findViewById(R.id.tv2);
		//首先默认选中Tab1   个人银行
		tab1View.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_sel));
		tab2View.setBackgroundDrawable(getResources().getDrawable(R.drawable.secondary_page_tab_item));
		
		tab1View.setTextColor(getResources().getColor(R.color.tv_sel));
		tab2View.setTextColor(getResources().getColor(R.color.tv_item));
        tab1View = (TextView) findViewById(R.id.tv1);
		tab2View = (TextView) findViewById(R.id.tv2);
		
		// 个人
		tab1View.setOnClickListener(new DialogThemeClickListener(this));
		
		// 对公
		tab2View.setOnClickListener(new BanklistItemClickListener(this));
		
		bankList = (ListView) findViewById(R.id.banklisttab);
		// Sets up the same initial state as switchTab(1): the dbankname list with listener mode 0.
		ArrayList dbankname=extras.getStringArrayList("dbankname");
		System.out.println("###"+dbankname.size()+"");
		bankList.setAdapter(new BankListAdapter3(this,this,dbankname));
		bankList.setOnItemClickListener(new BankItemClickListener2(this, 0));
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("selpostion", "0");
			bundle.putString("selcdflg","");
	        it.putExtras(bundle);
			// The result is set before finish so that the caller receives it.
			setResult(10, it);
			this.finish();
			return true;
		}
		return false;
	}	

}
