/*
 * Shows the row-operations submenu for a sheet. Its four buttons each fire a JavaScript handler
 * call without waiting for a result: move toward the top, move toward the bottom, delete the row
 * and hide the row. The bound format is refreshed through onContentChanged.
 */
package com.iflytek.docs.business.edit.sheet_.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.databinding.FragmentSubRowOptMenuBinding;
import com.iflytek.docs.model.SheetFormat;

import unnamed.JsCallHelper;

public class SubRowOptMenuFragment extends SubToolbarMenuFragment<SheetFormat> {
    public FragmentSubRowOptMenuBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the binding is inflated here. Entry and handler are attached later, in
        // onActivityCreated.
        binding = FragmentSubRowOptMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super runs first. It wires the back, title and keyboard buttons and calls
        // onContentChanged, so the format is bound before the handler is set.
        super.onActivityCreated(savedInstanceState);
        binding.setEntrace(jsAccess);
        binding.setHandler(new RowOptClickHandler());
    }

    @Override
    public void onContentChanged(SheetFormat sheetFormat) {
        binding.setFormat(sheetFormat);
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_row_opt);
    }

    public class RowOptClickHandler {
        /**
         * setRowColChange receives "top" here and "bottom" below. Delete and hide both pass "row"
         * to their own functions.
         */
        public void onTopClick(View view) {
            JsCallHelper.callJs(
                    jsAccess,
                    "handler.setRowColChange",
                    new String[]{"top"}
            );
        }

        public void onBottomClick(View view) {
            JsCallHelper.callJs(
                    jsAccess,
                    "handler.setRowColChange",
                    new String[]{"bottom"}
            );
        }

        public void onDeleteClick(View view) {
            JsCallHelper.callJs(
                    jsAccess,
                    "handler.deleteSelections",
                    new String[]{"row"}
            );
        }

        public void onHideClick(View view) {
            // The function name string is sent as it stands. Changing its spelling changes which
            // JavaScript function is looked up.
            JsCallHelper.callJs(
                    jsAccess,
                    "handler.setRowColHiden",
                    new String[]{"row"}
            );
        }
    }
}
