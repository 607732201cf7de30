/*
 * Attaches click listeners to four option views and forwards each click, with the clicked view, to
 * the current ColumnOptionHandler. setModel stores the handler and requests a rebind.
 * executeBindings attaches listeners only on a full refresh, because each click reads mModel at
 * the moment it fires.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView;
import com.iflytek.docs.business.edit.sheet_.toolbar.SubColOptMenuFragment;
import com.iflytek.docs.model.SheetFormat;
import com.just.agentweb.JsAccessEntrace;


/**
 * Binds four SheetFormatSettingView options. Clicks are routed to mModel through OnClickListener ids
 * 1 to 4.
 */
public class FragmentSubColOptMenuBindingImpl extends FragmentSubColOptMenuBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No views are found by id, so slots 0 to 4 hold only the root and the four option views.
    sViewsWithIds = null;
  }

  /**
   * Bit 0x4 marks a new model and 0x8 a full refresh. The constructor's invalidateAll replaces the
   * starting -1 with 0x8.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final SheetFormatSettingView mboundView1;

  @NonNull
  public final SheetFormatSettingView mboundView2;

  @NonNull
  public final SheetFormatSettingView mboundView3;

  @NonNull
  public final SheetFormatSettingView mboundView4;

  @Nullable
  public final android.view.View.OnClickListener mCallback4;

  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  @Nullable
  public final android.view.View.OnClickListener mCallback3;

  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public FragmentSubColOptMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public FragmentSubColOptMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (SheetFormatSettingView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (SheetFormatSettingView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (SheetFormatSettingView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (SheetFormatSettingView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
    mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
    mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
    // Runs after the four callbacks are assigned, so the first pass attaches real listeners rather
    // than null.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and zeroed in one locked step, so a setter that runs during the pass marks a
    // bit for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full refresh attaches listeners. A model change (0x4) needs no view work because
    // clicks read mModel directly.
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
      this.mboundView2.setOnClickListener(mCallback2);
      this.mboundView3.setOnClickListener(mCallback3);
      this.mboundView4.setOnClickListener(mCallback4);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      // Ids map as 1 deleteColumn, 2 hideColumn, 3 moveLeft and 4 moveRight, and the handler
      // receives the clicked view. With no model set, the click does nothing.
      case 1: {
        // localize variables for thread safety
        SubColOptMenuFragment.ColumnOptionHandler model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

          model.deleteColumn(callbackArg_0);
        }
      }
      break;
      case 2: {
        // localize variables for thread safety
        SubColOptMenuFragment.ColumnOptionHandler model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

          model.hideColumn(callbackArg_0);
        }
      }
      break;
      case 3: {
        // localize variables for thread safety
        SubColOptMenuFragment.ColumnOptionHandler model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

          model.moveLeft(callbackArg_0);
        }
      }
      break;
      case 4: {
        // localize variables for thread safety
        SubColOptMenuFragment.ColumnOptionHandler model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

          model.moveRight(callbackArg_0);
        }
      }
      break;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true while any dirty bit is set, until the next executeBindings clears it.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; 0x8 is the bit that makes executeBindings attach the listeners.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids 17, 23 and 46 are accepted; any other id returns false. A value of the wrong type fails
    // at the cast.
    boolean variableSet = true;
    if (17 == variableId) {
      setEntrace((JsAccessEntrace) variable);
    } else if (23 == variableId) {
      setFormat((SheetFormat) variable);
    } else if (46 == variableId) {
      setModel((SubColOptMenuFragment.ColumnOptionHandler) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable SubColOptMenuFragment.ColumnOptionHandler Model) {
    // The handler is stored before the flag, so the next pass and any later click see it.
    // notifyPropertyChanged(46) tells observers that the bindable mModel changed.
    this.mModel = Model;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setFormat(@Nullable SheetFormat Format) {
  }

  @Override
  public void setEntrace(@Nullable JsAccessEntrace Entrace) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
