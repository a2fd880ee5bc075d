/*
 * Concrete binding for the reply-comment item. mapBindings fills an array of eight views, and each
 * slot is cast and handed to the base constructor. After setup, the only state is mDirtyFlags,
 * which invalidateAll sets, hasPendingBindings tests and executeBindings clears. There is no
 * variable or observed field, so a rebind changes no view.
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
public class ItemDoQuestionCommentReplyCommentBindingImpl extends ItemDoQuestionCommentReplyCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indices differ from the constructor's argument order. For example,
        // image_comment_photo gets index 1 but is the second argument, while image_comment gets
        // index 3 and is the first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltaro.module_question.R.id.image_comment_photo, 1);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_comment_nick, 2);
        sViewsWithIds.put(com.taltaro.module_question.R.id.image_comment, 3);
        sViewsWithIds.put(com.taltaro.module_question.R.id.image_good, 4);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_good_num, 5);
        sViewsWithIds.put(com.taltaro.module_question.R.id.layout_content, 6);
        sViewsWithIds.put(com.taltaro.module_question.R.id.text_comment_time, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // synchronized
    private long mDirtyFlags = -1L;

    public ItemDoQuestionCommentReplyCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root at index 0 plus the seven mapped ids at 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDoQuestionCommentReplyCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The root must be the LinearLayout in slot 0, or this cast fails at construction.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Called only after all fields are set, because it schedules a rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole effect, and it ends the pending
            // state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
