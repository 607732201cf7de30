/*
 * Concrete binding for the note edit screen. Each setter stores its variable, sets one dirty bit,
 * notifies the property and requests a rebind. executeBindings later takes and clears the dirty
 * bits, pushes only the values whose bits are set into the views and the three included layouts,
 * and then executes those layouts. Bits 0x400 and up are never stored: executeBindings adds them
 * to its local copy to record which branch each derived value took. Included layouts are mapped
 * into an 11-slot array and observed as local fields 0 and 1.
 */
package com.iflytek.docs.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.toolbar.NoteToolbar;

public class FragmentEditBindingImpl extends FragmentEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 hosts the header title and title find/replace includes at slots 5 and 6; slot 3
        // hosts the content find/replace include at slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
            new String[] {"layout_header_title", "layout_title_find_replace"},
            new int[] {5, 6},
            new int[] {R.layout.layout_header_title, R.layout.layout_title_find_replace});
        sIncludes.setIncludes(3,
            new String[] {"layout_content_find_replace"},
            new int[] {7},
            new int[] {R.layout.layout_content_find_replace});
        // Views with ids but no bound expressions get slots 8 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 8);
        sViewsWithIds.put(R.id.ll_web_container, 9);
        sViewsWithIds.put(R.id.web_cover, 10);
    }
    /**
     * Slot 0, the root view.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Slot 1, which holds the two title includes.
     */
    @NonNull
    public final FrameLayout titleFrame;
    /**
     * Slot 7, nested in rootFrame; it is not a local observed field, so its own changes do not
     * reach onFieldChange.
     */
    @Nullable
    public final LayoutContentFindReplaceBinding contentFindReplaceBinding;

    public FragmentEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two title includes watched by onFieldChange. The cast
        // order follows the superclass constructor: rootFrame is slot 3, the toolbar slot 4 and
        // editNumText slot 2.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[3]
            , (LayoutTitleFindReplaceBinding) bindings[6]
            , (LayoutHeaderTitleBinding) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (NoteToolbar) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[10]
            );
        // Clears the tags left by mapBindings on each view this class binds.
        this.rootFrame.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleFrame = (FrameLayout) bindings[1];
        this.titleFrame.setTag(null);
        this.contentFindReplaceBinding = (LayoutContentFindReplaceBinding) bindings[7];
        setContainedBinding(this.contentFindReplaceBinding);
        this.toolbar.setTag(null);
        this.editNumText.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, since it touches all three includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit; every mask in executeBindings includes 0x200, so
                // the next pass recomputes every value.
                mDirtyFlags = 0x200L;
        }
        headerTitleBinding.invalidateAll();
        titleFindReplaceBinding.invalidateAll();
        contentFindReplaceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include also counts, checked after this binding's own flags.
        if (headerTitleBinding.hasPendingBindings()) {
            return true;
        }
        if (titleFindReplaceBinding.hasPendingBindings()) {
            return true;
        }
        if (contentFindReplaceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids map to setters: 10 editNum, 20 locationTitle, 11 toolbar shown, 7 location shown, 12
        // click listener, 2 content shown, 17 find/replace shown. Any other id returns false; a
        // value of the wrong type throws ClassCastException at the cast.
        if (10 == variableId) {
            setEditNum((String) variable);
        }
        else if (20 == variableId) {
            setLocationTitle((String) variable);
        }
        else if (11 == variableId) {
            setToolbarShown((Boolean) variable);
        }
        else if (7 == variableId) {
            setLocationShown((Boolean) variable);
        }
        else if (12 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setContentShown((Boolean) variable);
        }
        else if (17 == variableId) {
            setFindReplaceShown((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Same pattern in every setter below: store the value, set its bit under the lock so
            // executeBindings cannot clear it midway, notify observers with the variable id, then
            // schedule a rebind.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setToolbarShown(@Nullable Boolean ToolbarShown) {
        this.isToolbarShown = ToolbarShown;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setLocationTitle(@Nullable String LocationTitle) {
        this.locationTitle = LocationTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setFindReplaceShown(@Nullable Boolean FindReplaceShown) {
        this.isFindReplaceShown = FindReplaceShown;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setLocationShown(@Nullable Boolean LocationShown) {
        this.isLocationShown = LocationShown;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEditNum(@Nullable String EditNum) {
        this.editNum = EditNum;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setContentShown(@Nullable Boolean ContentShown) {
        this.isContentShown = ContentShown;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        headerTitleBinding.setLifecycleOwner(lifecycleOwner);
        titleFindReplaceBinding.setLifecycleOwner(lifecycleOwner);
        contentFindReplaceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title find/replace include and 1 the header include; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleFindReplaceBinding((com.iflytek.docs.databinding.LayoutTitleFindReplaceBinding) object, fieldId);
            case 1 :
                return onChangeHeaderTitleBinding((com.iflytek.docs.databinding.LayoutHeaderTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleFindReplaceBinding(com.iflytek.docs.databinding.LayoutTitleFindReplaceBinding TitleFindReplaceBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 marks the include dirty and returns true, which lets the
                        // base class schedule a rebind; other ids return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeHeaderTitleBinding(com.iflytek.docs.databinding.LayoutHeaderTitleBinding HeaderTitleBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Taking and clearing the bits under the lock means a setter running during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every branch below uses the same snapshot.
        String editNum = this.editNum;
        String locationTitle = this.locationTitle;
        Boolean isToolbarShown = this.isToolbarShown;
        Boolean isLocationShown = this.isLocationShown;
        View.OnClickListener clickListener = this.clickListener;
        Boolean isContentShown = this.isContentShown;
        Boolean isFindReplaceShown = this.isFindReplaceShown;

        boolean isEditNumEmpty = false;
        boolean isToolbarHidden = false;
        int toolbarVisibility = 0;
        boolean isLocationShownUnboxed = false;
        boolean isLocationTitleChanged = false;
        String editNumFormatted = null;
        String editNumTextValue = null;
        int locationVisibility = 0;

        // Mask 0x204 is editNum or invalidate-all. Example: editNum "" gives isEditNumEmpty true
        // and bit 0x8000; editNum "3" gives false and bit 0x4000, which triggers the formatting
        // below.
        if ((dirtyFlags & 0x204L) != 0) {
            // read TextUtils.isEmpty(editNum)
            isEditNumEmpty = TextUtils.isEmpty(editNum);
            if((dirtyFlags & 0x204L) != 0) {
                if(isEditNumEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // read ViewDataBinding.safeUnbox(isToolbarShown)
            boolean isToolbarShownUnboxed = ViewDataBinding.safeUnbox(isToolbarShown);
            if((dirtyFlags & 0x210L) != 0) {
                if(isToolbarShownUnboxed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            isToolbarHidden = !isToolbarShownUnboxed;
            toolbarVisibility = isToolbarShownUnboxed ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x228L) != 0) {
            // read ViewDataBinding.safeUnbox(isLocationShown)
            isLocationShownUnboxed = ViewDataBinding.safeUnbox(isLocationShown);
            if((dirtyFlags & 0x228L) != 0) {
                if(isLocationShownUnboxed) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            // Compared with the R.string.location_title resource through rootFrame's resources;
            // TextUtils.equals treats two nulls as equal.
            isLocationTitleChanged = !TextUtils.equals(locationTitle, rootFrame.getResources().getString(R.string.location_title));
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // Only computed for a non-empty editNum; the resource string is a format with editNum
            // as its argument.
            editNumFormatted = String.format(editNumText.getResources().getString(R.string.edit_num), editNum);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // Example: editNum null or "" shows R.string.no_edit; "3" shows the formatted string.
            editNumTextValue = isEditNumEmpty ? editNumText.getResources().getString(R.string.no_edit) : editNumFormatted;
        }
        if ((dirtyFlags & 0x228L) != 0) {
            // the location frame is only shown when location is on and the title differs from the default
            if (!isLocationShownUnboxed) {
                isLocationTitleChanged = false;
            }
            if((dirtyFlags & 0x228L) != 0) {
                if(isLocationTitleChanged) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Examples: isLocationShown false gives GONE; true with locationTitle equal to the
            // default title gives GONE; true with any other title, null included, gives VISIBLE.
            locationVisibility = isLocationTitleChanged ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x228L) != 0) {
            // GONE removes rootFrame from layout, taking the content find/replace include inside
            // it along.
            this.rootFrame.setVisibility(locationVisibility);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // The same listener goes to all three includes whenever it or invalidate-all changes.
            this.titleFindReplaceBinding.setClickListener(clickListener);
            this.headerTitleBinding.setClickListener(clickListener);
            this.contentFindReplaceBinding.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // The content find/replace bar gets the inverse flag. The two title includes declare no toolbar variable; only the content bar takes it.
            this.contentFindReplaceBinding.setHidden(isToolbarHidden);
            this.toolbar.setVisibility(toolbarVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Passed as the raw Boolean, null included, unlike the toolbar flag, which is unboxed
            // first.
            this.contentFindReplaceBinding.setEnabled(isFindReplaceShown);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // A reader only finds, so the replace labels are hidden. Set after the toolbar's
            // flag, so this one decides.
            this.contentFindReplaceBinding.setHidden(isContentShown);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // Runs under the same 0x204 mask that chose editNumTextValue above, so it never writes
            // an uncomputed value.
            TextViewBindingAdapter.setText(this.editNumText, editNumTextValue);
        }
        // Included bindings run last, so they see the variables set above in this same pass.
        executeBindingsOn(headerTitleBinding);
        executeBindingsOn(titleFindReplaceBinding);
        executeBindingsOn(contentFindReplaceBinding);
    }
    // dirty flag
    public   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: titleFindReplaceBinding
        0x2L: headerTitleBinding
        0x4L: editNum
        0x8L: locationTitle
        0x10L: isToolbarShown
        0x20L: isLocationShown
        0x40L: clickListener
        0x80L: isContentShown
        0x100L: isFindReplaceShown
        0x200L: invalidate all
    */
}
