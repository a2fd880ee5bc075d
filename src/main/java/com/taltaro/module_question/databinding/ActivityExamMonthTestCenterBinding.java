/*
 * Gives typed access to the views of the activity_exam_month_test_center layout: an included
 * default action bar binding and an HtmlView. Callers get an instance through the static inflate
 * or bind methods. The overloads without a component fill in DataBindingUtil's default component
 * and delegate to the ones that take a component. Those hand this layout's resource id to
 * ViewDataBinding, which builds the concrete subclass and passes the views into the protected
 * constructor.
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
import com.taltaro.lib_common.view.HtmlView;
import com.taltaro.module_question.R;

/**
 * Binding for activity_exam_month_test_center.
 */
public abstract class ActivityExamMonthTestCenterBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout; the constructor registers it as a child of this
   * binding.
   */
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final HtmlView html;

  protected ActivityExamMonthTestCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      HtmlView html) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes the action bar a contained binding, so the framework routes the child's rebind
    // requests through this binding.
    setContainedBinding(this.actionBar);
    this.html = html;
  }

  @NonNull
  public static ActivityExamMonthTestCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthTestCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExamMonthTestCenterBinding>inflateInternal(inflater, R.layout.activity_exam_month_test_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamMonthTestCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamMonthTestCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view tree is detached and the caller
    // must add it to a parent.
    return ViewDataBinding.<ActivityExamMonthTestCenterBinding>inflateInternal(inflater, R.layout.activity_exam_month_test_center, null, false, component);
  }

  public static ActivityExamMonthTestCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamMonthTestCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is created, so the cast holds only for a view
    // inflated from activity_exam_month_test_center.
    return (ActivityExamMonthTestCenterBinding)bind(component, view, R.layout.activity_exam_month_test_center);
  }
}
