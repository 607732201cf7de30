/*
 * Lists unread messages of one type and drops items once they are read. Clear-list code 0 from the
 * parent view model empties the list. A message read event removes the matching item, then updates
 * the binding.
 */
package com.iflytek.docs.business.message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.model.BusinessMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UnreadMsgListFragment extends AbsMsgListFragment {

    /**
     * The type goes under "msg_type", which the base onViewCreated reads.
     */
    public static UnreadMsgListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("msg_type", type);
        UnreadMsgListFragment fragment = new UnreadMsgListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        // 监听清除列表事件
        parentViewModel.getClearListEvent().observe(lifecycleOwner, code -> {
            List<BusinessMessage> messages = getMessages();
            // Only code 0 clears, and an already empty list is left alone.
            if (code == 0 && !messages.isEmpty()) {
                List<BusinessMessage> empty = new ArrayList<>();
                // setList replaces the data outright with no diffing, and the binding gets the
                // same empty list.
                adapter.setList((Collection<BusinessMessage>) empty);
                binding.setMessages(empty);
            }
        });

        // 此消息已被读，删除对应数据
        parentViewModel.getMessageReadEvent().observe(lifecycleOwner, message -> {
            List<BusinessMessage> messages = getMessages();
            int index = messages.indexOf(message);
            if (index != -1) {
                // Removing from a copy leaves the adapter's current list intact, so the diff can
                // compare the two.
                List<BusinessMessage> old = new ArrayList<>();
                old.addAll(messages);
                old.remove(index);

                // An empty result goes through setList rather than a diff.
                if (old.isEmpty()) {
                    adapter.setList((Collection<BusinessMessage>) old);
                } else {
                    adapter.setDiffNewData(old);
                }

                binding.setMessages(old);
            } else {
                // An item not in this list changes no data, but the binding is still refreshed.
                binding.setMessages(messages);
            }
        });
    }

}
