/*
 * Applies the add-teammate screen bindings and keeps an included search layout in two-way sync.
 * The loading flag swaps the header, the content views and the included search root, while the
 * teammate count drives the search bar. The keyword is pushed into the included binding, and an
 * inverse listener copies keywords typed there back through setSearchKeyword. Setters set dirty
 * bits and request a rebind, and executeBindings consumes them and then runs the included
 * binding's pending work. Invalidation, pending checks and the lifecycle owner are forwarded to
 * that child as well.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.R;

public class FragmentAddTeammateBindingImpl extends FragmentAddTeammateBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 11 slots in total. The included layout_remind_search sits inside the root at
        // index 0, and its binding takes slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_remind_search"},
            new int[] {6},
            new int[] {com.iflytek.docs.R.layout.layout_remind_search});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions follow in slots 7 to 10.
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_search, 8);
        sViewsWithIds.put(R.id.srl_list, 9);
        sViewsWithIds.put(R.id.recycle_view, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    // listener last registered on the included search binding
    public InverseBindingListener mOldKeywordListener;
    // writes the keyword typed in the included search binding back into this binding
    public ViewDataBinding.PropertyChangedInverseListener keywordAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(15) {
        @Override
        public void onChange() {
            // Runs when the included binding reports property 15. The keyword is read back and
            // stored with setSearchKeyword, which sets bit 0x2, so the next pass pushes the same
            // value into the included binding again.
            String keyword = FragmentAddTeammateBindingImpl.this.remindSearchBinding.getKeyword();
            FragmentAddTeammateBindingImpl impl = FragmentAddTeammateBindingImpl.this;
            String searchKeyword = impl.mSearchKeyword;
            if (impl != null) {
                impl.setSearchKeyword(keyword);
            }
        }
    };

    /**
     * Dirty bits are 0x1 for a change in the included binding, 0x2 for the keyword, 0x4 for
     * loading, 0x8 for the teammate count and 0x10 for full invalidation. Larger bits are set only
     * on the local copy in executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentAddTeammateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing sIncludes makes mapBindings create the included binding for slot 6 instead of a
        // plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentAddTeammateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and onFieldChange treats index 0 as the
        // included binding.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.iflytek.docs.databinding.LayoutRemindSearchBinding) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.headerView.setTag(null);
        this.searchBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.contentFrame.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // The first pass pushes the null keyword and attaches the inverse keyword listener. With
        // loading null it leaves the header and content VISIBLE and the search root GONE. With the
        // teammate count null it makes the search bar GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in every mask executeBindings uses (0x14, 0x18, 0x12 and 0x10), so
                // a full pass redoes every update. The included binding is invalidated separately
                // because its flags live in its own object.
                mDirtyFlags = 0x10L;
        }
        remindSearchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the included binding counts as pending here too, since executeBindings
        // runs it.
        if (remindSearchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 15, 48 and 24 map to the three inputs; any other id returns false.
        if (15 == variableId) {
            setSearchKeyword((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setTeammateCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchKeyword(@Nullable java.lang.String SearchKeyword) {
        this.mSearchKeyword = SearchKeyword;
        synchronized(this) {
            // Bit 0x2 is covered only by the 0x12 mask, so a keyword change just pushes the value
            // into the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x4 triggers the 0x14 block, which sets the loading-dependent visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setTeammateCount(@Nullable java.lang.Integer TeammateCount) {
        this.mTeammateCount = TeammateCount;
        synchronized(this) {
            // Bit 0x8 triggers the 0x18 path, which recomputes the search bar visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; no other field is observed, so other ids report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRemindSearchBinding((com.iflytek.docs.databinding.LayoutRemindSearchBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRemindSearchBinding(com.iflytek.docs.databinding.LayoutRemindSearchBinding RemindSearchBinding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and reports a change; other field ids return false and
            // set nothing.
            case 0: {
                synchronized(this) {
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
        java.lang.String searchKeyword = mSearchKeyword;
        java.lang.Boolean loading = mLoading;
        java.lang.Integer teammateCount = mTeammateCount;
        int searchBarVisibility = 0;
        int headerVisibility;
        int searchVisibility;
        int contentVisibility;

        // Trace: loading true makes the header INVISIBLE and the included search root VISIBLE, and
        // makes mboundView2, contentFrame and hintText GONE. False or null (safeUnbox gives false)
        // does the reverse, with the header VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {
            boolean loadingValue = ViewDataBinding.safeUnbox(loading);
            if (loadingValue) {
                dirtyFlags |= 0x100L | 0x1000L | 0x4000L;
            } else {
                dirtyFlags |= 0x80L | 0x800L | 0x2000L;
            }
            headerVisibility = loadingValue ? View.INVISIBLE : View.VISIBLE;
            searchVisibility = loadingValue ? View.VISIBLE : View.GONE;
            contentVisibility = loadingValue ? View.GONE : View.VISIBLE;
        } else {
            contentVisibility = 0;
            headerVisibility = 0;
            searchVisibility = 0;
        }
        boolean teammateCountNull;
        // Bit 0x20 marks a non-null count and gates the next block, so safeUnbox there runs only
        // when a count exists.
        if ((dirtyFlags & 0x18L) != 0) {
            teammateCountNull = teammateCount == null;
            if (teammateCountNull) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        } else {
            teammateCountNull = false;
        }
        int emptyVisibility;
        if ((dirtyFlags & 0x20L) != 0) {
            // A count of 0 gives VISIBLE and a count of 3 gives GONE. A null count skips this
            // block and later yields GONE.
            boolean noTeammates = ViewDataBinding.safeUnbox(teammateCount) == 0;
            if (noTeammates) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
            emptyVisibility = noTeammates ? View.VISIBLE : View.GONE;
        } else {
            emptyVisibility = 0;
        }
        // The search bar is GONE for a null count and otherwise shows only when the count is zero.
        long teammateCountFlags = dirtyFlags & 0x18L;
        if (teammateCountFlags != 0) {
            searchBarVisibility = teammateCountNull ? View.GONE : emptyVisibility;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.headerView.setVisibility(headerVisibility);
            this.mboundView2.setVisibility(contentVisibility);
            this.remindSearchBinding.getRoot().setVisibility(searchVisibility);
            // The included binding receives the raw loading Boolean, null included, as its
            // clearable value.
            this.remindSearchBinding.setClearable(loading);
            this.contentFrame.setVisibility(contentVisibility);
            this.hintText.setVisibility(contentVisibility);
        }
        if (teammateCountFlags != 0) {
            this.searchBar.setVisibility(searchBarVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The keyword is pushed on a keyword change or a full invalidation. A value the
            // inverse listener just copied out is therefore written back to the included binding.
            this.remindSearchBinding.setKeyword(searchKeyword);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only on full invalidation. Passing the previous listener
            // lets it be swapped out, and on the first pass that previous listener is null.
            setBindingInverseListener(remindSearchBinding, mOldKeywordListener, keywordAttrChanged);
            mOldKeywordListener = keywordAttrChanged;
        }
        // Runs after all values are pushed, so the included binding applies them in this same
        // pass.
        executeBindingsOn(remindSearchBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        remindSearchBinding.setLifecycleOwner(lifecycleOwner);
    }
}
