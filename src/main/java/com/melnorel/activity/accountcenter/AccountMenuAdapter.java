/*
 * Renders AccountActivity.itemList as menu rows, each with an icon and title taken from the item's
 * map and an image on the right. Rows are inflated once and reused through an
 * AccountMenuItemHolder kept in the view tag. Row 4 shows an open or closed password-free image
 * based on activity.avoidPswFlag, so it reflects that flag only when redrawn; every other row
 * shows an arrow.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

import java.util.HashMap;

final class AccountMenuAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row bound last. It is replaced on each getView call, so it carries
     * no per-row state between calls.
     */
    private AccountMenuItemHolder holder = null;
    private LayoutInflater inflater = null;
    final AccountActivity activity;

    public AccountMenuAdapter(AccountActivity accountActivity, Context context) {
        this.activity = accountActivity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // The count follows itemList directly, so the number of rows tracks that list's current
        // size.
        return this.activity.itemList.size();
    }

    @Override
    public final Object getItem(int i) {
        // getItem and getItemId return null and 0; AccountItemClickListener works from the
        // position alone.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means a new row, so its three child views are inflated and cached in a
        // holder; otherwise the recycled row's tag supplies them.
        if (view == null) {
            this.holder = new AccountMenuItemHolder(this.activity);
            view = this.inflater.inflate(R.layout.syf_account_item, null);
            this.holder.setIcon((ImageView) view.findViewById(R.id.account_icon));
            this.holder.setTitle((TextView) view.findViewById(R.id.account_titles));
            this.holder.image = (ImageView) view.findViewById(R.id.account_image);
            view.setTag(this.holder);
        } else {
            this.holder = (AccountMenuItemHolder) view.getTag();
        }
        // Each itemList entry must be a HashMap with an Integer drawable under 'account_icon' and
        // a String under 'account_titles'; any other type fails the cast.
        this.holder.getIcon().setBackgroundResource(
                ((Integer) ((HashMap) this.activity.itemList.get(i)).get("account_icon")).intValue());
        this.holder.getTitle().setText((String) ((HashMap) this.activity.itemList.get(i)).get("account_titles"));
        // Position 4 is the same row that AccountItemClickListener sends to the password-free
        // screens.
        if (i == 4) {
            if (this.activity.avoidPswFlag) {
                this.holder.image.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.open_avoid_psw));
            } else {
                this.holder.image.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.close_avoid_psw));
            }
        } else {
            this.holder.image.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.arrow));
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return super.getViewTypeCount();
    }
}
