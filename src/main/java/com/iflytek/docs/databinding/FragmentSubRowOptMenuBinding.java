/*
 * Declares the typed binding for the row-options menu layout: one bindable handler field, abstract
 * setters for handler, format and entrace, and static inflate helpers. It exposes no view fields,
 * so callers reach the layout's views only through getRoot, and clicks arrive through the handler.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.sheet_.toolbar.SubRowOptMenuFragment;
import com.iflytek.docs.model.SheetFormat;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentSubRowOptMenuBinding extends ViewDataBinding {
    /**
     * The subclass reads this field at click time and ignores a click while it is null.
     */
    @Bindable
    public SubRowOptMenuFragment.RowOptClickHandler mHandler;
    public FragmentSubRowOptMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHandler(@Nullable SubRowOptMenuFragment.RowOptClickHandler handler);
    public abstract void setFormat(@Nullable SheetFormat format);
    public abstract void setEntrace(@Nullable JsAccessEntrace entrace);
    @NonNull
    public static FragmentSubRowOptMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSubRowOptMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object componentToUse) {
        // Inflates fragment_sub_row_opt_menu and casts the result to this type.
        return (FragmentSubRowOptMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub_row_opt_menu, root, attachToRoot, componentToUse);
    }
}
