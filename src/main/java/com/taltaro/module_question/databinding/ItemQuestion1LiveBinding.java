/*
 * Gives typed access to the imgLive image and the layoutColumn container of item_question_1_live.
 * It also provides factories that inflate that layout or attach to an existing view of it. The
 * component-free overloads fill in DataBindingUtil.getDefaultComponent(). The deprecated ones pass
 * the layout id straight to ViewDataBinding, which builds the concrete subclass.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_question_1_live.
 */
public abstract class ItemQuestion1LiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLive;

  @NonNull
  public final LinearLayout layoutColumn;

  protected ItemQuestion1LiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLive,
      LinearLayout layoutColumn) {
    // The base class receives the root and field count; the two views are kept in final fields for
    // callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLive = imgLive;
    this.layoutColumn = layoutColumn;
  }

  @NonNull
  public static ItemQuestion1LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which may be null when the app sets none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_question_1_live and returns the binding the library creates
    // for it.
    return ViewDataBinding.<ItemQuestion1LiveBinding>inflateInternal(inflater, R.layout.item_question_1_live, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestion1LiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: the result is detached and its root has no parent layout parameters.
    return ViewDataBinding.<ItemQuestion1LiveBinding>inflateInternal(inflater, R.layout.item_question_1_live, null, false, component);
  }

  public static ItemQuestion1LiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestion1LiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_question_1_live inflation.
    return (ItemQuestion1LiveBinding)bind(component, view, R.layout.item_question_1_live);
  }
}
