/*
 * Declares the handle for the question fragment layout, a LoadMoreRecyclerView, and the static
 * ways to get the binding. It can inflate fragment_do_question, with or without a parent
 * container, or bind a view already inflated from it. The concrete subclass supplies the list view
 * from the array that mapBindings builds. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.module_question.R;

/**
 * Binding for fragment_do_question.
 */
public abstract class FragmentDoQuestionBinding extends ViewDataBinding {
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  protected FragmentDoQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadMoreRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only view handle exposed; the subclass keeps the FrameLayout root to itself.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentDoQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_do_question into root and returns its binding, attaching the view only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentDoQuestionBinding>inflateInternal(inflater, R.layout.fragment_do_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDoQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view comes back unattached, with no container layout params.
    return ViewDataBinding.<FragmentDoQuestionBinding>inflateInternal(inflater, R.layout.fragment_do_question, null, false, component);
  }

  public static FragmentDoQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDoQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_do_question, or the cast to this type fails.
    return (FragmentDoQuestionBinding)bind(component, view, R.layout.fragment_do_question);
  }
}
