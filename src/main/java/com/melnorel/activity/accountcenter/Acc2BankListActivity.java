/*
 * Shows two bank lists on one screen, each built from a pair of name and number string arrays
 * passed in the launching Intent. Each bank becomes a map with a bank_name key and, when numbers
 * were sent, a bank_number key. Each list gets its own adapter and its own click listener class.
 * flag1 and flag2 are reset on every creation, while index1 and index2 are public statics that
 * keep their last values across instances.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择快捷签约银行页
 */
public class Acc2BankListActivity extends BaseActivity {
    private ListView listView1;
    private ListView listView2;
    private TextView titlename;
    private BankListAdapter adapter;
    public static int index1;
    public static int index2;
    public static boolean flag1;
    public static boolean flag2;
    Acc2BankListActivity listActivity;

    private List list1 = new ArrayList();
    private List list2 = new ArrayList();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        //设置窗口没有标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listActivity = this;
        // Adds this instance to the static ApplicationConfig.pendingList, so the screen can be
        // reached from there once onCreate has run.
        ApplicationConfig.pendingList.add(this);
        setContentView(R.layout.syf_2bank_list);
        titlename = (TextView) findViewById(R.id.titlename);
        titlename.setText("选择快捷签约银行");
        // Both flags start false for each new instance, so a value set while an earlier instance
        // was open does not carry over; index1 and index2 are not reset here.
        flag1 = false;
        flag2 = false;
        // The two name arrays must be present, because their lengths drive the loops below; the
        // number arrays may be absent.
        String[] bankName1 = getIntent().getStringArrayExtra("bank_name_arr1");
        String[] bankNumber1 = getIntent().getStringArrayExtra("bank_number_arr1");
        String[] bankName2 = getIntent().getStringArrayExtra("bank_name_arr2");
        String[] bankNumber2 = getIntent().getStringArrayExtra("bank_number_arr2");

        for (int i = 0; i < bankName1.length; i++) {
            Map bankMap = new HashMap();
            bankMap.put("bank_name", bankName1[i]);
            // A null or empty number array leaves entries with only bank_name, but a non-empty one
            // is indexed with the same i, so it must be at least as long as the name array.
            if (bankNumber1 != null && bankNumber1.length > 0) {
                bankMap.put("bank_number", bankNumber1[i]);
            }
            list1.add(bankMap);
        }

        for (int i = 0; i < bankName2.length; i++) {
            Map bankMap = new HashMap();
            bankMap.put("bank_name", bankName2[i]);
            if (bankNumber2 != null && bankNumber2.length > 0) {
                bankMap.put("bank_number", bankNumber2[i]);
            }
            list2.add(bankMap);
        }

        listView1 = (ListView) findViewById(R.id.listView1);
        listView2 = (ListView) findViewById(R.id.listView2);
        // Taps on the first list go to AccBankItemClickListener and taps on the second to
        // BankItemClickListener, both given this activity.
        listView1.setOnItemClickListener(new AccBankItemClickListener(listActivity));
        listView2.setOnItemClickListener(new BankItemClickListener(listActivity));

        adapter = new BankListAdapter(this, listActivity, list1);
        listView1.setAdapter(adapter);
        // The adapter field is reassigned, so after onCreate it refers only to the second list's
        // adapter.
        adapter = new BankListAdapter(this, listActivity, list2);
        listView2.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first BACK press (repeat count 0) finishes the screen and returns true; key
        // repeats and all other keys return false without calling super.onKeyDown.
        if((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            listActivity.finish();
            flag = true;
        }
        return flag;
    }
}
