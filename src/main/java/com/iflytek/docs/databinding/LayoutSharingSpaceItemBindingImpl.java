/*
 * Fills one sharing-space row from an FsItem. The name and member count come straight from the
 * item, while the first line and detail text come from FsItemFormatter. setItem stores the item,
 * sets bit 0x1 under the lock and requests a rebind. executeBindings takes and clears the flags
 * and, when bit 0x1 or the full-rebind bit 0x2 is set, recomputes all four texts and writes them
 * together. The avatar view is exposed, but no expression here sets it.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.view.BindingImageView;

import unnamed.FsItemFormatter;

public class LayoutSharingSpaceItemBindingImpl extends LayoutSharingSpaceItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar has an id but no expression, so it lands in slot 5 by id and its tag is not
        // cleared below.
        sViewsWithIds.put(R.id.avatar, 5);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public LayoutSharingSpaceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 name, 2 member number, 3 detail, 4 first line, 5 avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutSharingSpaceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BindingImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstLine.setTag(null);
        this.nameView.setTag(null);
        this.memberNumberView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // Bit 0x2 set here makes the first pass write all four texts, even before setItem is
        // called.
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
        // Variable id 4 is item; any other id returns false.
        if (4 == variableId) {
            setItem((FsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable FsItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Taking and clearing the flags under the lock keeps a setItem call made during this
            // pass for the next one.
            mDirtyFlags = 0;
        }
        FsItem Item = mItem;
        CharSequence firstLineText = null;
        CharSequence detailText = null;
        Object itemMemberNumber = null;
        String mapValueWarningArgItemGetMemberNumberItemGetMemberNumber = null;
        String ItemName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // The getters run only for a non-null item; otherwise the name and member number
                // stay null.
                if (Item != null) {
                    // read item.memberNumber
                    itemMemberNumber = Item.getMemberNumber();
                    // read item.name
                    ItemName = Item.getName();
                }

                // Unlike the getters above, the formatter calls receive the item even when it is
                // null.
                firstLineText = FsItemFormatter.getFirstLineText(Item);
                detailText = FsItemFormatter.getDetailText(Item);
                // String concatenation turns the member number into text; for example, a member
                // number of 12 becomes "12".
                mapValueWarningArgItemGetMemberNumberItemGetMemberNumber = "" + itemMemberNumber;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four texts are written together because a single item bit covers them all.
            TextViewBindingAdapter.setText(this.firstLine, firstLineText);
            TextViewBindingAdapter.setText(this.nameView, ItemName);
            TextViewBindingAdapter.setText(this.memberNumberView, mapValueWarningArgItemGetMemberNumberItemGetMemberNumber);
            TextViewBindingAdapter.setText(this.detailView, detailText);
        }
    }
    // bit 0: item, bit 1: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
