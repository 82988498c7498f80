/*
 * Builds the voucher screen, where the user picks an amount, a validity term and a discount from
 * three spinners and goes on with the next button, while a sliding drawer shows account details.
 * The three static selection fields outlive each instance: onCreate restores the spinner positions
 * from them, and the switch-account menu item resets them to 0. onContentChanged finds the drawer
 * while the layout is being set, before onCreate wires its handle and listeners. onPostResume
 * rereads the status flag and the balances from ApplicationConfig each time the screen returns,
 * and opens the drawer once SMS verification is recorded. formatOption turns a kind and an index
 * string into the range, term or discount code for that option.
 */
package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.ui.PayUtil;

/**
 * 电子券专区
 * 
 * 
 */
public class ElectronicStartActivity extends BaseActivity {
	ElectronicStartActivity thisActivity;
	ApplicationConfig appConfig;
	private TextView titleText;
	/**
	 * Static, so other screens can read it; onCreate resets it to false and only a back press with
	 * the drawer closed sets it true.
	 */
	public static boolean backExited = false;
	/**
	 * Kept static so a recreated screen shows the earlier choice; onCreate passes these to
	 * setSelection and menu item 0 sets all three back to 0.
	 */
	public static int selectedValue = 0;
	public static int selectedDiscount = 0;
	public static int selectedUsefulDate = 0;
	Spinner valueSpinner, usefulDateSpinner, accountSpinner;
	private TextView accountLimitText, accountNameText, userStateText,
			electronicLimitText, limitBalanceText, voucherText;
	RelativeLayout drawerTitleLayout;
	LinearLayout drawerBottomLayout;
	RelativeLayout titleLayout;
	ImageView handleImage;
	MultiDirectionSlidingDrawer drawer;
	private LinearLayout contentLayout;
	private Button nextButton;
	private RelativeLayout voucherLayout;
	/**
	 * onCreate and the switch-account menu item both reset this to false; the switch also sets
	 * needRefresh to true.
	 */
	public static boolean accountSwitched = false;
	public static boolean needRefresh = true;


	/**
	 * Kind 0 gives an amount range as "low|high", kind 1 a term code and kind 2 a discount; any
	 * other kind or index leaves the result null. For example, formatOption(0, "2") returns
	 * "20|50", while formatOption(2, "6") returns null. index must not be null, since equals is
	 * called on it.
	 */
	public static String formatOption(int kind, String index) {
		String movment = null;
		if (kind == 0) {
			// Look up amount option
			if (index.equals("0")) {
				// Index 0 leaves both bounds blank, and index 4 below leaves only the upper bound
				// blank, giving an open-ended range.
				movment = " | ";
			} else if (index.equals("1")) {
				movment = "1|20";
			} else if (index.equals("2")) {
				movment = "20|50";
			} else if (index.equals("3")) {
				movment = "50|100";
			} else if (index.equals("4")) {
				movment = "100| ";
			}
		} else if (kind == 1) {
			// Look up valid term option
			if (index.equals("0")) {
				movment = "";
			} else if (index.equals("1")) {
				movment = "10D";
			} else if (index.equals("2")) {
				movment = "15D";
			} else if (index.equals("3")) {
				movment = "30D";
			} else if (index.equals("4")) {
				movment = "30U";
			}
		} else if (kind == 2) {
			// Look up discount option
			if (index.equals("0")) {
				movment = "";
			} else if (index.equals("1")) {
				movment = "9.5";
			} else if (index.equals("2")) {
				movment = "9";
			} else if (index.equals("3")) {
				movment = "8";
			} else if (index.equals("4")) {
				movment = "7";
			} else if (index.equals("5")) {
				movment = "6";
			}
		}
		return movment;
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// setContentView calls this hook, so drawer is set before onCreate reaches
		// drawer.findViewById and drawer.getHandle; without it those calls would throw a
		// NullPointerException.
		drawer = (MultiDirectionSlidingDrawer) this.findViewById(R.id.drawer);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_electronic_start_main);
		thisActivity = this;
		appConfig = (ApplicationConfig) getApplication();
		// Adds this screen to the shared static pendingList held by ApplicationConfig.
		ApplicationConfig.pendingList.add(thisActivity);
		backExited = false;
		accountSwitched = false;
		titleText = (TextView) this.findViewById(R.id.titlename);
		titleText.setText("电子券专区");

		valueSpinner = (Spinner) findViewById(R.id.spi_value);
		usefulDateSpinner = (Spinner) findViewById(R.id.spi_useful_date);
		accountSpinner = (Spinner) findViewById(R.id.spi_account);
		nextButton = (Button) this.findViewById(R.id.next);
		valueSpinner.setPrompt("请选择面额");
		usefulDateSpinner.setPrompt("请选择有效期");
		accountSpinner.setPrompt("请选择折扣");

		// Get array for spiner
		String[] valueArray = getResources().getStringArray(R.array.spiner_value);
		String[] usefulDateArray = getResources().getStringArray(R.array.spiner_useful_date);
		String[] discountArray = getResources().getStringArray(R.array.spiner_discount);
		ArrayAdapter<String> aa1, aa2, aa3;

		// Prepare data for 'value' spinner
		aa1 = PayUtil.createSpinnerAdapter(thisActivity,  valueArray);
		// Prepare data for 'userful date' spinner
		aa2 = PayUtil.createSpinnerAdapter(thisActivity,usefulDateArray);
		// Prepare data for 'discount' spinner
		aa3 = PayUtil.createSpinnerAdapter(thisActivity, discountArray);
		valueSpinner.setAdapter(aa1);
		usefulDateSpinner.setAdapter(aa2);
		accountSpinner.setAdapter(aa3);
		valueSpinner
				.setOnItemSelectedListener(new ElectronicStartSpinnerListener(
						this, 1));
		usefulDateSpinner
				.setOnItemSelectedListener(new ElectronicStartSpinnerListener(
						this, 2));
		accountSpinner
				.setOnItemSelectedListener(new ElectronicStartSpinnerListener(
						this, 3));
		// Each spinner already has its adapter, which setSelection needs to index into the stored
		// positions.
		valueSpinner.setSelection(selectedValue);
		usefulDateSpinner.setSelection(selectedUsefulDate);
		accountSpinner.setSelection(selectedDiscount);

		nextButton
				.setOnClickListener(new ElectronicStartConfirmClickListener(this));

		if (!appConfig.isInitialized()) {
			appConfig.markInitialized();
		}

		// Prepare titlebar info
		accountLimitText = (TextView) findViewById(R.id.accountelelimit);
		accountLimitText.setText(appConfig.getRedPacket());
		accountNameText = (TextView) findViewById(R.id.accountnamecompent);
		accountNameText.setText(appConfig.getAccountDisplayName());
		userStateText = (TextView) findViewById(R.id.userstate);
		limitBalanceText = (TextView) this.findViewById(R.id.limitbanlance);
		// getRealNameFlag must not be null here, or equals throws. Flag "02" also hides the status
		// image, and any flag other than "01" or "02" falls to the last label.
		if(appConfig.getRealNameFlag().equals("01")){
			userStateText.setText("状态：实名用户");
		}else if(appConfig.getRealNameFlag().equals("02")){
			userStateText.setText("状态：实名未认证");
			ImageView img_true = (ImageView) findViewById(R.id.uaerstateImage);
			img_true.setVisibility(View.GONE);
		}else{
			userStateText.setText("状态： 非实名用户");
		}
		electronicLimitText = (TextView) findViewById(R.id.elelimit);
		// Prepare drawer layout
		handleImage = (ImageView) drawer.findViewById(R.id.handle);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		contentLayout = (LinearLayout) findViewById(R.id.zt);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so the 12-pixel top gap looks different on screens of different
		// density.
		llp.setMargins(0, 12, 0, 0);
		contentLayout.setLayoutParams(llp);

		drawerBottomLayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
		drawerBottomLayout.setVisibility(View.GONE);
		drawerTitleLayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);
		drawer.getHandle().setOnTouchListener(
				new ElectronicStartTouchListener(this));
		// Unlocking lets the user drag the drawer; its open and close listeners are attached just
		// after.
		drawer.unlock();

		drawer
				.setOnDrawerCloseListener(new ElectronicStartDrawerClosedListener(this));
		drawer.setOnDrawerOpenListener(new ElectronicStartDrawerOpenedListener(this));

		// Prepare main body info layout
		RelativeLayout rl1, rl2, rl3;
		rl1 = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		rl2 = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		rl3 = (RelativeLayout) findViewById(R.id.elelimitlayout);
		voucherText = (TextView) findViewById(R.id.voucherTextView);
		voucherLayout = (RelativeLayout) findViewById(R.id.voucherlayout);
		voucherLayout
				.setOnClickListener(new ElectronicStartVoucherClickListener(this));

		// parseFloat throws if the balance is null or not numeric. Only a value above zero, such
		// as "5.00", shows the voucher row, while "0" hides it.
		if (Float.parseFloat(appConfig.getVoucherBalance()) > 0) {
			voucherText.setText("代金券余额：" + appConfig.getVoucherBalance()
					+" 元");
			voucherLayout.setVisibility(View.VISIBLE);
		} else
			voucherLayout.setVisibility(View.GONE);
		rl1.setOnClickListener(new ElectronicStartRealNameClickListener(this,rl1));
		rl2.setOnClickListener(new ElectronicStartRechargeClickListener(this));
		
		rl3.setOnClickListener(new ElectronicStartMyElectronicClickListener(
				this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for a repeat count of 0 ignores the repeats from a held key. With the drawer
		// open, the first press only closes it; the next press finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (drawer.isOpened()) {
				drawer.close();
			} else {
				thisActivity.finish();
				backExited = true;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The case ids match the item ids 0 and 1 given in onCreateOptionsMenu.
		case 0:
			loginOff(thisActivity);
			// We need user re-login
			thisActivity.finish();
			selectedValue = 0;
			selectedDiscount = 0;
			selectedUsefulDate = 0;
			needRefresh = true;
			accountSwitched = false;
			break;
		case 1:
			menuExit(thisActivity);

			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// This runs on every resume, so the drawer reopens each time the flag is still set.
		if (appConfig.isSmsVerified())
			drawer.open();
		// Repeats the status logic from onCreate, so a change made on another screen shows when
		// the user comes back.
		if(appConfig.getRealNameFlag().equals("01")){
			userStateText.setText("状态：实名用户");
		}else if(appConfig.getRealNameFlag().equals("02")){
			userStateText.setText("状态：实名未认证");
			
			ImageView img_true = (ImageView) findViewById(R.id.uaerstateImage);
			img_true.setVisibility(View.GONE);
			
		}else{
			userStateText.setText("状态： 非实名用户");
		}
		if(appConfig.getRedPacket()!=null){
			electronicLimitText.setText("电子券余额：" + appConfig.getRedPacket()+" 元");
		}
		if(appConfig.getDrawTotalBalance()!=null){
		limitBalanceText.setText("可用余额：" + appConfig.getDrawTotalBalance()+" 元");
		}
		accountLimitText.setText(appConfig.getRedPacket());

	}
}
