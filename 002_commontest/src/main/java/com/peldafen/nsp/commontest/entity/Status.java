/*
 * The two outcomes of a check; CheckBase maps SUCCESS to exit code 0 and FAILURE to -1.
 */
package com.peldafen.nsp.commontest.entity;

public enum Status {
  SUCCESS,
  FAILURE
}
