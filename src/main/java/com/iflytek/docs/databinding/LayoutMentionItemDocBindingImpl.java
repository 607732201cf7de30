package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.BR;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.MentionItem;

import unnamed.MentionTextUtils;

/**
 * Shows a document of the mention list: the name with the search keyword highlighted and its last
 * operation. The type icon is set by the adapter.
 */
public class LayoutMentionItemDocBindingImpl extends LayoutMentionItemDocBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.iflytek.docs.R.id.iv_icon, 3);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  // 0x1 item, 0x2 full rebind
  public long mDirtyFlags = -1L;

  public LayoutMentionItemDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LayoutMentionItemDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    this.descText.setTag(null);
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
      FsItem fsItem = item != null ? item.fsItem : null;
      CharSequence name = fsItem != null
          ? MentionTextUtils.highlightKeyword(fsItem.getName(), item.keyword) : null;
      CharSequence desc = fsItem != null ? MentionTextUtils.getOperateDescription(fsItem) : null;
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.descText, desc);
    }
  }
}
