/*
 * Concrete binding for the question item. mapBindings collects the root and seventeen id-tagged
 * views into an eighteen-slot array. The constructor casts each slot to the declared type and
 * hands it to the base class, with slot 0 becoming layoutMain. Once built, mDirtyFlags is the only
 * state: invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it. No
 * variable or observed field feeds any view.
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
public class ItemDoQuestionMainBindingImpl extends ItemDoQuestionMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices start at 1 because slot 0 is the root. For example, text_redo is 17, and
        // bindings[17] becomes textRedo, while button_option is 10 and becomes buttonOption.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_describe, 1);
        sViewsWithIds.put(com.taltaro.module_question.R.id.view_expand, 2);
        sViewsWithIds.put(com.taltaro.module_question.R.id.image_expand, 3);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_title, 4);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_describe_other, 5);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_option, 6);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_short_answer, 7);
        sViewsWithIds.put(com.taltaro.module_question.R.id.edit_answer, 8);
        sViewsWithIds.put(com.taltaro.module_question.R.id.button_short_answer, 9);
        sViewsWithIds.put(com.taltaro.module_question.R.id.button_option, 10);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_question_resolve, 11);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_right_answer, 12);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_answer_analysis, 13);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_video, 14);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_friend, 15);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_error, 16);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_redo, 17);
    }
    // views

    // synchronized
    private long mDirtyFlags = -1L;

    public ItemDoQuestionMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 is the root at 0 plus the seventeen ids at 1 through 17. The size must grow
        // with any new id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemDoQuestionMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.taltaro.lib_common.view.HtmlView) bindings[13]
            , (com.taltaro.lib_common.view.HtmlView) bindings[1]
            , (com.taltaro.lib_common.view.HtmlView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[2]
            );
        // layoutMain is already assigned by the base constructor at this point, so it serves here
        // as the root whose mapping tag is cleared.
        this.layoutMain.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Called last so the scheduled rebind runs against a fully assigned binding.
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
            // Nonzero means invalidateAll has run since executeBindings last cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept, and every id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock is the whole rebind, since no view gets
            // a bound value.
            mDirtyFlags = 0;
        }
    }
}
