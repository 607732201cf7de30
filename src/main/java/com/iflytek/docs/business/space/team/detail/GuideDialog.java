/*
 * Small bottom sheet, 122 dp tall with 12 dp corners, showing the share-space guide layout. Only
 * its ll_setting view is wired, and that click is passed to the listener given to show, which
 * decides what happens, including dismissal.
 */
package com.iflytek.docs.business.space.team.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;

import unnamed.ViewUtils;
import unnamed.DensityUtils;

public class GuideDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public View.OnClickListener clickListener;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guide_share_space, null, false);
        dialog.setContentView(contentView);

        contentView.findViewById(R.id.ll_setting).setOnClickListener(this);

        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewUtils.setCornerRadius(parent, DensityUtils.dpToPx(12.0F), 2);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(122.0F);
        parent.setLayoutParams(layoutParams);

        return dialog;
    }

    public static GuideDialog newInstance() {
        Bundle args = new Bundle();
        GuideDialog fragment = new GuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void show(@NonNull FragmentManager manager, @Nullable String tag, View.OnClickListener listener) {
        show(manager, tag);
        // The listener is assigned after show; show only schedules the fragment transaction, so no
        // view exists yet to be clicked.
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener a click does nothing and the sheet stays open.
        if (this.clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
