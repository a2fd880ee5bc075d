/*
 * Gives typed access to the item_already_solution_add_question layout through the data binding
 * library. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin. That twin either
 * inflates R.layout.item_already_solution_add_question or wraps a view that was already inflated.
 * The layout exposes no child view fields, so callers reach its views only through getRoot().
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
 * Binding of item_already_solution_add_question.xml.
 */
public abstract class ItemAlreadySolutionAddQuestionBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. The concrete implementation passes 0 as the local field count
   * because the layout observes no fields.
   */
  protected ItemAlreadySolutionAddQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, the parent only supplies layout params for the root. With true, the
   * inflated root is also added to the parent.
   */
  @NonNull
  public static ItemAlreadySolutionAddQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation, binding-class lookup and creation all happen in inflateInternal, keyed by this
   * layout's resource id.
   */
  @NonNull
  @Deprecated
  public static ItemAlreadySolutionAddQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlreadySolutionAddQuestionBinding>inflateInternal(inflater, R.layout.item_already_solution_add_question, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ItemAlreadySolutionAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlreadySolutionAddQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAlreadySolutionAddQuestionBinding>inflateInternal(inflater, R.layout.item_already_solution_add_question, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the looked-up binding is cast to this type.
   */
  public static ItemAlreadySolutionAddQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlreadySolutionAddQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlreadySolutionAddQuestionBinding)bind(component, view, R.layout.item_already_solution_add_question);
  }
}
