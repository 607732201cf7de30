package com.iflytek.docs.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.iflytek.docs.BR;
import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.model.InviteLinkInfo;

/**
 * Checks the role button that matches the link's current role: reader when the role is the
 * reader value, editor otherwise. With no link info yet, reader is checked.
 */
public class LayoutLinkPermissionBindingImpl extends LayoutLinkPermissionBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.role_group, 3);
    sViewsWithIds.put(R.id.time_group, 4);
  }

  @NonNull
  public final LinearLayout mboundView0;

  // 0x1 inviteLinkInfo, 0x2 full rebind
  public long mDirtyFlags = -1L;

  public LayoutLinkPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public LayoutLinkPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RadioButton) bindings[2]
        , (RadioButton) bindings[1]
        , (RadioGroup) bindings[3]
        , (RadioGroup) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.readerButton.setTag(null);
    this.editorButton.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.inviteLinkInfo == variableId) {
      setInviteLinkInfo((InviteLinkInfo) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setInviteLinkInfo(@Nullable InviteLinkInfo inviteLinkInfo) {
    this.mInviteLinkInfo = inviteLinkInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.inviteLinkInfo);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InviteLinkInfo inviteLinkInfo = mInviteLinkInfo;
    if ((dirtyFlags & 0x3L) != 0) {
      boolean reader = inviteLinkInfo == null || TextUtils.equals(inviteLinkInfo.role,
          readerButton.getResources().getString(R.string.role_reader));
      CompoundButtonBindingAdapter.setChecked(this.readerButton, reader);
      CompoundButtonBindingAdapter.setChecked(this.editorButton, !reader);
    }
  }
}
