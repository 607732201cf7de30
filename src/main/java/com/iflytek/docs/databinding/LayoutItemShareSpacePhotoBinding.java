/*
 * Declares the binding base for a shared-space photo tile. It exposes the avatar image and the
 * badge icon and holds the bound Photo in mPhoto. Static inflate helpers build
 * R.layout.layout_item_share_space_photo: the three-argument form passes DataBindingUtil's default
 * component to the four-argument form, which calls ViewDataBinding.inflateInternal.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.model.Photo;
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutItemShareSpacePhotoBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView avatar;

  @NonNull
  public final ImageView badgeIcon;

  @Bindable
  public Photo mPhoto;

  public LayoutItemShareSpacePhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BindingImageView avatar, ImageView badgeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badgeIcon = badgeIcon;
  }

  /**
   * Implementations store the photo and schedule a rebind that loads its URL into the avatar and
   * sets the visibility of the badge and the multi-photo marker.
   */
  public abstract void setPhoto(@Nullable Photo photo);

  @NonNull
  public static LayoutItemShareSpacePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemShareSpacePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_share_space_photo, root, attachToRoot, component);
  }
}
