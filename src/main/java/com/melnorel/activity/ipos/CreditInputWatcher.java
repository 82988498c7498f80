/*
 * Filters what is typed into the activity's idCardEditText. orderId keeps the last text that
 * passed UiHelper.isValidChars, and the field is reverted to it whenever a change fails the check.
 */
package com.melnorel.activity.ipos;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

final class CreditInputWatcher
  implements TextWatcher
{
  final Ipos_Credit_Additional_Payment activity;
  private int enabled;
  
  public CreditInputWatcher(Ipos_Credit_Additional_Payment paramIpos_Credit_Additional_Payment)
  {
    this.activity = paramIpos_Credit_Additional_Payment;
    this.enabled = 1;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    if (this.enabled == 1) {
      if (!UiHelper.isValidChars(paramEditable.toString(), 2))
      {
        // Roll back to the last valid text and keep the cursor in place
        int i = this.activity.idCardEditText.getSelectionStart();
        // setText fires this watcher again with the restored text, which then goes through the
        // same check.
        this.activity.idCardEditText.setText(this.activity.orderId);
        if (i != 0) {
          // The cursor moves back by the number of characters dropped. For example, cursor 5 in a
          // rejected 5-character text that is restored to 4 characters gives 5 - (5 - 4) = 4. A
          // cursor at 0 is left alone.
          this.activity.idCardEditText.setSelection(i - (paramEditable.toString().length() - this.activity.idCardEditText.getText().toString().length()), i - (paramEditable.toString().length() - this.activity.idCardEditText.getText().toString().length()));
        }
      }
      else
      {
        this.activity.orderId = paramEditable.toString();
      }
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
