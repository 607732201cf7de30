/*
 * Binds the message-list layout by driving the empty container's visibility from the messages
 * list. setMessages stores the list, ORs in bit 0x1, notifies observers and requests a rebind.
 * executeBindings then snapshots and clears the bits and, when bit 0x1 or the initial-pass bit 0x2
 * is set, shows the container for an empty list and hides it otherwise. The recycler view and
 * refresh layout are only located here, not bound.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

public class FragmentListMessageBindingImpl extends FragmentListMessageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by id; slot 1 is emptyContainer and slot 0 the root, both
        // cleared of their tags in the constructor.
        sViewsWithIds.put(R.id.srl_list, 2);
        sViewsWithIds.put(R.id.rv_message, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentListMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentListMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.emptyContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the initial pass; it lies inside the 0x3 mask, so the first pass
                // sets the container's visibility even if setMessages was never called.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 29 is accepted; other ids return false.
        if (29 == variableId) {
            setMessages((java.util.List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessages(@Nullable java.util.List Messages) {
        this.mMessages = Messages;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List messages = mMessages;
        int messagesIsEmptyViewVISIBLEViewGONE = 0;
        boolean messagesIsEmpty = false;

        // Example: an empty list gives VISIBLE; a list with items gives GONE; a null list leaves
        // messagesIsEmpty false and also gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // a null list counts as not empty
            if (messages != null) {
                messagesIsEmpty = messages.isEmpty();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(messagesIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            messagesIsEmptyViewVISIBLEViewGONE = ((messagesIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Same 0x3 test as above, so the visibility computed there is applied only when it was
            // actually computed.
            this.emptyContainer.setVisibility(messagesIsEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messages
        flag 1 (0x2L): null
        flag 2 (0x4L): !messages.isEmpty()
        flag 3 (0x8L): messages.isEmpty()
    flag mapping end*/
}
