/*
 * Gives typed access to fragment_unsolution and its UnSolutionVM, exposing the FrameLayout with id
 * empty as a public field. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_unsolution, using DataBindingUtil's default
 * component when none is passed. The subclass stores the model in mVm through setVm, and getVm
 * reads it back.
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
import com.taltaro.module_mine.ui.answer_question.UnSolutionVM;

/**
 * Binding of fragment_unsolution.xml.
 */
public abstract class FragmentUnsolutionBinding extends ViewDataBinding {
  /**
   * This is a plain FrameLayout found by id, unlike the empty field of fragment_solution2, which
   * is an included binding. No expression writes to it.
   */
  @NonNull
  public final android.widget.FrameLayout empty;

  /**
   * Holds the model last passed to setVm and stays null until one is set.
   */
  @Bindable
  protected UnSolutionVM mVm;

  protected FragmentUnsolutionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout empty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
  }

  public abstract void setVm(@Nullable UnSolutionVM vm);

  @Nullable
  public UnSolutionVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentUnsolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnsolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated tree is added under root.
    return ViewDataBinding.<FragmentUnsolutionBinding>inflateInternal(inflater, R.layout.fragment_unsolution, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnsolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnsolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated views stay detached.
    return ViewDataBinding.<FragmentUnsolutionBinding>inflateInternal(inflater, R.layout.fragment_unsolution, null, false, component);
  }

  public static FragmentUnsolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnsolutionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this view belonging to the fragment_unsolution
    // layout id.
    return (FragmentUnsolutionBinding)bind(component, view, R.layout.fragment_unsolution);
  }
}
