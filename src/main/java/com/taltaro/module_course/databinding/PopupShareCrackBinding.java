/*
 * Exposes the popup_share_crack layout's close image and its RecyclerView as final fields. Static
 * factories either inflate the layout or bind an existing root, and a concrete subclass passes the
 * two located views to the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_share_crack.
 */
public abstract class PopupShareCrackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The two views are stored once after the base records the root and the observed-field count.
   */
  protected PopupShareCrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PopupShareCrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default DataBindingUtil component is used. root and attachToRoot govern whether the tree
    // is attached.
    return ViewDataBinding.<PopupShareCrackBinding>inflateInternal(inflater, R.layout.popup_share_crack, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupShareCrackBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must place its root.
    return ViewDataBinding.<PopupShareCrackBinding>inflateInternal(inflater, R.layout.popup_share_crack, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopupShareCrackBinding bind(@NonNull View view) {
    // Expects the root view of an inflated popup_share_crack layout.
    return (PopupShareCrackBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_share_crack);
  }
}
