/*
 * Stores per-user account rows in the mobileTopSpeedPaymentInfo table of its own SQLite file,
 * mapping each TransactionInfo field onto a column by position. insertAccount writes a full row
 * stamped with the current time; the update methods each rewrite a different subset of columns for
 * every row whose user_name equals the object's order name, and only updateCredentials also
 * refreshes timing_flag. Reads come in three shapes: queryAll returns up to five newest rows with
 * only the login fields, queryLatest the single newest row with all fields, and queryByUserName
 * the login fields for one name. Each method opens the database and closes it before returning.
 */
package com.melnorel.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrolor.pay.util.TransactionInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TopSpeedPaymentDbHelper extends SQLiteOpenHelper {

	private SQLiteDatabase db;

	/**
	 * Projection for queryByUserName, so the settings columns are never read by that method.
	 */
	private String[] loginColumns = { "user_name", "password", "isRemeberPwd", "isAutoLogin" };

	private String[] allColumns = { "user_name", "password", "isRemeberPwd", "isAutoLogin", "openTopSpeedFlag", "securityAutherFlag",
			"topSpeedBarcode", "validity", "sysLimitMoney", "userLimitMoney" };

	public TopSpeedPaymentDbHelper(Context context) {
		// Own database file at version 1; raising it makes onUpgrade run.
		super(context, "mobileTopSpeedPaymentDb", null, 1);
	}

	public void onCreate(SQLiteDatabase db) {
		// timing_flag holds the epoch milliseconds used for newest-first ordering; the flag
		// columns are smallint, the money and validity columns text.
		db.execSQL("Create table if not exists  mobileTopSpeedPaymentInfo(_id integer primary key autoincrement,user_name text,password "
						+ "text,isRemeberPwd smallint,isAutoLogin smallint,timing_flag double,openTopSpeedFlag smallint,"
						+ "securityAutherFlag smallint,topSpeedBarcode text,validity text,sysLimitMoney text,"
						+ "userLimitMoney text );");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Any upgrade drops the table with all stored accounts and recreates it empty.
		db.execSQL(" DROP TABLE IF EXISTS mobileTopSpeedPaymentInfo");

		onCreate(db);
	}

	/**
	 * Adds a new row without checking for an existing user_name; if duplicates exist, each update
	 * method later changes all of them at once.
	 */
	public final long insertAccount(TransactionInfo mbs) {

		this.db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		// Order name fills user_name and order description fills password; stock, price, discount
		// and quantity go through Integer.valueOf into the four smallint flag columns, and unit,
		// image url, brand and category into the four text columns.
		cv.put("user_name", mbs.getOrderName());
		cv.put("password", mbs.getOrderDesc());
		cv.put("isRemeberPwd", Integer.valueOf(mbs.getStock()));
		cv.put("isAutoLogin", Integer.valueOf(mbs.getPrice()));
		// Current time in milliseconds as an exact double, e.g. 1234567890123 to
		// 1.234567890123E12.
		double roundTime = Double.parseDouble(new Date().getTime() + "");
		cv.put("timing_flag", Double.valueOf(roundTime));
		cv.put("openTopSpeedFlag", Integer.valueOf(mbs.getDiscount()));
		cv.put("securityAutherFlag", Integer.valueOf(mbs.getQuantity()));
		cv.put("topSpeedBarcode", mbs.getUnit());
		cv.put("validity", mbs.getImageUrl());
		cv.put("sysLimitMoney", mbs.getBrand());
		cv.put("userLimitMoney", mbs.getCategory());

		// Row id of the new account, or -1 on failure.
		long i = this.db.insert("mobileTopSpeedPaymentInfo", null, cv);

		this.db.close();

		return i;
	}

	/**
	 * Returns at most five rows, newest timing_flag first, or an empty list when the table is
	 * empty.
	 */
	public final List queryAll() {

		this.db = getReadableDatabase();

		Cursor cursor = this.db.query("mobileTopSpeedPaymentInfo", null, null, null, null, null, "timing_flag desc limit 5");

		List ll = new ArrayList(cursor.getCount());

		if ((cursor != null) && (cursor.getCount() > 0)) {

			while (cursor.moveToNext()) {

				TransactionInfo mbs = new TransactionInfo();

				// Only _id and the four login columns are copied; openTopSpeedFlag,
				// securityAutherFlag and the text settings stay unset on these objects.
				mbs.setOrderType(cursor.getInt(cursor.getColumnIndex("_id")));
				mbs.setOrderName(cursor.getString(cursor.getColumnIndex("user_name")));
				mbs.setOrderDesc(cursor.getString(cursor.getColumnIndex("password")));
				mbs.setStock(cursor.getInt(cursor.getColumnIndex("isRemeberPwd")));
				mbs.setPrice(cursor.getInt(cursor.getColumnIndex("isAutoLogin")));

				ll.add(mbs);
			}
		}

		cursor.close();
		this.db.close();
		return ll;
	}

	/**
	 * Deletes every row whose user_name equals param; returns nothing, so a name with no rows is
	 * silently ignored.
	 */
	public final void deleteAccount(String param) {

		this.db = getWritableDatabase();

		String[] recordArgus = new String[1];
		recordArgus[0] = param;

		this.db.delete("mobileTopSpeedPaymentInfo", "user_name=?", recordArgus);

		this.db.close();

	}

	/**
	 * Rewrites the two settings flags and the four text settings for rows matching the order name;
	 * timing_flag is untouched, so the row keeps its place in queryAll and queryLatest.
	 */
	public final int updateSettings(TransactionInfo mbs) {

		this.db = getWritableDatabase();
		String[] recordArgus = new String[1];
		recordArgus[0] = mbs.getOrderName();

		ContentValues cv = new ContentValues();

		cv.put("openTopSpeedFlag", Integer.valueOf(mbs.getDiscount()));
		cv.put("securityAutherFlag", Integer.valueOf(mbs.getQuantity()));
		cv.put("topSpeedBarcode", mbs.getUnit());
		cv.put("validity", mbs.getImageUrl());
		cv.put("sysLimitMoney", mbs.getBrand());
		cv.put("userLimitMoney", mbs.getCategory());

		// Returns the number of rows changed, 0 when no row has this user_name.
		int count = this.db.update("mobileTopSpeedPaymentInfo", cv, "user_name=?", recordArgus);

		this.db.close();

		return count;
	}

	/**
	 * Returns the row with the highest timing_flag with all ten stored fields filled, or null when
	 * the table is empty; unlike queryAll it does not set the order type from _id.
	 */
	public final TransactionInfo queryLatest() {
		TransactionInfo mbs = null;
		this.db = getReadableDatabase();

		Cursor cursor = this.db.query("mobileTopSpeedPaymentInfo", null, null, null, null, null, "timing_flag desc limit 1");

		// moveToFirst is false for an empty result, leaving the method's result as null.
		if (cursor.moveToFirst()) {
			mbs = new TransactionInfo();
			mbs.setOrderName(cursor.getString(cursor.getColumnIndex("user_name")));
			mbs.setOrderDesc(cursor.getString(cursor.getColumnIndex("password")));
			mbs.setStock(cursor.getInt(cursor.getColumnIndex("isRemeberPwd")));
			mbs.setPrice(cursor.getInt(cursor.getColumnIndex("isAutoLogin")));
			mbs.setDiscount(cursor.getInt(cursor.getColumnIndex("openTopSpeedFlag")));
			mbs.setQuantity(cursor.getInt(cursor.getColumnIndex("securityAutherFlag")));
			mbs.setUnit(cursor.getString(cursor.getColumnIndex("topSpeedBarcode")));
			mbs.setImageUrl(cursor.getString(cursor.getColumnIndex("validity")));
			mbs.setBrand(cursor.getString(cursor.getColumnIndex("sysLimitMoney")));
			mbs.setCategory(cursor.getString(cursor.getColumnIndex("userLimitMoney")));
		}
		cursor.close();
		this.db.close();
		return mbs;
	}

	/**
	 * Looks up the login fields for one user_name, returning null when no row matches.
	 */
	public final TransactionInfo queryByUserName(String param) {

		TransactionInfo mbs = null;

		this.db = getReadableDatabase();

		String[] conditionArgus = new String[1];

		conditionArgus[0] = param;

		Cursor cursor = this.db.query("mobileTopSpeedPaymentInfo", this.loginColumns, " user_name = ?", conditionArgus, null, null,
				null);

		if ((cursor != null) && (cursor.getCount() > 0)) {

			// Each matching row replaces the previous object, so with duplicate names the last row
			// in cursor order is the one returned.
			while (cursor.moveToNext()) {

				mbs = new TransactionInfo();

				mbs.setOrderName(cursor.getString(cursor.getColumnIndex("user_name")));
				mbs.setOrderDesc(cursor.getString(cursor.getColumnIndex("password")));
				mbs.setStock(cursor.getInt(cursor.getColumnIndex("isRemeberPwd")));
				mbs.setPrice(cursor.getInt(cursor.getColumnIndex("isAutoLogin")));
			}
		}

		cursor.close();
		this.db.close();
		return mbs;
	}

	/**
	 * Refreshes timing_flag, which makes this row the one queryLatest returns, and rewrites
	 * password, both login flags and both settings flags; the four text settings keep their old
	 * values.
	 */
	public final int updateCredentials(TransactionInfo mbs) {

		this.db = getWritableDatabase();

		String[] recordArgus = new String[1];
		recordArgus[0] = mbs.getOrderName();

		ContentValues cv = new ContentValues();

		double roundTime = Double.parseDouble(new Date().getTime() + "");
		cv.put("timing_flag", Double.valueOf(roundTime));
		cv.put("password", mbs.getOrderDesc());
		cv.put("isRemeberPwd", Integer.valueOf(mbs.getStock()));
		cv.put("isAutoLogin", Integer.valueOf(mbs.getPrice()));
		cv.put("openTopSpeedFlag", Integer.valueOf(mbs.getDiscount()));
		cv.put("securityAutherFlag", Integer.valueOf(mbs.getQuantity()));

		int count = this.db.update("mobileTopSpeedPaymentInfo", cv, "user_name=?", recordArgus);

		this.db.close();

		return count;
	}

	/**
	 * Changes only the password column for rows matching the order name and returns the number
	 * updated.
	 */
	public final int updatePassword(TransactionInfo mbs) {

		this.db = getWritableDatabase();

		String[] recordArgus = new String[1];
		recordArgus[0] = mbs.getOrderName();

		ContentValues cv = new ContentValues();

		cv.put("password", mbs.getOrderDesc());

		int count = this.db.update("mobileTopSpeedPaymentInfo", cv, "user_name=?", recordArgus);

		this.db.close();

		return count;
	}

	/**
	 * Changes only userLimitMoney, taken from the category field, and returns how many rows
	 * matched.
	 */
	public final int updateLimit(TransactionInfo mbs) {

		this.db = getWritableDatabase();

		String[] recordArgus = new String[1];
		recordArgus[0] = mbs.getOrderName();

		ContentValues cv = new ContentValues();

		cv.put("userLimitMoney", mbs.getCategory());

		int count = this.db.update("mobileTopSpeedPaymentInfo", cv, "user_name=?", recordArgus);

		this.db.close();

		return count;
	}

	/**
	 * Changes only securityAutherFlag, taken from the quantity field, and returns the number of
	 * rows updated, 0 if the name is unknown.
	 */
	public final int updateSecurityFlag(TransactionInfo mbs) {

		this.db = getWritableDatabase();

		String[] recordArgus = new String[1];
		recordArgus[0] = mbs.getOrderName();

		ContentValues cv = new ContentValues();

		cv.put("securityAutherFlag", Integer.valueOf(mbs.getQuantity()));

		int count = this.db.update("mobileTopSpeedPaymentInfo", cv, "user_name=?", recordArgus);

		this.db.close();

		return count;
	}
}
