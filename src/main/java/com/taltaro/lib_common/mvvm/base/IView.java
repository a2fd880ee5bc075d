package com.taltaro.lib_common.mvvm.base;

/**
 * Marker for the view layer (activities and fragments) that a {@link BaseViewModel} binds to.
 */
public interface IView {
}
