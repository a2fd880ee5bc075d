/*
 * Gives callers imgClose, the CircleImageView imgHead and five text views of
 * popup_generalize_course_detail as public final fields, together with static factories that
 * inflate that layout or bind an existing view of it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind, both with
 * R.layout.popup_generalize_course_detail. The overloads without a component first obtain one from
 * DataBindingUtil.getDefaultComponent(). The protected constructor is the only place the fields
 * are written, and the subclass calls it once with the views it found.
 */
package com.taltaro.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_mine.R;

/**
 * Binding of popup_generalize_course_detail.xml.
 */
public abstract class PopupGeneralizeCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgClose;

  /**
   * Typed as de.hdodenhof.circleimageview.CircleImageView, so the view with id img_head must be of
   * that class or the subclass's cast fails.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView imgHead;

  @NonNull
  public final android.widget.TextView textNick;

  @NonNull
  public final android.widget.TextView textTime;

  @NonNull
  public final android.widget.TextView textPrice;

  @NonNull
  public final android.widget.TextView textCourse;

  @NonNull
  public final android.widget.TextView textTip;

  protected PopupGeneralizeCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgClose, de.hdodenhof.circleimageview.CircleImageView imgHead, android.widget.TextView textNick, android.widget.TextView textTime, android.widget.TextView textPrice, android.widget.TextView textCourse, android.widget.TextView textTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgHead = imgHead;
    this.textNick = textNick;
    this.textTime = textTime;
    this.textPrice = textPrice;
    this.textCourse = textCourse;
    this.textTip = textTip;
  }

  @NonNull
  public static PopupGeneralizeCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root; when false, root is consulted only
    // for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupGeneralizeCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupGeneralizeCourseDetailBinding>inflateInternal(inflater, R.layout.popup_generalize_course_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PopupGeneralizeCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupGeneralizeCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupGeneralizeCourseDetailBinding>inflateInternal(inflater, R.layout.popup_generalize_course_detail, null, false, component);
  }

  public static PopupGeneralizeCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupGeneralizeCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view was inflated from popup_generalize_course_detail.
    return (PopupGeneralizeCourseDetailBinding)bind(component, view, R.layout.popup_generalize_course_detail);
  }
}
