/*
 * Page-change callback bound to one PageControlView; it empties that view's children on every page
 * change.
 */
package com.melnorel.activity.guide;

 final class PageControlListener implements PageChangeListener{
	final private PageControlView pageControl;
 PageControlListener(PageControlView parent){
		this.pageControl = parent;
}
 
	public final void onChanged()
	{
		this.pageControl.removeAllViews();	
	
	}
}
