/*
 * Applies the play-more dialog bindings. A Boolean flag shows or hides two separators plus the
 * first and third actions, and all three actions route clicks to one shared listener. Setters mark
 * dirty bits and request a rebind, and executeBindings consumes the bits and updates only the
 * affected views. Clicks pass through numbered callbacks to _internalCallbackOnClick, which reads
 * the listener current at click time.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class DialogPlayMoreBindingImpl extends DialogPlayMoreBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every mapped view is bound, so no id-only slots are needed and mapBindings gets a null
        // table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * Dirty bits are 0x1 for visible, 0x2 for the click listener and 0x4 for full invalidation.
     * 0x8 and 0x10 appear only on the local copy in executeBindings.
     */
    public long mDirtyFlags = -1L;

    public DialogPlayMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root at 0 and the five bound views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogPlayMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The tags were needed only to locate the views during mapping, so they are reset to null.
        this.separatorTop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.separatorBottom.setTag(null);
        this.firstAction.setTag(null);
        this.secondAction.setTag(null);
        this.thirdAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // The first pass wires the three click callbacks. Because visible is still null, it also
        // hides the separators and the first and third actions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks used by executeBindings, so overwriting the pending
                // bits loses no update.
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
        // Ids other than 21 and 25 are ignored and return false.
        if (21 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        // Bit 0x1 falls in the 0x5 mask, so the next pass reapplies visibility.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x2 is in no mask used by executeBindings. The new listener still takes effect
        // because clicks read mClickListener directly.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Copying and clearing under the lock lets a setter called during the pass schedule
        // another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        int visibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns null into false, so a null visible hides the views exactly like
            // false. True leaves visibility at 0, which is View.VISIBLE.
            boolean visibleValue = ViewDataBinding.safeUnbox(visible);
            if (visibleValue) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            if (!visibleValue) {
                visibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // secondAction is not in this list, so it keeps whatever visibility the layout gave
            // it.
            this.separatorTop.setVisibility(visibility);
            this.separatorBottom.setVisibility(visibility);
            this.firstAction.setVisibility(visibility);
            this.thirdAction.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Here the callback ids follow view order: firstAction 1, secondAction 2, thirdAction
            // 3.
            this.firstAction.setOnClickListener(mCallback1);
            this.secondAction.setOnClickListener(mCallback2);
            this.thirdAction.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The three cases behave the same, so the listener must tell the actions apart by the View
        // passed in. With no listener set, a click does nothing.
        android.view.View.OnClickListener clickListener;
        switch(sourceId) {
            case (1) : {
                clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case (2) : {
                clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case (3) : {
                clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
