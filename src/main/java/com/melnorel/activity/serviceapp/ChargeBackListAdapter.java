/*
 * Supplies rows for a money record list: each item is a HashMap whose "info_money" and "info_data"
 * strings fill the two text views of an inflated money_data_list row. The list passed in is kept
 * by reference, so changes to it appear once the adapter is notified.
 */
package com.melnorel.activity.serviceapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;

import java.util.HashMap;
import java.util.List;

final class ChargeBackListAdapter extends BaseAdapter {
	public int pageSize = 20;
	private List items;   
	final ChargeBackAc activity;
	
	public ChargeBackListAdapter(ChargeBackAc chargeBackAc,List items) {  
	    this.activity = chargeBackAc;
		this.items = items;   
    }   
  
    public int getCount() {     
    	// A null list counts as zero rows, so getView is never asked for a position.
    	if(items!=null && items.size()>0){
    		return items.size();
    	}else{
    		return 0;
    	}
    	
    }   
    @Override  
    public Object getItem(int arg0) {  
        // 按索引号取得一个数据项   
        return items.get(arg0);   
    }   
  
    @Override  
    public long getItemId(int arg0) {  
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;   
    }
    
    @Override  
    public int getViewTypeCount(){
        return super.getViewTypeCount();
    }
  
    @Override  
    public View getView(int arg0, View arg1, ViewGroup arg2) {     
        
        // A fresh row is inflated on every call; the recycled view in arg1 is overwritten rather
        // than reused.
        arg1 = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.money_data_list,    
                null);     
        TextView text01 = (TextView) arg1.findViewById(R.id.info_money); 
        TextView text02 = (TextView) arg1.findViewById(R.id.data_money); 
        text01.setText((String)((HashMap)items.get(arg0)).get("info_money"));
        text02.setText((String)((HashMap)items.get(arg0)).get("info_data"));
    
        return arg1;   
    }
}
