/*
 * Gives typed access to the activity_intell_question layout: an included action bar binding and a
 * RecyclerView. The inflate overloads create the view tree from that layout, and bind wraps a tree
 * inflated earlier. All of them reach the ViewDataBinding base with the same layout id.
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
 * Binding for activity_intell_question.
 */
public abstract class ActivityIntellQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityIntellQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      RecyclerView recyclerView) {
    // The subclass passes the number of observable local fields, which is 1 in its implementation.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Routes rebind requests from the action bar through this binding.
    setContainedBinding(this.actionBar);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityIntellQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntellQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates a new tree from activity_intell_question on every call.
    return ViewDataBinding.<ActivityIntellQuestionBinding>inflateInternal(inflater, R.layout.activity_intell_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntellQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntellQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false means the root element's layout parameters are not applied until the
    // caller adds the view to a parent.
    return ViewDataBinding.<ActivityIntellQuestionBinding>inflateInternal(inflater, R.layout.activity_intell_question, null, false, component);
  }

  public static ActivityIntellQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntellQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityIntellQuestionBinding)bind(component, view, R.layout.activity_intell_question);
  }
}
