/*
 * Gives typed access to the views of fragment_question_main2 and to its bound QuestionMainVM2, and
 * turns a LayoutInflater or an inflated View into a binding object. The inflate and bind overloads
 * that take no component pass DataBindingUtil's default component to the overloads that take one.
 * Those overloads call ViewDataBinding with R.layout.fragment_question_main2. The constructor only
 * stores the views it is handed, and a subclass supplies setVm and the binding work.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.taltaro.lib_common.databinding.LayoutNoNetworkBinding;
import com.taltaro.module_question.R;
import com.taltaro.module_question.ui.main.QuestionMainVM2;

/**
 * Binding for fragment_question_main2: the profession name (opens the subject chooser), two tab bars of which one shows, the subject pager and the no-network view.
 */
public abstract class FragmentQuestionMain2Binding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout ctlTop;

  @NonNull
  public final SlidingTabLayout ctlTop2;

  @NonNull
  public final LayoutNoNetworkBinding noNetwork;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Holds the current model. It is written by the subclass's setVm, read by getVm, and stays null
   * until a model is set.
   */
  @Bindable
  protected QuestionMainVM2 mVm;

  protected FragmentQuestionMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout ctlTop,
      SlidingTabLayout ctlTop2,
      LayoutNoNetworkBinding noNetwork,
      ViewPager vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlTop = ctlTop;
    this.ctlTop2 = ctlTop2;
    this.noNetwork = noNetwork;
    // Marks the included no-network binding as contained in this one, so its rebinds are driven
    // from this binding rather than on their own.
    setContainedBinding(this.noNetwork);
    this.vpContainer = vpContainer;
  }

  public abstract void setVm(@Nullable QuestionMainVM2 vm);

  @Nullable
  public QuestionMainVM2 getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentQuestionMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params for the inflated root view, and attachToRoot decides whether
    // that view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionMain2Binding>inflateInternal(inflater, R.layout.fragment_question_main2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentQuestionMain2Binding>inflateInternal(inflater, R.layout.fragment_question_main2, null, false, component);
  }

  public static FragmentQuestionMain2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionMain2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of an inflated fragment_question_main2 layout.
    return (FragmentQuestionMain2Binding)bind(component, view, R.layout.fragment_question_main2);
  }
}
