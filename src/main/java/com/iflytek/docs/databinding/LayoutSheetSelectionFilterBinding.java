/*
 * Abstract binding for the layout_sheet_selection_filter layout. It exposes the layout's twelve
 * views as final fields, which are set once through the constructor. The static inflate methods
 * hand inflation to ViewDataBinding. ViewDataBinding creates a concrete subclass, and that
 * subclass's constructor passes each located view up to this class.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;

public abstract class LayoutSheetSelectionFilterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnSheetFilterAsc;
    @NonNull
    public final LinearLayout btnSheetFilterDes;
    @NonNull
    public final TextView btnSure;
    @NonNull
    public final SwitchCompat checkSelectOnlyYourself;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final RecyclerView listFilterContent;
    @NonNull
    public final LinearLayout llSort;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvTitleFilterContent;
    public LayoutSheetSelectionFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout btnSheetFilterAsc, LinearLayout btnSheetFilterDes, TextView btnSure,
        SwitchCompat checkSelectOnlyYourself, View divider1, View divider2, View divider3,
        ConstraintLayout itemContainer, RecyclerView listFilterContent, LinearLayout llSort, TextView tv1,
        TextView tvTitleFilterContent) {
        // _localFieldCount is the number of observable fields the subclass tracks; the
        // implementation class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSheetFilterAsc = btnSheetFilterAsc;
        this.btnSheetFilterDes = btnSheetFilterDes;
        this.btnSure = btnSure;
        this.checkSelectOnlyYourself = checkSelectOnlyYourself;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.itemContainer = itemContainer;
        this.listFilterContent = listFilterContent;
        this.llSort = llSort;
        this.tv1 = tv1;
        this.tvTitleFilterContent = tvTitleFilterContent;
    }

    @NonNull
    public static LayoutSheetSelectionFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null if none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an untyped component; the one-argument form delegates to it.
     */
    @Deprecated
    @NonNull
    public static LayoutSheetSelectionFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and no attach, so the root's XML layout parameters are
        // ignored until a caller adds the root to a container.
        @SuppressWarnings("unchecked")
        LayoutSheetSelectionFilterBinding binding = ViewDataBinding.<LayoutSheetSelectionFilterBinding>inflateInternal(inflater, R.layout.layout_sheet_selection_filter, null, false, component);
        return binding;
    }
}
