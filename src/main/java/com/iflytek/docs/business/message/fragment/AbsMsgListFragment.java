/*
 * Shows a pull-to-refresh, load-more list of business messages for one message type, read from the
 * "msg_type" argument. onViewCreated sets up the RecyclerView, adapter, diff callback and
 * listeners, then loads the first page. Later batches come from the load-more listener, which
 * calls release; release passes the last item's createTime as a cursor to loadPage. Refresh goes
 * through the parent fragment's MessageViewModel: onRefresh posts an event, and every list
 * observing that parent reloads page one. Tapping an item marks it read on the server, broadcasts
 * it through the parent view model, and opens its target.
 */
package com.iflytek.docs.business.message.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.message.MessageAdapter;
import com.iflytek.docs.business.message.viewmodel.MessageViewModel;
import com.iflytek.docs.databinding.FragmentListMessageBinding;
import com.iflytek.docs.model.BusinessMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.OnItemClickListener;
import unnamed.Releasable;
import unnamed.RouteNavigator;
import unnamed.ToastUtils2;

public abstract class AbsMsgListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, Releasable {
    public FragmentListMessageBinding binding;
    /**
     * This fragment's own view model, used for server requests; parentViewModel below carries the
     * events shared with the parent and sibling lists.
     */
    public MessageViewModel messageViewModel;
    public FsOptViewModel fsOptViewModel;
    public MessageAdapter adapter;
    /**
     * Set from the latest response; a value of 0 or 1 ends load-more.
     */
    public int pageCount;

    public MessageViewModel parentViewModel;
    public int msgType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentListMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        // This does not reload directly. The event comes back to the refresh observer set in
        // onViewCreated, which ignores the type and reloads page one.
        parentViewModel.postRefresh(msgType);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast holds because this adapter only ever receives BusinessMessage lists.
        BusinessMessage message = (BusinessMessage) adapter.getData().get(position);
        // Only unread messages reach the server. The local flag and the broadcast change only
        // after markRead reports true, so a failed call leaves the item unread.
        if (!message.read) {
            messageViewModel.markRead(message.id).observe(this, success -> {
                if (success) {
                    message.read = true;
                    parentViewModel.postReadMessage(message);
                }
            });
        }

        // jumpType 1 fetches the file item named by content.fid and opens it, or toasts the error.
        // jumpType 2 opens the link in the web route under "key_url". Other values do nothing.
        if (message.jump) {
            switch (message.jumpType) {
                case 1:
                    fsOptViewModel.fetchFsItem(message.content.fid).observe(this, dto -> {
                        if (dto.isSuccess()) {
                            RouteNavigator.navToFsItem(dto.getData()).navigation();
                        } else {
                            ToastUtils2.show(dto.toMessage());
                        }
                    });
                    break;
                case 2:
                    ARouter.getInstance().build("/ui/web")
                            .withString("key_url", message.link)
                            .navigation();

                default:
                    break;
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This needs the arguments bundle that the subclasses' newInstance sets; if the key is
        // missing, the type is 0.
        msgType = getArguments().getInt("msg_type", 0);
        messageViewModel = createViewModel(MessageViewModel.class);
        fsOptViewModel = createViewModel(FsOptViewModel.class);
        // The provider is scoped to the parent fragment, so every child list gets the same
        // instance and their events reach one another.
        parentViewModel = getViewModelProvider(getParentFragment()).get(MessageViewModel.class);

        binding.messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<BusinessMessage> messages = new ArrayList<>();
        adapter = new MessageAdapter(messages);
        // Items match by id, and contents count as equal while the read flag is unchanged. A row
        // is therefore rebound only when its read state differs.
        adapter.setDiffCallback(new DiffUtil.ItemCallback<BusinessMessage>() {
            @Override
            public boolean areItemsTheSame(@NonNull BusinessMessage oldItem, @NonNull BusinessMessage newItem) {
                return TextUtils.equals(oldItem.id, newItem.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull BusinessMessage oldItem, @NonNull BusinessMessage newItem) {
                return oldItem.read == newItem.read;
            }
        });

        binding.messageList.setAdapter(adapter);
        // When the first page does not fill the screen, load-more does not fire on its own.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Reaching the end of the list calls release, which fetches the batch after the last item.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::release);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.refreshLayout.setOnRefreshListener(this);
        // The spinner shows until the first response; loadPage turns it off.
        binding.refreshLayout.setRefreshing(true);
        loadFirstPage(null, msgType);
        // 接收刷新事件，重新加载第一页
        parentViewModel.getRefreshEvent().observe(getViewLifecycleOwner(), type -> {
            // Load-more is off during the reload so the cursor request cannot run at the same
            // time; loadPage turns it back on.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            loadFirstPage(null, msgType);
        });
    }

    /**
     * Requests 20 items. A null lastCreateTime replaces the list; any other value appends to it.
     * Each call creates a new LiveData, observed until the view is destroyed.
     */
    public void loadPage(int offset, Long lastCreateTime, int type) {
        messageViewModel.fetchMessages(offset, 20, lastCreateTime, type).observe(getViewLifecycleOwner(), paging -> {
            binding.refreshLayout.setRefreshing(false);
            adapter.getLoadMoreModule().setEnableLoadMore(true);

            if (paging != null) {
                // Null results leave the adapter data as it is, though pageCount is still updated.
                List<BusinessMessage> messages = paging.results == null ? null : Arrays.asList(paging.results);
                pageCount = paging.pageCount;
                if (messages != null) {
                    if (lastCreateTime == null) {
                        // The copy gives the adapter a separate list to diff against its current
                        // one.
                        adapter.setDiffNewData(new ArrayList<>(messages));
                    } else {
                        // This is the append path. For example, 20 shown items plus 20 fetched
                        // become a 40-item list, which is diffed against the old 20.
                        List<BusinessMessage> old = new ArrayList<>();
                        old.addAll(getMessages());
                        old.addAll(messages);
                        adapter.setDiffNewData(old);
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }

                // A pageCount of 0 or 1 marks the end, so the footer stops asking for more.
                if (pageCount <= 1) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else if (lastCreateTime != null) {
                adapter.getLoadMoreModule().loadMoreFail();
            }

            // The layout's messages variable is refreshed after every response, including a null
            // one.
            binding.setMessages(getMessages());
        });
    }

    /**
     * The offset is always 1; only the createTime cursor tells a first page from a later batch.
     */
    public void loadFirstPage(Long lastCreateTime, int msgType) {
        loadPage(1, lastCreateTime, msgType);
    }

    // 从最后一条消息的时间开始加载后续消息
    @Override
    public void release() {
        binding.refreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        List<BusinessMessage> old = getMessages();
        if (!old.isEmpty()) {
            // The cursor is the last item's createTime. An empty list has nothing to continue
            // from, so no request is sent.
            long time = old.get(old.size() - 1).createTime;
            loadFirstPage(time, msgType);
        }
    }

    /**
     * Never returns null, so callers can check isEmpty or index into the list directly.
     */
    public List<BusinessMessage> getMessages() {
        List<BusinessMessage> old = adapter.getData();
        if (old == null) {
            old = new ArrayList<>();
        }
        return old;
    }
}
