package com.melnorel.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrolor.pay.util.PayInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The QQ numbers that QQ coins were recharged to, the most recent first.
 */
public final class QqAccountDbHelper extends SQLiteOpenHelper {

	private SQLiteDatabase db;

	public QqAccountDbHelper(Context context) {
		super(context, "cmpay_qqaccountdb", null, 1);
	}

	/**
	 * 建表
	 */
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("Create table if not exists cmpay_qqaccount(_id integer primary key autoincrement,"
				+ "qq_account text,timing_flag double );");
	}

	/**
	 * 更新表
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(" DROP TABLE IF EXISTS cmpay_qqaccount");
		onCreate(db);
	}

	public final long addAccount(String account) {
		this.db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("qq_account", account);
		cv.put("timing_flag", Double.valueOf(new Date().getTime()));
		long i = this.db.insert("cmpay_qqaccount", null, cv);
		this.db.close();
		return i;
	}

	public final int updateTimestamp(String account) {
		this.db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("timing_flag", Double.valueOf(new Date().getTime()));
		int count = this.db.update("cmpay_qqaccount", cv, "qq_account=?", new String[] { account });
		this.db.close();
		return count;
	}

	public final int hasAccount(String account) {
		this.db = getReadableDatabase();
		Cursor cursor = this.db.query("cmpay_qqaccount", null, "qq_account=?", new String[] { account }, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		this.db.close();
		return count;
	}

	public final void deleteAccount(String account) {
		this.db = getWritableDatabase();
		this.db.delete("cmpay_qqaccount", "qq_account=?", new String[] { account });
		this.db.close();
	}

	/**
	 * The five most recent accounts, each as a PayInfo whose text is the QQ number.
	 */
	public final List listRecentAccounts() {
		List list = new ArrayList();
		this.db = getReadableDatabase();
		Cursor cursor = this.db.query("cmpay_qqaccount", null, null, null, null, null, "timing_flag desc limit 5");
		while (cursor.moveToNext()) {
			PayInfo info = new PayInfo();
			info.setText(cursor.getString(cursor.getColumnIndex("qq_account")));
			list.add(info);
		}
		cursor.close();
		this.db.close();
		return list;
	}
}
