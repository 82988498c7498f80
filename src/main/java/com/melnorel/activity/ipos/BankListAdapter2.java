/*
 * Adapts a raw list of OrderInfo objects to bank_list_item rows for
 * IposMobileBankWapPaymentActivity, showing each item's getOrderNo() text as the bank name.
 * getView reuses recycled rows through a BankListViewHolder kept in the view tag, so findViewById
 * runs once per inflated row rather than on every bind.
 */
package com.melnorel.activity.ipos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.util.OrderInfo;

import java.util.ArrayList;

/**
 * 银行列表数据适配器
 *
 */
final class BankListAdapter2 extends BaseAdapter {
	final IposMobileBankWapPaymentActivity activity;
	//用于模型数据的ArrayList声明
    private ArrayList items;
    //用于转载布局的声明
    private LayoutInflater inflater;

    /**
    * 构造函数
    */
    public BankListAdapter2(IposMobileBankWapPaymentActivity activity, Context context, ArrayList array){
    	this.activity = activity;
        this.items = array;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount(){
        return items.size();
    }

    @Override
    public final Object getItem(int position){
        return items.get(position);
    }

    @Override
    public final long getItemId(int position){
        // The id is the position itself, so a click listener's row id equals the index into items.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent){
		BankListViewHolder holder;//设计holder是为了减少findViewById的次数，系统讲findViewById是采用遍历方式的
        if (view == null){
			holder = new BankListViewHolder(this);
			view = this.inflater.inflate(R.layout.bank_list_item, null);
			
			holder.bankNameView = (TextView)view.findViewById(R.id.bankListItem);
			
			view.setTag(holder);
		}else{
			holder = (BankListViewHolder)view.getTag();
		 }

		// The cast assumes every element of the raw list is an OrderInfo; any other element throws
		// ClassCastException here.
		holder.bankNameView.setText(((OrderInfo)items.get(position)).getOrderNo());
        return view;
    }
    
    
}
