/*
 * List adapter that shows one clickable title for each entry in the activity's agreementTitles.
 * Rows reuse recycled views through a holder stored as the view's tag. Each bind attaches a click
 * listener that carries that row's position.
 */
package com.melnorel.activity.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;

final class RegisterAgreementListAdapter extends BaseAdapter {
	final RegisterAgreementListActivity activity;
	private LayoutInflater inflater = null;
	/**
	 * Scratch reference for whichever row getView is binding at the moment; it is not tied to any
	 * one row.
	 */
	private AgreementViewHolder holder = null;

	public RegisterAgreementListAdapter(RegisterAgreementListActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// The row count follows agreementTitles, so an empty list shows no rows.
		return this.activity.agreementTitles.size();
	}

	@Override
	public final Object getItem(int i) {
		// getItem and getItemId return fixed values; getView finds each row's data by position
		// instead.
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered, and the holder saves the title
		// lookup for later reuse.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.online_list_item, null);
			this.holder = new AgreementViewHolder(this.activity);
			this.holder.titleView = ((TextView) convertView.findViewById(R.id.registerAgreementTitle));
			convertView.setTag(this.holder);
		} else {
			this.holder = ((AgreementViewHolder) convertView.getTag());
		}
		this.holder.titleView.setText((CharSequence) this.activity.agreementTitles.get(position));
		// A new listener is created on every bind, so a recycled row opens the agreement for its
		// current position rather than its old one.
		this.holder.titleView.setOnClickListener(new RegisterAgreementItemClickListener(this, position));
		return convertView;
	}

	@Override
	public final int getViewTypeCount() {
		return super.getViewTypeCount();
	}
}
