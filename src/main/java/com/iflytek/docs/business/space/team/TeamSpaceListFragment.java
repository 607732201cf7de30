/*
 * Shows the user's team spaces as a pull-to-refresh list and routes taps to other screens.
 * onViewCreated sets up the two view models, the adapter and the observers, then starts a first
 * load through onRefresh. Each list that TeamSpaceViewModel publishes is copied out of Realm and
 * diffed against the adapter's current items with FsItemDiffCallback. The adapter's items are then
 * replaced and the updates dispatched. The integer from MessageViewModel's clear-list event is
 * bound into the layout as its count.
 */
package com.iflytek.docs.business.space.team;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.business.message.viewmodel.MessageViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.FragmentSharingSpaceBinding;
import com.iflytek.docs.databinding.LayoutSharingSpaceItemBinding;
import com.iflytek.docs.view.BindingImageView;
import com.iflytek.docs.view.FsListItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DebugLog;
import unnamed.DensityUtils;
import io.reactivex.Observable;
import unnamed.NoticeBanner;
import unnamed.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeamSpaceListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    public FragmentSharingSpaceBinding binding;
    public TeamSpaceViewModel teamSpaceViewModel;
    public BaseBindingAdapter<FsItem, LayoutSharingSpaceItemBinding> teamSpaceAdapter;
    /**
     * Created with the activity as an argument, unlike teamSpaceViewModel, which is created for
     * this fragment alone.
     */
    public MessageViewModel messageViewModel;

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSharingSpaceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Reads binding, so it may run only after onViewInflate has set it; onViewCreated calls it
     * last.
     */
    public final void trackPageView() {
        new NoticeBanner(binding.emptyView, "TeamSpaceListFragment").attach(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageViewModel = createViewModel(getActivity(), MessageViewModel.class);
        teamSpaceViewModel = createViewModel(TeamSpaceViewModel.class);
        // Observing with the view's lifecycle stops the observers when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        messageViewModel.getClearListEvent().observe(lifecycleOwner, integer -> {
            binding.setCount(integer);
        });
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycleView.addItemDecoration(new FsListItemDecoration(getContext()));
        // Starts empty; items change only through the fsItemsLiveData observer below, which keeps
        // getItems() equal to the last list that was diffed.
        teamSpaceAdapter = new BaseBindingAdapter<FsItem, LayoutSharingSpaceItemBinding>(new ArrayList<>()) {

            @Override
            public LayoutSharingSpaceItemBinding createBinding(@NonNull ViewGroup parent, int viewType) {
                return LayoutSharingSpaceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            }

            @Override
            public void onBindViewHolder(@NonNull BaseBindingViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The fid is captured when the row is bound, and the listener is set again on
                // every bind. A recycled holder therefore opens the space it currently shows.
                FsItem item = getItems().get(position);
                String spaceId = item.getFid();
                holder.itemView.setOnClickListener(v -> {
                    RouteNavigator.navToSpaceDetail(spaceId).navigation();
                });
            }

            @Override
            public void bindItem(BaseBindingViewHolder<LayoutSharingSpaceItemBinding> holder, FsItem item) {
                holder.binding.setItem(item);
                // The picture is loaded with the default team avatar drawable and a 2dp size
                // converted to pixels for the current screen.
                BindingImageView.loadImage(holder.binding.avatar, item.getPicture(), R.drawable.ic_team_space_avatar_default_corner, DensityUtils.dpToPx(2.0F));
            }
        };
        binding.recycleView.setAdapter(teamSpaceAdapter);
        binding.setClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        // Pull-to-refresh shows the spinner itself; this observer turns it on or off from the view
        // model's loading flag.
        teamSpaceViewModel.loadingLiveData.observe(lifecycleOwner, refreshing -> {
            binding.swipeRefresh.setRefreshing(refreshing);
        });
        teamSpaceViewModel.fsItemsLiveData.observe(lifecycleOwner, fsItems -> {
            // A null list is treated as empty, so the notice layout shows and the diff removes
            // every row.
            if (fsItems == null) {
                fsItems = Collections.emptyList();
            }
            // The empty layout follows the incoming list at once, before the diff reaches the
            // adapter.
            // The binding's noticeLayout is the view with id empty_view (and emptyView is layout_notice).
            binding.noticeLayout.setVisibility(fsItems.isEmpty() ? View.VISIBLE : View.GONE);
            // The diff runs on this thread, in the order the lists come: a diff made elsewhere
            // against the list a later one had not replaced yet left the adapter inconsistent.
            Observable.just(getRealm().copyFromRealm(fsItems))
                    .flatMap(newList -> {
                        // The old side is whatever the adapter holds now, and moves are detected.
                        // For example, old [A,B] and new [B,A',C], where A' has a new name, yields
                        // a move, a change for A and an insert of C.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FsItemDiffCallback(teamSpaceAdapter.getItems(), newList), true);
                        return Observable.just(Pair.create(newList, diffResult));
                    })
                    .subscribe(pair -> {
                        // The new list is stored before the updates are dispatched, so the
                        // positions RecyclerView reads on these notifications refer to the new
                        // list.
                        teamSpaceAdapter.setItems(pair.first);
                        pair.second.dispatchUpdatesTo(teamSpaceAdapter);
                    }, throwable -> {
                        // A failure is only logged; the adapter keeps its previous list.
                        DebugLog.debug("TeamSpaceListFragment", "dispatchUpdatesTo message: " + throwable.getMessage());
                    });
        });
        // The first load also makes the view model start observing Realm, which is the only source
        // of fsItemsLiveData updates.
        onRefresh();
        trackPageView();
    }

    @Override
    public void onClick(View view) {
        // Any other clicked id is ignored.
        int id = view.getId();
        if (id == R.id.iv_create) {
            ARouter.getInstance().build("/ui/share/space/info").navigation();
        } else if (id == R.id.iv_message) {
            ARouter.getInstance().build("/ui/message/center").navigation();
        } else if (id == R.id.iv_search) {
            ARouter.getInstance().build("/ui/search").navigation();
        }
    }

    @Override
    public void onRefresh() {
        // The view model ignores this call while its refreshing flag is set.
        teamSpaceViewModel.refreshList();
    }

    /**
     * Rows match by fid, and a matched row counts as unchanged only when picture, description,
     * member count, modify time and name all match.
     */
    public class FsItemDiffCallback extends DiffUtil.Callback {
        public List<FsItem> oldList;
        public List<FsItem> newList;

        public FsItemDiffCallback(List<FsItem> oldList, List<FsItem> newList) {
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
            FsItem oldItem = oldList.get(oldItemPosition);
            FsItem newItem = newList.get(newItemPosition);
            // TextUtils.equals treats two null fids as equal.
            return TextUtils.equals(oldItem.getFid(), newItem.getFid());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            FsItem oldItem = oldList.get(oldItemPosition);
            FsItem newItem = newList.get(newItemPosition);
            // The member number and modify time of the old item are dereferenced, so they must be
            // non-null; a null there throws inside flatMap and lands in the logging error handler.
            // The other fields accept nulls.
            return TextUtils.equals(oldItem.getPicture(), newItem.getPicture())
                    && TextUtils.equals(oldItem.getDescription(), newItem.getDescription())
                    && oldItem.getMemberNumber().equals(newItem.getMemberNumber())
                    && oldItem.getModifyTime().equals(newItem.getModifyTime())
                    && TextUtils.equals(oldItem.getName(), newItem.getName());
        }
    }
}
