/*
 * Base binding for the answer-question layout. It exposes the included action bar's binding, the
 * sliding tab strip and the view pager as public fields for the screen to configure directly, and
 * holds the AnswerQuestionVM. The inflate and bind overloads without a component argument supply
 * DataBindingUtil's default component to the overloads that take one. Those pass the
 * activity_answer_question layout id to ViewDataBinding.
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
import com.taltaro.module_mine.ui.answer_question.AnswerQuestionVM;

/**
 * Binding of activity_answer_question.xml.
 */
public abstract class ActivityAnswerQuestionBinding extends ViewDataBinding {
  /**
   * The constructor registers it as a contained binding so its work runs with this one.
   */
  @NonNull
  public final com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar;

  /**
   * Tab strip located by id; nothing in this binding sets its content.
   */
  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout stl;

  /**
   * Pager located by id; its adapter is not set here.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPage;

  /**
   * Exposed by getVm and written only by the subclass's setVm.
   */
  @Bindable
  protected AnswerQuestionVM mVm;

  protected ActivityAnswerQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltaro.lib_common.databinding.ActionbarDefaultBinding actionBar, com.flyco.tablayout.SlidingTabLayout stl, androidx.viewpager.widget.ViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
    this.stl = stl;
    this.viewPage = viewPage;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setVm(@Nullable AnswerQuestionVM vm);

  @Nullable
  public AnswerQuestionVM getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static ActivityAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivityAnswerQuestionBinding>inflateInternal(inflater, R.layout.activity_answer_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return ViewDataBinding.<ActivityAnswerQuestionBinding>inflateInternal(inflater, R.layout.activity_answer_question, null, false, component);
  }

  public static ActivityAnswerQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnswerQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_answer_question layout.
    return (ActivityAnswerQuestionBinding)bind(component, view, R.layout.activity_answer_question);
  }
}
