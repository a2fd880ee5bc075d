package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.ui.active_course.ActiveCourseVM;

/**
 * Binding base for activity_active_course. It holds the included action bar and the
 * ActiveCourseVM.
 */
public abstract class ActivityActiveCourseBinding extends ViewDataBinding {
  /**
   * The include is exposed here as actionBar, while the account security binding names its include
   * actionbar.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @Bindable
  protected ActiveCourseVM mVm;

  /**
   * Registered as a contained binding so rebinds and lifecycle owner changes reach the include.
   */
  protected ActivityActiveCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
  }

  /**
   * Implemented by the generated subclass. The new vm shows on the next scheduled rebind.
   */
  public abstract void setVm(@Nullable ActiveCourseVM vm);

  @Nullable
  public ActiveCourseVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityActiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityActiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActiveCourseBinding>inflateInternal(inflater, R.layout.activity_active_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityActiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityActiveCourseBinding>inflateInternal(inflater, R.layout.activity_active_course, null, false, component);
  }

  public static ActivityActiveCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingComponent)
   */
  @Deprecated
  public static ActivityActiveCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from activity_active_course.
    return (ActivityActiveCourseBinding)bind(component, view, R.layout.activity_active_course);
  }
}
