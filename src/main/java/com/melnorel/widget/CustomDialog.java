/*
 * Builds an AlertDialog from a layout id chosen by the caller. For two known layouts it wires the
 * buttons to DialogClickListener with action codes 1 and 2 (custom_dialog1) or 4 (custom_dialog2).
 * The context must be an Activity whose Application is an ApplicationConfig, or the constructor's
 * casts throw.
 */
package com.melnorel.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.melnorel.R;
import com.melnorel.config.ApplicationConfig;

/**
 * 自定义dialog
 * 
 */
public final class CustomDialog extends AlertDialog {
 	/**
 	 * Set only for custom_dialog2, the only layout wired to action 4, which reads it in
 	 * DialogClickListener.
 	 */
 	CheckBox knowCheckBox;
	Context context;
	ApplicationConfig appConfig;
	private int layoutId;
	public CustomDialog(Context context, int layoutId) {
		super(context);
		this.context = context;
		this.layoutId = layoutId;
		appConfig = (ApplicationConfig) ((Activity) context).getApplication();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		View v = LayoutInflater.from(context).inflate(layoutId, null);
		if (layoutId == R.layout.custom_dialog1) {
			Button okBtn = (Button) v.findViewById(R.id.btn_ok);
			Button noBtn = (Button) v.findViewById(R.id.btn_no);
			v.findViewById(R.id.btn_reg);
			okBtn.setOnClickListener(new DialogClickListener(this, 1));
			noBtn.setOnClickListener(new DialogClickListener(this, 2));
		} else if (layoutId == R.layout.custom_dialog2) {
			Button okBtn1 = (Button) v.findViewById(R.id.btn_ok);
			knowCheckBox = (CheckBox) v.findViewById(R.id.ck_know);
			okBtn1.setOnClickListener(new DialogClickListener(this, 4));
		}
		// The view is set before super.onCreate, where AlertDialog builds its content.
		this.setView(v);
		super.onCreate(savedInstanceState);
	}
}
