/*
 * Wires the sheet-filter content row to its views with no data to bind. All three child views are
 * found by id and the root by its tag. The binding pass only clears the dirty flags, so after the
 * first pass hasPendingBindings reports false until invalidateAll runs again.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;

public class LayoutItemSheetFilterContentBindingImpl extends LayoutItemSheetFilterContentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 receive the check box, the content label and the count label; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.cb_filter_content, 1);
        sViewsWithIds.put(R.id.tv_filter_content, 2);
        sViewsWithIds.put(R.id.tv_filter_count, 3);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1L;

    public LayoutItemSheetFilterContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutItemSheetFilterContentBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        // Only the root's tag is cleared, since the children were found by id.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this row uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

}
