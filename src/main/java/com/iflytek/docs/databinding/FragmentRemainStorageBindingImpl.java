/*
 * Maps the fragment_remain_storage views into the typed fields and keeps only minimal dirty-flag
 * bookkeeping, because no variables or expressions are bound here. executeBindings does nothing
 * but clear the flags.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRemainStorageBindingImpl extends FragmentRemainStorageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All four child views are found by id and placed in slots 1 to 4; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.iflytek.docs.R.id.tool_bar, 1);
        sViewsWithIds.put(com.iflytek.docs.R.id.tv_used_storage, 2);
        sViewsWithIds.put(com.iflytek.docs.R.id.pb_storage, 3);
        sViewsWithIds.put(com.iflytek.docs.R.id.tv_storage, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Only bit 0x1 is used. It stays set after construction until the first executeBindings, so
     * hasPendingBindings reports true until then.
     */
    public long mDirtyFlags = -1;
    public FragmentRemainStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentRemainStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (com.iflytek.docs.view.AppToolBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit and schedules a pass that only clears it again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock is the whole pass; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
