package com.base.db;

import android.database.Cursor;
import android.text.TextUtils;

/**
 * Supplies table SQL and row mapping for AppDBManager. Each default below returns an empty string
 * or null, which the manager treats as nothing to run or nothing found.
 */
public abstract class DBHelper<T> {

	/**
	 * 创建表
	 * 
	 * @return
	 */
	public abstract String createTableSQL();

	/**
	 * 表的版本
	 * 
	 * @return
	 */
	public abstract int dbVersion();

	/**
	 * 升级sql语句，当前的版本需要改动的，包含创建新的表及更新数据库中的数据
	 * <p>
	 * 例如：将表中的数据DATETIME格式修改为YYYY-MM-DD HH:mm:ss , sqlite数据库无法对字段类型直接修改，只能将其修改为中间临时表，然后再将临时表中的
	 * 数据更新到新表中
	 * </p>
	 * 
	 * @return
	 */
	public String upgradeTableSQL() {
		// An empty string means this version has no upgrade statements.
		return "";
	}

	/**
	 * 是否数据存在于数据库
	 * 
	 * @param data
	 * @return
	 */
	protected String isExistSQL(T data) {
		return "";
	}

	/**
	 * 添加到数据库sql语句
	 * 
	 * @param data
	 *            数据
	 * @return
	 */
	protected String insertSQL(T data) {
		return "";
	}

	/**
	 * 数据库更新SQL语句
	 * 
	 * @param oldData
	 *            数据库中存在的
	 * @param newData
	 *            需要更新的
	 * 
	 * @return
	 */
	protected String updateSQL(T oldData, T newData) {
		return "";
	}

	/**
	 * 数据查询SQL语句
	 * 
	 * @param args
	 *            查询条件参数
	 * @return
	 */
	protected String querySQL(String... args) {
		return "";
	}

	/**
	 * 解析cursor
	 * 
	 * @param cursor
	 * @return
	 */
	protected T decodeCursor(Cursor cursor) {
		return null;
	}

	/**
	 * 创建表语句非空且不包含 CREATE_TABLE 时返回 true
	 * 
	 * @return
	 */
	public boolean isCreateSQLValid() {
		return !TextUtils.isEmpty(createTableSQL())
				&& !createTableSQL().contains(CREATE_TABLE);
	}

	/**
	 * 创建表语句前缀
	 */
	public static final String CREATE_TABLE = "create table if not exists ";
}
