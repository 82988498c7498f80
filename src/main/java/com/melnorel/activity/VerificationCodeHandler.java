/*
 * Handles the reply of a verification-code fetch on the handler's thread. When the bundle holds
 * codearray bytes, it decodes them into a bitmap, shows that bitmap in verificationCodeImage and
 * hides the progress bar. When no bytes arrive, it hides the image, shows the progress bar and
 * displays a failure toast.
 */
package com.melnorel.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

final class VerificationCodeHandler extends Handler{
	final BaseActivity activity;
	
	VerificationCodeHandler(BaseActivity activity){
		this.activity = activity;
	}
	
	 
	  public final void  handleMessage(Message msg){
			   super.handleMessage(msg);
			   Bundle bundle = msg.getData();
			   // Assigned before the null check, so a failed fetch still overwrites the stored
			   // value, possibly with null.
			   activity.jsessionidStr = bundle.getString("jsessionidStr");
			   byte[] codearray = bundle.getByteArray("codearray");
			   if(codearray != null){
			   		// decodeByteArray returns null for bytes it cannot decode, which leaves the
			   		// image view empty while still showing it.
			   		Bitmap bitmap = BitmapFactory.decodeByteArray(codearray,0,codearray.length);
				    activity.verificationCodeImage.setImageBitmap(bitmap);
				    activity.verificationCodeImage.setVisibility(ImageView.VISIBLE);
				    activity.loadProgressBarByDialog.setVisibility(ProgressBar.GONE);
			   }else{
			   		activity.verificationCodeImage.setVisibility(ImageView.GONE);
				    activity.loadProgressBarByDialog.setVisibility(ProgressBar.VISIBLE);
			   		Toast.makeText(activity.mainContext, "获取验证码失败，请重新获取", Toast.LENGTH_LONG).show();
			   }
		   }
}
