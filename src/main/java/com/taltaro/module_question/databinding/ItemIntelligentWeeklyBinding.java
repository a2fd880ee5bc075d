/*
 * Exposes the four widgets of the item_intelligent_weekly layout as typed fields, with static
 * helpers to inflate the layout or bind an existing root. Inflation uses
 * ViewDataBinding.inflateInternal with this layout id, and overloads that take no component use
 * DataBindingUtil's default one. The subclass supplies the widgets through the protected
 * constructor, in parameter order.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for item_intelligent_weekly.
 */
public abstract class ItemIntelligentWeeklyBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so each field refers to one view for the binding's
   * life.
   */
  @NonNull
  public final TextView btnWeekly;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textLearningTrack;

  @NonNull
  public final TextView textTip;

  /**
   * The argument order is fixed because the subclass fills it by bindings slot; 0 local fields
   * means no observation.
   */
  protected ItemIntelligentWeeklyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnWeekly,
      ImageView imageStatus,
      TextView textLearningTrack,
      TextView textTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWeekly = btnWeekly;
    this.imageStatus = imageStatus;
    this.textLearningTrack = textLearningTrack;
    this.textTip = textTip;
  }

  @NonNull
  public static ItemIntelligentWeeklyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentWeeklyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag go straight to the inflater; without attaching, the caller must add
    // the root.
    return ViewDataBinding.<ItemIntelligentWeeklyBinding>inflateInternal(inflater, R.layout.item_intelligent_weekly, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntelligentWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentWeeklyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false.
    return ViewDataBinding.<ItemIntelligentWeeklyBinding>inflateInternal(inflater, R.layout.item_intelligent_weekly, null, false, component);
  }

  public static ItemIntelligentWeeklyBinding bind(@NonNull View view) {
    // view must be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntelligentWeeklyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base lookup returning this type for this layout id.
    return (ItemIntelligentWeeklyBinding)bind(component, view, R.layout.item_intelligent_weekly);
  }
}
