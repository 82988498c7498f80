/*
 * Shows the result after a card is signed, or after a real-name upgrade when the
 * realNameCertiActivity extra is passed. onCreate fills the texts from the "bundle" extra and
 * sends transaction 2202310, whose reply goes to ResultMessageHandler. The back key closes the
 * earlier signing screens through their static instances. When the flow began from payment
 * management or top-speed payment, it also reopens ShortcutPaymentManageActivity.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

public class ShortcutContractResultActivity extends BaseActivity {
   ShortcutContractResultActivity self;
   Bundle contractBundle;
   ApplicationConfig appConfig;
   private Button backButton;
   private TextView infoView;
   private TextView detailView;
   private TextView titleView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(1);
      this.setContentView(R.layout.syf_shortcut_contract_result);
      this.self = this;
      ApplicationConfig.pendingList.add(this);
      this.appConfig = (ApplicationConfig)this.getApplication();
      // The "bundle" extra must be present, because the detail text and the back-key handler read
      // bank_name, card_type, last_four_number and the flow flags from it.
      this.contractBundle = this.getIntent().getBundleExtra("bundle");
      this.titleView = (TextView)this.findViewById(R.id.titlename);
      this.infoView = (TextView)this.findViewById(R.id.info_tv);
      this.detailView = (TextView)this.findViewById(R.id.info_tv2);
      // The realNameCertiActivity extra changes both the info line and the title; otherwise only
      // the title is set.
      if(this.getIntent().getStringExtra("realNameCertiActivity") != null) {
         this.infoView.setText("实名升级成功");
         this.titleView.setText("实名认证");
      } else {
         this.titleView.setText("签约成功");
      }

      ResultMessageHandler handler = new ResultMessageHandler(this);
      String url = (new StringBuilder(String.valueOf(this.appConfig.getServerUrl()))).append("/CCLIMCA4/2202310.dor").toString();
      Hashtable hashtable = new Hashtable();
      hashtable.put("HEAD/TXNCD", "2202310");
      hashtable.put("HEAD/SESSIONID", this.appConfig.getSessionId());
      hashtable.put("BODY/MBLNO", this.appConfig.getMobileNo());
      // Sends the current getSerialNo() value without advancing it.
      hashtable.put("BODY/SERLNO", new StringBuilder(String.valueOf(this.appConfig.getSerialNo())).toString());
      Hashtable request = this.setHeadTable(hashtable);
      LoadTask task = new LoadTask(this, handler, url);
      task.setMessage("正在获取实名信息，请稍候...");
      task.execute(new Hashtable[]{request});
      this.detailView.setText("您的" + this.contractBundle.getString("bank_name") + "-" + this.contractBundle.getString("card_type") + "(尾号"
            + this.contractBundle.getString("last_four_number")
            + ")已成功开通手机快捷支付服务。");
      this.backButton = (Button)this.findViewById(R.id.back_btn);
      this.backButton.setOnClickListener(new ResultCloseListener(this));
   }

   /**
    * On the first back event, finishes ShortcutContractActivity, ShortcutContractSubmitActivity
    * and RealNameCertiActivity wherever their static instances are non-null, so none of them stays
    * beneath. If the bundle carries addBankCardwithManage or topSpeedShortcutContract, it also
    * starts a fresh manage screen, which always gets topSpeedShortcutContract "yes". This screen
    * closes last.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      if(keyCode == 4 && event.getRepeatCount() == 0) {
         if(ShortcutContractActivity.instance != null) {
            ShortcutContractActivity.instance.finish();
         }

         if(ShortcutContractSubmitActivity.instance != null) {
            ShortcutContractSubmitActivity.instance.finish();
         }

         if(RealNameCertiActivity.instance != null) {
            RealNameCertiActivity.instance.finish();
         }

         if(this.contractBundle.getString("addBankCardwithManage") != null || this.contractBundle.getString("topSpeedShortcutContract") != null) {
            // Any running manage screen is finished before a new one starts, so the old instance
            // does not stay below the new one.
            if(ShortcutPaymentManageActivity.instance != null) {
               ShortcutPaymentManageActivity.instance.finish();
            }

            Intent intent = new Intent();
            intent.putExtra("topSpeedShortcutContract", "yes");
            intent.setClass(this, ShortcutPaymentManageActivity.class);
            this.startActivity(intent);
         }

         this.self.finish();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
