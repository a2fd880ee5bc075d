package com.taltaro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.R;

/**
 * Binding for R.layout.layout_list_empty_view, the picture and text shown for an empty list. Callers
 * set both, as each list has its own picture and message.
 */
public abstract class EmptyView extends ViewDataBinding {
  @NonNull
  public final TextView idText;

  @NonNull
  public final ImageView ivCover;

  protected EmptyView(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idText, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idText = idText;
    this.ivCover = ivCover;
  }

  @NonNull
  public static EmptyView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyView>inflateInternal(inflater, R.layout.layout_list_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back detached, and its layout_* attributes are not applied.
    return ViewDataBinding.<EmptyView>inflateInternal(inflater, R.layout.layout_list_empty_view, null, false, component);
  }

  public static EmptyView bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyView bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_list_empty_view layout; the cast fails for any other.
    return (EmptyView)bind(component, view, R.layout.layout_list_empty_view);
  }
}
