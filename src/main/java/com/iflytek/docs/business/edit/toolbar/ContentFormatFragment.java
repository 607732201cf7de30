/*
 * Binds the editor's current format and its JavaScript entrance into a data-bound layout, so the
 * layout's own bindings show the format and can call into the editor page, and each new format
 * from onFormatChanged is pushed into the binding.
 */
package com.iflytek.docs.business.edit.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.iflytek.docs.business.edit.BaseEditFragment;
import com.iflytek.docs.databinding.FragmentContentFormatBinding;
import com.iflytek.docs.model.Format;
import com.just.agentweb.JsAccessEntrace;

public class ContentFormatFragment extends BaseEditFragment {

    /**
     * Set in onCreateView, so onFormatChanged must not run before the view exists.
     */
    public FragmentContentFormatBinding binding;

    public ContentFormatFragment(@NonNull JsAccessEntrace entrance) {
        super(entrance);
    }

    @Override
    public void onFormatChanged(Format format) {
        binding.setFormat(format);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContentFormatBinding.inflate(inflater, container, false);
        binding.setEntrance(jsAccessEntrance);
        return binding.getRoot();
    }

}
