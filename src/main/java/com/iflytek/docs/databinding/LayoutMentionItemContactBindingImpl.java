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

import com.iflytek.docs.BR;
import com.iflytek.docs.model.MentionItem;
import com.iflytek.docs.model.MentionUserInfo;
import com.iflytek.docs.view.BindingImageView;

import unnamed.MentionTextUtils;

/**
 * Shows a contact of the mention list: the nickname with the search keyword highlighted and the
 * role name. The avatar is loaded by the adapter.
 */
public class LayoutMentionItemContactBindingImpl extends LayoutMentionItemContactBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.iflytek.docs.R.id.iv_avatar, 3);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  // 0x1 item, 0x2 full rebind
  public long mDirtyFlags = -1L;

  public LayoutMentionItemContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LayoutMentionItemContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BindingImageView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    this.roleText.setTag(null);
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
    if (BR.mentionItem == variableId) {
      setItem((MentionItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable MentionItem item) {
    this.mentionItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.mentionItem);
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
    MentionItem item = mentionItem;
    if ((dirtyFlags & 0x3L) != 0) {
      MentionUserInfo userInfo = item != null ? item.userInfo : null;
      CharSequence name = userInfo != null
          ? MentionTextUtils.highlightKeyword(userInfo.nickname, item.keyword) : null;
      String roleName = userInfo != null ? userInfo.roleName : null;
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.roleText, roleName);
    }
  }
}
