package com.taltaro.lib_common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * RecyclerView adapter for one data-binding row layout. Each row is inflated from layoutId, its
 * binding is handed to the bind callback together with the row's item, and a tap on the row is
 * reported to the click callback with the item and its position. Both setters return the adapter,
 * so it can be built in one expression:
 *
 * <pre>
 * new MyAdapter&lt;&gt;(context, names, R.layout.item_textview)
 *         .setOnBindViewHolder((holder, name) -&gt; ((ItemTextviewBinding) holder.b).text.setText(name))
 *         .setOnItemClickListener((name, position) -&gt; ...);
 * </pre>
 *
 * The list is used as given, not copied: changes to it show after a notify call.
 */
public class MyAdapter<T> extends RecyclerView.Adapter<MyAdapter.BindingHolder> {

    /**
     * Fills one row: holder.b is the row's binding, data the item at that row.
     */
    public interface OnBindViewHolder<T> {
        void onBind(BindingHolder holder, T data);
    }

    /**
     * Receives the tapped row's item and its adapter position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    private final Context context;
    private final List<T> data;
    private final int layoutId;

    private OnBindViewHolder<T> onBindViewHolder;
    private OnItemClickListener<T> onItemClickListener;

    /**
     * layoutId must be a data-binding layout (its root tagged layout/&lt;name&gt;_0), because rows are
     * inflated through DataBindingUtil. A null list shows no rows.
     */
    public MyAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public MyAdapter<T> setOnBindViewHolder(OnBindViewHolder<T> onBindViewHolder) {
        this.onBindViewHolder = onBindViewHolder;
        return this;
    }

    /**
     * Without a listener rows still take taps, which then only reach the tracking call.
     */
    public MyAdapter<T> setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public List<T> getData() {
        return data;
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = data.get(position);
        if (onBindViewHolder != null) {
            onBindViewHolder.onBind(holder, item);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so rows moved since binding report where they are
            // now. A row already removed (NO_POSITION) is ignored.
            int current = holder.getAdapterPosition();
            if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(data.get(current), current);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Applies what the bind callback set at once, so the row is measured with its content.
        holder.b.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Row holder; b is the row's binding, to be cast to the layout's binding class.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding b;

        public BindingHolder(ViewDataBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
