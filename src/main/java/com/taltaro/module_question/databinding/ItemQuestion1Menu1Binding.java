/*
 * Gives typed access to the two row containers, layoutLine1 and layoutLine2, of
 * item_question_1_menu1. Static factories either inflate that layout or wrap an already inflated
 * root. Each factory that takes no component fetches DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload, which names the layout id for ViewDataBinding.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_question_1_menu1.
 */
public abstract class ItemQuestion1Menu1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutLine1;

  @NonNull
  public final LinearLayout layoutLine2;

  protected ItemQuestion1Menu1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLine1,
      LinearLayout layoutLine2) {
    // The root and local field count go to the base class; the two rows are stored for callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLine1 = layoutLine1;
    this.layoutLine2 = layoutLine2;
  }

  @NonNull
  public static ItemQuestion1Menu1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is resolved on each call, then handed to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1Menu1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_question_1_menu1 under root and returns the binding built for
    // it.
    return ViewDataBinding.<ItemQuestion1Menu1Binding>inflateInternal(inflater, R.layout.item_question_1_menu1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestion1Menu1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1Menu1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ItemQuestion1Menu1Binding>inflateInternal(inflater, R.layout.item_question_1_menu1, null, false, component);
  }

  public static ItemQuestion1Menu1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestion1Menu1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view whose layout is item_question_1_menu1.
    return (ItemQuestion1Menu1Binding)bind(component, view, R.layout.item_question_1_menu1);
  }
}
