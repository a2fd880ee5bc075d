package com.taltaro.lib_common.view;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder of one data-binding row: {@link #b} is the row's binding, its root the
 * item view.
 *
 * @param <B> the row's binding class
 */
public class MyViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final B b;

    public MyViewHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.b = binding;
    }
}
