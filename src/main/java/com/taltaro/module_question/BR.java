/*
 * Integer ids for the binding variables vm and couponVm, with _all as 0.
 */
package com.taltaro.module_question;

public class BR {
  public static final int _all = 0;

  public static final int couponVm = 2;

  public static final int vm = 1;
}
