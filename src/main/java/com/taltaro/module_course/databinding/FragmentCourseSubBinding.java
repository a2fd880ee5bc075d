/*
 * Holds the pull-to-refresh view and the CourseSubVM view model variable for the
 * fragment_course_sub layout, and offers inflate and bind entry points. Each entry point goes
 * through ViewDataBinding with the default DataBindingComponent and returns the concrete subclass
 * that performs the binding.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltaro.module_course.R;
import com.taltaro.module_course.ui.couse_homepage.CourseSubVM;

/**
 * Binding for R.layout.fragment_course_sub: a pull-to-refresh list whose adapter the view model binds
 */
public abstract class FragmentCourseSubBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Marked bindable, so observers of BR.vm hear about changes; the subclass's setVm writes this
   * field and then notifies them.
   */
  @Bindable
  protected CourseSubVM mVm;

  protected FragmentCourseSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srl = srl;
  }

  public abstract void setVm(@Nullable CourseSubVM vm);

  @Nullable
  public CourseSubVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCourseSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view is not added to root, and the caller must add it.
    return ViewDataBinding.<FragmentCourseSubBinding>inflateInternal(inflater, R.layout.fragment_course_sub, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCourseSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return ViewDataBinding.<FragmentCourseSubBinding>inflateInternal(inflater, R.layout.fragment_course_sub, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseSubBinding bind(@NonNull View view) {
    // The view must come from fragment_course_sub.
    return (FragmentCourseSubBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_course_sub);
  }
}
