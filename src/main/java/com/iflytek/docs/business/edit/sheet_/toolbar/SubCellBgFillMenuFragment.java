/*
 * Shows the cell background sub-menu. Tapping a colour swatch sends its colour as
 * handler.setStyleBackColor, and each onContentChanged marks the format's backColor as selected.
 * The highlight therefore follows the format reported back, not the tap itself.
 */
package com.iflytek.docs.business.edit.sheet_.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.databinding.FragmentSubCellBgFillMenuBinding;
import com.iflytek.docs.model.SheetFormat;

import unnamed.JsCallHelper;
import unnamed.StyleHelper;

/**
 * 单元格 背景填充色
 **/
public class SubCellBgFillMenuFragment extends SubToolbarMenuFragment<SheetFormat> {

    public FragmentSubCellBgFillMenuBinding binding;
    public StyleHelper styleHelper;
    /**
     * The colour string comes from the tag of the tapped swatch.
     */
    public View.OnClickListener clickListener = v -> {
        String color = (String) v.getTag();
        JsCallHelper.callJs(jsAccess, "handler.setStyleBackColor", new String[]{color});
    };

    @Override
    public void onContentChanged(SheetFormat format) {
        // Uses binding and styleHelper, so it must not be called before onCreateView has run.
        binding.setFormat(format);
        styleHelper.setSelectedColor(format.backColor);
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_cell_bg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                          @Nullable Bundle savedInstanceState) {
        binding = FragmentSubCellBgFillMenuBinding.inflate(inflater, container, false);
        styleHelper = new StyleHelper();
        styleHelper.setOnColorClickListener(clickListener);
        styleHelper.bindColorViews(binding.cellBgColorContainer);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // jsAccess is handed to the binding here, after onCreateView, not in onActivityCreated.
        binding.setEntrace(jsAccess);
    }
}
