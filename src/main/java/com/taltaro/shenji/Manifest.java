package com.taltaro.shenji;

/**
 * Permission names use the application id "com.taltaro.cm", not this package name.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.taltaro.cm.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.taltaro.cm.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.taltaro.cm.permission.MIPUSH_RECEIVE";
  }
}
