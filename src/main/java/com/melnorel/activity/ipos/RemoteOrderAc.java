/*
 * On creation, fetches an order's details at once: it builds a request from the "ordno" and
 * "orddt" intent extras plus the session and mobile number, runs it through LoadTask, and passes
 * the response to RemoteOrderResponseHandler. Two static helpers turn order-status and
 * transaction-type codes into display labels, returning an empty string for any code they don't
 * match, including null. The activity closes itself on resume whenever the shared
 * ApplicationConfig.ready flag is set.
 */
package com.melnorel.activity.ipos;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

public class RemoteOrderAc extends BaseActivity {
	public static RemoteOrderAc instance;
	ApplicationConfig config;
	Bundle extras;

	/**
	 * 订单状态码转换为显示文字，未知状态返回空串
	 */
	static String getOrderStatusName(String status) {
		if ("ZB".equals(status)) return "交易成功";
		if ("R1".equals(status)) return "退款请求已受理";
		if ("CC".equals(status)) return "交易取消";
		if ("C0".equals(status)) return "交易成功";
		if ("A9".equals(status)) return "确认付款";
		if ("A4".equals(status) || "A3".equals(status) || "A2".equals(status)
				|| "A1".equals(status) || "A0".equals(status)) return "等待付款";
		if ("B4".equals(status) || "B3".equals(status) || "B2".equals(status)
				|| "B1".equals(status) || "B0".equals(status)) return "等待付款";
		if ("AZ".equals(status)) return "交易成功";
		if ("AF".equals(status)) return "交易取消";
		if ("AE".equals(status)) return "交易关闭";
		if ("AD".equals(status)) return "交易成功 ";
		if ("AC".equals(status) || "AB".equals(status)) return "等待付款";
		if ("AA".equals(status)) return "预登记";
		if ("BF".equals(status)) return "交易取消";
		if ("BE".equals(status)) return "交易关闭";
		if ("BD".equals(status)) return "交易成功 ";
		if ("BC".equals(status) || "BB".equals(status)) return "等待付款";
		if ("BA".equals(status)) return "预登记";
		if ("RF".equals(status) || "RP".equals(status)) return "退款成功";
		if ("RQ".equals(status) || "RR".equals(status)) return "退款中";
		return "";
	}

	/**
	 * 交易类型码转换为显示文字，未知类型返回空串
	 */
	static String getTransactionTypeName(String type) {
		if ("0801".equals(type)) return "转入";
		if ("0800".equals(type)) return "转出";
		if ("0700".equals(type)) return "圈存";
		if ("0600".equals(type)) return "现场脱机";
		if ("0500".equals(type)) return "现场联机";
		if ("0410".equals(type)) return "有线电视费";
		if ("0406".equals(type)) return "煤气费";
		if ("0405".equals(type)) return "电费";
		if ("0404".equals(type)) return "水费";
		if ("0403".equals(type)) return "中国联通";
		if ("0402".equals(type)) return "中国电信";
		if ("0301".equals(type)) return "中国移动";
		if ("0222".equals(type)) return "商户自主提现";
		if ("0221".equals(type)) return "商户结算提现";
		if ("0211".equals(type)) return "用户提现";
		if ("0200".equals(type)) return "个人普通提现 ";
		if ("0140".equals(type)) return "网络侧充值";
		if ("0130".equals(type)) return "网关补款";
		if ("0120".equals(type)) return "个人消费补款";
		if ("0110".equals(type)) return "商户普通充值";
		if ("0100".equals(type)) return "个人普通充值";
		if ("0040".equals(type)) return "B2C垫款支付";
		if ("0030".equals(type)) return "担保支付";
		if ("0020".equals(type)) return "普通预授权消费 ";
		if ("0010".equals(type)) return "普通消费";
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.remote_order_detail);
		instance = this;
		config = (ApplicationConfig) getApplication();
		
		TextView titlename = (TextView) findViewById(R.id.titlename);
		titlename.setText("订单支付");
		
		extras = getIntent().getExtras();
		
		RemoteOrderResponseHandler hand = new RemoteOrderResponseHandler(this);
		config = (ApplicationConfig) getApplication();
		String url = config.getServerUrl() + "/CCLIMCA4/2202350.dor";
		System.out.println("url connect is#######"+url);
		Hashtable<String, String> cache = new Hashtable<String, String>();
		// The request fields are added to the map that setHeadTable returns, which is the map
		// passed to LoadTask. They are therefore sent whatever setHeadTable does with its
		// argument.
		Hashtable<String, String> cache_head = setHeadTable(cache);
		
		cache_head.put("BODY/MBLNO", config.getMobileNo()); //手机号
		cache_head.put("HEAD/TXNCD", "2202350");
		cache_head.put("HEAD/SESSIONID", config.getSessionId());
		
		// Both extras must be present, because the Hashtable throws on a null value; "orddt" is
		// sent under the key CREDT.
		cache_head.put("BODY/ORDNO", extras.getString("ordno"));
		cache_head.put("BODY/CREDT", extras.getString("orddt"));
		
		LoadTask task = new LoadTask(this, hand, url);
		task.setMessage("正在查询,请稍候...");
		task.execute(cache_head);
		// This runs after the task has started, so the activity joins pendingList while the query
		// is in flight.
		ApplicationConfig.pendingList.add(this);
	}

	/**
	 * 拦截按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A non-repeated back press finishes the screen and is consumed; every other key returns
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// This is checked on every resume, so returning to this screen while the flag is true
		// closes it immediately.
		if(ApplicationConfig.ready){
			finish();
		}
	}
}
