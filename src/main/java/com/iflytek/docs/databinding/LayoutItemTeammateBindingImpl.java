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
import com.iflytek.docs.model.Editor;
import com.iflytek.docs.view.BindingImageView;

/**
 * Shows one co-editor: round avatar from headPhotoUrl and the name.
 */
public class LayoutItemTeammateBindingImpl extends LayoutItemTeammateBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ConstraintLayout mboundView0;

  // 0x1 editor, 0x2 full rebind
  public long mDirtyFlags = -1L;

  public LayoutItemTeammateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public LayoutItemTeammateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BindingImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.avatar.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.editor == variableId) {
      setEditor((Editor) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setEditor(@Nullable Editor editor) {
    this.mEditor = editor;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.editor);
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
    Editor editor = mEditor;
    if ((dirtyFlags & 0x3L) != 0) {
      String headPhotoUrl = editor != null ? editor.getHeadPhotoUrl() : null;
      String name = editor != null ? editor.getName() : null;
      BindingImageView.bindImage(this.avatar, headPhotoUrl, true);
      TextViewBindingAdapter.setText(this.nameText, name);
    }
  }
}
