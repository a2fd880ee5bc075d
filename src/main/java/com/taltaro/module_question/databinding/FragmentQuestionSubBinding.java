/*
 * Gives typed access to the refresh container of fragment_question_sub and to its QuestionSubVM,
 * creating the binding either by inflating the layout or by binding a view already inflated from
 * it. Each inflate and bind overload without a component passes DataBindingUtil's default
 * component to the overload that takes one. That overload calls ViewDataBinding with
 * R.layout.fragment_question_sub.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltaro.module_question.R;
import com.taltaro.module_question.ui.main.QuestionSubVM;

/**
 * Binding for fragment_question_sub.
 */
public abstract class FragmentQuestionSubBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Holds the model set by the subclass's setVm; getVm returns null until one is set.
   */
  @Bindable
  protected QuestionSubVM mVm;

  protected FragmentQuestionSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    // srl is the only view exposed here; the list inside the layout is reached only by the
    // subclass.
    this.srl = srl;
  }

  public abstract void setVm(@Nullable QuestionSubVM vm);

  @Nullable
  public QuestionSubVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentQuestionSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params for the inflated root view, and attachToRoot decides whether
    // that view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionSubBinding>inflateInternal(inflater, R.layout.fragment_question_sub, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return ViewDataBinding.<FragmentQuestionSubBinding>inflateInternal(inflater, R.layout.fragment_question_sub, null, false, component);
  }

  public static FragmentQuestionSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of an inflated fragment_question_sub layout.
    return (FragmentQuestionSubBinding)bind(component, view, R.layout.fragment_question_sub);
  }
}
