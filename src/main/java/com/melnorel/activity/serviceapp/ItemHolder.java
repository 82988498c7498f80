/*
 * Caches one dropdown row's account TextView and delete ImageView, so SuggestionAdapter.getView
 * can bind reused rows without looking the views up again.
 */
package com.melnorel.activity.serviceapp;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder
{
    TextView accountText;
    ImageView deleteButton;
    final SuggestionAdapter adapter;

    ItemHolder(SuggestionAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
