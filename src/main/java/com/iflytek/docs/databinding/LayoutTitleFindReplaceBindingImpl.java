/*
 * Binds the find-and-replace bar. The bottom type decides whether the whole bar is shown, the
 * replace-enabled flag decides whether the replace input is shown, and the action button forwards
 * clicks to the bound listener. Setters record a dirty bit and request a rebind, and
 * executeBindings takes and clears the bits under the lock and writes only the affected views. The
 * action button's callback is attached on the first full pass and reads the current listener at
 * click time.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;


public class LayoutTitleFindReplaceBindingImpl extends LayoutTitleFindReplaceBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the find input is located by id, in slot 3. Slots 0 to 2 are the root layout, the
     * replace input and the action button, whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_find, 3);
    }
    /**
     * Click callback with source id 1, attached to the action button on a full rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    /**
     * Dirty bits: 0x1 clickListener, 0x2 bottomType, 0x4 replaceEnabled, 0x8 full rebind. The
     * initial -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public LayoutTitleFindReplaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array. The second constructor casts slot 3 to the find input,
        // slot 1 to the replace input and slot 2 to the action button, then keeps slot 0 as the
        // root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutTitleFindReplaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.replaceInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, and every mask that executeBindings tests (0xa, 0xc, 0x8)
                // includes it, so a full pass writes all three views.
                mDirtyFlags = 0x8L;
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
        // Ids 35, 25 and 28 go to the replace-enabled, click listener and bottom type setters,
        // which are the ids each setter also notifies. Any other id returns false.
        boolean variableSet = true;
        if (35 == variableId) {
            setReplaceEnabled((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setBottomType((com.iflytek.docs.business.edit.note.BottomType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReplaceEnabled(@Nullable java.lang.Boolean ReplaceEnabled) {
        this.mReplaceEnabled = ReplaceEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is in no mask that executeBindings tests, so setting the listener changes no
            // view. The action button's callback reads mClickListener when it is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setBottomType(@Nullable com.iflytek.docs.business.edit.note.BottomType BottomType) {
        this.mBottomType = BottomType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared under the lock, so setters that run during this pass
            // queue their bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.iflytek.docs.business.edit.note.BottomType bottomType = mBottomType;
        java.lang.Boolean replaceEnabled = mReplaceEnabled;
        // safeUnbox(replaceEnabled)
        boolean replaceEnabled1 = false;
        // bottomType == com.iflytek.docs.business.edit.note.BottomType.TYPE_REPLACE
        boolean bottomTypeComIflytekDocsBusinessEditNoteBottomTypeTypeReplace1 = false;
        // safeUnbox(replaceEnabled) ? View.INVISIBLE : View.VISIBLE
        int replaceEnabledViewINVISIBLEViewVISIBLE = 0;
        // bottomType == com.iflytek.docs.business.edit.note.BottomType.TYPE_REPLACE ? View.VISIBLE : View.INVISIBLE
        int bottomTypeComIflytekDocsBusinessEditNoteBottomTypeTypeReplaceViewVISIBLEViewINVISIBLE = 0;

        // Mask 0xa means bottom type or a full rebind. Any value other than TYPE_REPLACE,
        // including null, gives INVISIBLE, so the bar keeps its space in the layout but is not
        // drawn.
        if ((dirtyFlags & 0xaL) != 0) {
            // read bottomType == com.iflytek.docs.business.edit.note.BottomType.TYPE_REPLACE
            bottomTypeComIflytekDocsBusinessEditNoteBottomTypeTypeReplace1 = (bottomType) == (com.iflytek.docs.business.edit.note.BottomType.TYPE_REPLACE);
            if ((dirtyFlags & 0xaL) != 0) {
                if(bottomTypeComIflytekDocsBusinessEditNoteBottomTypeTypeReplace1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read bottomType == com.iflytek.docs.business.edit.note.BottomType.TYPE_REPLACE ? View.VISIBLE : View.INVISIBLE
            bottomTypeComIflytekDocsBusinessEditNoteBottomTypeTypeReplaceViewVISIBLEViewINVISIBLE = ((bottomTypeComIflytekDocsBusinessEditNoteBottomTypeTypeReplace1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0xc means replace-enabled or a full rebind. safeUnbox turns null into false, so
        // null or false shows the replace input, and true hides it as INVISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(replaceEnabled)
                replaceEnabled1 = androidx.databinding.ViewDataBinding.safeUnbox(replaceEnabled);
                if ((dirtyFlags & 0xcL) != 0) {
                    if(replaceEnabled1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read safeUnbox(replaceEnabled) ? View.INVISIBLE : View.VISIBLE
                replaceEnabledViewINVISIBLEViewVISIBLE = ((replaceEnabled1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Each view is written only under the mask that computed its value, so an unchanged input
        // leaves its view as it was.
        if ((dirtyFlags & 0xaL) != 0) {
            this.rootLayout.setVisibility(bottomTypeComIflytekDocsBusinessEditNoteBottomTypeTypeReplaceViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.replaceInput.setVisibility(replaceEnabledViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback is attached only on a full rebind. Because the callback object is
            // final, later passes need not touch it.
            this.actionButton.setOnClickListener(mCallback4);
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
        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // A null listener makes the click a no-op. The listener is read once into a local, so the
        // null check and the call see the same value.
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClick(callbackArg_0);
        }
    }
}
