/*
 * Runs a read-only, forward-only query on a JDBC connection and wraps the result set in an
 * iterator, either over every row or over a seeded random selection capped by a maximum. Before
 * the query, a separate COUNT statement sizes the named table, and that count is handed to the
 * iterator. On success the statement and result set stay open and are owned by the returned
 * iterator. On an SQLException the statement is closed and the exception rethrown.
 */
package com.peldafen.nsp.commontest.helper;

import com.peldafen.nsp.commontest.util.FullResultSetIterator;
import com.peldafen.nsp.commontest.util.RandomizedRowResultSetIterator;
import com.peldafen.nsp.commontest.util.ResultSetIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DataBaseHelper {
	private static Logger log = Logger.getLogger(DataBaseHelper.class);

	public static ResultSetIterator executeQuery(Connection connection, String query, String tableName) throws Exception {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		ResultSetIterator result = null;

		try {
			// The count is taken from tableName alone, so any filtering in query does not change
			// it.
			int rowCount = getTableRowCount(connection, tableName);

			preparedStatement = connection.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			preparedStatement.setFetchSize(Integer.MIN_VALUE);
			resultSet = preparedStatement.executeQuery();

			result = new FullResultSetIterator(resultSet, rowCount);
		} catch (SQLException e) {
			log.error("Database problem", e);
			// Closing the statement also closes its result set.
			if (preparedStatement != null) {
				preparedStatement.close();
			}
			throw e;
		}

		return result;
	}

	public static ResultSetIterator executeQuery(Connection connection, String query, String tableName, Long seed, Integer max)
		throws Exception {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		ResultSetIterator result = null;

		try {
			int rowCount = getTableRowCount(connection, tableName);

			preparedStatement = connection.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			preparedStatement.setFetchSize(Integer.MIN_VALUE);
			resultSet = preparedStatement.executeQuery();

			// seed and max are passed through unchanged; how rows are picked is left to
			// RandomizedRowResultSetIterator.
			result = new RandomizedRowResultSetIterator(resultSet, rowCount, seed, max);
		} catch (SQLException e) {
			log.error("Database problem", e);
			// Closing the statement also closes its result set.
			if (preparedStatement != null) {
				preparedStatement.close();
			}
			throw e;
		}

		return result;
	}

	/**
	 * Builds the COUNT query by concatenating tableName, so it must be a bare table identifier.
	 * The statement is closed in finally, which also closes the result set if an exception skips
	 * the explicit close. The method returns 0 if no row comes back.
	 */
	private static int getTableRowCount(Connection connection, String tableName) throws SQLException {
		int result = 0;

		PreparedStatement preparedStatement = connection.prepareStatement("SELECT COUNT(1) AS COUNT FROM " + tableName);
		try {
			ResultSet resultSet = preparedStatement.executeQuery();

			while (resultSet.next()) {
				result = resultSet.getInt("COUNT");
			}

			resultSet.close();
		} finally {
			preparedStatement.close();
		}

		return result;
	}
}
