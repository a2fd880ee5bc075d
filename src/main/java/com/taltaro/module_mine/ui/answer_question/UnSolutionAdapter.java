/*
 * Lists questions, one row each with the question text, creation time and pictures. The rows come
 * from a private copy of the data that setNewData replaces.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.entity.SolutionEntity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.MessagePicturesLayout;
import com.taltaro.module_mine.R;

import java.util.ArrayList;
import java.util.List;

public class UnSolutionAdapter extends RecyclerView.Adapter {

    private final List<SolutionEntity.DataBean> datas = new ArrayList<>();
    private final MessagePicturesLayout.Callback callback;

    public UnSolutionAdapter(MessagePicturesLayout.Callback callback) {
        this.callback = callback;
    }

    /**
     * A null argument keeps the current rows; any other list, an empty one included, replaces them
     * and redraws.
     */
    public void setNewData(List<SolutionEntity.DataBean> data) {
        if (data != null) {
            this.datas.clear();
            this.datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it show only after the next notify
     * call.
     */
    public List<SolutionEntity.DataBean> getOldData() {
        return datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_already_solution_question, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The count is datas.size(), so the modulo leaves position unchanged; an empty list binds
        // nothing.
        viewHolder.refresh(position % datas.size());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.tTime = itemView.findViewById(R.id.time);
            this.lPictures = itemView.findViewById(R.id.image);
            // The picture callback is set once per holder and kept across rebinds.
            this.lPictures.setCallback(callback);
        }

        TextView title;
        TextView tTime;
        MessagePicturesLayout lPictures;

        SolutionEntity.DataBean mData;

        private void refresh(int position) {
            mData = datas.get(position);
            this.title.setText(mData.question);
            this.tTime.setText(mData.create_time);
            List<Uri> pictures = handleImages(mData.imgs_url);
            this.lPictures.set(pictures, pictures);
        }

        /**
         * Splits the comma-separated string and maps each piece through CommonUtil.getImageUrl to
         * a Uri. For example, "a.jpg,b.jpg" gives two Uris and "a.jpg," gives one, because split
         * drops trailing empty pieces. A null or empty string, or ",", gives an empty list.
         */
        private List<Uri> handleImages(String imgs_url) {
            ArrayList<Uri> uris = new ArrayList<>();
            if (!TextUtils.isEmpty(imgs_url)) {
                String[] split = imgs_url.split(",");
                if (split.length != 0) {
                    for (String s : split) {
                        uris.add(Uri.parse(CommonUtil.getImageUrl(s)));
                    }
                }
            }
            return uris;
        }
    }
}
