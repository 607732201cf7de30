/*
 * A bottom sheet that shows one user's avatar and nickname, looked up by the uid passed to
 * `newInstance`. The sheet's container gets rounded corners and wraps its content. The profile
 * fills in when the view model's LiveData delivers it.
 */
package com.iflytek.docs.business.mention;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.databinding.LayoutRemindDialogBinding;
import com.iflytek.docs.view.BindingImageView;

import unnamed.DensityUtils;
import unnamed.ViewUtils;

public class MentionUserInfoDialog extends BottomSheetDialogFragment {

    public static MentionUserInfoDialog newInstance(long uid) {
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        MentionUserInfoDialog fragment = new MentionUserInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // If the argument is missing, `getLong` yields 0.
        long uid = getArguments().getLong("uid");
        LayoutRemindDialogBinding binding = LayoutRemindDialogBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.cancelText.setOnClickListener(view -> dismiss());
        dialog.setContentView(binding.getRoot());
        // The parent only exists after `setContentView` has put the layout into the sheet. The
        // 12dp corner radius and the wrap-content height are applied to that container, so the
        // sheet is only as tall as its content.
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        ViewUtils.setCornerRadius(parent, DensityUtils.dpToPx(12.0F), 2);
        ViewGroup.LayoutParams parentLayoutParams = parent.getLayoutParams();
        parentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(parentLayoutParams);
        // The NewInstanceFactory gives this dialog its own MentionViewModel, separate from the
        // instance the activity and its fragments share.
        MentionViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MentionViewModel.class);
        // The dialog is the lifecycle owner, so updates stop once the sheet is destroyed.
        viewModel.getUserInfo(uid).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                BindingImageView.bindImage(binding.avatar, userInfo.getHeadPhotoUrl(), true);
                binding.nicknameText.setText(userInfo.getNickname());
            }
        });
        return dialog;
    }
}
