package com.melnorel.activity.tradingrecord;

import static com.melnorel.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.serviceapp.NFC_ServiceappActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.SignedHttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TradingRecordTest {

	static final String CARD = "6222020200112233";

	/**
	 * The trading-records tab of mobile, logged in through the login screen. Robolectric cannot
	 * embed a tab's activity, so the tabs' intents are started as the tab host starts them: the
	 * service tab the main screen shows on login, then the records tab.
	 */
	static ActivityController<RecordActivity> recordTab(String mobile) {
		MainActivity main = (MainActivity) login(mobile, "abc123");
		start(NFC_ServiceappActivity.class, new Intent(main, NFC_ServiceappActivity.class));
		((RadioButton) main.findViewById(R.id.main_tab_jyjl)).setChecked(true);
		ActivityController<RecordActivity> tab = Robolectric.buildActivity(RecordActivity.class,
				new Intent(main, RecordActivity.class)).setup();
		settle();
		return tab;
	}

	/** A new user whose name is certified (a card signed in the user's own name), logged in. */
	static String certifiedUser(String balance) {
		String mobile = newUser("abc123", "123456", balance);
		login(mobile, "abc123");
		send("2201335", "BNKCRDNO", CARD, "BNKNO", "ICBC", "USRCNM", "Zhang", "IDNO", "110101199001011234");
		return mobile;
	}

	/** Sends a request of another area as the app sends it, in the session of the user logged in last. */
	static Hashtable send(String code, String... body) {
		ApplicationConfig app = (ApplicationConfig) RuntimeEnvironment.getApplication();
		Hashtable request = new Hashtable();
		request.put("HEAD/TXNCD", code);
		request.put("HEAD/SESSIONID", app.getSessionId());
		request.put("BODY/MBLNO", app.getMobileNo());
		for (int i = 0; i < body.length; i += 2) {
			request.put("BODY/" + body[i], body[i + 1]);
		}
		try {
			Hashtable answer = SignedHttpClient.post(app.getServerUrl() + "/CCLIMCA4/" + code + ".dor", request);
			assertNull(code, answer.get("BODY/ERRORINFO"));
			return answer;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** One transaction of each kind by the user logged in last, with other as counterpart. */
	static void transactions(String other) {
		String session = ((ApplicationConfig) RuntimeEnvironment.getApplication()).getSessionId();
		send("2201340", "TXNAMT", "30.00", "BNKCRDNO", CARD, "BNKNO", "ICBC");
		send("2201810", "TXNAMT", "20.00", "CAPCRDNO", CARD);
		send("2201510", "OPPMBL", other, "TXAMT", "5.00");
		send("2201411", "REC0/PAYMBLNO", other, "REC0/RCVAMT", "7.00");
		send("2201540", "TXNAMT", "50.00", "OPPMBL", other);
		send("2202016", "FACEVALUE", "1000", "BUYNUM", "2", "USERACCOUNT", "123456789");
		String bill = (String) send("2201500", "CCPTYP", "001", "TCUSID", "12345678", "TMERID", "110101").get("BODY/CONTID");
		send("2201660", "CONTID", bill, "PAYAMT", "12.00");
		server("GET", "/wap/shop/order?SESSIONID=" + session + "&SUB=huacaiurl");
		server("GET", "/wap/shop/order?SESSIONID=" + session);
	}

	/** Chooses position as a user does: the spinner lays out its new item, then tells its listener. */
	static void select(Spinner spinner, int position) {
		spinner.setSelection(position, false);
		settle();
	}

	static void select(Activity activity, int spinner, int position) {
		select((Spinner) activity.findViewById(spinner), position);
	}

	/** The texts of each row the list's adapter holds. */
	static List<List<String>> rows(Adapter adapter, ListView list) {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	static List<List<String>> rows(RecordActivity records) {
		return rows(records.adapter, records.listView);
	}

	static List<String> row(String... texts) {
		return Arrays.asList(texts);
	}

	/** The list scrolled to its last row and left to rest, as the list view reports it. */
	static void scrollToEnd(RecordActivity records) {
		int count = records.adapter.getCount();
		records.onScroll(records.listView, Math.max(0, count - 10), Math.min(count, 10), count);
		records.onScrollStateChanged(records.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
	}

	/** Opens the detail of row i, as a tap on it does. */
	static RecordDetailActivity detail(RecordActivity records, int i) {
		records.listView.performItemClick(null, i, 0);
		return (RecordDetailActivity) next(records);
	}

	static void confirm() {
		((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	static Calendar day(int fromToday) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, fromToday);
		return day;
	}

	static String date(int fromToday) {
		return new SimpleDateFormat("yyyy-MM-dd").format(day(fromToday).getTime());
	}

	/** Picks a day in the date field's picker, as a user does. */
	static void pick(Activity search, int field, int fromToday) {
		click(search, field);
		Calendar day = day(fromToday);
		DatePickerDialog picker = (DatePickerDialog) dialog();
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	@Test
	public void recordListByTypePagesOnAndRefreshes() {
		String other = newUser("abc123", "123456", "100.00");
		String mobile = certifiedUser("500.00");
		transactions(other);
		send("2202550", "TRANSBONID", "E001");
		for (int i = 0; i < 11; i++) {
			send("2201340", "TXNAMT", (i + 1) + ".00", "BNKCRDNO", CARD, "BNKNO", "ICBC");
		}
		ActivityController<RecordActivity> tab = recordTab(mobile);
		RecordActivity records = tab.get();
		String day = date(0);

		// the tab opens on orders (a paid voucher, remote order, Q coins), newest first
		assertEquals(Arrays.asList(row("购买便民超市电子券", "交易成功", day, "47.50元"), row("商城商品", "等待付款", day, "10.00元"),
				row("Q币10元x2", "等待付款", day, "20.00元")), rows(records));
		select(records.typeSpinner, 1);
		assertEquals(Arrays.asList(row("缴话费", "等待付款", day, "50.00元")), rows(records));
		select(records.typeSpinner, 2);
		assertEquals(Arrays.asList(row("您给" + other + "(*g)付款", "成功", day, "5.00元")), rows(records));
		select(records.typeSpinner, 3);
		assertEquals(Arrays.asList(row("您向" + other + "(*g)发起收款", "进行中", day, "7.00元")), rows(records));
		select(records.typeSpinner, 5);
		assertEquals(Arrays.asList(row("提现", "成功", day, "20.00元")), rows(records));
		select(records.typeSpinner, 7);
		assertEquals(Arrays.asList(row("缴水费", "订单创建", day, "12.00元")), rows(records));
		select(records.typeSpinner, 8);
		assertEquals("默认查询近一周的交易记录，暂无记录", ShadowToast.getTextOfLatestToast());
		assertTrue(rows(records).isEmpty());
		select(records.typeSpinner, 6);
		assertEquals(Arrays.asList(row("双色球-代购(10.00元)", day.substring(0, 4) + "001期", day, "未中奖")), rows(records));
		select(records.typeSpinner, 10);
		assertEquals(Arrays.asList(row("Q币10元x2", "订单创建", day, "20.00元")), rows(records));

		// twelve recharges: ten on the first page, the rest when the list is scrolled to its end
		select(records.typeSpinner, 4);
		assertEquals(10, rows(records).size());
		assertEquals(row("充值", "成功", day, "11.00元"), rows(records).get(0));
		scrollToEnd(records);
		assertEquals(12, rows(records).size());
		assertEquals(row("充值", "成功", day, "30.00元"), rows(records).get(11));
		assertEquals(View.GONE, records.loadingView.getVisibility());
		scrollToEnd(records);
		assertEquals(12, rows(records).size());

		// back on the payments after another screen: the list is asked for again
		select(records.typeSpinner, 2);
		send("2201510", "OPPMBL", other, "TXAMT", "8.00");
		tab.pause().stop().restart().start().resume();
		settle();
		assertEquals(Arrays.asList(row("您给" + other + "(*g)付款", "成功", day, "8.00元"),
				row("您给" + other + "(*g)付款", "成功", day, "5.00元")), rows(records));
	}

	@Test
	public void recordListRules() {
		String mobile = newUser("abc123", "123456", "100.00");
		// opened before the service tab's balance reply has come
		assertTrue(tab((MainActivity) login(mobile, "abc123"), R.id.main_tab_jyjl) instanceof RecordActivity);
		RecordActivity records = recordTab(mobile).get();
		assertEquals("默认查询近一周的交易记录，暂无记录", ShadowToast.getTextOfLatestToast());

		// payments, collections and withdrawals are for certified names only: the real-name prompt
		for (int position : new int[] { 2, 3, 5 }) {
			select(records.typeSpinner, position);
			assertTrue(dialog().isShowing());
			dialog().dismiss();
		}
		assertTrue(records.pageRecords.isEmpty());
		// the types past Q coins have no service yet
		select(records.typeSpinner, 12);
		assertEquals("接口暂未开通！", alertMessage());
	}

	@Test
	public void advancedSearchByTypeStateAndDates() {
		String other = newUser("abc123", "123456", "100.00");
		String mobile = certifiedUser("500.00");
		transactions(other);
		send("2201400", "SUPTYPE", "WY", "REC0/OPPMBLNO", other, "REC0/TXNAMT", "6.00");
		RecordActivity records = recordTab(mobile).get();
		shadowOf(records).clickMenuItem(0);
		RecordAdvancedSearchActivity search = (RecordAdvancedSearchActivity) next(records);
		assertEquals(date(-6), text(search, R.id.showDate1));
		assertEquals(date(0), text(search, R.id.showDate2));
		String day = date(0);

		select(search, R.id.spi, 2);
		click(search, R.id.search_btn);
		AdvanedSearchRetActivity found = (AdvanedSearchRetActivity) next(search);
		assertEquals(date(-6) + "到" + date(0), text(found, R.id.search_time));
		assertEquals("类型:付款", text(found, R.id.search_item));
		assertEquals(Arrays.asList(row("您给" + other + "(*g)付款", "进行中", day, "6.00元"),
				row("您给" + other + "(*g)付款", "成功", day, "5.00元")), rows(found.adapter, found.listView));
		select(found, R.id.spi, 1);
		assertEquals(Arrays.asList(row("您给" + other + "(*g)付款", "成功", day, "5.00元")), rows(found.adapter, found.listView));
		select(found, R.id.spi, 3);
		assertEquals(Arrays.asList(row("您给" + other + "(*g)付款", "进行中", day, "6.00元")), rows(found.adapter, found.listView));
		select(found, R.id.spi, 2);
		assertEquals("暂无记录", ShadowToast.getTextOfLatestToast());
		assertTrue(found.allItems.isEmpty());

		// recharges and lottery tickets have no state to choose: the screen lists them at once
		select(search, R.id.spi, 4);
		click(search, R.id.search_btn);
		found = (AdvanedSearchRetActivity) next(search);
		assertEquals(View.GONE, found.findViewById(R.id.spi).getVisibility());
		assertEquals(Arrays.asList(row("充值", "成功", day, "30.00元")), rows(found.adapter, found.listView));
		select(search, R.id.spi, 6);
		click(search, R.id.search_btn);
		found = (AdvanedSearchRetActivity) next(search);
		assertEquals("最近三天", text(found, R.id.search_time));
		assertEquals(Arrays.asList(row("双色球-代购(10.00元)", day.substring(0, 4) + "001期", day, "未中奖")),
				rows(found.adapter, found.listView));

		// a period that ends yesterday holds none of today's recharges
		select(search, R.id.spi, 4);
		pick(search, R.id.showDate2, -1);
		assertEquals(date(-1), text(search, R.id.showDate2));
		click(search, R.id.search_btn);
		found = (AdvanedSearchRetActivity) next(search);
		assertEquals("暂无记录", ShadowToast.getTextOfLatestToast());
		assertNull(found.adapter);
	}

	@Test
	public void advancedSearchDateRules() {
		String mobile = newUser("abc123", "123456", "100.00");
		RecordActivity records = recordTab(mobile).get();
		shadowOf(records).clickMenuItem(0);
		RecordAdvancedSearchActivity search = (RecordAdvancedSearchActivity) next(records);

		// an end date typed before the start date: the code's message, no search
		type(search, R.id.showDate1, date(0));
		type(search, R.id.showDate2, date(-2));
		click(search, R.id.search_btn);
		assertEquals("起始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		// a start date picked after the end date moves the end to 31 days on (a week for phone bills)
		pick(search, R.id.showDate1, 1);
		assertEquals(date(1), text(search, R.id.showDate1));
		assertEquals(date(32), text(search, R.id.showDate2));
		select(search, R.id.spi, 1);
		assertEquals(1, search.timeRangeSpinner.getCount());
		pick(search, R.id.showDate2, -20);
		assertEquals(date(-26), text(search, R.id.showDate1));
	}

	@Test
	public void recordDetailOfEachKind() {
		String other = newUser("abc123", "123456", "100.00");
		String mobile = certifiedUser("500.00");
		transactions(other);
		RecordActivity records = recordTab(mobile).get();

		RecordDetailActivity shown = detail(records, 0);
		assertEquals("商城商品详情", text(shown, R.id.titlename));
		assertEquals(Arrays.asList("10.00元", "等待付款", mobile), Arrays.asList(text(shown, R.id.trade_cost),
				text(shown, R.id.trade_sts), text(shown, R.id.user_number)));
		assertEquals(View.VISIBLE, shown.findViewById(R.id.bottom_menu).getVisibility());
		assertEquals(shown.tradeBean.getOrderRef(), text(shown, R.id.trade_id));
		select(records.typeSpinner, 1);
		shown = detail(records, 0);
		assertEquals(Arrays.asList("缴话费", "50.00元", "等待付款"), Arrays.asList(text(shown, R.id.trade_type),
				text(shown, R.id.trade_cost), text(shown, R.id.trade_sts)));
		select(records.typeSpinner, 2);
		shown = detail(records, 0);
		assertEquals(Arrays.asList("买入", mobile, other, "5.00元", "交易成功"), Arrays.asList(text(shown, R.id.trade_cost_action),
				text(shown, R.id.pay_number), text(shown, R.id.receive_number), text(shown, R.id.trade_cost), text(shown, R.id.trade_sts)));
		assertEquals(View.GONE, shown.findViewById(R.id.bottom_menu).getVisibility());
		select(records.typeSpinner, 3);
		shown = detail(records, 0);
		assertEquals(Arrays.asList("卖出", other, mobile, "7.00元", "等待付款", "撤销收款"), Arrays.asList(text(shown, R.id.trade_cost_action),
				text(shown, R.id.pay_number), text(shown, R.id.receive_number), text(shown, R.id.trade_cost),
				text(shown, R.id.trade_sts), text(shown, R.id.btn1)));
		select(records.typeSpinner, 4);
		shown = detail(records, 0);
		assertEquals(Arrays.asList("账户充值", "30.00元", "交易成功", "中国工商银行", mobile), Arrays.asList(text(shown, R.id.trade_type),
				text(shown, R.id.trade_cost), text(shown, R.id.trade_sts), text(shown, R.id.bank_name), text(shown, R.id.recharge_user)));
		select(records.typeSpinner, 5);
		shown = detail(records, 0);
		assertEquals(Arrays.asList("账户提现", "20.00元", "2233", "中国工商银行"), Arrays.asList(text(shown, R.id.trade_type),
				text(shown, R.id.trade_cost), text(shown, R.id.bank_name), text(shown, R.id.recharge_type)));
		select(records.typeSpinner, 6);
		shown = detail(records, 0);
		assertEquals(Arrays.asList("彩票购买详情", "双色球-代购", "10.00元", "01 02 03 04 05 06+07"), Arrays.asList(
				text(shown, R.id.titlename), text(shown, R.id.cp_name), text(shown, R.id.buy_money), text(shown, R.id.win_number)));
		select(records.typeSpinner, 7);
		assertEquals("北京市自来水公司", text(detail(records, 0), R.id.trade_comp));
		select(records.typeSpinner, 10);
		shown = detail(records, 0);
		assertEquals(Arrays.asList("123456789", "10.00元", "20.00元", "订单创建"), Arrays.asList(text(shown, R.id.qq_trade_account),
				text(shown, R.id.qq_trade_cost), text(shown, R.id.qq_trade_money), text(shown, R.id.qq_trade_state)));
	}

	@Test
	public void recordDetailRevokesAndRejects() {
		String payee = certifiedUser("100.00");
		String mobile = certifiedUser("500.00");
		for (int i = 0; i < 2; i++) {
			send("2201411", "REC0/PAYMBLNO", payee, "REC0/RCVAMT", "7.0" + i);
			send("2201400", "SUPTYPE", "WY", "REC0/OPPMBLNO", payee, "REC0/TXNAMT", "6.0" + i);
		}
		String day = date(0);

		// the requester revokes a collection, the payer a payment that waits
		ActivityController<RecordActivity> tab = recordTab(mobile);
		RecordActivity records = tab.get();
		select(records.typeSpinner, 3);
		RecordDetailActivity shown = detail(records, 0);
		click(shown, R.id.btn1);
		confirm();
		assertEquals("成功撤销向" + payee + "发起收款", ShadowToast.getTextOfLatestToast());
		assertTrue(shown.isFinishing());
		select(records.typeSpinner, 2);
		shown = detail(records, 0);
		assertEquals("撤销付款", text(shown, R.id.btn1));
		click(shown, R.id.btn1);
		confirm();
		assertEquals("成功撤销向" + payee + "发起付款", ShadowToast.getTextOfLatestToast());
		tab.pause().stop().restart().start().resume();
		settle();
		assertEquals(Arrays.asList(row("您给" + payee + "(*g)付款", "失败", day, "6.01元"),
				row("您给" + payee + "(*g)付款", "进行中", day, "6.00元")), rows(records));

		// the payer refuses the other collection, the payee the other payment
		records = recordTab(payee).get();
		select(records.typeSpinner, 2);
		assertEquals(row(mobile + "(*g)向您发起收款", "进行中", day, "7.00元"), rows(records).get(1));
		shown = detail(records, 1);
		assertEquals(Arrays.asList("确定付款", "拒绝付款"), Arrays.asList(text(shown, R.id.btn1), text(shown, R.id.btn2)));
		click(shown, R.id.btn2);
		confirm();
		assertEquals("拒绝付款成功!", ShadowToast.getTextOfLatestToast());
		select(records.typeSpinner, 3);
		assertEquals(row(mobile + "(*g)给您付款", "进行中", day, "6.00元"), rows(records).get(1));
		shown = detail(records, 1);
		assertEquals(Arrays.asList("确认收款", "拒绝收款"), Arrays.asList(text(shown, R.id.btn1), text(shown, R.id.btn2)));
		click(shown, R.id.btn2);
		confirm();
		assertEquals("拒绝收款成功!", ShadowToast.getTextOfLatestToast());
		select(records.typeSpinner, 2);
		assertEquals(row("失败", "失败"), row(rows(records).get(0).get(1), rows(records).get(1).get(1)));
	}
}
