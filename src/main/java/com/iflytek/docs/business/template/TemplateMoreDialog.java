/*
 * Bottom sheet offering rename and delete for a template. show stores the caller's Listener. A tap
 * on either row closes the sheet and then calls the matching listener method. onCreateDialog
 * builds the content and makes the sheet wrap it with rounded corners.
 */
package com.iflytek.docs.business.template;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;

import unnamed.ViewUtils;
import unnamed.DensityUtils;

public class TemplateMoreDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Set only through show(FragmentManager, Listener).
     */
    public Listener listener;

    public static TemplateMoreDialog newInstance() {
        Bundle args = new Bundle();
        TemplateMoreDialog fragment = new TemplateMoreDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored and the sheet stays open.
        if (listener == null) {
            return;
        }
        dismiss();
        int id = v.getId();
        if (id == R.id.ll_rename) {
            listener.onRenameClick();
        } else if (id == R.id.ll_delete) {
            listener.onDeleteClick();
        }
    }

    public interface Listener {
        void onRenameClick();

        void onDeleteClick();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Inflated with no parent; setContentView then places it inside the dialog's container,
        // which getParent returns below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_template_more_dialog, null, false);
        dialog.setContentView(view);
        View ll_rename = view.findViewById(R.id.ll_rename);
        View ll_delete = view.findViewById(R.id.ll_delete);
        ll_rename.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewUtils.setRoundCorners(parent, DensityUtils.dp2px(12), 2);
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        // WRAP_CONTENT makes the sheet only as tall as its content.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(lp);
        return dialog;
    }

    public void show(@NonNull FragmentManager manager, Listener listener) {
        super.show(manager, TemplateMoreDialog.class.getSimpleName());
        this.listener = listener;
    }
}
