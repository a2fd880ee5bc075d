/*
 * Exposes the four text views of the item_intelligent_weekly_record layout as typed fields and
 * offers static inflate and bind entry points. Each inflate path ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind path wraps an inflated root.
 * Overloads that take no component use DataBindingUtil's default one. The subclass passes the
 * views in through the protected constructor.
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
 * Binding for item_intelligent_weekly_record.
 */
public abstract class ItemIntelligentWeeklyRecordBinding extends ViewDataBinding {
  /**
   * Final fields assigned once in the constructor, so each keeps one view for the binding's
   * lifetime.
   */
  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUndo;

  /**
   * The subclass fills these arguments by bindings slot, so their order must stay fixed; 0 local
   * fields means nothing is observed.
   */
  protected ItemIntelligentWeeklyRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn,
      TextView textTip,
      TextView textTitle,
      TextView textUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.textTip = textTip;
    this.textTitle = textTitle;
    this.textUndo = textUndo;
  }

  @NonNull
  public static ItemIntelligentWeeklyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentWeeklyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass to the inflater unchanged; with attachToRoot false the caller
    // attaches the root.
    return ViewDataBinding.<ItemIntelligentWeeklyRecordBinding>inflateInternal(inflater, R.layout.item_intelligent_weekly_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntelligentWeeklyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentWeeklyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false.
    return ViewDataBinding.<ItemIntelligentWeeklyRecordBinding>inflateInternal(inflater, R.layout.item_intelligent_weekly_record, null, false, component);
  }

  public static ItemIntelligentWeeklyRecordBinding bind(@NonNull View view) {
    // view should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntelligentWeeklyRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base lookup yields this type for this layout id.
    return (ItemIntelligentWeeklyRecordBinding)bind(component, view, R.layout.item_intelligent_weekly_record);
  }
}
