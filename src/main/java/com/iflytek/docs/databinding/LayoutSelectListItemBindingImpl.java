/*
 * Binds one list row to a ValidatorData DropItem: each rebind shows the item's text in a TextView
 * and sets the icon to the selected or normal drawable according to isChecked(). The views are
 * looked up once from the root into a three-slot array. Changes are tracked in mDirtyFlags, where
 * bit 0x1 means a new item and bit 0x2 means a full refresh. executeBindings takes and clears the
 * flags under a lock and updates the views only if either bit was set. Callers supply the item
 * through setDropItem or through setVariable with id 19.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

public class LayoutSelectListItemBindingImpl extends LayoutSelectListItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public LayoutSelectListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the view tree. The constructor below reads slot 0
        // as the root layout, slot 1 as the icon and slot 2 as the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutSelectListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the lookup tag on each bound view once the view is held in a field.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the current item (still null
        // here) to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1 bit, but nothing is lost,
                // because executeBindings tests both bits through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the variable id of the drop item
        if (19 == variableId) {
            // A null value passes through the cast, but a non-DropItem object throws
            // ClassCastException.
            setDropItem((com.iflytek.docs.model.ValidatorData.Info.DropItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDropItem(@Nullable com.iflytek.docs.model.ValidatorData.Info.DropItem DropItem) {
        this.mDropItem = DropItem;
        synchronized(this) {
            // Sets the item bit under the same lock that executeBindings uses. A concurrent pass
            // either sees the new item or leaves the bit set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the local field count is 0), so field changes never
        // cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together, so any change made after this point sets fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.iflytek.docs.model.ValidatorData.Info.DropItem dropItem = mDropItem;
        String dropItemText = null;
        boolean dropItemIsChecked = false;
        android.graphics.drawable.Drawable iconAndroidDrawableIcUsageModeSelectedIconAndroidDrawableIcUsageModeNormal = null;

        // After setDropItem alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the text null and checked false, so the row shows no text and
                // the normal icon.
                if (dropItem != null) {
                    // read dropItem.text
                    dropItemText = dropItem.getText();
                    // read dropItem.isChecked()
                    dropItemIsChecked = dropItem.isChecked();
                }
                // Bit 0x8 marks the checked branch and bit 0x4 the unchecked one, on the local
                // copy only.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (dropItemIsChecked) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }


                // read dropItem.isChecked() ? @drawable/ic_usage_mode_selected : @drawable/ic_usage_mode_normal
                iconAndroidDrawableIcUsageModeSelectedIconAndroidDrawableIcUsageModeNormal = ((dropItemIsChecked) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_usage_mode_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_usage_mode_normal)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are refreshed together whenever either bit in the mask was set.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconAndroidDrawableIcUsageModeSelectedIconAndroidDrawableIcUsageModeNormal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dropItemText);
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true until invalidateAll or
     * executeBindings replaces the value.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
