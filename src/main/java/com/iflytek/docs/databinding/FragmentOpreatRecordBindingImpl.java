/*
 * Binds the item count of the fragment_opreat_record layout to the visibility of its EmptyView.
 * setItemCount stores the value and sets bit 0x1. executeBindings snapshots the flags and updates
 * the EmptyView when the count has changed or everything was invalidated.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentOpreatRecordBindingImpl extends FragmentOpreatRecordBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar, refresh layout and list have ids only and take slots 2 to 4. Slots 0 and 1
        // hold the root and the EmptyView, which are tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.iflytek.docs.R.id.tool_bar, 2);
        sViewsWithIds.put(com.iflytek.docs.R.id.srl_list, 3);
        sViewsWithIds.put(com.iflytek.docs.R.id.recycle_view, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final com.iflytek.docs.view.EmptyView mboundView1;
    /**
     * Bit 0x1 is the item count and 0x2 a full rebind; -1 sets every bit until invalidateAll
     * narrows it to 0x2.
     */
    public long mDirtyFlags = -1;
    public FragmentOpreatRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentOpreatRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.iflytek.docs.view.AppToolBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.iflytek.docs.view.EmptyView) bindings[1];
        this.mboundView1.setTag(null);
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
                // bit 0x2 forces every binding to be re-evaluated
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 67 is known; any other id returns false and leaves the binding untouched.
        if (67 == variableId) {
            setItemCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemCount(@Nullable java.lang.Integer ItemCount) {
        // Stores the value first, then marks bit 0x1, notifies observers of id 67 and schedules
        // executeBindings.
        this.mItemCount = ItemCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a concurrent setItemCount mark a new change for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemCount = mItemCount;
        boolean itemCountInt0 = false;
        int itemCountInt0ViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // safeUnbox maps null to 0, so a null count, like 0 or any negative count, leaves
                // the EmptyView VISIBLE; a count of 3 makes it GONE.
                itemCountInt0 = (ViewDataBinding.safeUnbox(itemCount)) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCountInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the empty view is hidden as soon as there are records
                itemCountInt0ViewGONEViewVISIBLE = (itemCountInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.mboundView1.setVisibility(itemCountInt0ViewGONEViewVISIBLE);
        }
    }
}
