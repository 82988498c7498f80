/*
 * Result screen shown after counter pay is set up. onCreate writes a fresh settings record holding
 * the mobile number, with "0" in the fields the amount screen reads as maximum and current amount,
 * and marks the config as bound. It shows the result layout only when a "topSpeedMessage" extra is
 * present. When the extras report bound bank cards, it shows a prompt and adjusts the two buttons.
 * Back always reopens TopSpeedPaymentActivity.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.util.TransactionInfo;

public class TopSpeedResultActivity extends BaseActivity {

	private ApplicationConfig appConfig;
	private Button nowBindButton, laterBindButton;
	private LinearLayout resultLayout;
	private TextView promptView;

	private TopSpeedPaymentDbHelper dataStore;
	private TransactionInfo bindInfo;
	private Bundle extras;

	int bankCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题

		setContentView(R.layout.top_speed_result);

		TextView title1 = (TextView) this.findViewById(R.id.titlename); // 获取标题名称
		ApplicationConfig.pendingList.add(this);
		title1.setText("柜台付");

		appConfig = (ApplicationConfig) this.getApplication();

		extras = this.getIntent().getExtras();

		// A missing bundle is replaced by an empty one, so the lookups below return null or 0
		// instead of failing.
		if (extras == null)
			extras = new Bundle();

		nowBindButton = (Button) this
				.findViewById(R.id.topSpeedResultNowBind);
		laterBindButton = (Button) this
				.findViewById(R.id.topSpeedResultLaterBind);

		resultLayout = (LinearLayout) this.findViewById(R.id.topSpeedResultLayout);
		promptView = (TextView) this.findViewById(R.id.topSpeedResultPrompt);

		dataStore = new TopSpeedPaymentDbHelper(this);
		// The record is built fresh, with brand and category at "0", which
		// TopSpeedPaymentModifyMoneyActivity later reads as the maximum and current amount.
		bindInfo = new TransactionInfo();
		// 创建值
		bindInfo.setOrderName(appConfig.getMobileNo());
		bindInfo.setDiscount(1);
		bindInfo.setQuantity(1);
		bindInfo.setUnit("0");
		bindInfo.setImageUrl("0");
		bindInfo.setBrand("0");
		bindInfo.setCategory("0");
		// 初始化数据库
		dataStore.updateSettings(bindInfo);

		appConfig.setIsBind("1");

		if (extras.getString("topSpeedMessage") != null) {
			resultLayout.setVisibility(View.VISIBLE);
		} else {
			resultLayout.setVisibility(View.GONE);
		}

		// getInt yields 0 when the key is absent, which skips the bank-card prompt and leaves the
		// buttons' layout text.
		bankCount = extras.getInt("topSpeedBankNumber");
		if (bankCount > 0) {

			promptView.setText("系统检测到您的账号已绑定" + bankCount+ "张银行卡，支付时若余额"
					+ "不足，将默认从"
					+ extras.getString("topSpeedBankInfo") + "的银行卡扣款");

			nowBindButton.setText("我知道了");

			// With one card, the change-card button is hidden. With two or more, for example 2, it
			// stays visible and is relabelled to change the paying card.
			if (bankCount == 1)
				laterBindButton.setVisibility(View.GONE);
			else
				laterBindButton.setText("更换支付银行卡");

		}

		nowBindButton.setOnClickListener(new ShortcutContractClickListener(
				this));

		// The listener is attached even when the button is hidden, so it works whenever the button
		// is shown.
		laterBindButton
				.setOnClickListener(new ShortcutManageClickListener(this));
	}

	@Override
	public boolean onKeyDown(int ketCode, KeyEvent event) {
		// Only the first Back event acts. The payment screen is started before this one finishes,
		// and other keys return false without calling super.
		if (ketCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.setClass(this, TopSpeedPaymentActivity.class);
			startActivity(intent);
			finish();
			return true;
		}

		return false;
	}

}
