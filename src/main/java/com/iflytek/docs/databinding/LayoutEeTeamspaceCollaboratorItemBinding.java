/*
 * Declares the typed view handles and bindable values for one collaborator row: an avatar, a
 * permission label, a name label and an info label, plus an enabled flag, a role name and a
 * Collaborator. The inflate methods build the row from its layout resource and return the result
 * as this type. LayoutEeTeamspaceCollaboratorItemBindingImpl turns the three values into view
 * state.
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

public abstract class LayoutEeTeamspaceCollaboratorItemBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView avatar;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  /**
   * The binding pass reads these three fields only after a setter marks them dirty. This type
   * declares no setters, so callers holding it must use setVariable or the subclass's setters.
   * Writing a field directly triggers no rebind.
   */
  @Bindable
  public Boolean mEnabled;

  @Bindable
  public String mRoleName;

  @Bindable
  public Collaborator mCollaborator;

  public LayoutEeTeamspaceCollaboratorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BindingImageView avatar, TextView permissionText, TextView nameText,
      TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.permissionText = permissionText;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  @NonNull
  public static LayoutEeTeamspaceCollaboratorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEeTeamspaceCollaboratorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (LayoutEeTeamspaceCollaboratorItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_ee_teamspace_collaborator_item, root, attachToRoot, component);
  }
}
