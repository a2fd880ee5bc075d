/*
 * Gives typed fields for the catalog item layout's lock image, number text and title text, which
 * the concrete subclass fills once. Static factories inflate R.layout.item_do_question_catalog or
 * attach to an existing root. All inflate paths reach ViewDataBinding.inflateInternal, and the
 * bind paths use the base lookup and cast its result.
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
 * Binding for item_do_question_catalog.
 */
public abstract class ItemDoQuestionCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textTitle;

  /**
   * Views arrive in field-name order, image first, and are stored as final, so they stay fixed for
   * the binding's life.
   */
  protected ItemDoQuestionCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLock,
      TextView textNum,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLock = imageLock;
    this.textNum = textNum;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemDoQuestionCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded so that binding adapters needing it can receive it; attachToRoot
    // decides whether root becomes the parent.
    return ViewDataBinding.<ItemDoQuestionCatalogBinding>inflateInternal(inflater, R.layout.item_do_question_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoQuestionCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoQuestionCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller is responsible for adding getRoot() to a view hierarchy.
    return ViewDataBinding.<ItemDoQuestionCatalogBinding>inflateInternal(inflater, R.layout.item_do_question_catalog, null, false, component);
  }

  public static ItemDoQuestionCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoQuestionCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view rather than creating one, and casts the lookup result to
    // this class.
    return (ItemDoQuestionCatalogBinding)bind(component, view, R.layout.item_do_question_catalog);
  }
}
