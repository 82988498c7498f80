/*
 * Enforces the five-payee limit before returning the selection with activityResultBack. When
 * totalrecord is 1, only the new selection counts toward the limit. Otherwise the selection plus
 * totalrecord may not exceed 5; for example, totalrecord 3 with 3 rows selected gives 6 and shows
 * the alert.
 */
package com.melnorel.activity.more;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

/**
 * 添加给面板
 */
class ContactMoreAc$addListener implements View.OnClickListener {

	final ContactMoreAc activity;

	ContactMoreAc$addListener(ContactMoreAc tactmoreac) {
		activity = tactmoreac;
	}

	@Override
	public void onClick(View v) {
		// 收款对象最多5人

		if (activity.totalrecord == 1) {
			if (activity.selposition.size() > 5) {
				DialogUtil.showErrorBeepAlert(activity, "温馨提示",
						"您所选的收款对象已经超过5人，最多可向5人发起收款");

			} else {
				activity.activityResultBack();
			}
		}
		else {
			if ((activity.selposition.size() + activity.totalrecord) > 5) {
				DialogUtil.showErrorBeepAlert(activity, "温馨提示",
						"您所选的收款对象已经超过5人，最多可向5人发起收款");

			} else {

				activity.activityResultBack();
			}
		}
	}

}
