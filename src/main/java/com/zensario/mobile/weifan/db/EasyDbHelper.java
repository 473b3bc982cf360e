/*
 * Maps plain objects to SQLite tables by reflection, sharing one static open database behind a
 * lazily created singleton. init must run first: it builds the open helper, whose onCreate derives
 * one table per class from its declared fields, and until then every openDB call does nothing.
 * Writes read each mapped field through its getter and reads fill new objects through setters,
 * both picking columns by the same lower-cased field names and the same supported type set. Each
 * public operation reopens the shared database before touching it, so close only shuts it until
 * the next call.
 */
package com.zensario.mobile.weifan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class EasyDbHelper {

	private static final String DB_NAME = "xbsj";
	/**
	 * Tables and columns are only built in onCreate, so a field added later gets no column unless
	 * the upgrade listener adds it after this number is raised.
	 */
	private static final int DB_VERSION = 4;
	private static final String RECORD_ID = "_id";
	private static final String TABLE_PREFIX = "t_";
	/**
	 * All three are static, so every caller in the process shares one helper and one handle; a
	 * non-null helper marks that init has run.
	 */
	private static EasyDbHelper instance = null;
	private static SQLiteDatabase database = null;
	private static SQLiteOpenHelper helper = null;
	/**
	 * Only used in a log message once set by the first init.
	 */
	private String dbName = DB_NAME;
	private OnUpgradeListener onUpgradeListener;

	private EasyDbHelper() {
	}

	/**
	 * Creates the singleton on first use and then tries to reopen the database, which only happens
	 * once init has set the helper.
	 */
	public static EasyDbHelper getInstance() {
		if (instance == null) {
			instance = new EasyDbHelper();
		}
		openDB();
		return instance;
	}

	public void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
		this.onUpgradeListener = onUpgradeListener;
	}

	public synchronized void init(final Context context, Class cs) {
		init(context, new Class[] { cs });
	}

	public synchronized void init(final Context context, Class[] cs) {
		init(context, DB_NAME, cs);
	}

	public synchronized void init(final Context context, String dbName, Class cs) {
		init(context, dbName, new Class[] { cs });
	}

	/**
	 * Only the first init in a process takes effect; later calls, even with another name or class
	 * list, just reopen the existing database.
	 */
	public synchronized void init(final Context context, String dbName,
			final Class[] cs) {
		if (helper != null) {
			openDB();
		} else {
			this.dbName = dbName;
			helper = new SQLiteOpenHelper(context, dbName, null,
					DB_VERSION) {

				// Holds the database passed to the create, upgrade and downgrade callbacks so that
				// code running inside them, such as an upgrade listener calling back into this
				// class, gets that handle instead of re-entering the helper's open, which is still
				// in progress.
				private SQLiteDatabase defaultDatabase = null;

				@Override
				public SQLiteDatabase getWritableDatabase() {
					return defaultDatabase != null && defaultDatabase.isOpen() ? defaultDatabase : super
							.getWritableDatabase();
				}

				@Override
				public SQLiteDatabase getReadableDatabase() {
					return defaultDatabase != null && defaultDatabase.isOpen() ? defaultDatabase : super
							.getReadableDatabase();
				}

				@Override
				public void onCreate(SQLiteDatabase db) {
					defaultDatabase = db;
					String sql;
					ArrayList<String> tableNamesList = new ArrayList<String>();
					// For a class with fields int age and String name this builds "CREATE TABLE IF
					// NOT EXISTS t_user (_id INTEGER PRIMARY KEY AUTOINCREMENT, age INTEGER,name
					// TEXT);" once the trailing comma is cut.
					for (int i = 0; i < cs.length; i++) {
						Class c = cs[i];
						String tableName = obtainTableName(c);
						tableNamesList.add(tableName);

						Field[] fs = c.getDeclaredFields();
						sql = "CREATE TABLE IF NOT EXISTS "
								+ tableNamesList.get(i) + " (" + RECORD_ID
								+ " INTEGER PRIMARY KEY AUTOINCREMENT, ";
						for (Field f : fs) {
							String fNameLower = subLastPointString(f.getName()
									.toLowerCase());
							if (!isSerialVersionUID(fNameLower)) {
								// Type names are lower-cased and cut after the last dot, so Long,
								// Float, Double and Boolean wrappers match their primitives'
								// names, while Integer becomes "integer" and is not mapped.
								String fType = subLastPointString(f.getType()
										.getName().toLowerCase());
								if (!isInvalidFieldType(fType)) {
									sql += fNameLower + " "
											+ matchFieldType(fType) + ",";
								}
							}
						}
						sql = sql.substring(0, sql.length() - 1);
						sql += ");";
						printLog("SQL>>>" + sql);
						db.execSQL(sql);
					}
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion,
						int newVersion) {
					defaultDatabase = db;
					// Without a listener a version bump changes nothing in the schema.
					if (onUpgradeListener != null) {
						onUpgradeListener.onUpgrade(db, oldVersion, newVersion);
					}
				}

				@Override
				public void onDowngrade(SQLiteDatabase db, int oldVersion,
						int newVersion) {
					// Overriding this replaces the framework default, which rejects downgrades, so
					// an older version number still opens the file.
					defaultDatabase = db;
				}
			};
			openDB();
		}
	}

	/**
	 * Uses the simple class name only, e.g. a class Foo in any package maps to "t_foo", so equal
	 * simple names share one table.
	 */
	public <T> String obtainTableName(Class<T> c) {
		String cName = subLastPointString(c.getName()
				.toLowerCase());
		return TABLE_PREFIX + cName;
	}

	public synchronized boolean execSQL(String sql) {
		return execSQL(sql, new Object[] {});
	}

	/**
	 * Only SQLException is turned into false; other runtime exceptions reach the caller.
	 */
	public synchronized boolean execSQL(String sql, Object[] bindArgs) {
		printLog("SQL>>>" + sql);
		try {
			openDB();
			database.execSQL(sql, bindArgs);
		} catch (SQLException e) {
			printLog(e);
			return false;
		}
		return true;
	}

	/**
	 * A null object commits an empty transaction and returns true; when insertOne fails the early
	 * return skips setTransactionSuccessful, so endTransaction rolls the write back.
	 */
	public synchronized <T> boolean insert(T obj) {
		openDB();
		try {
			database.beginTransaction();
			if (obj != null) {
				if (!insertOne(obj)) {
					return false;
				}
			}
			database.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			printLog(e);
			return false;
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * All or nothing: the first failing element rolls back every row inserted before it. A null or
	 * empty list returns true.
	 */
	public synchronized <T> boolean insertList(ArrayList<T> objs) {
		openDB();
		try {
			database.beginTransaction();
			if (objs != null && objs.size() > 0) {
				for (int i = 0; i < objs.size(); i++) {
					if (!insertOne(objs.get(i))) {
						return false;
					}
				}
			}
			database.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			printLog(e);
			return false;
		} finally {
			database.endTransaction();
		}
	}

	public synchronized <T> boolean exist(Class<T> c, String rowName,
			String rowValue) {
		// Also false when the lookup throws, since query swallows the exception and returns null.
		return query(c, rowName, rowValue) != null;
	}

	public synchronized <T> boolean exist(Class<T> c) {
		return isTableExist(obtainTableName(c));
	}

	public synchronized <T> T query(Class<T> c, String rowName, String rowValue) {
		return query(c, rowName, rowValue, false);
	}

	public synchronized <T> T queryLike(Class<T> c, String rowName,
			String rowValue) {
		return query(c, rowName, rowValue, true);
	}

	/**
	 * Returns only the first matching row, or null when no row matches or anything throws. A null
	 * rowName selects the whole table; with isLike a value "ab" becomes "%ab%". The class needs an
	 * accessible no-argument constructor for newInstance.
	 */
	public synchronized <T> T query(Class<T> c, String rowName,
			String rowValue, boolean isLike) {
		try {
			T obj = c.newInstance();
			String tableName = obtainTableName(c);
			String where = null;
			if (rowName != null) {
				if (isLike) {
					where = rowName + " LIKE ?";
					rowValue = "%" + rowValue + "%";
				} else {
					where = rowName + "=?";
				}
			}
			openDB();
			Cursor cursor = database.query(tableName, null, where,
					rowName != null ? new String[] { rowValue } : null, null, null, null);
			printLog("tableName=" + tableName + ",where=" + where
					+ ",rowValue=" + rowValue);
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
			try {
				if (cursor.moveToFirst()) {
					queryOne(c, obj, cursor);
				}
			} finally {
				cursor.close();
			}
			return obj;
		} catch (Exception e) {
			printLog(e);
		}
		return null;
	}

	public <T> ArrayList<T> queryList(String sql, Class<T> c) {
		return queryList(sql, null, c);
	}

	/**
	 * Result column names must equal the lower-cased field names for queryOne to find them.
	 * Returns an empty list, never null, both when no rows match and on any error.
	 */
	public <T> ArrayList<T> queryList(String sql, String[] selectionArgs,
			Class<T> c) {
		printLog("SQL>>>" + sql);
		ArrayList<T> objsList = new ArrayList<>();
		try {
			openDB();
			Cursor cursor = database.rawQuery(sql, selectionArgs);
			if (cursor.getCount() == 0) {
				printLog("get count equals 0");
				cursor.close();
				return objsList;
			}
			try {
				// The cursor starts before the first row, so moveToNext visits each row once.
				while (cursor.moveToNext()) {
					T obj = c.newInstance();
					queryOne(c, obj, cursor);
					objsList.add(obj);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			printLog(e);
		}
		return objsList;
	}

	public synchronized <T> ArrayList<T> queryList(Class<T> c) {
		return queryList(c, null, null);
	}

	/**
	 * Matches by equality only; a null rowName returns every row of the class's table.
	 */
	public synchronized <T> ArrayList<T> queryList(Class<T> c,
			String rowName, String rowValue) {
		ArrayList<T> objsList = new ArrayList<>();
		String tableName = obtainTableName(c);
		String where = null;
		if (rowName != null) {
			where = rowName + "=?";
		}
		try {
			openDB();
			Cursor cursor = database.query(tableName, null, where,
					rowName != null ? new String[] { rowValue } : null, null, null, null);
			if (cursor.getCount() == 0) {
				cursor.close();
				return objsList;
			}
			try {
				while (cursor.moveToNext()) {
					T obj = c.newInstance();
					queryOne(c, obj, cursor);
					objsList.add(obj);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			printLog(e);
		}
		return objsList;
	}

	public synchronized <T> boolean delete(Class<T> c, String rowName,
			String rowValue) {
		String tableName = obtainTableName(c);
		// The column name is placed into the SQL text while the value is bound; every matching row
		// is removed.
		String sql = StringUtils.formatLocale("DELETE FROM %s WHERE %s=?", tableName, rowName);
		printLog("SQL>>>" + sql);
		try {
			openDB();
			database.execSQL(sql, new Object[] { rowValue });
		} catch (SQLException e) {
			printLog(e);
			return false;
		}
		return true;
	}

	/**
	 * Works as an upsert: with no row matching where it inserts the object; otherwise it sets
	 * every mapped column on all matching rows. Values are collected in the same order as the SET
	 * columns, and whereValue is appended last for the final placeholder.
	 */
	public synchronized <T> boolean update(T obj, String where,
			String whereValue) {
		Class c = obj.getClass();
		try {
			Object existing = query(c, where, whereValue);
			if (existing == null) {
				return insert(obj);
			} else {
				String tableName = obtainTableName(c);
				String sql = "UPDATE " + tableName + " SET ";
				ArrayList<Object> objValuesList = new ArrayList<Object>();
				Field[] fs = c.getDeclaredFields();
				for (Field f : fs) {
					String fNameLower = subLastPointString(f.getName()
							.toLowerCase());
					Class<?> fieldType = f.getType();
					String fType = subLastPointString(fieldType.getName()
							.toLowerCase());
					if (!isSerialVersionUID(fNameLower)
							&& !isInvalidFieldType(fType)) {
						sql += fNameLower + "=?,";

						String fName = subLastPointString(f.getName());
						// Getter names: "name" gives getName; for a primitive boolean "isOpen"
						// stays isOpen and "done" gives isDone, while a two-letter name such as
						// "ok" keeps getOk. Boxed Boolean fields keep the get prefix.
						String methodName = "get" + fName.substring(0, 1).toUpperCase() + fName.substring(1);
						if ((boolean.class).isAssignableFrom(fieldType)) {
							if (fName.length() >= 3) {
								if (fName.substring(0, 2).equals("is"))
									methodName = fName;
								else {
									methodName = "is" + fName.substring(0, 1).toUpperCase() + fName.substring(1);
								}
							}
						}
						printLog("methodName=" + methodName);
						Method getMethod = c.getMethod(methodName,
								(Class[]) null);
						Object o = getMethod.invoke(obj, (Object[]) null);
						if (o != null && Date.class.isAssignableFrom(o.getClass())) {
							// Dates are stored as epoch milliseconds, matching how
							// queryCursorMatch rebuilds them.
							o = ((Date) o).getTime();
						}
						objValuesList.add(o);
					}
				}
				objValuesList.add(whereValue);
				sql = sql.substring(0, sql.length() - 1) + " WHERE " + where
						+ "=?";
				printLog("SQL>>>" + sql);
				openDB();
				database.execSQL(sql, objValuesList.toArray());
				return true;
			}
		} catch (Exception e) {
			printLog(e);
			return false;
		}
	}

	/**
	 * A later call through openDB reopens the handle, since it is no longer open.
	 */
	public synchronized void close() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	@SuppressWarnings("unchecked")
	private synchronized <T> boolean insertOne(T obj) {
		try {
			Class<?> c = obj.getClass();
			String tableName = obtainTableName(c);
			Field[] fs = c.getDeclaredFields();
			String sql_begin = "INSERT INTO " + tableName + " (";
			String sql_end = ") VALUES(";
			ArrayList<Object> objValuesList = new ArrayList<Object>();
			for (Field f : fs) {
				String fNameLower = subLastPointString(f.getName()
						.toLowerCase());
				Class<?> fieldType = f.getType();
				String fType = subLastPointString(fieldType.getName().toLowerCase());
				if (!isSerialVersionUID(fNameLower)
						&& !isInvalidFieldType(fType)) {
					sql_begin += fNameLower + ",";
					sql_end += "?,";
					String fName = subLastPointString(f.getName());
					String methodName = "get" + fName.substring(0, 1).toUpperCase() + fName.substring(1);
					if ((boolean.class).isAssignableFrom(fieldType)) {
						if (fName.length() >= 3) {
							if (fName.substring(0, 2).equals("is"))
								methodName = fName;
							else {
								methodName = "is" + fName.substring(0, 1).toUpperCase() + fName.substring(1);
							}
						}
					}
					printLog("methodName=" + methodName);
					Method getMethod = c
							.getMethod(methodName, (Class[]) null);
					Object objValue;
					objValue = getMethod.invoke(obj, (Object[]) null);
					if (objValue != null) {
						if (Date.class.isAssignableFrom(objValue.getClass())) {
							// Stored as epoch milliseconds so the TEXT column can be parsed back
							// with Long.valueOf.
							objValue = ((Date) objValue).getTime();
						}
						objValuesList.add(objValue);
					} else {
						objValuesList.add(null);
					}
				}
			}
			String sql = sql_begin.substring(0, sql_begin.length() - 1)
					+ sql_end.substring(0, sql_end.length() - 1) + ")";
			if (objValuesList.size() > 0) {
				if (isTableExist(tableName)) {
					openDB();
					database.execSQL(sql, objValuesList.toArray());
				} else {
					printLog(dbName + "数据库中,不存在该表:" + tableName);
					return true;
				}
				printLog("SQL>>>" + sql + ","
						+ Arrays.deepToString(objValuesList.toArray()));
			} else {
				printLog(c.getSimpleName() + "的实例中缺少对应字段的值，请检查");
			}
			return true;
		} catch (Exception e) {
			printLog(e);
		}
		return false;
	}

	/**
	 * Setter names: "name" gives setName; for a primitive boolean "isOpen" drops the prefix to
	 * setOpen and "done" gives setDone. The setter is looked up with the field's exact type, so
	 * its parameter must match that type exactly.
	 */
	@SuppressWarnings("unchecked")
	private synchronized <T> void queryOne(Class<T> c, T obj, Cursor cursor)
			throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {
		Field[] fs = c.getDeclaredFields();
		for (Field f : fs) {
			String fNameLower = subLastPointString(f.getName()
					.toLowerCase());
			Class fieldType = f.getType();
			String fType = subLastPointString(fieldType.getName()
					.toLowerCase());
			if (isSerialVersionUID(fNameLower) || isInvalidFieldType(fType)) {
				continue; // 忽略无效字段
			}
			String fName = subLastPointString(f.getName());
			String methodName = "set" + fName.substring(0, 1).toUpperCase() + fName.substring(1);
			if ((boolean.class).isAssignableFrom(fieldType)) {
				if (fName.length() >= 3) {
					if (fName.substring(0, 2).equals("is")) {
						methodName = "set" + fName.substring(2);
					} else {
						methodName = "set" + fName.substring(0, 1).toUpperCase() + fName.substring(1);
					}
				}
			}
			printLog("methodName=" + methodName);
			Method setMethod = c.getMethod(methodName,
					fieldType);
			// Looks up the column by the lower-cased field name, the same name used when the table
			// was created.
			int index = cursor.getColumnIndex(fNameLower);
			setMethod.invoke(obj, queryCursorMatch(cursor, fType, index));
		}
	}

	/**
	 * Chooses the cursor reader from the lower-cased short type name produced in queryOne.
	 */
	private Object queryCursorMatch(Cursor cursor, String fieldType, int index) {
		Object o = new Object();
		switch (fieldType) {
		case "int":
			o = cursor.getInt(index);
			break;
		case "long":
			// long and Date are stored as TEXT and parsed back. A NULL column yields null.
			o = cursor.isNull(index) ? null : Long.valueOf(cursor.getString(index));
			break;
		case "float":
			o = cursor.getFloat(index);
			break;
		case "double":
			o = cursor.getDouble(index);
			break;
		case "boolean":
			// true only when the stored text is "1"; a NULL here yields null.
			o = cursor.isNull(index) ? null : cursor.getString(index).equals("1");
			break;
		case "string":
			o = cursor.getString(index);
			break;
		case "date":
			// Rebuilds the Date from the millisecond text written by insertOne and update.
			o = cursor.isNull(index) ? null : new Date(Long.valueOf(cursor.getString(index)));
			break;
		}
		return o;
	}

	/**
	 * "java.util.date" gives "date"; a string without a dot is returned unchanged.
	 */
	private String subLastPointString(String str) {
		return str.contains(".") ? str.substring(str.lastIndexOf(".") + 1,
				str.length()) : str;
	}

	private boolean isSerialVersionUID(String str) {
		return str.toLowerCase().equals("serialversionuid");
	}

	/**
	 * Only these seven names are mapped; arrays, collections, nested objects and "integer" are
	 * skipped alike by create, insert, update and query.
	 */
	private boolean isInvalidFieldType(String fieldType) {
		boolean isInvalidFieldType = false;
		if (!fieldType.equals("int") && !fieldType.equals("long")
				&& !fieldType.equals("float") && !fieldType.equals("double")
				&& !fieldType.equals("boolean") && !fieldType.equals("string")
				&& !fieldType.equals("date")) {
			isInvalidFieldType = true;
		}
		return isInvalidFieldType;
	}

	/**
	 * Long, boolean, string and date all become TEXT columns, which is why the readers parse those
	 * values back from strings.
	 */
	private String matchFieldType(String fieldType) {
		String dbFieldType = "";
		switch (fieldType) {
		case "int":
			dbFieldType = "INTEGER";
			break;
		case "long":
			dbFieldType = "TEXT";
			break;
		case "float":
			dbFieldType = "FLOAT";
			break;
		case "double":
			dbFieldType = "REAL";
			break;
		case "boolean":
			dbFieldType = "TEXT";
			break;
		case "string":
			dbFieldType = "TEXT";
			break;
		case "date":
			dbFieldType = "TEXT";
			break;
		}
		return dbFieldType;
	}

	/**
	 * Counts sqlite_master entries of type table with this exact name; any count above zero means
	 * it exists.
	 */
	private boolean isTableExist(String tableName) {
		boolean result = false;
		openDB();
		String sql = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name ='"
				+ tableName + "';";
		printLog("SQL>>>" + sql);
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToNext()) {
			int count = cursor.getInt(0);
			if (count > 0) {
				result = true;
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Acquires a handle only after init has set the helper and when there is no open one, so
	 * repeated calls reuse the same connection.
	 */
	private static void openDB() {
		if (helper != null
				&& (database == null || !database.isOpen())) {
			database = helper.getWritableDatabase();
		}
	}

	private void printLog(String str) {
		// Prefixes each debug line with this class's simple name.
		LogUtils.d(getClass().getSimpleName() + ">>>" + str);
	}

	private void printLog(Throwable throwable) {
		LogUtils.w(throwable);
	}

}
