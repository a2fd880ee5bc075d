/*
 * Gives typed access to the item_already_solution_answer layout. The inflate and bind overloads
 * without a component delegate with DataBindingUtil.getDefaultComponent(). The deprecated forms
 * then either inflate R.layout.item_already_solution_answer through
 * ViewDataBinding.inflateInternal or resolve the binding for an already inflated view. The layout
 * exposes no child view fields, so callers use getRoot() to reach its views.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;

/**
 * Binding of item_already_solution_answer.xml.
 */
public abstract class ItemAlreadySolutionAnswerBinding extends ViewDataBinding {
  /**
   * Called only by the concrete implementation, which passes 0 observed local fields.
   */
  protected ItemAlreadySolutionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot false uses root only for layout params; true also adds the inflated view to root.
   */
  @NonNull
  public static ItemAlreadySolutionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The single point for parented inflation, keyed by R.layout.item_already_solution_answer.
   */
  @NonNull
  @Deprecated
  public static ItemAlreadySolutionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlreadySolutionAnswerBinding>inflateInternal(inflater, R.layout.item_already_solution_answer, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: nothing is attached and the root's layout params are not resolved
   * against a container.
   */
  @NonNull
  public static ItemAlreadySolutionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlreadySolutionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAlreadySolutionAnswerBinding>inflateInternal(inflater, R.layout.item_already_solution_answer, null, false, component);
  }

  /**
   * Intended for a view inflated from this layout, because the looked-up binding is cast to this
   * type.
   */
  public static ItemAlreadySolutionAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlreadySolutionAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlreadySolutionAnswerBinding)bind(component, view, R.layout.item_already_solution_answer);
  }
}
