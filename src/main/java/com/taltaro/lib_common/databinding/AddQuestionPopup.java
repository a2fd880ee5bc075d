package com.taltaro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.R;

/**
 * Binding for R.layout.popupwindow_add_question, the bottom popup for asking a question: the
 * question text with its length count, the chosen pictures and an add-picture button, a contact
 * phone number, and the submit button.
 */
public abstract class AddQuestionPopup extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textSubmit;

  @NonNull
  public final TextView textTitle;

  protected AddQuestionPopup(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, EditText etTel, ImageView ivAddImage, ImageView ivClose,
      RecyclerView recyclerView, TextView textCount, TextView textSubmit, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTel = etTel;
    this.ivAddImage = ivAddImage;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.textCount = textCount;
    this.textSubmit = textSubmit;
    this.textTitle = textTitle;
  }

  @NonNull
  public static AddQuestionPopup inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddQuestionPopup inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddQuestionPopup>inflateInternal(inflater, R.layout.popupwindow_add_question, root, attachToRoot, component);
  }

  @NonNull
  public static AddQuestionPopup inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddQuestionPopup inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back detached, and its layout_* attributes are not applied.
    return ViewDataBinding.<AddQuestionPopup>inflateInternal(inflater, R.layout.popupwindow_add_question, null, false, component);
  }

  public static AddQuestionPopup bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddQuestionPopup bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated popupwindow_add_question layout; the cast fails for any other.
    return (AddQuestionPopup)bind(component, view, R.layout.popupwindow_add_question);
  }
}
