/*
 * Shows a bottom sheet of actions for a file and reports the clicked view's id through
 * clickResult. newInstance stores the file id in the arguments. onCreateDialog reads that id,
 * looks the file up in the account's Realm database, and shows some views only when the file's
 * permissions allow editing. showForResult shows the sheet and hands back the LiveData to observe.
 */
package com.iflytek.docs.business.edit.shorthand.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.databinding.DialogPlayMoreBinding;

import io.realm.Realm;
import unnamed.AccountManager;
import unnamed.DbHelper;
import unnamed.DensityUtils;
import unnamed.ViewUtils;

/**
 * show more dialog in play page
 */
public class PlayMoreDialog extends BottomSheetDialogFragment {

    /**
     * Holds the id of the last clicked view and is never cleared, so an observer attached later
     * still receives the previous click.
     */
    public MutableLiveData<Integer> clickResult = new MutableLiveData<>();

    public static PlayMoreDialog newInstance(String fid){
        Bundle bundle = new Bundle();
        bundle.putString("fid", fid);
        PlayMoreDialog dialog = new PlayMoreDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public LiveData<Integer> showForResult(@NonNull FragmentManager fm, @Nullable String tag){
        show(fm, tag);
        return clickResult;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        LayoutInflater inflater=LayoutInflater.from(getActivity());
        DialogPlayMoreBinding binding= DialogPlayMoreBinding.inflate(inflater,null,false);
        View view = binding.getRoot();
        dialog.setContentView(view);

        String fid = getArguments().getString("fid");
        Realm db = AccountManager.getInstance().getDb();
        // The binding's visible flag follows the edit permission of the file found by the "fid"
        // argument.
        binding.setVisible(DbHelper.getInstance().getFile(db, fid).getPermissions().isEdit());
        binding.setClickListener(clickListener);

        // setContentView placed the view inside the sheet's container. That parent is the part
        // that gets rounded corners and is resized to wrap its content.
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewUtils.setRoundCorners(parent, DensityUtils.dp(12), 2);
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(params);
        return dialog;
    }

    public View.OnClickListener clickListener = v->{
        // The sheet is dismissed first, and then the clicked view's id is posted, so observers
        // learn which entry was chosen.
        dismiss();
        clickResult.setValue(v.getId());
    };
}
