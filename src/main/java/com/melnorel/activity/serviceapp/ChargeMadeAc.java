/*
 * Collects one or more payers, each with a phone number and an amount, and verifies them before
 * opening the confirmation screen. Phone numbers and amounts are kept in two HashMaps keyed by row
 * index, and rows labelled "付款方n" are shown through PayerListAdapter. The add bar and next button
 * are enabled only when both maps hold the same number of entries and at least payerCount.
 * verifyPayerNumbers sends the 11-digit numbers to transaction 2201460. If handleResponse finds
 * that every number passed, it requests real names (2201435); the reply to that is stored in the
 * extras before ChargeConfirmAc opens. A contact chosen on another screen comes back through
 * onActivityResult into the row at currentIndex.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ChargeMadeAc extends BaseActivity {
	private String[] unusedNames = null;
	/**
	 * 每条item的高度
	 */
	static int itemHeight = 0;

	private RelativeLayout addInputBar;
	private ImageView addIcon;
	EditText baseEdit;
	private Button nextButton;
	private TextView titleText;
	private LinearLayout setHeightLayout;
	ListView listView;
	/**
	 * Row labels "付款方1" to "付款方n", one per payer row, rebuilt whenever the row count changes.
	 */
	List payerNames = new ArrayList();
	/**
	 * Keyed by row index (currentIndex boxed to Integer), so choosing a contact again for the same
	 * row replaces its number.
	 */
	HashMap phoneNumbers = new HashMap();
	HashMap chargeValues = new HashMap();
	String[] phones;
	ApplicationConfig config;
	Bundle extras;
	PayerListAdapter adapter;
	/**
	 * After a 2201460 reply, checked[i] is true when the server returned flag "N" for the number
	 * at position i.
	 */
	boolean[] checked;
	/**
	 * payerCount is the number of rows shown; currentIndex is the row whose contact result
	 * onActivityResult will store.
	 */
	int payerCount, currentIndex;
	public static ChargeMadeAc instance;
	TextView totalText = null;// 添加最多收款方的Text
	boolean hasError;
	String[] names = null;

	/**
	 * The add icon drawable, the add bar and the next button are switched together, so the icon
	 * always shows whether adding is allowed.
	 */
	private void setInputEnabled(boolean flag) {
		if (flag) {
			addIcon.setBackgroundResource(R.drawable.addmore1);
		} else {
			addIcon.setBackgroundResource(R.drawable.addmore);
		}
		addInputBar.setFocusable(flag);
		addInputBar.setEnabled(flag);

		nextButton.setEnabled(flag);

	}

	static void disableInput(ChargeMadeAc ac) {
		ac.setInputEnabled(false);
	}

	// 手机号与金额都已填满时才允许继续
	static void refreshInputState(ChargeMadeAc ac) {
		// Example: with payerCount 2, two phones and one amount give unequal sizes, so input stays
		// disabled; two of each enables it.
		if (ac.chargeValues.size() == ac.phoneNumbers.size()) {
			if (ac.chargeValues.size() >= ac.payerCount && ac.phoneNumbers.size() >= ac.payerCount) {
				ac.setInputEnabled(true);
			} else {
				ac.setInputEnabled(false);
			}
		} else {
			ac.setInputEnabled(false);
		}
	}

	// 校验11位的付款方手机号，没有时直接进入确认页面
	static void verifyPayerNumbers(ChargeMadeAc ac) {
		// The phone numbers and amounts are read from the "phoneNum" and "chargeValue" arrays in
		// the extras, not from the maps, so they must be put there before this is called.
		ChargeHandler handler = new ChargeHandler(ac);
		String url = new StringBuilder(String.valueOf(ac.config.getServerUrl()))
				.append("/CCLIMCA4/2201460.dor").toString();
		Hashtable params = ac.setHeadTable(new Hashtable());
		params.put("BODY/TXNSTS", "R");
		params.put("HEAD/TXNCD", "2201460");
		params.put("HEAD/SESSIONID", ac.config.getSessionId());
		String[] phoneArray = ac.extras.getStringArray("phoneNum");
		String[] valueArray = ac.extras.getStringArray("chargeValue");
		// RECNUM counts every number, but only 11-digit numbers get REC entries, and they keep
		// their original index. Example: numbers of length 11 and 3 give RECNUM "2" and only REC0.
		params.put("BODY/RECNUM", String.valueOf(phoneArray.length));
		boolean hasValidPhone = false;
		for (int i = 0; i < phoneArray.length; i++) {
			if (phoneArray[i].length() == 11) {
				params.put("BODY/REC" + i + "/VMBLNO", phoneArray[i]);
				params.put("BODY/REC" + i + "/TXNAMT", valueArray[i]);
				hasValidPhone = true;
			}
		}
		if (hasValidPhone) {
			LoadTask task = new LoadTask(ac, handler, url);
			task.setMessage("正在处理中,请稍候...");
			task.execute(new Hashtable[] { params });
		} else {
			// The pay flag is cleared before skipping verification.
			ac.config.setPayFlag(false);
			Intent intent = new Intent(ac, ChargeConfirmAc.class);
			intent.putExtras(ac.extras);
			ac.startActivity(intent);
		}
	}

	/**
	 * 按条目数量设置ListView的高度
	 * 
	 * @param listview
	 *            ListView对象
	 */

	public final void fitListHeight(ListView listview) {
		// Total height is count × itemHeight + (count − 1) × divider + 5. Example: 3 rows of 100
		// px with no divider give 305. itemHeight is cached statically from setHeightLayout; a 0
		// reading is retried on the next call.
		PayerListAdapter adapter = (PayerListAdapter) listview.getAdapter();// 取得列表的适配器
		if (itemHeight == 0) {
			itemHeight = setHeightLayout.getHeight();
		}
		int totalHeight = 0;
		if (adapter != null) {
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			for (int i = 0; i < adapter.getCount(); i++) {
				adapter.getView(i, null, listview);
				totalHeight += itemHeight;
			}

			ViewGroup.LayoutParams params = listview.getLayoutParams();
			int dh = listview.getDividerHeight();
			params.height = totalHeight + (adapter.getCount() - 1) * dh;
			params.height += 5;
			listview.setLayoutParams(params);
		}
	}

	protected final void handleResponse(String txnCode,
			Hashtable result) {

		// Replies are dispatched on the transaction code; the 2201460 reply leads to the 2201435
		// request, whose reply opens the confirmation screen.
		if ("2201460".equals(txnCode)) {

			// 认证结果条目
			result.get("BODY/FAILNUM");

			String[] arrayKeys = new String[] { "BODY/REC/VMBLNO",
					"BODY/REC/FLAG", "BODY/REC/ERRINF" };// 手机号，标志位（Y:通过
															// N：失败）,失败信息
			Hashtable data = PayUtil.ensureStringArrays(result, arrayKeys);
			String[] VMBLNOs = (String[]) data.get(arrayKeys[0]);
			String[] FLAGs = (String[]) data.get(arrayKeys[1]);
			String[] ERRINFs = (String[]) data.get(arrayKeys[2]);
			String hasMessage = null;
			// Both arrays are sized to the returned number list, replacing any result from an
			// earlier reply.
			checked = new boolean[VMBLNOs.length];
			phones = new String[VMBLNOs.length];

			hasError = false;
			// "Y" clears the row's flag and "N" sets it and hasError; any other value leaves it
			// false. With several failures, only the last failure's message is kept for the alert.
			if (FLAGs != null) {
				for (int i = 0; i < VMBLNOs.length; i++) {
					phones[i] = VMBLNOs[i];
					if (FLAGs[i].equals("Y")) {
						checked[i] = false;

					} else if (FLAGs[i].equals("N")) {
						checked[i] = true;
						hasError = true;
						hasMessage = ERRINFs[i];
					}
				}
			}

			// The real-name query lists every number from the "phoneNum" extra, not only the
			// 11-digit ones, and setHeadTable is applied after the body keys are set.
			if (!hasError) {
				ResultHandler handler4 = new ResultHandler(ChargeMadeAc.this);
				String url4 = new StringBuilder(String.valueOf(config.getServerUrl()))
						.append("/CCLIMCA4/2201435.dor").toString();

				// 实名认证查询
				Hashtable params5 = new Hashtable();
				params5.put("BODY/SERLNO", new StringBuilder()
						.append(config.getSerialNo()).toString());
				params5.put("BODY/MBLNO", config.getMobileNo());
				params5.put("HEAD/TXNCD", "2201435");
				params5.put("HEAD/SESSIONID", config.getSessionId());

				String[] IDs = extras.getStringArray("phoneNum");
				String recnum = String.valueOf(IDs.length);
				params5.put("BODY/RECNUM", recnum);
				for (int u = 0; u < IDs.length; u++) {
					params5.put("BODY/REC" + u + "/OPPMBLNO", IDs[u]);
				}
				Hashtable header = setHeadTable(params5);
				LoadTask task4 = new LoadTask(ChargeMadeAc.this, handler4, url4);
				task4.setMessage("正在获取实名信息,请稍候...");
				task4.execute(new Hashtable[] { header });

			} else {
				// The alert shows the failure message, and the list gets a new adapter after
				// checked and phones have been filled.
				DialogUtil.showAlert(this, "温馨提示", hasMessage);
				adapter = new PayerListAdapter(ChargeMadeAc.this, this,
						payerNames);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				return;
			}

		} else if ("2201435".equals(txnCode)) {

			// 判断收款方手机和疑似收款人姓名各有多少条
			int length = Integer.parseInt((String) result
					.get("BODY/RECNUM"));
			System.out.println("RECNUM====" + length);
			String[] realNames = new String[length];
			// A single record comes back as a String and is wrapped in a one-element array; for
			// more records the value is cast to String[]. Example: RECNUM "1" gives an array of
			// one name.
			if (length == 1) {
				realNames[0] = (String) result.get("BODY/REC/OPPNM");
			} else {
				realNames = (String[]) result.get("BODY/REC/OPPNM");
			}

			extras.putStringArray("phoneRealName", realNames);// 推荐实名的话显示的疑似实名认证人
			Intent intent = new Intent(this, ChargeConfirmAc.class);
			intent.putExtras(extras);
			startActivity(intent);

		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 8 carries the chosen contact's number; it is stored for currentIndex, and
		// the labels and adapter are rebuilt for the same payerCount.
		if (resultCode == 8) {
			String phone = (String) data.getExtras().getString("contactphone");
			phoneNumbers.put(currentIndex, phone);
			// 刷新
			payerNames.clear();
			for (int i = 0; i < payerCount; i++) {
				payerNames.add("付款方" + (i + 1));
			}
			adapter = new PayerListAdapter(ChargeMadeAc.this,
					ChargeMadeAc.this, payerNames);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.charge_made_page);
		config = (ApplicationConfig) getApplication();
		// The screen is added to the shared pending list, and any stored pending intent is
		// cleared.
		ApplicationConfig.pendingList.add(this);
		config.setPendingIntent(null);
		setHeightLayout = (LinearLayout) findViewById(R.id.setheight);
		TextView gone = (TextView) findViewById(R.id.gone);
		LinearLayout gonelayout = (LinearLayout) findViewById(R.id.gonelayout);
		gone.setOnClickListener(new ToggleLayoutClickListener(ChargeMadeAc.this, gonelayout, gone));
		nextButton = (Button) findViewById(R.id.next);
		baseEdit = (EditText) findViewById(R.id.bease);
		nextButton.setOnClickListener(new ChargeSubmitListener(ChargeMadeAc.this));
		titleText = (TextView) findViewById(R.id.titlename);
		titleText.setText("发起收款");
		// 添加收款方
		addIcon = (ImageView) findViewById(R.id.addicon);
		addInputBar = (RelativeLayout) findViewById(R.id.addinputbt);
		// The add bar starts disabled; refreshInputState enables it once every row has both a
		// phone number and an amount.
		addInputBar.setEnabled(false);
		addInputBar.setFocusable(false);
		addInputBar.setOnClickListener(new AddPayerClickListener(
				ChargeMadeAc.this));
		totalText = (TextView) findViewById(R.id.total);

		listView = (ListView) findViewById(R.id.listadd);
		listView.setDivider(null);

		// When the maps come back in the intent, one row is made per stored phone number; if there
		// are none, a single empty row is used and payerCount becomes 1.
		if (getIntent().getSerializableExtra("phoneNum") != null) {
			Intent intent = getIntent();
			phoneNumbers = (HashMap) intent.getSerializableExtra("phoneNum");
			chargeValues = (HashMap) intent
					.getSerializableExtra("chargeValue");
			for (int i = 0; i < phoneNumbers.size(); i++) {
				payerNames.add("付款方" + (i + 1));
			}
			payerCount = phoneNumbers.size();// 获取付款方的总数
			if (payerCount == 0) {
				payerNames.add("付款方" + 1);
				adapter = new PayerListAdapter(ChargeMadeAc.this, this,
						payerNames);
				listView.setAdapter(adapter);
				payerCount = 1;
				totalText
						.setText(new StringBuilder().append(payerCount).append(
								"/").append(5));
			}
			System.out.println("总数SIZE########" + phoneNumbers.size() + "######");
			totalText.setText(new StringBuilder().append(payerCount).append("/")
					.append(5));

			adapter = new PayerListAdapter(ChargeMadeAc.this, this,
					payerNames);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// The height per row is fixed by screen width: 240 gives 160, 241–479 gives 210,
			// 480–539 gives 315, 540–999 gives 420, and 1000 or more gives 580. Below 240 the
			// height is left as it is. Example: 2 payers at width 720 give 840.
			if (config.getScreenWidth() > 240 && config.getScreenWidth() < 480) {
				params.height = payerCount * 210;
			} else if (config.getScreenWidth() == 240) {
				params.height = payerCount * 160;
			} else if (config.getScreenWidth() >= 480
					&& config.getScreenWidth() < 540) {
				params.height = payerCount * 315;
			} else if (config.getScreenWidth() >= 540
					&& config.getScreenWidth() < 1000) {
				System.out.println("----------------");
				params.height = payerCount * 420;
			} else if (config.getScreenWidth() >= 1000) {
				params.height = payerCount * 580;
			}
			System.out.println("height#######listview params##########"
					+ params.height);
			listView.setLayoutParams(params);
		} else {
			// A fresh start shows one empty payer row, and the counter reads "1/5".
			payerNames.add("付款方" + 1);
			adapter = new PayerListAdapter(ChargeMadeAc.this, this,
					payerNames);
			listView.setAdapter(adapter);
			payerCount = 1;
			totalText.setText(new StringBuilder().append(payerCount).append("/")
					.append(5));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back-key event closes the screen; repeats and other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}

		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Once the shared ready flag is set, this screen closes itself every time it returns to
		// the front.
		if (ApplicationConfig.ready) {
			finish();
		}
	}

}
