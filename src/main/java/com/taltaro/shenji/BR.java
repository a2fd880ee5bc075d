/*
 * Binding variable ids 0 to 2, mirrored by name in DataBinderMapperImpl's variable lookup.
 */
package com.taltaro.shenji;

public class BR {
  public static final int _all = 0;

  public static final int couponVm = 2;

  public static final int vm = 1;
}
