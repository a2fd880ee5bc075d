package com.taltaro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.R;

/**
 * Binding for R.layout.popupwindow_show_top_class, the grid of class names ShowTopClassPopupWindow
 * shows under the top bar.
 */
public abstract class PopupwindowShowTopClassBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView professionRv;

  protected PopupwindowShowTopClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView professionRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.professionRv = professionRv;
  }

  @NonNull
  public static PopupwindowShowTopClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowShowTopClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupwindowShowTopClassBinding>inflateInternal(inflater, R.layout.popupwindow_show_top_class, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowShowTopClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowShowTopClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back detached, and its layout_* attributes are not applied.
    return ViewDataBinding.<PopupwindowShowTopClassBinding>inflateInternal(inflater, R.layout.popupwindow_show_top_class, null, false, component);
  }

  public static PopupwindowShowTopClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowShowTopClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated popupwindow_show_top_class layout; the cast fails for any other.
    return (PopupwindowShowTopClassBinding)bind(component, view, R.layout.popupwindow_show_top_class);
  }
}
