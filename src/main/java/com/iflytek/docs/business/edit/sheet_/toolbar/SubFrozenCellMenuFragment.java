/*
 * Shows the freeze-panes submenu for a sheet. onContentChanged labels its three options from the
 * current format's row and column names. Each button sends handler.freezeSheet a row argument and
 * a column argument to the page's JavaScript. The row and column are read from the bound format at
 * click time, and the other axis gets -1 when only one axis is frozen. The JavaScript result comes
 * back as a string to showFreezeResult, which shows a tip dialog unless the result reads as true.
 */
package com.iflytek.docs.business.edit.sheet_.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.databinding.FragmentSubFrozenCellMenuBinding;
import com.iflytek.docs.model.SheetFormat;

import unnamed.DebugLog;
import unnamed.DialogBuilder;
import unnamed.JsCallHelper;

public class SubFrozenCellMenuFragment extends SubToolbarMenuFragment<SheetFormat> {
    public FragmentSubFrozenCellMenuBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here, and entry and handler are set before the view is returned,
        // so the layout's click bindings work as soon as it is shown.
        binding = FragmentSubFrozenCellMenuBinding.inflate(inflater, container, false);

        binding.setEntrace(jsAccess);
        binding.setHandler(new FreezeClickHandler());
        return binding.getRoot();
    }

    @Override
    public void onContentChanged(SheetFormat format) {
        binding.setFormat(format);
        // The format must be non-null because its fields are read directly. The combined option
        // takes both the row and column names, while the single-axis options take one each.
        binding.optionThree.setFormatTitle(String.format(getString(R.string.title_frozen_target), format.maxRowName, format.maxColName));
        binding.optionOne.setFormatTitle(String.format(getString(R.string.title_frozen_row), format.maxRowName));
        binding.optionTwo.setFormatTitle(String.format(getString(R.string.title_frozen_col), format.maxColName));
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_frozen);
    }

    public final void showFreezeResult(String result) {
        // Boolean.valueOf returns true only for "true" in any letter case. Null, "false", "1" or
        // any other text shows the tip dialog.
        if (!Boolean.valueOf(result)) {
            MaterialDialog.Builder builder = new DialogBuilder(getContext());
            builder.content(getString(R.string.content_frozen_tip));
            builder.positiveText(R.string.sure);
            builder.show();
        }
        // The result is logged in both cases, after the dialog is shown.
        DebugLog.info(TAG, "frozen result:" + result);
    }

    /**
     * Bound into the layout as its handler. Every click calls the same JavaScript function and
     * differs only in the two arguments, always in row, column order.
     */
    public class FreezeClickHandler {
        public void onFreezeRowsClick(View view) {
            JsCallHelper.callJsForResult(
                    jsAccess,
                    "handler.freezeSheet",
                    SubFrozenCellMenuFragment.this::showFreezeResult,
                    new String[]{
                            String.valueOf(binding.getFormat().maxRow),
                            String.valueOf(-1)
                    }
            );
        }

        public void onFreezeColumnsClick(View view) {
            JsCallHelper.callJsForResult(
                    jsAccess,
                    "handler.freezeSheet",
                    SubFrozenCellMenuFragment.this::showFreezeResult,
                    new String[]{
                            String.valueOf(-1),
                            String.valueOf(binding.getFormat().maxCol)
                    }
            );
        }

        public void onFreezeAllClick(View view) {
            JsCallHelper.callJsForResult(
                    jsAccess,
                    "handler.freezeSheet",
                    SubFrozenCellMenuFragment.this::showFreezeResult,
                    new String[]{
                            String.valueOf(binding.getFormat().maxRow),
                            String.valueOf(binding.getFormat().maxCol)
                    }
            );
        }

        /**
         * Sends 0 for both row and column, unlike the -1 used for the axis left alone by the
         * single-axis options.
         */
        public void onUnfreezeClick(View view) {
            JsCallHelper.callJsForResult(
                    jsAccess,
                    "handler.freezeSheet",
                    SubFrozenCellMenuFragment.this::showFreezeResult,
                    new String[]{
                            String.valueOf(0),
                            String.valueOf(0)
                    }
            );
        }

    }
}
