/*
 * Integer ids for data-binding variables, matching InnerBrLookup's id-to-name table.
 */
package com.taltaro.module_dao;

public class BR {
  public static final int _all = 0;

  public static final int couponVm = 2;

  public static final int vm = 1;
}
