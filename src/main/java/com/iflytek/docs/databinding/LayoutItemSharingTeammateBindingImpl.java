/*
 * Fills a teammate row from a Collaborator. setCollaborator stores it, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings writes its nickname into mboundView1 and its describe
 * string into nameText. invalidateAll sets 0x2, and either bit passes the 0x3 check, so both texts
 * are rewritten together on each pass.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.view.BindingImageView;

public class LayoutItemSharingTeammateBindingImpl extends LayoutItemSharingTeammateBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdIndex;

  static {
    viewIdIndex = new SparseIntArray();
    // The avatar has an id but no bound expression, so it is located by id into slot 3, after the
    // root and the two text views.
    viewIdIndex.put(R.id.avatar, 3);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final TextView mboundView1;

  public long mDirtyFlags;

  public LayoutItemSharingTeammateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: root, mboundView1, nameText and avatar, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
  }

  public LayoutItemSharingTeammateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (BindingImageView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    // nameText is the superclass field filled from slot 2, so its tag is cleared here like the
    // tags of the views held in this class.
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only variable id 9 is accepted. Other ids return false.
    if (9 == variableId) {
      setCollaborator((Collaborator) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Has no abstract counterpart in the base class, so callers reach it through this type or
   * through setVariable with id 9.
   */
  public void setCollaborator(@Nullable Collaborator Collaborator) {
    this.mCollaborator = Collaborator;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
      // Copying and clearing under the lock keeps a concurrent setCollaborator from being lost.
      mDirtyFlags = 0;
    }
    java.lang.String CollaboratorDescribe = null;
    Collaborator collaborator = mCollaborator;
    java.lang.String CollaboratorNickName = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null collaborator leaves both strings null, so both text views are set from null.
        if (collaborator != null) {
          CollaboratorDescribe = collaborator.getDescribe();
          CollaboratorNickName = collaborator.getNickName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, CollaboratorNickName);
        TextViewBindingAdapter.setText(this.nameText, CollaboratorDescribe);
    }
  }
}
