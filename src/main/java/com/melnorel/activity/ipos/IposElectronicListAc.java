/*
 * Shows the user's electronic coupons (red packets) from parallel arrays in the extras and works
 * out how much of them the order may use. onCreate turns each coupon into a row map, limits the
 * usable amount by the coast×rate share, the useendamt cap and the sum of the first countLimit
 * coupons, and writes the rules into an info line. When no checkmap is passed in, it ticks coupons
 * in order until the limit is reached. The back key returns result code 8 with the extras, and the
 * screen finishes on resume once ApplicationConfig.ready is set.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IposElectronicListAc extends BaseActivity {
	private TextView infoView;
	 ListView listView;
	 ElectronicListAdapter adapter;
	 ElectronicViewHolder selectionCallback;
	 private ApplicationConfig appConfig;
	 /**
	  * The rows shown by the adapter; they are the same map objects as itemMaps.
	  */
	 List items = new ArrayList();
	 private List itemMaps = new ArrayList();
	 List selectedItems = new ArrayList();
	 List selectedBonus = new ArrayList();
	 private List unusedList = new ArrayList();
	 Button sureButton;
	 private float usedTotal;
	 /**
	  * A new array is all false, so every row's "checkstate" starts unticked.
	  */
	 private boolean[] checkStates;
	/**列表的选择配置*/
	 HashMap checkMap;
	 Bundle extras;
	 Intent intent;
	 /**电子券使用比率*/
	 String useOrderRate;
	 boolean firstLoad = true;
	/**电子券下限*/
	 String useBeginAmount = null;
	/**选择电子券个数上限*/
	 String countLimit = null;
	 String useAmount = null;
	 /**
	  * Parsed from the final useAmount in onCreate.
	  */
	 double maxUsable;
	 /**电子券上限*/
	 float endAmount = 0;
	 /**
	  * Starts at 0 and is replaced only when useendamt is negative.
	  */
	 float minAmount;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ipos_electronic_list);
		appConfig = (ApplicationConfig) getApplication();
		((TextView)findViewById(R.id.titlename)).setText("选择电子券");
		intent = getIntent();
		extras = intent.getExtras();
		listView = (ListView) findViewById(R.id.electronic_list);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		infoView = (TextView)findViewById(R.id.infoelec);
		sureButton = (Button)findViewById(R.id.sure);
		sureButton.setOnClickListener(new ElectronicBonusConfirmListener(this));

		Button backbtn = (Button)findViewById(R.id.back);
		backbtn.setOnClickListener(new ElectronicListResultListener(this));
		
		String[] redpackno = extras.getStringArray("redpackno");
		String[] redpacknm = extras.getStringArray("redpacknm");
		String[] redamt = extras.getStringArray("redamt");
		String[] redexpdt = extras.getStringArray("redexpdt");
		itemMaps.clear();
		// Sized from redpackno, so redpacknm, redamt and redexpdt must be at least as long.
		checkStates = new boolean[redpackno.length];

		double total = 0;

		 HashMap map = (HashMap)intent.getSerializableExtra("checkmap");
		// A passed-in checkmap is reused only while firstLoad is true; otherwise a fresh map is
		// made and usedTotal reset. Both branches build the same rows, and total sums every
		// amount, so amounts 5 and 3 give 8.
		if(map!=null&&firstLoad){
			checkMap = map;
			for(int i =0;i<redpackno.length;i++){
				HashMap tMap = new HashMap();
				tMap.put("bonid", redpackno[i]);
				tMap.put("bonnm", redpacknm[i]);
				total += Double.parseDouble(redamt[i]);

				tMap.put("bonamt", redamt[i]);
				tMap.put("expdt", redexpdt[i]);
				tMap.put("checkstate", checkStates[i]);
				itemMaps.add(tMap);
			}
		}else{
			 checkMap = new HashMap();
			 usedTotal = 0;
			for(int i =0;i<redpackno.length;i++){
				HashMap tMap = new HashMap();
				tMap.put("bonid", redpackno[i]);
				tMap.put("bonnm", redpacknm[i]);
				total +=  Double.parseDouble(redamt[i]);
				tMap.put("bonamt", redamt[i]);
				tMap.put("expdt", redexpdt[i]);
				tMap.put("checkstate", checkStates[i]);
				itemMaps.add(tMap);
			}
		}
		
		items.addAll(itemMaps);

		useOrderRate = extras.getString("useordrat");
		useBeginAmount = extras.getString("usebegamt");

		String useEndAmount = extras.getString("useendamt");
		System.out.println("bundle.getStringuseendamt)===="+extras.getString("useendamt"));
		// useendamt must be present, since Float.parseFloat(null) throws NullPointerException.
		endAmount = Float.parseFloat(extras.getString("useendamt"));
		if(Float.parseFloat(extras.getString("useendamt"))<minAmount){
			minAmount =Float.parseFloat(extras.getString("useendamt"));
		}

		countLimit = extras.getString("boncntlmt");

		// Defaults: a lower limit of "0", a count limit equal to the number of coupons, and a rate
		// of "100" percent.
		if(useBeginAmount==null || useBeginAmount.length()==0){
			useBeginAmount = "0";
		}
		if(countLimit==null || countLimit.length()==0){
			countLimit = String.valueOf(redamt.length);
		}
		if(useOrderRate==null || useOrderRate.length()==0){
			useOrderRate = "100";

		}
		if(useEndAmount==null || useOrderRate.length()==0){
			useEndAmount = String.valueOf(useEndAmount);
		}

		// Sums the first countLimit amounts; with countLimit 2 and amounts 5, 3, 4 it gives 8.
		double countLimitSum = 0;
		for(int i=0;i<redamt.length;i++){
			if(i <= (Integer.parseInt(countLimit)-1)){
				countLimitSum += Double.parseDouble(redamt[i]);
			}
		}
		double useEndAmountDouble = Double.parseDouble(useEndAmount);
		System.out.println("###############"+total);
		double a2min = total*(Double.parseDouble(useOrderRate)/100);
		System.out.println("总的电子券金额使用率金额###"+a2min+"/电子券上限金额###"+useEndAmountDouble+"/个数上限金额：###"+countLimitSum);

		// The usable amount is the smaller of coast×rate/100, useendamt and the sum of the first
		// countLimit coupons, then capped at useendamt.
		// Example: coast 50, rate 20, useendamt 15 gives min(10, 15) = 10.
		useAmount = String.valueOf(Math.min(Double.parseDouble(extras.getString("coast"))*(Double.parseDouble(useOrderRate)/100),Double.parseDouble(extras.getString("useendamt"))));

		// Sums the first countLimit coupons, stopping at the array's end. Continuing the example
		// above, a3Min is 8, so useAmount drops from 10 to "8.0".
		double a3Min = 0;
		for(int i=0;i<Integer.parseInt(countLimit);i++){
			if(i < redamt.length) {
				a3Min = a3Min + Double.parseDouble(redamt[i]);
			}
		}
		useAmount = String.valueOf(Math.min(a3Min,Double.parseDouble(useAmount)));

		// Final cap: if useendamt is still below useAmount, the raw useendamt string is used.
		if(Float.parseFloat(extras.getString("useendamt"))< Float.parseFloat(useAmount)){
			useAmount = extras.getString("useendamt");
	    }
		// The amount shown is min(coast×rate/100, useendamt) without the count limit, so the
		// example shows 10 while useAmount is 8.
		infoView.setText("您支付金额为"+extras.getString("coast")+"元的远程订单一笔，该笔订单可使用电子券金额为" + PayUtil.parseRounded(String.valueOf(Math.min(Double.parseDouble(extras.getString("coast"))
				* (Double.parseDouble(useOrderRate) / 100),Double.parseDouble(extras.getString("useendamt"))))) + "元,最多使用电子券个数"+countLimit+"个,电子券使用上限金额为"+extras.getString("useendamt")+"元，电子券使用下限金额为"+useBeginAmount+"元，电子券使用比率是"+useOrderRate+"%，电子券可拆分或合并使用。");

		maxUsable = Double.parseDouble(useAmount);
		// Once useAmount is no more than useendamt, useEndAmount takes useAmount and becomes the
		// limit for preselection.
		if(!(Double.parseDouble(extras.getString("useendamt"))<Double.parseDouble(useAmount))){
			useEndAmount = useAmount;
		}
		// Ticks coupons in order while the running sum is below the limit, so the coupon that
		// crosses the limit is still ticked. With limit 8.0 and amounts 5, 3, 4 the first two are
		// ticked, since 8-8 is not above 0. With amounts 5 and 6 both are ticked.
		if(map==null){
			//默认选择若干项
			float t = 0;
			for(int i =0;i<redpackno.length;i++){
				if(Float.parseFloat(useEndAmount)-t>0){
					System.out.println("####|||###"+i+"######||||######"+redamt[i]);
					t +=Float.parseFloat(redamt[i]);
					checkMap.put(i, true);
				}else{
					if(Float.parseFloat(useEndAmount)-t<0 && i==0){
						checkMap.put(i, true);
					}
				}
			}	
			
		}

		// On a new instance the adapter is null, so it is created and the row-click listener
		// attached here.
		if(adapter==null){
			adapter = new ElectronicListAdapter(this, this, items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ElectronicItemClickListener(this));
		}
		ApplicationConfig.pendingList.add(IposElectronicListAc.this);
	}

	/** A row has been tapped, so this is no longer the first load. */
	static void refreshSelection(IposElectronicListAc activity) {
		activity.firstLoad = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Writes the extras back into the starting intent and returns it with result code 8.
			intent.putExtras(extras);
	    	  setResult(8, intent);
	    	  this.finish();
	    	  return true;
		}
		return false;
	}
	
	@Override   
	protected void onPostResume() { 
		super.onPostResume();
		// While the shared ready flag is set, the screen closes each time it resumes, without
		// setting a result here.
		if (ApplicationConfig.ready){
			finish();
		}
	}

}
