/*
 * Guards the activity's identityCardInput after every edit. The whole text is checked with
 * UiHelper.isValidChars using type 2. Valid text is saved in activity.errorMessage as the last
 * good value. Invalid text is replaced by that saved value, and the cursor is moved back by the
 * number of characters that were removed.
 */
package com.melnorel.activity.ipos;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

final class AmountTextWatcher2 implements TextWatcher
{
	final IposYYpayAc	activity;

	public AmountTextWatcher2(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;

		// The private enabled flag is set to 1 here, and nothing in this class changes it, so the
		// check in afterTextChanged runs on every edit.
		this.enabled = 1;
	}

	/**
	 * 表示是否使能校验
	 */
	private int	enabled;

	@Override
	public final void afterTextChanged(final Editable arg0)
	{
		// 判断使能
		if (this.enabled == 1)
		{
			// 校验字符串
			final int type = 2;
			final boolean isFlag = UiHelper.isValidChars(arg0.toString(), type);
			// 校验字符串
			if (!isFlag)
			{
				// 获取光标当前位置
				final int position = activity.identityCardInput.getSelectionStart();
				// 设置掉这次新输入的文字
				activity.identityCardInput.setText(activity.errorMessage);

				// When the cursor sits at 0, it is left where setText puts it.
				if (position != 0)
				{
					// The cursor moves back by the amount the text shrank. For example, "12a" with
					// the cursor at 3 is restored to "12", which gives 3 - (3 - 2) = 2.
					final int position_ = position
							- (arg0.toString().length() - activity.identityCardInput.getText()
									.toString().length());

					activity.identityCardInput.setSelection(position_, position_);
				}
			}
			else
			{
				// 记录这次输入的合法内容
				activity.errorMessage = arg0.toString();
			}

		}

	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
	}

}
