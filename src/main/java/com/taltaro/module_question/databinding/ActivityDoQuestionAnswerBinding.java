/*
 * Declares typed handles for the views of activity_do_question_answer, along with the static
 * factories that create the binding. Each inflate or bind call passes this layout id to
 * ViewDataBinding, and the library builds the concrete subclass, whose constructor fills each
 * final field once.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.taltaro.module_question.R;

/**
 * Binding for activity_do_question_answer.
 */
public abstract class ActivityDoQuestionAnswerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textAgain;

  @NonNull
  public final TextView textResolve;

  @NonNull
  public final TextView title;

  /**
   * The view parameters come in alphabetical order of field name, not layout order, so the
   * subclass has to pass its looked-up views in exactly this order.
   */
  protected ActivityDoQuestionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back,
      LinearLayout layoutBottom,
      LinearLayout layoutDelete,
      RecyclerView recyclerView,
      TextView textAgain,
      TextView textResolve,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.layoutBottom = layoutBottom;
    this.layoutDelete = layoutDelete;
    this.recyclerView = recyclerView;
    this.textAgain = textAgain;
    this.textResolve = textResolve;
    this.title = title;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new view is added to root.
   */
  @NonNull
  public static ActivityDoQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate factories all end here or in the parentless variant below; the layout id
   * picks which binding class gets built.
   */
  @NonNull
  @Deprecated
  public static ActivityDoQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoQuestionAnswerBinding>inflateInternal(inflater, R.layout.activity_do_question_answer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to resolve against.
   */
  @NonNull
  public static ActivityDoQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoQuestionAnswerBinding>inflateInternal(inflater, R.layout.activity_do_question_answer, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, using the default component.
   */
  public static ActivityDoQuestionAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoQuestionAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only if the view was inflated from activity_do_question_answer.
    return (ActivityDoQuestionAnswerBinding)bind(component, view, R.layout.activity_do_question_answer);
  }
}
