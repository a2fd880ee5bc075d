/*
 * Exposes the views of the popup_video_comment layout as eight final fields: an EditText, a close
 * image, a LinearLayout and five TextViews. Static factories inflate the layout, attached or
 * detached, or bind a root that already exists. A concrete subclass locates each view and passes
 * it to the protected constructor, which stores it once.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_video_comment.
 */
public abstract class PopupVideoCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textDescLeft;

  @NonNull
  public final TextView textDescRight;

  @NonNull
  public final TextView textEditHint;

  @NonNull
  public final TextView textSubmit;

  /**
   * The parameters run in alphabetical field order: editText, imgClose, layoutBtn, then the five
   * TextViews from textDesc to textSubmit. A subclass that passes two TextViews in swapped order
   * still compiles but binds the wrong views.
   */
  protected PopupVideoCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText,
      ImageView imgClose,
      LinearLayout layoutBtn,
      TextView textDesc,
      TextView textDescLeft,
      TextView textDescRight,
      TextView textEditHint,
      TextView textSubmit) {
    // The base class records the root and the observed-field count before any view field is
    // written. All eight fields are final and set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imgClose = imgClose;
    this.layoutBtn = layoutBtn;
    this.textDesc = textDesc;
    this.textDescLeft = textDescLeft;
    this.textDescRight = textDescRight;
    this.textEditHint = textEditHint;
    this.textSubmit = textSubmit;
  }

  @NonNull
  public static PopupVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root. The default DataBindingUtil component
    // is passed in every case.
    return ViewDataBinding.<PopupVideoCommentBinding>inflateInternal(inflater, R.layout.popup_video_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root for the caller to place.
    return ViewDataBinding.<PopupVideoCommentBinding>inflateInternal(inflater, R.layout.popup_video_comment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopupVideoCommentBinding bind(@NonNull View view) {
    // The view must be the root of an inflated popup_video_comment layout, and the binding found
    // for it is cast to this type.
    return (PopupVideoCommentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_video_comment);
  }
}
