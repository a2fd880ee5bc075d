/*
 * Shows the replies to one question, one row per reply. Every row uses the same teacher avatar and
 * name, together with that reply's own time, text and pictures.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltaro.lib_common.entity.SolutionEntity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.MessagePicturesLayout;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_mine.R;

import java.util.List;

public class TeacherReplyAdapter extends RecyclerView.Adapter {

    private final MessagePicturesLayout.Callback callback;
    private final SolutionEntity.TeacherDescriptionBean teacherDesc;
    /**
     * Kept as passed in, not copied, and may be null.
     */
    private List<SolutionEntity.ReplyBean> replys;

    public TeacherReplyAdapter(SolutionEntity.TeacherDescriptionBean teacher_description, List<SolutionEntity.ReplyBean> reply, MessagePicturesLayout.Callback callback) {
        this.teacherDesc = teacher_description;
        this.replys = reply;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_already_solution_answer, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getItemCount equals the list size, so the modulo leaves position unchanged; with a null
        // list the count is 0 and no row is bound.
        viewHolder.refresh(position % replys.size());
    }

    @Override
    public int getItemCount() {
        return null == replys ? 0 : replys.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SolutionEntity.ReplyBean mData;

        public ViewHolder(View itemView) {
            super(itemView);
            this.teacherHead = itemView.findViewById(R.id.teacher_head);
            this.teacherName = itemView.findViewById(R.id.teacher_name);
            this.teacherTime = itemView.findViewById(R.id.teacher_time);
            this.teacherReplyContent = itemView.findViewById(R.id.teacher_reply_content);
            this.image = itemView.findViewById(R.id.image);
            // The picture callback is set once, when the holder is created, and stays across
            // rebinds.
            this.image.setCallback(callback);
        }

        ImageView teacherHead;
        TextView teacherName;
        TextView teacherTime;
        TextView teacherReplyContent;
        MessagePicturesLayout image;

        private void refresh(int position) {
            mData = replys.get(position);
            // Without a teacher description, the avatar and name views are not written at all.
            if (null != teacherDesc) {
                Glide.with(App.getApp()).load(CommonUtil.getImageUrl(teacherDesc.avatar)).into(teacherHead);
                teacherName.setText(teacherDesc.teacher_name);
            }
            teacherTime.setText(mData.reply_time);
            teacherReplyContent.setText(mData.reply_content);
            // The reply's image string becomes a list of Uris, which is passed as both arguments
            // of set.
            List<Uri> images = CommonUtil.handleImages(mData.reply_imgs_url);
            image.set(images, images);
        }

    }


}
