/*
 * Builds the concrete binding for activity_do_question. The static table gives each of the thirty
 * views with ids a slot from 1 up, mapBindings gathers them into an array, and the private
 * constructor casts each slot and passes them to the superclass in parameter order. The layout
 * binds no variables, so the flag methods only set and clear a single full-rebind state.
 */
package com.taltaro.module_question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_question.BR;

/**
 * Dirty bits: 0x1L full rebind. Every write to mDirtyFlags holds this object's lock.
 */
public class ActivityDoQuestionBindingImpl extends ActivityDoQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of this table, not the order of the fields. For example, back
        // gets 3 and edit_comment gets 29. Slot 0 is left for the root.
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_action_bar, 1);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_left, 2);
        sViewsWithIds.put(com.taltaro.module_question.R.id.back, 3);
        sViewsWithIds.put(com.taltaro.module_question.R.id.image_close, 4);
        sViewsWithIds.put(com.taltaro.module_question.R.id.title, 5);
        sViewsWithIds.put(com.taltaro.module_question.R.id.title_model, 6);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_timer, 7);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_timer, 8);
        sViewsWithIds.put(com.taltaro.module_question.R.id.image_notes, 9);
        sViewsWithIds.put(com.taltaro.module_question.R.id.image_calculator, 10);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_video, 11);
        sViewsWithIds.put(com.taltaro.module_question.R.id.view_video, 12);
        sViewsWithIds.put(com.taltaro.module_question.R.id.view_pager, 13);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_bottom, 14);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_bottom_default, 15);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_question_last, 16);
        sViewsWithIds.put(com.taltaro.module_question.R.id.image_question_last, 17);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_question_last, 18);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_question_star, 19);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_question_star, 20);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_question_sheet, 21);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_sheet, 22);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_question_submit, 23);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_dayi, 24);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_question_next, 25);
        sViewsWithIds.put(com.taltaro.module_question.R.id.image_question_next, 26);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_question_next, 27);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_bottom_comment, 28);
        sViewsWithIds.put(com.taltaro.module_question.R.id.edit_comment, 29);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_edit_cancel, 30);
    }
    // views

    // synchronized
    private long mDirtyFlags = -1L;

    public ActivityDoQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one slot for the root plus thirty for the ids, giving indexes 0 through 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityDoQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the field type at that parameter position. The root in slot 0
        // becomes layoutMain, and the VideoView comes from slot 12.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[29]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            , (com.player.view.VideoView) bindings[12]
            );
        // Clears the root's tag; setRootTag then stores this binding on the root so that bind can
        // find it again.
        this.layoutMain.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag so the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flag that construction or invalidateAll
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, because this layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and clears them while holding the lock. With no variables, no views are
        // written to.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
