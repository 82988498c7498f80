package com.melnorel.activity.accountcenter;

import static com.melnorel.AppDriver.*;
import static com.melnorel.activity.accountcenter.AccountSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.melnorel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bank cards and shortcut-payment contracts, from the account tab's shortcut payment row. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutContractTest {

	@Test
	public void signSecondCardChooseMainCardAndCancel() {
		String mobile = user("88.50");
		AccountActivity account = accountTab(mobile);
		ShortcutContractActivity banks = (ShortcutContractActivity) item(account, R.id.account_list, 2);
		LinearLayout debit = (LinearLayout) banks.findViewById(R.id.layout1);
		assertEquals("中国工商银行", ((android.widget.Button) debit.getChildAt(0)).getText().toString());
		Activity result = contract(banks, mobile, "6222021234567890123");
		assertEquals("签约成功", text(result, R.id.titlename));
		assertEquals("您的-借记卡(尾号0123)已成功开通手机快捷支付服务。", text(result, R.id.info_tv2));

		ShortcutPaymentManageActivity manage = (ShortcutPaymentManageActivity) item(account, R.id.account_list, 2);
		assertEquals("借记卡 | 尾号0123", text(manage, R.id.mainCardInfo));
		click(manage, R.id.addBankCard);
		result = contract(next(manage), mobile, "6222029999888877776");
		click(result, R.id.back_btn);
		manage = (ShortcutPaymentManageActivity) next(result);
		assertTrue(shown(manage), shown(manage).endsWith("借记卡 | 尾号7776"));

		click(manage, R.id.mainCardSet);
		ShortcutMainCardSetActivity set = (ShortcutMainCardSetActivity) next(manage);
		((RadioButton) set.findViewById(1)).setChecked(true);
		click(set, R.id.setMainCard);
		manage = (ShortcutPaymentManageActivity) next(set);
		assertEquals("借记卡 | 尾号7776", text(manage, R.id.mainCardInfo));

		click(manage, R.id.mainBankinfo);
		ShortcutChannleAndCancellingActivity cancel = (ShortcutChannleAndCancellingActivity) next(manage);
		assertFalse(cancel.findViewById(R.id.shortcutChargePasswordByCancelling).isShown()); // it opens on the channel tab
		click(cancel, R.id.cancelling);
		assertFalse(cancel.findViewById(R.id.shortcutChargePassword).isShown());
		((RadioButton) cancel.findViewById(R.id.cancellingReason1)).setChecked(true);
		type(cancel, R.id.shortcutChargePasswordByCancelling, "720584");
		click(cancel, R.id.submitChannel);
		assertEquals("支付密码错误，请重新输入", alertMessage());
		type(cancel, R.id.shortcutChargePasswordByCancelling, PAY);
		click(cancel, R.id.submitChannel);
		assertEquals("解约成功！", toast());
		manage = (ShortcutPaymentManageActivity) next(cancel);
		assertEquals("借记卡 | 尾号0123", text(manage, R.id.mainCardInfo));
	}

	@Test
	public void contractFormChecksAndTheStandInsRefusal() {
		String mobile = user("0");
		AccountActivity account = accountTab(mobile);
		ShortcutContractActivity banks = (ShortcutContractActivity) item(account, R.id.account_list, 2);
		((LinearLayout) banks.findViewById(R.id.layout1)).getChildAt(0).performClick();
		ShortcutContractSubmitActivity submit = (ShortcutContractSubmitActivity) next(banks);
		type(submit, R.id.bank_number, "6222021234567890123");
		click(submit, R.id.get_code_btn);
		assertEquals("用户信息不全，请补全姓名。", toast());
		type(submit, R.id.real_nameEditText, "Zhang San");
		type(submit, R.id.identity_cardEditText, "11010119800101");
		click(submit, R.id.get_code_btn);
		assertEquals("用户信息不全，请补全18位身份证号。", toast());

		click(submit, R.id.tv_agree);
		Activity agreement = next(submit);
		assertEquals("服务协议", text(agreement, R.id.titlename));

		type(submit, R.id.identity_cardEditText, "110101198001011234");
		click(submit, R.id.get_code_btn);
		type(submit, R.id.verification_code, "000000");
		assertFalse(submit.findViewById(R.id.submit).isEnabled());
		((CheckBox) submit.findViewById(R.id.ck_agree)).setChecked(true);
		click(submit, R.id.submit);
		assertEquals("短信验证码错误，请重新输入", alertMessage());
		assertNull(org.robolectric.Shadows.shadowOf(submit).getNextStartedActivity());
	}
}
