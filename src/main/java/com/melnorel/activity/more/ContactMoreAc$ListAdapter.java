/*
 * Binds a list of ContentValues rows (name, number, sort_key) to the contact ListView and builds
 * the letter index used by the side letter bar. The constructor walks the list once and records,
 * in the activity's alphaIndexer and sections, the position of each row whose initial letter
 * differs from the row before it. getView repeats the same neighbour comparison, so a letter
 * header appears only on those rows. Checkbox visibility and image depend on the activity's only,
 * paying, checkFlag, dellayout and selposition state.
 */
package com.melnorel.activity.more;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

import java.util.HashMap;
import java.util.List;

/***************** 手机通讯录通讯录列表数据 *****************/

class ContactMoreAc$ListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List list;
	final ContactMoreAc activity;

	public ContactMoreAc$ListAdapter(ContactMoreAc contactmoreac, Context context, List list) {
		super();
		activity = contactmoreac;

		this.inflater = LayoutInflater.from(context);
		this.list = list;

		// The index is rebuilt each time an adapter is created, so it always matches this
		// adapter's list. sections has one slot per row, and rows that do not start a new letter
		// keep null.
		activity.alphaIndexer = new HashMap<String, Integer>();
		activity.sections = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {
			// 当前汉语拼音首字母
			String currentStr = activity.getAlpha(((ContentValues) list.get(i))
					.getAsString("sort_key"));
			// 上个汉语拼音首字母，如果不存在为“ ”
			String previewStr = (i - 1) >= 0 ? activity
					.getAlpha(((ContentValues) list.get(i - 1))
							.getAsString("sort_key")) : " ";

			// Example with sort keys zhang, zhao and li: row 0 compares Z with the blank
			// placeholder and is indexed as Z at 0. Row 1 is Z again and is skipped. Row 2 becomes
			// L at 2.
			if (!previewStr.equals(currentStr)) {
				String tempStr = activity.getAlpha(((ContentValues) list
						.get(i)).getAsString("sort_key"));
				activity.alphaIndexer.put(tempStr, i);
				activity.sections[i] = tempStr;
			}
		}
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactMoreAc$ListAdapter$ViewHolder holder;
		// A row view is inflated only when there is no recycled one, and its holder is stored as
		// the view's tag for later binds.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, null);
			holder = new ContactMoreAc$ListAdapter$ViewHolder(this);
			holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.number = (TextView) convertView.findViewById(R.id.number);
			holder.checkbox = (ImageView) convertView
					.findViewById(R.id.checkdel);
			convertView.setTag(holder);
		} else {
			holder = (ContactMoreAc$ListAdapter$ViewHolder) convertView.getTag();
		}

		holder.name.setText(((ContentValues) list.get(position))
				.getAsString("name"));
		holder.number.setText(((ContentValues) list.get(position))
				.getAsString("number"));
		// Each bind appends the row's number to activity.dellist, including rebinds of a row
		// already shown. dellist is cleared when a source is reloaded or a search cursor is bound.
		activity.dellist.add(((ContentValues) list.get(position))
				.getAsString("number"));
		String currentStr = activity.getAlpha(((ContentValues) list
				.get(position)).getAsString("sort_key"));

		String previewStr = (position - 1) >= 0 ? activity
				.getAlpha(((ContentValues) list.get(position - 1))
						.getAsString("sort_key")) : " ";

		if (!previewStr.equals(currentStr)) {
			holder.alpha.setVisibility(View.VISIBLE);
			holder.alpha.setText(currentStr);
		} else {
			holder.alpha.setVisibility(View.GONE);
		}

		// Pay-selection mode (only and paying) or delete mode (checkFlag) shows the checkbox. The
		// dellayout check runs last, so a hidden delete bar hides the checkbox whatever these
		// branches chose.
		if (activity.only && activity.paying) {
			holder.checkbox.setVisibility(View.VISIBLE);
		} else if (activity.checkFlag) {
			holder.checkbox.setVisibility(View.VISIBLE);
		}

		if (activity.dellayout.getVisibility() == View.GONE) {
			holder.checkbox.setVisibility(View.GONE);
		}
		// 选中状态
		if (activity.selposition.contains(position)) {
			holder.checkbox.setBackgroundResource(R.drawable.checkbox_sel);
		} else {
			holder.checkbox.setBackgroundResource(R.drawable.checkbox_item);
		}
		return convertView;
	}

	/***************** 手机通讯录通讯录列表数据 ******************/

}
