/*
 * Exposes the popup_video_comment_item_btn layout's TextView and a plain View, stored in the field
 * named view, as final fields. Static factories inflate the layout or bind an existing root, and a
 * concrete subclass supplies both located views to the protected constructor.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_video_comment_item_btn.
 */
public abstract class PopupVideoCommentItemBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView textBtn;

  @NonNull
  public final View view;

  /**
   * textBtn comes first and view second, in field-name order. Both are stored once after the base
   * records the root and the observed-field count.
   */
  protected PopupVideoCommentItemBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textBtn,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textBtn = textBtn;
    this.view = view;
  }

  @NonNull
  public static PopupVideoCommentItemBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree joins root. The default DataBindingUtil
    // component is used.
    return ViewDataBinding.<PopupVideoCommentItemBtnBinding>inflateInternal(inflater, R.layout.popup_video_comment_item_btn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupVideoCommentItemBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because no parent is given.
    return ViewDataBinding.<PopupVideoCommentItemBtnBinding>inflateInternal(inflater, R.layout.popup_video_comment_item_btn, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopupVideoCommentItemBtnBinding bind(@NonNull View view) {
    // Expects the root view of an inflated popup_video_comment_item_btn layout and casts the
    // looked-up binding to this type.
    return (PopupVideoCommentItemBtnBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_video_comment_item_btn);
  }
}
