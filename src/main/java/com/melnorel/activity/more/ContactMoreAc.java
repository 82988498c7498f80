/*
 * Contact screen that lists either the user's payment contacts from the server or the phone's
 * address book, with a pinyin letter index, live search, multi-select delete and a selection mode
 * that returns numbers to the caller. Rows from getPayPerson's reply or from the contacts provider
 * are written into a per-source SQLite cache on the MyThread looper. Searches and tab switches
 * read a cursor from that cache, which myHandler what 1 turns into ContentValues rows through
 * serchAdapter and setAdapter. The launch extras only, paying, from, localcontact and totalrecord
 * choose the mode. Selections are held as positions in selposition that index numlist.
 */
package com.melnorel.activity.more;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;
import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;
import com.melnorel.activity.serviceapp.MyElectronicAc;
import com.melnorel.activity.serviceapp.MyVoucherActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.melnorel.widget.MyLetterListView;
import com.melnorel.widget.OnDrawerClosedListener;
import com.melnorel.widget.OnDrawerOpenedListener;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.ui.PinyinIndexer;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

public class ContactMoreAc extends BaseActivity {
	EditText serchecontent;
	private Button serchbt;
	private Button addButton;
	Button delButton;
	Bundle bundle;
	TextView phonecontact;
	private TextView paycontact;
	private TextView titlename;
	private TextView userstate;
	private TextView accountnamecompent;
	private TextView accountname;
	private TextView limitbanlance;
	private TextView elelimit;
	LinearLayout dellayout;
	private LinearLayout addlayout;
	TextView info;
	public ProgressDialog progressbar;
	/**
	 * UI-thread handler keyed by what: 1 binds cursorSerch and clears dellist, 2 shows the
	 * progress dialog with a custom layout, 3 dismisses it, and 4 binds the address-book cache
	 * after a background load and dismisses the dialog. MyHandler and the reply handlers send to
	 * it so that all view work stays on the main thread.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				dellist.clear();
				// The finally block closes cursorSerch even when binding throws. The exception
				// itself is only logged.
				try {
					serchAdapter(cursorSerch);
					cursorSerch.close();
				} catch (Exception e) {
					System.out.println("出错了");
				} finally {
					cursorSerch.close();
				}

				break;

			case 2:
				// The dialog is shown first so that it builds its own content, which the custom
				// layout then replaces. A content view set before show would be overwritten when
				// the dialog creates its views.
				progressbar.show();
				View layout = LayoutInflater.from(ContactMoreAc.this).inflate(
						R.layout.my_progress_dialog, null);
				progressbar.setMessage("正在加载,请稍候...");

				TextView textView = (TextView) layout
						.findViewById(R.id.oaprogresstitle);
				((TextView) textView).setText("正在加载,请稍候...");
				progressbar.setContentView(layout);
				break;
			case 3:
				progressbar.dismiss();
				break;

			case 4:

				/***************** 通讯录关闭进度条 ******************/
				System.out.println("#######通讯录关闭进度条");
				// The address-book rows are read from db_localperson in sort-key order, the same
				// order a tab switch binds.
				serchAdapter(db_localperson.selectIndex());
				db_localperson.selectIndex().close();
				if (db_localperson != null) {
					db_localperson.close();
				}

				progressbar.dismiss();
				break;

			}

		}

	};

	/**
	 * Binding is deferred to myHandler what 1, which reads cursorSerch, so callers assign
	 * cursorSerch before calling this. Nothing is sent while neither cache helper exists.
	 */
	final void runSaveDb() {
		if (db_payperson != null || db_localperson != null) {

			Message msg = myHandler.obtainMessage();
			msg.what = 1;
			myHandler.sendMessage(msg);
		}
	}

	RelativeLayout title_layout;
	private RelativeLayout voucherlayout;
	private LinearLayout appname;
	private TextView voucherTextView;
	private boolean phoneFlag;
	/**
	 * True while the payment-contact source is active; sercherSwitchListener uses it to choose
	 * which cache a search reads.
	 */
	boolean paylocalfalg = true;
	/**
	 * Set by getPhoneContact. MyHandler sends the bind message after a background address-book
	 * load only while this is true.
	 */
	boolean localcontactfalg;
	RelativeLayout contactlist;
	/**
	 * Numbers of bound rows, appended in ListAdapter.getView and cleared when a source is reloaded
	 * or a search cursor is bound.
	 */
	List dellist = new ArrayList();
	private boolean delfalg = false;
	/**
	 * True while delete mode is open from the menu; it makes the row checkboxes visible.
	 */
	boolean checkFlag;
	LinearLayout basejsbbottomlayout;
	RelativeLayout basejsbtitlelayout;
	/*
	 * 当前列表数据
	 */
	List numlist;
	/*
	 * 选中的位置
	 */
	List selposition;
	private List tempsmsflag = new ArrayList();

	/**
	 * Keys of the ContentValues rows built here. ListAdapter, selListItemListener and
	 * delBtListener read the same keys as literal strings, so these values have to stay in step
	 * with them.
	 */
	private static final String NAME = "name";
	private static final String NUMBER = "number";
	private static final String SORT_KEY = "sort_key";
	private static final String INDEX = "inedx";
	private static final String SMSFLAG = "smsflag";
	/**
	 * Rows of the source on screen. After setAdapter, numlist usually refers to this same object,
	 * so clearing it also empties the adapter's data.
	 */
	List list;
	List listlocalcontact;
	/**
	 * Filled together by PayingPersonHandler from one reply: element i of each list is one payment
	 * contact's name, number and SMS flag.
	 */
	List paycontactListName;
	List paycontactListPhoneNum;
	List paylistsmsflag;
	/**
	 * Static so that OverlayThread, LetterListViewListener and removeView can reach it. It is
	 * attached to windowManager in initOverlay.
	 */
	static TextView overlay;
	private MyLetterListView letterListView;
	/**
	 * Main-thread handler that posts and cancels the delayed overlay hide.
	 */
	Handler handler;
	ContactMoreAc$OverlayThread overlayThread;
	ListView personList;
	/**
	 * Both are rebuilt by each new ListAdapter and read by LetterListViewListener.
	 */
	String[] sections;
	HashMap alphaIndexer;
	ApplicationConfig app;
	public static WindowManager windowManager;

	/**
	 * Background looper thread, started in onCreate, whose looper MyHandler instances use.
	 */
	ContactMoreAc$MyThread thread;
	ImageView imageView;

	MultiDirectionSlidingDrawer mDrawer;
	/**
	 * Selection mode, read from the launch extras. It turns on the tabs and makes a row tap return
	 * the number instead of opening the editor.
	 */
	boolean only;
	boolean paying;
	private boolean chargeing;
	/**
	 * Count passed in by the caller and used by addListener's five-payee check.
	 */
	int totalrecord;

	/**
	 * Flipped on each setAdapter call. Its value decides which cache setAdapter closes and which
	 * tab it enables.
	 */
	boolean switchflag = true;
	/**
	 * Static reference to the latest instance, set in onCreate.
	 */
	public static ContactMoreAc ins;
	BaseAdapter adapter;

	boolean istimeoutflag;
	private boolean firstpagereflush;

	/**
	 * One cache helper per source, each created fresh by create_pay_db or create_local_db.
	 * cursorSerch carries a query result to myHandler what 1.
	 */
	ContactMoreAc$dbHelper db_payperson;
	ContactMoreAc$dbHelper db_localperson;
	Cursor cursorSerch;

	/**
	 * Each finishing path removes the overlay once. WindowManager.removeView throws for a view
	 * that is no longer attached.
	 */
	public static void removeView() {
		windowManager.removeView(overlay);
	}

	/**
	 * Result codes 8 and 9 from the child screens reload the payment contacts. Result 0 with data
	 * passes the child's extras on to this screen's caller as result 8 and finishes.
	 * getlistcontactBack then handles request 0, the contact picker.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		serchecontent.setEnabled(true);

		System.out.println("########" + requestCode + "##########"
				+ resultCode);

		if (resultCode == 8 || resultCode == 9) {
			getPayPerson();
		}

		else if (resultCode == 0 && data != null) {
			Bundle bundle = data.getExtras();
			Intent intent = new Intent();
			intent.putExtras(bundle);

			setResult(8, intent);
			windowManager.removeView(overlay);
			Toast.makeText(this, "号码为：" + bundle.getString("contactphone"),
					Toast.LENGTH_LONG).show();
			finish();

		}

		getlistcontactBack(requestCode, data);
	}

	/**
	 * Handles the contact picker result (request 0). It reads the picked contact's phone numbers,
	 * keeps a valid 11-digit mobile number, and either returns it to the caller as result 8 or
	 * reports that no valid number was chosen.
	 */
	private void getlistcontactBack(int requestCode, Intent data) {
		switch (requestCode) {
		// 选取手机联系人号码回执
		case 0:
			if (data != null) {

				/***************** 选择手机通讯录相关 ******************/
				Uri uri = data.getData();
				Cursor cursor = this.getContentResolver().query(uri, null,
						null, null, null);
				String contactNum = "";

				// SDK_INT 5 and above read numbers through the ContactsContract data rows. Older
				// systems read a number column directly from the picked row.
				if (Build.VERSION.SDK_INT >= 5) {
					cursor.moveToFirst();

					// 取得联系人ID
					String iscontactId = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts._ID));
					// 判断是否含有手机号码
					String name = cursor
							.getString(cursor
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					// HAS_PHONE_NUMBER arrives as the text "1" or "0", and is turned into a
					// boolean here.
					String str2 = name.equalsIgnoreCase("1") ? "true" : "false";
					Boolean bool = Boolean.parseBoolean(str2);
					if (bool) {

						Uri localUri = Uri
								.parse("content://com.android.contacts/contacts/"
										+ iscontactId + "/data");
						Cursor localCursor = this.getContentResolver().query(
								localUri, null,
								"contact_id = " + iscontactId, null, null);

						// Every data row is checked, and each valid number overwrites contactNum,
						// so the last valid number wins.
						while (localCursor.moveToNext()) {
							String temp2 = localCursor
									.getString(localCursor
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
							System.out.println("temp#############" + temp2);
							/******  关于联系人中手机号码出现加86或12593格式的现将该格式处理剩***********/
							if (temp2 != null) {
								// Numbers starting with +86, 12593 or 17951 keep only their last
								// 11 characters; +8613800000000 (14 characters) becomes
								// 13800000000. Math.max keeps the start index at 0 for strings
								// shorter than 11.
								if (temp2.startsWith("+86")
										|| temp2.startsWith("12593")
										|| temp2.startsWith("17951")) {
									temp2 = temp2.substring(
											Math.max(0, temp2.length() - 11),
											temp2.length());
								}

								if (temp2.length() >= 11
										&& PayUtil.isPhoneNumber(temp2)) {
									contactNum = temp2;
								}
							}
						}

						localCursor.close();
					}

				} else {
					// 2.0以前的号码获取
					System.out.println("// 2.0以前的号码获取");
					cursor.moveToFirst();

					String temp2 = cursor.getString(cursor
							.getColumnIndexOrThrow(NUMBER));

					/***************** 关于联系人中手机号码出现加86或12593格式的现将该格式处理剩***************/
					if (temp2 != null) {
						if (temp2.startsWith("+86") || temp2.startsWith("12593")
								|| temp2.startsWith("17951")) {
							temp2 = temp2.substring(Math.max(0, temp2.length() - 11), temp2
									.length());
						}

						if (temp2.length() >= 11
								&& PayUtil.isPhoneNumber(temp2)) {
							contactNum = temp2.replace(" ", "");
						}
					}
				}

				// 判断联系人手机号码是否合法
				String info;
				// Without a valid number in selection mode, the payment tab is styled as selected
				// again and the screen stays open. Outside selection mode the screen closes.
				if (contactNum.length() <= 0) {
					if (only) {
						paycontact
								.setBackgroundDrawable(getResources()
										.getDrawable(
												R.drawable.secondary_page_tab_sel));
						phonecontact
								.setBackgroundDrawable(getResources()
										.getDrawable(
												R.drawable.secondary_page_tab_item));
						paycontact
								.setTextColor(getResources().getColor(
										R.color.tv_sel));
						phonecontact.setTextColor(getResources().getColor(
								R.color.tv_item));
					}
					info = "请选择正确的11位手机号码";
					if (!only) {
						windowManager.removeView(overlay);
						finish();
					}
				} else {
					info = "号码为：" + contactNum.replace(" ", "");
					Intent in = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("contactphone", contactNum.replace(" ", ""));
					in.putExtras(bundle);
					setResult(8, in);
					windowManager.removeView(overlay);
					finish();
				}

				// The toast is shown in both branches, including after finish has been called.
				Toast.makeText(this, info, Toast.LENGTH_LONG).show();
			}
			/***************** 选择手机通讯录相关 ******************/

			break;

		}

	}

	/**
	 * Reads all phone contacts through PayUtil.getContacts, which returns names in datas[0] and
	 * numbers in datas[1] at matching indexes. It rebuilds local_contact.db and inserts each
	 * contact whose number normalises to 11 characters, together with its pinyin sort key and
	 * search key. It returns one ContentValues per contact, left empty for a rejected number, and
	 * runs on the MyThread looper.
	 */
	final List getLocalContact() {
		String[][] datas = PayUtil.getContacts(ContactMoreAc.this);
		String[] names = datas[0];
		String[] numbers = datas[1];

		// 返回数据
		ArrayList<ContentValues> items = new ArrayList();
		// 搜索索引
		PinyinIndexer indexer = new PinyinIndexer();

		// 创建sqlite数据库
		create_local_db();

		if (names.length > 0 || numbers.length > 0) {

			System.out.println("获取通讯录所有记录开始时间##############" + System.currentTimeMillis());
			long start = System.currentTimeMillis();

			for (int i = 0; i < names.length; i++) {
				ContentValues item = new ContentValues();
				String name = PayUtil.removePunctuation(names[i]);
				String number = numbers[i];
				// 根据拼音排序
				String sortKey = PayUtil.toPinyin(name);

				// Unlike the picker path, a bare 86 prefix is also stripped here; 8613800000000
				// (13 characters) becomes 13800000000.
				if (number.startsWith("+86") || number.startsWith("12593")
						|| number.startsWith("17951")
						|| number.startsWith("86")) {
					number = number.substring(Math.max(0, number.length() - 11), number
							.length());
					if (number.length() == 11) {
						item.put(NAME, name);
						item.put(NUMBER, number);
						item.put(SORT_KEY, sortKey);
					}

				} else {
					if (number.length() == 11) {
						item.put(NAME, name);
						item.put(NUMBER, number);
						item.put(SORT_KEY, sortKey);
					}

				}

				if (number.length() == 11) {
					String a = indexer.toSearchKey(name);

					db_localperson.insert(name, number, sortKey, a, "");
					// The helper is closed only when the final contact is inserted, so a skipped
					// final contact leaves it open.
					if (names.length == i + 1) {
						db_localperson.close();
					}
				}

				items.add(item);

			}

			System.out.println("获取通讯录所有记录结束时间#######///#######"
					+ System.currentTimeMillis());
			long end = System.currentTimeMillis();
			System.out.println("获取本地通讯录用的时间差是多少???????======" + (end - start) / 1000
					+ "秒");

		} else {
			DialogUtil.showErrorBeepAlert(this, "温馨提示", "当前手机暂无通讯录相关的记录！");
		}

		return items;

	}

	/**
	 * Inserts one contact on a new thread and closes the helper when indexset equals lengthall.
	 */
	private void insertVlaueThread(final String name, final String number,
			final String sortKey, final PinyinIndexer indexer,
			final int lengthall, final int indexset) {
		new Thread() {
			@Override
			public void run() {
				String key = indexer.toSearchKey(name);
				db_localperson.insert(name, number, sortKey, key, "");
				if (lengthall == indexset) {
					db_localperson.close();
				}
			}
		}.start();
	}

	/**
	 * Drops and recreates the person table in local_contact.db, so each load starts from an empty
	 * table.
	 */
	private void create_local_db() {
		tempsmsflag.clear();
		dellist.clear();
		db_localperson = new ContactMoreAc$dbHelper(this, this, "local_contact.db");
		db_localperson.getWritableDatabase();

		db_localperson.deleteTabel();

		db_localperson.createTable();

	}

	/**
	 * Same reset for serch_db.db, the payment-contact cache. MyHandler calls it before setAdp
	 * inserts the rows.
	 */
	final void create_pay_db() {
		tempsmsflag.clear();
		dellist.clear();
		db_payperson = new ContactMoreAc$dbHelper(this, this, "serch_db.db");
		db_payperson.getWritableDatabase();

		db_payperson.deleteTabel();

		db_payperson.createTable();

	}

	/**
	 * Adds the letter overlay as its own application window that takes neither touches nor focus,
	 * so it floats over the list without blocking it. It starts invisible until a letter is
	 * touched.
	 */
	private void initOverlay() {

		LayoutInflater inflater = LayoutInflater.from(this);

		overlay = (TextView) inflater.inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	/**
	 * Runs once setContentView has set the layout, so mDrawer is found before the rest of onCreate
	 * uses it.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);

	}

	/**
	 * requestWindowFeature has to come before setContentView. onCreate reads the launch extras,
	 * wires the listeners, adds the overlay window and starts the looper thread. It then either
	 * opens the contact picker (localcontact set) or queries the payment contacts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_main);
		ins = this;
		progressbar = new ProgressDialog(this);
		info = (TextView) findViewById(R.id.info);
		selposition = new ArrayList();
		setNoPbListener();

		app = ((ApplicationConfig) this.getApplication());
		dellayout = (LinearLayout) findViewById(R.id.delsumitlayout);

		delButton = (Button) findViewById(R.id.delsubmit);
		delButton.setOnClickListener(new ContactMoreAc$delBtListener(this));

		serchbt = (Button) findViewById(R.id.serchbt);

		serchecontent = (EditText) findViewById(R.id.et01);
		// The launching intent has to carry extras, because bundle is read here and again in
		// onCreateOptionsMenu, onPostResume and selListItemListener.
		bundle = this.getIntent().getExtras();
		only = bundle.getBoolean("only");

		titlename = (TextView) findViewById(R.id.titlename);

		titlename.setText("联系人");
		if (only) {
			initSwitch();
		}

		serchecontent.addTextChangedListener(new ContactMoreAc$sercherSwitchListener(this));
		serchbt.setOnClickListener(new ContactMoreAc$sercherBtListener(this));
		// 通讯录装载列表
		personList = (ListView) findViewById(R.id.list_view);
		personList
				.setDivider(getResources().getDrawable(R.drawable.login_line2));
		personList.setOnItemClickListener(new ContactMoreAc$selListItemListener(this));

		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		letterListView.setOnTouchingLetterChangedListener(new ContactMoreAc$LetterListViewListener(this));
		alphaIndexer = new HashMap<String, Integer>();
		handler = new Handler();
		overlayThread = new ContactMoreAc$OverlayThread(this);
		initOverlay();

		// 线程
		thread = new ContactMoreAc$MyThread(this);
		// Mylooper is set on the new thread after start returns, and the MyHandler instances built
		// later read it.
		thread.start();

		ApplicationConfig.pendingList.add(this);

		String phone = bundle.getString("localcontact");

		if (phone != null) {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			Intent i = new Intent();
			i.setAction(Intent.ACTION_PICK);

			int versionid = android.os.Build.VERSION.SDK_INT;

			System.out.println("versionid###############" + versionid);
			/************ 判断手机系统版本号，如果小于5则走原来的通讯录 *************/
			if (versionid >= 5) {

				i.setData(android.provider.ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(i, 0);
			} else {
				getPhoneContact();
			}

			ImageView dz = (ImageView) findViewById(R.id.reposttitleline);
			dz.setVisibility(View.GONE);

			basejsbtitlelayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);
			basejsbtitlelayout.setVisibility(View.GONE);

			mDrawer.setVisibility(View.GONE);

		} else {
			// from set to true shows the account header and drawer through initJsb; otherwise the
			// header and drawer are hidden.
			if (bundle.getBoolean("from")) {
				initJsb();
			}

			else {

				ImageView dz = (ImageView) findViewById(R.id.reposttitleline);
				dz.setVisibility(View.GONE);

				basejsbtitlelayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);
				basejsbtitlelayout.setVisibility(View.GONE);

				mDrawer.setVisibility(View.GONE);
			}
			// 查询手机支付联系人
			getPayPerson();
		}

	}

	/**
	 * Fills the account header and drawer from ApplicationConfig. getRealNameFlag() must not be null:
	 * "01" is a real-name user, "02" real-name unverified, anything else non-real-name.
	 */
	private void initJsb() {
		/************** 初始化帐户和选项叠 **************/
		if (!app.isInitialized()) {
			app.markInitialized();
		}
		accountname = (TextView) findViewById(R.id.accountname);
		if (app.getDrawTotalBalance() != null) {
			accountname.setText(app.getDrawTotalBalance() + "元");
		}

		accountnamecompent = (TextView) findViewById(R.id.accountnamecompent);
		accountnamecompent.setText(app.getAccountDisplayName());

		userstate = (TextView) findViewById(R.id.userstate);

		limitbanlance = (TextView) findViewById(R.id.limitbanlance);

		if (app.getRealNameFlag().equals("01")) {
			userstate.setText("状态：实名用户");

		} else if (app.getRealNameFlag().equals("02")) {
			userstate.setText("状态：实名未认证");

			ImageView des = (ImageView) findViewById(R.id.uaerstateImage);
			des.setVisibility(View.GONE);
		} else {
			userstate.setText("状态： 非实名用户");

		}

		elelimit = (TextView) findViewById(R.id.elelimit);
		/*** 拖拽 **/
		imageView = (ImageView) mDrawer.findViewById(R.id.handle);
		title_layout = (RelativeLayout) findViewById(R.id.title_layout);

		/*** 调整位置 **/

		appname = (LinearLayout) findViewById(R.id.zt);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		param.setMargins(0, 12, 0, 0);
		appname.setLayoutParams(param);

		basejsbbottomlayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
		basejsbbottomlayout.setVisibility(View.GONE);

		basejsbtitlelayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);

		// A move or down touch on the drawer's content closes it. Returning false lets the touch
		// continue to the child views.
		mDrawer.getContent().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					mDrawer.close();
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {

					mDrawer.close();
				}

				return false;
			}

		});

		mDrawer.unlock();
		/*** 关闭产生事件 **/
		mDrawer.setOnDrawerCloseListener(new OnDrawerClosedListener() {

			@Override
			public void onDrawerClosed() {
				app.setSmsVerified(false);

				imageView.setBackgroundResource(R.drawable.top_dropdown);

				basejsbbottomlayout.setVisibility(View.GONE);
				basejsbtitlelayout.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				// Top margin is the title height plus the header height, minus 12 on screens
				// narrower than 320 px and minus 15 otherwise; a 50 px title and 40 px header give
				// 75 on wider screens.
				if (app.getScreenWidth() < 320) {
					param.setMargins(0, title_layout.getHeight()
							+ basejsbtitlelayout.getHeight() - 12, 0, 55);
				} else {
					param.setMargins(0, title_layout.getHeight()
							+ basejsbtitlelayout.getHeight() - 15, 0, 55);
				}
				mDrawer.setLayoutParams(param);

			}

		});

		/*** 开启产生事件 **/
		mDrawer.setOnDrawerOpenListener(new OnDrawerOpenedListener() {

			@Override
			public void onDrawerOpened() {
				app.setSmsVerified(true);
				imageView.setBackgroundResource(R.drawable.top_dropup);

				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				// Bottom margin depends on screen width: 78 for widths 480 to 539, 108 from 540,
				// 40 below 320, and 55 otherwise. A width of 500 gives a top of title height minus
				// 8 and a bottom of 78.
				if (app.getScreenWidth() >= 480 && app.getScreenWidth() < 540) {
					param.setMargins(0, title_layout.getHeight() - 8, 0, 78);
				} else if (app.getScreenWidth() >= 540) {
					param.setMargins(0, title_layout.getHeight() - 8, 0, 108);
				} else if (app.getScreenWidth() < 320) {
					param.setMargins(0, title_layout.getHeight() - 3, 0, 40);
				} else {
					param.setMargins(0, title_layout.getHeight() - 5, 0, 55);
				}
				mDrawer.setLayoutParams(param);

				basejsbbottomlayout.setVisibility(View.VISIBLE);
				basejsbtitlelayout.setVisibility(View.GONE);

			}

		});

		initjsblink();

	}

	/**
	 * Reads the selection-mode extras, shows both tabs with the payment tab styled as selected,
	 * and shows the add bar only when paying is set. It is called only when only is already true.
	 */
	private void initSwitch() {

		/****************** 初始化详情 *******************/

		Bundle bundle = this.getIntent().getExtras();

		only = bundle.getBoolean("only");
		paying = bundle.getBoolean("paying");
		chargeing = bundle.getBoolean("chargeing");
		totalrecord = bundle.getInt("totalrecord");

		only = true;
		if (only) {

			LinearLayout listvalue = (LinearLayout) findViewById(R.id.listvalue);

			listvalue.setVisibility(View.VISIBLE);
			addlayout = (LinearLayout) findViewById(R.id.addsumitlayout);
			if (paying) {
				addlayout.setVisibility(View.VISIBLE);
				// 添加按钮
				addButton = (Button) findViewById(R.id.addsubmit);
				addButton.setOnClickListener((new ContactMoreAc$addListener(this)));
			}

			paycontact = (TextView) listvalue.findViewById(R.id.tv1);
			phonecontact = (TextView) listvalue.findViewById(R.id.tv2);
			paycontact
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.secondary_page_tab_sel));
			phonecontact.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_item));
			paycontact.setTextColor(getResources().getColor(R.color.tv_sel));
			phonecontact.setTextColor(getResources().getColor(
					R.color.tv_item));

			// 手机支付联系人
			paycontact.setOnClickListener(new ContactMoreAc$switchListener(this, 1));
			// 通讯录联系人
			phonecontact.setOnClickListener(new ContactMoreAc$switchListener(this, 2));

			// switchflag starts true, so the phone tab stays disabled until setAdapter flips the
			// flag.
			if (switchflag) {
				phonecontact.setEnabled(false);
			}
		}

	}

	/**
	 * Wires the account header rows. The voucher row opens MyVoucherActivity. The status row acts
	 * on the real-name flag: "00" opens certification, "01" opens the info screen, and "02" makes
	 * the row unclickable. The balance row opens recharge with request 1, and the coupon row opens
	 * MyElectronicAc.
	 */
	private void initjsblink() {

		// 绑定链接
		final RelativeLayout accountuserstatelayout = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
		RelativeLayout limitbalancelayout = (RelativeLayout) findViewById(R.id.limitbalancelayout);
		RelativeLayout elelimitlayout = (RelativeLayout) findViewById(R.id.elelimitlayout);

		// 绑定代金券
		voucherTextView = (TextView) findViewById(R.id.voucherTextView);
		voucherlayout = (RelativeLayout) findViewById(R.id.voucherlayout);
		voucherlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ContactMoreAc.this, MyVoucherActivity.class);
				startActivity(intent);
			}
		});
		// getVoucherBalance() must parse as a float; only a positive balance shows the voucher row.
		if (Float.parseFloat(app.getVoucherBalance()) > 0) {
			voucherTextView.setText("代金券余额：" + app.getVoucherBalance() + " 元");
			voucherlayout.setVisibility(View.VISIBLE);
		}else {
			voucherlayout.setVisibility(View.GONE);
		}
		
		// 监听事件
		accountuserstatelayout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				if (app.getRealNameFlag().equals("00")) {
					intent.setClass(ContactMoreAc.this,
							RealNameCertiActivity.class);
					startActivity(intent);
				} else if (app.getRealNameFlag().equals("02")) {
					accountuserstatelayout.setClickable(false);
					accountuserstatelayout.setFocusable(false);
				} else if (app.getRealNameFlag().equals("01")) {
					intent.setClass(ContactMoreAc.this,
							RealNameAuthenticationInfoActivity.class);
					startActivity(intent);
				}
			}
		});

		limitbalancelayout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				Intent intent = new Intent();
				intent.putExtra("recharge_type", "1");
				intent.setClass(ContactMoreAc.this,
						AccNetBankRecharge1Activity.class);
				startActivityForResult(intent, 1);

			}
		});
		elelimitlayout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ContactMoreAc.this, MyElectronicAc.class);
				startActivity(intent);

			}
		});

	}

	/**
	 * Returns the selected rows' numbers, in selection order, as phoneNumList with result code 8,
	 * then removes the overlay and finishes. The positions index numlist, so the list has to be
	 * the one the rows were selected from.
	 */
	final void activityResultBack() {
		String[] value = new String[selposition.size()];

		for (int i = 0; i < selposition.size(); i++) {
			value[i] = ((ContentValues) numlist.get((Integer) selposition
					.get(i))).getAsString(NUMBER);

		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putStringArray("phoneNumList", value);
		intent.putExtras(bundle);

		setResult(8, intent);
		windowManager.removeView(overlay);
		finish();
	}

	/**
	 * Plain confirmation for selections without SMS enabled. Confirming calls delpayperson(null),
	 * which sends no password.
	 */
	final void nosmsdle() {

		AlertDialog ad2 = new AlertDialog.Builder(ContactMoreAc.this).create();
		final AlertDialog ad = ad2;
		ad2.setButton("确 定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				ad.dismiss();
				delpayperson(null);

			}
		});
		ad.setButton2("取 消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				ad.dismiss();

			}
		});

		ad2.setIcon(R.drawable.tooltip_beep_on_error);
		ad.setTitle("删除联系人");
		ad.setMessage("您确定要删除联系人？");
		ad2.show();
	}

	/**
	 * Confirmation with a password field, used when any selected row has SMS enabled. Input
	 * shorter than 6 characters shows a toast, and the dialog closes without deleting.
	 */
	final void okhasSmsDel() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(ContactMoreAc.this);
		final View view = LayoutInflater.from(ContactMoreAc.this).inflate(
				R.layout.contact_del_dialog, null);
		builder.setIcon(R.drawable.tooltip_beep_on_error);
		builder.setTitle("确定要删除手机支付联系人？");
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				EditText inputpwd = (EditText) view
						.findViewById(R.id.edit_input_number_dialog);

				if (inputpwd.getText().toString().length() < 6) {

					Toast.makeText(ContactMoreAc.this, "请输入正确的6位支付密码再进行删除",
							Toast.LENGTH_SHORT).show();
				} else {

					delpayperson(inputpwd.getText().toString());
				}

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	/**
	 * 删除支付联系人
	 */
	final void delpayperson(String inputpwd) {

		// Builds the delete request with the mobile number in HEAD and BODY, an optional encrypted
		// password pair, RECNUM set to the selection count, and one BODY/REC<i>/COLMBLNO per
		// selected number. Two selections give REC0 and REC1. LoadTask is given the request, and
		// DelPayPersonHandler receives the reply.
		PayMessageHandler handler = new ContactMoreAc$DelPayPersonHandler(this);
		String requestURL = app.getServerUrl() + "/CCLIMCA4/2201454.dor";
		Hashtable request = setHeadTable(new Hashtable());
		request.put("BODY/MBLNO", app.getMobileNo());
		request.put("HEAD/MBLNO", app.getMobileNo());
		if (inputpwd != null) {
			// The two strings from encryptCredentials go into PAYPSW and PAYKEY.
			String[] arr = PayUtil.encryptCredentials(app.getEncryptKey(),
					inputpwd);
			request.put("BODY/PAYPSW", arr[0]);
			request.put("BODY/PAYKEY", arr[1]);
		}

		request.put("BODY/RECNUM", String.valueOf(selposition
				.size()));

		for (int i = 0; i < selposition.size(); i++) {
			String mbl = ((ContentValues) numlist.get((Integer) selposition
					.get(i))).getAsString(NUMBER);
			request.put("BODY/REC" + i + "/COLMBLNO", mbl);
		}

		// 调用交易
		request.put("HEAD/TXNCD", "2201454");

		request.put("HEAD/SESSIONID", app.getSessionId());

		LoadTask load = new LoadTask(this, handler, requestURL);
		load.setMessage("正在删除中,请稍候...");
		load.execute(new Hashtable[] { request });
	}

	/**
	 * Copies every cursor row into list as ContentValues, reading columns 1 to 4 as name, number,
	 * sort key and SMS flag (column 0 is the id), then binds through setAdapter. A null or empty
	 * cursor shows the no-records text and binds the empty list. The cursor is left open for the
	 * caller to close.
	 */
	final void serchAdapter(Cursor cursor) {

		if (list == null) {
			list = new ArrayList();
		} else {
			list.clear();
		}

		if (cursor != null && cursor.getCount() > 0) {
			info.setVisibility(View.GONE);
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {

				ContentValues item = new ContentValues();

				cursor.moveToPosition(i);
				item.put(NAME, cursor.getString(1));
				item.put(NUMBER, cursor.getString(2));
				item.put(SORT_KEY, cursor.getString(3));
				item.put(SMSFLAG, cursor.getString(4));
				list.add(item);
			}

			if (list.size() > 0) {
				setAdapter(list);
			}
		} else {
			info.setVisibility(View.VISIBLE);
			info.setText("暂无相关记录列表");
			setAdapter(list);
		}

	}

	/**
	 * Points numlist at the rows and creates a new ListAdapter, which rebuilds the letter index.
	 * If switchflag was true, it becomes false, db_payperson is closed and the phone tab is
	 * enabled in selection mode. If it was false, it becomes true, db_localperson is closed and
	 * the payment tab is enabled.
	 */
	private void setAdapter(List list) {

		numlist = list;
		adapter = new ContactMoreAc$ListAdapter(ContactMoreAc.this, ContactMoreAc.this, list);
		personList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		if (switchflag) {
			switchflag = false;
			if (db_payperson != null) {
				db_payperson.close();
			}

			if (only) {
				phonecontact.setEnabled(true);
				paycontact.setEnabled(false);
			}
		} else {
			if (db_localperson != null) {
				db_localperson.close();
			}

			switchflag = true;
			if (only) {
				paycontact.setEnabled(true);
				phonecontact.setEnabled(false);
				
			}
		}

	}

	/******************* 查询支付联系人 *********************/

	public void getPayPerson() {
		// Sends the payment-contact query for page 1 with up to 1000 records, answered by
		// PayingPersonHandler. Clearing list first also empties the adapter's rows when numlist is
		// the same object.
		if (list != null)
			list.clear();
		PayMessageHandler handler = new ContactMoreAc$PayingPersonHandler(this);
		String requestURL = app.getServerUrl() + "/CCLIMCA4/2201450.dor";
		Hashtable request = setHeadTable(new Hashtable());
		request
				.put("BODY/MBLNO", app.getMobileNo());
		request.put("BODY/PAGNO", "1");
		request.put("BODY/PAGNUM", "1000");

		request.put("HEAD/TXNCD", "2201450");
		request.put("HEAD/SESSIONID", app.getSessionId());

		LoadTask load = new LoadTask(this, handler, requestURL);
		load.setMessage("正在查询,请稍候...");
		load.execute(new Hashtable[] { request });

	}

	/****************** 创建支付联系人列表数据 **********************/
	final List setAdp(List names, List numbers, List smsflags,
			boolean skipAdapter) {
		// Inserts each payment contact into db_payperson with its pinyin sort key and search key,
		// and builds a matching ContentValues row. Returns null unless names and numbers are
		// non-empty and the same size. smsflags is read at the same indexes, so it needs at least
		// as many entries. skipAdapter true, which MyHandler passes from its background thread,
		// leaves the binding to the caller.
		PinyinIndexer indexer = new PinyinIndexer();

		if (names.size() > 0 && numbers.size() > 0
				&& names.size() == numbers.size()) {
			if (list == null) {
				list = new ArrayList();
			} else {
				list.clear();
			}

			for (int i = 0; i < names.size(); i++) {

				String sortkey = PayUtil.toPinyin((String) names.get(i));

				String key = indexer.toSearchKey((String) names.get(i));
				db_payperson.insert((String) names.get(i),
						(String) numbers.get(i), sortkey, key,
						(String) smsflags.get(i));

				ContentValues cv = new ContentValues();

				cv.put(NAME, (String) names.get(i));
				cv.put(NUMBER, (String) numbers.get(i));
				cv.put(SORT_KEY, sortkey);
				cv.put(SMSFLAG, (String) smsflags.get(i));

				list.add(cv);
			}

			if (!skipAdapter && list.size() > 0) {
				System.out.println("list######################size========"
						+ list.size());
				setAdapter(list);
			}
			return list;
		}

		return null;

	}

	/**
	 * Returning true consumes the key, so back and search cannot dismiss the progress dialog while
	 * loading.
	 */
	private void setNoPbListener() {
		progressbar.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// 拦截搜索键和返回键
				return keyCode == KeyEvent.KEYCODE_SEARCH
						|| keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
	}

	/***************** 获取本地手机通讯录数据 *****************/
	final void getPhoneContact() {
		// Starts an address-book load. A new progress dialog is shown through myHandler what 2,
		// and MyHandler what 2 on the background looper reads the contacts. localcontactfalg set
		// to true makes it report back with what 4.
		if (list != null) {
			list.clear();
		}

		localcontactfalg = true;
		progressbar = new ProgressDialog(this);
		setNoPbListener();
		progressbar.setMessage("正在加载,请稍候...");

		Message msg = myHandler.obtainMessage();
		msg.what = 2;
		myHandler.sendMessage(msg);

		// 交给后台线程加载
		System.out.println("thread mylooper is##########" + thread.Mylooper);
		Message msg2 = new ContactMoreAc$MyHandler(this, thread.Mylooper).obtainMessage();
		msg2.what = 2;
		msg2.sendToTarget();

	}

	/***************** 获取本地手机通讯录数据 *****************/

	final String getAlpha(String str) {
		// Returns the upper-case first letter of a sort key, or # for a null or blank key or a
		// first character that is not a Latin letter; zhang gives Z and 123 gives #.
		if (str == null) {
			return "#";
		}

		if (str.trim().length() == 0) {
			return "#";
		}

		char c = str.trim().substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(c + "").matches()) {
			return (c + "").toUpperCase();
		} else {
			return "#";
		}
	}

	/**
	 * The menu items appear only on the plain contact page, not in selection or picker mode.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (bundle.getString("localcontact") == null && !only) {
			menu.add(0, Menu.FIRST + 1, 5, "添加联系人").setIcon(
					R.drawable.menuaddcontact);
			menu.add(0, Menu.FIRST + 2, 6, "删除联系人").setIcon(
					R.drawable.menu_delcontact);
			menu.add(0, Menu.FIRST + 3, 7, "切换账户").setIcon(R.drawable.menu_zx);
			menu.add(0, Menu.FIRST + 4, 8, "退出").setIcon(R.drawable.menu_return);
		}
		return true;

	}

	/**
	 * Back first leaves delete mode, restoring the list margin and hiding the checkboxes.
	 * Otherwise it closes an open drawer, and otherwise it removes the overlay and finishes. Only
	 * an unrepeated back press is consumed, and other keys return false without reaching the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean uesdFlag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (dellayout.getVisibility() == View.VISIBLE) {
				serchecontent.setEnabled(true);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 0, 0, 2);
				contactlist.setLayoutParams(lp);
				delfalg = false;
				dellayout.setVisibility(View.GONE);
				personList.setAdapter(adapter);
				checkFlag = false;

				adapter.notifyDataSetChanged();
			} else if (mDrawer.isOpened()) {
				mDrawer.close();
			} else {
				removeView();
				finish();
			}
			uesdFlag = true;
			return uesdFlag;
		}

		return uesdFlag;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
		case Menu.FIRST + 1:
			intent = new Intent();
			intent.setClass(ContactMoreAc.this, AddContactAc.class);

			startActivityForResult(intent, 8);
			break;
		// Enters delete mode: it disables search and enlarges the list's bottom margin to make
		// room for the delete bar (80 above 400 px width, 60 otherwise). Checkboxes show only if
		// the list is visible.
		case Menu.FIRST + 2:

			serchecontent.setEnabled(false);
			// contactlist is first looked up here, and DelPayPersonHandler and onKeyDown use it
			// once delete mode has been opened.
			contactlist = (RelativeLayout) findViewById(R.id.contactlist);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			if (app.getScreenWidth() > 400) {
				lp.setMargins(0, 0, 0, 80);
			} else {
				lp.setMargins(0, 0, 0, 60);
			}
			contactlist.setLayoutParams(lp);
			// 判断当前支付联系人支付是否存在
			if (personList.getVisibility() == View.VISIBLE) {
				delfalg = true;

				dellayout.setVisibility(View.VISIBLE);
				personList.setAdapter(adapter);
				checkFlag = true;

				adapter.notifyDataSetChanged();

			} else {
				DialogUtil.showErrorBeepAlert(ContactMoreAc.this, "温馨提示",
						"您暂无可以进行删除的手机支付联系人记录！");
			}

			break;
		case Menu.FIRST + 3:

			loginOff(this);
			finish();
			break;

		case Menu.FIRST + 4:
			menuExit(this);
			break;
		}
		return false;
	}

	/**
	 * Closes the drawer and, when the header is shown, refreshes the status text and balances from
	 * ApplicationConfig, which child screens may have changed.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		mDrawer.close();
		if (bundle.getBoolean("from")) {
			app = ((ApplicationConfig) this.getApplication());

			if (app.getRealNameFlag().equals("01")) {
				userstate.setText("状态：实名用户");

			} else if (app.getRealNameFlag().equals("02")) {
				userstate.setText("状态：实名未认证");

				ImageView des = (ImageView) findViewById(R.id.uaerstateImage);
				des.setVisibility(View.GONE);
			} else {
				userstate.setText("状态： 非实名用户");

			}
			if (app.getRedPacket() != null) {
				elelimit.setText("电子券余额：" + app.getRedPacket() + " 元");
			}
			if (app.getDrawTotalBalance() != null) {
				limitbanlance.setText("可用余额：" + app.getDrawTotalBalance() + " 元");
			}
			if (app.getDrawTotalBalance() != null) {
				accountname.setText(app.getDrawTotalBalance() + "元");
			}
		}

	}

	/**
	 * A set ApplicationConfig.ready flag finishes this screen. A relogin during the payment query
	 * (istimeoutflag) runs the query again once on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (ApplicationConfig.ready) {
			finish();
		}
		if (istimeoutflag) {
			istimeoutflag = false;
			getPayPerson();
		}
	}

	// 切换条转内容DB
	public void switchBackStyle(int responceCode) {

		// Tab 1 restyles the tabs, marks the payment source active and binds its cache, or queries
		// the server when no cache helper exists. Tab 2 opens the contact picker on SDK 5 and
		// above. Older systems bind the address-book cache, or load it when none exists.
		if (responceCode == 1) {

			// 设置选项卡样式
			paycontact.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_sel));
			phonecontact.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.secondary_page_tab_item));
			paycontact.setTextColor(getResources().getColor(R.color.tv_sel));
			phonecontact.setTextColor(getResources().getColor(R.color.tv_item));

			phoneFlag = false;
			paylocalfalg = true;
			localcontactfalg = false;

			if (db_payperson != null) {

				cursorSerch = db_payperson.selectIndex();

				runSaveDb();

			} else {
				getPayPerson();
			}

		} else if (responceCode == 2) {

			phoneFlag = true;

			Intent i = new Intent();
			i.setAction(Intent.ACTION_PICK);
			int versionid = android.os.Build.VERSION.SDK_INT;

			System.out.println("versionid###############" + versionid);
			/************ 判断手机系统版本号，如果小于5则走原来的通讯录 *************/
			if (versionid >= 5) {
				i.setData(android.provider.ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(i, 0);
			} else {

				if (db_localperson != null) {

					cursorSerch = db_localperson.selectIndex();

					runSaveDb();

				} else {
					getPhoneContact();
				}
			}
		}

	}
}
