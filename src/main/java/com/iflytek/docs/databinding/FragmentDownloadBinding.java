/*
 * Declares the binding type for the fragment_download layout. It holds the download button,
 * attachment type icon, tool bar, file name text and prompt text as public final fields set in the
 * constructor. The static inflate methods build an instance through
 * ViewDataBinding.inflateInternal.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;
import com.iflytek.docs.view.DownloadProgressButton;

public abstract class FragmentDownloadBinding extends ViewDataBinding {
  @NonNull
  public final DownloadProgressButton downloadButton;

  @NonNull
  public final AppCompatImageView attachmentTypeIcon;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView promptText;

  public FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DownloadProgressButton downloadButton, AppCompatImageView attachmentTypeIcon,
      AppToolBar toolBar, TextView fileNameText, TextView promptText) {
    // Passes the component, root and local field count to the base class before the view fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.attachmentTypeIcon = attachmentTypeIcon;
    this.toolBar = toolBar;
    this.fileNameText = fileNameText;
    this.promptText = promptText;
  }

  /**
   * Convenience overload that passes the default component set on DataBindingUtil.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_download; attachToRoot decides whether the new view is added to
    // root.
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot, component);
  }
}
