/*
 * Manages one signed quick-payment bank card in two tabs: a channel list where each channel can be
 * turned on or off, and a cancelling form that ends the contract. onCreate reads the card (an
 * OrderInfo) and the channel list from intent extras, works out each channel's checked state from
 * the card's status string, and builds the list. switchTab flips cancelMode, and updateSubmitState
 * then enables the single submit button from whichever tab is showing. updateChannelStatus and
 * requestCancelContract post requests through LoadTask, and handleResponse acts on the transaction
 * code of the reply.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.UiHelper;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.OrderInfo;
import com.talrolor.pay.util.ResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;

public class ShortcutChannleAndCancellingActivity extends BaseActivity {
   private TextView userChannelTab;
   private TextView cancellingTab;

   private TextView accountInfoView;
   private TextView companyInfoView;
   private TextView contractTimeView;
   private TextView chargeLimitView;
   private TextView rememberPasswordView;
   EditText chargePasswordEdit;
   private TextView rememberCancellingView;
   EditText cancellingPasswordEdit;
   EditText feedbackEdit;

   LinearLayout bankInfoLayout;
   LinearLayout bankInfoDetailsLayout;
   private LinearLayout allChannelLayout;
   private LinearLayout cancellingLayout;

   private ListView channelListView;
   private RadioGroup cancellingReasonGroup;
   RadioButton reasonButton1;
   RadioButton reasonButton2;
   RadioButton reasonButton3;
   RadioButton reasonButton4;
   ImageView flagImage;
   private Button submitButton;

   Bundle extras;
   ApplicationConfig appConfig;
   /**
    * Set in onCreate, so it holds the most recently created instance of this screen.
    */
   public static ShortcutChannleAndCancellingActivity instance = null;
   /**
    * True while the cancelling tab is shown; updateSubmitState uses it to pick which fields gate
    * the submit button.
    */
   Boolean cancelMode = false;

   /**
    * Characters of the card's status string; position code-1 holds '1' when the channel with that
    * code is enabled.
    */
   private char[] channelFlags;
   /**
    * Parallel to allChannels: entry i is the checked state of channel i, fed into the list rows
    * under "item_cb".
    */
   Boolean[] channelChecked;
   private ChannelListAdapter adapter;
   ArrayList checkedItems = null;
   private List channelItems = null;
   /**
    * Text of the chosen cancelling reason; while it is null the submit button stays disabled in
    * cancel mode.
    */
   String cancelReason = null;
   static TreeMap<Integer, Boolean> channelMap = new TreeMap<Integer, Boolean>();
   List allChannels = new ArrayList();
   OrderInfo bankCardInfo;
   StringBuilder textBuffer = null;

   /**
    * Sizes the ListView so every row shows at once: each row is measured with unspecified
    * constraints (measure(0, 0)) and one divider is added between each pair of rows. Example:
    * three rows of 40 px and a 2 px divider give 40*3 + 2*2 = 124 px. Does nothing when no adapter
    * is set, so it must run after setAdapter.
    */
   private static void setListViewHeight(ListView listView) {
      ChannelListAdapter listAdapter = (ChannelListAdapter)listView.getAdapter();
      if(listAdapter != null) {
         int totalHeight = 0;

         for(int position = 0; position < listAdapter.getCount(); ++position) {
            View itemView = listAdapter.getView(position, (View)null, listView);
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
         }

         ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
         int dividerHeight = listView.getDividerHeight();
         layoutParams.height = totalHeight + dividerHeight * (listAdapter.getCount() - 1);
         listView.setLayoutParams(layoutParams);
      }

   }

   /**
    * Builds one map per channel, with its message under "item_tv" and its checked flag under
    * "item_cb", binds these keys to the two row views, then resizes the list. channelChecked must
    * already hold one entry per channel; onCreate fills it before calling this.
    */
   private void populateChannelList() {
      this.channelItems = new ArrayList();
      int index = 0;

      while(index < this.allChannels.size()) {
         HashMap item = new HashMap();
         item.put("item_tv", ((ResultInfo)this.allChannels.get(index)).getMessage());
         item.put("item_cb", channelChecked[index]);
         this.channelItems.add(item);
         ++index;
      }

      this.adapter = new ChannelListAdapter(this, this, this.channelItems, new String[]{"item_tv", "item_cb"}, new int[]{R.id.item_tv, R.id.item_cb});
      this.channelListView.setAdapter(this.adapter);
      // checkedItems starts empty again each time the list is rebuilt.
      this.checkedItems = new ArrayList();
      this.channelListView.setOnItemClickListener(new ShortcutChannelItemClickListener(this));
      setListViewHeight(this.channelListView);
   }

   /**
    * Dispatches on the transaction code of a reply. For the cancel code it shows a toast, closes
    * this screen and, unless the caller passed ShortcutRechargeActivityFlag, opens the payment
    * manage screen and passes topSpeedShortcutContract on. For the channel code it clears the
    * charge password and closes the screen only when that flag was passed. Any other code does
    * nothing.
    */
   static void handleResponse(ShortcutChannleAndCancellingActivity activity, String code) {
      if("2201337".equals(code)) {
         UiHelper.showToastWithDuration(activity, "解约成功！", 2);
         // This screen is closed before the manage screen starts, so it does not stay in the back
         // stack below it.
         activity.finish();
         if(activity.extras.getString("ShortcutRechargeActivityFlag") == null) {
            Intent intent = new Intent();
            if(activity.getIntent().getStringExtra("topSpeedShortcutContract") != null) {
               intent.putExtra("topSpeedShortcutContract", "yes");
            }

            intent.setClass(activity, ShortcutPaymentManageActivity.class);
            activity.startActivity(intent);
         }
      } else if("2201344".equals(code)) {
         UiHelper.showToastWithDuration(activity, "渠道维护成功！", 2);
         activity.chargePasswordEdit.setText("");
         if(activity.extras.getString("ShortcutRechargeActivityFlag") != null) {
            activity.finish();
         }
      }

   }

   /**
    * In cancel mode, submit is enabled only when the cancelling password has exactly 6 characters
    * and cancelReason is non-null and not blank after trimming. Otherwise it is enabled only when
    * the charge password has exactly 6 characters. For example, a 6-digit cancelling password with
    * reason "  " leaves the button disabled.
    */
   final void updateSubmitState() {
      boolean enabled = false;
      Button button;
      if(this.cancelMode.booleanValue()) {
         button = this.submitButton;
         if(this.cancellingPasswordEdit.length() == 6 && this.cancelReason != null) {
            if(this.cancelReason.trim().length() > 0) {
               enabled = true;
            }
         } else {
            enabled = false;
         }
      } else {
         button = this.submitButton;
         if(this.chargePasswordEdit.length() == 6) {
            enabled = true;
         } else {
            enabled = false;
         }
      }

      button.setEnabled(enabled);
   }

   /**
    * Sends transaction 2201344 with the new channel status, the card's agreement code and the
    * encrypted charge password; ResultHandler receives the reply.
    */
   static void updateChannelStatus(ShortcutChannleAndCancellingActivity activity, String newStatus) {
      ResultHandler handler = new ResultHandler(activity);
      String url = new StringBuilder(String.valueOf(activity.appConfig.getServerUrl())).append("/CCLIMCA4/2201344.dor").toString();
      Hashtable hashtable = new Hashtable();
      hashtable.put("HEAD/TXNCD", "2201344");
      hashtable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
      hashtable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
      // Sends the current getSerialNo() value; unlike requestCancelContract, this method does not
      // advance it.
      hashtable.put("BODY/SERLNO", new StringBuilder(String.valueOf(activity.appConfig.getSerialNo())).toString());
      hashtable.put("BODY/BNKAGRCD", activity.bankCardInfo.getRemark());
      // encryptCredentials returns two strings: element 0 goes to PAYPSW and element 1 to PAYKEY.
      String[] encrypted = PayUtil.encryptCredentials(activity.appConfig.getEncryptKey(), activity.chargePasswordEdit.getText().toString().trim());
      hashtable.put("BODY/PAYPSW", encrypted[0]);
      hashtable.put("BODY/PAYKEY", encrypted[1]);
      hashtable.put("BODY/NEWCNLSTS", newStatus);
      // LoadTask sends the table returned by setHeadTable, not the one built above.
      Hashtable request = activity.setHeadTable(hashtable);
      LoadTask task = new LoadTask(activity, handler, url);
      task.setMessage("正在更改使用渠道信息，请稍候…");
      task.execute(new Hashtable[]{request});
   }

   /**
    * Sends transaction 2201337 with the encrypted cancelling password and cancelReason;
    * ResultHandler2 receives the reply.
    */
   static void requestCancelContract(ShortcutChannleAndCancellingActivity activity) {
      ResultHandler2 handler = new ResultHandler2(activity);
      String url = new StringBuilder(String.valueOf(activity.appConfig.getServerUrl())).append("/CCLIMCA4/2201337.dor").toString();
      Hashtable hashtable = new Hashtable();
      hashtable.put("HEAD/TXNCD", "2201337");
      hashtable.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
      hashtable.put("BODY/MBLNO", activity.appConfig.getMobileNo());
      hashtable.put("BODY/SERLNO", new StringBuilder(String.valueOf(activity.appConfig.getSerialNo())).toString());
      // The serial number is read for this request and then advanced: if it was 5, this request
      // carries 5 and the next caller reads 6.
      activity.appConfig.setSerialNo(activity.appConfig.getSerialNo() + 1);
      hashtable.put("BODY/BNKAGRCD", activity.bankCardInfo.getRemark());
      // Uses the cancelling password field, not the charge password that updateChannelStatus
      // encrypts.
      String[] encrypted = PayUtil.encryptCredentials(activity.appConfig.getEncryptKey(), activity.cancellingPasswordEdit.getText().toString().trim());
      hashtable.put("BODY/PAYPSW", encrypted[0]);
      hashtable.put("BODY/PAYKEY", encrypted[1]);
      hashtable.put("BODY/REASON", activity.cancelReason);
      Hashtable request = activity.setHeadTable(hashtable);
      LoadTask task = new LoadTask(activity, handler, url);
      task.setMessage("正在进行解约操作，请稍候…");
      task.execute(new Hashtable[]{request});
   }

   /**
    * Tab 1 shows the channel list and leaves cancel mode; tab 2 shows the cancelling form and
    * enters it. Any other value changes nothing on screen but still re-evaluates the submit
    * button.
    */
   public final void switchTab(int tab) {
      if(tab == 1) {
         cancelMode = Boolean.FALSE;
         this.userChannelTab.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.secondary_page_tab_sel));
         this.cancellingTab.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.secondary_page_tab_item));
         this.userChannelTab.setTextColor(this.getResources().getColor(R.color.tv_sel));
         this.cancellingTab.setTextColor(this.getResources().getColor(R.color.tv_item));
         this.cancellingLayout.setVisibility(View.GONE);
         this.allChannelLayout.setVisibility(View.VISIBLE);
      } else if(tab == 2) {
         cancelMode = Boolean.valueOf(true);
         this.cancellingTab.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.secondary_page_tab_sel));
         this.userChannelTab.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.secondary_page_tab_item));
         this.cancellingTab.setTextColor(this.getResources().getColor(R.color.tv_sel));
         this.userChannelTab.setTextColor(this.getResources().getColor(R.color.tv_item));
         this.cancellingLayout.setVisibility(View.VISIBLE);
         this.allChannelLayout.setVisibility(View.GONE);
      }

      this.updateSubmitState();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
      this.requestWindowFeature(1);
      this.setContentView(R.layout.shortcut_bank_info_cancelling);
      instance = this;
      ((TextView)this.findViewById(R.id.titlename)).setText("快捷支付管理");
      this.appConfig = (ApplicationConfig)this.getApplication();
      // Registers this screen in the application's shared pendingList.
      ApplicationConfig.pendingList.add(this);
      this.userChannelTab = (TextView)this.findViewById(R.id.userChannel);
      this.cancellingTab = (TextView)this.findViewById(R.id.cancelling);
      this.accountInfoView = (TextView)this.findViewById(R.id.accountInfo);
      this.companyInfoView = (TextView)this.findViewById(R.id.companyInfo);
      this.contractTimeView = (TextView)this.findViewById(R.id.contractTime);
      this.chargeLimitView = (TextView)this.findViewById(R.id.chargeLimit);
      this.rememberPasswordView = (TextView)this.findViewById(R.id.remeberChargePassowrd);
      this.chargePasswordEdit = (EditText)this.findViewById(R.id.shortcutChargePassword);
      this.rememberCancellingView = (TextView)this.findViewById(R.id.remeberChargePassowrdByCancelling);
      this.cancellingPasswordEdit = (EditText)this.findViewById(R.id.shortcutChargePasswordByCancelling);
      this.feedbackEdit = (EditText)this.findViewById(R.id.help_feedback);
      this.bankInfoLayout = (LinearLayout)this.findViewById(R.id.bankInfo);
      this.bankInfoDetailsLayout = (LinearLayout)this.findViewById(R.id.bankInfoDetails);
      this.allChannelLayout = (LinearLayout)this.findViewById(R.id.allChannel);
      this.cancellingLayout = (LinearLayout)this.findViewById(R.id.cancellingLayout);
      this.channelListView = (ListView)this.findViewById(R.id.channelItem);
      this.cancellingReasonGroup = (RadioGroup)this.findViewById(R.id.cancellingReason);
      this.reasonButton1 = (RadioButton)this.findViewById(R.id.cancellingReason1);
      this.reasonButton2 = (RadioButton)this.findViewById(R.id.cancellingReason2);
      this.reasonButton3 = (RadioButton)this.findViewById(R.id.cancellingReason3);
      this.reasonButton4 = (RadioButton)this.findViewById(R.id.cancellingReason4);
      this.flagImage = (ImageView)this.findViewById(R.id.imageFlag);
      this.submitButton = (Button)this.findViewById(R.id.submitChannel);
      this.userChannelTab.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.secondary_page_tab_sel));
      this.cancellingTab.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.secondary_page_tab_item));
      this.userChannelTab.setTextColor(this.getResources().getColor(R.color.tv_sel));
      this.cancellingTab.setTextColor(this.getResources().getColor(R.color.tv_item));
      // With no extras an empty Bundle is used, so the later getString lookups on extras return
      // null instead of failing on a null bundle.
      this.extras = this.getIntent().getExtras();
      if(this.extras == null) {
         this.extras = new Bundle();
      }

      // Reads the card and the channel list from the extras "mainBankCardInfo" and
      // "allChannelList"; both must be present, because the lines below dereference them.
      this.bankCardInfo = (OrderInfo)this.getIntent().getSerializableExtra("mainBankCardInfo");
      this.allChannels = (ArrayList)this.getIntent().getSerializableExtra("allChannelList");
      this.accountInfoView.setText(this.bankCardInfo.getOrderNo());
      this.companyInfoView.setText((new StringBuilder(String.valueOf(this.bankCardInfo.getPayerName()))).append(" | ").append(this.bankCardInfo.getAmount()).toString());
      this.contractTimeView.setText("签约时间：" + this.bankCardInfo.getCurrency());
      this.chargeLimitView.setText("付款限额：" + this.bankCardInfo.getChannel());
      this.channelFlags = this.bankCardInfo.getStatus().toCharArray();
      int channelCount = this.allChannels.size();
      this.channelChecked = new Boolean[channelCount];

      // each channel's code picks its position in the flag string; '1' marks the channel as enabled
      for(int index = 0; index < channelCount; ++index) {
         // For a status string "101", the channel with code 2 reads index 1, which is '0', so it
         // is unchecked. Every code must lie between 1 and the string length. The result is also
         // stored back on the ResultInfo through setSuccess.
         this.channelChecked[index] = this.channelFlags[((ResultInfo)this.allChannels.get(index)).getCode().intValue() - 1] == '1';
         ((ResultInfo)this.allChannels.get(index)).setSuccess(this.channelChecked[index]);
      }

      // Runs only after channelChecked is filled, since each row takes its checked state from it.
      this.populateChannelList();
      ShortcutChannelOneClickListener userChannelListener = new ShortcutChannelOneClickListener(this);
      ShortcutChannelTwoClickListener cancellingListener = new ShortcutChannelTwoClickListener(this);
      this.userChannelTab.setOnClickListener(userChannelListener);
      this.cancellingTab.setOnClickListener(cancellingListener);
      this.feedbackEdit.addTextChangedListener(new ShortcutChannelAmountWatcher(this));
      this.flagImage.setOnClickListener(new ShortcutChannelToggleListener(this));
      // reasonCheckListener is set by a field initializer, so it already exists when onCreate
      // runs.
      this.cancellingReasonGroup.setOnCheckedChangeListener(this.reasonCheckListener);
      this.submitButton.setOnClickListener(new SaveClickListener(this));
      this.rememberPasswordView.setOnClickListener(new ResetPayPswClickListener3(this));
      this.rememberCancellingView.setOnClickListener(new ResetPayPswClickListener22(this));
      this.chargePasswordEdit.addTextChangedListener(new InputChangeWatcher(this));
      this.cancellingPasswordEdit.addTextChangedListener(new ShortcutChannelTextWatcher(this));
   }

   /**
    * Created together with the instance, before onCreate, which attaches it to the reason group.
    */
   private RadioGroup.OnCheckedChangeListener reasonCheckListener = new ShortcutChannelCheckListener(this);

   /**
    * Acts only on the first back-key event (code 4, no repeat). It closes this screen and opens
    * the payment manage screen, unless ShortcutRechargeActivityFlag and KJPaywayAcFlag are both
    * present and topSpeedShortcutContract is absent. Returns true so that back event is consumed;
    * every other key returns false.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      if(keyCode == 4 && event.getRepeatCount() == 0) {
         this.finish();
         if(this.extras.getString("ShortcutRechargeActivityFlag") == null || this.extras.getString("KJPaywayAcFlag") == null || this.getIntent().getStringExtra("topSpeedShortcutContract") != null) {
            Intent intent = new Intent();
            if(this.getIntent().getStringExtra("topSpeedShortcutContract") != null) {
               intent.putExtra("topSpeedShortcutContract", "yes");
            }

            intent.setClass(this, ShortcutPaymentManageActivity.class);
            this.startActivity(intent);
         }

         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
