/*
 * Shows the layout_dialog_prompt layout as a bottom sheet whose container gets 12dp rounded
 * corners and wrap-content height.
 */
package com.iflytek.docs.business.collaboration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;

import unnamed.DensityUtils;
import unnamed.ViewUtils;

public class CollaboratorIntroduceDialog extends BottomSheetDialogFragment {
    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_prompt, null);
        dialog.setContentView(view);
        // After setContentView, the inflated view's parent is the bottom sheet container, so the
        // corners and height are set on that container rather than on the content.
        ViewGroup sheet = (ViewGroup) view.getParent();
        ViewUtils.setRoundCorners(sheet, DensityUtils.dpToPx(12.0F), 2);
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        // WRAP_CONTENT lets the sheet size itself to its content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        sheet.setLayoutParams(params);
        return dialog;
    }
}
