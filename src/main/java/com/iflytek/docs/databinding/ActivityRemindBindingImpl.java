/*
 * Renders the remind screen from three variables: a nullable selected position, a keyword and a
 * nullable empty flag. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind; executeBindings then takes the bits and touches only the views tied to them. The empty
 * flag picks the hint string and hides or shows the content frame. A row is shown only when the
 * position is exactly 0. The keyword and the empty flag are forwarded to the included search
 * binding, which is invalidated, executed and given the lifecycle owner together with this one.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityRemindBindingImpl extends ActivityRemindBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots: the root at 0, tagged views at 1 to 3, the included layout_remind_search at 4
        // and the id-only views at 5 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"layout_remind_search"}
            , new int[] {4}
            , new int[] {com.iflytek.docs.R.layout.layout_remind_search});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.iflytek.docs.R.id.iv_back, 5);
        sViewsWithIds.put(com.iflytek.docs.R.id.divider_line, 6);
        sViewsWithIds.put(com.iflytek.docs.R.id.recycle_view, 7);
    }
    /**
     * Bits: 0x1 searchLayout, 0x2 selectedPosition, 0x4 keyword, 0x8 empty, 0x10 full invalidate;
     * executeBindings adds higher bits only to its local copy.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ActivityRemindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityRemindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the included search binding; contentFrame is slot 1 here,
        // while mboundView1 below is slot 2.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.iflytek.docs.databinding.LayoutRemindSearchBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 sits in each mask 0x12, 0x14 and 0x18, so this one bit refreshes every view; the
        // search binding is invalidated as well.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or the search binding still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 48, 40 and 15 route to setEmpty, setSelectedPosition and setKeyword; any other id
        // returns false, and a non-null value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (48 == variableId) {
            setEmpty((java.lang.Boolean) variable);
        }
        else if (40 == variableId) {
            setSelectedPosition((java.lang.Integer) variable);
        }
        else if (15 == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedPosition(@Nullable java.lang.Integer SelectedPosition) {
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setKeyword(@Nullable java.lang.String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setEmpty(@Nullable java.lang.Boolean Empty) {
        this.mEmpty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchLayout((com.iflytek.docs.databinding.LayoutRemindSearchBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchLayout(com.iflytek.docs.databinding.LayoutRemindSearchBinding SearchLayout, int fieldId) {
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
        // Snapshot and clear under the lock, so a value set during the pass marks a bit for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectedPositionJavaLangObjectNull = false;
        java.lang.Integer selectedPosition = mSelectedPosition;
        java.lang.String emptyText = null;
        java.lang.String keyword = mKeyword;
        java.lang.Boolean empty = mEmpty;
        int emptyVisibility = 0;
        int selectedPositionVisibility = 0;

        // 0x12 means the position changed or everything is invalid; the null test is kept, and
        // 0x800 is set only for a non-null position so the zero test below runs only then.
        if ((dirtyFlags & 0x12L) != 0) {
                // read selectedPosition == null
                selectedPositionJavaLangObjectNull = (selectedPosition) == (null);
            if ((dirtyFlags & 0x12L) != 0) {
                if (selectedPositionJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox maps null to false, so a null empty flag behaves like false.
            boolean emptyUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(empty);
            if ((dirtyFlags & 0x18L) != 0) {
                if (emptyUnboxed) {
                        dirtyFlags |= 0x40L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x200L;
                }
            }
            // Example: empty true gives no_search_result and hides contentFrame; false or null
            // gives no_remind_friends and shows it.
            emptyText = mboundView3.getResources().getString((emptyUnboxed) ? com.iflytek.docs.R.string.no_search_result : com.iflytek.docs.R.string.no_remind_friends);
            emptyVisibility = emptyUnboxed ? View.GONE : View.VISIBLE;
        }
        // Reached only with a non-null position; for example, 0 yields VISIBLE and 3 yields GONE.
        if ((dirtyFlags & 0x800L) != 0) {
            boolean selectedPositionIsZero = androidx.databinding.ViewDataBinding.safeUnbox(selectedPosition) == 0;
            if ((dirtyFlags & 0x800L) != 0) {
                dirtyFlags |= selectedPositionIsZero ? 0x100L : 0x80L;
            }
            selectedPositionVisibility = selectedPositionIsZero ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // shown only for a non-null position equal to 0
            this.mboundView1.setVisibility(selectedPositionJavaLangObjectNull ? View.GONE : selectedPositionVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, emptyText);
            // Passes the boxed value, so the search binding can receive null.
            this.searchLayout.setClearable(empty);
            this.contentFrame.setVisibility(emptyVisibility);
        }
        // Runs when the keyword changed (0x4) or on a full invalidate.
        if ((dirtyFlags & 0x14L) != 0) {
            this.searchLayout.setKeyword(keyword);
        }
        // Runs the included binding's pending work on every pass.
        executeBindingsOn(searchLayout);
    }
}
