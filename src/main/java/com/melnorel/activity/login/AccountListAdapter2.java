/*
 * Feeds a list of saved account strings into rows built from mobile_list_item, each row showing
 * the account text and a delete icon. Rows are recycled through AccountViewHolder2 tags, and each
 * bind attaches a DeleteAccountClickListener2 for that row's position. That listener later opens
 * the confirmation dialog and stores it in deleteDialog, where the confirm and cancel listeners
 * reach it.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

import java.util.ArrayList;

final class AccountListAdapter2 extends BaseAdapter
{

    final LoginActivity loginActivity;
    private int itemLimit = 5;
    private Context context;
    /**
     * Holds the row texts. getView casts each element to CharSequence and ConfirmDeleteListener2
     * casts removed ones to String, so the elements are expected to be strings.
     */
    ArrayList accounts;
    private LayoutInflater inflater;
	AlertDialog deleteDialog;

    public AccountListAdapter2(LoginActivity loginactivity, Context context1, ArrayList arraylist)
    {
        super();
        loginActivity = loginactivity;
        context = context1;
        accounts = arraylist;
        itemLimit = 5;
        inflater = LayoutInflater.from(context1);
    }

    public final int getCount()
    {
        return accounts.size();
    }

    public final Object getItem(int i)
    {
        return accounts.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
		AccountViewHolder2 viewHolder;
        if(view == null)
        {
            viewHolder = new AccountViewHolder2(this);
            view = inflater.inflate(R.layout.mobile_list_item, null);
            viewHolder.accountText = (TextView)view.findViewById(R.id.accountInfo);
            viewHolder.deleteButton = (ImageView)view.findViewById(R.id.delAccount);
            view.setTag(viewHolder);
        } else
        {
            viewHolder = (AccountViewHolder2)view.getTag();
        }
        viewHolder.accountText.setText((CharSequence)accounts.get(i));
        // A fresh listener is set on every bind because a recycled view may have been bound to a
        // different position before.
        viewHolder.deleteButton.setOnClickListener(new DeleteAccountClickListener2(this , i));
        return view;
    }
}
