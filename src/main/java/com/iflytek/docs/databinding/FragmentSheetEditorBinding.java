/*
 * Abstract binding for the sheet editor screen. It holds the toolbar and content containers, the
 * sheet toolbar, the title text, a divider, and the bottom and formula layouts. It also holds four
 * included bindings: the find/replace title, the header, the sheet tabs and the cell input. It
 * declares five bindable variables, locked, canRedo, bottomType, clickListener and editable, for a
 * subclass to implement. inflate resolves R.layout.fragment_sheet_editor and returns its binding,
 * and each included binding is registered as contained right after it is stored.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.sheet_.SheetToolbar;

public abstract class FragmentSheetEditorBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout toolbarContainer;
    @NonNull
    public final LayoutTitleFindReplaceBinding findReplaceBinding;
    @NonNull
    public final LayoutHeaderTitleBinding headerBinding;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final LayoutSheetTabsBinding sheetTabsBinding;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout formulaLayout;
    @NonNull
    public final SheetToolbar sheetToolbar;
    @NonNull
    public final LayoutSheetCellInputBinding cellInputBinding;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;
    @Bindable
    public Boolean mLocked;
    @Bindable
    public Boolean mCanRedo;
    @Bindable
    public BottomType mBottomType;
    @Bindable
    public View.OnClickListener mClickListener;
    @Bindable
    public Boolean mEditable;

    /**
     * findReplaceContainer is accepted but not kept in a field, so it is not reachable through
     * this type.
     */
    public FragmentSheetEditorBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout toolbarContainer, FrameLayout findReplaceContainer,
        LayoutTitleFindReplaceBinding findReplaceBinding, LayoutHeaderTitleBinding headerBinding,
        FrameLayout contentContainer, LayoutSheetTabsBinding sheetTabsBinding,
        LinearLayout bottomLayout, LinearLayout formulaLayout, SheetToolbar sheetToolbar,
        LayoutSheetCellInputBinding cellInputBinding, TextView titleText, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarContainer = toolbarContainer;
        this.findReplaceBinding = findReplaceBinding;
        // Registering the include makes its rebind requests go through this parent; the header,
        // sheet-tabs and cell-input bindings below are registered the same way.
        setContainedBinding(this.findReplaceBinding);
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
        this.contentContainer = contentContainer;
        this.sheetTabsBinding = sheetTabsBinding;
        setContainedBinding(this.sheetTabsBinding);
        this.bottomLayout = bottomLayout;
        this.formulaLayout = formulaLayout;
        this.sheetToolbar = sheetToolbar;
        this.cellInputBinding = cellInputBinding;
        setContainedBinding(this.cellInputBinding);
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    public abstract void setLocked(@Nullable Boolean locked);

    public abstract void setCanRedo(@Nullable Boolean canRedo);

    @Nullable
    public Boolean getCanRedo() {
        // Returns the last value passed to setCanRedo, or null if it was never called.
        return mCanRedo;
    }

    public abstract void setBottomType(@Nullable BottomType bottomType);

    @Nullable
    public BottomType getBottomType() {
        // Returns the last value passed to setBottomType, or null if it was never called.
        return mBottomType;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setEditable(@Nullable Boolean editable);

    @NonNull
    public static FragmentSheetEditorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component installed with DataBindingUtil.setDefaultComponent, or null if none
        // was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSheetEditorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns its binding cast to this type.
        return ViewDataBinding.<FragmentSheetEditorBinding>inflateInternal(inflater, R.layout.fragment_sheet_editor, root, attachToRoot, component);
    }
}
