/*
 * Declares handles for the chat room fragment layout (the message input field and a manager
 * message text view) and holds the ChatRoomVM the layout is bound to. The vm sits in the Bindable
 * field mVm. The subclass supplies setVm, which stores it, marks it dirty and asks for a rebind,
 * while getVm returns whatever is stored, possibly null. The static inflate and bind methods
 * create or attach the binding for fragment_chat_room, and the shorter overloads use the default
 * component.
 */
package com.taltaro.module_question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltaro.module_question.R;
import com.taltaro.module_question.ui.live.ChatRoomVM;

/**
 * Binding for fragment_chat_room.
 */
public abstract class FragmentChatRoomBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvManagerMsg;

  /**
   * Read by the subclass both when it pushes values to the views and when typed text is written
   * back; it stays null until setVm is called.
   */
  @Bindable
  protected ChatRoomVM mVm;

  protected FragmentChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      TextView tvManagerMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvManagerMsg = tvManagerMsg;
  }

  /**
   * The subclass stores the vm, flags it dirty and asks for a rebind; with null, the next pass
   * sets the adapter, click command and text from null.
   */
  public abstract void setVm(@Nullable ChatRoomVM vm);

  @Nullable
  public ChatRoomVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_chat_room into root and returns its binding, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentChatRoomBinding>inflateInternal(inflater, R.layout.fragment_chat_room, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view comes back unattached, with no parent container supplying layout params.
    return ViewDataBinding.<FragmentChatRoomBinding>inflateInternal(inflater, R.layout.fragment_chat_room, null, false, component);
  }

  public static FragmentChatRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_chat_room for the cast to this type to hold.
    return (FragmentChatRoomBinding)bind(component, view, R.layout.fragment_chat_room);
  }
}
