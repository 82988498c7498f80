/*
 * Lets the user choose one voucher from parallel arrays in the launching intent and returns the
 * choice to the cashier desk with result code 7. onCreate builds Voucher objects from the id,
 * name, amount and expiry arrays and hands them to VoucherListAdapter; the submit and return
 * buttons each get their own listener. submitVoucher reads the shared selectedIndex field, so
 * whatever updates that field decides which voucher is returned.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.util.Voucher;

import java.util.ArrayList;

public class ChangeVoucherActivity extends BaseActivity {
	ArrayList vouchers;
	ListView voucherList;
	private Button submitButton;
	private Button returnButton;
	int lastSelected = -1;
	/**
	 * Starts at 0, so submitting without a change returns the first voucher; -1 means no voucher
	 * is chosen.
	 */
	int selectedIndex = 0;
	int tempIndex = -1;
	boolean hasChanged = false;
	private ApplicationConfig appConfig;
	private Bundle extras;
	private VoucherListAdapter adapter;

	/**
	 * 将选中的代金券返回给收银台
	 */
	static void submitVoucher(ChangeVoucherActivity activity) {
		// When selectedIndex is -1, the bundle carries voucherMoney "0.00" and no voucherId.
		// Otherwise the amount and id come from that list entry, so the index must be in range.
		Intent it = new Intent(activity, IposCashierDeskAllPaymentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("VoucherKey", "submit");
		if (activity.selectedIndex != -1) {
			Voucher v = (Voucher) activity.vouchers.get(activity.selectedIndex);
			System.out.println("当前选中的金额为：" + v.getAmount());
			bundle.putString("voucherMoney", v.getAmount());
			bundle.putString("voucherId", v.getId());
		} else {
			System.out.println("用户没有选择代金券");
			bundle.putString("voucherMoney", "0.00");
		}
		it.putExtras(bundle);
		activity.setResult(7, it);
		activity.finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.change_voucher);
		TextView titleTV = (TextView) findViewById(R.id.titlename);
		titleTV.setText("选择代金券");
		this.appConfig = (ApplicationConfig) this.getApplication();
		this.extras = this.getIntent().getExtras();
		if (this.extras == null)
			this.extras = new Bundle();
		voucherList = (ListView) findViewById(R.id.voucherList);
		submitButton = (Button) findViewById(R.id.voucherSubmit);
		returnButton = (Button) findViewById(R.id.voucherReturn);
		// All four arrays must be present and at least as long as vchno. A missing intent bundle
		// is replaced by an empty one, but vchno itself must still be present for the length read
		// below.
		String[] vouIdList = extras.getStringArray("vchno");
		String[] vouNameList = extras.getStringArray("vchnm");
		String[] vouValueList = extras.getStringArray("vchamt");
		String[] vaildDate = this.extras.getStringArray("vchexpdt");
		this.vouchers = new ArrayList();
		System.out.println("ChangeVoucherActivity的数据长度为：" + vouIdList.length);
		for (int i = 0; i < vouIdList.length; i++) {
			Voucher v = new Voucher(vouIdList[i],
					vouNameList[i], vouValueList[i],
					PayUtil.formatDateString(vaildDate[i]));
			this.vouchers.add(v);
		}

		adapter = new VoucherListAdapter(this, this, this.vouchers);
		voucherList.setAdapter(adapter);
		submitButton.setOnClickListener(new ChangeVoucherClickListener(this));
		this.returnButton.setOnClickListener(new ChangeVoucherReturnClickListener(
				this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. Back returns VoucherKey "return" with no amount, unlike the
		// "submit" result.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			Intent it = new Intent(this, IposCashierDeskAllPaymentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("VoucherKey", "return");
			it.putExtras(bundle);
			setResult(7, it);
			finish();
			return true;
		}
		return false;
	}

}
