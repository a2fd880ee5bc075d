/*
 * Wraps the catalog parent item layout's arrow image, title image and title text view in final
 * fields set by the concrete subclass. Static factories inflate
 * R.layout.item_do_question_catalog_parent or bind an existing root. Inflation always funnels into
 * ViewDataBinding.inflateInternal, and binding goes to the base lookup followed by a cast.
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
 * Binding for item_do_question_catalog_parent.
 */
public abstract class ItemDoQuestionCatalogParentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * imageArrow comes before imageTitle here, even though image_title is slot 1 in the subclass
   * table, so the two ImageView arguments must not be swapped.
   */
  protected ItemDoQuestionCatalogParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageArrow,
      ImageView imageTitle,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageArrow = imageArrow;
    this.imageTitle = imageTitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemDoQuestionCatalogParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCatalogParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds the view
    // later.
    return ViewDataBinding.<ItemDoQuestionCatalogParentBinding>inflateInternal(inflater, R.layout.item_do_question_catalog_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionCatalogParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCatalogParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<ItemDoQuestionCatalogParentBinding>inflateInternal(inflater, R.layout.item_do_question_catalog_parent, null, false, component);
  }

  public static ItemDoQuestionCatalogParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionCatalogParentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view under this layout id, skipping inflation.
    return (ItemDoQuestionCatalogParentBinding)bind(component, view, R.layout.item_do_question_catalog_parent);
  }
}
