/*
 * Lists all messages of one type and keeps read items in place, only flipping their read flag. It
 * reacts to two events from the parent view model. On mark-all-read, it asks the server to mark
 * messages read before the first item's createTime. On success, it posts clear-list code 0 and
 * flips each unread row. On a single message read event, it finds that item by equality and marks
 * it read.
 */
package com.iflytek.docs.business.message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.model.BusinessMessage;

import java.util.List;

public class AllMsgListFragment extends AbsMsgListFragment {

    /**
     * The type goes under "msg_type", which the base onViewCreated reads.
     */
    public static AllMsgListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("msg_type", type);
        AllMsgListFragment fragment = new AllMsgListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs first because it creates parentViewModel, messageViewModel and the adapter
        // that these observers use.
        super.onViewCreated(view, savedInstanceState);
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // 监听事件,执行读取请求
        parentViewModel.getMarkAllReadEvent().observe(lifecycleOwner, event -> {
            List<BusinessMessage> messages = getMessages();
            if (!messages.isEmpty()) {
                // The cutoff is the createTime of the first item in the current list; an empty
                // list sends no request.
                messageViewModel.markReadBefore(messages.get(0).createTime).observe(lifecycleOwner, data -> {
                    if (data) {
                        // Code 0 is the value the unread list treats as an instruction to empty
                        // itself.
                        parentViewModel.postClearList(0);
                        // messages is the adapter's own list, and only rows whose flag actually
                        // changes are passed to setData.
                        for (int i = 0; i < messages.size(); i++) {
                            BusinessMessage message = messages.get(i);
                            if (!message.read) {
                                message.read = true;
                                adapter.setData(i, message);
                            }
                        }
                    }
                });
            }
        });

        // 此消息已被读，设置为已读状态
        parentViewModel.getMessageReadEvent().observe(lifecycleOwner, message -> {
            List<BusinessMessage> messages = getMessages();
            // The lookup uses BusinessMessage.equals. When the tap came from this list, the object
            // was already flagged, and setData just rebinds the row.
            int index = messages.indexOf(message);
            if (index != -1) {
                BusinessMessage msg = messages.get(index);
                msg.read = true;
                adapter.setData(index, message);
            }
        });
    }
}
