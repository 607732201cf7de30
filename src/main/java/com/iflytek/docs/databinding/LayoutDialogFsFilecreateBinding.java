/*
 * Declares the abstract binding for a file-creation dialog with one bindable variable, the
 * recorder's RecordState. The constructor accepts thirteen views from the layout but exposes only
 * createButton and createText as fields, since those are the views whose appearance the subclass
 * updates. The static inflate methods create the binding from layout_dialog_fs_filecreate.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

public abstract class LayoutDialogFsFilecreateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout createButton;

  @NonNull
  public final TextView createText;

  /**
   * Set through setRecordState in the subclass and read when it rebinds.
   */
  @Bindable
  public VoiceRecorder.RecordState mRecordState;

  /**
   * The view arguments arrive in the order the subclass pulls them from its bindings array.
   */
  public LayoutDialogFsFilecreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, FrameLayout btnCreateFolder,
      FrameLayout btnCreateNote, FrameLayout btnCreateSheet, FrameLayout createButton,
      FrameLayout btnImport, LinearLayout llEntranceFolder, LinearLayout llEntranceImport,
      LinearLayout llEntranceNote, LinearLayout llEntranceSheet, LinearLayout llEntranceShorthand,
      TextView tvCreate, TextView createText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createButton = createButton;
    this.createText = createText;
  }

  public abstract void setRecordState(@Nullable VoiceRecorder.RecordState recordState);

  @NonNull
  public static LayoutDialogFsFilecreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogFsFilecreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_dialog_fs_filecreate under root as LayoutInflater would and returns the
    // binding created for it, cast to this type.
    return (LayoutDialogFsFilecreateBinding)inflateInternal(inflater, R.layout.layout_dialog_fs_filecreate, root, attachToRoot, component);
  }
}
