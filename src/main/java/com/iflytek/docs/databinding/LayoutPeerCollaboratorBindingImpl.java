/*
 * Connects the TextView to a click listener that can be replaced. Rather than putting the caller's
 * listener on the view, the constructor creates one callback object, and the first binding pass
 * sets it on textView. Each click reaches _internalCallbackOnClick, which reads the current
 * clickListener field and calls it if there is one. As a result setClickListener only stores the
 * field and sets a flag, and the view keeps the same callback. Bit 0x1 tracks clickListener and
 * bit 0x2 marks a full rebind.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

/**
 * Implements the callback Listener so the shared callback object can call back into this binding
 * with its source id.
 */
public class LayoutPeerCollaboratorBindingImpl extends LayoutPeerCollaboratorBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are found by id, while the root (slot 0) and textView (slot 1) are not
        // listed here, so they are found through their binding tags.
        sViewsWithIds.put(R.id.srl_list, 2);
        sViewsWithIds.put(R.id.rv_collaborator, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback;

    /**
     * Every bit is set until invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    public LayoutPeerCollaboratorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutPeerCollaboratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.iflytek.docs.view.EmptyView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // textView was mapped by its tag, so that tag is cleared too.
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // mCallback is already assigned when this schedules the first pass, so that pass installs
        // a non-null callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 25 matches the id that setClickListener passes to notifyPropertyChanged.
        if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // executeBindings tests only 0x2, so setClickListener alone (dirtyFlags 0x1, and 0x1 &
            // 0x2 = 0) does not touch the view; the next click reads the new field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full rebind, which sets the same callback object each time.
            this.textView.setOnClickListener(mCallback);
        }
    }
    // Forwards the click to the bound listener, if any
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copying into a local means a concurrent setClickListener(null) between the null check
        // and the call cannot cause a NullPointerException; sourceId is not checked, and the only
        // callback here has id 1.
        android.view.View.OnClickListener clickListenerHandler = clickListener;
        if (clickListenerHandler != null) {
            clickListenerHandler.onClick(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
