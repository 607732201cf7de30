/*
 * Binds the annotation input layout so that a tap on either icon reaches the single bound click
 * listener. Each icon gets its own fixed callback, tagged with a source id and attached once on
 * the first binding pass. Because the listener is read only at click time, setClickListener just
 * records it and sets a dirty bit. executeBindings acts only on the invalidation bit.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;


public class LayoutAnnotationInputBindingImpl extends LayoutAnnotationInputBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container is found by id, in slot 3; the constructor reads slots 2 and 1 as the
        // primary and secondary icons.
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback7;

    public LayoutAnnotationInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the indices 0 to 3 that the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutAnnotationInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Sets 0x2, so the first pass attaches both callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits, leaving only the bit that reattaches the
                // callbacks.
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
        // Only the clickListener id is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 25: clickListener
        if (25 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
            // The icons' callbacks look the listener up on every tap, so no view needs updating
            // here; the bit only marks the binding as pending.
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

        // Both icons are wired together under the same bit, which invalidateAll sets.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryIcon.setOnClickListener(mCallback6);
            this.secondaryIcon.setOnClickListener(mCallback7);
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



        // Both ids make the same call with the tapped view, so either icon reaches the same
        // listener. An id outside 1 and 2, or a null listener, makes the tap do nothing.
        switch(sourceId) {
            case 2: {
                // clickListener
                clickListener = mClickListener;
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // clickListener
                clickListener = mClickListener;
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
