package com.taltaro.lib_common.mvvm.binding.command;

/**
 * A command action without a parameter.
 */
public interface BindingAction {
    void call();
}
