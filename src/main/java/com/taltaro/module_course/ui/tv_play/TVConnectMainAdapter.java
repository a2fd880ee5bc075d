/*
 * RecyclerView adapter that draws the cast screen's rows straight from the list it is given, which
 * the activity changes and then refreshes with notifyDataSetChanged. Each row's model type is its
 * view type; onCreateViewHolder maps the four types to holders, with device and placeholder rows
 * sharing one layout. Only device rows are bound: they show the receiver name and connected
 * status, and a tap calls the activity's leLinkPlayer.connect, whose connect listener then pushes
 * the video.
 */
package com.taltaro.module_course.ui.tv_play;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.ItemTvConnectDeviceBinding;
import com.taltaro.module_course.databinding.ItemTvConnectImageBinding;
import com.taltaro.module_course.databinding.ItemTvConnectTitleBinding;

import java.util.List;

public class TVConnectMainAdapter extends RecyclerView.Adapter {
    private TVConnectMainActivity activity;
    private List<TVConnectMainModel> dataList;

    public TVConnectMainAdapter(TVConnectMainActivity activity, List<TVConnectMainModel> dataList) {
        this.activity = activity;
        // The list is kept by reference, not copied, so the activity's changes appear once it
        // calls notifyDataSetChanged.
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // The model type constants (100 to 103) double as view types, so each row type gets its
        // own holder pool.
        return dataList.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TVConnectMainModel.TYPE_TITLE) {
            return new ViewHolderTitle(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_tv_connect_title, parent, false));
        } else if (viewType == TVConnectMainModel.TYPE_DEVICE_NO) {
            // The placeholder reuses the device layout; its text is fixed in the holder's
            // constructor because the row is never bound.
            return new ViewHolderDeviceNo(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_tv_connect_device, parent, false));
        } else if (viewType == TVConnectMainModel.TYPE_DEVICE) {
            return new ViewHolderDevice(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_tv_connect_device, parent, false));
        } else if (viewType == TVConnectMainModel.TYPE_IMAGE) {
            return new ViewHolderImage(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_tv_connect_image, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TVConnectMainModel data = dataList.get(position);

        // Title, image and placeholder rows carry no per-row data, so only device rows are bound;
        // the instanceof check guards against a holder of another type.
        if (data.type == TVConnectMainModel.TYPE_DEVICE && holder instanceof ViewHolderDevice) {
            ViewHolderDevice viewHolder = (ViewHolderDevice) holder;

            viewHolder.b.text.setText(data.lelinkServiceInfo.getName());
            // The status is also cleared for unconnected devices, since a recycled holder may
            // still show 已连接 from an earlier row.
            viewHolder.b.textStatus.setText(data.lelinkServiceInfo.isConnect() ? "已连接" : "");

            // The listener captures this row's model; the connection result is reported to the
            // activity's IConnectListener.
            viewHolder.itemView.setOnClickListener(v -> {
                activity.leLinkPlayer.connect(data.lelinkServiceInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * 获取列表数量
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolderTitle extends MyViewHolder<ItemTvConnectTitleBinding> {
        public ViewHolderTitle(ItemTvConnectTitleBinding bind) {
            super(bind);
        }
    }

    /**
     * 暂无投射设备
     */
    class ViewHolderDeviceNo extends MyViewHolder<ItemTvConnectDeviceBinding> {
        public ViewHolderDeviceNo(ItemTvConnectDeviceBinding bind) {
            super(bind);
            b.text.setText("暂无投射设备");
        }
    }

    /**
     * 设备
     */
    class ViewHolderDevice extends MyViewHolder<ItemTvConnectDeviceBinding> {
        public ViewHolderDevice(ItemTvConnectDeviceBinding bind) {
            super(bind);
        }
    }

    /**
     * 图片
     */
    class ViewHolderImage extends MyViewHolder<ItemTvConnectImageBinding> {
        public ViewHolderImage(ItemTvConnectImageBinding bind) {
            super(bind);
        }
    }
}
