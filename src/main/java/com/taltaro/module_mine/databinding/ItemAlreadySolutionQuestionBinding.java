/*
 * Gives typed access to the item_already_solution_question layout through androidx data binding.
 * Short inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to the deprecated
 * component-taking overloads. Those either inflate R.layout.item_already_solution_question via
 * inflateInternal or wrap a view that already exists. No child views are exposed, so only
 * getRoot() gives access to the inflated views.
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
 * Binding of item_already_solution_question.xml.
 */
public abstract class ItemAlreadySolutionQuestionBinding extends ViewDataBinding {
  /**
   * Used only by the concrete subclass, which reports 0 observed local fields.
   */
  protected ItemAlreadySolutionQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot false applies root's layout params only; true also adds the inflated view to
   * root.
   */
  @NonNull
  public static ItemAlreadySolutionQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parented inflation for R.layout.item_already_solution_question runs through here.
   */
  @NonNull
  @Deprecated
  public static ItemAlreadySolutionQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlreadySolutionQuestionBinding>inflateInternal(inflater, R.layout.item_already_solution_question, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, so the root's layout params are not resolved against
   * a container.
   */
  @NonNull
  public static ItemAlreadySolutionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlreadySolutionQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAlreadySolutionQuestionBinding>inflateInternal(inflater, R.layout.item_already_solution_question, null, false, component);
  }

  /**
   * The view should be this layout's root, because the result is cast to this binding type.
   */
  public static ItemAlreadySolutionQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlreadySolutionQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlreadySolutionQuestionBinding)bind(component, view, R.layout.item_already_solution_question);
  }
}
