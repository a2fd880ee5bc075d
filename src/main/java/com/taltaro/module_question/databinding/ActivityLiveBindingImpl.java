/*
 * Concrete binding for activity_live. It maps the layout's views into a 22-slot array and watches
 * three observable string fields of LiveVM: the cover URL, the bottom button text and the hot
 * count. It pushes those values, plus six click commands, into the views. A five-bit dirty word
 * drives the work: 0x1, 0x2 and 0x4 mark the three fields, 0x8 a new model and 0x10 a full
 * invalidation. setVm and the field callbacks set bits and request a rebind, and executeBindings
 * reads and clears them, then updates only the views whose masks match.
 */
package com.taltaro.module_question.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_question.BR;
import com.taltaro.module_question.R;

public class ActivityLiveBindingImpl extends ActivityLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slots 1 to 8 are views tagged for binding expressions, and slots 9
        // to 21 are the id-only views listed here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 9);
        sViewsWithIds.put(R.id.back, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.live_video, 12);
        sViewsWithIds.put(R.id.rl_cover, 13);
        sViewsWithIds.put(R.id.image_video_play, 14);
        sViewsWithIds.put(R.id.video_cover, 15);
        sViewsWithIds.put(R.id.ctl_top, 16);
        sViewsWithIds.put(R.id.view, 17);
        sViewsWithIds.put(R.id.viewpager, 18);
        sViewsWithIds.put(R.id.ll_bottom, 19);
        sViewsWithIds.put(R.id.layout_xuanfu, 20);
        sViewsWithIds.put(R.id.img_xuanfu, 21);
    }
    /**
     * The root (slot 0) and the LinearLayout in slot 4 have no public field in the parent, yet
     * slot 4 still receives the connectService click command.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Runs when btnRight's text changes and copies the new text into vm.textBtn. If the model or
     * that field is null, the edit is dropped. Writing the field fires onChangeVmTextBtn, which
     * schedules a rebind of the button text.
     */
    private androidx.databinding.InverseBindingListener btnRightandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.textBtn.get()
            //         is vm.textBtn.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnRight);
            // vm.textBtn
            androidx.databinding.ObservableField<java.lang.String> vmTextBtn = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.taltaro.module_question.ui.live.LiveVM vm = mVm;
            // vm.textBtn != null
            boolean vmTextBtnJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmTextBtn = vm.textBtn;

                vmTextBtnJavaLangObjectNull = (vmTextBtn) != (null);
                if (vmTextBtnJavaLangObjectNull) {




                    vmTextBtn.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ActivityLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: slot 0 is the root, and slots 1 to 21 are filled as mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: ids 0, 1 and 2 are the coverUrl, textBtn and hotNum observables
        // registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.player.view.VideoView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (android.view.View) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            );
        // Clears the layout-supplied binding tags once the views have been resolved.
        this.btnRight.setTag(null);
        this.btnShare.setTag(null);
        this.hotNum.setTag(null);
        this.imageVideoCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.share.setTag(null);
        this.textRemind.setTag(null);
        this.textShare1.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings fills every view and
        // attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, as the layout includes no other binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.vm, so the caller can tell that the variable does
        // not exist in this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.taltaro.module_question.ui.live.LiveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltaro.module_question.ui.live.LiveVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is part of every mask in executeBindings except the bare 0x10 one. A new
            // model therefore refreshes all three fields and all six commands but does not
            // reattach the text watcher.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged tells observers of this binding's vm property about the change;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is coverUrl, 1 is textBtn and 2
        // is hotNum.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTextBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmHotNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCoverUrl(androidx.databinding.ObservableField<java.lang.String> VmCoverUrl, int fieldId) {
        // Only a whole-value change marks the cover URL dirty. For example, coverUrl.set(...)
        // notifies with BR._all and sets bit 0x1, so the next rebind matches only mask 0x19 and
        // reloads just the cover image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextBtn(androidx.databinding.ObservableField<java.lang.String> VmTextBtn, int fieldId) {
        // Bit 0x2 selects mask 0x1a, the bottom button text; it is also set after the inverse
        // listener writes the field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHotNum(androidx.databinding.ObservableField<java.lang.String> VmHotNum, int fieldId) {
        // Bit 0x4 selects mask 0x1c, which covers only the hot count text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock; bits that callbacks set during this pass
            // wait for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmCoverUrl = null;
        java.lang.String vmCoverUrlGet = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmClickBottomBtn = null;
        androidx.databinding.ObservableField<java.lang.String> vmTextBtn = null;
        com.taltaro.module_question.ui.live.LiveVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmHotNum = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmShareBtn1 = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmAddRemind = null;
        java.lang.String vmTextBtnGet = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmShareLive = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmShareBtn = null;
        java.lang.String vmHotNumGet = null;
        com.taltaro.lib_common.mvvm.binding.command.BindingCommand vmConnectService = null;

        // 0x1f is the union of all five bits, so this block runs whenever anything is dirty; it
        // only gathers values, and the views are written afterwards.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is a new model (0x8), a full invalidation (0x10) or a changed coverUrl (0x1).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.coverUrl
                        vmCoverUrl = vm.coverUrl;
                    }
                    // Moves listener slot 0 onto the current coverUrl field. With a null model
                    // this passes null, which drops any earlier registration and leaves
                    // vmCoverUrlGet null.
                    updateRegistration(0, vmCoverUrl);


                    if (vmCoverUrl != null) {
                        // read vm.coverUrl.get()
                        vmCoverUrlGet = vmCoverUrl.get();
                    }
            }
            // The commands are plain references, not observables, so only a new model or a full
            // invalidation re-reads them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (vm != null) {
                        // read vm.clickBottomBtn
                        vmClickBottomBtn = vm.clickBottomBtn;
                        // read vm.shareBtn1
                        vmShareBtn1 = vm.shareBtn1;
                        // read vm.addRemind
                        vmAddRemind = vm.addRemind;
                        // read vm.shareLive
                        vmShareLive = vm.shareLive;
                        // read vm.shareBtn
                        vmShareBtn = vm.shareBtn;
                        // read vm.connectService
                        vmConnectService = vm.connectService;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.textBtn
                        vmTextBtn = vm.textBtn;
                    }
                    // Slot 1 follows textBtn in the same way.
                    updateRegistration(1, vmTextBtn);


                    if (vmTextBtn != null) {
                        // read vm.textBtn.get()
                        vmTextBtnGet = vmTextBtn.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.hotNum
                        vmHotNum = vm.hotNum;
                    }
                    // Slot 2 follows hotNum in the same way.
                    updateRegistration(2, vmHotNum);


                    if (vmHotNum != null) {
                        // read vm.hotNum.get()
                        vmHotNumGet = vmHotNum.get();
                    }
            }
        }
        // A null model or field leaves vmTextBtnGet null, and that null is then set as the button
        // text.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRight, vmTextBtnGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on full invalidation (0x10), since the inverse listener reads mVm
            // itself on each change and needs no refresh when the model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnRight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnRightandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // All six click commands are re-applied together; with a null model, each view gets a
            // null command.
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRight, vmClickBottomBtn, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnShare, vmShareBtn, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, vmConnectService, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.share, vmShareLive, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textRemind, vmAddRemind, false);
            com.taltaro.lib_common.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textShare1, vmShareBtn1, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotNum, vmHotNumGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The cover image reloads from the current URL, which is null when the model or the
            // field is null.
            com.taltaro.lib_common.mvvm.binding.viewadapter.image.ViewAdapter.setImageViewUrl(this.imageVideoCover, vmCoverUrlGet, false, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.coverUrl
        flag 1 (0x2L): vm.textBtn
        flag 2 (0x4L): vm.hotNum
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
