/*
 * Binds a space settings form by tracking which inputs changed in a bit mask, recomputing derived
 * view state in executeBindings, and forwarding three button clicks to one listener. Each setter
 * stores its value, sets its own dirty bit, notifies observers and asks for a rebind.
 * executeBindings then takes and clears the mask under the lock and updates only the views whose
 * inputs are dirty. The name and description inputs are two-way: text watchers installed on the
 * first full pass copy edits back through setName and setDescription, which restarts the cycle.
 * The right button is enabled when the form differs from the FsItem, or, with no FsItem, when a
 * name is typed.
 */
package com.iflytek.docs.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;


public class LayoutSpaceInfoSettingBindingImpl extends LayoutSpaceInfoSettingBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view looked up by id to its slot in the bindings array, slots 8 to 15. Slots 0 to
     * 7 hold the views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_line, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_space_name, 10);
        sViewsWithIds.put(R.id.cl_input_name, 11);
        sViewsWithIds.put(R.id.tv_intro, 12);
        sViewsWithIds.put(R.id.fl_share_space_intro, 13);
        sViewsWithIds.put(R.id.tv_choose_icon, 14);
        sViewsWithIds.put(R.id.recycle_view, 15);
    }
    /**
     * These callbacks are final, so the same objects stay attached to the buttons for the life of
     * the binding. Each one reads the current click listener only when its button is clicked.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    /**
     * Bit mask of pending changes: 0x1 name, 0x2 fsItem, 0x4 clickListener, 0x8 description, 0x10
     * picture, 0x20 full rebind. It starts as -1 (all bits set), and the constructor's
     * invalidateAll narrows it to 0x20. Bits from 0x40 upward are only ever set on the local copy
     * inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way binding: copy the edited text back into name
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // Going through setName rather than writing mName marks bit 0x1 and schedules a
            // rebind. That rebind refreshes the name counter, the clear button and the right
            // button's enabled state for the typed text. TextViewBindingAdapter.setText then
            // leaves the input alone when its text already matches, so the edit does not loop.
            LayoutSpaceInfoSettingBindingImpl.this.setName(((java.lang.String) (callbackArg_0)));
        }
    };
    public InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way binding: copy the edited text back into description
            String callbackArg_0 = TextViewBindingAdapter.getTextString(descriptionInput);
            // The description makes the same round trip: bit 0x8 refreshes the n/200 counter and,
            // through mask 0x3b, the right button's enabled state.
            LayoutSpaceInfoSettingBindingImpl.this.setDescription(((java.lang.String) (callbackArg_0)));
        }
    };
    /**
     * The description input, both counters and the scroll view are kept in this class because the
     * base class has no fields for them.
     */
    @NonNull
    public final EditText descriptionInput;
    @NonNull
    public final TextView descriptionCount;
    @NonNull
    public final TextView nameCount;
    @NonNull
    public final ScrollView scrollView;

    public LayoutSpaceInfoSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 16-slot array (indices 0 to 15), using
        // sViewsWithIds to place slots 8 to 15. The second constructor then casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public LayoutSpaceInfoSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Each view taken from slots 0 to 7 has its tag cleared once it is stored in a field.
        // setRootTag then attaches this binding to the root view.
        this.nameInput.setTag(null);
        this.clearButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameCount = (android.widget.TextView) bindings[3];
        this.nameCount.setTag(null);
        this.descriptionCount = (android.widget.TextView) bindings[6];
        this.descriptionCount.setTag(null);
        this.descriptionInput = (android.widget.EditText) bindings[7];
        this.descriptionInput.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        // Starts the first full pass. Only bit 0x20 is set, and every mask that executeBindings
        // uses to write a view (0x21, 0x20, 0x28, 0x3b) includes it, so each view is written once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed, because a full pass covers every input
                // and individual bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. The check reads the mask
            // under the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps variable ids to setters: 11 name, 4 fsItem, 25 clickListener, 49 description, 44
        // picture, the same ids each setter passes to notifyPropertyChanged. Any other id returns
        // false and leaves the binding untouched, and a value of the wrong type fails its cast
        // with a ClassCastException.
        boolean variableSet = true;
        if (11 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setFsItem((com.iflytek.docs.common.db.tables.FsItem) variable);
        }
        else if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (49 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (44 == variableId) {
            setPicture((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        // Every setter follows the same order: store the field, set its dirty bit under the lock,
        // notify observers of the property id, then request a rebind. As a result, the rebind sees
        // both the new value and its bit.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFsItem(@Nullable com.iflytek.docs.common.db.tables.FsItem FsItem) {
        this.mFsItem = FsItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPicture(@Nullable java.lang.String Picture) {
        this.mPicture = Picture;
        synchronized(this) {
            // Bit 0x10 only matters through mask 0x3b, where it feeds the right button's enabled
            // state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 appears in none of the masks that executeBindings tests, so changing the
            // listener updates no view. The click callbacks read mClickListener at click time
            // instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local observable fields, so no field change ever applies
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter called during this pass
            // sets bits for the next pass instead of losing them. The fields are then read once
            // into locals.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        FsItem fsItem = mFsItem;
        java.lang.String description = mDescription;
        java.lang.String picture = mPicture;
        // enabled state of the right button
        boolean rightButtonEnabled = true;
        // Mask 0x21 means name or a full rebind. Bits 0x200 and 0x100 record on the local copy
        // whether name is null. Example: name "abc" gives nameLength 3 and "3/100", while null
        // gives "0/100".
        long nameDirty = dirtyFlags & 0x21L;
        // name == null
        boolean nameIsNull;
        // name != null ? name.length() : 0
        int nameLength;
        // nameLength + "/100"
        java.lang.String nameCountText;
        if (nameDirty != 0) {
            nameIsNull = (name == null);
            if (nameIsNull) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            nameLength = (name != null) ? name.length() : 0;
            nameCountText = nameLength + "/100";
        }
        else {
            nameCountText = null;
            nameIsNull = false;
            nameLength = 0;
        }
        // Mask 0x3b covers every input the enabled state depends on (name, fsItem, description,
        // picture and a full rebind) but not the click listener. Bit 0x80 marks a null FsItem and
        // 0x40 a present one.
        long fsItemDirty = dirtyFlags & 0x3bL;
        // fsItem == null
        boolean fsItemIsNull;
        if (fsItemDirty != 0) {
            fsItemIsNull = (fsItem == null);
            if (fsItemIsNull) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        else {
            fsItemIsNull = false;
        }
        // (description != null ? description.length() : 0) + "/200"
        java.lang.String descriptionCountText = ((dirtyFlags & 0x28L) != 0)
            ? ((description != null) ? description.length() : 0) + "/200" : null;
        // !TextUtils.isEmpty(name), only needed when there is no fsItem
        boolean nameNotEmpty = ((dirtyFlags & 0xc0L) != 0) && ((dirtyFlags & 0x80L) != 0) ? !TextUtils.isEmpty(name) : false;
        // !TextUtils.equals(name, fsItem.getName())
        boolean nameChanged;
        // The name is compared with the stored name only when an FsItem is present, and
        // TextUtils.equals treats two nulls as equal. Bit 0x800 records a difference and 0x400 an
        // unchanged name.
        if ((dirtyFlags & 0x40L) != 0) {
            nameChanged = !TextUtils.equals(name, (fsItem != null) ? fsItem.getName() : null);
            if (nameChanged) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        else {
            nameChanged = false;
        }
        // the clear button is hidden while the name is null or empty
        int clearButtonVisibility = View.GONE;
        // Worked cases: a null name stays GONE because 0x100 is never set. A name of "" sets 0x100
        // with hasName false, so it is GONE. A name of "ab" gives VISIBLE.
        int nameLengthVisibility;
        if ((dirtyFlags & 0x100L) != 0) {
            boolean hasName = nameLength > 0;
            dirtyFlags |= hasName ? 0x2000L : 0x1000L;
            nameLengthVisibility = hasName ? View.VISIBLE : View.GONE;
        }
        else {
            nameLengthVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            if (!nameIsNull) {
                clearButtonVisibility = nameLengthVisibility;
            }
        }
        else {
            clearButtonVisibility = View.VISIBLE;
        }
        // nameChanged || !TextUtils.equals(description, fsItem.getDescription())
        boolean nameOrDescriptionChanged;
        // The description is compared only when the name matched (bit 0x400). If the name already
        // differs, the outcome is known and this comparison is skipped.
        if ((dirtyFlags & 0x400L) != 0) {
            nameOrDescriptionChanged = !TextUtils.equals(description, (fsItem != null) ? fsItem.getDescription() : null);
        }
        else {
            nameOrDescriptionChanged = false;
        }
        // Bit 0x8000 records that the name or description differs from the FsItem, and 0x4000 that
        // both match.
        if ((dirtyFlags & 0x40L) != 0) {
            if (nameChanged) {
                nameOrDescriptionChanged = true;
            }
            if (nameOrDescriptionChanged) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
        }
        else {
            nameOrDescriptionChanged = false;
        }
        // !TextUtils.equals(picture, fsItem.getPicture())
        boolean pictureChanged = ((dirtyFlags & 0x4000L) != 0)
            ? !TextUtils.equals(picture, (fsItem != null) ? fsItem.getPicture() : null) : false;
        // With an FsItem present, the button stays enabled when the name or description differs,
        // and otherwise follows the picture comparison, which runs only under 0x4000. Example: an
        // FsItem with "A", "d", "p" and form values "A", "d", "q" enables the button, while "A",
        // "d", "p" disables it.
        if ((dirtyFlags & 0x40L) != 0) {
            if (!nameOrDescriptionChanged) {
                rightButtonEnabled = pictureChanged;
            }
        }
        else {
            rightButtonEnabled = false;
        }
        long enabledDirty = dirtyFlags & 0x3bL;
        // With no FsItem, the earlier result is overridden and the button is enabled exactly when
        // the name is non-empty. Example: null or "" disables it, and "x" enables it.
        if (enabledDirty != 0) {
            if (fsItemIsNull) {
                rightButtonEnabled = nameNotEmpty;
            }
        }
        else {
            rightButtonEnabled = false;
        }

        // The name, its counter and the clear button's visibility are written together, since all
        // three derive from name.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, name);
            this.clearButton.setVisibility(clearButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameCount, nameCountText);
        }
        // Only a full rebind (0x20) installs the text watchers and click callbacks. Passing null
        // for the before, on and after callbacks leaves only the inverse listener that copies
        // edits back.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
            this.clearButton.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, descriptionInputandroidTextAttrChanged);
            this.leftButton.setOnClickListener(mCallback1);
            this.rightButton.setOnClickListener(mCallback2);
        }
        // The counter and the input both derive from description. setText skips the input when its
        // text already matches, so typing is not interrupted by a reset.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionCount, descriptionCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, description);
        }
        // The enabled state is written only when an input in mask 0x3b changed, so a change to the
        // click listener alone leaves it as it is.
        if (enabledDirty != 0) {
            this.rightButton.setEnabled(rightButtonEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int mSourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;


            // All three source ids forward the clicked view to the same listener, read once into a
            // local at entry, so the listener tells the buttons apart by the view. A null listener
            // makes the click a no-op, and an unknown id does nothing.
            switch(mSourceId) {
                case  1:
                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {


                        clickListener.onClick(callbackArg_0);
                    }
                    break;
                case  2:
                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {


                        clickListener.onClick(callbackArg_0);
                    }
                    break;
                case  3:
                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {


                        clickListener.onClick(callbackArg_0);
                    }
                    break;
            }
    }
}
