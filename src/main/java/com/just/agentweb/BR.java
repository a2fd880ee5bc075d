/*
 * Holds three integer constant identifiers, with _all set to zero.
 */
package com.just.agentweb;

public class BR {
  public static final int _all = 0x00000000;
  public static final int couponVm = 0x00000002;
  public static final int vm = 0x00000001;
}
