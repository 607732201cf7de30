/*
 * Panel for a sheet cell's text format. A ColorPicker is attached inside the binding's container,
 * and a tap on a color sends that view's tag as the color to handler.setStyleForeColor. Sheet
 * formats arrive from the event_sheet_format bus. onContentChanged pushes each one into the
 * binding and sets the picker's selected color.
 */
package com.iflytek.docs.business.edit.sheet_.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.iflytek.docs.business.edit.base.BaseEditOptFragment;
import com.iflytek.docs.databinding.FragmentSheetTextFormatBinding;
import com.iflytek.docs.model.SheetFormat;
import com.iflytek.libcommon.extention.LiveDataBus;

import unnamed.ColorPicker;
import unnamed.JsCallHelper;

public class TextFormatFragment extends BaseEditOptFragment<SheetFormat> {

    public FragmentSheetTextFormatBinding binding;
    public ColorPicker colorPicker;

    public static TextFormatFragment newInstance() {
        // The arguments bundle is empty; the fragment needs no parameters.
        Bundle args = new Bundle();
        TextFormatFragment fragment = new TextFormatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Formats arrive through the bus, tied to the view lifecycle, so updates stop once the view is
     * destroyed; the last one reported comes first.
     */
    @Override
    public void observeEditData(Observer<String> docIdObserver, Observer<SheetFormat> formatObserver) {
        LifecycleOwner owner = this.getViewLifecycleOwner();
        LiveData<String> docIdLiveData = editViewModel.getDocIdLiveData();
        // docId is seeded with the current value so it is set before any change arrives.
        docId = docIdLiveData.getValue();
        docIdLiveData.observe(owner, this.docIdObserver);

        LiveDataBus.getInstance()
                .<SheetFormat>getOrCreate("event_sheet_format")
                .observeSticky(owner, formatObserver);
    }

    @Override
    public void onContentChanged(SheetFormat format) {
        binding.setSheetFormat(format);

        // The format must be non-null, since textColor is read directly.
        colorPicker.setColor(format.textColor);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSheetTextFormatBinding.inflate(inflater, container, false);
        // A new picker is built each time the view is inflated, so a re-created view never reuses
        // a picker attached to an old container.
        colorPicker = new ColorPicker();
        // mOnClickListener is a field initializer, so it is already assigned when onCreateView
        // reads it.
        colorPicker.setOnColorClickListener(mOnClickListener);
        colorPicker.attachTo(binding.container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // jsAccess is handed to the binding after the view exists, for the layout's own JavaScript
        // calls.
        binding.setJsAccess(jsAccess);
    }

    public View.OnClickListener mOnClickListener = v -> {
        // Each color view's tag must be a String; any other tag type makes this cast throw.
        String color = (String) v.getTag();
        JsCallHelper.callJs(
                jsAccess,
                "handler.setStyleForeColor",
                new String[]{color}
        );
    };
}
