/*
 * List adapter that shows each entry of the given list as the text of one other_payment_list_item
 * row, using the row's position as its item id. Row views are recycled through an
 * OtherPaymentViewHolder stored as the view's tag. The layout is inflated and its text view looked
 * up only when no convertView is supplied.
 */
package com.melnorel.activity.ipos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;

import java.util.ArrayList;

// 其他支付方式列表适配器
final class OtherPaymentAdapter extends BaseAdapter {
	public OtherPaymentAdapter(
			IposCashierDeskLoginActivity varActivity,
			Context context, ArrayList list) {
		this.activity=varActivity;
		this.items = list;
		this.inflater=LayoutInflater.from(context);
	}
	
	final IposCashierDeskLoginActivity activity;
	private LayoutInflater inflater;
	private ArrayList items;
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		View view;
		OtherPaymentViewHolder varViewHolder;
		
		// convertView为空时创建新的行视图
		if (convertView == null) {
			// 创建ViewHolder对象，保存行视图中的控件
			varViewHolder = new OtherPaymentViewHolder(this);

			// 加载列表项布局
			view = inflater.inflate(R.layout.other_payment_list_item, null);
			// 查找文本控件并保存到ViewHolder
			varViewHolder.text = (TextView) view.findViewById(R.id.otherPaymentItem);

			view.setTag(varViewHolder);
		} else {
			view = convertView;
			varViewHolder = (OtherPaymentViewHolder) convertView.getTag();
		}
		//TextView数据
		varViewHolder.text.setText((CharSequence) items.get(index));
		return view;
	}
}
