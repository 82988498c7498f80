package com.melnorel.activity.ipos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.melnorel.AppDriver;
import com.melnorel.R;
import com.melnorel.activity.login.LoginActivity;
import com.melnorel.activity.login.StartActivity;
import com.melnorel.activity.serviceapp.ServiceappActivity;
import com.melnorel.config.ApplicationConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

/** Steps the iPOS cashier tests share: logging in, reaching the cashier, waiting for threads. */
public final class IposSteps {

	private IposSteps() {
	}

	static ApplicationConfig config() {
		return (ApplicationConfig) RuntimeEnvironment.getApplication();
	}

	/** Logs in through LoginActivity and opens the service apps, which load the balances. */
	static void login(String mobile, String password) {
		LoginActivity login = AppDriver.start(LoginActivity.class);
		AppDriver.type(login, R.id.inputphonenumber, mobile);
		AppDriver.type(login, R.id.passwrod, password);
		AppDriver.click(login, R.id.login_btn);
		AppDriver.next(login);
		AppDriver.start(ServiceappActivity.class);
	}

	/** Runs the main looper until done; for work on threads of its own (binder, update). */
	static void until(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("waited for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			AppDriver.settle();
		}
	}

	/** The intent that started the screen of that class; screens started before it are skipped. */
	static Intent started(Activity from, Class<?> screen) {
		Intent[] found = new Intent[1];
		until(screen.getSimpleName(), () -> {
			for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	static Activity open(Activity from, Class<?> screen) {
		return AppDriver.follow(started(from, screen));
	}

	static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppDriver.settle();
	}

	public static void check(Activity activity, int id) {
		((CompoundButton) activity.findViewById(id)).setChecked(true);
		AppDriver.settle();
	}

	public static String screen(Activity activity) {
		return String.join("|", AppDriver.texts(activity.getWindow().getDecorView()));
	}

	/** An unpaid order of the logged-in user in the WAP shop: its number. */
	static String shopOrder() {
		String page = AppDriver.server("GET", "/wap/shop/order?SESSIONID=" + config().getSessionId());
		Matcher link = Pattern.compile("sessionId=([0-9]+)").matcher(page);
		assertTrue(page, link.find());
		return link.group(1);
	}

	/** What the merchant's result page says of the order. */
	static String shopResult(String ordno) {
		return AppDriver.server("GET", "/wap/shop/result?ordno=" + ordno);
	}

	/** The cashier login as a phone top-up of 30.00 for 13800138000 opens it, after the start. */
	static Activity cashierLogin() {
		AppDriver.start(StartActivity.class);
		Bundle top = new Bundle();
		top.putBoolean("loginflag", true);
		top.putString("jf_phone", "13800138000");
		top.putString("jf_actualcharge", "30");
		top.putString("jf_balance", "30");
		top.putString("goods", "缴话费");
		return AppDriver.start(IposCashierDeskLoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), IposCashierDeskLoginActivity.class).putExtras(top));
	}

	/** Logs in at the cashier login; the cashier desk it opens. */
	static Activity desk(Activity login, String mobile, String payPassword) {
		AppDriver.type(login, R.id.iposLoginAccountEditText, mobile);
		AppDriver.type(login, R.id.iposLoginPayPasswordEditText, payPassword);
		AppDriver.click(login, R.id.iposLoginButton);
		return open(login, IposCashierDeskAllPaymentActivity.class);
	}

	/** Opens the logged-in user's remote order and passes the security check; the cashier desk. */
	static Activity remoteOrderDesk(String mobile, String ordno, String payPassword) {
		Activity order = AppDriver.start(RemoteOrderAc.class, new Intent(RuntimeEnvironment.getApplication(), RemoteOrderAc.class)
				.putExtra("ordno", ordno).putExtra("ordsts", "B0").putExtra("orddt", new SimpleDateFormat("yyyyMMdd").format(new Date())));
		AppDriver.click(order, R.id.remotezf);
		return securityCheckDesk(AppDriver.next(order), mobile, payPassword);
	}

	/** Passes the security check the cashier opens with, opening password-free payment where offered; the cashier desk. */
	public static Activity securityCheckDesk(Activity auth, String mobile, String payPassword) {
		AppDriver.type(auth, R.id.securityAuthenticationEditText, payPassword);
		AppDriver.click(auth, R.id.securityAuthenticationButton);
		Activity message = AppDriver.next(auth);
		AppDriver.type(message, R.id.securityAuthenticationMessageEditText, AppDriver.smsCode(mobile));
		AppDriver.click(message, R.id.securityAuthenticationMessageButton);
		Activity open = AppDriver.next(message);
		if (!(open instanceof OpenAvoidPasswordBusinessActivity)) {
			return open;
		}
		View button = open.findViewById(R.id.openAvoidPasswordBusinessButton);
		assertFalse(button.isClickable()); // nothing opens before the agreement and the choice
		check(open, R.id.looketOpenAvoidPasswordBusinessAgreement);
		check(open, R.id.openRadioButton);
		assertTrue(button.isShown() && button.isClickable());
		AppDriver.click(open, R.id.openAvoidPasswordBusinessButton);
		return AppDriver.next(open);
	}

	/** Fills the debit-card make-up form with a card of mobile's holder and the SMS code sent to mobile. */
	static void debitCard(Activity debit, String mobile) {
		AppDriver.type(debit, R.id.bank_card_number, "6222020200112233445");
		AppDriver.type(debit, R.id.real_name, "张三");
		AppDriver.type(debit, R.id.identity_card, "110101198001011234");
		AppDriver.click(debit, R.id.get_validity_code);
		AppDriver.type(debit, R.id.validity_codeEditText, AppDriver.smsCode(mobile));
	}

	/** Pays on the signed card's screen with the SMS code the stand-in sent to mobile. */
	static void signedCard(Activity signed, String mobile) {
		AppDriver.click(signed, R.id.iposContractBankReplenishmentGetMSM);
		AppDriver.type(signed, R.id.iposContractBankReplenishmentValidationCode, AppDriver.smsCode(mobile));
		AppDriver.click(signed, R.id.iposContractBankReplenishmentSubmit);
	}

	/** The phone rings, is answered and hung up: the voice payment's call. */
	static void voiceCall() {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService("phone");
		for (int state : new int[] { TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK,
				TelephonyManager.CALL_STATE_IDLE }) {
			shadowOf(phone).setCallState(state);
			AppDriver.settle();
		}
	}
}
