/*
 * Tracks message ids per mobile phone number in a SQLite table, with an isClick flag that starts
 * at 0 and becomes 1 once markClicked runs. insertMessage adds rows without checking for
 * duplicates, existsMessage tests for a messageID and phone pair, countUnread counts rows still
 * flagged 0, and deleteMessage removes matching rows. Every method opens the database and closes
 * it again before returning, so no connection outlives a call.
 */
package com.melnorel.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class MessageDbHelper extends SQLiteOpenHelper {

	private SQLiteDatabase db;

	/**
	 * Projection for existsMessage, which only checks whether any row comes back.
	 */
	private String[] columns = { "messageID" };

	public MessageDbHelper(Context context) {
		super(context, "cmpay_messagedb", null, 1);
	}

	public void onCreate(SQLiteDatabase db) {
		System.out.println("@@@@@@@@@ Table <cmpay_messageInfodb> had been created ! ");
		// isClick is declared smallint, which gives it integer affinity in SQLite.
		db.execSQL("Create table if not exists  cmpay_messageInfodb(_id integer primary key autoincrement,messageID text,isClick smallint,mobilePhone text );");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(" DROP TABLE IF EXISTS cmpay_messageInfodb");
		
		onCreate(db);
	}
	
	public final long insertMessage(String messageID, String mobilePhone) {

		this.db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("messageID", messageID);
		// The string 0 is stored as integer 0 because of the column's integer affinity, which lets
		// countUnread compare it with isClick=0.
		cv.put("isClick", "0");
		cv.put("mobilePhone", mobilePhone);

		// Returns the new row id, or -1 if the insert fails.
		long i = this.db.insert("cmpay_messageInfodb", null, cv);

		this.db.close();

		return i;
	}
	
	/**
	 * Returns every stored messageID for the given phone number in the order SQLite yields them.
	 */
	public final ArrayList queryMessageIds(String mobilePhoneNum) {

		this.db = getReadableDatabase();

		Cursor cursor = this.db.rawQuery("select messageID from cmpay_messageInfodb where mobilePhone=?",new String[]{mobilePhoneNum});
		
		// Stays null when the phone has no rows, so callers get null instead of an empty list.
		ArrayList allMessageStringID = null;
		
		if ((cursor != null) && (cursor.getCount() > 0)) {
			
			allMessageStringID = new ArrayList();
			
			while (cursor.moveToNext()) {
				
				allMessageStringID.add(cursor.getString(cursor.getColumnIndex("messageID")));
				
			}
		}

		cursor.close();

		this.db.close();

		return allMessageStringID;
	}
	
	public final int countUnread(String mobilePhoneNum) {

		this.db = getReadableDatabase();

		// count(*) always yields one row, 0 when nothing matches, so the cursor normally has
		// exactly one row.
		Cursor cursor = this.db.rawQuery("select count(*) from cmpay_messageInfodb where isClick=0 and mobilePhone=?",new String[]{mobilePhoneNum});
		
		int count = 0;
		
		if ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToNext())) {
			
			// The long count goes through its string form to an int, e.g. 3 becomes 3; a count
			// past Integer.MAX_VALUE would make parseInt throw.
			count = Integer.parseInt(cursor.getLong(0) +"");
		}

		cursor.close();

		this.db.close();

		return count;
	}

	/**
	 * Sets isClick to 1 for every row matching both messageID and mobilePhone, removing them from
	 * countUnread, and returns how many rows changed.
	 */
	public final int markClicked(String messageID, String mobilePhone) {

		this.db = getWritableDatabase();

		String[] recordArgus = new String[2];

		recordArgus[0] = messageID;
		recordArgus[1] = mobilePhone;
		
		ContentValues cv = new ContentValues();

		cv.put("isClick", "1");

		int count = this.db.update("cmpay_messageInfodb", cv, "messageID=? and mobilePhone = ? ", recordArgus);

		this.db.close();

		return count;
	}

	/**
	 * Removes every row matching the messageID and phone pair; nothing is returned, so a missing
	 * row is silent.
	 */
	public final void deleteMessage(String messageID, String mobilePhone) {

		this.db = getWritableDatabase();

		String[] recordArgus = new String[2];

		recordArgus[0] = messageID;
		recordArgus[1] = mobilePhone;

		this.db.delete("cmpay_messageInfodb", "messageID=? and mobilePhone = ? ", recordArgus);

		this.db.close();

	}

	/**
	 * Returns 1 when the messageID and phone pair is already stored, otherwise 0, closing cursor
	 * and database on both paths.
	 */
	public final int existsMessage(String messageID, String mobilePhone) {

		this.db = getReadableDatabase();

		String[] conditionArgus = new String[2];

		conditionArgus[0] = messageID;
		conditionArgus[1] = mobilePhone;

		Cursor cursor = this.db.query("cmpay_messageInfodb", this.columns, " messageID = ? and mobilePhone = ? ", conditionArgus,
				null, null, null);

		if ((cursor != null) && (cursor.getCount() > 0)) {

			cursor.close();

			this.db.close();

			return 1;
		} else {

			cursor.close();

			this.db.close();

			return 0;
		}
	}
}
