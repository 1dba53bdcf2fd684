package com.peldafen.nsp.commontest.entity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * An iterator designed to iterate over a JDBC {@code ResultSet} in a simple
 * fashion and present each row as a collection of {@code String} values, one
 * per column. The iterator serves at most {@code size} rows and closes the
 * result set once {@code hasNext} reports that no more rows are left. Each
 * call to {@code hasNext} after a row was read advances the cursor of the
 * {@code ResultSet} by one row, so the iteration also ends at its last row.
 * <p>
 * Note once the {@code ResultSet} has been closed, {@code next} will throw an
 * {@code IllegalStateException}. The instance of this class will then be
 * invalid and will need to be disposed.
 */
public class ResultSetIterator
        implements Iterator {

    /** The backing result set to iterate through */
    private final ResultSet resultSet;

    /** The number of rows to serve from the result set */
    private final int size;

    /** The number of columns in this result set */
    private final int columns;

    /** The number of rows served during the iteration */
    private int served = 0;

    /** Whether hasNext has moved the cursor onto a row that next has not read */
    private boolean onRow = false;

    /** Logger for this class */
    private Logger log = Logger.getLogger(ResultSetIterator.class);

    /**
     * Creates a new instance of the {@code ResultSetIterator} with a
     * {@code resultSet} and {@code size}.
     *
     * @param resultSet The result set to iterate
     * @param size      The size of the resultset in number of rows
     *
     * @throws SQLException If access to the resultset fails
     */
    public ResultSetIterator(final ResultSet resultSet, final int size)
            throws SQLException {
        // Zero is allowed: the first hasNext then closes the result set.
        if (size < 0)
            throw new IllegalArgumentException(
                    "Size must be equal for greater than zero.");

        this.resultSet = resultSet;
        this.columns = resultSet.getMetaData().getColumnCount();
        this.size = size;
    }

    @Override public boolean hasNext() {
        // The first false closes the result set; any later call closes it again.
        boolean hasNext = this.served < this.size;
        try {
            if (hasNext && !this.onRow)
                hasNext = this.onRow = !this.resultSet.isClosed() && this.resultSet.next();
        } catch (SQLException e) {
            throw new RuntimeException("Result set could not be read.", e);
        }
        if (!hasNext) {
            try {
                this.resultSet.close();
            } catch (SQLException e) {
                // A failed close is only logged so hasNext still reports the end.
                log.warn("Result set did not close properly.", e);
            }
        }
        return hasNext;
    }

    @Override public Collection<String> next() {
        Collection<String> result;
        try {
            // Reached after hasNext has returned false and closed the set.
            if (this.resultSet.isClosed())
                throw new IllegalStateException("Result set was closed.");

            result = new ArrayList<>(this.columns);
            // Without a hasNext before it, the cursor is advanced here, so the first call reads
            // row one.
            if (!this.onRow)
                this.resultSet.next();
            this.onRow = false;
            for (int columnIndex = 1; columnIndex <= this.columns;
                 columnIndex++)
                result.add(this.resultSet.getString(columnIndex));
        } catch (SQLException e) {
            // Rethrown unchecked because Iterator methods cannot declare SQLException.
            throw new RuntimeException("Result set could not be read.", e);
        }

        // Counted only after a row was read without error.
        this.served++;
        return result;
    }

    @Override public void remove() {
        throw new UnsupportedOperationException("Cannot remove from result set.");
    }

    public int size() {
        return this.size;
    }

}
