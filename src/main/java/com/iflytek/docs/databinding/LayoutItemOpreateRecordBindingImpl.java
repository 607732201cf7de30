/*
 * Fills an operation-record row. setRecord stores the record, sets dirty bit 0x1 and requests a
 * rebind, and executeBindings later copies the operator name, text and create time into the title,
 * subtitle and detail views. The create time is parsed as a long and passed through
 * DurationFormatter, and a parse failure blanks the detail text. invalidateAll sets bit 0x2, which
 * passes the same 0x3 test, so a full refresh and a new record take the same path.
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
import com.iflytek.docs.model.ShareSpaceOptRecord;
import com.iflytek.docs.view.BindingImageView;

import unnamed.DurationFormatter;

public class LayoutItemOpreateRecordBindingImpl extends LayoutItemOpreateRecordBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdIndex;

  static {
    viewIdIndex = new SparseIntArray();
    // Only the avatar is found by id, into slot 4. Slots 0 to 3 hold the root and the three text
    // views.
    viewIdIndex.put(R.id.avatar, 4);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags;

  public LayoutItemOpreateRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root, title, subtitle, detail and avatar, matching the casts in the next
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndex));
  }

  public LayoutItemOpreateRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (BindingImageView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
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
    // Only variable id 64 is accepted. Other ids return false without touching mRecord.
    if (64 == variableId) {
      setRecord((ShareSpaceOptRecord) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecord(@Nullable ShareSpaceOptRecord Record) {
    this.mRecord = Record;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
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
      // Takes a snapshot of the flags and clears them under the lock, so a setRecord during
      // binding schedules a fresh pass rather than being dropped.
      mDirtyFlags = 0;
    }
    java.lang.String recordCreateTime = null;
    java.lang.String recordText = null;
    java.lang.String recordOperatorName = null;
    ShareSpaceOptRecord record = mRecord;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null record all three strings stay null. The create-time parse below then throws,
        // and the detail text is left null too.
        if (record != null) {
          recordText = record.getText();
          recordOperatorName = record.getOperatorName();
          recordCreateTime = record.getCreateTime();
        }
        // createTime should be a decimal long string, e.g. "90000" becomes 90000L. A null or
        // non-numeric value leaves the detail text empty.
        try {
          // Long.valueOf already yields a non-null Long here, so safeUnbox just converts it to the
          // primitive long that the formatter takes.
          recordCreateTime = DurationFormatter.format(ViewDataBinding.safeUnbox(Long.valueOf(recordCreateTime)));
        } catch (NumberFormatException e) {
          recordCreateTime = null;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, recordOperatorName);
        TextViewBindingAdapter.setText(this.subtitleText, recordText);
        TextViewBindingAdapter.setText(this.detailText, recordCreateTime);
    }
  }
}
