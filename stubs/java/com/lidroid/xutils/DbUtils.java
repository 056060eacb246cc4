/*
 * Replacement for xUtils 2's DbUtils (not served by any registry): a small ORM over android
 * SQLite. A bean's table is named after its class, its columns after its public instance fields,
 * and its "id" field is the primary key. One instance, one open connection, serves each database
 * file until close().
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
	private static final String DEFAULT_DB_NAME = "xUtils.db";
	private static final Map<String, DbUtils> instances = new HashMap<String, DbUtils>();

	private final String path;
	private final SQLiteDatabase database;

	private DbUtils(File file) {
		file.getParentFile().mkdirs();
		path = file.getPath();
		database = SQLiteDatabase.openOrCreateDatabase(file, null);
	}

	public static DbUtils create(Context context) {
		return open(context.getDatabasePath(DEFAULT_DB_NAME));
	}

	public static DbUtils create(Context context, String dbDir, String dbName) {
		return open(new File(dbDir, dbName));
	}

	private static synchronized DbUtils open(File file) {
		DbUtils db = instances.get(file.getPath());
		if (db == null || !db.database.isOpen()) {
			db = new DbUtils(file);
			instances.put(file.getPath(), db);
		}
		return db;
	}

	public void createTableIfNotExist(Class<?> entityType) throws DbException {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(entityType)).append("\" (");
		List<Field> fields = columns(entityType);
		for (int i = 0; i < fields.size(); i++) {
			Field field = fields.get(i);
			sql.append(i == 0 ? "\"" : ", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
			// Only a field named id becomes the key. For a null Integer or Long id, SQLite assigns
			// the row id, and it is never written back to the bean, whereas xUtils binds the new
			// id.
			if ("id".equals(field.getName())) {
				sql.append(" PRIMARY KEY");
			}
		}
		execute(sql.append(')').toString());
	}

	/**
	 * Unlike xUtils, this does not create the bean's table first. Saving into a missing table
	 * makes replaceOrThrow fail, which surfaces as DbException.
	 */
	public void saveOrUpdate(Object entity) throws DbException {
		try {
			ContentValues values = new ContentValues();
			for (Field field : columns(entity.getClass())) {
				Object value = field.get(entity);
				values.put(field.getName(), value instanceof Boolean ? (((Boolean) value) ? "1" : "0")
						: value == null ? null : value.toString());
			}
			database.replaceOrThrow(tableName(entity.getClass()), null, values);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void saveOrUpdateAll(List<?> entities) throws DbException {
		database.beginTransaction();
		try {
			for (Object entity : entities) {
				saveOrUpdate(entity);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/** Returns null when the bean's table does not exist yet. */
	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return query(entityType, null, null, null);
	}

	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = (List<T>) query(selector.getEntityType(), selector.getWhereClause(), selector.getWhereArgs(), "1");
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	public void close() {
		synchronized (DbUtils.class) {
			instances.remove(path);
		}
		database.close();
	}

	private <T> List<T> query(Class<T> entityType, String where, String[] args, String limit) throws DbException {
		String table = tableName(entityType);
		try {
			if (!tableExists(table)) {
				return null;
			}
			List<T> result = new ArrayList<T>();
			Cursor cursor = database.query("\"" + table + "\"", null, where, args, null, null, null, limit);
			try {
				while (cursor.moveToNext()) {
					T entity = entityType.newInstance();
					for (Field field : columns(entityType)) {
						int index = cursor.getColumnIndex(field.getName());
						if (index >= 0 && !cursor.isNull(index)) {
							field.set(entity, readValue(cursor, index, field.getType()));
						}
					}
					result.add(entity);
				}
			} finally {
				cursor.close();
			}
			return result;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private boolean tableExists(String table) {
		Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { table });
		try {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}

	private void execute(String sql) throws DbException {
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private static String tableName(Class<?> entityType) {
		return entityType.getName().replace('.', '_');
	}

	/**
	 * Only public fields, inherited ones included, become columns, whereas xUtils also maps
	 * non-public fields.
	 */
	private static List<Field> columns(Class<?> entityType) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : entityType.getFields()) {
			int modifiers = field.getModifiers();
			if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && sqlType(field.getType()) != null) {
				fields.add(field);
			}
		}
		return fields;
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		} else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		} else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "REAL";
		}
		return null;
	}

	private static Object readValue(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(index);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		}
		return cursor.getFloat(index);
	}
}
