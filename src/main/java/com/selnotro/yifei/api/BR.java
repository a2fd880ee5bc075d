package com.selnotro.yifei.api;

/**
  * A data binding framework class that associates variables used in the layout files with fields defined in data binding generated classes.
  */
public class BR {
  /**
   * Zero is the id for all properties of a binding at once.
   */
  public static final int _all = 0;

  /**
   * Ids must stay unique across this class.
   */
  public static final int vm = 1;

  public static final int couponVm = 2;
}
