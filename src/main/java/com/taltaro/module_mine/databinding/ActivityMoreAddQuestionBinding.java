/*
 * Abstract binding type for the activity_more_add_question layout. It keeps public handles to the
 * action bar binding, the rv list and the llAddQuestion and llComment containers, plus a bindable
 * MoreAddQuestionVM slot filled by the concrete setVm. The static inflate methods all resolve to
 * activity_more_add_question, using the default binding component when none is passed. bind wraps
 * an already inflated view instead of inflating a new one.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;
import com.taltaro.module_mine.ui.answer_question.MoreAddQuestionVM;

/**
 * Binding of activity_more_add_question.xml.
 */
public abstract class ActivityMoreAddQuestionBinding extends ViewDataBinding {
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.LinearLayout llAddQuestion;

  @NonNull
  public final android.widget.LinearLayout llComment;

  /**
   * Starts as null; getVm returns the field unchanged.
   */
  @Bindable
  protected MoreAddQuestionVM mVm;

  protected ActivityMoreAddQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar, androidx.recyclerview.widget.RecyclerView rv, android.widget.LinearLayout llAddQuestion, android.widget.LinearLayout llComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Contained registration: the action bar's rebind requests are routed to this binding, and its
    // bindings run within this binding's pass.
    setContainedBinding(this.actionBar);
    this.rv = rv;
    this.llAddQuestion = llAddQuestion;
    this.llComment = llComment;
  }

  public abstract void setVm(@Nullable MoreAddQuestionVM vm);

  @Nullable
  public MoreAddQuestionVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMoreAddQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreAddQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is typed Object here and is passed straight through to inflateInternal.
    return ViewDataBinding.<ActivityMoreAddQuestionBinding>inflateInternal(inflater, R.layout.activity_more_add_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreAddQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreAddQuestionBinding>inflateInternal(inflater, R.layout.activity_more_add_question, null, false, component);
  }

  public static ActivityMoreAddQuestionBinding bind(@NonNull View view) {
    // The view must be the root of an activity_more_add_question layout for the cast in the
    // two-argument form to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreAddQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMoreAddQuestionBinding)bind(component, view, R.layout.activity_more_add_question);
  }
}
