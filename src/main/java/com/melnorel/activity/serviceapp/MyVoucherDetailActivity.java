/*
 * Shows one voucher from a HashMap passed as the serializable "voucherDetail" extra, plus the same
 * account drawer as the voucher list screen. The bonsts value picks the state text and date. "U"
 * fills the use date, shows its row and hides the validity row. "A" and every other value fill the
 * expiry date, each with its own label. Dates go through PayUtil.formatDateString. onPostResume
 * rewrites the drawer's real-name state and balances from ApplicationConfig on every resume.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.ui.PayUtil;

import java.util.HashMap;

public class MyVoucherDetailActivity
		extends BaseActivity
{
	RelativeLayout voucherTitleLayout;
	HashMap voucherDetail;
	LinearLayout bottomLayout;
	ImageView handleImage;
	MultiDirectionSlidingDrawer drawer;
	ApplicationConfig appConfig;
	private TextView accountNameView;
	private TextView userStateView;
	private TextView limitBalanceView;
	private TextView electronicLimitView;
	RelativeLayout titleLayout;
	private LinearLayout contentLayout;
	private TextView voucherJsbView;
	private TextView voucherBalanceView;
	private RelativeLayout voucherBalanceLayout;

	/**
	 * setContentView triggers this callback, so drawer is set during setContentView, before
	 * onCreate calls drawer.findViewById.
	 */
	public void onContentChanged()
	{
		super.onContentChanged();
		drawer =
				((MultiDirectionSlidingDrawer) this.findViewById(R.id.drawer));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		setContentView(R.layout.myvoucher_detail_main);
		// Adds this screen to the static pendingList shared through ApplicationConfig.
		ApplicationConfig.pendingList.add(this);
		Intent intent = getIntent();
		appConfig = ((ApplicationConfig) getApplication());
		// The extra must be present and a HashMap. bonnm goes through String.valueOf, so a missing
		// name shows as "null" inside the brackets; a missing bonamt prints "null" before the
		// currency unit.
		voucherDetail = ((HashMap) intent
				.getSerializableExtra("voucherDetail"));
		((TextView) findViewById(R.id.voucherDetailName))
				.setText("【" + (String.valueOf(voucherDetail.get("bonnm")))
						+ "】");
		((TextView) findViewById(R.id.voucherDetailMoney))
				.setText(voucherDetail.get("bonamt") + "元");
		TextView stateTextView = (TextView) findViewById(R.id.voucherDetailState);
		TextView stateTextView2 = (TextView) findViewById(R.id.voucherDetailUseDate);
		TextView stateTextView3 = (TextView) findViewById(R.id.voucherDetailValidDate);
		LinearLayout userStateLayout = (LinearLayout) findViewById(R.id.voucherDetailUseDateLayout);
		LinearLayout userStateLayout2 = (LinearLayout) findViewById(R.id.voucherDetailValidDateLayout);
		// bonsts must be present, since equals is called on the map value; the "A" and fallback
		// branches leave both date rows' visibility as the layout defines it.
		if (voucherDetail.get("bonsts")
				.equals("U"))
		{
			stateTextView.setText("已使用");
			// paydt and expdt are cast to String before formatting, so a value of another type
			// throws ClassCastException.
			stateTextView2.setText(PayUtil.formatDateString((String) voucherDetail.get("paydt")));
			userStateLayout.setVisibility(View.VISIBLE);
			userStateLayout2.setVisibility(View.GONE);
		}
		else if (voucherDetail.get("bonsts")
				.equals("A"))
		{
			stateTextView.setText("可使用");
			stateTextView3.setText(PayUtil.formatDateString((String) voucherDetail.get("expdt")));
		}
		else
		{
			stateTextView.setText("已过期");
			stateTextView3.setText(PayUtil.formatDateString((String) voucherDetail.get("expdt")));
		}

		((TextView) findViewById(R.id.voucherDetailUseMerchant)).setText((String) voucherDetail.get("merccnm"));
		((TextView) findViewById(R.id.titlename)).setText("代金券详情");
		// Marks the shared config initialized only if it is not already.
		if (!appConfig.isInitialized())
		{
			appConfig.markInitialized();
		}
		voucherJsbView = ((TextView) findViewById(R.id.voucherJsbTextView));
		voucherJsbView.setText(appConfig.getVoucherBalance());
		voucherBalanceView = ((TextView) findViewById(R.id.voucherTextView));
		voucherBalanceLayout = (RelativeLayout) findViewById(R.id.voucherlayout);
		accountNameView =
				((TextView) findViewById(R.id.accountnamecompent));
		accountNameView.setText(appConfig.getAccountDisplayName());
		userStateView = ((TextView) findViewById(R.id.userstate));
		limitBalanceView =
				((TextView) findViewById(R.id.limitbanlance));
		// Same three-way real-name mapping as in onPostResume; only "02" hides uaerstateImage.
		if (appConfig.getRealNameFlag()
				.equals("01"))
		{
			userStateView.setText("状态：实名用户");
		}
		else if (appConfig.getRealNameFlag().equals("02"))
		{
			userStateView.setText("状态：实名未认证");
			((ImageView) findViewById(R.id.uaerstateImage))
					.setVisibility(View.GONE);
		}
		else
		{
			userStateView.setText("状态： 非实名用户");
		}
		electronicLimitView = ((TextView) findViewById(R.id.elelimit));
		// drawer must be non-null here; it comes from onContentChanged during setContentView.
		handleImage = ((ImageView) drawer.findViewById(R.id.handle));
		titleLayout = ((RelativeLayout) this.findViewById(R.id.title_layout));
		contentLayout = ((LinearLayout) this.findViewById(R.id.zt));
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the 12 top margin is in raw pixels.
		LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(-1, -2);
		layoutParams.setMargins(0, 12, 0, 0);
		contentLayout.setLayoutParams(layoutParams);
		bottomLayout =
				((LinearLayout) this.findViewById(R.id.basejsbbottomlayout));
		bottomLayout.setVisibility(View.GONE);
		voucherTitleLayout =
				((RelativeLayout) findViewById(R.id.voucherjsbtitlelayout));
		// Touch, close and open behaviour of the drawer lives in separate listener classes that
		// receive this activity.
		drawer.getContent().setOnTouchListener(
				new VoucherDetailTouchListener(this));
		drawer.unlock();
		drawer.setOnDrawerCloseListener(new VoucherDetailDrawerCloseListener(this));
		drawer.setOnDrawerOpenListener(new VoucherDetailDrawerOpenListener(this));
		RelativeLayout userStateLayout3 = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		RelativeLayout rechargeLayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		RelativeLayout elecLayout = (RelativeLayout) findViewById(R.id.elelimitlayout);
		userStateLayout3.setOnClickListener(new VoucherDetailRealNameClickListener(
				this, userStateLayout3));
		rechargeLayout.setOnClickListener(new VoucherDetailRechargeClickListener(this));
		elecLayout.setOnClickListener(new VoucherDetailElectronicAcClickListener(this));
		// Unlike the list screen, the voucher balance row here also gets a click listener.
		voucherBalanceLayout.setOnClickListener(new VoucherDetailBackClickListener(this));
	}


	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// With drawer.isOpened() true, back calls drawer.animateClose() and returns false, so the key is reported as
		// unhandled. Otherwise it finishes and consumes the key.
		if ((keyCode == 4) && (event.getRepeatCount() == 0))
		{
			if (!drawer.isOpened())
			{
				finish();
				return true;
			}
			drawer.animateClose();
		}
		return false;
	}


	/**
	 * Runs after every onResume, refreshing the drawer labels from the current ApplicationConfig
	 * values.
	 */
	protected void onPostResume()
	{
		super.onPostResume();
		// When isSmsVerified is true the drawer shuts at once, without animation.
		if (appConfig.isSmsVerified())
		{
			drawer.close();
		}
		appConfig = ((ApplicationConfig) getApplication());
		if (appConfig.getRealNameFlag()
				.equals("01"))
		{
			userStateView.setText("状态：实名用户");
		}
		else if (appConfig.getRealNameFlag()
				.equals("02"))
		{
			userStateView.setText("状态：实名未认证");
			((ImageView) findViewById(R.id.uaerstateImage))
					.setVisibility(View.GONE);
		}
		else
		{
			userStateView.setText("状态： 非实名用户");
		}
		// Null balances leave the previous label text unchanged.
		if (appConfig.getRedPacket() != null)
		{
			electronicLimitView.setText("电子券余额：" + appConfig.getRedPacket() + " 元");
		}
		if (appConfig.getDrawTotalBalance() != null)
		{
			limitBalanceView.setText("可用余额：" + appConfig
					.getDrawTotalBalance() + " 元");
		}
		// The row shows only for a parsable amount above zero ("0.00" hides it, "3" shows it); a
		// non-numeric string throws NumberFormatException from Float.parseFloat.
		if (appConfig.getVoucherBalance() != null
				&& Float.parseFloat(appConfig.getVoucherBalance()) > 0.0f)
		{
			voucherBalanceView.setText("代金券余额：" + appConfig
					.getVoucherBalance() + " 元");
			voucherBalanceLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			voucherBalanceLayout.setVisibility(View.GONE);
		}
	}
}
