package com.taltaro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.R;

/**
 * Binding for R.layout.actionbar_default_menu: the default bar plus a right-hand menu, either the
 * text menu (R.id.text_menu, visible, empty until a screen sets it) or the image menu
 * (R.id.image_menu, gone until a screen shows it).
 */
public abstract class ActionbarDefaultMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final TextView textMenu;

  @NonNull
  public final TextView title;

  protected ActionbarDefaultMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton back, ImageView imageMenu, TextView textMenu, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.imageMenu = imageMenu;
    this.textMenu = textMenu;
    this.title = title;
  }

  @NonNull
  public static ActionbarDefaultMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarDefaultMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionbarDefaultMenuBinding>inflateInternal(inflater, R.layout.actionbar_default_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActionbarDefaultMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarDefaultMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back detached, and its layout_* attributes are not applied.
    return ViewDataBinding.<ActionbarDefaultMenuBinding>inflateInternal(inflater, R.layout.actionbar_default_menu, null, false, component);
  }

  public static ActionbarDefaultMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionbarDefaultMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated actionbar_default_menu layout; the cast fails for any other.
    return (ActionbarDefaultMenuBinding)bind(component, view, R.layout.actionbar_default_menu);
  }
}
