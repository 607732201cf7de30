/*
 * Connects a header bar's avatar group and three image views to the clickListener variable. The
 * constructor takes five views from the array that mapBindings fills, creates one numbered
 * callback per clickable view and calls invalidateAll, which leaves only the full-rebind bit 0x4
 * set. The next executeBindings pass attaches those callbacks to their views. Only another
 * invalidateAll makes a later pass attach them again. A tap then reaches _internalCallbackOnClick,
 * which passes the tapped view to whatever clickListener holds at that moment.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * Binds four clickable views to one shared click listener. Each view gets its own OnClickListener
 * whose source id tells onCallbackClick which view was tapped.
 */
public class LayoutHeaderTitleBindingImpl extends LayoutHeaderTitleBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0 of the bindings array. The base constructor receives only the four child views, so
     * the root is kept here.
     */
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * The constructor creates each callback once and every rebind reuses it. Callback ids map to
     * views as executeBindings wires them: 1 to ivFirst, 2 to avatarGroup, 3 to ivSecond and 4 to
     * ivThird.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public LayoutHeaderTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Because sViewsWithIds is null, mapBindings finds all five slots through the binding tags
        // in the layout, not through view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutHeaderTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.iflytek.docs.view.AvatarGroupView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the binding tag that each view was found by. setRootTag then stores this binding
        // on the root so the binding can be looked up from that view.
        this.avatarGroup.setTag(null);
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        this.ivThird.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x4, so the
        // first pass attaches the callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, so a pending 0x1 bit is dropped and the
                // full rebind takes its place.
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
        // 25 is the id that setClickListener reports through notifyPropertyChanged, and 28 is
        // passed to setBottomType. Any other id returns false, so the caller knows this binding
        // has no such variable.
        if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setBottomType((com.iflytek.docs.business.edit.note.BottomType) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        // Bit 0x1 is set, but executeBindings acts only on 0x4. A new listener still takes effect
        // because each click reads clickListener afresh.
        super.requestRebind();
    }
    @Override
    public void setBottomType(@Nullable com.iflytek.docs.business.edit.note.BottomType BottomType) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. A bit that a setter sets during the pass
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags of 0x1 from setClickListener alone give 0x1 & 0x4 = 0. This block is
        // then skipped and the callbacks already attached stay in place.
        if ((dirtyFlags & 0x4L) != 0) {
                this.avatarGroup.setOnClickListener(mCallback2);
                this.ivFirst.setOnClickListener(mCallback1);
                this.ivSecond.setOnClickListener(mCallback3);
                this.ivThird.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean flag = false;
        // All four cases act alike: they pass the tapped view to clickListener if one is set and
        // otherwise ignore the tap. An id outside 1 to 4 matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                flag = (clickListener!=null);



                if (flag) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                flag = (clickListener!=null);



                if (flag) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                flag = (clickListener!=null);



                if (flag) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                flag = (clickListener!=null);



                if (flag) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (1L): clickListener
        flag 2 (4L): full rebind
    flag mapping end*/
}
