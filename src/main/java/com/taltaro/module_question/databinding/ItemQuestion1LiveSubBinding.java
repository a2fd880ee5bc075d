/*
 * Gives typed access to the eight views of item_question_1_live_sub: a title, subtitle, time, a
 * detail button made of an image and a text, a split view and the root layout_2. Static factories
 * inflate that layout or wrap an existing view of it. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which pass the layout
 * id to ViewDataBinding.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_question_1_live_sub.
 */
public abstract class ItemQuestion1LiveSubBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnDetail;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView textBtn;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so callers can rely only on View methods for it.
   */
  @NonNull
  public final View viewSplit;

  protected ItemQuestion1LiveSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnDetail,
      ImageView imgBtn,
      LinearLayout layout_2,
      TextView textBtn,
      TextView time,
      TextView tvSubTitle,
      TextView tvTitle,
      View viewSplit) {
    // The subclass finds every view before calling here; this constructor just keeps the
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetail = btnDetail;
    this.imgBtn = imgBtn;
    this.layout_2 = layout_2;
    this.textBtn = textBtn;
    this.time = time;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewSplit = viewSplit;
  }

  @NonNull
  public static ItemQuestion1LiveSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated root is also added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1LiveSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuestion1LiveSubBinding>inflateInternal(inflater, R.layout.item_question_1_live_sub, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestion1LiveSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1LiveSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent leaves the view unattached and without parent layout parameters.
    return ViewDataBinding.<ItemQuestion1LiveSubBinding>inflateInternal(inflater, R.layout.item_question_1_live_sub, null, false, component);
  }

  public static ItemQuestion1LiveSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestion1LiveSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was produced from item_question_1_live_sub.
    return (ItemQuestion1LiveSubBinding)bind(component, view, R.layout.item_question_1_live_sub);
  }
}
