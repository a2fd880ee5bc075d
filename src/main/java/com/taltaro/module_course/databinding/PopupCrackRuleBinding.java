/*
 * Gives typed access to the popup_crack_rule layout: an HtmlView from the shared common library
 * and a TextView. The two inflate overloads and bind go through ViewDataBinding with the default
 * component. PopupCrackRuleBindingImpl finds both views and hands them to the protected
 * constructor, which keeps them in final fields.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.lib_common.view.HtmlView;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.popup_crack_rule.
 */
public abstract class PopupCrackRuleBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the view with id text; it must be an HtmlView, not a plain TextView.
   */
  @NonNull
  public final HtmlView text;

  /**
   * Filled from slot 2, the view with id text_btn.
   */
  @NonNull
  public final TextView textBtn;

  /**
   * The local field count comes from the subclass, which passes zero.
   */
  protected PopupCrackRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlView text,
      TextView textBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.textBtn = textBtn;
  }

  /**
   * Adds the new view to root only when attachToRoot is true.
   */
  @NonNull
  public static PopupCrackRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopupCrackRuleBinding>inflateInternal(inflater, R.layout.popup_crack_rule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static PopupCrackRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PopupCrackRuleBinding>inflateInternal(inflater, R.layout.popup_crack_rule, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for a view already inflated from popup_crack_rule.
   */
  public static PopupCrackRuleBinding bind(@NonNull View view) {
    return (PopupCrackRuleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_crack_rule);
  }
}
