package com.peldafen.nsp.commontest.util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Be warned, this is heavy on memory, because we base our randomness off a presorted
 * Collection<Integer> for all the randomized rows on the result set.
 */
public class RandomizedRowResultSetIterator extends ResultSetIterator
{
	protected final ResultSet resultSet;
	protected final int size; // TODO: Should we even care about this?
	protected final int columns;

	private Random random;
	private List<Integer> rows;
	private int rowsIdx = 0;
	private int currentRow = 0;
	// Whether the cursor stands on row currentRow; the result set ends when it does not
	private boolean onRow = false;
	private long seed;

	/**
	 * Without masterSeed the fixed seed 42 is used, so equal size and maxRows always pick the same
	 * rows. A null maxRows, or one of at least size, selects every row from 1 to size.
	 */
	public RandomizedRowResultSetIterator(ResultSet resultSet,
										  int size,
										  Long masterSeed,
										  Integer maxRows) throws SQLException
	{
		this.resultSet = resultSet;
		this.columns = resultSet.getMetaData().getColumnCount();
		this.size = size;

		// If no seed is given default to a fixed number
		// TODO: Consider externalizing so can be changed for testing/qa purposes
		// Note: if we change seed the generated sequence will have different order
		long rseed = 42L;
		if (masterSeed == null )
		{
			random = new Random(rseed);
			seed = rseed;
		}
		else
		{
			random = new Random(masterSeed);
			seed = masterSeed;
		}

		if (maxRows == null)
		{
			generateRowNumberSequence(this.size, this.size);
		}
		else
		{
			generateRowNumberSequence(this.size, maxRows);
		}
	}

	@Override
	public boolean hasNext()
	{
		boolean hasNext = rowsIdx < rows.size();
		try
		{
			// Moves to the next drawn row here, so the iteration ends at the result set's last row
			while (hasNext && rows.get(rowsIdx) != currentRow)
			{
				onRow = resultSet.next();
				currentRow++;
			}
		}
		catch (SQLException ex)
		{
			throw new RuntimeException("Result set could not be read.", ex);
		}
		hasNext = hasNext && onRow;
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
		try
		{
			if (resultSet.isClosed())
			{
				throw new IllegalStateException("Result set was closed.");
			}

			Collection<String> result = new ArrayList<String>();

			// Loop until get to the next row we want
			while (rows.get(rowsIdx) != currentRow)
			{
				resultSet.next();
				currentRow++;
			}

			// Get our results
			for (int columnIndex = 1; columnIndex <= columns; columnIndex++)
			{
				result.add(resultSet.getString(columnIndex));
			}

			// Move one row
			onRow = resultSet.next();
			currentRow++;
			rowsIdx++;

			return result;
		}
		catch (SQLException ex)
		{
			throw new RuntimeException("Result set could not be read.", ex);
		}
	}

	@Override
	public int size()
	{
		// Reports the number of selected rows, not the size passed to the constructor.
		return this.rows.size();
	}

	/**
	 * Generates the internal sequence based on the original dataset size
	 *
	 * @param dbSize    The size of the dataset that will be operated on
	 * @param resultNum The number of results returned
	 */
	@SuppressWarnings("unchecked")
	private void generateRowNumberSequence(int dbSize, int resultNum)
	{
		Set<Integer> sequenceResult;

		// TODO: What should be display that the user was served "seed" values?
		if (dbSize <= resultNum)
		{
			//TODO: Make note to warn user will get everything if numServe > size
			log.info("Skipped randomness for " + dbSize + " rows");

			sequenceResult = new HashSet<Integer>(dbSize);
			for ( int rownum = 1; rownum <= dbSize ; rownum++)
			{
				sequenceResult.add(new Integer(rownum));
			}
		}
		else
		{
			log.info("Generating random[seed:" + seed + "] sequence for " + resultNum + " rows");

			sequenceResult = new HashSet<Integer>(resultNum);
			// The set absorbs repeated draws, so drawing continues until resultNum distinct row
			// numbers exist.
			while (sequenceResult.size() < resultNum)
			{
				// Row numbers run from 1 to dbSize
				sequenceResult.add(new Integer(random.nextInt(dbSize) + 1));
			}
		}

		// The set has no order; sorting is what lets next() walk forward through the result set.
		this.rows = new ArrayList<Integer>(sequenceResult.size());
		this.rows.addAll(sequenceResult);
		Collections.sort(rows);
	}

}
