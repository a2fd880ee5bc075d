/*
 * Exposes the nine widgets of the item_intelligent_report layout as typed public fields and offers
 * static factory methods for the binding. The inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a view that is
 * already inflated. Component-less overloads substitute DataBindingUtil's default component. The
 * subclass supplies the widgets in constructor order.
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
 * Binding for item_intelligent_report.
 */
public abstract class ItemIntelligentReportBinding extends ViewDataBinding {
  /**
   * The fields are final and set only by the constructor, so each one points at one view for the
   * binding's lifetime.
   */
  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView imageStar1;

  @NonNull
  public final ImageView imageStar2;

  @NonNull
  public final ImageView imageStar3;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTipTag;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewTipTag;

  /**
   * The argument order is fixed, because the subclass fills each position from a specific slot of
   * its bindings array; 0 local fields means nothing is observed.
   */
  protected ItemIntelligentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn,
      ImageView imageStar1,
      ImageView imageStar2,
      ImageView imageStar3,
      TextView textTag,
      TextView textTip,
      TextView textTipTag,
      TextView textTitle,
      View viewTipTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.imageStar1 = imageStar1;
    this.imageStar2 = imageStar2;
    this.imageStar3 = imageStar3;
    this.textTag = textTag;
    this.textTip = textTip;
    this.textTipTag = textTipTag;
    this.textTitle = textTitle;
    this.viewTipTag = viewTipTag;
  }

  @NonNull
  public static ItemIntelligentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to the inflater; with attachToRoot false the caller
    // still has to add the returned root.
    return ViewDataBinding.<ItemIntelligentReportBinding>inflateInternal(inflater, R.layout.item_intelligent_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntelligentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false.
    return ViewDataBinding.<ItemIntelligentReportBinding>inflateInternal(inflater, R.layout.item_intelligent_report, null, false, component);
  }

  public static ItemIntelligentReportBinding bind(@NonNull View view) {
    // Defaults the component; view should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntelligentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base lookup returning this binding type for this layout id.
    return (ItemIntelligentReportBinding)bind(component, view, R.layout.item_intelligent_report);
  }
}
