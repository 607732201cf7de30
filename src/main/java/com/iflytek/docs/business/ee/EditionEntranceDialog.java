/*
 * Shows a bottom sheet with one row per account of the signed-in user, and marks the row whose uid
 * matches the user's own uid. Rows are built in code inside onCreateDialog. Tapping a row reports
 * that account to the listener passed to showWithListener and closes the sheet.
 */
package com.iflytek.docs.business.ee;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.UserAccount;

import io.realm.RealmList;

import unnamed.DensityUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

public class EditionEntranceDialog extends BottomSheetDialogFragment {
    public OnAccountSelectedListener listener;
    public interface OnAccountSelectedListener {
        void onAccountSelected(UserAccount userAccount);
    }
    /**
     * With no listener set, a tap does nothing and the sheet stays open.
     */
    private void onAccountItemClick(UserAccount item, View view) {
        if (listener != null) {
            listener.onAccountSelected(item);
            dismiss();
        }
    }

    /**
     * The arguments bundle is empty; the only input, the listener, is set by showWithListener.
     */
    public static EditionEntranceDialog newInstance() {
        Bundle args = new Bundle();
        EditionEntranceDialog fragment = new EditionEntranceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        LinearLayout content = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_edition_entrance, null, false);
        UserInfo me = UserManager.getInstance().getUserInfo();
        RealmList<UserAccount> userAccountList = me.getUserAccountDtoList();
        // Each row is 48dp tall. The first row gets a 24dp top margin and the last row an 8dp
        // bottom margin, so a single account gets both. An empty account list adds no rows.
        for (int i = 0; i < userAccountList.size(); i++) {
            UserAccount item = userAccountList.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_account_item, content, false);
            TextView tvAccountName = view.findViewById(R.id.tv_account_name);
            ImageView ivChecked = view.findViewById(R.id.iv_checked);
            View itemContainer = view.findViewById(R.id.item_container);
            tvAccountName.setText(item.getAccountName());
            // 标记当前账户
            ivChecked.setVisibility(item.getUid().equals(me.getUid()) ? View.VISIBLE : View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(48.0F));
            if (i == 0) {
                params.topMargin = DensityUtils.dp2px(24.0F);
            }
            if (i == userAccountList.size() - 1) {
                params.bottomMargin = DensityUtils.dp2px(8.0F);
            }
            content.addView(view, params);
            itemContainer.setOnClickListener(v -> onAccountItemClick(item ,v));
        }
        dialog.setContentView(content);
        // The content's parent is the container that setContentView wrapped it in. Its corners are
        // rounded to 12dp, and its height is set to wrap content so the sheet is as tall as its
        // rows.
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewUtils.setRoundCorner(parent, DensityUtils.dp2px(12.0F), 2);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(layoutParams);
        return dialog;
    }

    /**
     * Stores the listener before showing, so row clicks already have it.
     */
    public void showWithListener(@NonNull FragmentManager manager, @Nullable String tag, OnAccountSelectedListener listener) {
        this.listener = listener;
        super.show(manager, tag);
    }
}
