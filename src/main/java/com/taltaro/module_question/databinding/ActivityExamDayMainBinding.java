/*
 * Typed handle for the activity_exam_day_main layout. It exposes the included default action bar,
 * an ImageView and two TextViews, date and date background, as final fields. Static factories
 * either inflate the layout or bind to an existing view tree. The variants without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated variants, which reach
 * ViewDataBinding with this layout's id. A concrete subclass supplies the views through the
 * protected constructor.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_exam_day_main.
 */
public abstract class ActivityExamDayMainBinding extends ViewDataBinding {
  /**
   * Holds a binding for the included action bar layout, not a view, so the action bar's widgets
   * are reached through it.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final ImageView imageExam;

  @NonNull
  public final TextView textDate;

  /**
   * A separate TextView from textDate, with its own id in the layout. The two are held in
   * different fields.
   */
  @NonNull
  public final TextView textDateBg;

  protected ActivityExamDayMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      ImageView imageExam,
      TextView textDate,
      TextView textDateBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the included binding as a child, so invalidation, rebinds and pending checks on
    // this binding reach it too.
    setContainedBinding(this.actionBar);
    this.imageExam = imageExam;
    this.textDate = textDate;
    this.textDateBg = textDateBg;
  }

  @NonNull
  public static ActivityExamDayMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only provides layout params and the view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamDayMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExamDayMainBinding>inflateInternal(inflater, R.layout.activity_exam_day_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamDayMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamDayMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root gets no container layout params and is returned detached.
    return ViewDataBinding.<ActivityExamDayMainBinding>inflateInternal(inflater, R.layout.activity_exam_day_main, null, false, component);
  }

  public static ActivityExamDayMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamDayMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from activity_exam_day_main.
    return (ActivityExamDayMainBinding)bind(component, view, R.layout.activity_exam_day_main);
  }
}
