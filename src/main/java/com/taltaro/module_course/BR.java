/*
 * Holds integer ids naming the data-binding variables for this module's layouts.
 */
package com.taltaro.module_course;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
