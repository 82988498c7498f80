/*
 * Applies the same filter as the credit screen's watcher, but in onTextChanged, to
 * identityCardEditText. pendingValue holds the last text that passed UiHelper.isValidChars.
 * afterTextChanged and beforeTextChanged do nothing.
 */
package com.melnorel.activity.ipos;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

final class DebitCardNumberWatcher
  implements TextWatcher
{
  final Ipos_Debit_Card_Additional_Payment activity;
  private int enabled;
  
  public DebitCardNumberWatcher(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    this.activity = paramIpos_Debit_Card_Additional_Payment;
    this.enabled = 1;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable) {}
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.enabled == 1) {
      if (!UiHelper.isValidChars(paramCharSequence.toString(), 2))
      {
        // Roll back to the last valid text and keep the cursor in place
        int i = this.activity.identityCardEditText.getSelectionStart();
        // setText triggers onTextChanged again with the restored text, which goes through the same
        // check.
        this.activity.identityCardEditText.setText(this.activity.pendingValue);
        if (i != 0) {
          // Shifts the old cursor left by the length difference. For example, cursor 7 in a
          // rejected 7-character text restored to 6 characters lands at 6. Position 0 needs no
          // shift and is skipped.
          this.activity.identityCardEditText.setSelection(i - (paramCharSequence.toString().length() - this.activity.identityCardEditText.getText().toString().length()), i - (paramCharSequence.toString().length() - this.activity.identityCardEditText.getText().toString().length()));
        }
      }
      else
      {
        this.activity.pendingValue = paramCharSequence.toString();
      }
    }
  }
}
