/*
 * Integer ids for data-binding variables: 0 _all, 1 vm, 2 couponVm.
 */
package com.taltaro.module_push;

public class BR {
  public static final int _all = 0;

  public static final int couponVm = 2;

  public static final int vm = 1;
}
