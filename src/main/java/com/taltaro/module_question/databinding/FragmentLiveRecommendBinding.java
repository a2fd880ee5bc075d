/*
 * Holds the LiveRecommendVM for the live recommend fragment and supplies the static ways to
 * inflate fragment_live_recommend or bind a view already inflated from it. No views are exposed as
 * fields; the subclass keeps its views private. The vm sits in the Bindable field mVm: the
 * subclass supplies setVm, and getVm returns the stored value. Overloads without a component
 * argument pass DataBindingUtil's default component.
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
import com.taltaro.module_question.R;
import com.taltaro.module_question.ui.live.LiveRecommendVM;

/**
 * Binding for fragment_live_recommend.
 */
public abstract class FragmentLiveRecommendBinding extends ViewDataBinding {
  /**
   * Null until setVm is called; the subclass reads it during each binding pass.
   */
  @Bindable
  protected LiveRecommendVM mVm;

  /**
   * There are no view parameters, since no views are exposed as fields.
   */
  protected FragmentLiveRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the vm, marks it dirty and asks for a rebind, so a new value reaches the
   * list on the next pass.
   */
  public abstract void setVm(@Nullable LiveRecommendVM vm);

  @Nullable
  public LiveRecommendVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLiveRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_live_recommend into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentLiveRecommendBinding>inflateInternal(inflater, R.layout.fragment_live_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is returned unattached, with no parent container supplying layout params.
    return ViewDataBinding.<FragmentLiveRecommendBinding>inflateInternal(inflater, R.layout.fragment_live_recommend, null, false, component);
  }

  public static FragmentLiveRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only for a view inflated from fragment_live_recommend.
    return (FragmentLiveRecommendBinding)bind(component, view, R.layout.fragment_live_recommend);
  }
}
