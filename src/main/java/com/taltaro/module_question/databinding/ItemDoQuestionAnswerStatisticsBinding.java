/*
 * Gives typed access to the three count text views of the answer-statistics item layout, and
 * provides static factories that either inflate R.layout.item_do_question_answer_statistics or
 * attach to a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in the base lookup plus a cast.
 * The concrete subclass that the lookup creates fills the fields.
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
 * Binding for item_do_question_answer_statistics.
 */
public abstract class ItemDoQuestionAnswerStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final TextView textHalfRight;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView textWrong;

  /**
   * Callers must pass the views in this parameter order. The base constructor first records the
   * component, the root view and the local field count.
   */
  protected ItemDoQuestionAnswerStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textHalfRight,
      TextView textRight,
      TextView textWrong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textHalfRight = textHalfRight;
    this.textRight = textRight;
    this.textWrong = textWrong;
  }

  @NonNull
  public static ItemDoQuestionAnswerStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever was installed through DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionAnswerStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemDoQuestionAnswerStatisticsBinding>inflateInternal(inflater, R.layout.item_do_question_answer_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionAnswerStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionAnswerStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached and has no
    // parent layout parameters.
    return ViewDataBinding.<ItemDoQuestionAnswerStatisticsBinding>inflateInternal(inflater, R.layout.item_do_question_answer_statistics, null, false, component);
  }

  public static ItemDoQuestionAnswerStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionAnswerStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // No inflation happens here: the existing view and this layout id go to the base lookup, and
    // the result is cast to this type.
    return (ItemDoQuestionAnswerStatisticsBinding)bind(component, view, R.layout.item_do_question_answer_statistics);
  }
}
