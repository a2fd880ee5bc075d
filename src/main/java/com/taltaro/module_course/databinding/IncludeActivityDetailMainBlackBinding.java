/*
 * Exposes eight views of the include_activity_detail_main_black layout as public final fields and
 * has no bound variables. The constructor only stores the views that the subclass pulls out of its
 * slot array. The static inflate and bind methods reach that subclass through ViewDataBinding with
 * the default DataBindingComponent.
 */
package com.taltaro.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_course.R;

/**
 * Binding for R.layout.include_activity_detail_main_black.
 */
public abstract class IncludeActivityDetailMainBlackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageDayi;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final LinearLayout layoutBlack;

  @NonNull
  public final LinearLayout layoutDayi;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutVideoComment;

  @NonNull
  public final TextView textDayi;

  @NonNull
  public final TextView textShareDesc;

  /**
   * Views arrive already cast and in this parameter order. The subclass maps slot numbers onto
   * this order, so any reordering of these parameters must be matched there.
   */
  protected IncludeActivityDetailMainBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageDayi,
      ImageView imageShare,
      LinearLayout layoutBlack,
      LinearLayout layoutDayi,
      LinearLayout layoutShare,
      LinearLayout layoutVideoComment,
      TextView textDayi,
      TextView textShareDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageDayi = imageDayi;
    this.imageShare = imageShare;
    this.layoutBlack = layoutBlack;
    this.layoutDayi = layoutDayi;
    this.layoutShare = layoutShare;
    this.layoutVideoComment = layoutVideoComment;
    this.textDayi = textDayi;
    this.textShareDesc = textShareDesc;
  }

  @NonNull
  public static IncludeActivityDetailMainBlackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; root may be null.
    return ViewDataBinding.<IncludeActivityDetailMainBlackBinding>inflateInternal(inflater, R.layout.include_activity_detail_main_black, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeActivityDetailMainBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return ViewDataBinding.<IncludeActivityDetailMainBlackBinding>inflateInternal(inflater, R.layout.include_activity_detail_main_black, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeActivityDetailMainBlackBinding bind(@NonNull View view) {
    // Wraps a view already inflated from include_activity_detail_main_black.
    return (IncludeActivityDetailMainBlackBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_activity_detail_main_black);
  }
}
