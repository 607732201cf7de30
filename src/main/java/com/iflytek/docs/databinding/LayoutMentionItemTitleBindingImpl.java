/*
 * Shows a MentionItem's title in a TextView inside a FrameLayout. setItem stores the item, sets
 * dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the dirty bits under the lock, then writes item.title, or null when there is no item,
 * into titleView if either bit was set. mDirtyFlags is shared between setters and the binding
 * pass, so the methods read and write it only inside synchronized blocks.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutMentionItemTitleBindingImpl extends LayoutMentionItemTitleBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id map, both views are found through their binding tags
        // rather than by resource id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public LayoutMentionItemTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 gives array slot 0 for the root FrameLayout and slot 1 for titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LayoutMentionItemTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to locate the view while mapping.
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass, and executeBindings treats it like the item bit
                // because it tests the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Id 41 is the same id that setItem reports through notifyPropertyChanged; any other id
        // returns false.
        if (41 == variableId) {
            // A null variable passes the cast, but any object that is not a MentionItem throws
            // ClassCastException.
            setItem((com.iflytek.docs.model.MentionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.iflytek.docs.model.MentionItem Item) {
        this.mentionItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock means a setter that runs during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.iflytek.docs.model.MentionItem item = mentionItem;
        java.lang.String mentionItemTitle = null;

        // For example, after only setItem, dirtyFlags is 0x1 and 0x1 & 0x3 is non-zero, so the
        // title is read; after invalidateAll, 0x2 & 0x3 is also non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // read item.title
                mentionItemTitle = (item != null) ? item.title : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, mentionItemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
