/*
 * Shows the name of each comment type, coloured textActiveBlue when isSelected is true and
 * labelGrey otherwise.
 */
package com.taltaro.module_mine.ui.answer_question;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.CommentTypeEntity;

/**
 * The comment types of a rating; a selected type shows in the accent colour.
 */
public class CommentTypeAdapter extends BaseQuickAdapter<CommentTypeEntity, BaseViewHolder> {

    public CommentTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentTypeEntity item) {
        helper.setText(R.id.text, item.name);
        // Each bind sets the colour for both states, so a recycled row never keeps the colour of
        // the item it showed before.
        helper.setTextColor(R.id.text, App.getSafeColor(item.isSelected ? R.color.textActiveBlue : R.color.labelGrey));
    }
}
