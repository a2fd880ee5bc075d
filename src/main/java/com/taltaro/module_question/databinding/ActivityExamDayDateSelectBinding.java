/*
 * Typed handle for the activity_exam_day_date_select layout. It exposes the included menu action
 * bar and a CalendarView from com.haibin.calendarview as final fields. The static inflate and bind
 * overloads all reach ViewDataBinding with this layout's id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. A
 * concrete subclass fills both fields through the protected constructor.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.haibin.calendarview.CalendarView;
import com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_exam_day_date_select.
 */
public abstract class ActivityExamDayDateSelectBinding extends ViewDataBinding {
  /**
   * Holds a binding for the included menu action bar, not a widget, so the action bar's views are
   * reached through it.
   */
  @NonNull
  public final ActionbarDefaultMenuBinding actionBar;

  /**
   * The date picker widget from com.haibin.calendarview. Date listeners and selection handling are
   * set up by whatever code uses this binding.
   */
  @NonNull
  public final CalendarView calendarView;

  protected ActivityExamDayDateSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultMenuBinding actionBar,
      CalendarView calendarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes the action bar a child binding, so invalidation, rebinds and pending checks made here
    // can reach it.
    setContainedBinding(this.actionBar);
    this.calendarView = calendarView;
  }

  @NonNull
  public static ActivityExamDayDateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A parent with attachToRoot false lends its layout params but does not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamDayDateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExamDayDateSelectBinding>inflateInternal(inflater, R.layout.activity_exam_day_date_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamDayDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamDayDateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the returned root has no container layout params and is not attached.
    return ViewDataBinding.<ActivityExamDayDateSelectBinding>inflateInternal(inflater, R.layout.activity_exam_day_date_select, null, false, component);
  }

  public static ActivityExamDayDateSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamDayDateSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view tree inflated from activity_exam_day_date_select, because of the cast.
    return (ActivityExamDayDateSelectBinding)bind(component, view, R.layout.activity_exam_day_date_select);
  }
}
