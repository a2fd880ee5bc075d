/*
 * Exposes the ten views of layout item_intelligent_overview as final fields: seven TextViews and
 * three BarPercentView instances from lib_common. Static inflate overloads create the layout, and
 * bind overloads wrap an existing tree. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or the base bind
 * with R.layout.item_intelligent_overview. The views are filled in only through the protected
 * constructor, whose parameter order the implementing class must follow exactly.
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
import com.taltaro.lib_common.view.BarPercentView;
import com.taltaro.module_question.R;

/**
 * Binding for item_intelligent_overview.
 */
public abstract class ItemIntelligentOverviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPractice;

  /**
   * This field and the two other BarPercentView fields hold instances of that lib_common class
   * found in the layout.
   */
  @NonNull
  public final BarPercentView percentDone;

  @NonNull
  public final BarPercentView percentHighFrequency;

  @NonNull
  public final BarPercentView percentMastered;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textHighFrequency;

  @NonNull
  public final TextView textLearningTrack;

  @NonNull
  public final TextView textMastered;

  @NonNull
  public final TextView textRemainDay;

  @NonNull
  public final TextView textTodayNum;

  /**
   * The parameters are in field-name order, not layout order: btnPractice, percentDone,
   * percentHighFrequency, percentMastered, textDone, textHighFrequency, textLearningTrack,
   * textMastered, textRemainDay, textTodayNum. Since seven share the type TextView, a misordered
   * argument would still compile but would bind the wrong view.
   */
  protected ItemIntelligentOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPractice,
      BarPercentView percentDone,
      BarPercentView percentHighFrequency,
      BarPercentView percentMastered,
      TextView textDone,
      TextView textHighFrequency,
      TextView textLearningTrack,
      TextView textMastered,
      TextView textRemainDay,
      TextView textTodayNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPractice = btnPractice;
    this.percentDone = percentDone;
    this.percentHighFrequency = percentHighFrequency;
    this.percentMastered = percentMastered;
    this.textDone = textDone;
    this.textHighFrequency = textHighFrequency;
    this.textLearningTrack = textLearningTrack;
    this.textMastered = textMastered;
    this.textRemainDay = textRemainDay;
    this.textTodayNum = textTodayNum;
  }

  @NonNull
  public static ItemIntelligentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only gives layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Lets a caller pass its own component object. The short overload above forwards the default
    // one.
    return ViewDataBinding.<ItemIntelligentOverviewBinding>inflateInternal(inflater, R.layout.item_intelligent_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntelligentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the root comes back detached, and the caller must place it in
    // a container.
    return ViewDataBinding.<ItemIntelligentOverviewBinding>inflateInternal(inflater, R.layout.item_intelligent_overview, null, false, component);
  }

  public static ItemIntelligentOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntelligentOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_intelligent_overview tree. The binding found by the base
    // bind for that layout id is cast to this type.
    return (ItemIntelligentOverviewBinding)bind(component, view, R.layout.item_intelligent_overview);
  }
}
