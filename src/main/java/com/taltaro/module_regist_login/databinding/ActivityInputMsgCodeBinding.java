/*
 * Gives callers direct handles to four views and the bindable InputMsgCodeVM, plus static
 * factories that inflate activity_input_msg_code or attach to an existing root. Factories without
 * a component use DataBindingUtil's default component. setVm is abstract, so every instance comes
 * from a subclass that implements it.
 */
package com.taltaro.module_regist_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.taltaro.lib_common.databinding.ActionbarDefaultBinding;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.ui.input_msgcode.InputMsgCodeVM;

/**
 * Holds the views of activity_input_msg_code: the included bar, the resend text, the
 * customer-service row shown when the countdown ends, and the SMS code field.
 */
public abstract class ActivityInputMsgCodeBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarDefaultBinding actionBar;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final VerificationCodeEditText msgCode;

  @Bindable
  protected InputMsgCodeVM mVm;

  /**
   * Stores the four views and registers the action bar as a contained binding of this one.
   */
  protected ActivityInputMsgCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarDefaultBinding actionBar,
      TextView btnResend,
      LinearLayout llService,
      VerificationCodeEditText msgCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
    this.btnResend = btnResend;
    this.llService = llService;
    this.msgCode = msgCode;
  }

  /**
   * Abstract, so the instance returned by inflate or bind is of a subclass that implements it.
   */
  public abstract void setVm(@Nullable InputMsgCodeVM vm);

  @Nullable
  public InputMsgCodeVM getVm() {
    return mVm;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to root.
   */
  @NonNull
  public static ActivityInputMsgCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputMsgCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInputMsgCodeBinding>inflateInternal(inflater, R.layout.activity_input_msg_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller adds the root view itself.
   */
  @NonNull
  public static ActivityInputMsgCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputMsgCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInputMsgCodeBinding>inflateInternal(inflater, R.layout.activity_input_msg_code, null, false, component);
  }

  /**
   * Binds an existing root with the default component. The view must come from
   * activity_input_msg_code for the cast in the other overload to hold.
   */
  public static ActivityInputMsgCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputMsgCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked, so the view must be the root of an activity_input_msg_code layout.
    return (ActivityInputMsgCodeBinding)bind(component, view, R.layout.activity_input_msg_code);
  }
}
