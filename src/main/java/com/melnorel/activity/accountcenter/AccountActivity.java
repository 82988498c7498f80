/*
 * Account center screen. onCreate builds the data for a five-entry menu, wires click listeners for
 * the password, voucher, real-name, recharge and e-coupon rows, sets up the sliding drawer, then
 * calls getBalance and initList. Each onPostResume, including the first, posts an account query to
 * the server and redraws the display name, real-name status, e-coupon and balance texts from
 * appConfig. showingAccountList selects, through updateAccountView, whether the account list or
 * the two password containers are visible. The back key closes an open drawer first, then clears
 * that flag, and exits only when neither applies.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * 账户中心页面。
 */

public class AccountActivity extends BaseActivity {

	private LinearLayout changePswContainer;
	/**
	 * Holds one HashMap per menu row with keys "account_icon" and "account_titles", filled by
	 * initAccountItems.
	 */
	List itemList; // 账户列表
	private ListView accountList; // 账户列表
	private LinearLayout accountListContainer;// 账户list
	private LinearLayout resetPayPswContainer;// 重置支付密码
	/**
	 * Set once in onCreate from appConfig's avoid-password flag.
	 */
	boolean avoidPswFlag = false;
	
	private RelativeLayout changePayPswLayout;// 支付密码更改
	private RelativeLayout changePswLayout;// 登录密码更改
	private RelativeLayout resetPayPwdLayout;// 支付重置密码
	private RelativeLayout voucherLayout;// 代金券
    /**
     * When true, the account list container is hidden and the reset and change password containers
     * are shown; the back key resets it to false.
     */
    boolean showingAccountList = false;

	private TextView voucherView;// 代金券
    private TextView limitBalanceView; // 可用余额
	private TextView accountNameView;
	private TextView accountComponentView;
	private TextView userStateView;
	private TextView eleLimitView;// 电子券
	private LinearLayout mainLayout;
    ApplicationConfig appConfig;

	RelativeLayout closedLayout; // 标题栏

    /**
     * Never null after onCreate, which substitutes an empty Bundle when the intent carries no
     * extras.
     */
    Bundle extras;
    public static AccountActivity instance;

    LinearLayout openedLayout; // 底部按钮区
    /**
     * Assigned in onContentChanged, which setContentView triggers, so it is already set when
     * onCreate uses it.
     */
    MultiDirectionSlidingDrawer drawer;
    RelativeLayout titleBar;
    ImageView drawerHandle;

    /**
     * Icons and titles are paired by index; the loop runs to listData.length, so iconData must be
     * at least as long, and both hold five entries.
     */
    private void initAccountItems() {
        itemList = new ArrayList();
        Integer[] iconData = {
            R.drawable.account_out, R.drawable.account_detail,
            R.drawable.shortcut_contract, R.drawable.trade_limit,
            R.drawable.change_login_psw};
        String[] listData = new String[] { 
        		  "账户提现",
        		  "账户明细",
        		  "快捷支付管理",
        		  "密码安全",
        		  "小额免密支付" };
        for (int i = 0; i < listData.length; i++) {
            HashMap map = new HashMap();
            map.put("account_icon", iconData[i]);
            map.put("account_titles", listData[i]);
            itemList.add(map);
        }
    }

	/**
	 * Pure visibility switch; callers change showingAccountList first and then call this to apply
	 * it.
	 */
	final void updateAccountView() {
		if (showingAccountList) {
			accountListContainer.setVisibility(View.GONE);
			resetPayPswContainer.setVisibility(View.VISIBLE);
			changePswContainer.setVisibility(View.VISIBLE);
		} else {
			accountListContainer.setVisibility(View.VISIBLE);
			resetPayPswContainer.setVisibility(View.GONE);
			changePswContainer.setVisibility(View.GONE);
		}
	}

    public final void initList() {
        accountList = (ListView) findViewById(R.id.account_list);
        AccountMenuAdapter adapter = new AccountMenuAdapter(this, this);
        accountList.setAdapter(adapter);
        accountList.setOnItemClickListener(new AccountItemClickListener(this));
    }

	/**
	 * Ignores request and result codes: any returned result re-reads appConfig and redraws the
	 * real-name status.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    appConfig = (ApplicationConfig) getApplication();
		// The constant-first comparison makes a null flag fall through to the non-real-name text
		// instead of throwing.
		if ("01".equals(appConfig.getRealNameFlag())) {
			userStateView.setText("状态：实名用户");
		} else if("02".equals(appConfig.getRealNameFlag())){
			userStateView.setText("状态：实名未认证");
			// Status "02" hides the status image, and nothing shown here makes it visible again.
			ImageView imageView=(ImageView)findViewById(R.id.uaerstateImage);
	        imageView.setVisibility(View.GONE);
		}
		else{
			userStateView.setText("状态： 非实名用户");
		}
	}
	
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        drawer = (MultiDirectionSlidingDrawer)findViewById(R.id.drawer);
    }
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		instance=this;
		ApplicationConfig.pendingList.add(this); 
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		setContentView(R.layout.syf_account_list_main);
		 TextView title=(TextView)findViewById(R.id.titlename);
		 title.setText("账户中心");

		accountListContainer = (LinearLayout) findViewById(R.id.accountListLayout);
		resetPayPswContainer = (LinearLayout) findViewById(R.id.resetPayPasswordLinearLayout);
		changePswContainer = (LinearLayout) findViewById(R.id.changePasswordLinearLayout);
		//修改登录密码页面跳转
		changePswLayout = (RelativeLayout) findViewById(R.id.changePasswordLayout);
		changePswLayout.setClickable(true);
		changePswLayout.setFocusable(true);
		changePswLayout.setOnClickListener(new OpenLoginPswListener(this));
		///修改支付密码页面跳转
		changePayPswLayout = (RelativeLayout) findViewById(R.id.changePayPasswordLayout);
		changePayPswLayout.setClickable(true);
		changePayPswLayout.setFocusable(true);
		changePayPswLayout.setOnClickListener(new OpenPayPswListener(this));
		//重置支付密码页面跳转
		resetPayPwdLayout = (RelativeLayout) findViewById(R.id.resetPayPasswordLayout);
		resetPayPwdLayout.setClickable(true);
		resetPayPwdLayout.setFocusable(true);
		resetPayPwdLayout.setOnClickListener(new ResetPayPswListener(this));

        extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
		
		appConfig = (ApplicationConfig) getApplication();
		// avoidPswFlag is true only when the response code equals "1" exactly.
		avoidPswFlag = appConfig.getAvoidPasswordFlag().equals("1");
        initAccountItems();
        // Marks appConfig initialized only the first time; later calls leave it unchanged.
        if (!appConfig.isInitialized()) {
            appConfig.markInitialized();
        }
		accountNameView = (TextView) findViewById(R.id.accountname);

		if (appConfig.getDrawTotalBalance()!=null) {
			accountNameView
					.setText(appConfig.getDrawTotalBalance() + "元");// 帐户余额
		}
		accountComponentView=(TextView)findViewById(R.id.accountnamecompent);
		accountComponentView.setText(appConfig.getAccountDisplayName());
		userStateView = (TextView) findViewById(R.id.userstate);
		limitBalanceView =  (TextView) findViewById(R.id.limitbanlance);
		// Unlike the resume path, a null flag here skips the status update and leaves the layout's
		// default text.
		if (appConfig.getRealNameFlag()!=null) {
			if (appConfig.getRealNameFlag().equals("01")) {
				userStateView.setText("状态：实名用户");
			} else if(appConfig.getRealNameFlag().equals("02")){
				userStateView.setText("状态：实名未认证");
				ImageView imageView=(ImageView)findViewById(R.id.uaerstateImage);
		        imageView.setVisibility(View.GONE);
			}
			else{
				userStateView.setText("状态： 非实名用户");
			}
		}
		eleLimitView = (TextView) findViewById(R.id.elelimit);//电子券
		// Relies on drawer having been set during setContentView; a layout without R.id.drawer
		// would make this throw.
		drawerHandle=(ImageView)drawer.findViewById(R.id.handle);
		titleBar=(RelativeLayout)findViewById(R.id.title_layout);
		mainLayout=(LinearLayout)findViewById(R.id.zt);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes raw pixels, so the top margin is 12 px regardless of screen density.
		params.setMargins(0, 12, 0, 0);
		mainLayout.setLayoutParams(params);
        // 隐藏底部栏
        openedLayout = (LinearLayout) findViewById(R.id.basejsbbottomlayout);
        openedLayout.setVisibility(View.GONE);
        closedLayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);
        
		drawer.getHandle().setOnTouchListener(new AccountTouchListener(this));
        drawer.unlock();
		drawer.setOnDrawerCloseListener(new AccountDrawerClosedListener(this));
		drawer.setOnDrawerOpenListener(new AccountDrawerOpenedListener(this));
        //用户状态跳转
		RelativeLayout  accountCompentLayout=(RelativeLayout)findViewById(R.id.accountuserstatelayout);
        //可用余额跳转
        RelativeLayout  accountLimitLayout=(RelativeLayout)findViewById(R.id.limitbalancelayout);
        //电子券跳转
        RelativeLayout  ElelimitlayoutLayout=(RelativeLayout)findViewById(R.id.elelimitlayout);
        voucherView = (TextView) findViewById(R.id.voucherTextView);//代金券
        voucherLayout = (RelativeLayout) findViewById(R.id.voucherlayout);//代金券
        voucherLayout.setOnClickListener(new OpenVoucherListener(this));
        // Float.parseFloat throws on a null or non-numeric voucher balance; only a strictly
        // positive value shows the row, so "0.00" hides it.
        if(Float.parseFloat(appConfig.getVoucherBalance())>0){
        	voucherView.setText("代金券余额：" + appConfig.getVoucherBalance()+ " 元");
        	voucherLayout.setVisibility(View.VISIBLE);
        }else{
        	voucherLayout.setVisibility(View.GONE);
        }
      
        // 各种跳转
        accountCompentLayout.setOnClickListener(new RealNameClickListener(this,accountCompentLayout));
        accountLimitLayout.setOnClickListener(new OpenNetBankRechargeListener(this));
		ElelimitlayoutLayout.setOnClickListener(new OpenElectronicAcListener(this));
		
		// Runs after every view used by the handlers above is assigned; initList comes last and
		// attaches the menu adapter and item clicks.
		getBalance();
		initList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "交易记录高级查询").setIcon(R.drawable.menu_adv_search);
		menu.add(0, 1, 0, "检查更新").setIcon(R.drawable.menu_update);
		menu.add(0, 2, 0, "切换账户").setIcon(R.drawable.menu_zx);
		menu.add(0, 3, 0, "退出").setIcon(R.drawable.menu_return);
		return true;
	}

	/**
	 * 功能：点击返回键的响应事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// 4 is the value of KeyEvent.KEYCODE_BACK; only the first press is handled, repeats and
		// other keys return false.
		if (keyCode == 4 && event.getRepeatCount() == 0) {
            // Priority is: close an open drawer, else leave the password view, else exit; the
            // outer null check guards the case where no drawer was found.
            if (drawer != null) {
                if (drawer.isOpened()) {
                    drawer.animateClose();
                } else if (showingAccountList) {
                    showingAccountList = false;
                    updateAccountView();
                } else {
                    exit();
                }
            } else if (showingAccountList) {
                showingAccountList = false;
                updateAccountView();
            } else {
                exit();
            }
            ret = true;
        }
		return ret;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			advanceSearch(this);
			break;
		case 1:
			checkUpdate();
			break;
		case 2:
			loginOff(this);
            finish();
			break;
		case 3:
			menuExit(this);
            break;
		}
		return true;
	}
	/**
	 * Runs on every resume, so the account query is also posted right after onCreate, and a fresh
	 * AccountResponseHandler is made each time.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		appConfig = (ApplicationConfig) getApplication();// 重新获取账户信息
		AccountResponseHandler resHandler = new AccountResponseHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201148.dor";

		Hashtable<String, String> Postdata = new Hashtable<String, String>();
		Postdata.put("BODY/MBLNO", appConfig.getMobileNo());
		Postdata.put("HEAD/TXNCD", "2201148");
		Postdata.put("HEAD/SESSIONID", appConfig.getSessionId());
			
        // The table built above is passed through setHeadTable, and its return value is what gets
        // sent.
        Postdata = setHeadTable(Postdata);
        LoadTask task = new LoadTask(this, resHandler, url, false);
        task.setMessage("正在查询，请稍候...");
        task.execute(Postdata);
        // An SMS-verified state closes the drawer even if it reports closed; otherwise it is
        // closed only when open.
        if (appConfig.isSmsVerified()) {
            drawer.close();
         }
        if (drawer.isOpened()) {
              drawer.close();
        }
        accountComponentView.setText(appConfig.getAccountDisplayName());
        // Same three-way status logic as onActivityResult, repeated so a status changed elsewhere
        // shows on return.
        if ("01".equals(appConfig.getRealNameFlag())) {
			userStateView.setText("状态：实名用户");
		} else if("02".equals(appConfig.getRealNameFlag())){
			userStateView.setText("状态：实名未认证");
			ImageView imageView=(ImageView)findViewById(R.id.uaerstateImage);
	        imageView.setVisibility(View.GONE);
		}
		else{
			userStateView.setText("状态： 非实名用户");
		}
		if (appConfig.getRedPacket()!=null) {
			eleLimitView.setText( "电子券余额：" + appConfig.getRedPacket() + " 元");
		}
		// The balance string updates both the available-balance row and the account-name line; a
		// null value leaves both unchanged.
		if (appConfig.getDrawTotalBalance()!=null) {
			limitBalanceView.setText("可用余额：" + appConfig.getDrawTotalBalance() + " 元");
		}
		if (appConfig.getDrawTotalBalance()!=null) {
			accountNameView.setText(appConfig.getDrawTotalBalance() + "元");// 帐户余额
		}
	}
}
