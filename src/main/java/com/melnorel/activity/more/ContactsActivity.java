/*
 * Lets the user pick a number from the device's phone contacts. onCreate loads the matching Phone
 * rows into contactsList before attaching MyAdapter, which reads that list straight from the
 * activity and reuses row views through ViewHolder tags. Tapping a row returns that row's number
 * in the contactphone extra and finishes.
 */
package com.melnorel.activity.more;

import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.util.ValuePair;

import java.util.ArrayList;

public class ContactsActivity extends ListActivity{
	/**
	 * The index constants below are positions in this array, so reordering it means updating them.
	 */
	private static final String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,Phone.CONTACT_ID};
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	private static final int PHONES_NUMBER_INDEX = 1;
	private static final int PHONES_CONTACT_ID_INDEX = 3;
	/**
	 * Each ValuePair holds the display name as first and the number as second. The list is filled
	 * once, in onCreate.
	 */
	ArrayList<ValuePair> contactsList = new ArrayList<ValuePair>();
	ListView mListView = null;

	MyAdapter myAdapter = null; 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		mListView = getListView();
		// Contacts are queried on the main thread before the adapter exists, so getCount sees the
		// full list from the start.
		getPhoneContacts(); 
		myAdapter = new MyAdapter(this,this);
		setListAdapter(myAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(ContactsActivity.this,ContactMoreAc.class);
				Bundle bundle = new Bundle();
				// position indexes contactsList directly, which holds because the adapter shows
				// that list in order with no filtering.
				bundle.putString("contactphone", contactsList.get(position).getSecond());
				intent.putExtras(bundle);
				// Result code 0 has the same value as Activity.RESULT_CANCELED, which is also what
				// Back produces, so the contactphone extra is what marks a real pick.
				ContactsActivity.this.setResult(0, intent);
				ContactsActivity.this.finish();
				
			}
			
		});
		
		super.onCreate(savedInstanceState);
	
	} 
	private void getPhoneContacts() {   
		ContentResolver resolver = this.getContentResolver();   
			// 获取手机联系人   
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,PHONES_PROJECTION, null, null, null);   
			// If the query returns null, the list stays empty and the screen shows no rows.
			if(phoneCursor != null){   
			   while(phoneCursor.moveToNext()){   
					//得到手机号码   
					String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);   
					//当手机号码为空的或者为空字段 跳过当前循环   
					if(TextUtils.isEmpty(phoneNumber))   
					continue;   
					//得到联系人名称   
					String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);   
					//得到联系人ID   
					Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);   
					// 只保留长度超过10位的号码
					if(phoneNumber.length()>10){
						// Example: "13800138000" (11 characters) is kept and "5551234" (7) is
						// skipped. Spaces or dashes stored in the number count toward the length.
						contactsList.add(new ValuePair(contactName,phoneNumber));
					}
			   }   
			   phoneCursor.close();
			}   
	}   
	public class MyAdapter extends BaseAdapter {
		 final ContactsActivity activity;
		 private LayoutInflater mInflater;
		public MyAdapter(ContactsActivity activity,Context context) {
			this.activity = activity;
			this.mInflater = LayoutInflater.from(context);
		} 
		@Override
		public int getCount() {
			return activity.contactsList.size();
		} 
		@Override
		public Object getItem(int position) {
			
			// Returns null for every item and 0 for every id; the click listener works from
			// position, not from these.
			return null;
		} 
		@Override
		public long getItemId(int position) {
			
			return 0;
		} 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no recycled view. Recycled rows reuse the
		// ViewHolder stored in their tag and just get new text.
		if (convertView == null) { 
			holder = new ViewHolder(activity);
			convertView = mInflater.inflate(R.layout.colorlist, null);
			holder.title = (TextView) convertView.findViewById(R.id.color_title);
			holder.text = (TextView) convertView.findViewById(R.id.color_text);
			convertView.setTag(holder);

		} else { 
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(activity.contactsList.get(position).getFirst());
		holder.text.setText(activity.contactsList.get(position).getSecond());

		return convertView;
		}

	} 	

	public final class ViewHolder {
	public TextView title;
	public TextView text;
	 final ContactsActivity activity;
	public ViewHolder(ContactsActivity contactsActivity) {
		this.activity = contactsActivity;
	}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press finishes without setResult, which gives the caller RESULT_CANCELED
		// and no data. Other keys return false without calling super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return false;
	}
	
	
}
