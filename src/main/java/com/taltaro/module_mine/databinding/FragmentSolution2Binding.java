/*
 * Gives typed access to fragment_solution2 and its SolutionVM, and exposes the included empty-list
 * layout as the nested binding empty. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_solution2, using
 * DataBindingUtil's default component when none is passed. The subclass stores the model in mVm
 * through setVm.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;
import com.taltaro.module_mine.ui.answer_question.SolutionVM;

/**
 * Binding of fragment_solution2.xml.
 */
public abstract class FragmentSolution2Binding extends ViewDataBinding {
  /**
   * This is the binding of the included layout_list_empty_view, not a view. Its views are reached
   * through it.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.EmptyView empty;

  /**
   * Holds the model last passed to setVm and stays null until one is set.
   */
  @Bindable
  protected SolutionVM mVm;

  protected FragmentSolution2Binding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.EmptyView empty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    // Registers empty as a contained binding, so a rebind requested by the included layout is
    // routed through this binding.
    setContainedBinding(this.empty);
  }

  public abstract void setVm(@Nullable SolutionVM vm);

  @Nullable
  public SolutionVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSolution2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSolution2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated tree is added under root.
    return ViewDataBinding.<FragmentSolution2Binding>inflateInternal(inflater, R.layout.fragment_solution2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSolution2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSolution2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated views stay detached.
    return ViewDataBinding.<FragmentSolution2Binding>inflateInternal(inflater, R.layout.fragment_solution2, null, false, component);
  }

  public static FragmentSolution2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSolution2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this view belonging to the fragment_solution2
    // layout id.
    return (FragmentSolution2Binding)bind(component, view, R.layout.fragment_solution2);
  }
}
