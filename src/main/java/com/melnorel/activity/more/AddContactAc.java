/*
 * Screen for adding a payee contact by name and phone number. A TextWatcher on each field
 * validates the input and sets nameinputflag or phoneinputflag; submit is enabled only when an
 * edit leaves both true. Submit builds a 2201456 request and runs it through LoadTask with
 * addPersonHandler. The handler's callback calls successRequest, which shows a toast, returns the
 * trimmed phone and name with result code 8, and finishes. The menu logs off or exits, first
 * finishing ContactMoreAc.ins if it is set.
 */
package com.melnorel.activity.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.GeneralCallback;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

public class AddContactAc extends BaseActivity {
	private MultiDirectionSlidingDrawer mDrawer;
	private EditText phone, name;

	private ImageView imageView;

	private ApplicationConfig app;
	/**
	 * Written by NameTextChanged and LoginPhoneTextChaged. Either watcher turning its flag false
	 * disables submit; each one enables submit only after checking both flags.
	 */
	boolean nameinputflag = false;
	boolean phoneinputflag = false;

	/**
	 * 显示对话框
	 * 
	 * @param title
	 * @param mess
	 */
	private void showDialog(String title, String mess) {

		// The OK button has an empty handler, so tapping it only closes the dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setMessage(mess)
				.setIcon(R.drawable.tooltip_error)
				.setPositiveButton("确    定", new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						}).create();
		alertDialog.setTitle(title);
		alertDialog.show();

	}

	/**
	 * Handles the LoadTask reply. msg.obj is cast to the response Hashtable and captured in a
	 * GeneralCallback that calls successRequest with code 2201456. That callback goes to
	 * generalIntefaceMethod together with the message.
	 */
	class addPersonHandler extends PayMessageHandler {
		final AddContactAc activity;

		addPersonHandler(AddContactAc activity) {
			this.activity = activity;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final Hashtable map = (Hashtable) msg.obj;
			activity.generalIntefaceMethod(new GeneralCallback() {
				public void generalIntefaceMethod() {
					activity.successRequest("2201456", map);
				}
			}, msg, activity);

		}
	}

	/**
	 * 根据交易码，分别处理服务器返回的信息
	 * 
	 * @param txnCode
	 * @param map
	 */
	@SuppressWarnings("rawtypes")
	final void successRequest(String txnCode, Hashtable map) {
		// 添加联系人
		if ("2201456".equals(txnCode)) {
			Toast toast = Toast.makeText(getApplicationContext(), "添加联系人成功",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Both values are read from the fields again and trimmed the same way as in
			// addContact, so the caller receives what was sent.
			bundle.putString("payphone", phone.getText().toString().trim());
			bundle.putString("name", name.getText().toString().trim());

			intent.putExtras(bundle);
			// Result code 8 with the payphone and name extras is what the launching screen
			// receives.
			this.setResult(8, intent);
			finish();

		}

	}

	/**
	 * 添加联系人
	 */
	public void addContact() {
		PayMessageHandler handler = new addPersonHandler(this);
		String url = app.getServerUrl() + "/CCLIMCA4/2201456.dor";
		Hashtable map = new Hashtable();
		// setHeadTable fills the shared header first. The body then carries the user's own mobile
		// number plus the contact's name and number. The header gets the mobile number, the
		// transaction code and the session id.
		map = setHeadTable(map);
		map.put("BODY/MBLNO", app.getMobileNo());
		map.put("BODY/COLNM", name.getText().toString().trim());
		map.put("BODY/COLMBLNO", phone.getText().toString().trim());
		map.put("HEAD/MBLNO", app.getMobileNo());
		map.put("HEAD/TXNCD", "2201456");
		map.put("HEAD/SESSIONID", app.getSessionId());

		// Giving LoadTask the handler routes the server reply back into addPersonHandler.
		LoadTask lt = new LoadTask(this, handler, url);
		lt.setMessage("正在添加中,请稍候...");
		lt.execute(new Hashtable[] { map });

	}

	public void onContentChanged() {
		super.onContentChanged();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is set, so this has
		// to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_contact_main);
		((TextView) findViewById(R.id.titlename)).setText("添加联系人");
		app = (ApplicationConfig) getApplication();
		Button submit = (Button) findViewById(R.id.addcontact);
		name = (EditText) findViewById(R.id.name);
		TextView nameerror = (TextView) findViewById(R.id.nameerror);
		// Both watchers share the submit button so either can disable it. Neither runs until the
		// user edits its field, so submit keeps its layout state until then.
		name.addTextChangedListener(new NameTextChanged(this, nameerror, submit));
		phone = (EditText) findViewById(R.id.phonenum);
		TextView phone_info = (TextView) findViewById(R.id.phone_info);
		phone.addTextChangedListener(new LoginPhoneTextChaged(this, phone_info,
				submit));

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addContact();
			}
		});
		ApplicationConfig.pendingList.add(this);// 将当前Activity加入列表

	}

	/**
	 * 菜单栏
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// The ids Menu.FIRST + 1 and Menu.FIRST + 2 are the two cases handled in
		// onOptionsItemSelected.
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, "切换账户").setIcon(
				R.drawable.menu_zx);
		menu.add(Menu.NONE, Menu.FIRST + 2, 0, "退出").setIcon(
				R.drawable.menu_return);
		return true;

	}

	/**
	 * 监听手机号码并做相应判断
	 * 
	 */
	class LoginPhoneTextChaged implements TextWatcher {
		private TextView phoneerror;
		private Button submit;
		final AddContactAc activity;

		public LoginPhoneTextChaged(AddContactAc activity, TextView phoneerorr,
				Button submit) {
			this.activity = activity;
			this.phoneerror = phoneerorr;
			this.submit = submit;
		}

		public void afterTextChanged(Editable s) {

			// Blank input clears the flag and disables submit. Length is counted on the
			// untrimmed text, so spaces count toward the 11. Any other length disables submit;
			// exactly 11 enables it only if the name is valid too.
			if (s.toString().trim().length() > 0) {
				if (s.toString().length() != 11) {
					activity.phoneinputflag = false;
					submit.setEnabled(false);
					phoneerror.setVisibility(View.VISIBLE);
					phoneerror.setText("手机号码位数不足，请输入正确的11位手机号码。");
					phoneerror.setTextColor(Color.RED);
				} else if (s.toString().length() == 0) {
					submit.setEnabled(false);
					phoneerror.setVisibility(View.VISIBLE);
					phoneerror.setText("手机号码位数不足，请输入正确的11位手机号码。");
					phoneerror.setTextColor(Color.RED);

				} else {
					// Example: "13800138000" is 11 characters, so the flag is set and the error is
					// hidden. Submit turns on only if the name watcher has already set
					// nameinputflag.
					activity.phoneinputflag = true;
					phoneerror.setVisibility(View.GONE);
					if ((activity.nameinputflag) && (activity.phoneinputflag))
						submit.setEnabled(true);
				}
			} else {
				// Blank or all-space input changes only the flag and the button; any error text
				// already shown stays visible.
				activity.phoneinputflag = false;
				submit.setEnabled(false);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}

	/**
	 * 监听昵称并做相应判断
	 * 
	 */
	class NameTextChanged implements TextWatcher {
		private TextView nameeerror;
		private Button submit;
		final AddContactAc activity;

		public NameTextChanged(AddContactAc activity, TextView nameeerror,
				Button submit) {
			this.activity = activity;
			this.nameeerror = nameeerror;
			this.submit = submit;
		}

		public void afterTextChanged(Editable s) {

			// Checks run in order: PayUtil.isNameValid, then emptiness, then whitespace. An empty
			// name reaches the empty-name message only if isNameValid accepts it.
			if (!PayUtil.isNameValid(s.toString())) {
				nameeerror.setVisibility(View.VISIBLE);
				nameeerror.setText("昵称不能包含#%^&*等特殊字符");
				nameeerror.setTextColor(Color.RED);
				submit.setEnabled(false);
				activity.nameinputflag = false;
			} else if (s.toString().equals("") || s.length() == 0) {
				nameeerror.setText("昵称不能为空");
				nameeerror.setVisibility(View.VISIBLE);
				nameeerror.setTextColor(Color.RED);
				submit.setEnabled(false);
				activity.nameinputflag = false;
			} else if (PayUtil.containsWhitespace(s.toString())) {
				// A trailing space is deleted instead of reported. Editing the Editable fires
				// afterTextChanged again on the shorter text. For example, "Ann " becomes "Ann"
				// and is then checked afresh, while "A B " still ends in the inner-space error.
				if (s.toString().endsWith(" ")) {
					System.out.println("以空格结尾");
					s.delete(s.toString().length() - 1, s.toString().length());
				} else {
					nameeerror.setText("昵称不能包含空格");
					nameeerror.setVisibility(View.VISIBLE);
					nameeerror.setTextColor(Color.RED);
					submit.setEnabled(false);
					activity.nameinputflag = false;

				}
			} else {
				// Submit is enabled only when phoneinputflag is already true as well; otherwise it
				// keeps its current state.
				activity.nameinputflag = true;
				nameeerror.setVisibility(View.GONE);
				if ((activity.nameinputflag) && (activity.phoneinputflag))
					submit.setEnabled(true);
			}

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}

	/**
	 * 选择菜单条目
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Switching account calls loginOff, closes any ContactMoreAc instance and then this
		// screen. Exit closes ContactMoreAc first and then calls menuExit.
		case Menu.FIRST + 1:
			loginOff(this);
			if(ContactMoreAc.ins!=null){
				ContactMoreAc.ins.finish();
				ContactMoreAc.removeView();
				
			}
			finish();
			break;
		case Menu.FIRST + 2:
			if(ContactMoreAc.ins!=null){
				ContactMoreAc.ins.finish();
				ContactMoreAc.removeView();
				
			}
			menuExit(this);
			break;
		}
		return true;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event (repeat count 0) finishes the screen, with no result set.
		// Repeats and other keys return false without calling super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

		// When the static ApplicationConfig.ready flag is set at resume time, this screen closes
		// itself.
		if (ApplicationConfig.ready) {
			finish();
		}

	}
}
