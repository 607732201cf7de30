/*
 * Declares the binding for the cell background fill menu layout. It exposes the color container
 * view and leaves setFormat and setEntrace to a subclass, while the static inflate methods build
 * it from R.layout.fragment_sub_cell_bg_fill_menu.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentSubCellBgFillMenuBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Assigned once in the constructor from the view the subclass maps to the container id.
     */
    @NonNull
    public final android.widget.LinearLayout cellBgColorContainer;

    public FragmentSubCellBgFillMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout cellBgColorContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellBgColorContainer = cellBgColorContainer;
    }
    public abstract void setFormat(@Nullable com.iflytek.docs.model.SheetFormat Format);
    public abstract void setEntrace(@Nullable JsAccessEntrace Entrace);
    @NonNull
    public static FragmentSubCellBgFillMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; the overload with an explicit
        // component is deprecated.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSubCellBgFillMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding attached to its root, typed
        // as this class.
        return androidx.databinding.ViewDataBinding.<FragmentSubCellBgFillMenuBinding>inflateInternal(inflater, R.layout.fragment_sub_cell_bg_fill_menu, root, attachToRoot, bindingComponent);
    }
}
