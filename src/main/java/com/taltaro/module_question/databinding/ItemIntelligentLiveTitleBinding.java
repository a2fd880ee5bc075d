/*
 * Gives typed access to the two TextViews of layout item_intelligent_live_title, textLearningTrack
 * and textTitle, and offers static ways to obtain a binding. The inflate overloads create the
 * layout's view tree, and the bind overloads wrap an existing one. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). Every path therefore reaches
 * inflateInternal or the base bind with R.layout.item_intelligent_live_title.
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
 * Binding for item_intelligent_live_title.
 */
public abstract class ItemIntelligentLiveTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView textLearningTrack;

  @NonNull
  public final TextView textTitle;

  /**
   * Parameters arrive in the order textLearningTrack, textTitle. The implementing class must pass
   * its slots in this same order.
   */
  protected ItemIntelligentLiveTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textLearningTrack,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLearningTrack = textLearningTrack;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemIntelligentLiveTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new tree joins root. With false, root only lends its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentLiveTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntelligentLiveTitleBinding>inflateInternal(inflater, R.layout.item_intelligent_live_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntelligentLiveTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntelligentLiveTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root is detached from any container.
    return ViewDataBinding.<ItemIntelligentLiveTitleBinding>inflateInternal(inflater, R.layout.item_intelligent_live_title, null, false, component);
  }

  public static ItemIntelligentLiveTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntelligentLiveTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_intelligent_live_title tree. The binding the base bind
    // returns for that layout id is cast to this type.
    return (ItemIntelligentLiveTitleBinding)bind(component, view, R.layout.item_intelligent_live_title);
  }
}
