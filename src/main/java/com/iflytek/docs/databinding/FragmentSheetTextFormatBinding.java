/*
 * Declares the binding for the sheet text format layout, with bindable sheet format and JS access
 * fields, a container view, abstract setters and inflate helpers that build it from
 * R.layout.fragment_sheet_text_format.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.model.SheetFormat;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentSheetTextFormatBinding extends ViewDataBinding {

    @Bindable
    public SheetFormat mSheetFormat;

    @Bindable
    public JsAccessEntrace mJsAccess;

    @NonNull
    public final LinearLayout container;

    /**
     * _localFieldCount tells the base class how many observable fields to track.
     */
    public FragmentSheetTextFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, LinearLayout childLayout, LinearLayout secondChildLayout,
            LinearLayout thirdChildLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setSheetFormat(@Nullable SheetFormat SheetFormat);

    public abstract void setJsAccess(@Nullable JsAccessEntrace JsAccess);

    @NonNull
    public static FragmentSheetTextFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSheetTextFormatBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns its binding cast to this type.
        return ViewDataBinding.<FragmentSheetTextFormatBinding>inflateInternal(
            inflater,
            R.layout.fragment_sheet_text_format,
            root,
            attachToRoot,
            component);
    }
}
