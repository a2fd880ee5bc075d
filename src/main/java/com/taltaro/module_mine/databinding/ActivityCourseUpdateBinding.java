/*
 * Declares the binding for the activity_course_update layout. It holds the included menu action
 * bar binding (ActionbarDefaultMenuBinding, not the plain one) and a nullable CourseUpdateVM. The
 * inflate and bind factories all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_course_update, and DataBindingUtil's default component is filled in when none
 * is passed. setVm is left to the concrete subclass, which stores the model and schedules a
 * rebind.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;
import com.taltaro.module_mine.ui.course_update.CourseUpdateVM;

/**
 * Binding of activity_course_update.xml.
 */
public abstract class ActivityCourseUpdateBinding extends ViewDataBinding {
  /**
   * Included menu action bar; the constructor registers it as contained so it belongs to this
   * binding.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding actionBar;

  /**
   * Null until setVm is called.
   */
  @Bindable
  protected CourseUpdateVM mVm;

  protected ActivityCourseUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
  }

  public abstract void setVm(@Nullable CourseUpdateVM vm);

  @Nullable
  public CourseUpdateVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCourseUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false means the root only takes layout params from the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseUpdateBinding>inflateInternal(inflater, R.layout.activity_course_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<ActivityCourseUpdateBinding>inflateInternal(inflater, R.layout.activity_course_update, null, false, component);
  }

  public static ActivityCourseUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCourseUpdateBinding)bind(component, view, R.layout.activity_course_update);
  }
}
