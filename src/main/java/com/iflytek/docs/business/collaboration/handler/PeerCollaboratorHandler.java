/*
 * Shows a flat collaborator list with an invite button. createView must run first, because it
 * builds the binding and adapter that loadCollaborators, showCollaborators and onClick all use.
 * Loading fills the shared list and toggles an empty view. In parallel it asks whether the user
 * holds "updateCollaborator" and enables the invite button from the answer, and a tap on invite
 * checks that permission again before navigating.
 */
package com.iflytek.docs.business.collaboration.handler;

import android.view.LayoutInflater;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.CollaboratorAdapter;
import com.iflytek.docs.business.collaboration.CollaboratorViewModel;
import com.iflytek.docs.business.collaboration.CollaboratorsFragment;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.databinding.LayoutPeerCollaboratorBinding;

import java.util.List;

import unnamed.ActionLogger;
import unnamed.ResourceUtils;

public class PeerCollaboratorHandler extends CollaboratorHandler
{
    public LayoutPeerCollaboratorBinding binding;

    public PeerCollaboratorHandler(CollaboratorsFragment fragment, CollaboratorViewModel viewModel)
    {
        super(fragment, viewModel);
    }

    @Override
    public View createView()
    {
        // Inflated without a parent; the caller attaches the returned root view.
        binding = LayoutPeerCollaboratorBinding.inflate(LayoutInflater.from(fragment.getContext()), null, false);
        // The invite button stays disabled until the permission check in loadCollaborators enables
        // it.
        binding.textView.setEnabled(false);
        RecyclerView view = binding.collaboratorList;
        view.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        // The adapter receives the shared collaborators list, so showCollaborators only needs
        // notifyDataSetChanged after updating it in place.
        adapter = new CollaboratorAdapter(fragment.getActivity(), this.collaborators, "type_peer", this);
        adapter.setHasStableIds(true);
        view.setAdapter(adapter);
        binding.setClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        return binding.getRoot();
    }

    @Override
    public void loadCollaborators(boolean isRefresh)
    {
        // The first load passes true as the third argument and a refresh passes false; only a
        // refresh stops the spinner.
        viewModel.fetchCollaborators(fileId, currentUid, !isRefresh).observe(fragment, collaborators -> {
            showCollaborators(collaborators);
            if (isRefresh)
            {
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        viewModel.checkPermission(currentUid, fileId, "updateCollaborator").observe(fragment, checkPermission -> binding.textView.setEnabled(checkPermission.getResult()));
    }

    @Override
    public void showCollaborators(List<Collaborator> collaborators)
    {
        // A null result leaves the current rows and the empty view untouched.
        if (collaborators == null)
        {
            return;
        }
        this.collaborators.clear();
        this.collaborators.addAll(collaborators);
        adapter.notifyDataSetChanged();

        // The empty view follows the incoming list: zero collaborators shows it, one or more hides
        // it.
        boolean isEmpty = collaborators.isEmpty();
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.tv_invite)
        {
            // The permission is checked again at tap time because the button state may be stale.
            // On denial a toast appears and a full refresh updates both the button and the list.
            viewModel.checkPermission(currentUid, fileId, "updateCollaborator").observe(fragment, checkPermission -> {
                binding.textView.setEnabled(checkPermission.getResult());
                if (checkPermission.getResult())
                {
                    ActionLogger.log(ResourceUtils.getString(R.string.log_cooperate_list_invite));
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_collaboratorListFragment_to_inviteFragment);
                } else
                {
                    ToastUtils.showShort(R.string.no_permission_to_excute_operation);
                    loadCollaborators(true);
                }
            });
        }
    }
}
