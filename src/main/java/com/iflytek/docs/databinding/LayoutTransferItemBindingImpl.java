/*
 * Binds one TransferItem to a row of views: an icon, a select icon, a title, a subtitle and a
 * progress bar. Setting the item through setVariable or setTransferItem stores it, raises dirty
 * bit 0x1 and requests a rebind. executeBindings later takes a snapshot of the dirty bits, derives
 * each view value from the item and FsItemFormatter, and writes the values to the views.
 * mDirtyFlags is the only state shared between the setter and the binding pass, so every read and
 * write of it happens under the object's lock.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.FsItemFormatter;
import unnamed.TransferItem;

public class LayoutTransferItemBindingImpl extends LayoutTransferItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    public LayoutTransferItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 sizes the bindings array, indexes 0 to 5, which the next constructor casts into the
        // six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutTransferItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.iconView.setTag(null);
        this.selectIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns bit 0x2 rather than ORing it in. Because executeBindings tests the
                // mask 0x3, this single bit is enough to recompute and rewrite every view.
                mDirtyFlags = 0x2l;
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
        // 26 is the only variable id this layout accepts, and any other id returns false. A value
        // of the wrong type fails the cast with ClassCastException.
        if (26 == variableId) {
            setTransferItem((TransferItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransferItem(@Nullable TransferItem TransferItem) {
        this.mTransferItem = TransferItem;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step. Bits that a setter raises while
        // the views are being written stay in mDirtyFlags and cause another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int transferItemProgress = 0;
        int progressBarINVISIBLEProgressBarVISIBLE = 0;
        android.graphics.drawable.Drawable transferItemIcon = null;
        android.graphics.drawable.Drawable transferItemSelectIcon = null;
        java.lang.CharSequence transferItemSubTitle = null;
        TransferItem transferItem = this.mTransferItem;
        boolean transferItemProgressFloat10Boolean = false;
        java.lang.String transferItemName = null;

        // 0x3 covers both the item bit and the full-rebind bit, so either one recomputes every
        // value. With neither bit set, the locals keep their defaults and no view is touched.
        if ((dirtyFlags & 0x3l) != 0) {

                // the formatter also handles a null item
                transferItemSelectIcon = FsItemFormatter.getSelectIcon(transferItem);
                transferItemIcon = FsItemFormatter.getIcon(transferItem);
                transferItemSubTitle = FsItemFormatter.getSubTitle(transferItem);

                // Without an item, the name stays null and progress stays 0. The title therefore
                // gets null text, and the bar shows zero progress and stays visible.
                if (transferItem != null) {
                    // read transferItem.name
                    transferItemName = transferItem.name;
                    // read transferItem.progress
                    transferItemProgress = transferItem.progress;
                }


                // read transferItem.progress >= 100
                transferItemProgressFloat10Boolean = (transferItemProgress >= 100);
            if((dirtyFlags & 0x3l) != 0) {
                if(transferItemProgressFloat10Boolean) {
                        dirtyFlags |= 0x8l;
                }
                else {
                        dirtyFlags |= 0x4l;
                }
            }


                // read transferItem.progress >= 100 ? View.INVISIBLE : View.VISIBLE
                progressBarINVISIBLEProgressBarVISIBLE = ((transferItemProgressFloat10Boolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3l) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, transferItemIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selectIcon, transferItemSelectIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, transferItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, transferItemSubTitle);
            this.progressBar.setProgress(transferItemProgress);
            // progress >= 100 picks View.INVISIBLE. So 99 shows the bar, while 100 or 150 hides it
            // and keeps its space in the layout.
            this.progressBar.setVisibility(progressBarINVISIBLEProgressBarVISIBLE);
        }
    }
    // 0x1: transferItem changed, 0x2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
