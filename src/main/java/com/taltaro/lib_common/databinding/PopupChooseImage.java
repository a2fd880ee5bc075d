package com.taltaro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.R;

/**
 * Binding for R.layout.popupwindow_choose_image, the two choices of ChooseImagePoupWindow: pick a
 * photo from the gallery or take a new one.
 */
public abstract class PopupChooseImage extends ViewDataBinding {
  @NonNull
  public final TextView tvSelectPhoto;

  @NonNull
  public final TextView tvTakePhoto;

  protected PopupChooseImage(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSelectPhoto, TextView tvTakePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSelectPhoto = tvSelectPhoto;
    this.tvTakePhoto = tvTakePhoto;
  }

  @NonNull
  public static PopupChooseImage inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChooseImage inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupChooseImage>inflateInternal(inflater, R.layout.popupwindow_choose_image, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChooseImage inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChooseImage inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back detached, and its layout_* attributes are not applied.
    return ViewDataBinding.<PopupChooseImage>inflateInternal(inflater, R.layout.popupwindow_choose_image, null, false, component);
  }

  public static PopupChooseImage bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupChooseImage bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated popupwindow_choose_image layout; the cast fails for any other.
    return (PopupChooseImage)bind(component, view, R.layout.popupwindow_choose_image);
  }
}
