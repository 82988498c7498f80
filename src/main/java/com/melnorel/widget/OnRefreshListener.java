/*
 * PullToRefreshListView calls onRefresh when a released pull enters the loading state.
 */
package com.melnorel.widget;

public interface OnRefreshListener
{
	public void onRefresh();
	}
