/*
 * Shows the card-signing screen and asks the server for the user's contract state with transaction
 * 2201330, once in onCreate and again on resume after markNeedsRefresh has been called. A
 * ContractQueryHandler receives each reply. openContractSubmit reads the selected card's fields at
 * selectedIndex from the debit or credit parallel arrays, chosen by cardType, and opens
 * ShortcutContractSubmitActivity with them plus any caller flags. onKeyDown closes the screen and,
 * in the top-speed flow, restarts TopSpeedPaymentActivity.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.serviceapp.TopSpeedPaymentActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ShortcutContractActivity extends BaseActivity {
   String[] cardIds = null;
   private String[] cardNames = null;
   String[] cardAliases = null;
   String[] cardStatuses = null;
   String[] cardLimits = null;
   String[] cardDates = null;
   String[] cardTypes = null;
   String[] debitBankNames = null;
   private String[] debitCardIds = null;
   String[] debitBankNos = null;
   String[] debitSmsTypes = null;
   String[] debitBindTypes = null;
   String[] debitCvvs = null;
   String[] debitExpiryDates = null;
   String[] creditCardIds = null;
   String[] creditBankNames = null;
   private String[] creditCardAliases = null;
   String[] creditBankNos = null;
   String[] creditSmsTypes = null;
   String[] creditBindTypes = null;
   String[] creditCvvs = null;
   String[] creditExpiryDates = null;
   LinearLayout debitCardLayout;
   LinearLayout creditCardLayout;
   Button[] debitButtons;
   Button[] creditButtons;
   ImageView flagImage;
   Integer pendingCode;
   /**
    * In openContractSubmit, 1 selects the debit arrays and 2 the credit arrays; selectedIndex is
    * the row within them.
    */
   int cardType;
   int selectedIndex;
   int tabIndex;
   /**
    * Set by markNeedsRefresh and consumed in onPostResume.
    */
   boolean needsRefresh;
   String[] cardFlags = null;
   Map cardInfoMap = new HashMap();
   Bundle extras = null;
   ShortcutContractActivity contractActivity;
   ApplicationConfig appConfig;
   private TextView titleView;
   public static ShortcutContractActivity instance = null;
   private String debitCardLabel = "借记卡";
   private ContractQueryHandler contractQueryCallback;

   /**
    * Returns 4 dp in pixels, rounded to the nearest whole pixel by adding 0.5 before truncating;
    * the context supplies only the display density. Example: density 1.5 gives 6.5, truncated to
    * 6; density 2.0 gives 8.5, truncated to 8.
    */
   public static int dpToPx(Context context) {
      float density = context.getResources().getDisplayMetrics().density;
      return (int)(density * 4.0F + 0.5F);
   }

   /**
    * Each call creates a new reply handler. setHeadTable runs first, on an empty table, and the
    * fields are then put into the table it returns, which is what LoadTask sends.
    */
   private void requestContractStatus() {
      this.contractQueryCallback = new ContractQueryHandler(this);
      String url = (new StringBuilder(String.valueOf(this.appConfig.getServerUrl()))).append("/CCLIMCA4/2201330.dor").toString();
      Hashtable hashtable = this.setHeadTable(new Hashtable());
      hashtable.put("HEAD/TXNCD", "2201330");
      hashtable.put("HEAD/VERSION", this.appConfig.getVersion());
      hashtable.put("HEAD/SESSIONID", this.appConfig.getSessionId());
      hashtable.put("BODY/MBLNO", this.appConfig.getMobileNo());
      LoadTask task = new LoadTask(this, this.contractQueryCallback, url);
      task.setMessage(this.getString(R.string.acc_net_ing));
      task.execute(new Hashtable[]{hashtable});
   }

   /**
    * Marks the data as stale, so the next onPostResume repeats the status query.
    */
   static void markNeedsRefresh(ShortcutContractActivity activity) {
      activity.needsRefresh = true;
   }

   /**
    * Copies six fields of the selected card into a bundle, with crd_type "0" for debit (cardType
    * 1) or "1" for credit (cardType 2). Any other cardType sends no card fields. selectedIndex
    * must be within the chosen arrays. addBankCardwithManage and topSpeedShortcutContract travel
    * inside the bundle, while realNameCertiActivity is set on the intent itself.
    */
   static void openContractSubmit(ShortcutContractActivity activity) {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      if(activity.cardType == 1) {
         bundle.putString("bank_name", activity.debitBankNames[activity.selectedIndex]);
         bundle.putString("bank_no", activity.debitBankNos[activity.selectedIndex]);
         bundle.putString("sms_type", activity.debitSmsTypes[activity.selectedIndex]);
         bundle.putString("bind_type", activity.debitBindTypes[activity.selectedIndex]);
         bundle.putString("signcvv", activity.debitCvvs[activity.selectedIndex]);
         bundle.putString("signexpdt", activity.debitExpiryDates[activity.selectedIndex]);
         bundle.putString("crd_type", "0");
      } else if(activity.cardType == 2) {
         bundle.putString("bank_name", activity.creditBankNames[activity.selectedIndex]);
         bundle.putString("bank_no", activity.creditBankNos[activity.selectedIndex]);
         bundle.putString("sms_type", activity.creditSmsTypes[activity.selectedIndex]);
         bundle.putString("bind_type", activity.creditBindTypes[activity.selectedIndex]);
         bundle.putString("signcvv", activity.creditCvvs[activity.selectedIndex]);
         bundle.putString("signexpdt", activity.creditExpiryDates[activity.selectedIndex]);
         bundle.putString("crd_type", "1");
      }

      if(activity.extras.getString("addBankCardwithManage") != null) {
         bundle.putString("addBankCardwithManage", "addBank");
      }

      // The top-speed flag counts whether it comes from the intent extra or from the extras
      // bundle.
      if(activity.getIntent().getStringExtra("topSpeedShortcutContract") != null || activity.extras.getString("topSpeedShortcutContract") != null) {
         bundle.putString("topSpeedShortcutContract", "yes");
      }

      if(activity.getIntent().getStringExtra("realNameCertiActivity") != null) {
         intent.putExtra("realNameCertiActivity", "yes");
      }

      intent.putExtra("bundle", bundle);
      intent.setClass(activity.contractActivity, ShortcutContractSubmitActivity.class);
      activity.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(1);
      this.setContentView(R.layout.syf_shortcut_contract2);
      instance = this;
      this.contractActivity = this;
      ApplicationConfig.pendingList.add(this.contractActivity);
      this.extras = this.getIntent().getExtras();
      if(this.extras == null) {
         this.extras = new Bundle();
      }

      this.appConfig = (ApplicationConfig)this.getApplication();
      this.debitCardLayout = (LinearLayout)this.findViewById(R.id.layout1);
      this.creditCardLayout = (LinearLayout)this.findViewById(R.id.layout2);
      this.titleView = (TextView)this.findViewById(R.id.titlename);
      this.titleView.setText("手机快捷支付签约");
      this.requestContractStatus();
   }

   /**
    * On the first back event, closes this screen. In the top-speed flow it also finishes any
    * running TopSpeedPaymentActivity and starts a new one. The two Acc2BankListActivity flags are
    * cleared on every handled back press.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled = false;
      if(keyCode == 4 && event.getRepeatCount() == 0) {
         this.contractActivity.finish();
         if(this.getIntent().getStringExtra("topSpeedShortcutContract") != null) {
            if(TopSpeedPaymentActivity.instance != null) {
               TopSpeedPaymentActivity.instance.finish();
            }

            Intent intent = new Intent();
            intent.setClass(this, TopSpeedPaymentActivity.class);
            this.startActivity(intent);
         }

         Acc2BankListActivity.flag1 = false;
         Acc2BankListActivity.flag2 = false;
         handled = true;
      }

      return handled;
   }

   @Override
   protected void onPostResume() {
      super.onPostResume();
      // The flag is cleared before the query, so one markNeedsRefresh call triggers exactly one
      // refresh.
      if(this.needsRefresh) {
         this.needsRefresh = false;
         this.requestContractStatus();
      }

   }
}
