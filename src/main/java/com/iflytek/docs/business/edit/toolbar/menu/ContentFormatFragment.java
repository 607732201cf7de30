/*
 * Paragraph-format page of the editor toolbar, rendered through a data-binding layout.
 * onCreateView inflates the binding, and onViewCreated hands it the JS access entry so the layout
 * can send editor commands. Each format update from the base class is passed straight to the
 * binding. Because onContentChanged writes to binding, it depends on onCreateView having run
 * first.
 */
package com.iflytek.docs.business.edit.toolbar.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.business.edit.base.BaseEditOptFragment;
import com.iflytek.docs.databinding.FragmentContentFormatBinding;
import com.iflytek.docs.model.Format;

/**
 * 内容样式
 */
public class ContentFormatFragment extends BaseEditOptFragment<Format> {

    public FragmentContentFormatBinding binding;

    public static ContentFormatFragment newInstance() {
        // The argument bundle is empty; it only gives the fragment a non-null arguments object.
        Bundle args = new Bundle();

        ContentFormatFragment fragment = new ContentFormatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentChanged(Format content) {
        binding.setFormat(content);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentContentFormatBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setJsAccessEntrace(jsAccess);
    }
}
