/*
 * Exposes the seven views of the answer-title item layout: the part title, score and description
 * text views, layoutAnswer, and three count text views. They are held in final fields that the
 * concrete subclass sets once. Inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.item_do_question_answer_title, while bind overloads look up the binding for an existing
 * root view and cast it.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_do_question_answer_title.
 */
public abstract class ItemDoQuestionAnswerTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutAnswer;

  @NonNull
  public final TextView textHalfRight;

  @NonNull
  public final TextView textPartDescription;

  @NonNull
  public final TextView textPartScore;

  @NonNull
  public final TextView textPartTitle;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView textWrong;

  /**
   * The seven view parameters follow alphabetical field order, not their position in the layout,
   * so the subclass must map slots to them explicitly.
   */
  protected ItemDoQuestionAnswerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutAnswer,
      TextView textHalfRight,
      TextView textPartDescription,
      TextView textPartScore,
      TextView textPartTitle,
      TextView textRight,
      TextView textWrong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAnswer = layoutAnswer;
    this.textHalfRight = textHalfRight;
    this.textPartDescription = textPartDescription;
    this.textPartScore = textPartScore;
    this.textPartTitle = textPartTitle;
    this.textRight = textRight;
    this.textWrong = textWrong;
  }

  @NonNull
  public static ItemDoQuestionAnswerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default component, which can be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionAnswerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated tree to root and still returns this binding
    // rather than root.
    return ViewDataBinding.<ItemDoQuestionAnswerTitleBinding>inflateInternal(inflater, R.layout.item_do_question_answer_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionAnswerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionAnswerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ItemDoQuestionAnswerTitleBinding>inflateInternal(inflater, R.layout.item_do_question_answer_title, null, false, component);
  }

  public static ItemDoQuestionAnswerTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionAnswerTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view under this layout id and casts it; nothing
    // is inflated.
    return (ItemDoQuestionAnswerTitleBinding)bind(component, view, R.layout.item_do_question_answer_title);
  }
}
