/*
 * Typed holder for layout_dialog_video_play that exposes its single id'd TextView as the final
 * field text. The inflate overloads create the view tree from the layout resource, and bind wraps
 * an existing root. Overloads without a component fetch the default binding component and forward
 * to the variants that take one, which are marked deprecated.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for layout_dialog_video_play.
 */
public abstract class LayoutDialogVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected LayoutDialogVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static LayoutDialogVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params, if it is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogVideoPlayBinding>inflateInternal(inflater, R.layout.layout_dialog_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogVideoPlayBinding>inflateInternal(inflater, R.layout.layout_dialog_video_play, null, false, component);
  }

  public static LayoutDialogVideoPlayBinding bind(@NonNull View view) {
    // view must be the root of a layout_dialog_video_play tree; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogVideoPlayBinding)bind(component, view, R.layout.layout_dialog_video_play);
  }
}
