/*
 * Wraps common ORMLite operations on the LocalUserInfo table and keeps no state of its own. Every
 * method uses the Dao passed in by the caller, for example the one from
 * LocalUserDataHelper.getLocalUserDataDao. Lookups filter by column names that ORMLite takes from
 * the model's field names, so renaming those fields would break the string keys used here.
 */
package com.torvonor.yunju.db.dao;

import com.j256.ormlite.dao.Dao;
import com.torvonor.yunju.db.model.LocalUserInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class LocalUserInfoDao {

	/**
	 * 添加一个用户信息
	 */
	public void addCustomer(Dao<LocalUserInfo, String> customerDao, LocalUserInfo customer) throws SQLException {
		// create inserts a row with the object's current field values. customerId is the primary
		// key, so a second create with the same id throws SQLException.
		customerDao.create(customer);
	}

	/**
	 * 添加一条新的空的数据
	 */
	public void addUser(Dao<LocalUserInfo, String> customerDao) throws SQLException {
		LocalUserInfo customer = new LocalUserInfo();
		// The new object keeps every default value, including a null customerId key.
		customerDao.create(customer);
	}

	/**
	 * 返回用户的总数
	 */
	public long countAllUser(Dao<LocalUserInfo, String> customerDao) throws SQLException {
		return customerDao.countOf();
	}

	/**
	 * 删除所有的客户信息
	 */
	public void deleteAllUser(Dao<LocalUserInfo, String> customerDao) throws SQLException {
		List<LocalUserInfo> allUser = customerDao.queryForAll();
		// Reads every row first, then deletes that whole list in a single delete call.
		customerDao.delete(allUser);
	}

	/**
	 * 查找所有的用户
	 */
	public List<LocalUserInfo> findAllUser(Dao<LocalUserInfo, String> customerDao) throws SQLException {
		List<LocalUserInfo> customers = customerDao.queryForAll();
		return customers == null ? null : customers;
	}

	/**
	 * 查找客户信息
	 */
	public LocalUserInfo findCustomer(Dao<LocalUserInfo, String> customerDao, String customerId) throws SQLException {
		HashMap<String, Object> filed = new HashMap<String, Object>();
		// customerId is the primary key, so this filter matches at most one row.
		filed.put("customerId", customerId);
		List<LocalUserInfo> list = customerDao.queryForFieldValues(filed);
		// Returns null when no row has this customerId.
		LocalUserInfo customer = list.isEmpty() ? null : list.get(0);
		return customer;
	}

	/**
	 * 查找用户数据
	 */
	public List<LocalUserInfo> findUser(Dao<LocalUserInfo, String> customerDao, String customerId, String customerName)
			throws SQLException {
		HashMap<String, Object> filed = new HashMap<String, Object>();
		filed.put("customerId", customerId);
		// queryForFieldValues combines the entries with AND, so a row must match both the id and
		// the name.
		filed.put("customerName", customerName);
		List<LocalUserInfo> list = customerDao.queryForFieldValues(filed);
		return list == null ? null : list;
	}

	/**
	 * 设置客户的用户名(根据id)
	 */
	public void setCustomerName(Dao<LocalUserInfo, String> customerDao, String customerId, String customerName)
			throws SQLException {
		// The id must exist, because queryForId returns null for an unknown id and the setter call
		// would then throw NullPointerException. The setter also ignores an empty name, so passing
		// "" writes the row back unchanged.
		LocalUserInfo customer = customerDao.queryForId(customerId);
		customer.setCustomerName(customerName);
		customerDao.update(customer);
	}

	/**
	 * 设置客户的头像(根据id)
	 */
	public void setUserPicUrl(Dao<LocalUserInfo, String> customerDao, String customerId, String userPicUrl)
			throws SQLException {
		LocalUserInfo customer = customerDao.queryForId(customerId);
		// The same rules apply here: the id must exist, and an empty userPicUrl is ignored by the
		// setter, so the row is written back unchanged.
		customer.setUserPicUrl(userPicUrl);
		customerDao.update(customer);
	}
}
