/*
 * Shows a shared space's operation records in a pull-to-refresh list that loads more pages as the
 * user scrolls. onViewCreated reads the space id, builds the adapter with a diff callback and
 * starts the first load. onRefresh asks for the first page again and replaces the list. The
 * load-more listener runs release, which asks for records older than the last shown item's create
 * time and appends them. Every response stops the refresh spinner, re-enables load-more and writes
 * the item count into the binding.
 */
package com.iflytek.docs.business.space.team.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.space.team.TeamSpaceViewModel;
import com.iflytek.docs.databinding.FragmentOpreatRecordBinding;
import com.iflytek.docs.databinding.LayoutItemOpreateRecordBinding;
import com.iflytek.docs.model.ShareSpaceOptRecord;
import com.iflytek.docs.view.BindingImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.Releasable;
import unnamed.TimeUtils;

public class OperateRecordFragment extends BaseFragment implements Releasable, SwipeRefreshLayout.OnRefreshListener {

    public FragmentOpreatRecordBinding binding;
    public TeamSpaceViewModel viewModel;
    public RecordAdapter adapter;
    public String spaceId;

    //加载操作记录
    public void loadRecords(int page, Long time){
        // Page size is 20. The request always passes page 1; a non-null time is what moves the
        // window back for older records.
        viewModel.fetchShareRecords(spaceId,page,20,time).observe(this, response -> {
            binding.swipeRefresh.setRefreshing(false);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            if (response != null) {
                // A null results array leaves the current list as it is, though the load-more and
                // count updates below still run.
                List<ShareSpaceOptRecord> records = response.results == null ? null : Arrays.asList(response.results);
                if (records != null) {
                    // A null time means a first load or a refresh, so the new page replaces the
                    // list. A time means a load-more, so the page is appended to a copy of the
                    // current data and the diff is dispatched.
                    if (time == null){
                        adapter.setDiffNewData(new ArrayList<>(records));
                    }else {
                        List<ShareSpaceOptRecord> data = new ArrayList<>();
                        data.addAll(adapter.getData());
                        data.addAll(records);
                        adapter.setDiffNewData(data);
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // With a page count of 0 or 1, load-more is marked as ended and the footer stops
                // asking for more.
                if (response.pageCount <= 1){
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else if (time != null) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            // The count is refreshed after every response, null included, so the layout can react
            // to an empty list.
            binding.setItemCount(adapter.getData().size());
        });
    }

    /**
     * Serves as the load-more callback. The cursor is the create time of the last item, parsed by
     * TimeUtils.parseTime. With an empty list no request is made.
     */
    @Override
    public void release() {
        binding.swipeRefresh.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        List<ShareSpaceOptRecord> data = adapter.getData();
        if (!data.isEmpty()){
            String createTime = data.get(data.size() - 1).getCreateTime();
            loadRecords(1, TimeUtils.parseTime(createTime));
        }
    }

    @Override
    public void onRefresh() {
        loadRecords(1,null);
    }

    public class RecordAdapter extends BaseQuickAdapter<ShareSpaceOptRecord, BaseDataBindingHolder<LayoutItemOpreateRecordBinding>>
            implements LoadMoreModule {

        public RecordAdapter(List<ShareSpaceOptRecord> data) {
            super(R.layout.layout_item_opreate_record, data);
        }


        /**
         * After the base holder setup, the item view is bound with data binding so that convert
         * can fetch the binding from the holder.
         */
        @Override
        public void onItemViewHolderCreated(BaseDataBindingHolder<LayoutItemOpreateRecordBinding> holder, int position) {
            super.onItemViewHolderCreated(holder, position);
            DataBindingUtil.bind(holder.itemView);
        }

        @Override
        public void convert(BaseDataBindingHolder<LayoutItemOpreateRecordBinding> baseViewHolder, ShareSpaceOptRecord shareSpaceOptRecord) {
            // A null record leaves the row showing whatever it was last bound to.
            if (shareSpaceOptRecord == null) return;
            LayoutItemOpreateRecordBinding binding = baseViewHolder.getDataBinding();
            binding.setRecord(shareSpaceOptRecord);
            BindingImageView.bindImage(binding.avatar, shareSpaceOptRecord.getOperatorProfile(),true);
        }

    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOpreatRecordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolBar.setTitle(getString(R.string.share_space_opt_record));
        // The space id comes from the view model created against the host activity, where
        // TeamSpaceSettingActivity puts its fid into previewUrlLiveData. Records are fetched
        // through a separate instance made without the activity argument.
        TeamSpaceViewModel viewModel = createViewModel(getActivity(), TeamSpaceViewModel.class);
        spaceId = viewModel.previewUrlLiveData.getValue();

        this.viewModel = createViewModel(TeamSpaceViewModel.class);

        binding.recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecordAdapter(new ArrayList<>());
        // Rows match by id, and contents always count as equal. A record whose id is already shown
        // is therefore never rebound, even if its fields change.
        adapter.setDiffCallback(new DiffUtil.ItemCallback<ShareSpaceOptRecord>() {
            @Override
            public boolean areItemsTheSame(@NonNull ShareSpaceOptRecord oldItem, @NonNull ShareSpaceOptRecord newItem) {
                return TextUtils.equals(oldItem.getId(),newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ShareSpaceOptRecord oldItem, @NonNull ShareSpaceOptRecord newItem) {
                // 内容视为相同
                return true;
            }
        });
        binding.recycleView.setAdapter(adapter);
        // Load-more is not triggered while the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::release);

        // The spinner shows during the first load, and the load's response turns it off.
        binding.swipeRefresh.setRefreshing(true);
        binding.swipeRefresh.setOnRefreshListener(this);

        loadRecords(1,null);
    }

}
