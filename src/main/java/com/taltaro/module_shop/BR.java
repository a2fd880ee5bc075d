/*
 * Integer ids for data-binding variables, turned back into names by DataBinderMapperImpl.
 */
package com.taltaro.module_shop;

public class BR {
  public static final int _all = 0;

  public static final int couponVm = 2;

  public static final int vm = 1;
}
