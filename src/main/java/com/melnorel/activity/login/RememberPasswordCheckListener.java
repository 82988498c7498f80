/*
 * Handles the remember-password checkbox. Checking it while the account or password is blank shows
 * an alert and unchecks it. Checking it with both filled, while textWatcherEnabled is true, opens
 * tipDialog: yes goes to RememberPasswordYesListener and no goes to AccountResetListener.
 * Unchecking also clears auto-login.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;

final class RememberPasswordCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final LoginActivity activity;

    RememberPasswordCheckListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            // Both fields are trimmed, so input made only of spaces counts as blank.
            if (activity.phoneInput.getText().toString().trim().equals("") || activity.passwordInput.getText().toString().trim().equals(""))
            {
                DialogUtil.showErrorBeepAlert(activity, "温馨提示", "请先输入账号及密码");
                // This uncheck re-enters the listener through the else branch. That branch also
                // clears autoLoginCheck and sets textWatcherEnabled to true.
                activity.rememberCheck.setChecked(false);
            }
            else if (activity.textWatcherEnabled)
            {
                // When textWatcherEnabled is false, as during AccountItemClickListener's fill, the
                // box stays checked with no prompt.
                activity.tipDialog = new AlertDialog.Builder(activity).create();
                activity.tipDialog.setButton("是", new RememberPasswordYesListener(this));
                activity.tipDialog.setButton2("否", new AccountResetListener(this));
                activity.tipDialog.setMessage("勾选记住密码后，密码将保存在本手机上，下次登录将不需要输入密码，确认记住密码？");
                activity.tipDialog.setIcon(R.drawable.tooltip_beep_on_error);
                activity.tipDialog.setTitle("温馨提示");
                activity.tipDialog.show();
            }
        }
        else
        {
            // Setting rememberCheck to false while it is already unchecked causes no further
            // callback, because CompoundButton only notifies on a real state change.
            activity.textWatcherEnabled = true;
            activity.rememberCheck.setChecked(false);
            activity.autoLoginCheck.setChecked(false);
        }
    }
}
