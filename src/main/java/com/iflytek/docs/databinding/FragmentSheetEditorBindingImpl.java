/*
 * Binds the sheet editor fragment layout. It maps the root view tree into fifteen slots holding
 * containers and five included layout bindings, then pushes the click listener, locked, editable,
 * can-redo and bottom type values into them. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed, deriving the content area, sheet toolbar and cell input
 * visibility from the locked flag and whether the bottom type is TYPE_EDIT. invalidateAll marks
 * everything dirty and cascades to the includes, and every rebind ends by running the includes'
 * own bindings.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.sheet_.SheetToolbar;
import com.iflytek.docs.model.TextLength;

public class FragmentSheetEditorBindingImpl extends FragmentSheetEditorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 each receive included layouts, and the int arrays give the slot index where
        // each include's binding is stored; for example, the header and find-replace titles inside
        // slot 2 land at indexes 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_sheet_cell_input"},
            new int[] {9},
            new int[] {R.layout.layout_sheet_cell_input});
        sIncludes.setIncludes(2, 
            new String[] {"layout_header_title", "layout_title_find_replace"},
            new int[] {6, 7},
            new int[] {R.layout.layout_header_title,
                R.layout.layout_title_find_replace});
        sIncludes.setIncludes(3, 
            new String[] {"layout_sheet_tabs"},
            new int[] {8},
            new int[] {R.layout.layout_sheet_tabs});
        sIncludes.setIncludes(4, 
            new String[] {"layout_content_find_replace"},
            new int[] {10},
            new int[] {R.layout.layout_content_find_replace});
        // Views that have ids but no binding expression get fixed slots 11 to 14, so the
        // constructor can pick them out of the mapped array by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_web_container, 11);
        sViewsWithIds.put(R.id.web_cover, 12);
        sViewsWithIds.put(R.id.tv_zoom_toast, 13);
        sViewsWithIds.put(R.id.fl_toolbar_sub_menu, 14);
    }
    /**
     * One bit per input: 0x1 to 0x8 for the four observed included bindings, 0x20 click listener,
     * 0x40 locked, 0x80 editable, 0x100 can redo, 0x200 bottom type and 0x400 full invalidation;
     * starting as all ones means any early check sees pending work.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout tabsContainer;
    @Nullable
    public final LayoutContentFindReplaceBinding contentFindReplace;

    public FragmentSheetEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 15-entry array from the include and id
        // tables above, which the other constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentSheetEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields observed through onFieldChange; slot 0 is the root
        // layout and slot 5 is cast to SheetToolbar.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[14]
            , (LayoutTitleFindReplaceBinding) bindings[7]
            , (LayoutHeaderTitleBinding) bindings[6]
            , (FrameLayout) bindings[2]
            , (LayoutSheetTabsBinding) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[11]
            , (SheetToolbar) bindings[5]
            , (LayoutSheetCellInputBinding) bindings[9]
            , (TextView) bindings[13]
            , (View) bindings[12]
            );
        // Tags on bound views are cleared once each view is held in a field, while the root
        // instead receives the binding's own tag via setRootTag.
        this.contentContainer.setTag(null);
        this.toolbarContainer.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabsContainer = (LinearLayout) bindings[3];
        this.tabsContainer.setTag(null);
        this.contentFindReplace = (LayoutContentFindReplaceBinding) bindings[10];
        // Registers contentFindReplace as a child binding of this one.
        setContainedBinding(this.contentFindReplace);
        this.sheetToolbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x400 is part of every mask executeBindings
                // tests, so this bit alone forces each view update.
                mDirtyFlags = 0x400L;
        }
        headerBinding.invalidateAll();
        findReplaceBinding.invalidateAll();
        sheetTabsBinding.invalidateAll();
        cellInputBinding.invalidateAll();
        contentFindReplace.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or any of the five includes has
        // pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (findReplaceBinding.hasPendingBindings()) {
            return true;
        }
        if (sheetTabsBinding.hasPendingBindings()) {
            return true;
        }
        if (cellInputBinding.hasPendingBindings()) {
            return true;
        }
        if (contentFindReplace.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the numbers passed to notifyPropertyChanged in the setters; any other id
        // returns false to report that this layout does not use that variable.
        if (57 == variableId) {
            setTextLength((TextLength) variable);
        }
        else if (25 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (54 == variableId) {
            setLocked((Boolean) variable);
        }
        else if (35 == variableId) {
            setEditable((Boolean) variable);
        }
        else if (63 == variableId) {
            setCanRedo((Boolean) variable);
        }
        else if (28 == variableId) {
            setBottomType((BottomType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so the included layouts observe with the same owner as
        // this binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
        findReplaceBinding.setLifecycleOwner(lifecycleOwner);
        sheetTabsBinding.setLifecycleOwner(lifecycleOwner);
        cellInputBinding.setLifecycleOwner(lifecycleOwner);
        contentFindReplace.setLifecycleOwner(lifecycleOwner);
    }

    public void setTextLength(@Nullable TextLength TextLength) {
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The value is stored first, then its bit is set under the lock, then listeners are
        // notified and a rebind is scheduled; the views themselves only change later, in
        // executeBindings.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLocked(@Nullable Boolean Locked) {
        this.mLocked = Locked;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setEditable(@Nullable Boolean Editable) {
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setCanRedo(@Nullable Boolean CanRedo) {
        this.mCanRedo = CanRedo;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setBottomType(@Nullable BottomType BottomType) {
        this.mBottomType = BottomType;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 are the included bindings this one observes, and any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleFindReplaceContainer((LayoutTitleFindReplaceBinding) object, fieldId);
            case 1 :
                return onChangeCellInputContainer((LayoutSheetCellInputBinding) object, fieldId);
            case 2 :
                return onChangeTvAddSheet((LayoutSheetTabsBinding) object, fieldId);
            case 3 :
                return onChangeTitleHeaderContainer((LayoutHeaderTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleFindReplaceContainer(LayoutTitleFindReplaceBinding TitleFindReplaceContainer, int fieldId) {
        // fieldId 0 stands for a change to the whole object; returning true makes the framework
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCellInputContainer(LayoutSheetCellInputBinding CellInputContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTvAddSheet(LayoutSheetTabsBinding TvAddSheet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleHeaderContainer(LayoutHeaderTitleBinding TitleHeaderContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        Boolean locked = mLocked;
        Boolean editable = mEditable;
        Boolean canRedo = mCanRedo;
        BottomType bottomType = mBottomType;
        // 0x640 combines invalidate, bottom type and locked, any of which can change the content
        // and cell input visibility.
        long lockedOrBottomTypeFlags = dirtyFlags & 0x640L;
        boolean lockedValue;
        int contentContainerVisibility;
        if (lockedOrBottomTypeFlags != 0) {
            // safeUnbox turns null into false, so an unset locked value behaves as unlocked.
            lockedValue = ViewDataBinding.safeUnbox(locked);
            if (lockedOrBottomTypeFlags != 0) {
                if (lockedValue) {
                    // Bits from 0x800 upward are set only in the local copy to record which branch
                    // was taken, and 0x4000 (locked is true) gates the cell input computation
                    // below.
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x440L) != 0) {
                dirtyFlags |= lockedValue ? 0x40000L : 0x20000L;
            }
            // the content container is hidden only while not locked
            if ((dirtyFlags & 0x440L) != 0 && !lockedValue) {
                // Example: setLocked(false) leaves 0x40 dirty and lockedValue false, so the
                // container becomes GONE, while setLocked(true) makes it VISIBLE.
                contentContainerVisibility = View.GONE;
            } else {
                contentContainerVisibility = View.VISIBLE;
            }
        } else {
            lockedValue = false;
            contentContainerVisibility = View.VISIBLE;
        }

        int sheetToolbarVisibility;
        // 0x600 combines invalidate and bottom type, the only inputs that affect the toolbar and
        // the includes' bottom type.
        if ((dirtyFlags & 0x600L) != 0) {
            // read bottomType == BottomType.TYPE_EDIT
            boolean bottomTypeTypeEdit = bottomType == BottomType.TYPE_EDIT;
            if ((dirtyFlags & 0x4000L) != 0) {
                if (bottomTypeTypeEdit) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (bottomTypeTypeEdit) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // read bottomType == BottomType.TYPE_EDIT ? View.VISIBLE : View.INVISIBLE
            sheetToolbarVisibility = bottomTypeTypeEdit ? View.VISIBLE : View.INVISIBLE;
        } else {
            sheetToolbarVisibility = View.VISIBLE;
        }

        // The bottom type is consulted for the cell input row only when locked is true.
        long lockedTrueFlag = 0x4000L & dirtyFlags;
        int cellInputEditVisibility;
        if (lockedTrueFlag != 0) {
            // read bottomType == BottomType.TYPE_EDIT
            boolean bottomTypeTypeEdit = bottomType == BottomType.TYPE_EDIT;
            if (lockedTrueFlag != 0) {
                if (bottomTypeTypeEdit) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (bottomTypeTypeEdit) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // read bottomType == BottomType.TYPE_EDIT ? View.VISIBLE : View.GONE
            cellInputEditVisibility = bottomTypeTypeEdit ? View.VISIBLE : View.GONE;
        } else {
            cellInputEditVisibility = View.VISIBLE;
        }

        // Example: locked true with TYPE_EDIT gives VISIBLE, locked true with any other bottom
        // type gives GONE, and locked false or null gives GONE whatever the type; the VISIBLE
        // fallback is never applied because the view is updated only when these flags are set.
        long cellInputFlags = 0x640L & dirtyFlags;
        // read locked ? (bottomType == BottomType.TYPE_EDIT ? View.VISIBLE : View.GONE) : View.GONE
        int cellInputVisibility = cellInputFlags != 0 ? (lockedValue ? cellInputEditVisibility : View.GONE) : View.VISIBLE;

        if ((dirtyFlags & 0x440L) != 0) {
            // The container is touched only when locked changed or everything was invalidated.
            this.contentContainer.setVisibility(contentContainerVisibility);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // The bottom type is pushed into three includes, and each include's own setter queues
            // its rebind.
            this.findReplaceBinding.setBottomType(bottomType);
            this.headerBinding.setBottomType(bottomType);
            this.contentFindReplace.setBottomType(bottomType);
            // INVISIBLE, unlike GONE, keeps the toolbar's space in the layout when the bottom type
            // is not TYPE_EDIT.
            this.sheetToolbar.setVisibility(sheetToolbarVisibility);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // The same editable value drives both the replace-enabled flag on the title and the
            // hidden flag on the content panel.
            this.findReplaceBinding.setReplaceEnabled(editable);
            this.contentFindReplace.setHidden(editable);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.findReplaceBinding.setClickListener(clickListener);
            this.headerBinding.setClickListener(clickListener);
            this.contentFindReplace.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // canRedo is handed to the content panel's enabled setter.
            this.contentFindReplace.setEnabled(canRedo);
        }
        if (cellInputFlags != 0) {
            // The visibility is applied to the root view of the cell input include.
            this.cellInputBinding.getRoot().setVisibility(cellInputVisibility);
        }
        // The includes run their pending bindings now, after the new values were pushed into them
        // above, so they update within this same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(findReplaceBinding);
        executeBindingsOn(sheetTabsBinding);
        executeBindingsOn(cellInputBinding);
        executeBindingsOn(contentFindReplace);
    }
}
