/*
 * Exposes seven TextViews of the item_crack_rank_affect layout as public final fields, including
 * textTimeDay, textTimeH, textTimeM, textTimeS and two textTemp fields, and has no bound
 * variables. The constructor stores the views the subclass passes in. The static inflate and bind
 * methods build or wrap that subclass through ViewDataBinding using the default
 * DataBindingComponent.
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
 * Binding for R.layout.item_crack_rank_affect.
 */
public abstract class ItemCrackRankAffectBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTemp;

  @NonNull
  public final TextView textTemp1;

  @NonNull
  public final TextView textTimeDay;

  @NonNull
  public final TextView textTimeDesc;

  @NonNull
  public final TextView textTimeH;

  @NonNull
  public final TextView textTimeM;

  @NonNull
  public final TextView textTimeS;

  /**
   * The subclass supplies arguments in this parameter order, passing slot 3 first and slot 1
   * fourth, so the two must stay in step.
   */
  protected ItemCrackRankAffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTemp,
      TextView textTemp1,
      TextView textTimeDay,
      TextView textTimeDesc,
      TextView textTimeH,
      TextView textTimeM,
      TextView textTimeS) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTemp = textTemp;
    this.textTemp1 = textTemp1;
    this.textTimeDay = textTimeDay;
    this.textTimeDesc = textTimeDesc;
    this.textTimeH = textTimeH;
    this.textTimeM = textTimeM;
    this.textTimeS = textTimeS;
  }

  @NonNull
  public static ItemCrackRankAffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; pass null to inflate a
    // free-standing view.
    return ViewDataBinding.<ItemCrackRankAffectBinding>inflateInternal(inflater, R.layout.item_crack_rank_affect, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCrackRankAffectBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemCrackRankAffectBinding>inflateInternal(inflater, R.layout.item_crack_rank_affect, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCrackRankAffectBinding bind(@NonNull View view) {
    // The view must have been inflated from item_crack_rank_affect.
    return (ItemCrackRankAffectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_crack_rank_affect);
  }
}
