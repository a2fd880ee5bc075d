/*
 * Declares the handle for the live details fragment layout, an HtmlView, and holds the
 * LiveDetailsVM bound to it. The vm sits in the Bindable field mVm. The subclass supplies setVm,
 * which stores it and asks for a rebind, and getVm returns the stored value, possibly null. The
 * static inflate and bind methods create or attach the binding for fragment_live_details, with the
 * shorter overloads passing the default component.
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
import com.taltaro.lib_common.view.HtmlView;
import com.taltaro.module_question.R;
import com.taltaro.module_question.ui.live.LiveDetailsVM;

/**
 * Binding for fragment_live_details.
 */
public abstract class FragmentLiveDetailsBinding extends ViewDataBinding {
  @NonNull
  public final HtmlView html;

  /**
   * Stays null until setVm is called, and getVm returns it as it is.
   */
  @Bindable
  protected LiveDetailsVM mVm;

  protected FragmentLiveDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlView html) {
    super(_bindingComponent, _root, _localFieldCount);
    this.html = html;
  }

  /**
   * The subclass stores the vm, marks its dirty bit and asks for a rebind.
   */
  public abstract void setVm(@Nullable LiveDetailsVM vm);

  @Nullable
  public LiveDetailsVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_live_details into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentLiveDetailsBinding>inflateInternal(inflater, R.layout.fragment_live_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveDetailsBinding>inflateInternal(inflater, R.layout.fragment_live_details, null, false, component);
  }

  public static FragmentLiveDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from fragment_live_details, or the cast to this type fails.
    return (FragmentLiveDetailsBinding)bind(component, view, R.layout.fragment_live_details);
  }
}
