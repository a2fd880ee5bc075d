/*
 * Gives typed, non-null access to the single bound element of the activity_exam_month_introduce
 * layout, an included default action bar. All static factories end in
 * ViewDataBinding.inflateInternal or bind with this layout's id. The runtime returns the concrete
 * subclass, which supplies the action bar through the constructor. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_exam_month_introduce.
 */
public abstract class ActivityExamMonthIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  protected ActivityExamMonthIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar) {
    // The subclass passes 1 here for its one observed field, the action bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // As a contained binding, the action bar's rebind requests go through this binding, so both
    // execute together.
    setContainedBinding(this.actionBar);
  }

  @NonNull
  public static ActivityExamMonthIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the inflated view unattached while root still provides layout
    // params.
    return ViewDataBinding.<ActivityExamMonthIntroduceBinding>inflateInternal(inflater, R.layout.activity_exam_month_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamMonthIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return ViewDataBinding.<ActivityExamMonthIntroduceBinding>inflateInternal(inflater, R.layout.activity_exam_month_introduce, null, false, component);
  }

  public static ActivityExamMonthIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamMonthIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects this layout's root view; the cast depends on the runtime returning this type for the
    // id.
    return (ActivityExamMonthIntroduceBinding)bind(component, view, R.layout.activity_exam_month_introduce);
  }
}
