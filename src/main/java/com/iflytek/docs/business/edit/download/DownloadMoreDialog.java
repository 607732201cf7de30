/*
 * Bottom sheet whose layout routes every click through one lambda. The lambda forwards the view to
 * the optional clickListener and then always dismisses the sheet. The top corners are rounded the
 * same way as BaseFsMoreDialog, and the height wraps the content. newInstance attaches an empty
 * argument bundle.
 */
package com.iflytek.docs.business.edit.download;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.databinding.LayoutDownloadMoreBinding;

import unnamed.DensityUtils;
import unnamed.ViewUtils;

public class DownloadMoreDialog extends BottomSheetDialogFragment {

    public View.OnClickListener clickListener;

    public static DownloadMoreDialog newInstance() {
        Bundle bundle = new Bundle();
        DownloadMoreDialog instance = new DownloadMoreDialog();
        instance.setArguments(bundle);
        return instance;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        LayoutDownloadMoreBinding binding = LayoutDownloadMoreBinding.inflate(LayoutInflater.from(getContext()), null, false);
        dialog.setContentView(binding.getRoot());
        // The listener runs before dismissal, and the sheet closes even when no listener is set.
        binding.setClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }

            dialog.dismiss();
        });

        //修改圆角角度
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        ViewUtils.setCornerRadius(parent, DensityUtils.dpToPx(12.0F), 2);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // -2 is WRAP_CONTENT. Unlike BaseFsMoreDialog, no maximum height is applied.
        layoutParams.height = -2;
        parent.setLayoutParams(layoutParams);

        return dialog;
    }
}
