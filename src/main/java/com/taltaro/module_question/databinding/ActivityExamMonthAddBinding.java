/*
 * Gives typed, non-null references to the views of the activity_exam_month_add layout: an included
 * action bar binding, a RecyclerView and a TextView. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. The data binding runtime
 * then returns the concrete subclass, which fills these fields through the protected constructor.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent() instead.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_exam_month_add.
 */
public abstract class ActivityExamMonthAddBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textApply;

  protected ActivityExamMonthAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      RecyclerView recyclerView,
      TextView textApply) {
    // _localFieldCount is how many observable local fields the subclass watches; the
    // implementation passes 1, for the action bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registering the action bar as a contained binding routes its rebind requests through this
    // binding, so both run in the same pass.
    setContainedBinding(this.actionBar);
    this.recyclerView = recyclerView;
    this.textApply = textApply;
  }

  @NonNull
  public static ActivityExamMonthAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned root is not added to root, though root still supplies
    // the layout params used while inflating.
    return ViewDataBinding.<ActivityExamMonthAddBinding>inflateInternal(inflater, R.layout.activity_exam_month_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamMonthAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the root's layout params are not resolved against any container and
    // nothing is attached.
    return ViewDataBinding.<ActivityExamMonthAddBinding>inflateInternal(inflater, R.layout.activity_exam_month_add, null, false, component);
  }

  public static ActivityExamMonthAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamMonthAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast relies on the runtime returning this
    // binding type for that layout id.
    return (ActivityExamMonthAddBinding)bind(component, view, R.layout.activity_exam_month_add);
  }
}
