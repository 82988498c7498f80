/*
 * Shows the service agreement page under a title; its submit button and the back key both close
 * the page.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;

public class ShortcutContractAgreementActivity extends BaseActivity {
   ShortcutContractAgreementActivity self;
   private Button submitButton;
   private TextView titleView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(1);
      this.setContentView(R.layout.syf_agreement);
      this.self = this;
      this.titleView = (TextView)this.findViewById(R.id.titlename);
      this.titleView.setText("服务协议");
      this.submitButton = (Button)this.findViewById(R.id.submit);
      this.submitButton.setOnClickListener(new CloseClickListener(this));
   }

   /**
    * The back key closes this screen through self, which is this same activity; other keys are not
    * consumed.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      if(keyCode == 4 && event.getRepeatCount() == 0) {
         this.self.finish();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
