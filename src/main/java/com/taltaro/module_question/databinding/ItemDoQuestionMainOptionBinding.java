/*
 * Gives typed access to the two child views of the item_do_question_main_option layout, an
 * HtmlView and a QuestionOptionView, and provides static factories that return an instance. The
 * inflate overloads build the view tree through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view tree that already exists through ViewDataBinding.bind. In each pair, the
 * shorter overload only fills in the default binding component. The concrete subclass finds both
 * views by id and passes them to the protected constructor, which sets the final public fields
 * once.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.lib_common.view.HtmlView;
import com.taltaro.module_question.R;
import com.taltaro.module_question.view.QuestionOptionView;

/**
 * Binding for item_do_question_main_option.
 */
public abstract class ItemDoQuestionMainOptionBinding extends ViewDataBinding {
  /**
   * The option's content view; the subclass supplies the view it maps to binding slot 2.
   */
  @NonNull
  public final HtmlView textContent;

  /**
   * The option view; the subclass supplies the view it maps to binding slot 1.
   */
  @NonNull
  public final QuestionOptionView textOption;

  protected ItemDoQuestionMainOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlView textContent,
      QuestionOptionView textOption) {
    // Passes on the count of tracked fields; the subclass passes 0 because this layout watches no
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.textContent = textContent;
    this.textOption = textOption;
  }

  @NonNull
  public static ItemDoQuestionMainOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionMainOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDoQuestionMainOptionBinding>inflateInternal(inflater, R.layout.item_do_question_main_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionMainOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionMainOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and no parent-based
    // layout parameters.
    return ViewDataBinding.<ItemDoQuestionMainOptionBinding>inflateInternal(inflater, R.layout.item_do_question_main_option, null, false, component);
  }

  public static ItemDoQuestionMainOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionMainOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_do_question_main_option, whose id is passed
    // to the base bind.
    return (ItemDoQuestionMainOptionBinding)bind(component, view, R.layout.item_do_question_main_option);
  }
}
