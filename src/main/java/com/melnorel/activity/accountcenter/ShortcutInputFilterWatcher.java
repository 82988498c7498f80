/*
 * Filters typing in the add-bank name and ID fields. Each field has a type and its own
 * last-accepted text in the activity: 1 is the ID field, checked in mode 2 and saved in extraInfo.
 * Any other type is the name field, checked in mode 1 and saved in sessionTag. Invalid text is
 * replaced by the saved text.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

final class ShortcutInputFilterWatcher implements TextWatcher {
    private int type;
    final ShortcutAddBankConfirmActivity activity;

    public ShortcutInputFilterWatcher(ShortcutAddBankConfirmActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    // Invalid input is rejected by restoring the last accepted text
    @Override
    public void afterTextChanged(Editable editable) {
        if (type == 1) {
            if (!UiHelper.isValidChars(editable.toString(), 2)) {
                // setText resets the cursor, so its position is saved first.
                int selEndIndex = activity.idCardEditText.getSelectionStart();
                // setText calls this method again with the restored text.
                activity.idCardEditText.setText(activity.extraInfo);
                if (selEndIndex != 0) {
                    // The cursor moves back by the number of removed characters. For example, "ab"
                    // plus a bad "!" with the cursor at 3 is restored to "ab", and the cursor goes
                    // to 3 - (3 - 2) = 2.
                    activity.idCardEditText.setSelection(selEndIndex - (editable
                            .toString().length() - activity.idCardEditText.getText()
                            .toString().length()), selEndIndex
                            - (editable.toString().length() - activity.idCardEditText
                                    .getText().toString().length()));
                }
                return;
            } else {
                // Valid text becomes the new fallback for the next rejection.
                activity.extraInfo = editable.toString();
                return;
            }
        }

        if (!UiHelper.isValidChars(editable.toString(), 1)) {
            int selEndIndex = activity.realNameEditText.getSelectionStart();
            activity.realNameEditText.setText(activity.sessionTag);
            if (selEndIndex != 0) {
                activity.realNameEditText.setSelection(selEndIndex
                        - (editable.toString().length() - activity.realNameEditText
                                .getText().toString().length()), selEndIndex
                        - (editable.toString().length() - activity.realNameEditText
                                .getText().toString().length()));
            }
            return;
        } else {
            activity.sessionTag = editable.toString();
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
