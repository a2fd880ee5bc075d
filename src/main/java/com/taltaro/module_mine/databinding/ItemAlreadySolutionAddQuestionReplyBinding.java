/*
 * Gives typed access to the item_already_solution_add_question_reply layout via androidx data
 * binding. The non-deprecated inflate and bind overloads add DataBindingUtil.getDefaultComponent()
 * and forward to the component-taking forms. Those forms either inflate
 * R.layout.item_already_solution_add_question_reply through inflateInternal or look up the binding
 * for an existing view. No child views are exposed as fields; only the root is reachable.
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
 * Binding of item_already_solution_add_question_reply.xml.
 */
public abstract class ItemAlreadySolutionAddQuestionReplyBinding extends ViewDataBinding {
  /**
   * Reserved for the concrete subclass, which supplies 0 observed local fields.
   */
  protected ItemAlreadySolutionAddQuestionReplyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot follows LayoutInflater rules. When false, root only provides layout params; when
   * true, the inflated view is added to root.
   */
  @NonNull
  public static ItemAlreadySolutionAddQuestionReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the parentless variant below, each using this layout's
   * resource id.
   */
  @NonNull
  @Deprecated
  public static ItemAlreadySolutionAddQuestionReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlreadySolutionAddQuestionReplyBinding>inflateInternal(inflater, R.layout.item_already_solution_add_question_reply, root, attachToRoot, component);
  }

  /**
   * Inflation has no parent, so nothing is attached and the root's layout params are not resolved
   * against a container.
   */
  @NonNull
  public static ItemAlreadySolutionAddQuestionReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlreadySolutionAddQuestionReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAlreadySolutionAddQuestionReplyBinding>inflateInternal(inflater, R.layout.item_already_solution_add_question_reply, null, false, component);
  }

  /**
   * The view must come from this layout, because the result is cast to this binding type.
   */
  public static ItemAlreadySolutionAddQuestionReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed straight to the library's lookup, and null is allowed by the
   * annotation.
   */
  @Deprecated
  public static ItemAlreadySolutionAddQuestionReplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlreadySolutionAddQuestionReplyBinding)bind(component, view, R.layout.item_already_solution_add_question_reply);
  }
}
