/*
 * Declares the typed binding for a collaborator row: an avatar image, a name text with a drop-down
 * arrow, and an info text. Three bindable variables, name, enabled and collaborator, are held as
 * fields here and written through abstract setters that the Impl subclass implements to mark its
 * dirty bits and request a rebind. Both inflate overloads end in inflateInternal with
 * R.layout.layout_collaborator_item.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutCollaboratorItemBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView avatarView;

  @NonNull
  public final TextView dropDownText;

  @NonNull
  public final TextView infoText;

  @Bindable
  public String mName;

  @Bindable
  public Boolean mEnabled;

  @Bindable
  public Collaborator mCollaborator;

  /**
   * Views are stored under names that differ from their parameter names: tvName becomes
   * dropDownText and tvTag becomes infoText.
   */
  public LayoutCollaboratorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BindingImageView ivAvatar, TextView tvName, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = ivAvatar;
    this.dropDownText = tvName;
    this.infoText = tvTag;
  }

  public abstract void setName(@Nullable String name);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setCollaborator(@Nullable Collaborator collaborator);

  @NonNull
  public static LayoutCollaboratorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCollaboratorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCollaboratorItemBinding>inflateInternal(inflater, R.layout.layout_collaborator_item, root, attachToRoot, component);
  }
}
