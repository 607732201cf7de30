/*
 * Base list screen for transfer tasks. Subclasses observe a task source and push each new list
 * into updateItems. updateItems diffs it against the held items list, replaces that list's
 * contents and dispatches the changes to the adapter. Each row's select icon stops or resumes its
 * task depending on the item's transfer state. The view fields are bound by ButterKnife in
 * onCreateView, before onViewCreated builds the adapter.
 */
package com.iflytek.docs.business.space.team.transfer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.databinding.LayoutTransferItemBinding;
import com.iflytek.docs.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog;
import unnamed.TaskManager;
import unnamed.TransferItem;
import io.reactivex.Observable;

public class TransferListFragment extends BaseFragment {

    public static final String TAG = TransferListFragment.class.getSimpleName();

    @BindView(R.id.recycle_view)
    public RecyclerView mRecycleView;

    @BindView(R.id.empty_view)
    public EmptyView mEmptyView;

    /**
     * Holds the list that is currently displayed. It is passed to the adapter at creation and
     * refilled in place by updateItems.
     */
    public List<TransferItem> items = new ArrayList<>();

    public BaseBindingAdapter adapter;

    /**
     * Items are the same row when equals holds. Their contents match only when transfer state and
     * progress both match. For example, the same task moving from progress 40 to 55 counts as a
     * content change and its row is rebound.
     */
    public class DiffCallback extends DiffUtil.Callback{

        public List<? extends TransferItem> oldList;
        public List<? extends TransferItem> newList;

        public DiffCallback(List<? extends TransferItem> oldList, List<? extends TransferItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            TransferItem oldItem = oldList.get(oldItemPosition);
            TransferItem newItem = newList.get(newItemPosition);
            return oldItem.getTransferState() == newItem.getTransferState() && oldItem.progress == newItem.progress;
        }
    }

    @SuppressLint("CheckResult")
    public void updateItems(List<? extends TransferItem> items){
        // Empty-view visibility follows the incoming list, before any diff runs.
        mEmptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

        // The diff compares the currently held items with the new list, with move detection on. It
        // runs on this thread, in the order the lists come, as the held list it reads changes here.
        Observable.just(items)
                .flatMap(transferItems ->
                        Observable.just(DiffUtil.calculateDiff(new DiffCallback(this.items,transferItems),true)))
                .subscribe(diffResult -> {
                    // The held list is swapped to the new contents before dispatch. This way the
                    // adapter reads the new data while applying the updates.
                    this.items.clear();
                    this.items.addAll(items);
                    diffResult.dispatchUpdatesTo(adapter);
                },throwable -> {
                    // On failure only a log line is written, and the held list and adapter stay
                    // unchanged.
                    DebugLog.debug(TAG,"notifyDataChange throwable: " + throwable.getMessage());
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_list,container,false);
        // Binds the annotated fields to the inflated view; the returned unbinder is not kept.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new BaseBindingAdapter<TransferItem, LayoutTransferItemBinding>(items) {
            @Override
            public LayoutTransferItemBinding createBinding(@NonNull ViewGroup parent, int viewType) {
                return LayoutTransferItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            }

            @Override
            public void bindItem(BaseBindingViewHolder<LayoutTransferItemBinding> viewHolder, TransferItem data) {
                viewHolder.binding.setTransferItem(data);
                // The listener is set again on every bind, so it always acts on the item currently
                // in that row.
                viewHolder.binding.selectIcon.setOnClickListener(v -> {
                    int transferState = data.getTransferState();
                    // States 4 and 3 stop the task, and states 2 and 0 resume it. Any other state
                    // only logs.
                    if (transferState == 4 || transferState == 3){
                        // 暂停
                        TaskManager.getInstance().stopTask(data);
                    }else if (transferState == 2 || transferState == 0){
                        // 继续
                        TaskManager.getInstance().resumeTask(data);
                    }else {
                        DebugLog.debug(TAG,"transferState: " + transferState);
                    }
                });
            }
        };
        // The adapter is attached here, so updateItems needs onViewCreated to have run first.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(adapter);
    }

}
