/*
 * Exposes the views of the popup_item_linear_img layout as final fields and supplies static
 * factories that either inflate the layout or bind a root view that already exists. A concrete
 * subclass locates the three views and passes them to the protected constructor, which stores them
 * once.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_item_linear_img.
 */
public abstract class PopupItemLinearImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final View splitRight;

  @NonNull
  public final View splitRightBig;

  /**
   * The base class records the root view and the count of observed fields before the three views
   * are stored. None of the fields is reassigned after this.
   */
  protected PopupItemLinearImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAvatar,
      View splitRight,
      View splitRightBig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.splitRight = splitRight;
    this.splitRightBig = splitRightBig;
  }

  @NonNull
  public static PopupItemLinearImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. The default component
    // registered with DataBindingUtil is passed along either way.
    return ViewDataBinding.<PopupItemLinearImgBinding>inflateInternal(inflater, R.layout.popup_item_linear_img, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupItemLinearImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<PopupItemLinearImgBinding>inflateInternal(inflater, R.layout.popup_item_linear_img, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopupItemLinearImgBinding bind(@NonNull View view) {
    // The view must be the root of an inflated popup_item_linear_img layout. The shared lookup's
    // result is cast to this type.
    return (PopupItemLinearImgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_item_linear_img);
  }
}
