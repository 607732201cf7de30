/*
 * Binds the toolbar layout, which has several root views. The first root becomes the binding's
 * root, and all of them are tagged with this binding. The views are mapped into fields once and no
 * variables are bound, so each rebind only clears the dirty mask.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_keyboard, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.tl_toolbar_menu, 6);
        sViewsWithIds.put(R.id.iv_preview, 7);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View topView;

    public LayoutToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings scans every root in the array into 8 slots. The second constructor passes
        // roots[0] as the root, so an empty roots array fails there.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    public LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.container.setTag(null);
        this.topView = (android.view.View) bindings[0];
        this.topView.setTag(null);
        this.bottomDivider = (android.view.View) bindings[2];
        this.bottomDivider.setTag(null);
        this.pager.setTag(null);
        // Passing the whole array tags each root with this binding, not only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist, so every id is accepted and true is returned without storing
        // anything.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound, only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
