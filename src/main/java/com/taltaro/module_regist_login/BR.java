/*
 * Holds the integer ids of the binding variables _all, vm and couponVm.
 */
package com.taltaro.module_regist_login;

public class BR {
  public static final int _all = 0;

  public static final int couponVm = 2;

  public static final int vm = 1;
}
