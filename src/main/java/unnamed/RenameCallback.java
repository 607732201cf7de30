package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.space.BaseFsFolderFragment;
import com.iflytek.docs.common.db.tables.FsItem;

/**
 * Input of the rename dialog: renames the item to the entered text. An empty or unchanged name
 * sends nothing.
 */
public class RenameCallback implements MaterialDialog.InputCallback {

    public final BaseFragment fragment;
    public final FsItem item;

    public RenameCallback(BaseFragment fragment, FsItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
        String name = input == null ? "" : input.toString().trim();
        if (TextUtils.isEmpty(name) || name.equals(item.getName())) {
            return;
        }
        FsOptViewModel viewModel = fragment instanceof BaseFsFolderFragment
                ? ((BaseFsFolderFragment) fragment).mOptViewModel
                : fragment.createViewModel(FsOptViewModel.class);
        viewModel.renameItem(item.getFid(), name);
    }
}
