/*
 * Implements the photo item binding, which has no variables. The root CustomPhotoView is the only
 * mapped view, and a rebind only clears the dirty flags. invalidateAll sets bit 0x1, so
 * hasPendingBindings reports true until executeBindings runs.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.edit.preview.CustomPhotoView;

public class LayoutItemPhotoBindingImpl extends LayoutItemPhotoBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdIndex = null;

  public long mDirtyFlags;

  public LayoutItemPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot and no viewIdIndex, because the root view is the photo view itself at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdIndex));
  }

  public LayoutItemPhotoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CustomPhotoView) bindings[0]
        );
    this.mDirtyFlags = -1L;
    // Clears the tag left on the view during inflation. setRootTag then attaches this binding to
    // the same view.
    this.photoView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag this layout uses.
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // this layout has no bound expressions; only the dirty flags are cleared
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
