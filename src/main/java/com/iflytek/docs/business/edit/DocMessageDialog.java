/*
 * Bottom sheet showing the details of one document, looked up by the fid argument in the account's
 * Realm database. It can add an optional text-length section and, for shorthand documents, the
 * recorded audio. These values go to the data-binding layout, and the sheet's container gets
 * rounded corners and wraps its content height.
 */
package com.iflytek.docs.business.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.ShorthandAudio;
import com.iflytek.docs.databinding.LayoutDocMessageBinding;
import com.iflytek.docs.model.TextLength;

import io.realm.Realm;

import unnamed.AccountManager;
import unnamed.DbHelper;
import unnamed.DensityUtils;
import unnamed.JsonListUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

public class DocMessageDialog extends BottomSheetDialogFragment {
    public LayoutDocMessageBinding binding;

    public static DocMessageDialog newInstance(String fid) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        DocMessageDialog fragment = new DocMessageDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as newInstance but also stores a TextLength JSON string; without it the text count row
     * is hidden.
     */
    public static DocMessageDialog newInstanceWithLength(String fid, String textLengthStr) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putString("text_length", textLengthStr);
        DocMessageDialog fragment = new DocMessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        binding = LayoutDocMessageBinding.inflate(LayoutInflater.from(this.getActivity()), null, false);
        String fid = getArguments().getString("fid");
        String textLengthStr=getArguments().getString("text_length");
        if(!TextUtils.isEmpty(textLengthStr)){
            TextLength textLength=JsonListUtils.fromJson(textLengthStr, TextLength.class);
            binding.setTextLength(textLength);
        }else {
            binding.llTextCount.setVisibility(View.GONE);
        }
        Realm db = AccountManager.getInstance().getDb();
        FsItem fsItem= DbHelper.getInstance().getFsItem(db, fid);
        binding.setItem(fsItem);

        // The item may be missing from the database; the binding then gets null and no audio
        // lookup runs. Audio rows are keyed by an id built from the current user id and the fid.
        if (fsItem != null && "shorthand".equals(fsItem.getDocType())) {
            String lId= FsItem.generateId(UserManager.getInstance().getUid(), fid);
            ShorthandAudio shorthandAudio = DbHelper.getInstance().getShorthandAudio(db,lId);
            binding.setAudio(shorthandAudio);
        }

        View contentView = binding.getRoot();
        dialog.setContentView(contentView);
        // After setContentView the root sits inside a container supplied by the dialog, and the
        // rounding and WRAP_CONTENT height are applied to that container, not to the root.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewUtils.setRoundCorner(parent, DensityUtils.dpToPx(12f), 2);
        ViewGroup.LayoutParams layoutParams=parent.getLayoutParams();
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        return dialog;
    }
}
