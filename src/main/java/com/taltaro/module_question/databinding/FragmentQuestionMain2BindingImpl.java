/*
 * Connects the fragment_question_main2 views to a QuestionMainVM2: the container in slot 1 runs
 * the model's subjectChoose command on click, and the text in slot 2 shows the model's titleName.
 * The included no-network layout is rebound along with this one. setVm, and changes reported
 * through onFieldChange, set dirty bits and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock and updates just the views whose bits are set.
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
 * Dirty bits: 0x1L noNetwork, 0x2L vm.titleName, 0x4L vm, 0x8L full rebind. Every write to mDirtyFlags holds this object's lock.
 */
public class FragmentQuestionMain2BindingImpl extends FragmentQuestionMain2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight view slots in total. Slot 3, the FrameLayout, hosts the include
        // layout_no_network, whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3,
            new String[] {"layout_no_network"},
            new int[] {4},
            new int[] {com.taltaro.lib_common.R.layout.layout_no_network});
        // Views that have ids but no expressions get fixed slots 5 to 7. The constructor passes
        // them to the parent as ctlTop, ctlTop2 and vpContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltaro.module_question.R.id.ctl_top, 5);
        sViewsWithIds.put(com.taltaro.module_question.R.id.ctl_top2, 6);
        sViewsWithIds.put(com.taltaro.module_question.R.id.vp_container, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    // synchronized
    private long mDirtyFlags = -1L;

    public FragmentQuestionMain2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-entry array indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionMain2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields can be observed: id 0 for the no-network binding and id 1 for
        // vm.titleName, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.flyco.tablayout.SlidingTabLayout) bindings[5]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[6]
            , (com.taltaro.lib_common.databinding.LayoutNoNetworkBinding) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding marker tag the view carried in the layout, leaving the view's tag
        // free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Storing this binding on the root lets a later bind on the same view return this object.
        setRootTag(root);
        // Schedules the first full bind, so the click handler and text are applied even before
        // setVm, with null model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because the full-rebind bit alone covers every
                // expression: both masks used in executeBindings, 0xc and 0xe, contain 0x8.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included binding too; without this, a full rebind here would leave the
        // no-network views stale.
        noNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings count as pending while any own bit is set or the included binding still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is recognised; any other id returns false and changes nothing. A value that
        // is not a QuestionMainVM2 makes the cast throw.
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_question.ui.main.QuestionMainVM2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_question.ui.main.QuestionMainVM2 Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 reruns both the click command and the title text, since a new model also
            // brings a different titleName field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        // The rebind runs later; the views are not updated inside this call.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout observes with the same lifecycle.
        noNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id registered through updateRegistration to its dirty bit. Unknown
        // ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNoNetwork(fieldId, 0x1L);
            case 1 :
                return onChangeVmTitleName(fieldId, 0x2L);
        }
        return false;
    }
    private boolean onChangeNoNetwork(int fieldId, long flag) {
        // Only a whole-object change (BR._all) marks the binding dirty. A change reported with a
        // specific property id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTitleName(int fieldId, long flag) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltaro.module_question.ui.main.QuestionMainVM2 vm = mVm;
        // 0xc is the vm bit 0x4 or the full bit 0x8. A titleName change alone (0x2) leaves the
        // click command untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, vm != null ? vm.subjectChoose : null, false);
        }
        // With no model this is null, which makes updateRegistration drop any observed field and
        // sets the text to null.
        androidx.databinding.ObservableField<String> obs1 = vm != null ? vm.titleName : null;
        // 0xe covers titleName, vm and full rebind. Example: a new model sets 0x4, and 0x4 & 0xe =
        // 0x4, so the text is reset. A no-network change (0x1) gives 0x1 & 0xe = 0 and skips it.
        if ((dirtyFlags & 0xeL) != 0) {
            // Switches the observed field in slot 1 to the current titleName and stops observing
            // the old one, so later changes to this field reach onFieldChange.
            updateRegistration(1, obs1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, obs1 != null ? obs1.get() : null);
        }
        // Runs the included binding last, whatever bits were set.
        executeBindingsOn(noNetwork);
    }
}
