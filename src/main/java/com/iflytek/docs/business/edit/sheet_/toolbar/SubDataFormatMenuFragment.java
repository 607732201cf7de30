/*
 * Shows the data format sub-menu with its title, passing jsAccess to the binding and giving the
 * layout a new empty SheetFormat.
 */
package com.iflytek.docs.business.edit.sheet_.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.databinding.FragmentSubDataFormatMenuBinding;
import com.iflytek.docs.model.SheetFormat;

/**
 * 数据格式 子菜单
 **/
public class SubDataFormatMenuFragment extends SubToolbarMenuFragment<SheetFormat> {

    public FragmentSubDataFormatMenuBinding binding;

    /**
     * Format updates are ignored, so the layout keeps the empty SheetFormat set in
     * onActivityCreated.
     */
    @Override
    public void onContentChanged(SheetFormat format) {
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_data_format);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setEntrace(jsAccess);
        // A fresh SheetFormat is set each time the activity is created; the current cell's format
        // is never set here.
        binding.setFormat(new SheetFormat());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                          @Nullable Bundle savedInstanceState) {
        binding = FragmentSubDataFormatMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
