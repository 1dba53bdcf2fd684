package com.peldafen.nsp.commontest.entity;

/**
 * FULL is default value which executes web services with all the data.
 * RANDOM is executing random set of data until given time limit is reached.
 */
public enum Testmode {

  /**
   * Matched by name; CheckBase defaults test.mode to FULL.toString().
   */
  FULL,
  RANDOM
}
