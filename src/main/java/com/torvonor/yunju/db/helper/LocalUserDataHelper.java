/*
 * Opens one SQLite database for LocalUserInfo through ORMLite and shares it across the app.
 * getHelper hands out a single process-wide instance and counts its callers. Each close lowers
 * that count, and only the close that brings it to zero closes the database and drops the
 * instance, so every getHelper must be paired with exactly one close. The instance also caches the
 * Dao it builds, and onCreate and onUpgrade create or alter the localuserinfo table when Android
 * first opens or upgrades the file.
 */
package com.torvonor.yunju.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torvonor.yunju.db.model.LocalUserInfo;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import quabelia.architecture.common.Common;
import quabelia.architecture.utils.LogUtils;

public class LocalUserDataHelper extends OrmLiteSqliteOpenHelper {

	private static LocalUserDataHelper helper = null;
	private static final String DATABASE_NAME = "uoolleappcustomer.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * Built on first request and reused for the life of this instance. A new instance created
	 * after the last close builds its own Dao.
	 */
	private Dao<LocalUserInfo, String> localuserDao = null;
	private static final AtomicInteger usageCounter = new AtomicInteger(0);

	public LocalUserDataHelper() {
		// Common.application must already be set, because the context is read from it here. The
		// null cursor factory means default cursors are used.
		super(Common.application.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 获取实例
	 */
	public static synchronized LocalUserDataHelper getHelper() {
		if (helper == null) {
			helper = new LocalUserDataHelper();
		}
		usageCounter.incrementAndGet();
		return helper;
	}

	@Override
	public void close() {
		if (usageCounter.decrementAndGet() == 0) {
			super.close();
			// Clearing the static field makes the next getHelper create a fresh helper instead of
			// returning the closed one.
			helper = null;
		}
	}

	/**
	 * 获取操作local user info的dao
	 */
	public Dao<LocalUserInfo, String> getLocalUserDataDao() throws SQLException {
		if (null == localuserDao) {
			localuserDao = getDao(LocalUserInfo.class);
		}
		return localuserDao;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			LogUtils.log(LocalUserInfo.class.getName(), "开始创建数据库");
			// If this throws, the error is only logged and the table is not created.
			TableUtils.createTable(connectionSource, LocalUserInfo.class);
			LogUtils.log(LocalUserInfo.class.getName(), "创建数据库成功");
		} catch (SQLException e) {
			LogUtils.log(LocalUserInfo.class.getName(), "创建数据库失败");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource c, int oldVersion, int newVersion) {
		try {
			Dao<LocalUserInfo, String> dao = getHelper().getLocalUserDataDao();
			// Runs only when DATABASE_VERSION is raised above the stored version. The branches are
			// exclusive: stored version 2 gets the newUser column, and stored version 1 or lower
			// gets the four bank, language and default columns. A stored version above 2 gets
			// nothing.
			if (oldVersion <= 2 && oldVersion > 1) {
				String newUser = "ALTER TABLE localuserinfo ADD COLUMN newUser INTEGER";
				dao.executeRaw(newUser);
			} else if (oldVersion <= 1) {
				String bankAddress = "ALTER TABLE localuserinfo ADD COLUMN bankAddress VARCHAR";
				dao.executeRaw(bankAddress);
				String bankChildren = "ALTER TABLE localuserinfo ADD COLUMN bankChildren VARCHAR";
				dao.executeRaw(bankChildren);
				String language = "ALTER TABLE localuserinfo ADD COLUMN language VARCHAR";
				dao.executeRaw(language);
				String defaultField = "ALTER TABLE localuserinfo ADD COLUMN defaultField VARCHAR";
				dao.executeRaw(defaultField);
			}
		} catch (SQLException e) {
			// A failing ALTER skips the remaining statements in its branch. The error is logged
			// and the method then returns normally.
			LogUtils.defaultLog(e);
		}
		LogUtils.defaultLog("检测到需要更新");
	}
}
