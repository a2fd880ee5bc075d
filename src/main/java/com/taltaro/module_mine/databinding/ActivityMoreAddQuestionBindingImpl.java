/*
 * Concrete binding for the add-question layout with a MoreAddQuestionVM variable. Construction
 * maps five slots, passes the rv list, both LinearLayouts and the action bar binding to the
 * parent, tags the root and calls invalidateAll. setVm records the model, sets dirty bit 0x1,
 * notifies BR.vm observers and requests a rebind. In executeBindings the flags are read and
 * cleared under the lock, and the only view work done is running the contained action bar's
 * pending bindings.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_more_add_question.xml to MoreAddQuestionVM.
 */
public class ActivityMoreAddQuestionBindingImpl extends ActivityMoreAddQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0 is the root; the action bar include under it lands in slot 4, after the three
        // views with ids in slots 1 to 3.
        sIncludes.setIncludes(0, new String[]{"actionbar_default"}, new int[]{4}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltaro.module_mine.R.id.rv, 1);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.ll_add_question, 2);
        sViewsWithIds.put(com.taltaro.module_mine.R.id.ll_comment, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityMoreAddQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMoreAddQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.vm is accepted; passing an object of another type under that id fails the cast
        // with a ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_mine.ui.answer_question.MoreAddQuestionVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_mine.ui.answer_question.MoreAddQuestionVM Vm) {
        this.mVm = Vm;
        // ORed under the lock, so an invalidateAll bit that is already set is kept.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The action bar gets the same owner as this binding, so both follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swap under the lock: a flag raised by another thread during this pass is not lost
            // and stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_mine.ui.answer_question.MoreAddQuestionVM vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
        }
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
