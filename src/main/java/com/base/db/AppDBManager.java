/*
 * Runs the SQL that a DBHelper supplies for one record type T against an SQLite database, and
 * turns cursor rows back into T through the same helper. setDBHelper must run first; until then
 * every public method except dropTable prints a stack trace and returns null or nothing. Each
 * public operation takes the shared lock, opens the database through the AppSQLiteOpenHelper, runs
 * its statements and closes the database in finally, so no connection outlives one call. The
 * private overloads of isExist and add work on a database that is already open, so the batch and
 * update paths can reuse one connection.
 */
package com.base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AppDBManager<T> {

	/**
	 * Supplies every SQL string and the cursor decoder; it is null until setDBHelper runs, and the
	 * public methods check it before any database work.
	 */
	private DBHelper<T> mDBHelper;

	/**
	 * Call this before any other method: it sets the helper and also builds the open helper from
	 * the same context and helper.
	 */
	public void setDBHelper(Context context, DBHelper<T> dbHelper) {
		this.mDBHelper = dbHelper;
		sqliteOpenHelper = new AppSQLiteOpenHelper(context, dbHelper);
	}

	/**
	 * Serializes all public operations on this instance, so no two calls open, use and close the
	 * database at the same time.
	 */
	private Object lock = new Object();

	private AppSQLiteOpenHelper sqliteOpenHelper;

	/**
	 * 数据库中是否存在该数据
	 * 
	 * @param data
	 * @return 数据库中已存在的数据，不存在时返回 null
	 */
	public T isExist(final T data) {
		// Without a helper nothing is queried: the exception exists only to print a stack trace,
		// and the method falls through to return null.
		if (mDBHelper == null) {
			try {
				throw new Exception(
						"DBHelper is null, please excute setDBHelper() first");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			synchronized (lock) {
				if (data != null) {
					SQLiteDatabase db = null;
					try {
						db = sqliteOpenHelper.getWritableDatabase();
						// The return happens inside try, so the finally block still closes the
						// database before the caller gets the row.
						return isExist(data, db);
					} catch (SQLException e) {
						e.printStackTrace();
					} finally {
						if (db != null) {
							db.close();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * 数据库中是否存在该数据
	 * 
	 * @param data
	 * @param db
	 * @return 数据库中已存在的数据，不存在时返回 null
	 */
	private T isExist(final T data, SQLiteDatabase db) {
		if (data == null || db == null) {
			return null;
		}
		T t = null;
		Cursor c = null;
		try {
			// An empty string from the helper, which is the DBHelper default, skips the query and
			// yields null, meaning not found.
			String sql = mDBHelper.isExistSQL(data);
			if (!TextUtils.isEmpty(sql)) {
				c = db.rawQuery(sql, null);
				// Only the first matching row is decoded; any further matches are ignored.
				if (c.moveToFirst()) {
					t = mDBHelper.decodeCursor(c);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return t;
	}

	/**
	 * 添加一条记录
	 * 
	 * @param data
	 *            数据
	 * @param isNeedUpdate
	 *            是否需要检查数据库中是否存在该数据，如果数据库中存在该数据则更新数据
	 */
	public void add(T data, boolean isNeedUpdate) {
		if (mDBHelper == null) {
			try {
				throw new Exception(
						"DBHelper is null, please excute setDBHelper() first");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			synchronized (lock) {
				if (data != null) {
					SQLiteDatabase db = null;
					try {
						db = sqliteOpenHelper.getWritableDatabase();
						add(data, db, isNeedUpdate);
					} catch (SQLException e) {
						e.printStackTrace();
					} finally {
						if (db != null) {
							db.close();
						}
					}
				}
			}
		}
	}

	/**
	 * 添加一条记录
	 * 
	 * @param data
	 *            数据
	 * @param db
	 *            已打开的数据库
	 * @param isNeedUpdate
	 *            是否需要检查数据库中是否存在该数据，如果数据库中存在该数据则更新数据
	 */
	private void add(T data, SQLiteDatabase db, boolean isNeedUpdate) {
		if (isNeedUpdate) {
			// With isNeedUpdate set, a row found by isExistSQL turns the insert into
			// updateSQL(old, data); if no row is found, it inserts instead.
			T old = isExist(data, db);
			if (old != null) {
				String sql = mDBHelper.updateSQL(old, data);
				if (!TextUtils.isEmpty(sql)) {
					db.execSQL(sql);
				}
			} else {
				String sql = mDBHelper.insertSQL(data);
				if (!TextUtils.isEmpty(sql)) {
					db.execSQL(sql);
				}
			}
		}
		// 不需要更新
		else {
			String sql = mDBHelper.insertSQL(data);
			if (!TextUtils.isEmpty(sql)) {
				db.execSQL(sql);
			}
		}
	}

	/**
	 * 添加多条数据
	 * 
	 * @param datalist
	 *            数据集合
	 * @param isNeedUpdate
	 *            是否需要检查数据库中是否存在该数据，如果数据库中存在该数据则更新数据
	 */
	public void add(List<T> datalist, boolean isNeedUpdate) {
		if (mDBHelper == null) {
			try {
				throw new Exception(
						"DBHelper is null, please excute setDBHelper() first");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			synchronized (lock) {
				if (datalist != null && datalist.size() != 0) {
					SQLiteDatabase db = null;
					try {
						db = sqliteOpenHelper.getWritableDatabase();

						// All rows go in one transaction. If any statement throws SQLException,
						// setTransactionSuccessful is skipped and endTransaction rolls every row
						// back; the outer catch then prints the exception.
						db.beginTransaction();
						try {
							for (T data : datalist) {
								// Null entries are skipped rather than ending the batch; for
								// example, [a, null, b] writes a and b.
								if (data != null) {
									add(data, db, isNeedUpdate);
								}
							}
							db.setTransactionSuccessful();
						} finally {
							db.endTransaction();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					} finally {
						if (db != null) {
							db.close();
						}
					}

				}
			}
		}
	}

	/**
	 * 数据库查询数据集
	 * 
	 * @return
	 */
	public List<T> query(String[] args) {
		// Returns null when no helper is set, but an empty list when the query string is empty or
		// matches nothing, so callers can tell the two cases apart.
		List<T> datalist = null;
		if (mDBHelper == null) {
			try {
				throw new Exception(
						"DBHelper is null, please excute setDBHelper() first");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			synchronized (lock) {
				datalist = new ArrayList<T>();
				SQLiteDatabase db = null;
				Cursor c = null;
				try {
					String sql = mDBHelper.querySQL(args);
					if (!TextUtils.isEmpty(sql)) {
						db = sqliteOpenHelper.getWritableDatabase();
						c = db.rawQuery(sql, null);
						// Rows that decode to null are dropped, so the list can be shorter than
						// the cursor.
						while (c.moveToNext()) {
							T t = mDBHelper.decodeCursor(c);
							if (t != null) {
								datalist.add(t);
							}
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (c != null) {
						c.close();
					}
					if (db != null) {
						db.close();
					}
				}
			}
		}
		return datalist;
	}

	/**
	 * 
	 * Description:更新数据库中已存在的数据
	 * 
	 * @param data
	 *            需要更新的数据
	 */
	public void update(T data) {
		if (mDBHelper == null) {
			try {
				throw new Exception(
						"DBHelper is null, please excute setDBHelper() first");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			synchronized (lock) {
				if (data != null) {
					SQLiteDatabase db = null;
					try {
						db = sqliteOpenHelper.getWritableDatabase();
						// Only rows that isExist finds are updated; a record not yet stored is not
						// inserted.
						T t = isExist(data, db);
						if (t != null) {
							String sql = mDBHelper.updateSQL(t, data);
							if (!TextUtils.isEmpty(sql)) {
								db.execSQL(sql);
							}
						}
					} catch (SQLException e) {
						e.printStackTrace();
					} finally {
						if (db != null) {
							db.close();
						}
					}
				}
			}
		}
	}

	/**
	 * Description:删除数据表
	 * 
	 * @param tableName
	 * @return 总是返回 true
	 */
	public boolean dropTable(String tableName) {
		synchronized (lock) {
			SQLiteDatabase db = null;
			try {
				db = sqliteOpenHelper.getWritableDatabase();
				// Any Throwable is caught and ignored, so the method returns true whatever
				// happened.
				db.execSQL("drop table if exists " + tableName);
			} catch (Throwable e) {
				// 删除失败同样忽略
			} finally {
				if (db != null) {
					db.close();
				}
			}
			return true;
		}
	}

}
