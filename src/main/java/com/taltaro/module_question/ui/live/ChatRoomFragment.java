/*
 * Hosts the live chat room screen. The factory stores the room's auth bean in the arguments under
 * "data", initParam reads it back, and bindViewModel passes it into a new ChatRoomVM bound to the
 * layout. Pressing Enter in the input field asks the view model to send. The view model calls back
 * into showGroupManagerMsg to show admin messages in a banner that hides itself after a delay.
 */
package com.taltaro.module_question.ui.live;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.FragmentChatRoomBinding;
import com.taltaro.module_question.entity.LiveVideoDetailsEntity;

public class ChatRoomFragment extends BaseFragment<FragmentChatRoomBinding, ChatRoomVM> {
    private LiveVideoDetailsEntity.AuthChatroomBean authChatroom;
    /**
     * Kept as a field so showGroupManagerMsg can remove and repost this same instance.
     */
    private final Runnable hideManagerMsg = new Runnable() {
        @Override
        public void run() {
            binding.tvManagerMsg.setVisibility(View.GONE);
        }
    };

    public static ChatRoomFragment instance(LiveVideoDetailsEntity.AuthChatroomBean authChatroom) {
        ChatRoomFragment fragment = new ChatRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", authChatroom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String analyticsName() {
        return this.getClass().getName();
    }

    @Override
    public void initParam(@Nullable Bundle bundle) {
        // Without arguments, authChatroom stays null, and ChatRoomVM then shows a failure toast
        // instead of starting IM.
        if (bundle != null) {
            authChatroom = bundle.getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only the ENTER key's down event sends, so the matching up event cannot send a second
        // time. Returning true consumes the press, so the field does not handle it itself.
        binding.etContent.setOnKeyListener((v, keyCode, event) -> {
            if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                binding.getVm().sendTextMessage();
                return true;
            }
            return false;
        });
    }

    @Override
    public int layoutId(@Nullable Bundle bundle) {
        return R.layout.fragment_chat_room;
    }

    @Override
    public ChatRoomVM bindViewModel(FragmentChatRoomBinding binding) {
        // authChatroom is whatever initParam stored, which is null when no arguments were given.
        ChatRoomVM chatRoomVM = new ChatRoomVM(authChatroom);
        binding.setVm(chatRoomVM);
        return chatRoomVM;
    }

    void showGroupManagerMsg(String msg) {
        binding.tvManagerMsg.setText(msg);
        binding.tvManagerMsg.setVisibility(View.VISIBLE);
        // Each call cancels the pending hide and posts a new one after 3000 ms, so the latest
        // banner stays for the full time.
        binding.tvManagerMsg.removeCallbacks(hideManagerMsg);
        binding.tvManagerMsg.postDelayed(hideManagerMsg, 3000);
    }

}
