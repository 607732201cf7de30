/*
 * Declares the binding base for a sharing-teammate row. It keeps the name text view as a field and
 * the bound Collaborator in mCollaborator.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutItemSharingTeammateBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @Bindable
  public Collaborator mCollaborator;

  public LayoutItemSharingTeammateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BindingImageView avatar, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }
}
