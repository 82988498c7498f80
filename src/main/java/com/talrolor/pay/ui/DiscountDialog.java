/*
 * Dialog with a slider whose released position is snapped to one of five stops and mapped to a
 * discount-rate string. The layout is inflated and wired in the constructor and installed as the
 * content view in onCreate. The submit button's SubmitClickListener later reads the static
 * discountRate and hands it to callback. Because discountRate is static, every instance shares the
 * value and it outlives the dialog.
 */
package com.talrolor.pay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.melnorel.R;

public final class DiscountDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener{
	public SeekBar seekBar;
	/**
	 * Starts at "9.5", matching the slider's initial progress of 100 set in the constructor.
	 */
	public static String discountRate="9.5";
	//开始拖动时滑块的进度
	public int touchStartProgress; 
	DiscountListener callback;
	private Button submitButton;
	private LinearLayout contentView;
	
	public DiscountDialog(Context context,DiscountListener callback) {
		super(context,R.style.CyberDialogTheme);
		this.callback = callback;
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView=(LinearLayout) inflater.inflate(R.layout.discount_layout, null);
		seekBar=(SeekBar) contentView.findViewById(R.id.seekbar_discount);
		// A range of 0 to 100 lets the snap thresholds in onStopTrackingTouch, which sit near the
		// midpoints between stops, apply directly to raw progress.
		seekBar.setMax(100);
		seekBar.setProgress(100);
		seekBar.setOnSeekBarChangeListener(this);
		submitButton=(Button) contentView.findViewById(R.id.discount_submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		touchStartProgress = seekBar.getProgress();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
			// Snaps to the nearest of 0, 25, 50, 75 or 100, and every progress value falls into
			// exactly one branch; e.g. releasing at 70 lies in 63 to 88 and becomes 75.
			if(seekBar.getProgress()>=89){
				seekBar.setProgress(100);
			}else if(seekBar.getProgress()<89&&seekBar.getProgress()>=63){
				seekBar.setProgress(75);
			}else if(seekBar.getProgress()<63&&seekBar.getProgress()>=38){
				seekBar.setProgress(50);
			}else if(seekBar.getProgress()<38&&seekBar.getProgress()>=13){
				seekBar.setProgress(25);
			}else if(seekBar.getProgress()<13){
				seekBar.setProgress(0);
			}
			
			// After snapping, progress is always one of the five stops, so exactly one branch sets
			// the rate; e.g. 75 gives "9" and 0 gives "6".
			if(seekBar.getProgress()==100){
				discountRate="9.5";
			}else if(seekBar.getProgress()==75){
				discountRate="9";
			}else if(seekBar.getProgress()==50){
				discountRate="8";
			}else if(seekBar.getProgress()==25){
				discountRate="7";
			}else if(seekBar.getProgress()==0){
				discountRate="6";
			}
		
	}
	
}
