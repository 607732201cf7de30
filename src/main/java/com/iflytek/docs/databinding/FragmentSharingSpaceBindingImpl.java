/*
 * Concrete binding for the sharing-space layout that pushes the count and click listener down into
 * the included title binding. Each setter stores the value, ORs in a dirty bit, notifies property
 * observers and requests a rebind. executeBindings then swaps the bits out under the lock,
 * forwards only the values whose bits are set, and finally runs the title binding's own pending
 * work. Bit 3 (0x8) stands for everything: invalidateAll sets it, and both masks tested in
 * executeBindings include it. Changes reported by the observed title binding set bit 0.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.R;

public class FragmentSharingSpaceBindingImpl extends FragmentSharingSpaceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array has six slots: index 0 is the root, index 1 is the included title layout (a
        // child of the root, index 0), and 2 to 5 are views found by id only.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_sharing_space_title"},
            new int[] {1},
            new int[] {com.iflytek.docs.R.layout.layout_sharing_space_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_notice, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.srl_list, 4);
        sViewsWithIds.put(R.id.recycle_view, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentSharingSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-element array at the indices set up
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentSharingSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed field, the title binding, which
        // onFieldChange sees as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.iflytek.docs.databinding.LayoutSharingSpaceTitleBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings pushes both variables into the
        // title binding, even when they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 3 alone is enough to make every mask in
                // executeBindings match.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included layout counts as pending for this parent as well.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 38 and 25 select count and clickListener. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (38 == variableId) {
            setCount((Integer) variable);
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
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            // The OR keeps bits set by other setters until executeBindings clears them all at
            // once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData observed inside the title layout follows the same lifecycle owner.
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding, the only observed field.
                return onTitleBindingChanged((com.iflytek.docs.databinding.LayoutSharingSpaceTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleBindingChanged(LayoutSharingSpaceTitleBinding TitleBinding, int fieldId) {
        // A fieldId of 0 means the whole object changed. Bit 0 then makes hasPendingBindings
        // report true, although neither mask in executeBindings tests it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets a
            // fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = mCount;
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0xa is bits 1 and 3. After only setCount, dirtyFlags is 0x2: 0x2 & 0xa is nonzero, so
        // the count is pushed, while 0x2 & 0xc is zero, so the listener is not touched.
        if ((dirtyFlags & 0xaL) != 0) {
            this.titleBinding.setCount(count);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleBinding.setClickListener(clickListener);
        }
        // Runs whatever the flags are, so the title binding applies the values the lines above
        // just set on it.
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBinding
        flag 1 (0x2L): count
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
