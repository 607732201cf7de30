/*
 * Shows the column sub-menu. ColumnOptionHandler, bound in onActivityCreated, turns each button
 * into one JsCallHelper.callJs call with a single string argument, and onContentChanged only
 * stores the format in the binding.
 */
package com.iflytek.docs.business.edit.sheet_.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.databinding.FragmentSubColOptMenuBinding;
import com.iflytek.docs.model.SheetFormat;

import unnamed.JsCallHelper;

/**
 * 列操作菜单
 **/
public class SubColOptMenuFragment extends SubToolbarMenuFragment<SheetFormat> {

    public FragmentSubColOptMenuBinding binding;

    public class ColumnOptionHandler {

        /**
         * Delete and hide both pass "col", to handler.deleteSelections and handler.setRowColHiden.
         * The move methods pass "left" or "right" to handler.setRowColChange.
         */
        public void deleteColumn(View view) {
            JsCallHelper.callJs(jsAccess,
                    "handler.deleteSelections",
                    new String[]{"col"});
        }

        public void hideColumn(View view) {
            JsCallHelper.callJs(jsAccess,
                    "handler.setRowColHiden", new String[]{"col"});
        }

        public void moveLeft(View view) {
            JsCallHelper.callJs(jsAccess,
                    "handler.setRowColChange", new String[]{"left"});

        }

        public void moveRight(View view) {
            JsCallHelper.callJs(jsAccess,
                    "handler.setRowColChange", new String[]{"right"});
        }
    }

    @Override
    public void onContentChanged(SheetFormat format) {
        // Only stores the format for the layout's bindings; the handler methods do not read it.
        binding.setFormat(format);
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_col_opt);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // binding is set in onCreateView, which runs before this, so it is non-null here.
        super.onActivityCreated(savedInstanceState);
        binding.setEntrace(jsAccess);
        binding.setModel(new ColumnOptionHandler());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentSubColOptMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
