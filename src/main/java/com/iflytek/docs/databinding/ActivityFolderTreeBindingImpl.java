/*
 * Binds one folder-tree row: a folder item, a nesting level, a selection flag and a checkbox-mode
 * flag drive the texts, enabled state and visibility of the row's views, and one outside click
 * listener serves the icon, name and count views. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock, and asks for a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed. The constructor calls invalidateAll,
 * so the first pass writes every view and attaches the three click forwarders.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.business.fs.move.DtoFolderItem;

import unnamed.FolderTextUtils;

public class ActivityFolderTreeBindingImpl extends ActivityFolderTreeBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These seven views are found by id and placed in slots 8 to 14 of the array that
        // mapBindings fills; the slots below 8 are cast into fields in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_divider_line, 8);
        sViewsWithIds.put(R.id.layout_empty, 9);
        sViewsWithIds.put(R.id.iv_empty, 10);
        sViewsWithIds.put(R.id.tv_empty, 11);
        sViewsWithIds.put(R.id.iv_net_error, 12);
        sViewsWithIds.put(R.id.tv_net_error, 13);
        sViewsWithIds.put(R.id.recycle_view, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvFirst;
    @NonNull
    public final android.widget.TextView tvSecond;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener3;
    @Nullable
    public final android.view.View.OnClickListener clickListener1;
    @Nullable
    public final android.view.View.OnClickListener clickListener2;

    public ActivityFolderTreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into a 15-entry array, indexes 0 to 14, which the
        // other constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityFolderTreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        this.rootContainer.setTag(null);
        this.ivFolderIcon.setTag(null);
        this.llEmptyView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFirst = (android.widget.TextView) bindings[2];
        this.tvFirst.setTag(null);
        this.tvSecond = (android.widget.TextView) bindings[6];
        this.tvSecond.setTag(null);
        this.tvFolderName.setTag(null);
        this.tvFolderCount.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        this.clickListener1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        this.clickListener2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        // Starts the first full pass; without it no view would be written until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x20 is part of every mask tested in
                // executeBindings, so this bit alone makes the next pass rewrite all views and
                // reattach the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction on, since mDirtyFlags starts with every bit set and
            // invalidateAll leaves 0x20 until a pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id is routed to its typed setter, and a value of the wrong type fails the
        // cast with ClassCastException; any other id leaves state untouched and returns false.
        if (55 == variableId) {
            setShowCheckbox((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setLevel((java.lang.Integer) variable);
        }
        else if (22 == variableId) {
            setFolderItem((DtoFolderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowCheckbox(@Nullable java.lang.Boolean ShowCheckbox) {
        // Every setter follows the same order: store the value, set its own dirty bit under the
        // lock, report the change under the same id setVariable uses, then schedule a rebind. Bit
        // 0x1 feeds the empty view and the checkbox-dependent row and count visibility.
        this.mShowCheckbox = ShowCheckbox;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x4 is set here, but no mask in executeBindings tests it; the forwarders read
        // mClickListener at click time, so a new listener takes effect without rewriting any view.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setLevel(@Nullable java.lang.Integer Level) {
        // Bit 0x8 only reaches the two texts built by FolderTextUtils.
        this.mLevel = Level;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFolderItem(@Nullable DtoFolderItem FolderItem) {
        // Bit 0x10 reaches both FolderTextUtils texts, the name, the count enabled state and every
        // null-item visibility check.
        this.mFolderItem = FolderItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock means a setter that runs during this pass
            // marks its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showCheckbox = this.mShowCheckbox;
        java.lang.Boolean selected = this.mSelected;
        java.lang.Integer level = this.mLevel;
        DtoFolderItem folderItem = this.mFolderItem;
        boolean hideCheckbox = false;
        int emptyViewVisibility = 0;

        // Mask 0x31 is showCheckbox, folderItem or a full invalidate. safeUnbox turns a null
        // Boolean into false, so an unset showCheckbox counts as checkbox mode off.
        if ((dirtyFlags & 0x31L) != 0) {
            boolean showCheckboxUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showCheckbox);
            if ((dirtyFlags & 0x21L) != 0) {
                if (showCheckboxUnboxed) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            hideCheckbox = !showCheckboxUnboxed;
            if (hideCheckbox) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            // The empty view is the opposite of checkbox mode: showCheckbox true gives GONE, false
            // or null gives VISIBLE, and it is only applied when 0x21 is set.
            emptyViewVisibility = ((dirtyFlags & 0x21L) != 0 && showCheckboxUnboxed) ? View.GONE : View.VISIBLE;
        }

        boolean notSelected = false;
        if ((dirtyFlags & 0x33L) != 0) {
            // A null selected unboxes to false, so an unset selection counts as not selected.
            notSelected = !androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if (notSelected) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }

        java.lang.String getFirstText = null;
        java.lang.String getCountText = null;
        java.lang.String getFolderItemName = null;
        boolean getCountTextEnable = false;
        if ((dirtyFlags & 0x38L) != 0) {
            // A null level becomes 0 before both texts are built from it and the item, which may
            // itself be null.
            int levelUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(level);
            getFirstText = FolderTextUtils.getFirstText(levelUnboxed, folderItem);
            getCountText = FolderTextUtils.getCountText(levelUnboxed, folderItem);
            if ((dirtyFlags & 0x30L) != 0) {
                // The count view is enabled only when an item is bound, and tvSecond gets null
                // text when none is.
                getCountTextEnable = folderItem != null;
                if (folderItem != null) {
                    // read folderItem.name
                    getFolderItemName = folderItem.name;
                }
            }
        }

        // showCheckbox is read again when only the selection changed
        if ((dirtyFlags & 0x4000L) != 0) {
            boolean showCheckboxUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showCheckbox);
            if ((dirtyFlags & 0x21L) != 0) {
                if (showCheckboxUnboxed) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // Without this, a pass triggered only by selected would keep hideCheckbox at its false
            // default and could show a row whose checkbox mode is off.
            hideCheckbox = !showCheckboxUnboxed;
            if ((dirtyFlags & 0x31L) != 0) {
                dirtyFlags |= hideCheckbox ? 0x800L : 0x400L;
            }
        }

        boolean hideItem = false;
        if ((dirtyFlags & 0x33L) != 0) {
            // The row is kept only when it is selected and checkbox mode is on; for example,
            // selected true with showCheckbox false gives hideItem true.
            hideItem = notSelected ? true : hideCheckbox;
            dirtyFlags |= hideItem ? 0x200L : 0x100L;
        }

        // Bits 0x100 and 0x400 record that hideItem or hideCheckbox came out false, so the
        // null-item test only counts on those paths; when both came out true the views are hidden
        // anyway.
        boolean noFolderItem = (dirtyFlags & 0x500L) != 0 && folderItem == null;

        int rootContainerVisibility = 0;
        if ((dirtyFlags & 0x33L) != 0) {
            // rootContainer is VISIBLE only when the row is selected, checkbox mode is on and an
            // item is bound; for example, showCheckbox true, selected true and folderItem null set
            // 0x100, make noFolderItem true and give GONE.
            boolean hideRootContainer = hideItem ? true : noFolderItem;
            dirtyFlags |= hideRootContainer ? 0x80L : 0x40L;
            rootContainerVisibility = hideRootContainer ? View.GONE : View.VISIBLE;
        }

        int countTextVisibility = 0;
        if ((dirtyFlags & 0x31L) != 0) {
            // tvFolderCount shows only with checkbox mode on and an item bound; selection plays no
            // part here.
            boolean hideCountText = hideCheckbox ? true : noFolderItem;
            dirtyFlags |= hideCountText ? 0x20000L : 0x10000L;
            countTextVisibility = hideCountText ? View.GONE : View.VISIBLE;
        }

        // Each view write below is gated by the same mask as the value it uses, so a local still
        // at its default is never written.
        if ((dirtyFlags & 0x33L) != 0) {
            this.rootContainer.setVisibility(rootContainerVisibility);
        }
        // The three listeners are attached only on a full invalidate, which the constructor
        // triggers.
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivFolderIcon.setOnClickListener(clickListener1);
            this.tvFolderName.setOnClickListener(clickListener2);
            this.tvFolderCount.setOnClickListener(clickListener3);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.llEmptyView.setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, getFirstText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFolderCount, getCountText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, getFolderItemName);
            this.tvFolderCount.setEnabled(getCountTextEnable);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.tvFolderCount.setVisibility(countTextVisibility);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three sources forward to the same listener, read at click time; with none set the
        // click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                android.view.View.OnClickListener clickListener = this.mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                android.view.View.OnClickListener clickListener = this.mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showCheckbox
        flag 1 (0x2L): selected
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): level
        flag 4 (0x10L): folderItem
        flag 5 (0x20L): null
        flag 6 (0x40L): rootContainer visible
        flag 7 (0x80L): rootContainer gone
        flag 8 (0x100L): showCheckbox && selected
        flag 9 (0x200L): !showCheckbox || !selected
        flag 10 (0x400L): showCheckbox
        flag 11 (0x800L): !showCheckbox
        flag 12 (0x1000L): !showCheckbox
        flag 13 (0x2000L): showCheckbox
        flag 14 (0x4000L): selected
        flag 15 (0x8000L): !selected
        flag 16 (0x10000L): tvFolderCount visible
        flag 17 (0x20000L): tvFolderCount gone
    flag mapping end*/
}
