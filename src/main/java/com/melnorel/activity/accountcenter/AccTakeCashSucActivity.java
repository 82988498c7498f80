/*
 * Result screen shown after either a withdrawal or a recharge, chosen by the "suc_info" extra. For
 * "提现" it shows a withdrawal message with the "money" amount; any other value takes the recharge
 * path, which parses the stored total balance and the amount, shows a recharge message and writes
 * a balance back to appConfig. The back key and the "切换账户" menu item finish each account-flow
 * screen still held in a static field before finishing this one; the menu path also finishes
 * AccRechargeActivity and logs off. onPostResume closes the screen whenever
 * ApplicationConfig.isReady is set.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

import java.math.BigDecimal;

/**
 * 提现或充值成功后跳转到的页面。
 */
public class AccTakeCashSucActivity extends BaseActivity 
{
	/**
	 * Taken from the "suc_info" extra; a missing extra leaves it null and onCreate then throws at
	 * the equals call.
	 */
	String successType;// 在线提款 交易账户充值 标识
	private TextView titleView;
	private TextView infoView;// 上方标题
	private TextView infoView2;// 中间显示恭喜消息
	private LinearLayout backLayout;
	private LinearLayout recordLayout;
	private TextView searchRecordView;
	private ApplicationConfig appConfig;
	/**
	 * Taken from the "money" extra; on the recharge path it must parse as a double.
	 */
	private String amount;// 提款或充值额
	public static AccTakeCashSucActivity instance; 
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Checked on every resume, including the first after onCreate, so if the static flag is
		// already true the screen closes as soon as it appears.
		if (ApplicationConfig.isReady) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_acc_take_cash_suc);
        instance=this;
        ApplicationConfig.pendingList.add(this);
		successType = this.getIntent().getStringExtra("suc_info");// 获取成功提示
		amount=this.getIntent().getStringExtra("money");
		appConfig = (ApplicationConfig) getApplication();
		searchRecordView = (TextView) findViewById(R.id.search_record);
		titleView = (TextView) findViewById(R.id.titlename);
		infoView = (TextView) findViewById(R.id.info_tv);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		recordLayout=(LinearLayout)findViewById(R.id.record_layout);
		infoView2 = (TextView) findViewById(R.id.info_tv2);
		
		// Exact literal match; every other value, such as a recharge label, takes the else branch.
		if (successType.equals("提现")) {
			searchRecordView.setText("查看提现记录");
			infoView2.setText(getResources().getString(R.string.takecash_suc1)+amount+getResources().getString(R.string.takecash_suc2));
		} else {
			// Both getDrawTotalBalance() and the "money" extra must parse as double. Otherwise
			// Double.valueOf throws NumberFormatException.
			double currentBalance = Double.valueOf(appConfig.getDrawTotalBalance());
			double newDeposit = Double.valueOf(amount);
			// Going through Double.toString keeps short decimal forms exact: 0.1 plus 0.2 adds to
			// 0.3 here, not the 0.30000000000000004 of plain double addition.
			BigDecimal currentTotal = new BigDecimal(Double.toString(currentBalance));
			BigDecimal deposit = new BigDecimal(Double.toString(newDeposit));
			// Example: a stored "100.5" and a "money" of "20" give 120.5.
			double updatedBalance = currentTotal.add(deposit).doubleValue();
			System.out.println(currentTotal.add(deposit).doubleValue()+"    帐户余额=="+currentBalance);
			
			// Concatenating a double prints Java's default form, so a stored "100" appears as
			// "100.0".
			infoView2.setText(getResources().getString(R.string.recharge_suc)+amount+"元到您的账户,"+"当前可用余额为"+currentBalance+"元");
			appConfig.setDrawTotalBalance(String.valueOf(currentBalance));
		}
		// With "提现" the title reads "账户提现成功".
		titleView.setText("账户" + successType + "成功");
		infoView.setText(successType + "成功");
		backLayout.setOnClickListener(new FinishAllActivitiesListener(this));
		recordLayout.setOnClickListener(new OpenRecordListener(this));
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 and 1 are the cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}
	/**
	 * 功能：点击返回键的响应事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each static handle is null-checked first, because a screen that was never opened leaves
		// its field null and calling finish on it would throw.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK &&
				event.getRepeatCount() == 0) {
			if(AccNetBankRechargeActivity.instance!=null){
				AccNetBankRechargeActivity.instance.finish();
			}			
			if (AccTakeCashActivity.instance!=null) {
				AccTakeCashActivity.instance.finish();
			}
			if (AccRecharge2Activity.instance!=null) {
				AccRecharge2Activity.instance.finish();
			}
			if (AccTakeCash2Activity.instance!=null) {
				AccTakeCash2Activity.instance.finish();
			}
			if (ShortcutRechargeActivity.current!=null) {
				ShortcutRechargeActivity.current.finish();
			}
			if (ShortcutRechargeConfirmActivity.current!=null) {
				ShortcutRechargeConfirmActivity.current.finish();
			}
			if (ShortcutAddBankConfirmActivity.instance!=null) {
				ShortcutAddBankConfirmActivity.instance.finish();
			}
			finish();
			ret = true;
		}
		return ret;
	}
	@Override
  	public boolean onOptionsItemSelected(MenuItem item) {
  		// Returns true for every item, so unknown ids are also reported as handled.
  		switch (item.getItemId()) {
		case 0:
			if(AccNetBankRechargeActivity.instance!=null){
				AccNetBankRechargeActivity.instance.finish();
			}
			if (AccTakeCashActivity.instance!=null) {
				AccTakeCashActivity.instance.finish();
			}
			if (AccRecharge2Activity.instance!=null) {
				AccRecharge2Activity.instance.finish();
			}
			if (AccTakeCash2Activity.instance!=null) {
				AccTakeCash2Activity.instance.finish();
			}
			if (AccRechargeActivity.instance!=null) {
				AccRechargeActivity.instance.finish();
			}
			if (ShortcutRechargeActivity.current!=null) {
				ShortcutRechargeActivity.current.finish();
			}
			if (ShortcutRechargeConfirmActivity.current!=null) {
				ShortcutRechargeConfirmActivity.current.finish();
			}
			if (ShortcutAddBankConfirmActivity.instance!=null) {
				ShortcutAddBankConfirmActivity.instance.finish();
			}
			// Logs off before finishing this screen, after the other account screens have already
			// been finished.
			loginOff(this);
			finish();
			break;
		case 1:
			menuExit(this);
			break;
		}
  		return true;
  	}
}
