/*
 * Exposes typed, non-null references for the activity_exam_month_history_date layout: an included
 * default action bar and two RecyclerViews, one left and one right. Each inflate or bind overload
 * ends in ViewDataBinding.inflateInternal or bind with this layout's id. The runtime then supplies
 * the concrete subclass, whose constructor call fills these fields. Component-free overloads
 * forward DataBindingUtil.getDefaultComponent().
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_exam_month_history_date.
 */
public abstract class ActivityExamMonthHistoryDateBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRight;

  /**
   * Parameter order here is the order the subclass must pass its slots: action bar, then left
   * list, then right list.
   */
  protected ActivityExamMonthHistoryDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      RecyclerView recyclerViewLeft,
      RecyclerView recyclerViewRight) {
    // The subclass reports 1 local field, the action bar, as the only observed one.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Making the action bar a contained binding lets its rebind requests go through this one, so
    // both execute in one pass.
    setContainedBinding(this.actionBar);
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRight = recyclerViewRight;
  }

  @NonNull
  public static ActivityExamMonthHistoryDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthHistoryDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes layout params but does not receive the inflated
    // view.
    return ViewDataBinding.<ActivityExamMonthHistoryDateBinding>inflateInternal(inflater, R.layout.activity_exam_month_history_date, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamMonthHistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthHistoryDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root without parent layout params.
    return ViewDataBinding.<ActivityExamMonthHistoryDateBinding>inflateInternal(inflater, R.layout.activity_exam_month_history_date, null, false, component);
  }

  public static ActivityExamMonthHistoryDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamMonthHistoryDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root; the cast relies on the runtime returning this type for
    // that id.
    return (ActivityExamMonthHistoryDateBinding)bind(component, view, R.layout.activity_exam_month_history_date);
  }
}
