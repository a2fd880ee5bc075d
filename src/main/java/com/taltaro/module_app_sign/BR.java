/*
 * Integer IDs of the data-binding variables, mapped back to names by DataBinderMapperImpl.
 */
package com.taltaro.module_app_sign;

public class BR {
  public static final int _all = 0;

  public static final int couponVm = 2;

  public static final int vm = 1;
}
