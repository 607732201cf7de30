/*
 * Binds the cell input layout by copying the hint string into the edit field's hint. setHint
 * stores the value, sets bit 0x1 and requests a rebind. executeBindings then clears the flags and
 * applies the hint when bit 0x1 or the full-refresh bit 0x4 is set.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

public class LayoutSheetCellInputBindingImpl extends LayoutSheetCellInputBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get fixed slots: the divider at 2 and the newline button at 3. The edit
        // field in slot 1 and the root in slot 0 are found through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_line, 2);
        sViewsWithIds.put(R.id.btn_cell_input_newline, 3);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public LayoutSheetCellInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in total, matching the indices 0 to 3 read by the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutSheetCellInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // Only views found by tag have their tag cleared here.
        this.inputField.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only bit 0x4, so the first pass applies the current hint, which is null if none was
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 60 is the hint; an unlisted id returns false, and a value that is not a String throws
        // ClassCastException.
        if (60 == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (59 == variableId) {
            setPlaceholder((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setPlaceholder(@Nullable java.lang.String Placeholder) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hint = mHint;

        // Example: after setHint with "Name" the flags are 0x1, so 0x1 & 0x5 is non-zero and the
        // field shows that hint; a null hint leaves the field with no hint.
        if ((dirtyFlags & 0x5L) != 0) {

            this.inputField.setHint(hint);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
