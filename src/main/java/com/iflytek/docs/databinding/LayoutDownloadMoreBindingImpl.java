/*
 * Wires three text views to one shared View.OnClickListener through relay listeners. Each relay
 * carries a source id and calls back into _internalCallbackOnClick. That method reads the current
 * clickListener at click time and forwards the event if the listener is not null. Because the
 * relays are attached only on the invalidate-all pass, replacing clickListener later takes effect
 * without reattaching anything.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class LayoutDownloadMoreBindingImpl extends LayoutDownloadMoreBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final android.widget.LinearLayout llRoot;

  // listeners
  @Nullable
  public final android.view.View.OnClickListener thirdClickListener;

  @Nullable
  public final android.view.View.OnClickListener firstClickListener;

  @Nullable
  public final android.view.View.OnClickListener secondClickListener;

  public LayoutDownloadMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LayoutDownloadMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The slot order is deliberate: tvFirst is slot 3, tvSecond slot 1 and tvThird slot 2, with
    // the LinearLayout root at 0.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvFirst.setTag(null);
    this.tvSecond.setTag(null);
    this.tvThird.setTag(null);
    setRootTag(root);
    // listeners
    this.thirdClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
    this.firstClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
    this.secondClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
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
    // Id 25 is the only accepted variable.
    if (25 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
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
    // Only the invalidate-all bit 0x2 attaches the relays. A setClickListener call sets 0x1 alone
    // and needs no view update, because the relays look the listener up when clicked.
    if ((dirtyFlags & 0x2L) != 0) {
        this.tvFirst.setOnClickListener(firstClickListener);
        this.tvSecond.setOnClickListener(secondClickListener);
        this.tvThird.setOnClickListener(thirdClickListener);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    android.view.View.OnClickListener clickListener;
    boolean clickListenerJavaLangObjectNull;
    // All three source ids behave the same way: a click does nothing while clickListener is null
    // and otherwise receives the clicked view.
    switch (sourceId) {
      case 1:
        clickListener = this.clickListener;
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
        break;
      case 2:
        clickListener = this.clickListener;
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
        break;
      case 3:
        clickListener = this.clickListener;
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
        break;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
