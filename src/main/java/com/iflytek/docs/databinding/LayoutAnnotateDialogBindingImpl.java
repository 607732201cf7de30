/*
 * Binds the annotate dialog and drives the annotate layout embedded in it. From the FsItem's
 * annotate permission and the items list it picks a BottomType for the child, and it hands the
 * child the same click listener. The dialog's own action view forwards taps to the current
 * listener through one fixed callback. Setters set bits in mDirtyFlags, and executeBindings
 * derives only what the set bits need, pushes the values into the child, then runs the child's
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the child, which
 * keeps parent and child in step.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.FsPermissions;

import java.util.List;


public class LayoutAnnotateDialogBindingImpl extends LayoutAnnotateDialogBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root view (slot 0) includes layout_annotate, whose binding fills slot 2 and is cast
        // to LayoutAnnotateBinding below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_annotate"},
            new int[] {2},
            new int[] {R.layout.layout_annotate});
        // Slots 3 to 6 are found by id; the constructor reads slot 1 as the action view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_annotate, 3);
        sViewsWithIds.put(R.id.top_divider_line, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.ll_indicator_container, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback9;

    public LayoutAnnotateDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LayoutAnnotateDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included annotateLayout is observed as field 0, so changes to it
        // arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (LayoutAnnotateBinding) bindings[2]
            , (LinearLayout) bindings[6]
            , (View) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ViewPager2) bindings[5]
            );
        this.actionView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask executeBindings tests (0x1a, 0x14 and 0x10), so a
                // full invalidation recomputes the type, re-sends the listener and reattaches the
                // action callback.
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so its next pass redraws all of its views, not only the
        // values this parent pushes.
        annotateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the child counts as pending for the dialog.
        if (annotateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing.
        boolean variableSet = true;
        // 45: items, 25: clickListener, 4: fsItem
        if (45 == variableId) {
            setItems((List) variable);
        }
        else if (25 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setFsItem((FsItem) variable);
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
            // 0x4 is covered only by the 0x14 mask, so a new listener is handed to the child
            // without recomputing the type.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setFsItem(@Nullable FsItem FsItem) {
        this.mFsItem = FsItem;
        synchronized(this) {
            // Both 0x8 (fsItem) and 0x2 (items) lie in the 0x1a mask, so a change to either one
            // recomputes the BottomType.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable List Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included annotate binding, is observed; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeAnnotateLayout((LayoutAnnotateBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAnnotateLayout(LayoutAnnotateBinding AnnotateLayout, int fieldId) {
        switch (fieldId) {
            // 0: all properties
            case 0: {
                synchronized(this) {
                        // Any change on the child sets 0x1, which makes hasPendingBindings true
                        // until the next pass clears it. No mask includes 0x1, because the child's
                        // own pass runs at the end of every parent pass anyway.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List items = mItems;
        View.OnClickListener clickListener = mClickListener;
        FsItem fsItem = mFsItem;
        BottomType bottomType = null;
        boolean itemsIsEmptyOrCannotAnnotate = false;
        boolean cannotAnnotate = false;

        // A null FsItem or null permissions leaves the permission flag false, which then reads as
        // no annotate permission.
        if ((dirtyFlags & 0x1aL) != 0) {
            FsPermissions fsItemGetFsPermissions = null;
            boolean fsItemGetFsPermissionsIsAnnotate = false;

                if (fsItem != null) {
                    // read fsItem.permissions
                    fsItemGetFsPermissions = fsItem.getPermissions();
                }


                if (fsItemGetFsPermissions != null) {
                    // read fsItem.permissions.isAnnotate
                    fsItemGetFsPermissionsIsAnnotate = fsItemGetFsPermissions.isAnnotate();
                }


                // read !fsItem.permissions.isAnnotate
                cannotAnnotate = !fsItemGetFsPermissionsIsAnnotate;
            if ((dirtyFlags & 0x1aL) != 0) {
                if (cannotAnnotate) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // The items list is read only when annotating is allowed. A null list leaves the flag
        // false, so it is treated like a non-empty one.
        if ((dirtyFlags & 0x80L) != 0) {

                if (items != null) {
                    // read items.isEmpty()
                    itemsIsEmptyOrCannotAnnotate = items.isEmpty();
                }
        }
        // Example: allowed with two items gives TYPE_ANNOTATE; allowed with an empty list gives
        // TYPE_EDIT; no permission with any list gives TYPE_EDIT; allowed with null items gives
        // TYPE_ANNOTATE.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read !fsItem.permissions.isAnnotate || items.isEmpty()
                if (cannotAnnotate) {
                    itemsIsEmptyOrCannotAnnotate = true;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (itemsIsEmptyOrCannotAnnotate) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                bottomType = ((itemsIsEmptyOrCannotAnnotate) ? (BottomType.TYPE_EDIT) : (BottomType.TYPE_ANNOTATE));
        }
        // This uses the same mask as the derivation above, so the child only ever receives a
        // freshly computed type, never the initial null.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.annotateLayout.setType(bottomType);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The child attaches this same listener behind its own action view.
            this.annotateLayout.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionView.setOnClickListener(mCallback9);
        }
        // The child's pass runs after the new values are pushed, so it shows the new type and
        // listener in this same pass.
        executeBindingsOn(annotateLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included child observes the same lifecycle as the dialog.
        annotateLayout.setLifecycleOwner(lifecycleOwner);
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
        flag 0 (0x1L): annotateLayout
        flag 1 (0x2L): items
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): fsItem
        flag 4 (0x10L): null
        flag 5 (0x20L): (!fsItem.permissions.isAnnotate || items.isEmpty()) is false
        flag 6 (0x40L): (!fsItem.permissions.isAnnotate || items.isEmpty()) is true
        flag 7 (0x80L): !fsItem.permissions.isAnnotate is false
        flag 8 (0x100L): !fsItem.permissions.isAnnotate is true
    flag mapping end*/
}
