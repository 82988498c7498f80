/*
 * Requests the net-bank list with transaction 2201362 as soon as it is created, handing the reply
 * to NetBankRechargeHandler. showBankList turns the BODY/REC/BANKNAME array of a result table into
 * bank_name maps in the package-visible list and creates the adapter only on its first call. Taps
 * on the list go to BankItemClickListener4.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * 网银充值
 */
public class AccNetBankRechargeActivity extends BaseActivity {
    private TextView titlename;
    ListView listView;
    BankListAdapter3 adapter;
    List list = new ArrayList();
    public static AccNetBankRechargeActivity instance;
    private NetBankRechargeHandler handler;
    private ApplicationConfig config;

    /**
     * 将返回的网银列表填入列表
     */
    static void showBankList(AccNetBankRechargeActivity activity, Hashtable result) {
        // NUM is only printed; the number of rows comes from the length of the BANKNAME array.
        String num = (String) result.get("BODY/REC/NUM");
        String[] bankNames = (String[]) result.get("BODY/REC/BANKNAME");
        System.out.println("网银数量 ----- >" + num);
        // A null BANKNAME array skips the loop, but the adapter is still created over the list as
        // it stands, which may be empty.
        for (int i = 0; bankNames != null && i < bankNames.length; i++) {
            System.out.println("银行名称 ----- >" + bankNames[i]);
            HashMap bankMap = new HashMap();
            bankMap.put("bank_name", bankNames[i]);
            // Entries are appended, so a second call adds its banks after the earlier ones rather
            // than replacing them.
            activity.list.add(bankMap);
        }
        // The adapter is built once over the list; later calls only add to the list that adapter
        // already holds.
        if (activity.adapter == null) {
            activity.adapter = new BankListAdapter3(activity, activity, activity.list);
            activity.listView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        instance = this;
        ApplicationConfig.pendingList.add(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.syf_netbank_recharge);
        // listView is looked up before the request starts, because showBankList sets the adapter
        // on it.
        listView = (ListView) findViewById(R.id.listView);
        config = (ApplicationConfig) getApplication();
        handler = new NetBankRechargeHandler(this);
        // Same request as AccNetBankRecharge1Activity.loadBanks: the same URL path, transaction
        // code and HEAD/BODY keys.
        String url = config.getServerUrl() + "/CCLIMCA4/2201362.dor";
        Hashtable table = setHeadTable(new Hashtable());
        table.put("HEAD/TXNCD", "2201362");
        table.put("HEAD/VERSION", config.getVersion());
        table.put("HEAD/SESSIONID", config.getSessionId());
        table.put("BODY/MBLNO", config.getMobileNo());
        LoadTask task = new LoadTask(this, handler, url);
        task.setMessage(getString(R.string.acc_net_ing));
        task.execute(table);
        titlename = (TextView) findViewById(R.id.titlename);
        titlename.setText("网银充值");
        listView.setOnItemClickListener(new BankItemClickListener4(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            flag = true;
        }
        return flag;
    }

}
