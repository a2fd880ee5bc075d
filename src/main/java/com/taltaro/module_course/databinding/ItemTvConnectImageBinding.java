/*
 * Gives typed entry points to a binding for the item_tv_connect_image layout, which exposes only
 * its root. The two inflate overloads and bind all go through ViewDataBinding with the default
 * binding component. ItemTvConnectImageBindingImpl does the actual view lookup.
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
 * Binding for R.layout.item_tv_connect_image.
 */
public abstract class ItemTvConnectImageBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. The local field count is how many observable fields the base class
   * watches, and the subclass passes zero.
   */
  protected ItemTvConnectImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemTvConnectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTvConnectImageBinding>inflateInternal(inflater, R.layout.item_tv_connect_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so no parent layout parameters are applied and nothing is
   * attached.
   */
  @NonNull
  public static ItemTvConnectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemTvConnectImageBinding>inflateInternal(inflater, R.layout.item_tv_connect_image, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout, casting whatever binding the base bind returns
   * for this layout id.
   */
  public static ItemTvConnectImageBinding bind(@NonNull View view) {
    return (ItemTvConnectImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tv_connect_image);
  }
}
