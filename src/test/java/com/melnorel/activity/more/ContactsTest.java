package com.melnorel.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.melnorel.AppDriver;
import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/** The payees of More's contacts: listed from the stand-in, added, searched by letter, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Test
	public void payeesAreAddedListedSearchedEditedAndDeleted() {
		String mobile = AppDriver.newUser("abc123", "123456", "10.00");
		String zhang = AppDriver.newUser("abc123", "123456", "0.00");
		String li = AppDriver.newUser("abc123", "123456", "0.00");
		ContactMoreAc contacts = openContacts(mobile);
		assertEquals("您暂无手机支付联系人！", AppDriver.alertMessage());

		add(contacts, "张三", zhang);
		add(contacts, "李四", li);
		assertRows(contacts, "L 李四 " + li, "Z 张三 " + zhang);

		// the letter bar jumps to a letter's first row and shows the letter
		MyLetterListView letters = (MyLetterListView) contacts.findViewById(R.id.MyLetterListView01);
		assertEquals(true, contacts.personList.getHeight() > 0 && contacts.personList.getRight() <= letters.getLeft());
		touch(letters, "Z");
		assertEquals(1, contacts.personList.getSelectedItemPosition());
		assertEquals("Z", ContactMoreAc.overlay.getText().toString());
		assertEquals(View.VISIBLE, ContactMoreAc.overlay.getVisibility());

		// the search box finds by the initials of a name
		AppDriver.type(contacts, R.id.et01, "zs");
		assertRows(contacts, "Z 张三 " + zhang);
		AppDriver.type(contacts, R.id.et01, "");
		assertRows(contacts, "L 李四 " + li, "Z 张三 " + zhang);

		// a row opens the editor; saving the new name lists it again from the stand-in
		contacts.personList.performItemClick(null, 1, 1);
		EditPayPersonAc edit = (EditPayPersonAc) AppDriver.next(contacts);
		assertEquals("张三", AppDriver.text(edit, R.id.nameshow));
		AppDriver.click(edit, R.id.editinput);
		AppDriver.type(edit, R.id.nameedit, "王五");
		AppDriver.click(edit, R.id.editsave);
		contacts = (ContactMoreAc) AppDriver.next(edit);
		assertRows(contacts, "L 李四 " + li, "W 王五 " + zhang);

		// delete mode: choose a row, confirm
		contacts.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 2));
		contacts.personList.performItemClick(null, 0, 0);
		AppDriver.click(contacts, R.id.delsubmit);
		assertEquals("您确定要删除联系人？", AppDriver.alertMessage());
		((AlertDialog) AppDriver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle();
		assertRows(contacts, "W 王五 " + zhang);

		// the editor's menu deletes too, and the list asks the stand-in again
		contacts.personList.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult started = shadowOf(contacts).getNextStartedActivityForResult();
		edit = (EditPayPersonAc) AppDriver.follow(started.intent);
		edit.onOptionsItemSelected(new RoboMenuItem(2));
		((AlertDialog) AppDriver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle();
		shadowOf(contacts).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		AppDriver.settle();
		assertEquals("您暂无手机支付联系人！", AppDriver.alertMessage());
	}

	@Test
	public void theAddScreenChecksItsFieldsAndTheStandInRefusesATwin() {
		String mobile = AppDriver.newUser("abc123", "123456", "10.00");
		String zhang = AppDriver.newUser("abc123", "123456", "0.00");
		ContactMoreAc contacts = openContacts(mobile);
		add(contacts, "张三", zhang);

		contacts.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 1));
		AddContactAc add = (AddContactAc) AppDriver.follow(shadowOf(contacts).getNextStartedActivityForResult().intent);
		AppDriver.type(add, R.id.name, "张#");
		assertEquals("昵称不能包含#%^&*等特殊字符", AppDriver.text(add, R.id.nameerror));
		AppDriver.type(add, R.id.name, "张 三");
		assertEquals("昵称不能包含空格", AppDriver.text(add, R.id.nameerror));
		AppDriver.type(add, R.id.phonenum, "1390000");
		assertEquals("手机号码位数不足，请输入正确的11位手机号码。", AppDriver.text(add, R.id.phone_info));
		assertEquals(false, add.findViewById(R.id.addcontact).isEnabled());

		AppDriver.type(add, R.id.name, "小张");
		AppDriver.type(add, R.id.phonenum, zhang);
		AppDriver.click(add, R.id.addcontact);
		assertEquals("该联系人已存在", AppDriver.alertMessage());
		assertEquals(false, add.isFinishing());
	}

	private static ContactMoreAc openContacts(String mobile) {
		MainActivity main = AppDriver.loginFromStart(mobile, "abc123");
		AppDriver.tab(main, R.id.main_tab_fwyy);
		Activity more = AppDriver.tab(main, R.id.main_tab_more);
		AppDriver.click(more, R.id.contact);
		return (ContactMoreAc) AppDriver.next(more);
	}

	/** Adds a payee through the menu's add screen and hands its result back to the list. */
	private static void add(ContactMoreAc contacts, String name, String phone) {
		contacts.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 1));
		ShadowActivity.IntentForResult started = shadowOf(contacts).getNextStartedActivityForResult();
		AddContactAc add = (AddContactAc) AppDriver.follow(started.intent);
		AppDriver.type(add, R.id.name, name);
		AppDriver.type(add, R.id.phonenum, phone);
		AppDriver.click(add, R.id.addcontact);
		assertEquals(8, shadowOf(add).getResultCode());
		shadowOf(contacts).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		AppDriver.settle();
	}

	private static void touch(MyLetterListView letters, String letter) {
		float y = ("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f) * letters.getHeight() / 27;
		long now = SystemClock.uptimeMillis();
		letters.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
	}

	/** The list's rows (letter, name, number) once the list's own thread has filled it. */
	private static void assertRows(ContactMoreAc contacts, String... expected) {
		long end = System.currentTimeMillis() + 10000;
		while (!rows(contacts).equals(List.of(expected)) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(20);
		}
		assertEquals(List.of(expected), rows(contacts));
	}

	private static List<String> rows(ContactMoreAc contacts) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; contacts.personList.getAdapter() != null && i < contacts.personList.getAdapter().getCount(); i++) {
			rows.add(String.join(" ", AppDriver.texts(contacts.personList.getAdapter().getView(i, null, contacts.personList))));
		}
		return rows;
	}
}
