/*
 * Shows the team space's members as a six-column grid of avatars, with a member count.
 * onViewCreated reads the space id from the activity-scoped TeamSpaceViewModel, sets up an adapter
 * over the shared members list, and observes fetchCollaborators. Each result replaces the list
 * contents in place and refreshes the adapter and the count text. The binding is inflated in
 * onViewInflate, before onViewCreated uses it.
 */
package com.iflytek.docs.business.space.team.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.base.view.BaseAdapter;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.space.team.GridSpaceItemDecoration;
import com.iflytek.docs.business.space.team.TeamSpaceViewModel;
import com.iflytek.docs.databinding.FragmentMaxMemberBinding;
import com.iflytek.docs.view.BindingImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.UserManager;

public class MaxMemberFragment extends BaseFragment {

    public FragmentMaxMemberBinding binding;

    public BaseAdapter<Collaborator, RecyclerView.ViewHolder> memberAdapter;

    /**
     * The adapter's overridden methods read this field directly, so results are copied into it
     * rather than replacing it.
     */
    public List<Collaborator> members = new ArrayList<>();


    public String spaceId;
    public TeamSpaceViewModel teamSpaceViewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        spaceId = createViewModel(getActivity(), TeamSpaceViewModel.class).previewUrlLiveData.getValue();
        teamSpaceViewModel = createViewModel(TeamSpaceViewModel.class);

        binding.toolBar.setTitle(getString(R.string.max_share_space_member));

        memberAdapter = new BaseAdapter<Collaborator, RecyclerView.ViewHolder>() {
            @Override
            public long getItemId(int position) {
                // Stable ids come from uid, so uids must be unique within the list.
                return members.get(position).getUid();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Collaborator collaborator = members.get(position);
                // The item layout's root must be a BindingImageView, or this cast fails.
                BindingImageView bindingImageView = (BindingImageView) holder.itemView;
                BindingImageView.bindImage(bindingImageView, collaborator.getHeadPhotoUrl(), true);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_max_member_item, parent, false);
                // An anonymous subclass is used because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(v) {
                };
            }
        };
        // This must come before setAdapter, because RecyclerView refuses the change once the
        // adapter has observers.
        memberAdapter.setHasStableIds(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycleView.setLayoutManager(gridLayoutManager);
        binding.recycleView.setAdapter(memberAdapter);
        int spaceHor = DensityUtils.dpToPx(16.0F);
        // The decoration's 6 must match the grid's span count; 16dp, converted to pixels, is used
        // for both gaps.
        binding.recycleView.addItemDecoration(new GridSpaceItemDecoration(6, spaceHor, spaceHor));
        memberAdapter.setItems(members);

        // true is passed through as given; the list is cleared and refilled with every emitted
        // result.
        teamSpaceViewModel.fetchCollaborators(spaceId, UserManager.getInstance().getUid(), true).observe(this, spaceMembers -> {
            members.clear();
            members.addAll(spaceMembers);
            memberAdapter.notifyDataSetChanged();
            // The count is the fetched list's size; for example, 8 members formats the string with
            // 8.
            String memberCount = ResourceUtils.format(getString(R.string.share_space_cur_member),
                    spaceMembers.size());
            binding.tvMember.setText(memberCount);
        });
    }

    @Override
    public View onViewInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = FragmentMaxMemberBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
