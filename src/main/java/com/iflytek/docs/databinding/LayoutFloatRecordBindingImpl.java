/*
 * Enables or disables a floating record button from a VoiceRecorder.RecordState. setRecordState
 * stores the state, sets bit 0x1 and requests a rebind. executeBindings then sets tvRecordButton's
 * enabled flag. The constructor's invalidateAll sets 0x2 so the first pass runs even before any
 * state is given.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

public class LayoutFloatRecordBindingImpl extends LayoutFloatRecordBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

  @NonNull
  public final android.widget.TextView tvRecordButton;

  public LayoutFloatRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The two slots hold the ConstraintLayout root at 0 and the button at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public LayoutFloatRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.tvRecordButton = (android.widget.TextView) bindings[1];
    this.tvRecordButton.setTag(null);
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
    // Id 16 is the only accepted variable.
    if (16 == variableId) {
      setRecordState((com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecordState(@Nullable VoiceRecorder.RecordState recordState) {
    this.recordState = recordState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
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
    com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState recordState = this.recordState;
    boolean recordingRecordState = false;

    // 0x3 covers recordState (0x1) and invalidate-all (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
        // The button is enabled only for RECORDING. A null state or any other state gives false
        // and disables it.
        recordingRecordState = (recordState) == (VoiceRecorder.RecordState.RECORDING);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.tvRecordButton.setEnabled(recordingRecordState);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): recordState
      flag 1 (0x2L): null
    flag mapping end*/
}
