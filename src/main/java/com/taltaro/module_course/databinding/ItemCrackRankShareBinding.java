/*
 * Declares the binding type for the item_crack_rank_share layout and exposes its single text view,
 * named textBtn, as a final field. Callers either inflate the layout with one of two overloads or
 * wrap an inflated view with bind. Each path goes through the library's default binding component.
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
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.item_crack_rank_share.
 */
public abstract class ItemCrackRankShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView textBtn;

  /**
   * Only subclasses call this, supplying the text view they found; the field count is passed
   * straight to ViewDataBinding.
   */
  protected ItemCrackRankShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textBtn = textBtn;
  }

  @NonNull
  public static ItemCrackRankShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCrackRankShareBinding>inflateInternal(inflater, R.layout.item_crack_rank_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCrackRankShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller places the returned root view.
    return ViewDataBinding.<ItemCrackRankShareBinding>inflateInternal(inflater, R.layout.item_crack_rank_share, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCrackRankShareBinding bind(@NonNull View view) {
    return (ItemCrackRankShareBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_crack_rank_share);
  }
}
