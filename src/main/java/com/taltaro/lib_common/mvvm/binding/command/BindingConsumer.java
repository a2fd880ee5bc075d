package com.taltaro.lib_common.mvvm.binding.command;

/**
 * A command action that receives one value (the view, the checked state, ...).
 *
 * @param <T> the type of the value
 */
public interface BindingConsumer<T> {
    void call(T t);
}
