package com.melnorel.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListAdapter;

import com.melnorel.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ContactsActivity lists the phone's contacts with a full number and returns the one picked. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

	/** The phone's address book: what the contacts provider answers for phone numbers. */
	public static class Phones extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "张三", "13900001111", 0, 1L });
			cursor.addRow(new Object[] { "短号", "6611", 0, 2L });
			cursor.addRow(new Object[] { "李四", "+8613900002222", 0, 3L });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void listsNumbersLongerThanTenAndReturnsThePickedOne() {
		Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
		ContactsActivity contacts = AppDriver.start(ContactsActivity.class);
		ListAdapter rows = contacts.getListView().getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			texts.add(String.join(" ", AppDriver.texts(rows.getView(i, null, contacts.getListView()))));
		}
		assertEquals(List.of("张三 13900001111", "李四 +8613900002222"), texts);

		contacts.getListView().performItemClick(null, 1, 1);
		assertTrue(contacts.isFinishing());
		assertEquals(0, shadowOf(contacts).getResultCode());
		assertEquals("+8613900002222", shadowOf(contacts).getResultIntent().getStringExtra("contactphone"));
	}
}
