/*
 * Holds the amount text and the delete image of one split row, so that SplitListAdapter can attach
 * them to the row view as its tag.
 */
package com.melnorel.activity.serviceapp;

import android.widget.ImageView;
import android.widget.TextView;

final class SplitViewHolder {

    public ImageView deleteButton;
    public TextView money;
    final MyElectronicSplit split;

    private SplitViewHolder(MyElectronicSplit activity) {
        this.split = activity;
        money = null;
        deleteButton = null;
    }

    /**
     * The byte argument is ignored.
     */
    SplitViewHolder(MyElectronicSplit activity, byte unused) {
        this(activity);
    }

}
