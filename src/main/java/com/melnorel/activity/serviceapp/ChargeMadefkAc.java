/*
 * Collects the phone number and amount for up to five payees of one payment and checks them with
 * the server before opening ChargeConfirmAc. Numbers and amounts live in two maps keyed by row
 * index. updateAddButton enables the add row and the next button only when both maps are complete
 * for payeeCount rows. checkPayees sends the 11-digit numbers from extras as request 2201460.
 * handleResponse then either shows the server's error or requests the payees' real names with
 * 2201435, adds them to extras and starts the confirm page. extras must be filled before
 * checkPayees runs, because both steps read phoneNum from it.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ChargeMadefkAc extends BaseActivity{
	/**
	 * Number of payee rows on screen; it starts at 1 and totalView shows it as n/5.
	 */
	int payeeCount;		//收款方总数
	
	private TextView titleView;		//标题
	private ImageView addIcon;		//增加按钮图标
	private RelativeLayout addInputLayout;		//增加按钮点击事件
	private LinearLayout heightLayout;		//获得修改后的高度
	Button nextButton;		//下一步按钮
	TextView klNumView;		//口令一
	TextView totalView=null;		//总收款方
	ListView listView;				//收款方列表
	List payeeNames=new ArrayList();				//当前显示的收款方列表
	/**
	 * Keys are row indexes; onActivityResult stores a number under currentIndex, replacing any
	 * earlier one.
	 */
	HashMap phoneNumbers=new HashMap();		//保存的手机号码数据
	HashMap chargeValues=new HashMap();		//保存的加币值的数据
	/**
	 * Row whose phone number is replaced when a contact is picked.
	 */
	int currentIndex;
	ApplicationConfig config;
	/**
	 * Static, so a height measured once in resizeListView is reused by later instances of this
	 * page.
	 */
	static int itemHeight=0;
	String[] recordNames;		//收款方列表
	/**
	 * Points at the most recently created page, set in onCreate.
	 */
	public static ChargeMadefkAc instance;
	Bundle extras;
	PayeeAdapter adapter;
	/**
	 * One entry per returned record, true when the server flagged that record with N.
	 */
	boolean[] selected;		//保存流水的错误记录数组
	boolean hasError;			//流水中是否有错误
	private String[] unusedNames=null;			//废弃的，不需要理会
	String[] unusedValues=null;			//废弃的，不需要理会
	/**
	 * While true, updateAddButton keeps the add row and the next button disabled whatever the maps
	 * hold.
	 */
	boolean klLocked;		//口令是否不可用

	/**
	 * 当收款方不为空，并且所有的口令合法可用时，增加按钮才可用
	 * @param found
	 * 			收款方不为空，并且所有口令合法可用
	 */
	private void setAddEnabled(boolean found) {
		// The add row and the next button are switched together, so the next button is never
		// enabled while adding is disabled.
		if(found){
			addIcon.setBackgroundResource(R.drawable.addmore1);
		}else{
			addIcon.setBackgroundResource(R.drawable.addmore);
		}
		addIcon.setEnabled(found);
		addInputLayout.setFocusable(found);
		addInputLayout.setEnabled(found);
		nextButton.setEnabled(found);
	}

	static void disableAdd(ChargeMadefkAc ac) {
		ac.setAddEnabled(false);
	}

	//号码和金额数量一致、不少于收款方总数且口令可用时，才启用增加按钮
	static void updateAddButton(ChargeMadefkAc ac) {
		// Example: payeeCount 2 with two numbers and two amounts enables the buttons; two numbers
		// with one amount disables them.
		if(ac.chargeValues.size()==ac.phoneNumbers.size()){
			if(ac.chargeValues.size()>=ac.payeeCount&&ac.phoneNumbers.size()>=ac.payeeCount&&!ac.klLocked){
				ac.setAddEnabled(true);
			}else{
				ac.setAddEnabled(false);
			}
		}else{
			ac.setAddEnabled(false);
		}
	}

	//提交11位号码的收款方进行校验；没有合法号码时直接进入确认页
	static void checkPayees(ChargeMadefkAc ac) {
		PayResultHandler handler=new PayResultHandler(ac,(byte)0);
		String url=ac.config.getServerUrl()+"/CCLIMCA4/2201460.dor";
		Hashtable nnv=ac.setHeadTable(new Hashtable());
		nnv.put("BODY/TXNSTS", "R");
		nnv.put("HEAD/TXNCD", "2201460");
		nnv.put("HEAD/SESSIONID", ac.config.getSessionId());
		// Reads the arrays from extras, not the maps; chargeValue is indexed with the same i, so
		// it needs at least as many entries as phoneNum.
		String[] phoneNum=ac.extras.getStringArray("phoneNum");
		String[] chargeValue=ac.extras.getStringArray("chargeValue");
		// RECNUM counts every number, but only 11-digit ones are sent, each under its own index:
		// numbers of length 11, 10, 11 give REC0 and REC2 with RECNUM 3.
		nnv.put("BODY/RECNUM", String.valueOf(phoneNum.length));
		boolean hasValid=false;
		for(int i=0;i<phoneNum.length;i++){
			if(phoneNum[i].length()==11){
				nnv.put("BODY/REC"+i+"/VMBLNO", phoneNum[i]);
				nnv.put("BODY/REC"+i+"/TXNAMT", chargeValue[i]);
				hasValid=true;
			}
		}
		if(hasValid){
			LoadTask task = new LoadTask(ac,handler,url);
			task.setMessage("正在处理中,请稍候...");
			task.execute(new Hashtable[] { nnv });
		}else{
			// With no 11-digit number, the real-name flag is cleared and the confirm page gets the
			// extras without phoneRealName.
			ac.config.setRealNameQueried(false);
			Intent intent=new Intent(ac,ChargeConfirmAc.class);
			intent.putExtras(ac.extras);
			ac.startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.charge_made_fk_page);
		// Registers the page in the shared static pendingList of ApplicationConfig.
		ApplicationConfig.pendingList.add(this);
		config=(ApplicationConfig)this.getApplication();		
		config.setPendingIntent(null);
		instance=this;

		heightLayout=(LinearLayout)findViewById(R.id.setheight);
		
		TextView goneView=(TextView)findViewById(R.id.gone);
		LinearLayout layout=(LinearLayout)findViewById(R.id.gonelayout);
		goneView.setOnClickListener(new ToggleClickListener(this, layout, goneView));
		nextButton=(Button)findViewById(R.id.next);
		klNumView=(TextView)findViewById(R.id.klnum);

		klNumView.addTextChangedListener(new PasswordTextWatcher2(this,(byte)0));

		nextButton.setOnClickListener(new PaySubmitListener(this));
		TextView goneKl;
		LinearLayout goneKllayout;
		goneKl=(TextView)findViewById(R.id.gonekl);
		goneKllayout=(LinearLayout)findViewById(R.id.gonekllayout);
		goneKl.setOnClickListener(new FoldToggleListener(this,goneKllayout,goneKl));
		addIcon=(ImageView)findViewById(R.id.addicon);
		addInputLayout=(RelativeLayout)findViewById(R.id.addinputbt);
		titleView=(TextView)findViewById(R.id.titlename);
		titleView.setText("发起付款");
		addInputLayout.setOnClickListener(new AddPayeeListener(this));
		// Starts disabled until updateAddButton finds complete data.
		setAddEnabled(false);
		
		totalView=(TextView)findViewById(R.id.total);
		listView=(ListView)findViewById(R.id.listadd);
		listView.setDivider(null);

		// A saved payee list comes back as two serialized maps; the row count follows the map
		// size, and an empty map still gets one blank row.
		if(getIntent().getSerializableExtra("phoneNum")!=null){	//带有已保存的收款方数据时
			Intent intent=getIntent();
			phoneNumbers=(HashMap)intent.getSerializableExtra("phoneNum");
			chargeValues=(HashMap)intent.getSerializableExtra("chargeValue");


			for(int i=0;i<phoneNumbers.size();i++){
				payeeNames.add("收款方"+(i+1));
			}
			payeeCount=phoneNumbers.size();
			if(payeeCount==0){
				payeeNames.add("收款方1");
				adapter=new PayeeAdapter(this,this,payeeNames);
				listView.setAdapter(adapter);
				payeeCount=1;
				totalView.setText(payeeCount+"/5");
			}
			System.out.println("总数SIZE########"+phoneNumbers.size()+"######");
			totalView.setText(payeeCount+"/5");
			adapter=new PayeeAdapter(this,this,payeeNames);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			ViewGroup.LayoutParams params = listView.getLayoutParams();
	        System.out.println("width#######listview params##########"+config.getScreenWidth()+"------"+payeeCount);
	        // Sets the list height per row by screen width bucket: a width of 480 with 3 payees
	        // gives 3*315 = 945, and a width of 720 gives 420 per row. Widths below 240 match no
	        // branch and keep the current height.
	        if(config.getScreenWidth()>240&&config.getScreenWidth()<480)
	        	params.height = payeeCount*210;
	        else if(config.getScreenWidth()==240)
	        	params.height = payeeCount*160;
	        else if(config.getScreenWidth()>=480&&config.getScreenWidth()<540)
	        	params.height = payeeCount*315;
	        else if(config.getScreenWidth()>=540&&config.getScreenWidth()<1000)
	        {
	        	System.out.println("----------------");
	        	params.height = payeeCount*420;
	        }
	        else if(config.getScreenWidth()>=1000)
	        	params.height = payeeCount*645;
			
	        System.out.println("height#######listview params##########"+params.height);
		    listView.setLayoutParams(params);

		}else{
			payeeNames.add("收款方1");
			adapter=new PayeeAdapter(this,this,payeeNames);
			listView.setAdapter(adapter);
			payeeCount=1;
			totalView.setText(payeeCount+"/5");
		}

	}
	
	public final void resizeListView(ListView listView){
		// 获取ListView对应的Adapter
        PayeeAdapter listAdapter = (PayeeAdapter) listView.getAdapter();
        // Measured only while the cached value is 0; if the layout has not been laid out yet and
        // reports 0, the next call measures again.
        if(itemHeight==0){
        	itemHeight=heightLayout.getHeight();
        }
        if (listAdapter != null) {
        	DisplayMetrics dm = new DisplayMetrics();
        	this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int totalHeight = 0; 
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // 统计所有子项的总高度
            	listAdapter.getView(i, null, listView);

                totalHeight += itemHeight;
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            int divderheight=listView.getDividerHeight();
            // 子项总高度加上子项间分隔符占用的高度
            params.height = totalHeight+divderheight*(listAdapter.getCount()-1); 

            System.out.println("height#######listview params##########"+params.height);
            listView.setLayoutParams(params);
        }
	}
	
	protected final void handleResponse(String httpresp, Hashtable httpresnv) {
		// Response to the payee check sent by checkPayees.
		if("2201460".equals(httpresp)){
			httpresnv.get("BODY/FAILNUM");
			Hashtable h=PayUtil.ensureStringArrays(httpresnv, new String[]{"BODY/REC/VMBLNO","BODY/REC/FLAG","BODY/REC/ERRINF"});
			String[] phonearr=(String[])h.get("BODY/REC/VMBLNO");
			String[] falgarr=(String[])h.get("BODY/REC/FLAG");
			String[] errorarr=(String[])h.get("BODY/REC/ERRINF");
			String error = null;
			selected=new boolean[phonearr.length];
			recordNames=new String[phonearr.length];
			hasError=false;
			// Y leaves a record unselected, and N marks it and keeps that record's error text, so
			// only the last N record's text is shown. Other flags, or no flag array, count as no
			// error.
			if(falgarr!=null){
				for(int i=0;i<phonearr.length;i++){		//flag N-表示错误
					recordNames[i]=phonearr[i];
					if(falgarr[i].equals("Y")){
						selected[i]=false;
					}else if(falgarr[i].equals("N")){
						selected[i]=true;
						hasError=true;
						error=errorarr[i];
					}
				}
			}
			// Every payee passed, so the next request asks for the real names of all numbers in
			// extras, not only the 11-digit ones.
			if(!hasError){
				ConfirmResultHandler handler=new ConfirmResultHandler(this,(byte)0);
				String url=config.getServerUrl()+"/CCLIMCA4/2201435.dor";
				Hashtable nnv = new Hashtable();
				nnv.put("BODY/SERLNO", config.getSerialNo()+"");
				nnv.put("BODY/MBLNO", config.getMobileNo());
				nnv.put("HEAD/TXNCD", "2201435");
				nnv.put("HEAD/SESSIONID", config.getSessionId());

				String[]  phoneNum=extras.getStringArray("phoneNum");
				nnv.put("BODY/RECNUM", String.valueOf(phoneNum.length));
				for(int i=0;i<phoneNum.length;i++){
					nnv.put("BODY/REC"+i+"/OPPMBLNO", phoneNum[i]);
				}
				// The header fields are added after the body here, whereas checkPayees adds them
				// first.
				Hashtable httpreq=setHeadTable(nnv);
				LoadTask task = new LoadTask(this,handler,url);
				task.setMessage("正在获取实名信息,请稍候...");
				task.execute(new Hashtable[] { httpreq });
				
			}else{
				DialogUtil.showErrorBeepAlert(this, "温馨提示", error);
				// After the alert the list is rebuilt with a new adapter over the same row names.
				adapter=new PayeeAdapter(this,this,payeeNames);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			
		}else if("2201435".equals(httpresp)){
			int num=Integer.parseInt((String)httpresnv.get("BODY/RECNUM"));
			System.out.println("RECNUM===="+num);
			String[] realName=new String[num];
			// A single record comes back as one string and several come back as an array, so the
			// one-record case is wrapped by hand.
			if(num==1){
				realName[0]=(String)httpresnv.get("BODY/REC/OPPNM");
			}else{
				realName=(String[])httpresnv.get("BODY/REC/OPPNM");
			}
			// The names join the same extras, so the confirm page receives phoneNum, chargeValue
			// and phoneRealName together.
			extras.putStringArray("phoneRealName", realName);
			Intent intent=new Intent(this,ChargeConfirmAc.class);
			intent.putExtras(extras);
			this.startActivity(intent);
		}
		
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Result code 8 comes back with a chosen contact. Its number is stored for currentIndex,
		// and the row names are rebuilt from payeeCount so the list redraws.
		if(resultCode==8){		//选择联系人后返回，刷新列表
			String phoneNumstr=intent.getExtras().getString("contactphone");			
			phoneNumbers.put(currentIndex, phoneNumstr);
			payeeNames.clear();
			for(int i=0;i<payeeCount;i++)
				payeeNames.add("收款方"+(i+1));
			adapter=new PayeeAdapter(this,this,payeeNames);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		// Only the first back press finishes the page; repeated presses and other keys are not
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			result=true;
			this.finish();
		}
		return result;
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// While the shared ready flag is set, the page closes itself on every resume.
		if (ApplicationConfig.ready){
			finish();
		}
	 
		if (config == null)
			config = (ApplicationConfig)this.getApplication();
	}



}
