/*
 * Exposes the four widgets of the item_intelligent_report_header layout as public typed fields,
 * together with static inflate and bind entry points. Inflation goes through
 * ViewDataBinding.inflateInternal with this layout id, and binding attaches to a view already
 * inflated. Where no component is passed, DataBindingUtil's default one is used. The widgets reach
 * the fields only through the protected constructor.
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
 * Binding for item_intelligent_report_header.
 */
public abstract class ItemIntelligentReportHeaderBinding extends ViewDataBinding {
  /**
   * Final fields set once in the constructor, so each keeps one view for the binding's lifetime.
   */
  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView textNick;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTip;

  /**
   * The subclass picks each argument from its bindings array by position, so this order must not
   * change; 0 local fields means nothing is observed.
   */
  protected ItemIntelligentReportHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePhoto,
      TextView textNick,
      TextView textTime,
      TextView textTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePhoto = imagePhoto;
    this.textNick = textNick;
    this.textTime = textTime;
    this.textTip = textTip;
  }

  @NonNull
  public static ItemIntelligentReportHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentReportHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged; with attachToRoot false the returned
    // root is left unattached.
    return ViewDataBinding.<ItemIntelligentReportHeaderBinding>inflateInternal(inflater, R.layout.item_intelligent_report_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntelligentReportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentReportHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemIntelligentReportHeaderBinding>inflateInternal(inflater, R.layout.item_intelligent_report_header, null, false, component);
  }

  public static ItemIntelligentReportHeaderBinding bind(@NonNull View view) {
    // view is expected to be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntelligentReportHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base lookup yielding this type for this layout id.
    return (ItemIntelligentReportHeaderBinding)bind(component, view, R.layout.item_intelligent_report_header);
  }
}
