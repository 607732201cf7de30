/*
 * Declares the typed binding for the frozen-cell menu layout: three option views, the handler and
 * format variables, and static inflate helpers that return this type. The setters are abstract,
 * and the subclass that implements them also decides what each option click does. Callers inflate
 * through these helpers and then call setHandler, so clicks have somewhere to go.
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
import com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView;
import com.iflytek.docs.business.edit.sheet_.toolbar.SubFrozenCellMenuFragment;
import com.iflytek.docs.model.SheetFormat;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentSubFrozenCellMenuBinding extends ViewDataBinding {
    @NonNull
    public final SheetFormatSettingView optionTwo;
    @NonNull
    public final SheetFormatSettingView optionOne;
    @NonNull
    public final SheetFormatSettingView optionThree;
    /**
     * The subclass reads this field on each click, and a click is ignored while the field is null.
     */
    @Bindable
    public SubFrozenCellMenuFragment.FreezeClickHandler mHandler;
    /**
     * Set through setFormat and returned by getFormat. No binding expression in the subclass reads
     * it.
     */
    @Bindable
    public SheetFormat mFormat;
    /**
     * The subclass passes the three option views already cast from its bindings array, and they
     * stay fixed for the binding's life.
     */
    public FragmentSubFrozenCellMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, SheetFormatSettingView optionTwo, SheetFormatSettingView optionOne, SheetFormatSettingView optionThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionTwo = optionTwo;
        this.optionOne = optionOne;
        this.optionThree = optionThree;
    }
    public abstract void setHandler(@Nullable SubFrozenCellMenuFragment.FreezeClickHandler handler);
    public abstract void setFormat(@Nullable SheetFormat Format);
    public abstract void setEntrace(@Nullable JsAccessEntrace entrace);
    @Nullable
    public SheetFormat getFormat() { return mFormat; }
    @NonNull
    public static FragmentSubFrozenCellMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, and attachToRoot behaves as it does for
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSubFrozenCellMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object componentToUse) {
        // Inflates fragment_sub_frozen_cell_menu and casts the result, which holds because that
        // layout's binding class extends this one.
        return (FragmentSubFrozenCellMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub_frozen_cell_menu, root, attachToRoot, componentToUse);
    }
}
