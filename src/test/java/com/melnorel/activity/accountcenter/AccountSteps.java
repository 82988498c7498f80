package com.melnorel.activity.accountcenter;

import static com.melnorel.AppDriver.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.serviceapp.NFC_ServiceappActivity;

import org.robolectric.shadows.ShadowToast;

/** Steps the account-centre tests share: the logged-in account tab, list taps, a signed card. */
final class AccountSteps {

	static final String LOGIN = "abc123", PAY = "720583";

	private AccountSteps() {
	}

	/** A new user with these passwords and balance, named Zhang on the stand-in. */
	static String user(String balance) {
		return newUser(LOGIN, PAY, balance);
	}

	/**
	 * The account-centre tab of mobile, logged in through the login screen. Robolectric cannot
	 * embed a tab's activity, so the tabs' intents are started as the tab host starts them: the
	 * service tab that the main screen shows first (it fetches the balance), then the account tab.
	 */
	static AccountActivity accountTab(String mobile) {
		MainActivity main = (MainActivity) login(mobile, LOGIN);
		start(NFC_ServiceappActivity.class, new Intent(main, NFC_ServiceappActivity.class));
		((RadioButton) main.findViewById(R.id.main_tab_zhzx)).setChecked(true);
		return start(AccountActivity.class, new Intent(main, AccountActivity.class));
	}

	static void tap(Activity activity, int listId, int position) {
		((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
		settle();
	}

	/** Taps a row and follows the screen it opens. */
	static Activity item(Activity activity, int listId, int position) {
		tap(activity, listId, position);
		return next(activity);
	}

	/** Signs a debit-card contract with the first bank of the bank screen; returns the result screen. */
	static Activity contract(Activity banks, String mobile, String cardNo) {
		((LinearLayout) banks.findViewById(R.id.layout1)).getChildAt(0).performClick();
		ShortcutContractSubmitActivity submit = (ShortcutContractSubmitActivity) next(banks);
		if (submit.realNameEdit.getVisibility() == android.view.View.VISIBLE) {
			type(submit, R.id.real_nameEditText, "Zhang San");
			type(submit, R.id.identity_cardEditText, "110101198001011234");
		}
		type(submit, R.id.bank_number, cardNo);
		click(submit, R.id.get_code_btn);
		type(submit, R.id.verification_code, smsCode(mobile));
		((CheckBox) submit.findViewById(R.id.ck_agree)).setChecked(true);
		click(submit, R.id.submit);
		return next(submit);
	}

	/** Everything the screen shows, joined. */
	static String shown(Activity activity) {
		return String.join("|", texts(activity.getWindow().getDecorView()));
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Presses the positive button of the alert dialog shown last. */
	static void confirm() {
		((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}
}
