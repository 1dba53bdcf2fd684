/*
 * Checks DataBaseHelper.executeQuery in full mode and in random mode with a seed and a row limit,
 * against the example patient table. The tests expect that table to hold ids 1 to 5, and they read
 * each row as a collection of column values whose first entry is the id.
 */
package com.peldafen.nsp.commontest.helper;

import static org.junit.Assert.assertEquals;

import com.peldafen.nsp.commontest.Fixture;
import com.peldafen.nsp.commontest.util.ResultSetIterator;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class DataBaseHelperTest {
  private static final String QUERY = "SELECT id, name FROM patient ORDER BY id";
  /**
   * The example table's ids; the random tests compare the rows they draw against this list.
   */
  private static final List<String> ALL = Arrays.asList("1", "2", "3", "4", "5");

  /**
   * Takes the first column of each remaining row; the raw Iterator accepts both ResultSetIterator
   * types used below.
   */
  private static List<String> ids(Iterator rows) {
    List<String> ids = new ArrayList<>();
    while (rows.hasNext()) {
      ids.add(((Collection<String>) rows.next()).iterator().next());
    }
    return ids;
  }

  @Test
  public void fullModeReadsEveryRow() throws Exception {
    try (Connection connection = Fixture.connect()) {
      ResultSetIterator rows = DataBaseHelper.executeQuery(connection, QUERY, "patient");
      // size() must give the full count of 5 before any row is read.
      assertEquals(5, rows.size());
      assertEquals(Arrays.asList("1", "Anna Jensen"), new ArrayList<>((Collection<String>) rows.next()));
      // The first next() already took row 1, so the rest of the iteration starts at 2.
      assertEquals(Arrays.asList("2", "3", "4", "5"), ids(rows));
    }
  }

  @Test
  public void iterationEndsAtTheLastRowWhenTheTableHasMore() throws Exception {
    String query = "SELECT id FROM patient WHERE id <= 2 ORDER BY id";
    try (Connection connection = Fixture.connect()) {
      assertEquals(Arrays.asList("1", "2"), ids(DataBaseHelper.executeQuery(connection, query, "patient")));
      // A row count of 5 larger than the 2 rows the query returns; iteration must still stop after
      // the last real row.
      assertEquals(Arrays.asList("1", "2"), ids(new com.peldafen.nsp.commontest.entity.ResultSetIterator(
          connection.createStatement().executeQuery(query), 5)));
      List<String> sample = ids(DataBaseHelper.executeQuery(connection, QUERY, "patient", 7L, 3));
      // If seed 7 draws, say, ids 2, 4 and 5 from the whole table, the query limited to ids 1 and
      // 2 must give [2] for the same seed and limit.
      sample.removeIf(id -> Integer.parseInt(id) > 2);
      assertEquals(sample, ids(DataBaseHelper.executeQuery(connection, query, "patient", 7L, 3)));
    }
  }

  @Test
  public void randomModeRepeatsTheSampleForTheSameSeed() throws Exception {
    try (Connection connection = Fixture.connect()) {
      List<String> sample = ids(DataBaseHelper.executeQuery(connection, QUERY, "patient", 7L, 3));
      assertEquals(3, sample.size());
      // The same seed and limit must give the same rows in the same order.
      assertEquals(sample, ids(DataBaseHelper.executeQuery(connection, QUERY, "patient", 7L, 3)));
    }
  }

  @Test
  public void randomSampleCanDrawEveryRowAndNoneTwice() throws Exception {
    try (Connection connection = Fixture.connect()) {
      // A null limit with a seed must give every row, in query order.
      assertEquals(ALL, ids(DataBaseHelper.executeQuery(connection, QUERY, "patient", 1L, null)));
      Set<String> drawn = new HashSet<>();
      // Forty seeds each draw 3 distinct ids, and together they must reach all five, so no row is
      // left out of the draw and none is drawn twice in one sample.
      for (long seed = 1; seed <= 40; seed++) {
        List<String> sample = ids(DataBaseHelper.executeQuery(connection, QUERY, "patient", seed, 3));
        assertEquals(3, new HashSet<>(sample).size());
        drawn.addAll(sample);
      }
      assertEquals(new HashSet<>(ALL), drawn);
    }
  }
}
