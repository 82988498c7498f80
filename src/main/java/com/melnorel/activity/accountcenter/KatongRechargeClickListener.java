/*
 * Checks a six-digit payment password before a card recharge and reports the first failed rule
 * with a short toast. On success it opens the result screen.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Checks pswEditText's text in order: blank after trim, length not 6, then any non-digit. Only text passing
 * all three opens AccTakeCashSucActivity.
 */
final class KatongRechargeClickListener implements View.OnClickListener {

    final AccKatongRechargeActivity activity;
    KatongRechargeClickListener(AccKatongRechargeActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        int index;
        if(activity.pswEditText.getText().toString().trim().equals("")) {
            Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
        }
        else if(activity.pswEditText.getText().toString().length() != 6) {
            Toast.makeText(activity, "支付密码只能是6位数字", Toast.LENGTH_SHORT).show();
        }
        else {
            for(index = 0; true; ++index) {
                if(index >= activity.pswEditText.getText().length()) {
                    break;
                }

                // 48 to 57 are the character codes of '0' to '9'. The first other character shows
                // the toast and returns without opening the next screen.
                if(activity.pswEditText.getText().charAt(index) > 57 || activity.pswEditText.getText().charAt(index) < 48) {
                    Toast.makeText(activity, "支付密码只能是数字组合", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The result screen receives a fixed label under "suc_info" and an amount copied from
            // the launching intent's extras.
            Intent intent = new Intent();
            intent.putExtra("suc_info", "卡通充值");
            intent.putExtra("money", activity.getIntent().getStringExtra(""));
            intent.setClass(activity, AccTakeCashSucActivity.class);
            activity.startActivity(intent);
        }
    }
}
