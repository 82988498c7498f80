/*
 * Collects an advanced record search from a search-type spinner, a time-range spinner and two
 * yyyy-MM-dd date fields edited through date picker dialogs, with an account panel in a sliding
 * drawer. onCreate wires the views and listeners after setContentView, whose onContentChanged
 * callback has already looked up the drawer. The date fields start from PayUtil.getDateRange(0,
 * 0), and their first values are kept so hasDateChanged can report edits. adjustDateRange takes
 * the activity and rewrites one date field to keep the dates 6 or 31 days apart at most.
 * onPostResume refreshes the status and balance texts from ApplicationConfig on every return to
 * the screen.
 */
package com.melnorel.activity.tradingrecord;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RecordAdvancedSearchActivity extends BaseActivity {
	private TextView accountNameView;
	private TextView accountNameComponentView;
	private TextView userStateView;
	private TextView limitBalanceView;
	private TextView electronicLimitView;
	private TextView titleView;

	Spinner searchTypeSpinner;
	Spinner timeRangeSpinner;
	private LinearLayout spinnerLayout;
	RelativeLayout timeLayout;
	RelativeLayout startTimeLayout;
	private LinearLayout endTimeLayout;
	/**
	 * onCreate sets these to today. The month comes from Calendar.MONTH, so January is 0.
	 */
	int startYear, startMonth, startDay, endYear, endMonth, endDay;
	static Date addDays(Date date, long days) {
		// days is a long, so the millisecond product is computed in long arithmetic. addDays(d,
		// -6) moves back six whole 24-hour spans.
		long ts = date.getTime() + days * 24 * 60 * 60 * 1000;
		return new Date(ts);
	}

	/**
	 * Keeps the chosen period within a week (range type "1") or 31 days. When the
	 * start date was picked (dialogId 1) the end date is moved, otherwise the start date.
	 */
	static void adjustDateRange(RecordAdvancedSearchActivity activity, int dialogId) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date start = format.parse(activity.startDateInput.getText().toString());
			Date end = format.parse(activity.endDateInput.getText().toString());
			// Whole days between the parsed dates, truncated by integer division. A start on day 1
			// and an end on day 10 give 9.
			long days = (end.getTime() - start.getTime()) / 86400000L;
			if (dialogId == 1) {
				if (activity.spinnerPosition.equals("1")) {
					// A gap of 9, or an end before the start (a negative count), resets the end to
					// start plus 6 days.
					if (days > 6 || days < 0) {
						System.out.println("时间差大于一周");
						Date newEnd = addDays(start, 6);
						System.out.println("date1:" + format.format(start) + "|new date:" + format.format(newEnd));
						activity.endDateInput.setText(format.format(newEnd));
					}
				} else if (days > 31 || days < 0) {
					Date newEnd = addDays(start, 31);
					System.out.println("date1:" + format.format(start) + "|new date:" + format.format(newEnd));
					activity.endDateInput.setText(format.format(newEnd));
				}
			} else {
				if (activity.spinnerPosition.equals("1")) {
					if (days > 6 || days < 0) {
						Date newStart = addDays(end, -6);
						activity.startDateInput.setText(format.format(newStart));
					}
				} else if (days > 31 || days < 0) {
					Date newStart = addDays(end, -31);
					activity.startDateInput.setText(format.format(newStart));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Date strings in yyyy-MM-dd form that seed and reset the two picker dialogs. onCreate copies
	 * them from the inputs.
	 */
	String startDate;
	String endDate;
	private Button searchButton;
	boolean isUtilityFee;
	private String initialStartDate;
	private String initialEndDate;

	/**
	 * Compares the fields with the texts captured in onCreate, so it must not run before onCreate.
	 * A difference in either field counts as a change.
	 */
	public final boolean hasDateChanged() {
		String currentStartDate = startDateInput.getText().toString();
		String currentEndDate = endDateInput.getText().toString();
		return !initialStartDate.equals(currentStartDate) || !initialEndDate.equals(currentEndDate);
	}
	EditText startDateInput = null;
	EditText endDateInput = null;
	String[] weekRangeOptions = new String[] {"近一周"};

	String spinnerPosition;
	private LinearLayout drawerContentLayout;
	MultiDirectionSlidingDrawer drawer;
	ImageView handleView;
	RelativeLayout titleLayout;
	LinearLayout bottomLayout;
	RelativeLayout titleBarLayout;
	/**
	 * Holds the most recently created instance, assigned in onCreate.
	 */
	public static RecordAdvancedSearchActivity instance;
	private RelativeLayout voucherLayout;
	private TextView voucherView;

	/**
	 * Runs each time a managed dialog is shown, so the picker is reset to startDate or endDate and
	 * gets a fresh dismiss listener. The cast holds because onCreateDialog builds DatePickerDialog
	 * objects in both of its branches.
	 */
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		DatePickerDialog dp = (DatePickerDialog) dialog;

		if (id == 1) {
			// In yyyy-MM-dd, characters 0-3 hold the year, 5-6 the month and 8 onward the day. The
			// month is lowered by 1 because DatePicker months start at 0, so "03" becomes 2.
			dp.updateDate(Integer.valueOf(startDate.substring(0, 4)),
					Integer.valueOf(startDate.substring(5, 7)) - 1, Integer
							.valueOf(startDate.substring(8, startDate.length())));

			dp.setOnDismissListener(new StartDateDismissListener(this));
		} else if (id == 2) {
			dp.updateDate(Integer.valueOf(endDate.substring(0, 4)), Integer
					.valueOf(endDate.substring(5, 7)) - 1, Integer
					.valueOf(endDate.substring(8, endDate.length())));
			dp.setOnDismissListener(new EndDateDismissListener(this));
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 1 builds the start-date picker and every other id builds the end-date picker. Each
		// branch first moves focus to its matching input.
		if (id == 1) {
			startDateInput.setFocusable(true);
			startDateInput.setFocusableInTouchMode(true);
			startDateInput.requestFocus();
			dialog = new DatePickerDialog(this, new StartDateSetListener(this), Integer.valueOf(
					startDate.substring(0, 4)).intValue(), Integer.valueOf(
					startDate.substring(5, 7)).intValue() - 1, Integer.valueOf(
					startDate.substring(8, startDate.length())).intValue());
		} else {
			endDateInput.setFocusable(true);
			endDateInput.setFocusableInTouchMode(true);
			endDateInput.requestFocus();
			dialog = new DatePickerDialog(this, new EndDateSetListener(this), Integer.valueOf(
					endDate.substring(0, 4)).intValue(), Integer.valueOf(
					endDate.substring(5, 7)).intValue() - 1, Integer.valueOf(
					endDate.substring(8, endDate.length())).intValue());
		}
		return dialog;
	}

	ApplicationConfig appConfig;

	int queryMode = 1;
	String[] dateRangeOptions = new String[] {"当天","近一周","近一个月"};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_record_advanced_search_main);
		ApplicationConfig.pendingList.add(this);
		instance = this;
		appConfig = (ApplicationConfig) getApplication();
		titleView = (TextView) findViewById(R.id.titlename);
		titleView.setText("高级查询");

		// One Calendar read supplies today for both the start and end fields.
		Calendar cal = Calendar.getInstance();  
		startYear = cal.get(Calendar.YEAR);
		startMonth = cal.get(Calendar.MONTH); 
		startDay = cal.get(Calendar.DAY_OF_MONTH);
		endYear = cal.get(Calendar.YEAR);
		endMonth = cal.get(Calendar.MONTH); 
		endDay = cal.get(Calendar.DAY_OF_MONTH);
		searchTypeSpinner = (Spinner) findViewById(R.id.spi);
		timeRangeSpinner = (Spinner) findViewById(R.id.spi2);

		timeLayout = (RelativeLayout) findViewById(R.id.time_layout);

		spinnerLayout = (LinearLayout) findViewById(R.id.spi_layout);

		startTimeLayout = (RelativeLayout) findViewById(R.id.time_search_layout1);
		endTimeLayout = (LinearLayout) findViewById(R.id.time_search_layout2);

		startDateInput = (EditText) findViewById(R.id.showDate1);
		endDateInput = (EditText) findViewById(R.id.showDate2);

		// The inputs are filled first so that startDate, endDate and the initial copies all start
		// from the same formatted text.
		String[] dateRange = PayUtil.getDateRange(0, 0);	
		startDateInput.setText(PayUtil.formatDateString(dateRange[0]));
		endDateInput.setText(PayUtil.formatDateString(dateRange[1]));
		startDate = startDateInput.getText().toString();
		endDate = endDateInput.getText().toString();
		initialStartDate = startDateInput.getText().toString();
		initialEndDate = endDateInput.getText().toString();

		searchButton = (Button) findViewById(R.id.search_btn);
		
		appConfig = (ApplicationConfig) getApplication();
	
		searchTypeSpinner.setPrompt("选择查询类型");

		ArrayAdapter<String> searchTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources().getStringArray(
						R.array.spiner_search_type2));

		ArrayAdapter<String> dateRangeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, dateRangeOptions);

		searchTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		searchTypeSpinner.setAdapter(searchTypeAdapter);
		timeRangeSpinner.setAdapter(dateRangeAdapter);	

		// Selects the second entry of dateRangeOptions. The same selection is made again once the
		// search-type listener is attached.
		timeRangeSpinner.setSelection(1, true);
		searchTypeSpinner.setSelection(0);

		searchTypeSpinner.setOnItemSelectedListener(new SearchTypeSelectListener(this));
		timeRangeSpinner.setSelection(1, true);
		timeRangeSpinner.setPrompt("选择查询时段");
		timeRangeSpinner.setOnItemSelectedListener(new DateRangeSelectListener(this));

		startDateInput.setOnClickListener(new StartDateClickListener(this));
		endDateInput.setOnClickListener(new EndDateClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		// Marks the shared config as initialized on first entry and leaves it as is afterwards.
		if (!appConfig.isInitialized()) {
			appConfig.markInitialized();
		}
		accountNameView = (TextView) findViewById(R.id.accountname);
		// The balance label is filled only when the config has a value, so a null balance keeps
		// the layout's text.
		if (appConfig.getDrawTotalBalance() != null) {
			accountNameView.setText(appConfig.getDrawTotalBalance() + "元");
		}
		accountNameComponentView = (TextView) findViewById(R.id.accountnamecompent);
		accountNameComponentView.setText(appConfig.getAccountDisplayName());
		userStateView = (TextView) findViewById(R.id.userstate);
		limitBalanceView = (TextView) findViewById(R.id.limitbanlance);
		// getRealNameFlag() must not be null, because equals is called on it. Only "01" and "02" get
		// their own status text, and "02" also hides the status image.
		if (appConfig.getRealNameFlag().equals("01")) {
			userStateView.setText("状态：实名用户");
		} else if (appConfig.getRealNameFlag().equals("02")) {
			userStateView.setText("状态：实名未认证");
			ImageView image = (ImageView) findViewById(R.id.uaerstateImage);
			image.setVisibility(View.GONE);
		} else {
			userStateView.setText("状态： 非实名用户");
		}
		electronicLimitView = (TextView) findViewById(R.id.elelimit);
		// drawer is non-null here because setContentView triggers onContentChanged, which looked
		// it up. The handle is searched only inside the drawer.
		handleView = (ImageView) drawer.findViewById(R.id.handle);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		drawerContentLayout = (LinearLayout) findViewById(R.id.zt);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Fixed top margin of 12 pixels for the drawer's content layout.
		param.setMargins(0, 12, 0, 0);
		drawerContentLayout.setLayoutParams(param);
		bottomLayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
		// The bottom layout starts hidden, and the open listener is what shows it.
		bottomLayout.setVisibility(View.GONE);
		titleBarLayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);
		// The drawer's touch, close and open events go to listener objects that keep a reference
		// to this activity.
		drawer.getContent().setOnTouchListener(new SearchTouchListener(this));
		drawer.unlock();
		drawer.setOnDrawerCloseListener(new SearchDrawerCloseListener(this));
		drawer.setOnDrawerOpenListener(new SearchDrawerOpenListener(this));
		RelativeLayout accountuserstatelayout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		RelativeLayout limitbalancelayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		RelativeLayout elelimitlayout = (RelativeLayout) findViewById(R.id.elelimitlayout);
		voucherView = (TextView) findViewById(R.id.voucherTextView);
		voucherLayout = (RelativeLayout) findViewById(R.id.voucherlayout);
		voucherLayout.setOnClickListener(new VoucherClickListener(this));
		
		// getVoucherBalance() must be a numeric string. A non-numeric value throws
		// NumberFormatException and null throws NullPointerException. The voucher row shows only
		// for values above 0.
		if (Float.parseFloat(appConfig.getVoucherBalance()) > 0) {
			voucherView.setText("代金券余额：" + appConfig.getVoucherBalance() + " 元");
			voucherLayout.setVisibility(View.VISIBLE);
		} else {
			voucherLayout.setVisibility(View.GONE);
		}

		// Each account panel row opens its own flow, and the real-name listener also receives its
		// row view.
		accountuserstatelayout.setOnClickListener(new RealNameClickListener(this, accountuserstatelayout));
		limitbalancelayout.setOnClickListener(new NetBankRechargeClickListener(this));
		elelimitlayout.setOnClickListener(new ElectronicAcClickListener(this));
	}
	/**
	 * Called by setContentView, so drawer is assigned before onCreate continues past that call.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, not auto-repeats. The key is always consumed,
		// either by drawer.animateClose() or by finishing.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (drawer.isOpened()) {
				drawer.animateClose();
			} else {
				this.finish();
			}
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Ids 0 and 1 are the two items added in onCreateOptionsMenu: 0 logs off and finishes, 1
	 * exits. Every selection is reported as handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			loginOff(this);
			finish();
			break;
		case 1:
			menuExit(this);
			break;
		}

		return true;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		
		// When isSmsVerified() is true, the drawer is closed without animation on return.
		// DrawerOpenedListener2 and DrawerClosedListener2 set and clear a flag of that name on
		// RecordActivity's config.
		if (appConfig.isSmsVerified()) {
			this.drawer.close();
		}
		appConfig = (ApplicationConfig) getApplication();

		// Same status mapping as in onCreate, rerun on each resume so a changed flag is shown. The
		// "02" branch hides the status image, and nothing here shows it again.
		if (appConfig.getRealNameFlag().equals("01")) {
			userStateView.setText("状态：实名用户");
		} else if (appConfig.getRealNameFlag().equals("02")) {
			userStateView.setText("状态：实名未认证");
			ImageView image = (ImageView) findViewById(R.id.uaerstateImage);
			image.setVisibility(View.GONE);
		} else {
			userStateView.setText("状态： 非实名用户");
		}
		// A null value leaves the previous text in place.
		if (appConfig.getRedPacket() != null) {
			electronicLimitView.setText("电子券余额：" + appConfig.getRedPacket() + " 元");
		}
		if (appConfig.getDrawTotalBalance() != null) {
			limitBalanceView.setText("可用余额：" + appConfig.getDrawTotalBalance() + " 元");
		}
		if (appConfig.getDrawTotalBalance() != null) {
			accountNameView.setText(appConfig.getDrawTotalBalance() + "元");
		}
	}
}
