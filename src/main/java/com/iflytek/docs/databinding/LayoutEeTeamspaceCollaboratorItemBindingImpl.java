/*
 * Maps the collaborator row's values onto its views through dirty bits. Each setter stores its
 * value, ORs one bit into mDirtyFlags and requests a rebind; executeBindings then takes and clears
 * the flags and refreshes only the views whose inputs changed. Bits 0x1, 0x2 and 0x4 stand for
 * enabled, role name and collaborator, 0x8 stands for a full refresh, and higher bits record which
 * branch a derived value took. Role name and collaborator together pick the permission label's
 * trailing drop-down drawable.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.view.BindingImageView;

import unnamed.CollaboratorUtils;

public class LayoutEeTeamspaceCollaboratorItemBindingImpl extends LayoutEeTeamspaceCollaboratorItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The avatar is found by its view id and fills slot 5; the other views are found by their
        // layout tags.
        sViewsWithIds.put(R.id.iv_avatar, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView arrowIcon;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;

    public LayoutEeTeamspaceCollaboratorItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutEeTeamspaceCollaboratorItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (BindingImageView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags of the views that were found by tag; the avatar's tag is not touched.
        this.rootLayout.setTag(null);
        this.arrowIcon = (AppCompatImageView) bindings[3];
        this.arrowIcon.setTag(null);
        this.permissionText.setTag(null);
        this.nameText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: each mask tested in executeBindings contains 0x8, so this
            // bit alone refreshes everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (13 == variableId) {
            setRoleName((String) variable);
        }
        else if (11 == variableId) {
            setCollaborator((Collaborator) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is tested only by mask 0x9, so this refreshes just the permission label's enabled
     * state.
     */
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls only under mask 0xe, so the emptiness check and the trailing drawable are
     * recomputed while the collaborator texts stay as they are.
     */
    public void setRoleName(@Nullable String roleName) {
        this.mRoleName = roleName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is in masks 0xc and 0xe, so the texts, the arrow visibility and the trailing
     * drawable all refresh.
     */
    public void setCollaborator(@Nullable Collaborator Collaborator) {
        this.mCollaborator = Collaborator;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshotting and zeroing under one lock means a setter running during this pass sets a
        // fresh bit and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = mEnabled;
        String roleName = mRoleName;
        Collaborator collaborator = mCollaborator;
        int collabInfoVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled =
                (dirtyFlags & 0x9L) != 0 ? ViewDataBinding.safeUnbox(enabled) : false;
        boolean roleNameEmpty;
        // Example: after only setRoleName the flags are 0x2. Masks 0x9 and 0xc miss it, so the
        // enabled state and the texts are skipped. Mask 0xe matches, so emptiness is checked and a
        // non-empty name adds 0x10.
        if ((dirtyFlags & 0xeL) != 0) {
            roleNameEmpty = CollaboratorUtils.isRoleNameEmpty(roleName);
            if ((dirtyFlags & 0xeL) != 0) {
                if (roleNameEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            roleNameEmpty = false;
        }
        String permission;
        String collaboratorName;
        Spanned collaboratorInfo;
        if ((dirtyFlags & 0xcL) != 0) {
            boolean collaboratorOnLeave;
            String collaboratorInfoHtml;
            if (collaborator != null) {
                collaboratorName = collaborator.getName();
                collaboratorOnLeave = collaborator.isOnLeave();
                collaboratorInfoHtml = collaborator.getInfo();
            } else {
                collaboratorOnLeave = false;
                collaboratorName = null;
                collaboratorInfoHtml = null;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (collaboratorOnLeave) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            permission = CollaboratorUtils.getCoCollaborationRole(collaborator);
            // collabInfoVisibility starts at 0, which is View.VISIBLE, so the arrow shows only for
            // a collaborator on leave. Otherwise it is hidden but keeps its space.
            if (!collaboratorOnLeave) {
                collabInfoVisibility = View.INVISIBLE;
            }
            // The info is parsed as HTML so its markup renders as styled text; null info clears
            // the text.
            collaboratorInfo = collaboratorInfoHtml != null ? Html.fromHtml(collaboratorInfoHtml) : null;
        } else {
            collaboratorName = null;
            collaboratorInfo = null;
            permission = null;
        }
        Drawable adminDrawable;
        // 0x10 is set only when this pass found a non-empty role name; otherwise the admin check
        // and the drawable loading are skipped.
        if ((dirtyFlags & 0x10L) != 0) {
            boolean isAdmin = CollaboratorUtils.isAdmin(roleName, collaborator);
            if ((dirtyFlags & 0x10L) != 0) {
                if (isAdmin) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (isAdmin) {
                adminDrawable = AppCompatResources.getDrawable(permissionText.getContext(), R.drawable.selector_drop_down_green);
            } else {
                adminDrawable = AppCompatResources.getDrawable(permissionText.getContext(), R.drawable.selector_drop_down);
            }
        } else {
            adminDrawable = null;
        }
        // no drop-down drawable while the role name is empty
        Drawable permissionTextAndroidDrawableRight =
                ((dirtyFlags & 0xeL) != 0 && !roleNameEmpty) ? adminDrawable : null;
        // TextViewBindingAdapter.setText leaves a view alone when the new text matches its current
        // text.
        if ((dirtyFlags & 0xcL) != 0) {
            this.arrowIcon.setVisibility(collabInfoVisibility);
            TextViewBindingAdapter.setText(this.permissionText, permission);
            TextViewBindingAdapter.setText(this.nameText, collaboratorName);
            TextViewBindingAdapter.setText(this.infoText, collaboratorInfo);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.permissionText, permissionTextAndroidDrawableRight);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.permissionText.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEnabled);
        }
    }

}
