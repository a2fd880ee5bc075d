/*
 * Typed handle for the activity_do_question_notes layout. It exposes the included menu-style
 * action bar, an EditText and a TextView as final fields. Its static inflate and bind overloads
 * all reach ViewDataBinding with this layout's id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take one. A concrete subclass
 * supplies the views through the protected constructor.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.lib_common.databinding.ActionbarDefaultMenuBinding;
import com.taltaro.module_question.R;

/**
 * Binding for activity_do_question_notes.
 */
public abstract class ActivityDoQuestionNotesBinding extends ViewDataBinding {
  /**
   * Holds a binding for the included menu action bar, not a view. The action bar's own views and
   * state live behind it.
   */
  @NonNull
  public final ActionbarDefaultMenuBinding actionBar;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView textTime;

  protected ActivityDoQuestionNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultMenuBinding actionBar,
      EditText edit,
      TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Links the included binding to this one, so invalidation, rebinds and pending checks made
    // here can cover it too.
    setContainedBinding(this.actionBar);
    this.edit = edit;
    this.textTime = textTime;
  }

  @NonNull
  public static ActivityDoQuestionNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params and does not receive the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoQuestionNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoQuestionNotesBinding>inflateInternal(inflater, R.layout.activity_do_question_notes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoQuestionNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoQuestionNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without any parent, so the returned root view has no container layout params and is
    // not attached.
    return ViewDataBinding.<ActivityDoQuestionNotesBinding>inflateInternal(inflater, R.layout.activity_do_question_notes, null, false, component);
  }

  public static ActivityDoQuestionNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoQuestionNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view tree must come from activity_do_question_notes, because the result is cast to this
    // binding type.
    return (ActivityDoQuestionNotesBinding)bind(component, view, R.layout.activity_do_question_notes);
  }
}
