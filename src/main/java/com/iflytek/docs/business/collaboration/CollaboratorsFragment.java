/*
 * Shows one collaborator list and picks its handler from the "collaborator_type" argument set by
 * newInstance. Exactly "type_peer" gives a PeerCollaboratorHandler, and any other value gives an
 * UpperCollaboratorHandler. The handler builds the view with this fragment's
 * CollaboratorViewModel. It loads data once the view exists and again each time the fragment is
 * shown.
 */
package com.iflytek.docs.business.collaboration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.collaboration.handler.CollaboratorHandler;
import com.iflytek.docs.business.collaboration.handler.PeerCollaboratorHandler;
import com.iflytek.docs.business.collaboration.handler.UpperCollaboratorHandler;

public class CollaboratorsFragment extends BaseFragment {
    public CollaboratorHandler handler;

    public static CollaboratorsFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("collaborator_type", type);
        CollaboratorsFragment fragment = new CollaboratorsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String type = args.getString("collaborator_type");
        CollaboratorViewModel viewModel = createViewModel(CollaboratorViewModel.class);
        // A missing type falls through to the upper handler, since only the exact peer string
        // selects the peer one.
        handler = "type_peer".equals(type) ?
                new PeerCollaboratorHandler(this, viewModel) :
                new UpperCollaboratorHandler(this, viewModel);
        return handler.createView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Passes true when the fragment is shown again, while the first load from
            // onViewCreated passes false. The handler assigned in onCreateView must exist before
            // either call.
            handler.loadCollaborators(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler.loadCollaborators(false);
    }
}
