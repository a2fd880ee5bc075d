/*
 * Declares the gift-course screen's binding: the bindable GiftCourseVM and static factories that
 * inflate activity_gift_course or attach to an existing root. Factories without a component use
 * DataBindingUtil's default component. The concrete subclass supplies setVm and the view updates.
 */
package com.taltaro.module_regist_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.ui.gift_course.GiftCourseVM;

/**
 * Binding for activity_gift_course. No view gets a field: the list is set up by the view model
 * through its bindAdapter command and the claim button runs receiveGiftCourse.
 */
public abstract class ActivityGiftCourseBinding extends ViewDataBinding {
  @Bindable
  protected GiftCourseVM mVm;

  /**
   * No extra views are passed in, so the constructor only hands the root and the local field count
   * to ViewDataBinding.
   */
  protected ActivityGiftCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores vm and schedules a rebind.
   */
  public abstract void setVm(@Nullable GiftCourseVM vm);

  @Nullable
  public GiftCourseVM getVm() {
    return mVm;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true, the result is added to root.
   */
  @NonNull
  public static ActivityGiftCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftCourseBinding>inflateInternal(inflater, R.layout.activity_gift_course, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityGiftCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftCourseBinding>inflateInternal(inflater, R.layout.activity_gift_course, null, false, component);
  }

  /**
   * Binds an already inflated root with the default component.
   */
  public static ActivityGiftCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked, so the view must be the root of an activity_gift_course layout.
    return (ActivityGiftCourseBinding)bind(component, view, R.layout.activity_gift_course);
  }
}
