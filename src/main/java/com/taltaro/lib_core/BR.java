/*
 * Integer identifiers for the bindable variables used with data binding.
 */
package com.taltaro.lib_core;

public class BR {

    public static final int _all = 0;
    public static final int vm = 1;
    public static final int couponVm = 2;

}
