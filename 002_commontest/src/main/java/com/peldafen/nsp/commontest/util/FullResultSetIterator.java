package com.peldafen.nsp.commontest.util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class FullResultSetIterator extends ResultSetIterator
{
	protected final ResultSet resultSet;
	protected final int size;
	protected final int columns;

	protected int served = 0;
	// Whether hasNext has moved the cursor onto a row that next has not read
	protected boolean onRow = false;

	/**
	 * Iterates at most size rows, as given by the caller, and ends early at the result set's last
	 * row.
	 */
	public FullResultSetIterator(ResultSet resultSet, int size) throws SQLException
	{
		if (resultSet == null)
		{
			throw new IllegalArgumentException("Result size can not be null");
		}
		if (size < 0)
		{
			throw new IllegalArgumentException(
					"Size must be equal or greater than zero.");
		}

		this.resultSet = resultSet;
		// Column count is read once here, so every row list returned by next() has this many
		// entries.
		this.columns = resultSet.getMetaData().getColumnCount();
		this.size = size;
	}

	@Override
	public boolean hasNext()
	{
		// Reaching the end closes the result set, so next() after hasNext() returned false throws
		// IllegalStateException. With size 0 the first hasNext() closes it.
		boolean hasNext = served < size;
		try
		{
			if (hasNext && !onRow)
			{
				hasNext = onRow = !resultSet.isClosed() && resultSet.next();
			}
		}
		catch (SQLException ex)
		{
			throw new RuntimeException("Result set could not be read.", ex);
		}
		if (!hasNext)
		{
			try
			{
				resultSet.close();
			}
			catch (SQLException ex)
			{
				// Traversal is finished anyway, so a failed close is only logged.
				log.warn("Result set did not close properly.", ex);
			}
		}

		return hasNext;
	}

	@Override
	public Collection<String> next()
	{
		Collection<String> result;
		try
		{
			if (resultSet.isClosed())
			{
				throw new IllegalStateException("Result set was closed.");
			}

			result = new ArrayList<String>(columns);
			if (!onRow)
			{
				resultSet.next();
			}
			onRow = false;
			for (int columnIndex = 1; columnIndex <= columns; columnIndex++)
			{
				result.add(resultSet.getString(columnIndex));
			}
		}
		catch (SQLException ex)
		{
			throw new RuntimeException("Result set could not be read.", ex);
		}
		served++;
		return result;
	}

	/**
	 * Returns the associated result size.
	 *
	 * @return Returns the associated result size.
	 */
	@Override
	public int size()
	{
		return this.size;
	}

}
