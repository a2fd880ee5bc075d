/*
 * Declares an empty public class with no fields or methods.
 */
package com.taltaro.shenji;

public class DataBindingInfo {}
