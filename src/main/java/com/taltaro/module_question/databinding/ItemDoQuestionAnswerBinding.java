/*
 * Wraps the item_do_question_answer layout and exposes its single TextView as text, with no
 * variables bound. The overloads without a component supply DataBindingUtil's default and pass
 * R.layout.item_do_question_answer to ViewDataBinding. The overloads that take a component are
 * marked deprecated.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_do_question_answer.
 */
public abstract class ItemDoQuestionAnswerBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected ItemDoQuestionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    // This is the only exposed view, so callers set all of its content themselves.
    this.text = text;
  }

  @NonNull
  public static ItemDoQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params for the inflated root view, and attachToRoot decides whether
    // that view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDoQuestionAnswerBinding>inflateInternal(inflater, R.layout.item_do_question_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return ViewDataBinding.<ItemDoQuestionAnswerBinding>inflateInternal(inflater, R.layout.item_do_question_answer, null, false, component);
  }

  public static ItemDoQuestionAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of an inflated item_do_question_answer layout.
    return (ItemDoQuestionAnswerBinding)bind(component, view, R.layout.item_do_question_answer);
  }
}
