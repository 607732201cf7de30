/*
 * Lets the user add people to a team space or change the role they hold there. The space's fid
 * comes from the activity's TeamSpaceViewModel. The collaborator list loads through
 * InviteViewModel, and phone-number searches go through TeamSpaceViewModel. Every result passes
 * through showCollaborators into the one list the adapter holds. Tapping a row opens a
 * ModifyDialog with one entry per control of that person, and picking an entry sends an add, role
 * or update request. The search box, pull-to-refresh and toolbar buttons all lead back into these
 * same load and search methods.
 */
package com.iflytek.docs.business.space.team.detail;

import com.blankj.utilcode.util.KeyboardUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.collaboration.CollaboratorAdapter;
import com.iflytek.docs.business.collaboration.InviteViewModel;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.edit.ModifyDialog;
import com.iflytek.docs.business.space.team.TeamSpaceViewModel;
import com.iflytek.docs.databinding.FragmentAddTeammateBinding;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AccountLevelDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import unnamed.PhoneUtils;
import unnamed.SimpleTextWatcher;
import unnamed.UserManager;

public class AddTeammateFragment extends BaseFragment
        implements CollaboratorAdapter.OnItemClickListener, View.OnClickListener {

    public FragmentAddTeammateBinding binding;
    public TeamSpaceViewModel teamSpaceViewModel;
    public InviteViewModel viewModel;
    /**
     * Current user's uid, sent with the list, add, role and update requests.
     */
    public long userId;
    /**
     * Team space id, read once when the view is created; every request in this fragment is scoped
     * to it.
     */
    public String fid;
    public CollaboratorAdapter adapter;
    /**
     * Backing list shared with the adapter; showCollaborators refills it in place, so this field
     * must keep pointing at the list the adapter was built with.
     */
    public List<Collaborator> collaborators = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddTeammateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.remindSearchBinding.searchEditText.setHint(R.string.search_collaborator_by_phone);

        this.userId = UserManager.getInstance().getUid();

        // 获取fid
        TeamSpaceViewModel spaceViewModel = createViewModel(getActivity(), TeamSpaceViewModel.class);
        // Taken from the activity's view model, which TeamSpaceDetailActivity fills from its
        // intent; it is read only here, so it must be set before this view is created.
        this.fid = spaceViewModel.previewUrlLiveData.getValue();

        viewModel = createViewModel(InviteViewModel.class);
        teamSpaceViewModel = createViewModel(TeamSpaceViewModel.class);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Row clicks come back to onItemClick, whose position indexes into collaborators.
        adapter = new CollaboratorAdapter(getActivity(), collaborators, "type_recent", this);
        // Stable ids let the RecyclerView keep rows matched to items across the full
        // notifyDataSetChanged refreshes.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        loadCollaborators(false);

        binding.searchButton.setOnClickListener(this);
        binding.remindSearchBinding.clearIcon.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.remindSearchBinding.cancelButton.setOnClickListener(this);

        binding.remindSearchBinding.searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String keyword = s.toString().trim();
                    // Runs on every edit; only text that forms a mobile number reaches the server,
                    // and anything else empties the list.
                    searchCollaborators(keyword);
                }
            }
        });

        // A hidden contentFrame means search mode, so the current input is searched again.
        // Otherwise the list reloads as a pull-to-refresh.
        binding.refreshLayout.setOnRefreshListener(() -> {
            if (binding.contentFrame.getVisibility() != View.VISIBLE) {
                String keyword =
                        binding.remindSearchBinding.searchEditText.getText().toString().trim();
                searchCollaborators(keyword);
            } else {
                loadCollaborators(true);
            }
        });
    }

    @Override
    public void onItemClick(CollaboratorAdapter.ViewHolder holder, int position) {
        // The position comes from the adapter and indexes the same list it displays.
        final Collaborator collaborator = collaborators.get(position);
        // Fills dialog row index with the matching control, so dialog rows and getControl()
        // entries line up one to one; the row count is set below from the same list.
        ModifyDialog.ItemConfigurer configurer = (dialog, itemView, index) -> {
            Collaborator.Control control = collaborator.getControl().get(index);
            itemView.setText(control.getDescribe());
            itemView.setOnClickListener(v -> {
                long uid = collaborator.getUid();
                String role = collaborator.getRole();
                FsFileRoleVm vm = new FsFileRoleVm(fid, uid, control.getControlRole());
                // Raw types let a single observe call serve both branches, whose responses carry
                // different data types.
                final LiveData liveData;
                Observer dtoObserver;
                LifecycleOwner owner = getViewLifecycleOwner();
                // An empty role sends an add or role request; a non-empty role is updated to the
                // chosen control's role.
                if (TextUtils.isEmpty(role)) {
                    dtoObserver = (Observer<BaseDto<JsonElement>>) dto -> {
                        int code = dto.getCode();
                        if (code == 0) {
                            // Success closes this screen and returns to the previous destination.
                            NavHostFragment.findNavController(this).navigateUp();
                        } else if (code == 400020) {
                            // For code 400020 the data object supplies accountLevel and owner,
                            // each 0 when absent, for the account-level dialog; data that is not
                            // an object shows nothing.
                            JsonElement fsItemData = dto.getData();
                            if (fsItemData.isJsonObject()) {
                                JsonObject json = fsItemData.getAsJsonObject();
                                int accountLevel = json.has("accountLevel") ? json.get("accountLevel").getAsInt() : 0;
                                long owner1 = json.has("owner") ? json.get("owner").getAsLong() : 0;
                                AccountLevelDialog.show(getActivity(), accountLevel, owner1, dto.getMessage());
                            }
                        } else {
                            ToastUtils.showShort(dto.getMessage());
                        }
                    };

                    // With uid -1 the mobile number is attached and getCollaboratorRole is called;
                    // any other uid goes to addCollaborator.
                    if (uid == -1) {
                        vm.setMobile(collaborator.getMobile());
                        liveData = viewModel.getCollaboratorRole(userId, vm);
                    } else {
                        liveData = viewModel.addCollaborator(userId, vm);
                    }
                } else {
                    liveData = viewModel.updateCollaborator(userId, vm);
                    // After a role change the list reloads whatever the response, so it shows the
                    // roles the server now reports.
                    dtoObserver = (Observer<BaseDto<Object>>) objectBaseDto -> loadCollaborators(false);
                }

                // Observed with the view lifecycle owner taken at click time, so the result is
                // dropped if the view is destroyed first.
                liveData.observe(owner, dtoObserver);
                // The dialog closes as soon as the request starts; the outcome arrives through the
                // observer.
                dialog.dismiss();
            });
        };

        int size = collaborator.getControl().size();
        // One row per control; for example, a person with three controls gets a three-row dialog.
        ModifyDialog dialog = new ModifyDialog(size, configurer);
        dialog.show(getChildFragmentManager(), "recent_dialog");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
            case R.id.iv_back:
                NavHostFragment.findNavController(this).navigateUp();
                break;
            case R.id.iv_delete:
                // Clears the keyword through the binding variable rather than through the
                // EditText.
                binding.setSearchKeyword("");
                break;
            case R.id.iv_search:
                // An empty list makes showCollaborators reveal the search bar; the field then gets
                // focus and the keyboard opens.
                showCollaborators(Collections.emptyList());
                binding.setLoading(true);
                binding.remindSearchBinding.searchEditText.requestFocus();
                // Posted so the keyboard request runs after the focus change has been handled.
                binding.remindSearchBinding.searchEditText.post(() -> {
                    KeyboardUtils.showSoftInput(getActivity());
                });
                break;
        }
    }

    public final void searchCollaborators(String keyword) {
        // Only a keyword that PhoneUtils accepts as a mobile number is sent; for example, "abc" or
        // an empty box shows an empty list and so the search bar.
        if (PhoneUtils.isMobileNumber(keyword)) {
            teamSpaceViewModel
                    .getCollaborator(fid, keyword)
                    .observe(getViewLifecycleOwner(), collaborators -> showCollaborators(collaborators));
        } else {
            showCollaborators(Collections.emptyList());
        }
    }

    /**
     * A pull-to-refresh has its own spinner, so only other loads show the loading overlay.
     */
    public final void loadCollaborators(boolean isRefresh) {
        // The third argument is true except for pull-to-refresh.
        viewModel
                .getCollaborators(fid, userId, !isRefresh)
                .observe(getViewLifecycleOwner(), collaborators -> showCollaborators(collaborators));
    }

    public final void showCollaborators(List<Collaborator> collaborators) {
        // The spinner stops before the null check, so a null result still ends a pull-to-refresh.
        binding.refreshLayout.setRefreshing(false);
        // A null result keeps the current rows.
        if (collaborators == null) {
            return;
        }
        this.collaborators.clear();
        this.collaborators.addAll(collaborators);
        adapter.notifyDataSetChanged();
        // The search bar shows only while the list is empty.
        binding.searchBar.setVisibility(collaborators.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
