/*
 * Pushes AddCommentVM state into the add-comment views and pulls typed text back into the model.
 * Calling setVm, or a change to vm.comment, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits and reapplies only the parts they cover:
 * the list adapter, the post click command, the edit text content and, once, the text watcher.
 * Two-way text flows through mboundView2androidTextAttrChanged, which copies the EditText's string
 * into vm.comment. The included action bar is invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this binding.
 */
package com.taltaro.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;

import com.taltaro.module_mine.BR;

/**
 * Binds activity_add_comment.xml to AddCommentVM.
 */
public class ActivityAddCommentBindingImpl extends ActivityAddCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots. Slot 5 holds the action bar included under the root view at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"actionbar_default"}, new int[]{5}, new int[]{com.taltaro.lib_common.R.layout.actionbar_default});
        sViewsWithIds = new SparseIntArray();
        // The star view has an id rather than a binding expression, so it is located by id into
        // slot 4.
        sViewsWithIds.put(com.taltaro.module_mine.R.id.comment_star, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Text typed into the view goes to vm.comment.
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.taltaro.module_mine.ui.answer_question.AddCommentVM vm = mVm;
            // Typing before a model is set, or while its comment field is null, changes only the
            // view.
            if (vm != null && vm.comment != null) {
                vm.comment.set(callbackArg_0);
            }
        }
    };

    /**
     * Starts at -1, so every bit is set until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1;

    public ActivityAddCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root view and fills a six-element array indexed the same way as sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAddCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot; slot 0 tracks vm.comment through updateRegistration.
        super(bindingComponent, root, 1
                , (com.taltaro.lib_common.databinding.ActionbarDefaultBinding) bindings[5]
                , (com.taltaro.lib_common.view.CommentStarView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every expression and attach the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 matches the 0x7, 0x6 and 0x4 masks, so every block in
            // executeBindings runs.
            mDirtyFlags = 0x4L;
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
        // Only BR.vm is accepted; any other id returns false so a caller can tell it was ignored.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_mine.ui.answer_question.AddCommentVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_mine.ui.answer_question.AddCommentVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x2 satisfies the 0x7 and 0x6 masks but not 0x4, so a new model rebinds adapter,
            // click and text without adding a second text watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // ObservableField changes arrive as BR._all; any other field id is ignored.
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            // Slot 0 is vm.comment. Bit 0x1 passes the 0x7 mask but not 0x6, so a comment change
            // only rewrites the EditText text.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made while binding set fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_mine.ui.answer_question.AddCommentVM vm = mVm;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmBindAdapter = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmPostComment = null;
        androidx.databinding.ObservableField<java.lang.String> vmComment = null;
        java.lang.String vmCommentGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                vmBindAdapter = vm.bindAdapter;
                vmPostComment = vm.postComment;
                vmComment = vm.comment;
            }
            // Moves the slot-0 listener to the current comment field; with a null vm or field, the
            // slot is left unobserved.
            updateRegistration(0, vmComment);
            if (vmComment != null) {
                vmCommentGet = vmComment.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only when the model was replaced or everything was invalidated. A null vm
            // passes null commands to both adapters.
            com.taltaro.lib_common.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setRecyclerViewAdapter(this.mboundView1, vmBindAdapter);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmPostComment, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With vm null, vmCommentGet stays null and the text is cleared. The adapter skips
            // unchanged text, so the watcher's own write back does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmCommentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full invalidation, normally once after construction.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
        // Runs the included action bar's pending bindings in the same pass.
        executeBindingsOn(actionBar);
    }

    /* flag mapping
        flag 0 (0x1L): vm.comment
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
