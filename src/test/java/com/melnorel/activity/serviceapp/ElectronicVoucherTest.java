package com.melnorel.activity.serviceapp;

import static com.melnorel.AppDriver.alertMessage;
import static com.melnorel.AppDriver.click;
import static com.melnorel.AppDriver.clickItem;
import static com.melnorel.AppDriver.follow;
import static com.melnorel.AppDriver.next;
import static com.melnorel.AppDriver.pictureCode;
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.texts;
import static com.melnorel.AppDriver.type;
import static com.melnorel.activity.ipos.IposSteps.screen;
import static com.melnorel.activity.ipos.IposSteps.securityCheckDesk;
import static com.melnorel.activity.serviceapp.Services.PAY;
import static com.melnorel.activity.serviceapp.Services.open;
import static com.melnorel.activity.serviceapp.Services.services;
import static com.melnorel.activity.serviceapp.Services.started;
import static com.melnorel.activity.serviceapp.Services.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.melnorel.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Electronic vouchers: the market, my vouchers (split, present, transfer), the automatic transfer. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicVoucherTest {

	private static List<String> shown(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The first voucher of the user's unused list, opened. */
	private static Activity myFirstVoucher(NFC_ServiceappActivity services) {
		Activity mine = open(open(services, R.id.dzq), R.id.myelectronic);
		clickItem(mine, R.id.electronic_state_list, 0);
		return next(mine);
	}

	/** Runs the picture-code service the screen started; its answer shows the picture. */
	private static void showPictureCode(Activity detail) {
		Intent fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildIntentService(ElecImageCodeIntentService.class, fetch).create().handleIntent();
		com.melnorel.AppDriver.settle();
		assertTrue(detail.findViewById(R.id.vilitatecodeview).isShown());
	}

	@Test
	public void marketVoucherIsBoughtThroughTheCashier() {
		String mobile = user("40.00", "");
		ElectronicAc market = (ElectronicAc) open(services(mobile), R.id.dzq);
		// the catalogue comes last, after the vouchers other users offer
		int last = market.cachedItems.size() - 1;
		assertEquals("快捷餐饮电子券", ((java.util.Map) market.cachedItems.get(last)).get("bonnm"));
		assertEquals("9.5", ((java.util.Map) market.cachedItems.get(last)).get("bonrat"));
		clickItem(market, R.id.electronic_list, last);
		Activity detail = next(market);
		assertEquals("【快捷餐饮电子券】", text(detail, R.id.own1));
		assertEquals("快捷餐饮", text(detail, R.id.own2));
		assertEquals("剩余有效期：365天", text(detail, R.id.limittime));
		// the market asks for a picture code (CTRLRULE 1): the screen's service fetches one
		showPictureCode(detail);
		type(detail, R.id.inputcode, "0".equals(pictureCode().substring(0, 1)) ? "1111" : "0000");
		click(detail, R.id.gm);
		assertEquals("图片验证码错误，请重新输入", alertMessage());
		showPictureCode(detail);
		type(detail, R.id.inputcode, pictureCode());
		Activity confirmation = open(detail, R.id.gm);
		assertEquals(ElectronicConfirmAc.class, confirmation.getClass());
		click(confirmation, R.id.gm);
		Intent cashier = started(confirmation);
		assertEquals("购买电子券", cashier.getStringExtra("goods"));
		assertEquals("47.50", cashier.getStringExtra("jf_balance"));
		// the balance (40.00) does not cover it: the desk says so and asks no pay password
		Activity desk = securityCheckDesk(follow(cashier), mobile, PAY);
		assertTrue(screen(desk), screen(desk).contains("账户余额不足以支付全部订单金额"));
		assertFalse(desk.findViewById(R.id.cashierDeskPasswordEditText).isShown());

		// the sort screen opens the market again with its choices
		Activity sort = open(market, R.id.sort);
		assertEquals(ElectronicStartActivity.class, sort.getClass());
		assertEquals(ElectronicAc.class, open(sort, R.id.next).getClass());
	}

	@Test
	public void myVoucherIsSplitAndAlsoListedAmongMyVouchers() {
		NFC_ServiceappActivity services = services(user("0", "bon=50"));
		Activity voucher = myFirstVoucher(services);
		assertEquals(Myelectronicnouse.class, voucher.getClass());
		assertTrue(shown(voucher).toString(), shown(voucher).contains("可拆分/可赠送/可转让"));
		Activity split = open(voucher, R.id.splitButton);
		type(split, R.id.splitMoneyEditText, "20");
		assertEquals("30.00", text(split, R.id.acceptSplitMoney));
		Activity done = open(split, R.id.submitSplit);
		assertEquals(MyElectronicSplitSuccessActivity.class, done.getClass());
		assertTrue(shown(done).toString(), shown(done).get(1).contains("拆分面额为20元"));

		Activity vouchers = open(services, R.id.voucherlayout);
		assertEquals(MyVoucherActivity.class, vouchers.getClass());
		assertTrue(shown(vouchers).toString(), shown(vouchers).contains("可用记录代金券(2条)"));
		clickItem(vouchers, R.id.voucher_state_list, 0);
		Activity one = next(vouchers);
		assertEquals(MyVoucherDetailActivity.class, one.getClass());
		assertTrue(shown(one).contains("可使用"));
	}

	@Test
	public void usedVouchersAreListedApart() {
		NFC_ServiceappActivity services = services(user("0", "bon=30&bonsts=U"));
		Activity mine = open(open(services, R.id.dzq), R.id.myelectronic);
		assertTrue(shown(mine).toString(), shown(mine).contains("暂无未使用电子券记录"));
		((android.widget.Spinner) mine.findViewById(R.id.statespinner)).setSelection(0);
		com.melnorel.AppDriver.settle();
		assertTrue(shown(mine).toString(), shown(mine).contains("便民超市电子券：30.00元"));
		clickItem(mine, R.id.electronic_state_list, 0);
		Activity used = next(mine);
		assertEquals(Myelectronicuse.class, used.getClass());
		assertEquals("【便民超市电子券】", text(used, R.id.own1));
		assertEquals("不可赠送/转让", text(used, R.id.zt_detail));

		// my vouchers' spent list: a spent one shows the day it was used, not a validity
		Activity vouchers = open(services, R.id.voucherlayout);
		((Spinner) vouchers.findViewById(R.id.voucherstatespinner)).setSelection(0);
		com.melnorel.AppDriver.settle();
		clickItem(vouchers, R.id.voucher_state_list, 0);
		Activity spent = next(vouchers);
		assertTrue(shown(spent).contains("已使用"));
		assertTrue(spent.findViewById(R.id.voucherDetailUseDate).isShown());
		assertFalse(spent.findViewById(R.id.voucherDetailValidDate).isShown());
	}

	@Test
	public void presentAsksForThePayPassword() {
		String friend = user("0", "");
		Activity voucher = myFirstVoucher(services(user("0", "bon=50")));
		Activity present = open(voucher, R.id.zs);
		type(present, R.id.phonenum, friend);
		Activity confirmation = open(present, R.id.next);
		assertEquals(friend, text(confirmation, R.id.zsphone));
		type(confirmation, R.id.paypwd, "246813");
		click(confirmation, R.id.submit);
		assertEquals("支付密码错误，请重新输入", alertMessage());
		type(confirmation, R.id.paypwd, PAY);
		Activity done = open(confirmation, R.id.submit);
		assertEquals("您已成功向" + friend, text(done, R.id.zsphone));

		// the friend has it now
		Activity mine = open(open(services(friend), R.id.dzq), R.id.myelectronic);
		assertTrue(shown(mine).contains("便民超市电子券：50.00元"));
	}

	@Test
	public void transferOffersTheVoucherInTheMarket() {
		String seller = user("0", "bon=50");
		NFC_ServiceappActivity services = services(seller);
		Activity transfer = open(myFirstVoucher(services), R.id.zr);
		click(transfer, R.id.zrsubmit);
		assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(6, shadowOf(transfer).getResultCode());

		Activity mine = open(open(services, R.id.dzq), R.id.myelectronic);
		click(mine, R.id.tv2);
		assertTrue(shown(mine).contains("转让中电子券记录(1条)"));
		clickItem(mine, R.id.electronic_state_list, 0);
		Activity offered = next(mine);
		assertEquals(MyelectronicTransingAc.class, offered.getClass());
		assertTrue(shown(offered).contains("9.5折转让中"));

		// another user finds it in the market, offered by the seller, and opens it
		ElectronicAc market = (ElectronicAc) open(services(user("100.00", "")), R.id.dzq);
		int offer = -1;
		for (int i = 0; i < market.cachedItems.size(); i++) {
			if (seller.equals(((java.util.Map) market.cachedItems.get(i)).get("transmblno"))) {
				offer = i;
			}
		}
		clickItem(market, R.id.electronic_list, offer);
		assertTrue(shown(next(market)).contains("47.50元"));
	}

	@Test
	public void automaticTransferIsSwitchedOn() {
		Activity mine = open(open(services(user("0", "bon=50")), R.id.dzq), R.id.myelectronic);
		// the menu of the unused vouchers (the state the list starts with)
		assertEquals(1, ((MyElectronicAc) mine).accountType);
		shadowOf(mine).clickMenuItem(2);
		com.melnorel.AppDriver.settle();
		Activity settings = next(mine);
		assertEquals(ElectronicAutoSetAc.class, settings.getClass());
		((ToggleButton) settings.findViewById(R.id.switchbt)).setChecked(true);
		com.melnorel.AppDriver.settle();
		assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
		// the setting read back (2202560) is the one saved
		assertEquals("电子券过期前1天，自动进入转让状态", text(settings, R.id.misswork));
		assertEquals("电子券默认转让折扣为9.5折", text(settings, R.id.zkwork));
	}
}
