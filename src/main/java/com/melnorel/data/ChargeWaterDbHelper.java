/*
 * Keeps water payment records in a SQLite table inside the cmpay_db2 database file, a different
 * file from the electricity helper although the columns are the same. Each public method opens the
 * database, runs one insert, update or query and closes it, leaving the shared db field stale
 * between calls. Ordering relies on timing_flag, set to the current epoch milliseconds by
 * insertRecord and refreshed by updateTimingByAccount, so queryRecent lists at most the five most
 * recently inserted or refreshed rows. insertRecord never checks for an existing account;
 * existsByAccount reports that separately.
 */
package com.melnorel.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrolor.pay.util.MerchantInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ChargeWaterDbHelper extends SQLiteOpenHelper implements RecentRecordSource{
	
	private SQLiteDatabase db;
	/**
	 * Projection for existsByAccount; the value of user_name itself is never read.
	 */
	private String[] columns = { "user_name" };
	
	public ChargeWaterDbHelper(Context context) {
		// File name and version 1 passed to SQLiteOpenHelper; a higher version would trigger
		// onUpgrade.
		super(context, "cmpay_db2", null, 1);
	}

	/**
	 * 建表
	 */
	public void onCreate(SQLiteDatabase db) {
		System.out.println("@@@@@@@@@ Table <cmpay_chargewaterdb> had been created ! ");
		db.execSQL("Create table if not exists  cmpay_chargewaterdb(_id integer primary key autoincrement,user_name text,user_account "
						+ "text,province text,city text,company_name text,timing_flag double );");
	}

	
	/**
	 * 更新表
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop-and-recreate loses all stored rows on upgrade.
		db.execSQL(" DROP TABLE IF EXISTS cmpay_chargewaterdb");
		
		onCreate(db);
	}
	
	/**
	 * Stamps the current time into timing_flag for every row matching user_account and returns the
	 * count of changed rows, 0 if the account is absent.
	 */
	public final int updateTimingByAccount(String param) {

		this.db = getWritableDatabase();

		String[] recordArgus = new String[1];

		recordArgus[0] = param;

		ContentValues cv = new ContentValues();

		// Milliseconds since the epoch, turned into a double via their string form; a value such
		// as 1234567890123 is represented exactly.
		double roundTime = Double.parseDouble(new Date().getTime() + "");

		cv.put("timing_flag", Double.valueOf(roundTime));

		int count = this.db.update("cmpay_chargewaterdb", cv, "user_account=?", recordArgus);

		this.db.close();

		return count;
	}

	/**
	 * 插入用户的缴费历史记录
	 */
	public final long insertRecord(MerchantInfo merchantInfo) {

		this.db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		// Merchant id, merchant name, address, phone and email land in user_name, user_account,
		// province, city and company_name respectively; queryRecent reads them back through the
		// matching setters.
		cv.put("user_name", merchantInfo.getMerchantId());
		cv.put("user_account", merchantInfo.getMerchantName());
		cv.put("province", merchantInfo.getAddress());
		cv.put("city", merchantInfo.getPhone());
		cv.put("company_name", merchantInfo.getEmail());

		double roundTime = Double.parseDouble(new Date().getTime() + "");
		cv.put("timing_flag", Double.valueOf(roundTime));

		// Row id of the inserted record, or -1 on failure.
		long i = this.db.insert("cmpay_chargewaterdb", null, cv);

		this.db.close();

		return i;
	}

	/**
	 * 查询列表
	 */
	@Override
	public List queryRecent() {

		this.db = getReadableDatabase();

		// Passing limit 5 inside orderBy caps the result at five rows sorted by timing_flag
		// descending.
		Cursor cursor = this.db.query("cmpay_chargewaterdb", null, null, null, null, null, "timing_flag desc limit 5");

		List merchantInfos = new ArrayList(cursor.getCount());

		// No rows leaves the list empty; callers never receive null here.
		if ((cursor != null) && (cursor.getCount() > 0)) {

			while (cursor.moveToNext()) {
				MerchantInfo merchantInfo = new MerchantInfo();

				merchantInfo.setType(cursor.getInt(cursor.getColumnIndex("_id")));
				merchantInfo.setMerchantId(cursor.getString(cursor.getColumnIndex("user_name")));
				merchantInfo.setMerchantName(cursor.getString(cursor.getColumnIndex("user_account")));
				merchantInfo.setAddress(cursor.getString(cursor.getColumnIndex("province")));
				merchantInfo.setPhone(cursor.getString(cursor.getColumnIndex("city")));
				merchantInfo.setEmail(cursor.getString(cursor.getColumnIndex("company_name")));
				merchantInfos.add(merchantInfo);
			}
		}

		cursor.close();

		this.db.close();

		return merchantInfos;

	}
	
	/**
	 * 判断是否存在
	 */
	public final int existsByAccount(String param) {

		this.db = getReadableDatabase();

		String[] conditionArgus = new String[1];

		conditionArgus[0] = param;

		// Yields 1 when a row with this user_account exists and 0 when none does; cursor and
		// database are closed on both branches.
		Cursor cursor = this.db.query("cmpay_chargewaterdb", this.columns, " user_account = ?", conditionArgus, null, null, null);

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
