/*
 * Hands out one shared SQLiteOpenHelper for purifier.db at schema version 1, built lazily by
 * getInstance; its create and upgrade hooks run no statements.
 */
package com.brameria.fitness.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "purifier.db";

	private static final int DB_VERSION = 1;


	private AppDataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);

	}

	private static AppDataBaseHelper dbOpenHelper = null;

	/**
	 * Synchronized so concurrent first calls build only one helper; the Context passed on later
	 * calls is ignored.
	 */
	public static synchronized AppDataBaseHelper getInstance(Context context) {
		if (dbOpenHelper == null) {
			dbOpenHelper = new AppDataBaseHelper(context);
		}
		return dbOpenHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
