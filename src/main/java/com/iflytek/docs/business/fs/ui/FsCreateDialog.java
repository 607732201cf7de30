/*
 * Bottom sheet offering to create a note, shorthand, sheet or folder, to import a file, or to
 * cancel. Each create button dismisses the sheet and passes a CreateFileInfo to the listener from
 * setListener, if one is set. Import first asks for storage permission and then opens the system
 * file picker, with the hosting activity receiving the result. The shorthand button goes to the
 * recording page instead while a recording is in progress.
 */
package com.iflytek.docs.business.fs.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.databinding.LayoutDialogFsFilecreateBinding;

import unnamed.ActionLogger;
import unnamed.CreateFileInfo;
import unnamed.DensityUtils;
import unnamed.MimeTypeUtils;
import unnamed.RecordStateManager;
import unnamed.StoragePermissionHelper;
import unnamed.ViewUtils;

public class FsCreateDialog extends BottomSheetDialogFragment {

    /**
     * May be null, in which case the create buttons only dismiss the sheet.
     */
    public CreateListener listener;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public FsCreateDialog setListener(CreateListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Inflated with no parent because dialog.setContentView attaches it.
        LayoutDialogFsFilecreateBinding binding = LayoutDialogFsFilecreateBinding.inflate(LayoutInflater.from(getContext()), null, false);

        View view = binding.getRoot();
        dialog.setContentView(view);
        // Clears the Material bottom sheet container's background so the rounded corners clipped
        // at the end show through.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));

        view.findViewById(R.id.btn_create_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    // Document kinds pass 2 with a doc-type string; the folder button below passes
                    // 1 with null.
                    listener.onCreate(new CreateFileInfo(2, "note"));
                }
            }
        });
        view.findViewById(R.id.btn_create_shorthand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onCreate(new CreateFileInfo(2, "shorthand"));
                }
            }
        });
        view.findViewById(R.id.btn_create_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onCreate((new CreateFileInfo(1, null)));
                }
            }
        });

        view.findViewById(R.id.btn_create_sheet).setOnClickListener(v -> {
            dismiss();
            if (null != listener) {
                listener.onCreate(new CreateFileInfo(2, "sheet"));
            }

        });

        // Read once when the dialog is built, so record-state changes while the sheet is open are
        // not reflected in the binding.
        binding.setRecordState(RecordStateManager.getInstance().getRecordState().getValue());

        // 正在录音时跳转到录音页面
        view.findViewById(R.id.btn_create_shorthand).setOnClickListener(v -> {
            // While recording, this routes to the recording page and the listener is not called;
            // otherwise it asks the listener for a new shorthand.
            dismiss();
            if (RecordStateManager.getInstance().isRecording()) {
                ARouter.getInstance().build("/ui/shorthand/record").navigation();
            } else if (null != listener) {
                listener.onCreate(new CreateFileInfo(2, "shorthand"));
            }
        });
        view.findViewById(R.id.btn_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss and the picker launch both sit inside the permission callback, so the
                // sheet stays open until that callback runs.
                StoragePermissionHelper.request(getActivity(), () -> {
                    dismiss();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // EXTRA_MIME_TYPES narrows the picker to the import types, while setType still
                    // needs a value, hence the wildcard.
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, MimeTypeUtils.getImportMimeTypes());
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Started from the activity, not the fragment, so the result is delivered to
                    // the activity under IMPORT_REQUEST_CODE after this dialog is gone.
                    getActivity().startActivityForResult(intent, BaseActivity.IMPORT_REQUEST_CODE);
                });
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ActionLogger.log(R.string.log_new_files_create_cancel);
            }
        });
        // Clips the content with a 12dp corner radius; the meaning of the final argument is set by
        // ViewUtils.
        ViewUtils.clipRoundCorner(view, DensityUtils.dpToPx(12.0F), 2);
        return dialog;
    }

    /**
     * Implemented by the host to act on the kind of item the user picked.
     */
    public interface CreateListener {
        void onCreate(CreateFileInfo item);
    }


}
