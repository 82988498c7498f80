/*
 * Keeps the feedback form's controls in step with the content field: it shows or hides a clear-all
 * image, enables the submit button only for non-blank text, and warns with a toast once the text
 * reaches 500 characters.
 */
package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talrolor.pay.util.UiHelper;

final class FeedbackTextWatcher
  implements TextWatcher
{
  final FeedbackActivity activity;

  FeedbackTextWatcher(FeedbackActivity paramFeedbackActivity)
  {
    this.activity = paramFeedbackActivity;
  }

  /**
   * Uses the raw text, so content made only of spaces still shows the clear-all image.
   */
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    if (this.activity.contentEditText.getText().toString().equals(""))
    {
      this.activity.deleteAllImage.setVisibility(View.GONE);
      return;
    }
    this.activity.deleteAllImage.setVisibility(View.VISIBLE);
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // The text is trimmed here, so content such as "   " leaves the button disabled.
    if (this.activity.contentEditText.getText().toString().trim().equals(""))
    {
      this.activity.registerButton.setEnabled(false);
    }
    else
    {
      this.activity.registerButton.setEnabled(true);
    }
    // Fires on every change while the length is 500 or more; it only warns and leaves the text as
    // it is.
    if (this.activity.contentEditText.length() >= 500)
    {
      FeedbackActivity localFeedbackActivity = this.activity;
      UiHelper.showToastWithDuration(localFeedbackActivity, "内容不能超过500个字符！", 1);
    }
  }
}
