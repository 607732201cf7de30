/*
 * Shows the sheet toolbar panel for rows, columns, frozen cells and merging, and redraws its merge
 * button whenever onContentChanged delivers a SheetFormat. CellFormatClickHandler is bound in
 * onActivityCreated. Three of its methods open a sub-menu fragment in R.id.fl_toolbar_sub_menu,
 * and onMergeClick chooses between merging and unmerging from the format stored in the binding.
 * Because onMergeClick reads that stored format, a tap before the first onContentChanged only logs
 * an error and does nothing.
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
import com.iflytek.docs.business.edit.sheet_.ToolbarMenuFragment;
import com.iflytek.docs.databinding.FragmentSheetCellFormatBinding;
import com.iflytek.docs.model.SheetFormat;

import unnamed.DebugLog;
import unnamed.DialogBuilder;
import unnamed.JsCallHelper;

/**
 * 单元格格式
 **/
public class CellFormatFragment extends ToolbarMenuFragment<SheetFormat> {
    public FragmentSheetCellFormatBinding binding;

    public static CellFormatFragment newInstance() {
        Bundle args = new Bundle();
        CellFormatFragment fragment = new CellFormatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public class CellFormatClickHandler {
        public void showRowMenu(View view) {
            SubRowOptMenuFragment menuFragment = new SubRowOptMenuFragment();
            setSubMenuFragment(menuFragment);
            SubToolbarMenuFragment.showSubMenu(getParentFragmentManager(),
                    R.id.fl_toolbar_sub_menu, menuFragment);
        }

        public void showColumnMenu(View view) {
            SubColOptMenuFragment menuFragment = new SubColOptMenuFragment();
            setSubMenuFragment(menuFragment);
            SubToolbarMenuFragment.showSubMenu(getParentFragmentManager(),
                    R.id.fl_toolbar_sub_menu, menuFragment);
        }

        public void showFrozenMenu(View view) {
            SubFrozenCellMenuFragment menuFragment = new SubFrozenCellMenuFragment();
            setSubMenuFragment(menuFragment);
            SubToolbarMenuFragment.showSubMenu(getParentFragmentManager(),
                    R.id.fl_toolbar_sub_menu, menuFragment);
        }

        /**
         * When canMerge is true the button merges. When it is false the same button sends
         * handler.unMerge instead.
         */
        public void onMergeClick(View view) {
            if (binding.getFormat() == null){
                DebugLog.error("CellFormatFragment", "EventListener|mergeCellClick|mBinding.getFormat retrun null");
                return;
            }
            if (binding.getFormat().canMerge) {
                // The page answers whether merging needs a confirmation first
                JsCallHelper.callJs(CellFormatFragment.this.jsAccess, "handler.canMergeTips", result -> {
                    DebugLog.info("CellFormatFragment", "canmerge tip:" + result);
                    if (Boolean.valueOf(result)){
                        // The merge is sent only from the positive button; the negative button
                        // sends nothing.
                        MaterialDialog.Builder builder = new DialogBuilder(getContext());
                        builder.content(getString(R.string.tip_merge_center));
                        builder.positiveText(R.string.sure);
                        builder.onPositive((dialog, which) -> JsCallHelper.callJs(CellFormatFragment.this.jsAccess, "handler.mergeCenter"));
                        builder.negativeText(R.string.cancel);
                        builder.show();
                    }
                    else {
                        JsCallHelper.callJs(CellFormatFragment.this.jsAccess, "handler.mergeCenter");
                    }
                }, new String[0]);
            } else {
                JsCallHelper.callJs(jsAccess, "handler.unMerge");
            }
        }
    }

    @Override
    public void onContentChanged(SheetFormat format) {
        super.onContentChanged(format);
        binding.setFormat(format);
        // Title and icon follow canMerge, matching the action onMergeClick takes for the same
        // format. For example, canMerge false shows the unmerge title and icon, and a tap then
        // sends handler.unMerge.
        binding.mainFormatView.setFormatTitle(getString(format.canMerge ?
                R.string.title_cell_merge : R.string.title_cell_unmerge));

        binding.mainFormatView.setFormatSrc(getResources().getDrawable(format.canMerge ?
                R.drawable.ic_st_tb_cell_merge : R.drawable.ic_st_tb_cell_unmerge));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setJsAccessEntrace(jsAccess);
        binding.setCellListener(new CellFormatClickHandler());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentSheetCellFormatBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
