/*
 * Checks the re-login password on each keystroke and sets the login button and the info text from
 * the result.
 */
package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class ReLoginPasswordWatcher
  implements TextWatcher
{
  final ReLoginActivity activity;

  ReLoginPasswordWatcher(ReLoginActivity paramReLoginActivity)
  {
    this.activity = paramReLoginActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Example: " abc123" has trimmed length 6 against raw length 7, so it falls through to the
    // illegal-character message at the end.
    String str1 = this.activity.pswEdit.getText().toString().trim();
    String str2 = this.activity.pswEdit.getText().toString();
    // Leading or trailing whitespace makes the lengths differ
    if (str1.length() == str2.length())
    {
      for (int i = 0; i < str1.length(); i++)
      {
        char c = str1.charAt(i);
        // Only printable ASCII characters are allowed
        if ((('\u4e00' <= c) && (c < '\u9eaf')) || (c < '!') || (c > '~'))
        {
          this.activity.loginButton.setEnabled(false);
          this.activity.infoView.setText("登录密码存在非法字符");
          return;
        }
      }
      // The bounds are inclusive, so 6 and 16 characters both clear the message and enable the
      // button.
      if ((str1.length() >= 6) && (str1.length() <= 16))
      {
        this.activity.infoView.setText("");
        this.activity.loginButton.setEnabled(true);
        return;
      }
      this.activity.infoView.setText("登录密码只能是由6-16位的字母、数字或特殊符号任意组成");
      this.activity.loginButton.setEnabled(false);
      return;
    }
    this.activity.infoView.setText("登录密码存在非法字符");
    this.activity.loginButton.setEnabled(false);
  }
}
