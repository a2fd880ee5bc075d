/*
 * Exposes the views of activity_intell_report as final fields: an included action bar binding and
 * a RecyclerView. Its inflate and bind factories resolve to the ViewDataBinding base with that
 * layout's id.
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
 * Binding for activity_intell_report.
 */
public abstract class ActivityIntellReportBinding extends ViewDataBinding {
  /**
   * Holds the included layout's binding, not a view; the action bar's own views are reached
   * through it.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityIntellReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the action bar as a contained binding, so its rebind requests go through this
    // binding.
    setContainedBinding(this.actionBar);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityIntellReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntellReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntellReportBinding>inflateInternal(inflater, R.layout.activity_intell_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntellReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Performs the same inflation without a parent, so the tree is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntellReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntellReportBinding>inflateInternal(inflater, R.layout.activity_intell_report, null, false, component);
  }

  public static ActivityIntellReportBinding bind(@NonNull View view) {
    // The view must already come from activity_intell_report; no new tree is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntellReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIntellReportBinding)bind(component, view, R.layout.activity_intell_report);
  }
}
