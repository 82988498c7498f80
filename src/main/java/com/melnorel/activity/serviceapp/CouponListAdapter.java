/*
 * Binds coupon rows, held as String maps, to list item views and also drives the activity's submit
 * bar. Views are inflated once and reused through a ViewHolder stored as the view tag. In
 * selection mode each row shows a radio button whose id is the row position, the row at
 * selectedPosition stays checked, and the submit label follows allSelected and includeAll.
 * Otherwise the arrows show and submit is hidden and disabled.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.PayUtil;

import java.util.HashMap;
import java.util.List;

final class CouponListAdapter extends BaseAdapter
{
	/** 外部类对象*/
	final MyElectronicAc activity;
	private Context context;
	// 数据列表
	private List items;
	private LayoutInflater inflater; 

	public CouponListAdapter(MyElectronicAc activity,Context context, List items)
	{
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
	}
	//获取列表项的数目
	public final int getCount()
	{
		// A null or empty list yields zero rows.
		if(items!=null && items.size()>0)	
		{
			return items.size();
		}
		else
		{
			return 0;
		}

	}

	// 获取某一位置的数据
	public final Object getItem(int position)
	{
		// items must be non-null here; with a null list getCount returns 0, so the list does not
		// request items.
		return items.get(position); 
	}
	
	// 获取唯一标识
	public final long getItemId(int position)
	{ 
		// The position doubles as the id, so ids refer to places in the list, not to particular
		// coupons.
		return position; 
	}

	// 获取每一个view
	@SuppressWarnings("unchecked")
	public final View getView(int position, View convertView,
			ViewGroup parent)
	{ 
		ViewHolder holder; 
		if(convertView == null)
		{ 			
			// Views are inflated and looked up only for new rows; a reused convertView already
			// carries its holder in its tag.
			convertView = inflater.inflate(R.layout.eletronic_state_listitem, null);
			
			holder = new ViewHolder(activity); 
			
			holder.chargeText = (TextView)convertView.findViewById(R.id.electronic_charge);
			
			holder.dateText = (TextView)convertView.findViewById(R.id.electronic_date);

			holder.busyNameText = (TextView)convertView.findViewById(R.id.electronic_busyname);
			
			holder.checkBox = (RadioButton)convertView.findViewById(R.id.electronic_checkbt);
			
			holder.arrowLayout = (LinearLayout)convertView.findViewById(R.id.arrow);
			
			convertView.setTag(holder); 
		}
		else
		{ 
			holder = (ViewHolder)convertView.getTag(); 
		}

		// 电子券名称：余额
		holder.chargeText.setText(((HashMap<String,String>)items.get(position))
				.get("bonnm") +
				 "："+ ((HashMap<String,String>)items.get(position))
				 .get("curacbal")
				+ "元");

		//截止日期
		holder.dateText.setText("截止日期:" + 
				PayUtil.formatDateString(((HashMap<String,String>)items.get(position))
				.get("expdt")));
		
		holder.busyNameText.setText("适用商家:" + 
				((HashMap<String,String>)items.get(position))
				.get("bonnm"));
		holder.busyNameText.setVisibility(View.GONE);
		
		if (((HashMap<String,String>)items.get(position))
				.get("bonsts").equals("W"))
		{
			holder.busyNameText.setVisibility(View.GONE);
		}
		
				
		// The submit bar is updated as a side effect of binding rows, so with zero rows it keeps
		// its previous state.
		if (activity.selectionMode)
		{
			holder.arrowLayout.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
			activity.submitLayout.setVisibility(View.VISIBLE);
			// The label shows gift when includeAll is set, transfer otherwise, and cancel transfer
			// outside the all-selected mode, matching the branches in CouponActionClickListener.
			if (activity.allSelected)
			{
				if (activity.includeAll)
				{
					activity.submitButton.setText(" 赠 送 ");
				}
				else
				{
					activity.submitButton.setText(" 转 让 ");
				}
			}
			else
			{
				activity.submitButton.setText("取消转让");
			}
			
			// CouponCheckedChangeListener stores this id as selectedPosition and finds the button
			// again with findViewById.
			holder.checkBox.setId(position);
			// The box is cleared first because a reused view may still be checked from another
			// row; only the row at selectedPosition is checked again.
			holder.checkBox.setChecked(false);
			
			if (position == activity.selectedPosition)
			{
				holder.checkBox.setChecked(true);
			}
			// The listener is attached after the checked state is set, so the calls above reach
			// only a listener left from the view's earlier binding, if there is one.
			holder.checkBox.
				setOnCheckedChangeListener(new
						CouponCheckedChangeListener(CouponListAdapter.this));
		}
		else
		{
			// Outside selection mode submit is disabled, so a later selection must enable it again
			// through a check event.
			activity.submitButton.setEnabled(false);
			holder.arrowLayout.setVisibility(View.VISIBLE);
			activity.submitLayout.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.GONE);
		}

	return convertView;
	} 

}
