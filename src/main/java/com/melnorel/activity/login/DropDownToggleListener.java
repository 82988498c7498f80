/*
 * Toggles the saved-account dropdown under the phone field. The first click builds the popup, and
 * only when phoneHistory has entries. Later clicks show it or dismiss it, depending on
 * popupDismissed.
 */
package com.melnorel.activity.login;

import android.view.View;

final class DropDownToggleListener implements View.OnClickListener
{
    final LoginActivity activity;

    DropDownToggleListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
	public final void onClick(View v)
    {
        // dropdownOpened is set by markDropdownOpened, so initAccountPopup runs at most once. With
        // no history the popup stays null and the click does nothing.
        if (activity.phoneHistory != null && activity.phoneHistory.size() > 0 && !activity.dropdownOpened)
        {
            LoginActivity.markDropdownOpened(activity);
            LoginActivity.initAccountPopup(activity);
        }
        if (activity.accountPopup != null)
        {
            if (!activity.popupDismissed)
            {
                // The -1 vertical offset places the popup one pixel higher than the field's bottom
                // edge.
                activity.accountPopup.showAsDropDown(activity.phoneInput, 0, -1);
                LoginActivity.markPopupShown(activity);
            }
            else
            {
                activity.accountPopup.dismiss();
            }
        }
    }
}
