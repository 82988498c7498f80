/*
 * List adapter for ShortcutMainCardSetActivity that renders each card as bank name, a "type | tail
 * number" line and a radio button. Each button's view id is set to its row position, so
 * RadioCheckedChangeListener can look buttons up through the activity's bankListView. While
 * binding, the row whose card isPaid (the default card) is checked and its position is written to
 * the activity's selectedIndex, which MainCardSetClickListener later reads to pick the card to
 * submit.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.util.OrderInfo;

import java.util.List;

final class BankCardRadioAdapter extends BaseAdapter {
	final ShortcutMainCardSetActivity activity;
	@SuppressWarnings("unused")
	private Context context;
	private LayoutInflater inflater;
	private List cards;

	// 构造函数初始化
	public BankCardRadioAdapter(ShortcutMainCardSetActivity activity, Context context, List cards) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.cards = cards;
	}

	/**
	 * A null or empty list yields 0 rows.
	 */
	public int getCount() {
		int count = 0;
		if (cards != null && cards.size() > 0) {
			count = cards.size();
		}
		return count;
	}

	public Object getItem(int position) {
		return cards.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * 当自定义列表条目中的控件依赖列表数据中的内容，比如在列表框中根据数据的特定内容而做特定的显示，如颜色或字体等。
	 * 可以重写适配器的方法getView方法，在该方法中可以为要设置属性的控件设置特别的属性，而这些属性是根据列表数据的内容来做出相应的变化的。
	 * 这个方法将在支持列表中的每个条目中对该方法进行调用，因此每个布局在该方法对布局动态处理
	 */
	public View getView(int postion, View view, ViewGroup parent) {
		// Rows are inflated once; later binds reuse the holder stored as the view's tag.
		BankCardViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.all_contract_bankcard_list, null);
			holder = new BankCardViewHolder(activity);
			holder.accountInfo = (TextView) view.findViewById(R.id.accountInfo);
			holder.companyInfo = (TextView) view.findViewById(R.id.companyInfo);
			holder.bankOption = (RadioButton) view.findViewById(R.id.bankOption);
			view.setTag(holder);

		} else {
			holder = (BankCardViewHolder) view.getTag();
		}

		holder.accountInfo.setText(((OrderInfo) this.cards.get(postion)).getOrderNo());
		holder.companyInfo.setText(((OrderInfo) this.cards.get(postion))
                .getPayerName()
				+ " | 尾号"
				+ ((OrderInfo) this.cards.get(postion)).getAmount());
		// The id doubles as the row position, so it must match the index into cards.
		holder.bankOption.setId(postion);
		// Reset first because a reused row may still be checked from the card it showed before.
		holder.bankOption.setChecked(false);

		if (((OrderInfo) this.cards.get(postion)).isPaid()) {
			holder.bankOption.setChecked(true);
			activity.selectedIndex = postion;
		}
		// A new listener is attached on every bind.
		holder.bankOption.setOnCheckedChangeListener(new RadioCheckedChangeListener(this));

		return view;
	}
}
