/*
 * Binds a title bar layout with three icons to two bindable values: an Integer count that chooses
 * the share icon's drawable, and a click listener shared by all three icons. Each setter stores
 * its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits, then updates only the views whose inputs changed. Bit 0x1 means count
 * changed, 0x2 the listener, and 0x4 a full refresh. Clicks go through numbered callbacks into
 * _internalCallbackOnClick, which reads the current listener when the click arrives.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;


/**
 * Implements the callback Listener so that each numbered OnClickListener made in the constructor
 * reports its id back here.
 */
public class LayoutSharingSpaceTitleBindingImpl extends LayoutSharingSpaceTitleBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener shareClickCallback;
    @Nullable
    public final android.view.View.OnClickListener backClickCallback;
    @Nullable
    public final android.view.View.OnClickListener moreClickCallback;

    public LayoutSharingSpaceTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: index 0 is the root ConstraintLayout and 1 to 3 are the icons; with no
        // id map, every view is located through its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutSharingSpaceTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing the tags that mapBindings used to find these views leaves them untagged once
        // bound.
        this.backIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Callback ids are 3 for share, 1 for back and 2 for more; they only tell
        // _internalCallbackOnClick which view fired, and all three reach the same listener.
        shareClickCallback = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        backClickCallback = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        moreClickCallback = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flag value with the full-refresh bit, so the first pass
        // attaches the click callbacks and sets the share drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a full pass, because every update block in
                // executeBindings tests a mask that contains 0x4.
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
        // Id 38 selects count and 25 the click listener; any other id returns false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (38 == variableId) {
            setCount((java.lang.Integer) variable);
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
    public void setCount(@Nullable java.lang.Integer count) {
        this.mCount = count;
        synchronized(this) {
            // Setting bit 0x1 under the lock makes the next pass recompute the share drawable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // No view update depends on bit 0x2, since the listener is read at click time in
            // _internalCallbackOnClick; the rebind only clears the bit.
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
        long dirtyFlags = 0;
        // The flags are taken and cleared under the same lock the setters use. A change made
        // during this pass therefore sets fresh bits and requests its own rebind rather than being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        java.lang.Boolean countNull = false;
        boolean countBoolean = false;
        android.graphics.drawable.Drawable shareIconAndroidDrawableSelectorOldMessageShareIconAndroidDrawableSelectorNewMessage = null;
        int countValue = 0;
        boolean countNullCountIntegerZero = false;

        // Bits 0x8 to 0x40 exist only within this pass and record which branch of a test was
        // taken. Only 0x8, set for a non-null count, is read later, so unboxing runs only when a
        // count is present.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read count == null
                    countNull = (count) == (null);
                if ((dirtyFlags & 0x5L) != 0) {
                    if(countNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(count)
                    countValue = androidx.databinding.ViewDataBinding.safeUnbox(count);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(count) == 0
                    countNullCountIntegerZero = (countValue) == (0);
        }

        // Worked cases: a null count gives countBoolean true and selector_old_message; a count of
        // 0 unboxes to 0 and also gives the old-message selector; a count of 3 gives false and
        // selector_new_message.
        if ((dirtyFlags & 0x5L) != 0) {

                // a missing or zero count shows the old-message icon
                countBoolean = countNull ? true : countNullCountIntegerZero;
                if ((dirtyFlags & 0x5L) != 0) {
                    if(countBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

            shareIconAndroidDrawableSelectorOldMessageShareIconAndroidDrawableSelectorNewMessage = ((countBoolean) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(shareIcon, R.drawable.selector_old_message)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(shareIcon, R.drawable.selector_new_message)));
        }
        // Only a full refresh attaches the three callbacks; later count or listener changes leave
        // them in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backIcon.setOnClickListener(backClickCallback);
            this.shareIcon.setOnClickListener(shareClickCallback);
            this.moreIcon.setOnClickListener(moreClickCallback);
        }
        // The drawable is applied under the same 0x5 mask it was computed under, so a
        // listener-only pass never overwrites the icon with the null default.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shareIcon, shareIconAndroidDrawableSelectorOldMessageShareIconAndroidDrawableSelectorNewMessage);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Ids 1 to 3 all pass the clicked view to the listener that is current at click time; with
        // no listener set, or an unknown id, the click is dropped.
        switch(sourceId) {
            case 1:
            case 2:
            case 3: {
                android.view.View.OnClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
            }
        }
    }
    /**
     * Set of pending change bits, read and written only inside synchronized(this) in the code
     * shown.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
