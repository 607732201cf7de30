/*
 * Shows the members of a team space with a count, and lets the user add members, remove them,
 * leave, or change a member's role. onViewCreated reads spaceId from an activity-scoped view model
 * and builds the adapter over the shared collaborators list. A second, fragment-scoped view model
 * makes the fetch, permission and role calls. loadTeammates fills the list and enables the add
 * button from the "updateCollaborator" check, and each role action refetches the list through
 * updateCollaborators. viewModel, adapter and spaceId are set in onViewCreated, so the click and
 * load paths rely on it having run first.
 */
package com.iflytek.docs.business.space.team.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.collaboration.CollaboratorAdapter;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.edit.ModifyDialog;
import com.iflytek.docs.business.space.team.TeamSpaceViewModel;
import com.iflytek.docs.view.AppToolBar;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ColorUtils;
import unnamed.DialogBuilder;
import unnamed.ResourceUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.UserManager;

/**
 * 团队 - 协同用户
 */
public class TeamSpaceTeammateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CollaboratorAdapter.OnItemClickListener {
    @BindView(R.id.tool_bar)
    public AppToolBar mToolBar;
    @BindView(R.id.tv_num)
    public TextView  mTvNum;
    @BindView(R.id.recycle_view)
    public RecyclerView  mRecycleView;
    @BindView(R.id.tv_add)
    public TextView  mTvAdd;
    @BindView(R.id.srl_list)
    public SwipeRefreshLayout mSrlList;

    /**
     * The adapter holds this same list instance, so the contents must change in place through
     * updateCollaborators and the field must never be reassigned.
     */
    public List<Collaborator>  collaborators = new ArrayList<>();
    public CollaboratorAdapter adapter;
    /**
     * Read once from the activity model's previewUrlLiveData. It is null if that LiveData had no
     * value yet, and later changes to it are not picked up.
     */
    public String              spaceId;
    /**
     * The acting user's uid, captured once and passed to every role-changing call.
     */
    public long                userId;
    public TeamSpaceViewModel  viewModel;
    public TeamSpaceViewModel  activityViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sharing_space_teammate, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadTeammates(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolBar.setTitle(getString(R.string.teammate_manager));

        activityViewModel = createViewModel(getActivity(), TeamSpaceViewModel.class);
        spaceId = activityViewModel.previewUrlLiveData.getValue();
        userId = UserManager.getInstance().getUid();
        viewModel = createViewModel(TeamSpaceViewModel.class);

        // 初始化列表
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setHasStableIds must be called before setAdapter, because RecyclerView throws if it
        // changes while observers are registered.
        adapter = new CollaboratorAdapter(getActivity(), collaborators, "type_share_space", this);
        adapter.setHasStableIds(true);
        mRecycleView.setAdapter(adapter);

        // 添加刷新事件
        mSrlList.setOnRefreshListener(this);

        // 加载协同成员
        loadTeammates(false);
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        final Long uid = UserManager.getInstance().getUid();
        viewModel.checkPermission(uid, spaceId, "updateCollaborator").observe(this, checkPermission -> {
            mTvAdd.setEnabled(checkPermission.getResult());
            if (checkPermission.getResult()) {
                NavHostFragment.findNavController(this).navigate(R.id.action_sharingSpaceTeammateFragment_to_addTeammateFragment);
            } else {
                ToastUtils.showShort(R.string.no_permission_to_excute_operation);
                loadTeammates(true);
            }
        });
    }

    @Override
    public void onItemClick(CollaboratorAdapter.ViewHolder viewHolder, int position) {
        // position indexes the shared list directly, which matches the adapter's rows because the
        // adapter was built over that same list.
        final Collaborator collaborator = collaborators.get(position);
        final String role = collaborator.getRole();
        // An owner row only gets an informational dialog; no role dialog opens.
        if ("owner".equals(role)) {
            final MaterialDialog.Builder builder = new DialogBuilder(getActivity());
            builder.content(ResourceUtils.getString(R.string.prompt_permission_owner));
            builder.positiveText(ResourceUtils.getString(R.string.iknow));
            builder.show();
            return;
        }

        // Runs once per row. index picks from collaborator.getControl(), whose size sets the row
        // count below.
        final ModifyDialog.ItemConfigurer configurer = (dialog, itemView, index) -> {
            final Collaborator.Control control = collaborator.getControl().get(index);
            final String describe = control.getDescribe();
            // A row counts as destructive only when its describe text equals the localized
            // "remove" or "exit share space" string. Any other text falls through to the
            // role-change branch and is drawn grey instead of red.
            boolean isRemove = TextUtils.equals(describe, ResourceUtils.getString(R.string.remove));
            boolean isExit = TextUtils.equals(describe, ResourceUtils.getString(R.string.exit_share_space));
            itemView.setText(describe);
            itemView.setTextColor(ColorUtils.getColor((!isRemove && !isExit) ? R.color.grey8 : R.color.font_color_red));
            itemView.setOnClickListener(findFadeOutEvent -> {
                if (isRemove || isExit) {
                    // 移除成员或退出空间
                    final FsFileRoleVm body = new FsFileRoleVm(spaceId, collaborator.getUid(), role);
                    MaterialDialog.Builder builder;
                    MaterialDialog.SingleButtonCallback listener;
                    // Leaving the space yourself: once applyFileRole emits, the app routes to
                    // "/ui/main" without checking baseDto.
                    if (collaborator.isMine()) {
                        builder = new DialogBuilder(getActivity());
                        builder.content(ResourceUtils.getString(R.string.prompt_exit_share_space_collaboration));
                        builder.positiveText(ResourceUtils.getString(R.string.confirm_exit));
                        builder.positiveColor(ColorUtils.getColor(R.color.font_color_red));
                        listener = (dialog1, which) -> viewModel.applyFileRole(userId, body).observe(this, baseDto -> ARouter.getInstance().build("/ui/main").navigation());
                    } else {
                        builder = new DialogBuilder(getActivity());
                        // The collaborator's name is filled into the localized prompt with
                        // String.format.
                        final String format = String.format(ResourceUtils.getString(R.string.prompt_remove_share_space_collaborator), collaborator.getName());
                        builder.content(format);
                        builder.positiveText(ResourceUtils.getString(R.string.confirm_remove));
                        builder.positiveColor(ColorUtils.getColor(R.color.font_color_red));
                        // After the removal emits, the list is fetched again and both the count
                        // label and the rows are updated; baseDto is not checked.
                        listener = (dialog12, which) -> viewModel.removeFileRole(userId, body).observe(this, baseDto -> {
                            viewModel.getCollaborators(spaceId, userId).observe(this, data -> {
                                mTvNum.setText(ResourceUtils.format(getString(R.string.share_space_teammate_num), data.size()));
                                updateCollaborators(data);
                            });
                        });
                    }
                    builder.onPositive(listener);
                    builder.negativeText(ResourceUtils.getString(R.string.cancel));
                    builder.negativeColor(ColorUtils.getColor(R.color.grey7));
                    builder.show();
                } else {
                    // 更新权限
                    final FsFileRoleVm body = new FsFileRoleVm(spaceId, collaborator.getUid(), control.getControlRole());
                    viewModel.revokeFileRole(userId, body).observe(this, baseDto -> viewModel.getCollaborators(spaceId, userId).observe(this, dtos -> updateCollaborators(dtos)));
                }
                // The row dialog closes on any tap. A confirmation dialog, if one was shown, is a
                // separate MaterialDialog and stays open.
                dialog.dismiss();
            });
        };

        // For example, a member with three controls gets a three-row dialog, and the configurer
        // runs with index 0, 1 and 2.
        final int childrenSize = collaborator.getControl().size();
        final ModifyDialog dialog = new ModifyDialog(childrenSize, configurer);
        dialog.show(getChildFragmentManager(), "permission_dialog");
    }

    /**
     * Starts two separate observations, the member fetch and the permission check, and either may
     * arrive first. forceRefresh is false on the first load and true after a swipe, a show, or a
     * denied add.
     */
    public void loadTeammates(boolean forceRefresh) {
        final Long uid = UserManager.getInstance().getUid();
        // 加载协同成员
        viewModel.fetchCollaborators(spaceId, uid, !forceRefresh).observe(this, collaborators -> {
            final String format = getString(R.string.share_space_teammate_num);
            final String numString = ResourceUtils.format(format, collaborators.size());
            mTvNum.setText(numString);
            updateCollaborators(collaborators);

            // Turns the swipe spinner off. This does no harm when no swipe started it, as in the
            // reload triggered by showing the fragment.
            if (forceRefresh) {
                mSrlList.setRefreshing(false);
            }
        });

        // 获取权限判断
        viewModel.checkPermission(uid, spaceId, "updateCollaborator").observe(this, checkPermission -> {
            mTvAdd.setEnabled(checkPermission.getResult());
        });
    }

    /**
     * Copies the new members into the shared list, then redraws every row with
     * notifyDataSetChanged. Passing this.collaborators itself would leave it empty, because clear
     * runs first.
     */
    public final void updateCollaborators(List<Collaborator> collaborators) {
        this.collaborators.clear();
        this.collaborators.addAll(collaborators);
        adapter.notifyDataSetChanged();
    }
}
