/*
 * Gives typed, non-null access to the activity_exam_month_history layout's views: an included
 * action bar with a menu variant and one RecyclerView. The inflate and bind factories all resolve
 * to ViewDataBinding.inflateInternal or bind with this layout id. The runtime then constructs the
 * concrete subclass, which passes the views into the protected constructor. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_exam_month_history.
 */
public abstract class ActivityExamMonthHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultMenuBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityExamMonthHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultMenuBinding actionBar,
      RecyclerView recyclerView) {
    // The subclass passes 1 as _localFieldCount, the single observed field being the action bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // As a contained binding, the action bar sends its rebind requests through this binding, so
    // both are executed in one pass.
    setContainedBinding(this.actionBar);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityExamMonthHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the root is only used for layout params and the result is not
    // added to it.
    return ViewDataBinding.<ActivityExamMonthHistoryBinding>inflateInternal(inflater, R.layout.activity_exam_month_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamMonthHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return ViewDataBinding.<ActivityExamMonthHistoryBinding>inflateInternal(inflater, R.layout.activity_exam_month_history, null, false, component);
  }

  public static ActivityExamMonthHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamMonthHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout; the cast relies on the runtime mapping this layout id
    // to this binding type.
    return (ActivityExamMonthHistoryBinding)bind(component, view, R.layout.activity_exam_month_history);
  }
}
