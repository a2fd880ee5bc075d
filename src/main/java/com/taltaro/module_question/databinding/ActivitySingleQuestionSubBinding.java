/*
 * Abstract data-binding class for the activity_single_question_sub layout. It holds an included
 * default action bar binding, a FrameLayout container and a SmartRefreshLayout, plus one bindable
 * SingleQuestionSubVM variable. Static factories inflate the layout or wrap an existing view
 * through ViewDataBinding, which returns the generated subclass that implements setVm.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_question.R;
import com.taltaro.module_question.ui.single_sub.SingleQuestionSubVM;

public abstract class ActivitySingleQuestionSubBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final FrameLayout flContaniner;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Model last passed to setVm; it is null until set and can be read through getVm.
   */
  @Bindable
  protected SingleQuestionSubVM mVm;

  protected ActivitySingleQuestionSubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionbarDefaultBinding actionBar, FrameLayout flContaniner,
      SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the included action bar as a child binding, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.actionBar);
    this.flContaniner = flContaniner;
    this.srl = srl;
  }

  /**
   * Abstract, so the model can only be set on the concrete binding returned by inflate or bind.
   */
  public abstract void setVm(@Nullable SingleQuestionSubVM vm);

  @Nullable
  public SingleQuestionSubVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySingleQuestionSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleQuestionSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySingleQuestionSubBinding>inflateInternal(inflater, R.layout.activity_single_question_sub, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleQuestionSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleQuestionSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivitySingleQuestionSubBinding>inflateInternal(inflater, R.layout.activity_single_question_sub, null, false, component);
  }

  public static ActivitySingleQuestionSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleQuestionSubBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from activity_single_question_sub instead of inflating a new
    // one.
    return (ActivitySingleQuestionSubBinding)bind(component, view, R.layout.activity_single_question_sub);
  }
}
