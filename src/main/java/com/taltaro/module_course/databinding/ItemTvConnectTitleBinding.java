/*
 * Gives typed entry points to a binding for the item_tv_connect_title layout, which exposes only
 * its root. Both inflate overloads and bind use ViewDataBinding with the default binding
 * component, and ItemTvConnectTitleBindingImpl finds the views.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.item_tv_connect_title.
 */
public abstract class ItemTvConnectTitleBinding extends ViewDataBinding {
  /**
   * Protected so that only subclasses build it. The subclass passes a local field count of zero,
   * so no observable fields are watched.
   */
  protected ItemTvConnectTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the new view joins root; with false, root only lends layout parameters.
   */
  @NonNull
  public static ItemTvConnectTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTvConnectTitleBinding>inflateInternal(inflater, R.layout.item_tv_connect_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed, so the inflated root gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static ItemTvConnectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemTvConnectTitleBinding>inflateInternal(inflater, R.layout.item_tv_connect_title, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view inflated elsewhere from this layout; the base result is cast to this type.
   */
  public static ItemTvConnectTitleBinding bind(@NonNull View view) {
    return (ItemTvConnectTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tv_connect_title);
  }
}
