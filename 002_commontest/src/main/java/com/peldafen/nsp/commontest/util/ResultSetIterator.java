package com.peldafen.nsp.commontest.util;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Raw Iterator whose elements are rows as Collection<String>; the subclasses close the result set
 * once hasNext() returns false.
 */
public abstract class ResultSetIterator implements Iterator
{
	/**
	 * Removing a row / object from the set is not supported.
	 */
	public void remove()
	{
		throw new UnsupportedOperationException(
				"Cannot remove from result set.");
	}

	/**
	 * Used for log messaging
	 */
	protected Logger log = Logger.getLogger(ResultSetIterator.class);

	/**
	 * Returns the total number of rows the ResultSetIterator holds
	 *
	 * @return Returns the number of rows
	 */
	public abstract int size();

}
