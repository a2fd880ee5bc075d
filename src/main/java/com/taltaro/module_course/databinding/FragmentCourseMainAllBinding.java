/*
 * Holds the pull-to-refresh view and the CourseMainAllVM view model variable for the
 * fragment_course_main_all layout. It also gives callers ways to inflate or attach that layout.
 * Both inflate overloads and bind go through ViewDataBinding with the default DataBindingComponent
 * and return the concrete subclass, which does the actual binding.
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
import com.taltaro.module_course.ui.couse_homepage.CourseMainAllVM;

/**
 * Binding for R.layout.fragment_course_main_all: a pull-to-refresh list whose adapter the view model binds
 */
public abstract class FragmentCourseMainAllBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Marked bindable so that observers of BR.vm hear about changes; setVm in the subclass writes it
   * and then notifies.
   */
  @Bindable
  protected CourseMainAllVM mVm;

  protected FragmentCourseMainAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srl = srl;
  }

  public abstract void setVm(@Nullable CourseMainAllVM vm);

  @Nullable
  public CourseMainAllVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCourseMainAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCourseMainAllBinding>inflateInternal(inflater, R.layout.fragment_course_main_all, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCourseMainAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, leaving attachment to the caller.
    return ViewDataBinding.<FragmentCourseMainAllBinding>inflateInternal(inflater, R.layout.fragment_course_main_all, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseMainAllBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_course_main_all.
    return (FragmentCourseMainAllBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_course_main_all);
  }
}
