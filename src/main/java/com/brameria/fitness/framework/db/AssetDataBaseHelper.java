/*
 * Installs the bundled citys.db from assets into the app's database directory so that
 * SQLiteOpenHelper can open it. The version is 1, and onCreate and onUpgrade do nothing. This
 * means the copied file must be in place before the database is opened.
 */
package com.brameria.fitness.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把assets中的省市县数据库citys.db拷贝到应用的数据库目录
 */
public class AssetDataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_PATH = "/data/data/com.brameria.fitness/databases/";
	private static final String DB_NAME = "citys.db";

	private Context context;

	public AssetDataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * 数据库不存在时从assets拷贝
	 */
	public void createDataBase() throws IOException {
		File dbFile = new File(DB_PATH, DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		// Makes sure the database directory exists before writing into it.
		dbFile.getParentFile().mkdirs();
		InputStream myInput = context.getAssets().open(DB_NAME);
		OutputStream myOutput = null;
		try {
			myOutput = new FileOutputStream(dbFile);
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
		} catch (IOException e) {
			if (myOutput != null) {
				try {
					myOutput.close();
				} catch (IOException ignored) {
				}
			}
			// Deletes the partial file, so the next call copies again instead of skipping a
			// half-written database. The error is then thrown again to the caller.
			dbFile.delete();
			throw e;
		} finally {
			myInput.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
