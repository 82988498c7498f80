/*
 * Display-only list adapter for the other-card lists of ShortcutPaymentManageActivity, rendering
 * each OrderInfo as a bank name line and a "type | tail number" line. Rows are inflated from
 * contract_bankcard_list once; the first bind stores a SimpleBankCardViewHolder as the view's tag,
 * and later binds read it back. Row position equals the list index, which is why the item click
 * listeners can read the same list by the tapped position.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.util.OrderInfo;

import java.util.List;

final class SimpleBankCardAdapter extends BaseAdapter {
	final ShortcutPaymentManageActivity activity;
	// 关联的Context
	private Context context;
	// 创建ListViewItems的对象// 将xml转换为view对象
	private LayoutInflater inflater;

	private List cards;

	public SimpleBankCardAdapter(ShortcutPaymentManageActivity activity, Context context, List cards) {
		this.activity = activity;
		this.context = context;
		// 初始化LayoutInflater为当前context
		this.inflater = LayoutInflater.from(this.context);
		this.cards = cards;
	}

	// 返回ListView中ListItem的数量
	public int getCount() {
		int count = 0;
		// A null or empty list yields 0 rows.
		if (cards != null && cards.size() > 0) {
			count = cards.size();
		}
		return count;
	}

	// 返回给定位置的对象
	public Object getItem(int position) {
		// No bounds check; positions come from the ListView and stay below getCount.
		return cards.get(position);
	}

	// 获取对象的id
	public long getItemId(int position) {
		// The id is simply the row position.
		return position;
	}

	/****
	 * 当自定义列表条目中的控件依赖列表数据中的内容，比如在列表框中根据数据的特定内容而做特定的显示，如颜色或字体等。
	 * 可以重写适配器的方法getView方法，在该方法中可以为要设置属性的控件设置特别的属性，而这些属性是根据列表数据的内容来做出相应的变化的。
	 * 这个方法将在支持列表中的每个条目中对该方法进行调用，因此每个布局在该方法对布局动态处理
	 *****/
	public View getView(int postion, View view, ViewGroup parent) {
		SimpleBankCardViewHolder holder = null;
		if (view == null) {
			// 引入布局
			view = inflater.inflate(R.layout.contract_bankcard_list, null);
			// 布局实例化
			holder = new SimpleBankCardViewHolder(activity, (byte) 0);
			holder.accountInfo = (TextView) view.findViewById(R.id.accountInfo);
			holder.companyInfo = (TextView) view.findViewById(R.id.companyInfo);
			view.setTag(holder);

		} else {
			holder = (SimpleBankCardViewHolder) view.getTag();
		}

		// BankCardListHandler builds each OrderInfo with the bank name as its first constructor
		// argument, which this line shows through getOrderNo.
		holder.accountInfo.setText(((OrderInfo) this.cards.get(postion)).getOrderNo());
		// Example: payer name "借记卡" with amount "1234" gives "借记卡 | 尾号1234"; the amount field
		// holds the CRDNO value.
		holder.companyInfo.setText(((OrderInfo) this.cards.get(postion)).getPayerName() + " | 尾号"
				+ ((OrderInfo) this.cards.get(postion)).getAmount());
		return view;
	}
}
