/*
 * Shows a single number inside a card. setNumber stores the value, sets bit 0x1 and requests a
 * rebind. executeBindings formats it through the edit_num string resource into tvNumber. The
 * constructor's invalidateAll sets 0x2, so the first pass also writes the text.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

public class LayoutDocNumBindingImpl extends LayoutDocNumBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  public LayoutDocNumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // With no id-mapped views, the two slots are the CardView root at 0 and tvNumber at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public LayoutDocNumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.tvNumber.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit and does not correspond to any variable.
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
    // Id 5 is the only accepted variable. Any other id returns false.
    if (5 == variableId) {
      setNumber((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNumber(@Nullable Integer number) {
    this.number = number;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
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
    java.lang.Integer number = this.number;
    java.lang.String tvNumberJavaLangStringEditNumNumber = null;

    // 0x3 covers number (0x1) and invalidate-all (0x2). For example, after setNumber(7) the copy
    // is 0x1, so the text is reformatted with 7.
    if ((dirtyFlags & 0x3L) != 0) {
      tvNumberJavaLangStringEditNumNumber = this.tvNumber.getResources().getString(R.string.edit_num);
      tvNumberJavaLangStringEditNumNumber = java.lang.String.format(tvNumberJavaLangStringEditNumNumber, number);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, tvNumberJavaLangStringEditNumNumber);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): number
      flag 1 (0x2L): null
    flag mapping end*/
}
