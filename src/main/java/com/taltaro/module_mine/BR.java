/*
 * Integer ids that binding classes' setVariable compares to pick a variable.
 */
package com.taltaro.module_mine;

public class BR {
  public static final int _all = 0;

  public static final int couponVm = 2;

  public static final int vm = 1;
}
