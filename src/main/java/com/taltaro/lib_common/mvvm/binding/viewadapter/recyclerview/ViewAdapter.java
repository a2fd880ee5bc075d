package com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;

/**
 * RecyclerView binding: the view model sets the list up itself (layout manager, decorations,
 * adapter) in a command that receives the RecyclerView.
 */
public class ViewAdapter {

    /**
     * Runs command with recyclerView once per binding pass that changed it; a null command does
     * nothing.
     */
    @BindingAdapter("bindAdapter")
    public static void setRecyclerViewAdapter(RecyclerView recyclerView, BindingCommand<RecyclerView> command) {
        if (command != null) {
            command.execute(recyclerView);
        }
    }
}
