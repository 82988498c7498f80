/*
 * Builds the "more" screen of the payment client: rows that open contacts, help, feedback, about,
 * text sharing and a recommended-app page, plus a sliding drawer that summarizes the account from
 * the shared ApplicationConfig. During onCreate, setContentView triggers onContentChanged, which
 * looks up the drawer; onCreate then wires each row with an index-based listListener. initJsb
 * fills the drawer's account views and installs its open and close listeners, and initjsblink
 * wires the drawer's own rows. Each time the screen comes back, onPostResume closes the drawer and
 * refreshes the account text. onResume finishes the screen when the global exit flag is set.
 */
package com.melnorel.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;
import com.melnorel.activity.accountcenter.NetBankWapActiviy;
import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;
import com.melnorel.activity.login.AboutActivity;
import com.melnorel.activity.login.FeedbackActivity;
import com.melnorel.activity.login.HelpActivity;
import com.melnorel.activity.serviceapp.MyElectronicAc;
import com.melnorel.activity.serviceapp.MyVoucherActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.melnorel.widget.OnDrawerClosedListener;
import com.melnorel.widget.OnDrawerOpenedListener;

public class MoreActivity extends BaseActivity {
	private RelativeLayout contact, help, feedback, about, voucherlayout;
	private RelativeLayout share, recommendApp;
	private TextView voucherTextView;
	LinearLayout basejsbbottomlayout;
	MultiDirectionSlidingDrawer mDrawer;
	private TextView accountname, accountnamecompent, userstate, limitbanlance,
			elelimit;
	private TextView titlename;
	private LinearLayout appname;
	RelativeLayout title_layout;
	RelativeLayout basejsbtitlelayout;
	ImageView imageView;
	ApplicationConfig app;

	/**
	 * Android calls this from inside setContentView in onCreate, so mDrawer is assigned before
	 * initJsb dereferences it; doing the lookup any later would leave mDrawer null there.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_main);
		getBalance();
		titlename = (TextView) this.findViewById(R.id.titlename);
		titlename.setText("  更  多");
		// app must be set here, before initJsb and initjsblink read account data from it.
		app = (ApplicationConfig) getApplication();
		contact = (RelativeLayout) findViewById(R.id.contact);
		help = (RelativeLayout) findViewById(R.id.help);
		// The index passed to each listListener selects the row's target in onClick: 0 contacts, 1
		// help, 2 feedback, 3 about, 4 share, 5 recommended app.
		contact.setOnClickListener(new listListener(MoreActivity.this, 0));
		help.setOnClickListener(new listListener(MoreActivity.this, 1));
		feedback = (RelativeLayout) findViewById(R.id.feedback);
		about = (RelativeLayout) findViewById(R.id.about);
		feedback.setOnClickListener(new listListener(MoreActivity.this, 2));
		about.setOnClickListener(new listListener(MoreActivity.this, 3));
		share = (RelativeLayout) findViewById(R.id.share);
		share.setOnClickListener(new listListener(MoreActivity.this, 4));

		recommendApp = (RelativeLayout) findViewById(R.id.recommendApp);
		recommendApp.setOnClickListener(new listListener(MoreActivity.this, 5));

		initJsb();
		ApplicationConfig.activityList.add(MoreActivity.this);

	}

	/**
	 * Sends a plain-text ACTION_SEND through the system chooser, so the user can pick any app that
	 * accepts text; the message body comes from the share_info string resource.
	 */
	final void weiboshare() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享手机支付客户端");
		intent.putExtra(Intent.EXTRA_TEXT,
				getResources().getString(R.string.share_info));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, "分享给朋友"));

	}

	private void initJsb() {
		// Loads account info only when ApplicationConfig reports it is not yet ready, so that the
		// fields read below are populated.
		if (!app.isAccountInfoReady()) {
			app.initAccountInfo();
		}
		accountname = (TextView) findViewById(R.id.accountname);
		// A null balance leaves the text from the layout in place; onPostResume applies the same
		// null check when it refreshes.
		if (app.getAvailableBalance() != null)
			accountname.setText(app.getAvailableBalance() + "元");
		accountnamecompent = (TextView) findViewById(R.id.accountnamecompent);
		accountnamecompent.setText(app.getAccountDisplayName());
		userstate = (TextView) findViewById(R.id.userstate);
		limitbanlance = (TextView) findViewById(R.id.limitbanlance);

		// "01": real-name user, "02": real name not verified, otherwise not a real-name user
		if (app.getRealNameState().equals("01")) {
			userstate.setText("状态：实名用户");
		} else if (app.getRealNameState().equals("02")) {
			userstate.setText("状态：实名未认证");
			// The status image is hidden only in the "02" case; the other branches leave its
			// visibility as the layout sets it.
			ImageView image = (ImageView) findViewById(R.id.uaerstateImage);
			image.setVisibility(View.GONE);
		} else {
			userstate.setText("状态： 非实名用户");
		}

		elelimit = (TextView) findViewById(R.id.elelimit);
		// The handle image is looked up inside the drawer; the listeners below swap its background
		// between top_dropdown (closed) and top_dropup (open).
		imageView = (ImageView) mDrawer.findViewById(R.id.handle);
		title_layout = (RelativeLayout) this.findViewById(R.id.title_layout);
		appname = (LinearLayout) this.findViewById(R.id.zt);
		LinearLayout.LayoutParams layoutaa = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so this is a fixed 12-pixel top margin on the zt layout
		// whatever the screen density.
		layoutaa.setMargins(0, 12, 0, 0);
		appname.setLayoutParams(layoutaa);
		basejsbbottomlayout = (LinearLayout) this
				.findViewById(R.id.basejsbbottomlayout);
		// The bottom bar starts hidden and is shown only while the drawer is open;
		// basejsbtitlelayout is toggled the opposite way.
		basejsbbottomlayout.setVisibility(View.GONE);
		basejsbtitlelayout = (RelativeLayout) this
				.findViewById(R.id.basejsbtitlelayout);

		// An ACTION_DOWN or ACTION_MOVE on the drawer content starts closing it. Returning false
		// leaves the event unconsumed, so the view's normal touch handling still runs.
		mDrawer.getContent().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					mDrawer.animateClose();
				} else if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
					mDrawer.animateClose();
				}
				return false;
			}
		});
		mDrawer.unlock();

		mDrawer.setOnDrawerCloseListener(new OnDrawerClosedListener() {

			@Override
			public void onDrawerClosed() {
				app.setDrawerOpen(false);
				imageView.setBackgroundResource(R.drawable.top_dropdown);
				basejsbbottomlayout.setVisibility(View.GONE);
				basejsbtitlelayout.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// While closed, the drawer sits below both title bars. Its top margin is their
				// summed heights minus 12 when the screen is narrower than 320, otherwise minus
				// 15, and the bottom margin is 55. For example, a 480-wide screen with heights 50
				// and 40 gives a top margin of 75.
				if (app.getScreenWidth() < 320) {
					layout2.setMargins(0, title_layout.getHeight()
							+ basejsbtitlelayout.getHeight() - 12, 0, 55);
				} else {
					layout2.setMargins(0, title_layout.getHeight()
							+ basejsbtitlelayout.getHeight() - 15, 0, 55);
				}
				mDrawer.setLayoutParams(layout2);
			}
		});

		mDrawer.setOnDrawerOpenListener(new OnDrawerOpenedListener() {

			@Override
			public void onDrawerOpened() {
				app.setDrawerOpen(true);
				imageView.setBackgroundResource(R.drawable.top_dropup);
				LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				// Open margins depend on screen width. At 480–539 the top is title height minus 8
				// and the bottom is 78; at 540 or more, minus 8 and 108; below 320, minus 3 and
				// 40. The else branch covers 320–479 with minus 5 and 55. For example, width 540
				// and title height 60 give 52 and 108.
				if (app.getScreenWidth() >= 480 && app.getScreenWidth() < 540)
				{
					layout2.setMargins(0, title_layout.getHeight() - 8, 0, 78);
				}

				else if (app.getScreenWidth() >= 540)
				{
					layout2.setMargins(0, title_layout.getHeight() - 8, 0, 108);
				}

				else if (app.getScreenWidth() < 320) {
					layout2.setMargins(0, title_layout.getHeight() - 3, 0, 40);
				}

				else {
					layout2.setMargins(0, title_layout.getHeight() - 5, 0, 55);
				}
				mDrawer.setLayoutParams(layout2);
				basejsbbottomlayout.setVisibility(View.VISIBLE);
				basejsbtitlelayout.setVisibility(View.GONE);
			}
		});

		initjsblink();
	}

	private void initjsblink() {
		final RelativeLayout layout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		final RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		RelativeLayout layout3 = (RelativeLayout) findViewById(R.id.elelimitlayout);

		voucherTextView = (TextView) findViewById(R.id.voucherTextView);
		voucherlayout = (RelativeLayout) findViewById(R.id.voucherlayout);
		voucherlayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MoreActivity.this, MyVoucherActivity.class);
				startActivity(intent);
			}
		});
		// The voucher row is shown only for a strictly positive balance. For example, "0.00" hides
		// it, while "5.50" shows it with that amount.
		if (Float.parseFloat(app.getVoucherBalance()) > 0.00) {
			voucherTextView.setText("代金券余额：" + app.getVoucherBalance() + " 元");
			voucherlayout.setVisibility(View.VISIBLE);
		} else {
			voucherlayout.setVisibility(View.GONE);
		}
		// The real-name status code routes the tap. "00" opens certification and "01" opens the
		// authentication info screen. "02" makes the row unclickable and unfocusable, so later
		// taps are ignored for the life of this view. Any other code does nothing.
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (app.getRealNameState().equals("00")) {

					Intent intent = new Intent();
					intent.setClass(MoreActivity.this,
							RealNameCertiActivity.class);

					startActivity(intent);

				} else if (app.getRealNameState().equals("02")) {
					layout.setClickable(false);
					layout.setFocusable(false);

				} else if (app.getRealNameState().equals("01")) {
					Intent intent = new Intent();
					intent.setClass(MoreActivity.this,
							RealNameAuthenticationInfoActivity.class);
					startActivity(intent);
				}

			}
		});

		layout2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// The recharge screen is started with the extra recharge_type "1" and request code
				// 1.
				intent.putExtra("recharge_type", "1");
				intent.setClass(MoreActivity.this,
						AccNetBankRecharge1Activity.class);
				MoreActivity.this.startActivityForResult(intent, 1);
			}
		});

		layout3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(MoreActivity.this, MyElectronicAc.class);
				startActivity(intent);
			}
		});
	}


	/**
	 * Holds the owning activity and the fixed row index given at construction. onClick compares
	 * the index against each value in turn, and indexes outside 0–5 do nothing.
	 */
	class listListener implements android.view.View.OnClickListener {
		private int valueIndex;
		final MoreActivity activity;

		public listListener(MoreActivity activity, int valueIndex) {
			this.activity = activity;
			this.valueIndex = valueIndex;
		}

		@Override
		public void onClick(View arg0) {
			if (this.valueIndex == 0) {
				System.out.println("联系人");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The contacts screen receives three boolean extras: only false, from true and
				// payItem true.
				bundle.putBoolean("only", false);
				bundle.putBoolean("from", true);
				bundle.putBoolean("payItem", true);
				intent.putExtras(bundle);

				intent.setClass(activity, ContactMoreAc.class);
				activity.startActivity(intent);
			}
			else if (this.valueIndex == 1) {
				System.out.println("帮助");
				Intent intent = new Intent();
				intent.setClass(activity, HelpActivity.class);
				activity.startActivity(intent);

			}
			else if (this.valueIndex == 3) {
				System.out.println("关于");
				Intent intent = new Intent();
				intent.setClass(activity, AboutActivity.class);
				activity.startActivity(intent);
			}
			else if (this.valueIndex == 2) {
				System.out.println("用户反馈");
				Intent intent = new Intent();
				intent.setClass(activity, FeedbackActivity.class);
				activity.startActivity(intent);
			}

			else if (this.valueIndex == 4) {
				System.out.println("分享");
				activity.weiboshare();
			}

			else if (this.valueIndex == 5) {
				Intent intent = new Intent();
				intent.setClass(activity, NetBankWapActiviy.class);
				// Reads the page address from the zsyyt_url string resource and passes it under
				// the wap_url extra.
				intent.putExtra("wap_url", activity.getString(R.string.zsyyt_url));
				activity.startActivity(intent);
			}

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// These item ids are the ones assigned in onCreateOptionsMenu. Id 2 logs off and then
		// finishes this screen, and every tap returns true as handled.
		switch (item.getItemId()) {

		case 0:
			advanceSearch(this);
			break;

		case 1:
			checkUpdate();
			break;

		case 2:
			loginOff(this);
			finish();
			break;

		case 3:
			menuExit(this);
			break;
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// All four items share group 0 and order 0, so the menu lists them in the order they are
		// added.
		menu.add(0, 0, 0, "交易记录高级查询")
				.setIcon(R.drawable.menu_adv_search);
		menu.add(0, 1, 0, "检查更新")
				.setIcon(R.drawable.menu_update);
		menu.add(0, 2, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 3, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;

		// Only a non-repeated Back press is handled: it closes the drawer when open and otherwise
		// calls exit(). Both paths consume the event. Other keys and repeats return false without
		// calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (mDrawer.isOpened()) {
				mDrawer.animateClose();
			} else {
				exit();
			}
			back = true;
		} else {
			back = false;
		}

		return back;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The drawer is closed if either the application flag or the drawer itself reports it
		// open, so the screen always resumes with the drawer closed.
		if (app.isDrawerOpen()) {
			mDrawer.close();
		}
		if (mDrawer.isOpened()) {
			mDrawer.close();
		}
		// Re-reads the application object and refreshes the display name, real-name status and
		// balances. Any null value keeps the text already shown.
		app = (ApplicationConfig) getApplication();
		accountnamecompent.setText(app.getAccountDisplayName());

		if (app.getRealNameState().equals("01")) {
			userstate.setText("状态：实名用户");
		} else if (app.getRealNameState().equals("02")) {
			userstate.setText("状态：实名未认证");
			ImageView image = (ImageView) findViewById(R.id.uaerstateImage);
			image.setVisibility(View.GONE);
		} else {
			userstate.setText("状态： 非实名用户");
		}

		if (app.getElectronicVoucherBalance() != null) {
			String eerr = app.getElectronicVoucherBalance();
			elelimit.setText("电子券余额：" + eerr + " 元");
		}
		if (app.getAvailableBalance() != null)
			limitbanlance.setText("可用余额：" + app.getAvailableBalance() + " 元");

		if (app.getAvailableBalance() != null)
			accountname.setText(app.getAvailableBalance() + "元");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isExit is a static flag on ApplicationConfig; when it is set, this screen finishes as
		// soon as it resumes instead of staying visible.
		if (ApplicationConfig.isExit)
			finish();

	}

}
