/*
 * Concrete binding for a collaborator row that turns three variables into view state: the name
 * text and its right-hand drop-down arrow, a mine icon, the info text and the enabled state.
 * Setters record dirty bits, and executeBindings snapshots and clears them under the lock, then
 * derives values only for the groups whose inputs changed. The arrow depends on both name and
 * collaborator, the texts and mine icon on collaborator alone, and the enabled state on enabled
 * alone; CollaboratorUtils supplies the name checks and display name.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.view.BindingImageView;

import unnamed.CollaboratorUtils;

public class LayoutCollaboratorItemBindingImpl extends LayoutCollaboratorItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the avatar has an id without a binding expression, so it takes slot 4 after the
        // tagged views: root 0, info text 1, mine icon 2, name text 3.
        sViewsWithIds.put(R.id.iv_avatar, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final AppCompatImageView mboundView2;

    public LayoutCollaboratorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutCollaboratorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BindingImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.dropDownText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 forces every group in executeBindings, since each group mask (0xd, 0xa, 0xc)
                // includes it.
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
        // Ids 61, 53 and 9 are the name, enabled and collaborator properties; any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (61 == variableId) {
            setName((String) variable);
        }
        else if (53 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (9 == variableId) {
            setCollaborator((Collaborator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            // Storing the field before setting the bit under the lock means a binding pass that
            // sees the bit also sees the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setCollaborator(@Nullable Collaborator Collaborator) {
        this.mCollaborator = Collaborator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = mName;
        Boolean enabled = mEnabled;
        Collaborator collaborator = mCollaborator;
        int mineIconVisibility = 0;
        boolean nameIsUpperType = false;
        boolean enabledValue = false;
        String nickName = null;
        String dropDownTextValue = null;
        Drawable dropDownDrawable = null;

        // 0xd is name, collaborator or a full rebind; the arrow needs this group because
        // collaborator also feeds its selector choice.
        if ((dirtyFlags & 0xdL) != 0) {
                nameIsUpperType = CollaboratorUtils.isUpperType(name);
            if ((dirtyFlags & 0xdL) != 0) {
                if(nameIsUpperType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // safeUnbox turns a null Boolean into false, so an unset enabled disables the name text.
        if ((dirtyFlags & 0xaL) != 0) {
                // read ViewDataBinding.safeUnbox(enabled)
                enabledValue = ViewDataBinding.safeUnbox(enabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                boolean collaboratorIsMine = false;
            // A null collaborator leaves isMine false and nickName null, so the mine icon is
            // hidden and the info text cleared, while CollaboratorUtils.getDisplayName is still
            // called with null.
            if (collaborator != null) {
                collaboratorIsMine = collaborator.isMine();
                // read collaborator.nickName
                nickName = collaborator.getNickName();
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if(collaboratorIsMine) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                dropDownTextValue = CollaboratorUtils.getDisplayName(collaborator);
                // INVISIBLE rather than GONE keeps the icon's layout space when it is not shown.
                mineIconVisibility = collaboratorIsMine ? View.VISIBLE : View.INVISIBLE;
        }
        // the drop-down arrow is only resolved when the name is not an upper type
        if ((dirtyFlags & 0x10L) != 0) {
                // Bit 0x10 is only set above when the name is not an upper type, so this check
                // runs only then; a true result picks selector_drop_down_green, false the plain
                // selector_drop_down.
                boolean highlighted = CollaboratorUtils.isUpperTypeOrNoOwner(name, collaborator);
            if ((dirtyFlags & 0x10L) != 0) {
                if(highlighted) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                dropDownDrawable = ViewDataBinding.getDrawableFromResource(this.dropDownText,
                        highlighted ? R.drawable.selector_drop_down_green : R.drawable.selector_drop_down);
        }
        // Clears the arrow for an upper-type name; e.g. an upper-type name with any collaborator
        // ends with no right drawable on the name text.
        if ((dirtyFlags & 0xdL) == 0 || nameIsUpperType) {
                dropDownDrawable = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setVisibility(mineIconVisibility);
            TextViewBindingAdapter.setText(this.dropDownText, dropDownTextValue);
            TextViewBindingAdapter.setText(this.infoText, nickName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.dropDownText, dropDownDrawable);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Only the name text's enabled state follows this variable; the row and icons are left
            // as they are.
            this.dropDownText.setEnabled(enabledValue);
        }
    }
    // dirty flag: 0x1 name, 0x2 enabled, 0x4 collaborator, 0x8 everything
    public long mDirtyFlags = -1L;
}
