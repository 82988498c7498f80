/*
 * Watches ChargeTalkAc's phone field to drive the carrier lookup and the submit button.
 * onTextChanged shows the delete button and hides the carrier hint for lengths 1 to 7. At exactly
 * 7 characters it calls queryOrderStatus with the prefix plus "8888". At 11 characters it sets
 * hasPhones and enables submit when the amount is not "0" or history is loaded. beforeTextChanged
 * saves the text in lastText, and afterTextChanged compares 7-character prefixes so that a changed
 * prefix on a longer number starts a new lookup.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PhoneTextWatcher2 implements TextWatcher {
	/**
	 * Text as it was before the latest edit; it is updated only when that text had at least 7
	 * trimmed characters, so it can be older than one edit.
	 */
	private String lastText;
	final ChargeTalkAc activity;

	PhoneTextWatcher2(ChargeTalkAc activity) {
		this.activity = activity;
		lastText = "";

	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (this.activity.phoneInput.getText().toString().trim().length() > 7) {
			System.out.println("修改后" + this.activity.phoneInput.getText().toString());
			String s3 = this.activity.phoneInput.getText().toString().substring(0, 7);
			// When lastText has 7 characters or fewer, a lookup always runs. Typing an 8th digit
			// after "1381234" saves lastText with length 7, so the prefix is queried again after
			// the query made at length 7.
			if (lastText.length() > 7) {
				String s4 = lastText.substring(0, 7);
				// A lookup runs only if the first 7 characters changed, e.g. "13812345678" edited
				// to "13912345678".
				if (!s4.equals(s3)) {
					String s5 = (new StringBuilder(String.valueOf(s3))).append("8888").toString();
					this.activity.queryOrderStatus(s5);
				}

			} else {
				String s1 = this.activity.phoneInput.getText().toString().substring(0, 7);
				String s2 = (new StringBuilder(String.valueOf(s1))).append("8888").toString();
				this.activity.queryOrderStatus(s2);
			}
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence text,
			int i, int j, int k) {
		// The length check uses the trimmed text, but the untrimmed text is what gets saved.
		if (text.toString().trim().length() >= 7) {
			this.lastText = text.toString();
			System.out.println((new StringBuilder()).append("修改前").append(text.toString()).toString());
		}

	}

	@Override
	public final void onTextChanged(CharSequence text,
			int i, int j, int k) {
		if (text.toString().trim().length() > 0) {
			this.activity.deleteButton.setVisibility(View.VISIBLE);
			int l = text.toString().length();

			/* 隐藏运营商归属提示语 */
			if (l < 7) {
				this.activity.phoneErrorText.setVisibility(View.GONE);
			}
			// The check uses the untrimmed length. Appending "8888" to the 7-character prefix
			// makes an 11-character query string.
			if (l == 7) {
				this.activity.phoneErrorText.setVisibility(View.GONE);
				String s = (new StringBuilder(String.valueOf(text
						.toString()))).append("8888")
						.toString();
				this.activity.queryOrderStatus(s);
			}
			// Any length other than exactly 11 clears hasPhones and disables submit.
			if (text.toString().length() != 11) {
				this.activity.hasPhones = false;
				this.activity.submitButton.setEnabled(false);
			} else {
				this.activity.hasPhones = true;
				// The amount is compared as the string "0".
				if (!this.activity.amount.equals("0")) {
					this.activity.submitButton.setEnabled(true);
				} else {
					/* 如果金额为0，再判断是否为历史账号 */
					if (this.activity.historyLoaded
							&& this.activity.hasPhones) {
						this.activity.submitButton.setEnabled(true);
					} else {
						this.activity.submitButton.setEnabled(false);
					}
				}
			}
		} else {
			/* 删除输入时，隐藏运营商提示语 */
			this.activity.phoneErrorText.setVisibility(View.GONE);
			this.activity.deleteButton.setVisibility(View.GONE);
			this.activity.hasPhones = false;
			this.activity.submitButton.setEnabled(false);
		}

	}
}
