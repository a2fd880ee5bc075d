/*
 * Gives typed access to the item_generalize_course layout. Six child views are exposed: viewSplit
 * as a plain View, imgCover as an ImageView, textTitle, textTip and layoutRule as TextViews, and
 * layout_2 as a LinearLayout. The short inflate and bind overloads forward with
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which inflate
 * R.layout.item_generalize_course or wrap an existing view. The fields are final and set once,
 * from views the subclass finds by id.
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
 * Binding of item_generalize_course.xml.
 */
public abstract class ItemGeneralizeCourseBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods. It is filled from bindings[1].
   */
  @NonNull
  public final android.view.View viewSplit;

  /**
   * ImageView with id img_cover, from bindings[2].
   */
  @NonNull
  public final android.widget.ImageView imgCover;

  /**
   * Filled from bindings[3], id text_title.
   */
  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Filled from bindings[4], id text_tip.
   */
  @NonNull
  public final android.widget.TextView textTip;

  /**
   * LinearLayout with id layout_2, from bindings[5].
   */
  @NonNull
  public final android.widget.LinearLayout layout_2;

  /**
   * A TextView despite its name, with id layout_rule, from bindings[6].
   */
  @NonNull
  public final android.widget.TextView layoutRule;

  /**
   * Arguments must follow slot order 1 to 6. Because three of the six are TextViews, swapping two
   * of those would still compile but assign the wrong views.
   */
  protected ItemGeneralizeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View viewSplit, android.widget.ImageView imgCover, android.widget.TextView textTitle, android.widget.TextView textTip, android.widget.LinearLayout layout_2, android.widget.TextView layoutRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSplit = viewSplit;
    this.imgCover = imgCover;
    this.textTitle = textTitle;
    this.textTip = textTip;
    this.layout_2 = layout_2;
    this.layoutRule = layoutRule;
  }

  /**
   * attachToRoot false only uses root for layout params; true also adds the inflated item to root.
   */
  @NonNull
  public static ItemGeneralizeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parented inflation for R.layout.item_generalize_course passes through here.
   */
  @NonNull
  @Deprecated
  public static ItemGeneralizeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGeneralizeCourseBinding>inflateInternal(inflater, R.layout.item_generalize_course, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params are not resolved
   * against a container.
   */
  @NonNull
  public static ItemGeneralizeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGeneralizeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGeneralizeCourseBinding>inflateInternal(inflater, R.layout.item_generalize_course, null, false, component);
  }

  /**
   * The view must be this layout's root. The result is cast to this type and its six fields
   * reference that root's children.
   */
  public static ItemGeneralizeCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGeneralizeCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGeneralizeCourseBinding)bind(component, view, R.layout.item_generalize_course);
  }
}
