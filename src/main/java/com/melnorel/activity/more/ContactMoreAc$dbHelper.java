/*
 * SQLiteOpenHelper over a single person table (name, phone, sort key, SMS flag, search key), used
 * by ContactMoreAc as a throwaway search cache for each contact source. onCreate is empty, so
 * callers create the table themselves with deleteTabel and then createTable before inserting. Data
 * is read back through select for text search or selectIndex for the full list ordered by sort
 * key.
 */
package com.melnorel.activity.more;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class ContactMoreAc$dbHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "person";
	private static final String _ID = "id";
	private static final String _NAME = "name";
	private static final String _PHONE = "phone";
	private static final String _SORTKEY = "sortkey";
	private static final String _INDEX = "serchkey";

	private static final String _SMSFLAG = "smsflag";
	private String DATABSE_NAME = "serch_db.db";
	final ContactMoreAc activity;

	public ContactMoreAc$dbHelper(ContactMoreAc contactMoreAc, Context atent,
			String databasename) {

		super(atent, databasename, null, DATABASE_VERSION);
		activity=contactMoreAc;
		DATABSE_NAME = databasename;
	}

	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails. The database is left open
	 * for the next insert.
	 */
	public long insert(String name, String number, String sort,
			String serch, String smsflag) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(_NAME, name);
		values.put(_PHONE, number);
		values.put(_SORTKEY, sort);
		values.put(_SMSFLAG, smsflag);
		values.put(_INDEX, serch);
		return db.insert(TABLE_NAME, null, values);
	}

	public void delete(int id) {
		SQLiteDatabase db = getWritableDatabase();
		String[] whereArgs = new String[] { Integer.toString(id) };
		db.delete(TABLE_NAME, _ID + "=?", whereArgs);
		db.close();

	}

	/**
	 * Each of name, number and sort is matched anywhere in the column (%x%) and as a prefix (x%),
	 * and serchkey must equal serch in upper case. For the input ab, the bound values are %ab%,
	 * ab% and so on, with AB last. The caller closes the returned cursor.
	 */
	public Cursor select(String name, String sort, String serch, String number) {
		// 搜索内容以参数绑定
		return getReadableDatabase().query(
				TABLE_NAME,
				null,
				"name like ? or name like ? or phone like ? or phone like ?"
						+ " or sortkey like ? or sortkey like ? or serchkey=?",
				new String[] { "%" + name + "%", name + "%",
						"%" + number + "%", number + "%",
						"%" + sort + "%", sort + "%",
						serch.toUpperCase() },
				null, null, null);

	}

	public Cursor selectAll() {
		return getReadableDatabase().query(TABLE_NAME, null, null, null, null,
				null, null);
	}

	/**
	 * COLLATE LOCALIZED orders the sort keys with the system locale's collator. Each call opens a
	 * new cursor, which its caller has to close.
	 */
	public Cursor selectIndex() {
		return getReadableDatabase().query(TABLE_NAME, null, null, null, null,
				null, "sortkey COLLATE LOCALIZED asc");
	}

	@Override
	public void onCreate(SQLiteDatabase arg0) {

	}

	/**
	 * Column order matters: serchAdapter reads cursor columns 1 to 4 as name, phone, sortkey and
	 * smsflag, so id must stay first and serchkey last.
	 */
	public void createTable() {
		SQLiteDatabase db = getReadableDatabase();
		db
				.execSQL("Create table "
						+ TABLE_NAME
						+ "(id integer primary key autoincrement,name text,phone text,sortkey text,smsflag text,serchkey text);");
		db.close();

	}

	/**
	 * Drops the table and calls the empty onCreate, so after a version change the table exists
	 * again only once createTable is called.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public void deleteTabel() {
		SQLiteDatabase db = getReadableDatabase();
		db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
		db.close();

	}
}
