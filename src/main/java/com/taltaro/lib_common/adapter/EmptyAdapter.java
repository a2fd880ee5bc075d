package com.taltaro.lib_common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.R;

/**
 * Adapter a list switches to when it has nothing to show: one row (layout_list_empty_view) with
 * a picture and a message, e.g. {@code new EmptyAdapter(context, R.mipmap.order_empty, "您暂时没有订单呦~")}.
 * An imageRes of 0 shows no picture; a null text keeps the layout's default message.
 */
public class EmptyAdapter extends RecyclerView.Adapter<EmptyAdapter.ViewHolder> {

    private final Context context;
    private final int imageRes;
    private final String text;

    public EmptyAdapter(Context context, int imageRes, String text) {
        this.context = context;
        this.imageRes = imageRes;
        this.text = text;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = context != null ? context : parent.getContext();
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_list_empty_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (imageRes != 0) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(imageRes);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        if (text != null) {
            holder.text.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_cover);
            text = itemView.findViewById(R.id.id_text);
        }
    }
}
