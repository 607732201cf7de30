/*
 * Fills one share-platform item, an icon and a label, from a SharePlatformInfo. setPlatformInfo
 * stores the object, sets bit 0x1 under the lock and requests a rebind. executeBindings takes and
 * clears the flags and, on bit 0x1 or the full-rebind bit 0x2, copies the object's icon and
 * describe fields into the image view and the label.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.model.SharePlatformInfo;
import com.iflytek.docs.view.BindingImageView;

public class LayoutShareItemBindingImpl extends LayoutShareItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view in this layout is found through its binding tag and none by id
        // alone.
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout mboundView0;

    public LayoutShareItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root LinearLayout, 1 icon, 2 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutShareItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BindingImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass fills both views before any platform info arrives.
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
        // Variable id 65 is platformInfo; any other id returns false.
        if (65 == variableId) {
            setPlatformInfo((SharePlatformInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlatformInfo(@Nullable SharePlatformInfo PlatformInfo) {
        this.mPlatformInfo = PlatformInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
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
            // Reading and zeroing the flags under the lock keeps a setPlatformInfo call made
            // during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SharePlatformInfo PlatformInfo = mPlatformInfo;
        String platformInfoDescribe = null;
        Drawable platformInfoIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null platform info leaves both values null, so the icon drawable and label
                // text are cleared instead of keeping what an earlier item put there.
                if (PlatformInfo != null) {
                    // read platformInfo.describe
                    platformInfoDescribe = PlatformInfo.describe;
                    // read platformInfo.icon
                    platformInfoIcon = PlatformInfo.icon;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, platformInfoIcon);
            TextViewBindingAdapter.setText(this.label, platformInfoDescribe);
        }
    }
    // bit 0: platform info, bit 1: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
