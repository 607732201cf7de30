/*
 * Base binding for the file preview screen: it keeps typed references to the attachment icon,
 * toolbar, file name and open views that the subclass passes in after mapping the layout, and
 * hands the root and local field count to ViewDataBinding.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.view.AppToolBar;

public abstract class ActivityFilePreviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAttachmentType;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvOpen;

  public ActivityFilePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAttachmentType, AppToolBar toolBar,
      TextView tvFileName, TextView tvOpen, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAttachmentType = ivAttachmentType;
    this.toolBar = toolBar;
    this.tvFileName = tvFileName;
    this.tvOpen = tvOpen;
  }
}
