/*
 * Exposes the three TextViews of item_do_question_answer_report (textScore, textScoreDescribe and
 * textTip) to callers, who set their content directly because the layout binds no variables. The
 * overloads without a component use DataBindingUtil's default and pass
 * R.layout.item_do_question_answer_report to ViewDataBinding.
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
 * Binding for item_do_question_answer_report.
 */
public abstract class ItemDoQuestionAnswerReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textScoreDescribe;

  @NonNull
  public final TextView textTip;

  /**
   * _localFieldCount is the number of observable slots the subclass uses; the subclass shown
   * passes 0.
   */
  protected ItemDoQuestionAnswerReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textScore,
      TextView textScoreDescribe,
      TextView textTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textScore = textScore;
    this.textScoreDescribe = textScoreDescribe;
    this.textTip = textTip;
  }

  @NonNull
  public static ItemDoQuestionAnswerReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params for the inflated root view, and attachToRoot decides whether
    // that view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionAnswerReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDoQuestionAnswerReportBinding>inflateInternal(inflater, R.layout.item_do_question_answer_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionAnswerReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionAnswerReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return ViewDataBinding.<ItemDoQuestionAnswerReportBinding>inflateInternal(inflater, R.layout.item_do_question_answer_report, null, false, component);
  }

  public static ItemDoQuestionAnswerReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionAnswerReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of an inflated item_do_question_answer_report
    // layout.
    return (ItemDoQuestionAnswerReportBinding)bind(component, view, R.layout.item_do_question_answer_report);
  }
}
