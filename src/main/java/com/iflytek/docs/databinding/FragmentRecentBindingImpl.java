/*
 * Binds two variables of the fragment_recent layout to its EmptyView. The empty type selects the
 * icon and prompt through MentionTextUtils, and showEmpty selects VISIBLE or GONE. The setters
 * mark bits 0x1 and 0x2 and request a rebind; executeBindings reads and clears the bits and
 * updates only the affected properties.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.MentionTextUtils;

public class FragmentRecentBindingImpl extends FragmentRecentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the list is found by id, in slot 2; slot 0 is the root FrameLayout and slot 1 the
        // EmptyView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.iflytek.docs.R.id.recycle_view, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Bit 0x1 is the empty type, 0x2 showEmpty and 0x4 a full rebind; -1 sets every bit until
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1;
    public FragmentRecentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentRecentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.iflytek.docs.view.EmptyView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The EmptyView is exposed through the base class field, so only its binding tag is
        // cleared here.
        this.emptyView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
                // bit 0x4 forces every binding to be re-evaluated
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 56 map to the two setters. A value of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false.
        if (20 == variableId) {
            setEmptyType((java.lang.Integer) variable);
        }
        else if (56 == variableId) {
            setShowEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyType(@Nullable java.lang.Integer EmptyType) {
        // Both setters store the value, mark their bit under the lock, notify observers with the
        // variable id and then schedule a rebind.
        this.mEmptyType = EmptyType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setShowEmpty(@Nullable java.lang.Boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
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
        java.lang.Integer emptyType = mEmptyType;
        java.lang.String emptyTypeNoMentionPrompt = null;
        int emptyTypeNoMentionIcon = 0;
        java.lang.Boolean showEmpty = mShowEmpty;
        int showEmptyViewVISIBLEViewGONE = 0;

        // Mask 0x5 means the empty type changed or a full rebind was requested. A null empty type
        // is unboxed to 0, and that 0 is what MentionTextUtils receives for both the icon and the
        // prompt.
        if ((dirtyFlags & 0x5L) != 0) {

                int emptyTypeMention = ViewDataBinding.safeUnbox(emptyType);
                emptyTypeNoMentionIcon = MentionTextUtils.getNoMentionIcon(emptyTypeMention);
                emptyTypeNoMentionPrompt = MentionTextUtils.getNoMentionPrompt(emptyTypeMention);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null showEmpty unboxes to false, so the empty view becomes GONE; only true
                // makes it VISIBLE.
                boolean androidxDatabindingViewDataBindingSafeUnboxShowEmpty = ViewDataBinding.safeUnbox(showEmpty);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                showEmptyViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxShowEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Visibility is applied before the icon and prompt, and each is applied only when its own
        // bit or the full rebind bit is set.
        if ((dirtyFlags & 0x6L) != 0) {

                this.emptyView.setVisibility(showEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.emptyView.setIconSrc(emptyTypeNoMentionIcon);
                this.emptyView.setPrompt(emptyTypeNoMentionPrompt);
        }
    }
}
