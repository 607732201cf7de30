package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.model.InviteLinkInfo;

/**
 * Views of the invite-link permission dialog: the role choice (reader/editor) and the validity choice.
 */
public abstract class LayoutLinkPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton editorButton;

  @NonNull
  public final RadioButton readerButton;

  @NonNull
  public final RadioGroup roleGroup;

  @NonNull
  public final RadioGroup timeGroup;

  @Bindable
  protected InviteLinkInfo mInviteLinkInfo;

  protected LayoutLinkPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton editorButton,
      RadioButton readerButton,
      RadioGroup roleGroup,
      RadioGroup timeGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editorButton = editorButton;
    this.readerButton = readerButton;
    this.roleGroup = roleGroup;
    this.timeGroup = timeGroup;
  }

  public abstract void setInviteLinkInfo(@Nullable InviteLinkInfo inviteLinkInfo);

  @Nullable
  public InviteLinkInfo getInviteLinkInfo() {
    return mInviteLinkInfo;
  }

  @NonNull
  public static LayoutLinkPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLinkPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLinkPermissionBinding>inflateInternal(inflater, R.layout.layout_link_permission, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLinkPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLinkPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutLinkPermissionBinding>inflateInternal(inflater, R.layout.layout_link_permission, null, false, component);
  }

  public static LayoutLinkPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLinkPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLinkPermissionBinding)bind(component, view, R.layout.layout_link_permission);
  }
}
