/*
 * Abstract binding for the sheet cell-format panel. It exposes the main format-setting row and
 * declares three bindable variables, a SheetFormat, a cell click handler and a JsAccessEntrace,
 * for a subclass to implement. inflate resolves R.layout.fragment_sheet_cell_format and returns
 * its binding, and getFormat returns the last format stored.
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
import com.iflytek.docs.business.edit.sheet_.toolbar.CellFormatFragment;
import com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView;
import com.iflytek.docs.model.SheetFormat;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentSheetCellFormatBinding extends ViewDataBinding {
    @NonNull
    public final SheetFormatSettingView mainFormatView;
    @Bindable
    public SheetFormat mFormat;
    @Bindable
    public CellFormatFragment.CellFormatClickHandler mCellListener;

    /**
     * Only the main format view is kept here; the other rows in the layout are held by the
     * concrete subclass.
     */
    public FragmentSheetCellFormatBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SheetFormatSettingView mainFormatView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainFormatView = mainFormatView;
    }

    public abstract void setFormat(@Nullable SheetFormat format);

    @Nullable
    public SheetFormat getFormat() {
        // Null until setFormat has been called.
        return mFormat;
    }

    public abstract void setJsAccessEntrace(@Nullable JsAccessEntrace jsAccessEntrace);

    public abstract void setCellListener(@Nullable CellFormatFragment.CellFormatClickHandler cellListener);

    @NonNull
    public static FragmentSheetCellFormatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component installed with DataBindingUtil.setDefaultComponent, or null if none
        // was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSheetCellFormatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns its binding cast to this type.
        return ViewDataBinding.<FragmentSheetCellFormatBinding>inflateInternal(inflater, R.layout.fragment_sheet_cell_format, root, attachToRoot, component);
    }
}
