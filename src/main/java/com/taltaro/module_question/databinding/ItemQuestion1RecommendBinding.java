/*
 * Exposes the LinearLayout layoutColumn from item_question_1_recommend as a public final field,
 * and provides static factories that inflate the layout or bind to an already inflated view. The
 * short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_question_1_recommend, which creates
 * the concrete subclass.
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
 * Binding for item_question_1_recommend.
 */
public abstract class ItemQuestion1RecommendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutColumn;

  /**
   * The subclass looks up and casts layoutColumn before calling here; _localFieldCount is how many
   * observable fields it tracks.
   */
  protected ItemQuestion1RecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutColumn = layoutColumn;
  }

  @NonNull
  public static ItemQuestion1RecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1RecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is optional; with attachToRoot false it only supplies layout parameters.
    return ViewDataBinding.<ItemQuestion1RecommendBinding>inflateInternal(inflater, R.layout.item_question_1_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestion1RecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestion1RecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the result is detached and carries no parent layout
    // parameters.
    return ViewDataBinding.<ItemQuestion1RecommendBinding>inflateInternal(inflater, R.layout.item_question_1_recommend, null, false, component);
  }

  public static ItemQuestion1RecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestion1RecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of an inflated item_question_1_recommend layout, since the layout id
    // picks the binding class that is cast here.
    return (ItemQuestion1RecommendBinding)bind(component, view, R.layout.item_question_1_recommend);
  }
}
