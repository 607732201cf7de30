/*
 * Serves as the data binding for a dialog sheet list layout that has no bindable variables. Its
 * three views are a FrameLayout at slot 0, a NestedScrollView at slot 1 and a LinearLayout at slot
 * 2; mapBindings locates them and they are handed to the superclass. The constructor tags the root
 * and marks everything dirty. Each later executeBindings call then only clears mDirtyFlags.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class LayoutDialogSheetListBindingImpl extends LayoutDialogSheetListBinding   {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // scroll_view is stored in slot 1 and item_container in slot 2. Slot 0 is the root, which
        // is why mapBindings is asked for 3 slots.
        sViewsWithIds.put(com.iflytek.docs.R.id.scroll_view, 1);
        sViewsWithIds.put(com.iflytek.docs.R.id.item_container, 2);
    }

    public LayoutDialogSheetListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutDialogSheetListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (NestedScrollView) bindings[1]
            );
        this.listFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses, and no variable sits behind it.
                // hasPendingBindings reports true until executeBindings resets the flags to zero.
                mDirtyFlags = 0x1L;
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
            // Every variableId returns true, and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
