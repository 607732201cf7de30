/*
 * Declares the binding for a photo item layout whose only view is a CustomPhotoView, and provides
 * static inflate helpers. The three-argument inflate uses DataBindingUtil's default binding
 * component and delegates to the four-argument form, which inflates R.layout.layout_item_photo
 * through ViewDataBinding.inflateInternal.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.preview.CustomPhotoView;

public abstract class LayoutItemPhotoBinding extends ViewDataBinding {
  @NonNull
  public final CustomPhotoView photoView;

  public LayoutItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomPhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }

  @NonNull
  public static LayoutItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is cast to the caller's type. attachToRoot decides whether the inflated
    // view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_photo, root, attachToRoot, component);
  }
}
