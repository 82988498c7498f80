/*
 * Closes the Show_Protocol screen by finishing it when the attached view is clicked.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class ProtocolCloseListener implements View.OnClickListener 
{

	final Show_Protocol protocol;

	ProtocolCloseListener(Show_Protocol protocol) 
	{
		this.protocol = protocol;
	}

	@Override
	public final void onClick(View v) {
		
		protocol.finish();
	}
}
