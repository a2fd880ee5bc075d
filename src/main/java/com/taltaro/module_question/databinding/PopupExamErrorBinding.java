/*
 * Typed holder for popup_exam_error: an EditText, a LinearLayout, a submit TextView and four
 * numbered type TextViews, each a final field filled once by the subclass constructor. inflate
 * builds the tree from the layout resource, either detached or under a parent, and bind wraps an
 * already-inflated root. The short overloads add the default binding component and delegate to the
 * long ones, which call into ViewDataBinding.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;

/**
 * Binding for popup_exam_error.
 */
public abstract class PopupExamErrorBinding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final TextView textSubmit;

  @NonNull
  public final TextView textType1;

  @NonNull
  public final TextView textType2;

  @NonNull
  public final TextView textType3;

  @NonNull
  public final TextView textType4;

  /**
   * Arguments are stored in the order given, which is alphabetical by field name. The subclass
   * must pass each view in that same position: two TextViews swapped here would silently swap
   * textType1 and textType2 for callers.
   */
  protected PopupExamErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edit,
      LinearLayout layoutType,
      TextView textSubmit,
      TextView textType1,
      TextView textType2,
      TextView textType3,
      TextView textType4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.layoutType = layoutType;
    this.textSubmit = textSubmit;
    this.textType1 = textType1;
    this.textType2 = textType2;
    this.textType3 = textType3;
    this.textType4 = textType4;
  }

  @NonNull
  public static PopupExamErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the deprecated overload below is the one
    // that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupExamErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupExamErrorBinding>inflateInternal(inflater, R.layout.popup_exam_error, root, attachToRoot, component);
  }

  @NonNull
  public static PopupExamErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupExamErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupExamErrorBinding>inflateInternal(inflater, R.layout.popup_exam_error, null, false, component);
  }

  public static PopupExamErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupExamErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.popup_exam_error binding to a PopupExamErrorBinding subtype.
    return (PopupExamErrorBinding)bind(component, view, R.layout.popup_exam_error);
  }
}
