/*
 * LinearLayout page indicator tied to a ScrollLayout.
 */
package com.melnorel.activity.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PageControlView extends LinearLayout{

	private int pageCount;
	private Context mCon;
	public PageControlView(Context context ) {
		super(context);
		mCon= context;
	
	}
	public PageControlView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mCon= context;
		
	}
	
	/**
	 * Takes the layout's child count at this moment, clears this view, and registers a listener
	 * that clears it again on each page change.
	 */
	public final void attachScrollLayout(final ScrollLayout scrollLayout){
	this.pageCount=scrollLayout.getChildCount();
	this.removeAllViews();
	scrollLayout.setPageChangeListener(new PageControlListener(this));
	}

	

}
