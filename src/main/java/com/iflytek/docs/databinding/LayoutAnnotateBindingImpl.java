/*
 * Binds the annotate layout so its root ConstraintLayout shows only while the bound type is
 * TYPE_ANNOTATE, and forwards taps on the action view to the current click listener. Setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and applies only the updates they select. The action view gets
 * one fixed callback object on the first pass, so a new listener needs no view work.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.note.BottomType;


public class LayoutAnnotateBindingImpl extends LayoutAnnotateBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the divider and the input field are found by id, in slots 2 and 3; the constructor
        // reads slot 1 as the action view and slot 0 as the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_line, 2);
        sViewsWithIds.put(R.id.et_input, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public LayoutAnnotateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the indices 0 to 3 that the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutAnnotateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[1]
            );
        this.actionView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits instead of OR-ing them, and 0x4 also falls inside
                // the 0x6 mask, so a full invalidation refreshes both the visibility and the click
                // callback.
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
        // An id other than the two handled ids changes nothing and returns false, so a caller can
        // tell the variable does not belong to this layout.
        boolean variableSet = true;
        // 25: clickListener, 28: type
        if (25 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setType((BottomType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The listener reaches the view only through mCallback1, which reads mClickListener at
            // click time, so this bit schedules no view change of its own.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable BottomType Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x2 lies in the 0x6 mask, so a new type recomputes the root's visibility on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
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
            // Reading and clearing in one locked step means a setter that runs during the pass
            // sets bits for the following pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomType type = mType;
        int typeViewVISIBLEViewGONE = 0;

        // Example: TYPE_ANNOTATE gives VISIBLE; null or any other BottomType gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read type == TYPE_ANNOTATE
            boolean typeIsAnnotate = (type) == (BottomType.TYPE_ANNOTATE);
            if ((dirtyFlags & 0x6L) != 0) {
                if (typeIsAnnotate) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            typeViewVISIBLEViewGONE = ((typeIsAnnotate) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setVisibility(typeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        View.OnClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;


        // With no listener set, a tap on the action view does nothing.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onClick(callbackArg_0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): type
        flag 2 (0x4L): null
        flag 3 (0x8L): type == TYPE_ANNOTATE is false
        flag 4 (0x10L): type == TYPE_ANNOTATE is true
    flag mapping end*/
}
