/*
 * Holds the integer ids of this module's data binding variables.
 */
package com.taltaro.lib_common;

public class BR {
  public static final int _all = 0;

  public static final int couponVm = 2;

  public static final int vm = 1;
}
