/*
 * Binds the mention screen: showSearch chooses between the two icons and the included search bar,
 * and keyword is forwarded into that search bar. Setters mark bits in mDirtyFlags and request a
 * rebind. executeBindings clears the bits, updates visibility and the search bar's variables, then
 * runs the search bar's own pending bindings so both update in one pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also act on the included binding so the two stay in
 * step.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;

public class ActivityMultipleMentionBindingImpl extends ActivityMultipleMentionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root 0, the icons 1 and 2 from binding tags, the included search bar at 3
        // inside the root, and the id-only views at 4 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_remind_search"},
            new int[] {3},
            new int[] {R.layout.layout_remind_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityMultipleMentionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 7-slot array matching the slot numbers set up above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityMultipleMentionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which onFieldChange hands to onChangeRemindSearch.
        super(bindingComponent, root, 1
            , (View) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LayoutRemindSearchBinding) bindings[3]
            , (TabLayout) bindings[4]
            , (ViewPager2) bindings[6]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit; the search bar is invalidated too, so its own
                // bindings rerun when executeBindingsOn is reached.
                mDirtyFlags = 0x8L;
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
        // Pending work in the search bar counts as pending here.
        if (remindSearchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids of keyword and showSearch
        if (15 == variableId) {
            setKeyword((String) variable);
        }
        else if (18 == variableId) {
            setShowSearch((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setShowSearch(@Nullable Boolean showSearch) {
        this.showSearch = showSearch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding works with the same lifecycle owner.
        remindSearchBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRemindSearch((LayoutRemindSearchBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRemindSearch(LayoutRemindSearchBinding remindSearch, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String keyword = this.keyword;
        Boolean showSearch = this.showSearch;
        // showSearch ? View.GONE : View.VISIBLE
        int iconVisibility = 0;
        // showSearch ? View.VISIBLE : View.GONE
        int remindSearchVisibility = 0;

        if ((dirtyFlags & 0xcL) != 0) {
                // A null showSearch unboxes to false. Example: true gives icons GONE and search
                // bar VISIBLE; false or null gives icons VISIBLE and search bar GONE.
                boolean showSearchUnboxed = ViewDataBinding.safeUnbox(showSearch);
            if((dirtyFlags & 0xcL) != 0) {
                if(showSearchUnboxed) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                iconVisibility = ((showSearchUnboxed) ? (View.GONE) : (View.VISIBLE));
                remindSearchVisibility = ((showSearchUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Only when showSearch changed or everything was invalidated (mask 0xc).
            this.leftIcon.setVisibility(iconVisibility);
            this.rightIcon.setVisibility(iconVisibility);
            this.remindSearchBinding.getRoot().setVisibility(remindSearchVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Set on each full invalidation.
                this.remindSearchBinding.setClearable(true);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // Mask 0xa covers a keyword change or a full invalidation; a null keyword is
                // passed on as is.
                this.remindSearchBinding.setKeyword(keyword);
        }
        // Runs after the values above are pushed, so the search bar shows the new keyword and
        // clearable state in this same pass.
        executeBindingsOn(remindSearchBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remindSearch
        flag 1 (0x2L): keyword
        flag 2 (0x4L): showSearch
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): showSearch is false
        flag 5 (0x20L): showSearch is true
        flag 6 (0x40L): showSearch is false
        flag 7 (0x80L): showSearch is true
    flag mapping end*/
}
