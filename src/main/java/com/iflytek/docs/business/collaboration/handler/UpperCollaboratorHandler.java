/*
 * Shows a collapsible list of collaborators with a title naming the user's upper role and a
 * control to change it. createView builds the binding and adapter and starts expanded.
 * loadCollaborators makes four independent requests: the page of collaborators, whether the role
 * may be modified, the current role's description for the title, and the selectable roles kept in
 * upperRoles. onClick either opens a picker over upperRoles that updates the role and reloads the
 * page, or toggles the expanded state of the list.
 */
package com.iflytek.docs.business.collaboration.handler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.CollaboratorAdapter;
import com.iflytek.docs.business.collaboration.CollaboratorViewModel;
import com.iflytek.docs.business.collaboration.CollaboratorsFragment;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.collaboration.model.UpperRole;
import com.iflytek.docs.business.edit.ModifyDialog;
import com.iflytek.docs.databinding.LayoutUpperCollaboratorBinding;

import java.util.List;

import unnamed.ActionLogger;
import unnamed.ResourceUtils;

public class UpperCollaboratorHandler extends CollaboratorHandler
{
    public LayoutUpperCollaboratorBinding binding;
    /**
     * Null until the getUpperRoles request delivers; until then onClick ignores taps on the
     * permission control.
     */
    public List<UpperRole> upperRoles;

    public UpperCollaboratorHandler(CollaboratorsFragment fragment, CollaboratorViewModel viewModel)
    {
        super(fragment, viewModel);
    }

    @Override
    public View createView()
    {
        binding = LayoutUpperCollaboratorBinding.inflate(LayoutInflater.from(fragment.getContext()), null, false);
        RecyclerView view = binding.listView;
        view.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        adapter = new CollaboratorAdapter(fragment.getActivity(), this.collaborators, "type_upper", this);
        adapter.setHasStableIds(true);
        view.setAdapter(adapter);
        binding.setToggleListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        // The list starts expanded, and tv_spread_list toggles it afterwards.
        binding.setExpanded(true);
        return binding.getRoot();
    }

    @Override
    public void loadCollaborators(boolean isRefresh)
    {
        // Uses the same refresh convention as the peer list: the third argument is true on the
        // first load and false on a refresh.
        viewModel.fetchCollaboratorsPage(fileId, currentUid, !isRefresh).observe(fragment, collaborators -> {
            showCollaborators(collaborators);
            if (isRefresh)
            {
                binding.refreshLayout.setRefreshing(false);
            }
        });
        // The title control is enabled only when the server reports that the upper role can be
        // modified.
        viewModel.checkUpperRole(currentUid, fileId).observe(fragment, checkUpperRole -> binding.titleView.setEnabled(checkUpperRole.isModify()));

        viewModel.getUpperRole(currentUid, fileId)
                .observe(fragment, upperRole -> {
                    String s = upperRole.getDescribe();
                    binding.setTitle(s);
                });

        /* 附带获取控制列表 */
        viewModel.getUpperRoles(currentUid, "upper", fileId).observe(fragment, upperRoles -> this.upperRoles = upperRoles);
    }

    @Override
    public void showCollaborators(List<Collaborator> collaborators)
    {
        if (collaborators == null)
        {
            return;
        }
        boolean isEmpty = collaborators.isEmpty();
        ViewGroup.LayoutParams layoutParams = binding.refreshLayout.getLayoutParams();
        // An empty list gives the refresh layout a height of MATCH_PARENT and makes the section
        // collapsible; a non-empty list sets the height to 0.
        layoutParams.height = isEmpty ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        binding.refreshLayout.setLayoutParams(layoutParams);
        binding.setCollapsible(isEmpty);
        this.collaborators.clear();
        this.collaborators.addAll(collaborators);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.tv_extend_permission_control)
        {
            if (upperRoles == null)
            {
                return;
            }
            // The picker shows one row per entry in upperRoles, and row i maps to
            // upperRoles.get(i).
            ModifyDialog.ItemConfigurer configurer = (dialog, view, index) -> {
                UpperRole upperRole = upperRoles.get(index);
                String s = upperRole.getDescribe();
                view.setText(s);
                view.setTextColor(fragment.getResources().getColor(R.color.color_text_button));
                // The update always targets the current user (currentUid), with the chosen row's
                // control role.
                FsFileRoleVm vm = new FsFileRoleVm(fileId, currentUid, upperRole.getControlRole());
                view.setOnClickListener(v1 -> {
                    // The dialog closes before the request starts, so it does not wait for the
                    // reply.
                    dialog.dismiss();
                    viewModel.updateFileRole(currentUid, vm).observe(fragment, dto -> viewModel.getCollaboratorsPage(fileId, currentUid).observe(fragment, collaborators -> {
                        showCollaborators(collaborators);
                        // After the reload the title is set from the chosen row's text rather than
                        // fetched again through getUpperRole.
                        binding.setTitle(s);
                    }));
                });
            };
            int itemCount = upperRoles.size();
            ModifyDialog modifyDialog = new ModifyDialog(itemCount, configurer);
            modifyDialog.show(fragment.getChildFragmentManager(), "upper_dialog");
            ActionLogger.log(ResourceUtils.getString(R.string.log_cooperate_list_permission_info));
        } else if (id == R.id.tv_spread_list)
        {
            // Toggles from the list's actual visibility: if it is visible it collapses, otherwise
            // it expands.
            binding.setExpanded(binding.listView.getVisibility() != View.VISIBLE);
        }
    }
}
