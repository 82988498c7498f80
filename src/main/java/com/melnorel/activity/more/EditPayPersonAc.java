/*
 * Shows a payment contact's name and phone from the launching intent's extras and lets the user
 * rename the contact or delete it from the options menu. Saving and deleting each build a
 * Hashtable request: the common header comes from setHeadTable, then transaction fields are added,
 * and a LoadTask sends it to the server URL. The reply reaches a PayMessageHandler subclass, which
 * passes a callback to generalIntefaceMethod; that callback calls successRequest with the
 * transaction code. The bundle field, read from the intent in initComp, is shared by every path,
 * so onCreate must set app and call initComp before any request. NameTextChanged checks the name
 * and sets nameinputflag and whether the save button is enabled.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.GeneralCallback;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

public class EditPayPersonAc extends BaseActivity {

	private ApplicationConfig app;
	EditText editname;
	TextView editphone;
	private LinearLayout reportcontent;
	private TextView titlename;
	private Bundle bundle;
	boolean nameinputflag;
	boolean phoneinputflag;

	/**
	 * Sends transaction 2201454 to delete the contact whose phone is in the bundle. When
	 * payPassword is non-null, PayUtil.encryptCredentials turns it into two strings, and elements
	 * 0 and 1 go into PAYPSW and PAYKEY. When it is null, as from nosmsdle, both fields are left
	 * out.
	 */
	final void delpayperson(String payPassword) {
		// 发送报文，删除联系人
		Hashtable requestHt = new Hashtable();
		DelPayPersonHandler requestHandler = new DelPayPersonHandler(this);
		String url = app.getServerUrl() + "/CCLIMCA4/2201454.dor";

		// The header is filled before the transaction keys are added, and the table it returns
		// replaces the local one.
		requestHt = setHeadTable(requestHt);
		if (payPassword != null) {
			String[] _pwds = PayUtil.encryptCredentials(app.getEncryptKey(),
					payPassword);
			requestHt.put("BODY/PAYPSW", _pwds[0]);
			requestHt.put("BODY/PAYKEY", _pwds[1]);
		}
		requestHt.put("BODY/MBLNO", app.getMobileNo());
		requestHt.put("HEAD/MBLNO", app.getMobileNo());
		// The contact is identified by the phone from the intent extras, not by the on-screen
		// field; this screen never edits the phone.
		requestHt.put("BODY/REC/COLMBLNO", bundle.getString("phone"));
		requestHt.put("HEAD/TXNCD", "2201454");
		requestHt.put("HEAD/SESSIONID", app.getSessionId());
		LoadTask loadTask = new LoadTask(EditPayPersonAc.this, requestHandler,
				url);
		loadTask.setMessage("正在删除中,请稍候...");
		// The request runs asynchronously; its result arrives in DelPayPersonHandler.
		loadTask.execute(requestHt);
	}

	/**
	 * Takes the delete response from msg.obj as a Hashtable and hands generalIntefaceMethod a
	 * callback that passes it to successRequest under code 2201454.
	 */
	class DelPayPersonHandler extends PayMessageHandler {
		final EditPayPersonAc activity;

		DelPayPersonHandler(EditPayPersonAc activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			final Hashtable obj = (Hashtable) msg.obj;

			activity.generalIntefaceMethod(new GeneralCallback() {
				@Override
				public void generalIntefaceMethod() {
					activity.successRequest("2201454", obj);
				}
			}, msg, activity);
		}
	}

	/**
	 * Finds the views and shows the contact. The intent must carry extras with "phone" and "name";
	 * without extras, bundle is null and getString throws. The name watcher is attached here,
	 * before edit mode is entered.
	 */
	private void initComp() {
		final Button editsave = (Button) findViewById(R.id.editsave);
		editname = (EditText) findViewById(R.id.nameedit);
		editphone = (TextView) findViewById(R.id.phonenumedit);
		TextView nameerror = (TextView) findViewById(R.id.nameerror);
		editname.addTextChangedListener(new NameTextChanged(this, nameerror,
				editsave));
		findViewById(R.id.errorphone);// 添加的手机号码的输入错误
		final LinearLayout showll = (LinearLayout) findViewById(R.id.showll);// 展示
		final LinearLayout editll = (LinearLayout) findViewById(R.id.editll);// 编辑
		TextView nameshow = (TextView) findViewById(R.id.nameshow);
		TextView phoneshow = (TextView) findViewById(R.id.phonenumshow);

		bundle = getIntent().getExtras();
		final String phone = bundle.getString("phone");

		final String name = bundle.getString("name");
		System.out.println("phone#####################" + phone + "name####"
				+ name);

		nameshow.setText(name);
		phoneshow.setText(phone);

		final Button editinput = (Button) findViewById(R.id.editinput);
		// Switches from the show layout to the edit layout and fills the editors with the original
		// values. The save listener is attached only here, so the save button does nothing before
		// edit mode.
		editinput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				editll.setVisibility(view.VISIBLE);
				editsave.setVisibility(view.VISIBLE);

				LinearLayout savell = (LinearLayout) findViewById(R.id.savelinerlayout);
				savell.setVisibility(view.VISIBLE);
				editinput.setVisibility(view.GONE);
				showll.setVisibility(view.GONE);

				editname = (EditText) findViewById(R.id.nameedit);
				editphone = (TextView) findViewById(R.id.phonenumedit);

				// Setting the text fires NameTextChanged, so the original name is checked at once
				// and the save button is enabled or disabled to match.
				editname.setText(name);
				editphone.setText(phone);
				editsave.setOnClickListener(new saveListener(EditPayPersonAc.this)); 
						
			}
		});

	}

	class saveListener implements View.OnClickListener {
		final EditPayPersonAc activity;

		saveListener(EditPayPersonAc activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {

			activity.modifySave();

		}

	}

	/**
	 * Sends transaction 2201452 with the trimmed name from editname as the new name. The bundle's
	 * phone still identifies the contact.
	 */
	final void modifySave() {
		ModifyPersonHandler requestHandler = new ModifyPersonHandler(this);
		String url = app.getServerUrl() + "/CCLIMCA4/2201452.dor";
		Hashtable requestHt = new Hashtable();
		requestHt = setHeadTable(requestHt);
		requestHt.put("BODY/MBLNO", app.getMobileNo());
		requestHt.put("BODY/COLNM", editname.getText().toString().trim());
		requestHt.put("BODY/COLMBLNO", bundle.getString("phone"));
		requestHt.put("HEAD/TXNCD", "2201452");
		requestHt.put("HEAD/SESSIONID", app.getSessionId());
		LoadTask loadTask = new LoadTask(EditPayPersonAc.this, requestHandler,
				url);
		loadTask.setMessage("正在修改中,请稍候...");
		loadTask.execute(requestHt);
	}

	/**
	 * Same flow as DelPayPersonHandler, but it forwards the response under code 2201452.
	 */
	class ModifyPersonHandler extends PayMessageHandler {
		final EditPayPersonAc activity;

		ModifyPersonHandler(EditPayPersonAc activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			final Hashtable obj = (Hashtable) msg.obj;

			activity.generalIntefaceMethod(new GeneralCallback() {
				@Override
				public void generalIntefaceMethod() {
					activity.successRequest("2201452", obj);
				}
			}, msg, activity);
		}
	}

	/**
	 * Asks for plain confirmation; choosing OK calls delpayperson with no password.
	 */
	private void nosmsdle() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setButton("确 定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				final String payPassword = null;
				delpayperson(payPassword);
			}
		});
		dialog.setButton2("取 消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		dialog.setIcon(R.drawable.tooltip_beep_on_error);
		dialog.setTitle("删除联系人");
		dialog.setMessage("您确定要删除联系人？");
		dialog.show();
	}

	/**
	 * Asks for the pay password in an inflated field before deleting. Text shorter than 6
	 * characters only shows a toast, so "12345" is refused. Longer text is not checked here, so
	 * "1234567" is sent. AlertDialog buttons close the dialog in both cases.
	 */
	private void okhasSmsDel() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				EditPayPersonAc.this);
		final View view = LayoutInflater.from(EditPayPersonAc.this).inflate(
				R.layout.contact_del_dialog, null);

		builder.setIcon(R.drawable.tooltip_beep_on_error);
		builder.setTitle("确定要删除支付联系人？");
		builder.setView(view);

		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int which) {
						EditText editText = (EditText) view
								.findViewById(R.id.edit_input_number_dialog);

						if (editText.getText().toString().length() < 6) {
							Toast.makeText(EditPayPersonAc.this, "请输入正确的6位支付密码再进行删除", Toast.LENGTH_SHORT).show();
						} else {
							delpayperson(editText.getText().toString());
						}

					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int which) {

					}
				});
		if (true) {
			AlertDialog myDialog = builder.create();
			myDialog.show();
		}
	}

	/**
	 * For 2201452 it adds modifyname, modifyphone, modifyflag "true" and boolean from=true to the
	 * bundle, which still holds the original extras. It then opens ContactMoreAc with request code
	 * 9 and finishes. For 2201454 it returns the unchanged bundle with result code 9. Any other
	 * code does nothing.
	 */
	final void successRequest(String txnCd, Hashtable obj) {
		if ("2201452".equals(txnCd)) {
			Toast toast = Toast.makeText(getApplicationContext(), "已保存修改联系人信息",Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			Intent intent = new Intent();
			bundle.putString("modifyname", editname.getText().toString().trim());
			bundle.putString("modifyphone", editphone.getText().toString()
					.trim());
			bundle.putString("modifyflag", "true");
			bundle.putBoolean("from", true);
			intent.putExtras(bundle);
			// ContactMoreAc.ins is static; an open instance is finished and removeView is called
			// before a new one starts with the updated extras.
			if (ContactMoreAc.ins != null) {
				ContactMoreAc.ins.finish();
				ContactMoreAc.removeView();
			}
			intent.setClass(this, ContactMoreAc.class);
			startActivityForResult(intent, 9);
			finish();
		} else if ("2201454".equals(txnCd)) {

			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(9, intent);
			finish();
		}
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_contact_main);
		app = (ApplicationConfig) getApplication();
		titlename = (TextView) findViewById(R.id.titlename);
		titlename.setText("编辑联系人");
		// Registers this activity in the shared pendingList.
		ApplicationConfig.pendingList.add(this);

		initComp();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item IDs 2, 3 and 4 are the cases handled in onOptionsItemSelected.
		menu.add(0, 2, 5, "删除联系人").setIcon(R.drawable.menuaddcontact);
		menu.add(0, 3, 6, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 4, 7, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is Android's back key. Only the first press, with repeat count 0, closes the
		// screen; every other key returns false and is left to the system.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return false;
	}

	/**
	 * Returns k, which is never changed from false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean k = false;
		switch (item.getItemId()) {
		case 2:
			// paysmsflag "1" selects the password dialog; any other value selects plain
			// confirmation. If the extra is missing, getString returns null and equals throws.
			if (bundle.getString("paysmsflag").equals("1")) {
				okhasSmsDel();
			} else {
				nosmsdle();
			}

			break;
		case 3:
			loginOff(EditPayPersonAc.this);
			finish();
			if (ContactMoreAc.ins != null) {
				ContactMoreAc.ins.finish();
				ContactMoreAc.removeView();
			}
			break;
		case 4:
			// Unlike case 3, this clears ContactMoreAc.ins after finishing it, and it does not
			// call finish on this activity here.
			menuExit(EditPayPersonAc.this);
			if (ContactMoreAc.ins != null) {
				ContactMoreAc.removeView();
				ContactMoreAc.ins.finish();
				ContactMoreAc.ins = null;
			}
			break;
		}
		return k;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// When ApplicationConfig.ready is true, this screen closes as soon as it resumes.
		if (ApplicationConfig.ready) {
			finish();
		}
	}

	/**
	 * Checks a phone field and enables submit only when both input flags are true. Text with
	 * content must be exactly 11 raw characters, so "1380013800" (10) shows the error. Text of
	 * only spaces has trimmed length 0 and raw length above 0, so neither branch runs and the
	 * state is left as it was.
	 */
	class LoginPhoneTextChaged implements TextWatcher {
		final EditPayPersonAc activity;
		private TextView phoneerror;
		private Button submit;

		public LoginPhoneTextChaged(EditPayPersonAc activity,
				TextView tphoneerror, Button tsubmit) {
			this.activity = activity;
			this.phoneerror = tphoneerror;
			this.submit = tsubmit;
		}

		public void afterTextChanged(Editable s) {
			if (s.toString().trim().length() > 0) {
				if (s.toString().length() != 11) {
					submit.setEnabled(false);
					phoneerror.setVisibility(View.VISIBLE);
					phoneerror.setText("手机号码位数不足，请输入正确的11位示例通信手机号码。");
					phoneerror.setTextColor(Color.RED);

				} else {
					activity.phoneinputflag = true;
					phoneerror.setVisibility(View.GONE);
					if (activity.nameinputflag && activity.phoneinputflag) {
						submit.setEnabled(true);
					}
				}
			} else if (s.toString().length() == 0) {
				submit.setEnabled(false);
				submit.setEnabled(false);
				phoneerror.setVisibility(View.VISIBLE);
				phoneerror.setText("手机号码位数不足，请输入正确的11位示例通信手机号码。");
				phoneerror.setTextColor(Color.RED);
			}
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	}

	class NameTextChanged implements TextWatcher {
		final EditPayPersonAc activity;
		private TextView nameeerror;
		private Button submit;

		public NameTextChanged(EditPayPersonAc activity,
				TextView tnameeerror, Button tsubmit) {
			this.activity = activity;
			this.nameeerror = tnameeerror;
			this.submit = tsubmit;
		}

		/**
		 * Checks in this order: PayUtil.isNameValid, then empty, then whitespace. Each failure
		 * shows the red message, disables submit and clears nameinputflag.
		 */
		public void afterTextChanged(Editable s) {
			if (!PayUtil.isNameValid(s.toString())) {
				nameeerror.setVisibility(View.VISIBLE);
				nameeerror.setText("昵称不能包含#%^&*等特殊字符");
				submit.setEnabled(false);
				activity.nameinputflag = false;
				nameeerror.setTextColor(Color.RED);
			} else {
				if (s.toString().equals("") || s.toString().length() == 0) {
					nameeerror.setText("昵称不能为空");
					nameeerror.setVisibility(View.VISIBLE);
					nameeerror.setTextColor(Color.RED);
					submit.setEnabled(false);
					activity.nameinputflag = false;
				} else {
					if (PayUtil.containsWhitespace(s.toString())) {
						// Removing the trailing space changes the Editable, so afterTextChanged
						// runs again on the shorter text: "Tom " becomes "Tom" and is then
						// accepted. A space inside the name, as in "To m", is rejected.
						if (s.toString().endsWith(" ")) {
							System.out.println("以空格结尾");
							s.delete(s.toString().length() - 1, s.toString()
									.length());
						} else {
							nameeerror
									.setText("昵称不能包含空格");
							nameeerror.setVisibility(View.VISIBLE);
							nameeerror.setTextColor(Color.RED);
							submit.setEnabled(false);
							activity.nameinputflag = false;
						}
					} else {
						activity.nameinputflag = true;
						nameeerror.setVisibility(View.GONE);
						if (activity.nameinputflag) {
							submit.setEnabled(true);
						}
					}
				}
			}
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	}

}
