package com.taltaro.lib_common.mvvm.binding.command;

/**
 * What a layout binds to an event (click, checked change, adapter set-up): wraps either a
 * parameterless {@link BindingAction} or a {@link BindingConsumer} of the event's value.
 * execute() runs the action; execute(T) runs the consumer. A command built from one kind ignores
 * the other kind of call.
 *
 * @param <T> the type of the value passed to execute(T)
 */
public class BindingCommand<T> {

    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    /** Runs the parameterless action, if this command has one. */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /** Passes parameter to the consumer, if this command has one. */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
