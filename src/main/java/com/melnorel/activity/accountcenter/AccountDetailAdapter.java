/*
 * Feeds a ListView with rows of four text fields. Each row's text comes from a HashMap at the
 * matching position in the list. A new row view is inflated only when no recycled view is passed
 * in. Its holder, with the four TextViews, is kept on the view's tag so that later calls skip the
 * findViewById lookups. The list is held by reference, so callers add records to it and then call
 * notifyDataSetChanged to show them.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;

import java.util.HashMap;
import java.util.List;

final class AccountDetailAdapter extends BaseAdapter {
		final AccountDetailActivity activity;
        public int pageSize = 20;

        private List data;

		private LayoutInflater inflater;

		private Context context;

		private AccountDetailViewHolder holder = null;

		public AccountDetailAdapter(AccountDetailActivity activity2,
				Context context2, List list) {
			this.activity = activity2;
            this.context = context2;
			this.inflater = LayoutInflater.from(this.context);

			this.data = list;
		}

		@Override
		public final int getCount() {
			// A null or empty list counts as zero rows, so the list view shows nothing instead of
			// failing.
			if (data != null && data.size() > 0) {
				return data.size();
			} else {
				return 0;
			}
		}

		@Override
		public final Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// Every row reports id 0, so item ids cannot tell rows apart.
			return 0;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			if (null == convertView) {
				// A fresh holder is made only for a newly inflated row. The holder field keeps
				// whichever holder the last call used.
				this.holder = new AccountDetailViewHolder(this.activity);
				convertView = this.inflater.inflate(R.layout.syf_account_detail_item,
						null);
				this.holder.setTitle1((TextView) convertView
						.findViewById(R.id.child_title1));
				this.holder.setTitle2((TextView) convertView
						.findViewById(R.id.child_title2));
				this.holder.setTitle3((TextView) convertView
						.findViewById(R.id.child_title3));
				this.holder.setTitle4((TextView) convertView
						.findViewById(R.id.child_title4));
				convertView.setTag(this.holder);
			} else {
				this.holder = (AccountDetailViewHolder) convertView
						.getTag();
			}
			// Each row's HashMap supplies the keys child_title1 to child_title4, and a missing key
			// yields null text.
			if (data != null && data.size() != 0) {
				this.holder.getTitle1().setText(
						(String) ((HashMap) data.get(position)).get("child_title1"));
				this.holder.getTitle2().setText(
						(String) ((HashMap) data.get(position)).get("child_title2"));
				this.holder.getTitle3().setText(
						(String) ((HashMap) data.get(position)).get("child_title3"));
				this.holder.getTitle4().setText(
						(String) ((HashMap) data.get(position)).get("child_title4"));
			}
			return convertView;
		}

		@Override
		public final int getViewTypeCount() {
			return super.getViewTypeCount();
		}

	}
