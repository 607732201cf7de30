/*
 * Bottom sheet offering upload sources and new document types, handing the choice to the
 * CreateOptionListener passed to show. The sheet gets rounded corners and a fixed height, and its
 * layout is bound to the recording state read at creation. Each option click closes the sheet
 * first. It then reports either an UploadSource by type name or a CreateFileInfo, with 1 for a
 * folder and 2 plus a kind name for a document.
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
import com.iflytek.docs.databinding.DialogFsResCreateBinding;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

import unnamed.ViewUtils;
import unnamed.DensityUtils;
import unnamed.CreateFileInfo;
import unnamed.RecordStateManager;
import unnamed.UploadSource;

public class FsResCreateDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public DialogFsResCreateBinding binding;
    public CreateOptionListener listener;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Inflated with no parent because setContentView below attaches the root to the dialog's
        // own container.
        binding = DialogFsResCreateBinding.inflate(LayoutInflater.from(getActivity()), null, false);
        View contentView = binding.getRoot();
        dialog.setContentView(contentView);

        // The parent is the container the bottom sheet wraps around the content; styling it shapes
        // the whole sheet, here with 12 dp corners and a 450 dp height.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewUtils.setCornerRadius(parent, DensityUtils.dpToPx(12.0F), 2);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(450.0F);
        parent.setLayoutParams(layoutParams);

        // 录音状态
        VoiceRecorder.RecordState state =
                RecordStateManager.getInstance().getRecordStateLive().getValue();
        // A one-time snapshot, so later recording state changes do not update this sheet.
        binding.setRecordState(state);
        binding.setClickListener(this);
        return dialog;
    }

    /**
     * Creates the sheet with an empty argument bundle; the listener is supplied only through show.
     */
    public static FsResCreateDialog newInstance() {
        Bundle args = new Bundle();
        FsResCreateDialog fragment = new FsResCreateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void show(@NonNull FragmentManager manager, @Nullable String tag, CreateOptionListener listener) {
        // The listener lives only in this field, so a sheet recreated by the system has none and
        // onClick ignores every tap.
        this.listener = listener;
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // The sheet is dismissed before dispatch, so it is already closing when the listener
        // starts its own screen or dialog.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_upload_cloud:
                listener.onUploadSourceSelected(new UploadSource("type_CLOUD"));
                break;
            case R.id.btn_upload_file:
                listener.onUploadSourceSelected(new UploadSource("type_file"));
                break;
            case R.id.btn_upload_photo:
                listener.onUploadSourceSelected(new UploadSource("type_photo"));
                break;
            case R.id.btn_create_folder:
                // Folders take no document type.
                listener.onDocTypeSelected(new CreateFileInfo(1, null));
                break;

            case R.id.btn_create_shorthand:
                listener.onDocTypeSelected(new CreateFileInfo(2, "shorthand"));
                break;
            case R.id.btn_create_note:
                listener.onDocTypeSelected(new CreateFileInfo(2, "note"));
                break;
            case R.id.btn_create_sheet:
                listener.onDocTypeSelected(new CreateFileInfo(2, "sheet"));
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Gets one callback per option tap and none for cancel.
     */
    public interface CreateOptionListener {
        void onUploadSourceSelected(UploadSource uploadSource);

        void onDocTypeSelected(CreateFileInfo option);
    }
}
