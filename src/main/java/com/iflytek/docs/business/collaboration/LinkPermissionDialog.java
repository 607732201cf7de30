/*
 * Bottom sheet for switching the invite link between reader and editor roles. The caller builds it
 * with the file id and current link info, sets linkChangeObserver and shows it. Checking a role
 * sends an invite-code update through its own InviteViewModel and forwards the new link info to
 * that observer. The time group only logs the forever choice.
 */
package com.iflytek.docs.business.collaboration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.model.InviteCodeCreateVm;
import com.iflytek.docs.business.collaboration.model.InviteLinkInfo;
import com.iflytek.docs.databinding.LayoutLinkPermissionBinding;

import unnamed.ActionLogger;
import unnamed.DensityUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

public class LinkPermissionDialog extends BottomSheetDialogFragment {
    public String fileId;
    public InviteLinkInfo inviteLinkInfo;
    public InviteViewModel viewModel;
    public Observer<InviteLinkInfo> linkChangeObserver;
    public LayoutLinkPermissionBinding binding;

    /**
     * The fragment framework uses this constructor when recreating the dialog. Its fields are then
     * null, which is why onCreate dismisses a restored instance.
     */
    public LinkPermissionDialog() {
    }

    public LinkPermissionDialog(String fileId, InviteLinkInfo inviteLinkInfo) {
        this.fileId = fileId;
        this.inviteLinkInfo = inviteLinkInfo;
    }

    /**
     * Must be set before a role is checked, since each role change observes with this observer.
     */
    public void setLinkChangeObserver(Observer<InviteLinkInfo> linkChangeObserver) {
        this.linkChangeObserver = linkChangeObserver;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without its file and observer: it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Creates a separate InviteViewModel scoped to this dialog, not shared with
        // InviteFragment's.
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(this, factory).get(InviteViewModel.class);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        binding = LayoutLinkPermissionBinding.inflate(inflater, null, false);
        // Shows the role the link had when the dialog was opened.
        binding.setInviteLinkInfo(inviteLinkInfo);
        binding.roleGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            String role = getString(checkId == R.id.rb_reader ? R.string.role_reader : R.string.role_editor);
            InviteCodeCreateVm vm = new InviteCodeCreateVm(3, fileId, role);
            // Observed with the dialog as owner, so a reply arriving after the dialog is destroyed
            // is not delivered.
            viewModel.updateInviteLink(UserManager.getInstance().getUid(), vm).observe(this, linkChangeObserver);
            ActionLogger.log(getString(checkId == R.id.rb_reader ? R.string.log_cooperate_invite_permission_reader :
                    R.string.log_cooperate_invite_permission_editor));
        });
        binding.timeGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            if (checkId == R.id.rb_forever) {
                ActionLogger.log(getString(R.string.log_cooperate_invite_permission_always));
            }
        });
        View contentView = binding.getRoot();
        dialog.setContentView(contentView);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // The parent is the bottom-sheet container that setContentView placed the content in.
        // Rounding and the fixed 188dp height are applied there rather than to the content view.
        ViewUtils.setRoundCorners(parent, DensityUtils.dpToPx(12f), 2);
        parent.getLayoutParams().height = DensityUtils.dpToPx(188);
        return dialog;
    }
}
