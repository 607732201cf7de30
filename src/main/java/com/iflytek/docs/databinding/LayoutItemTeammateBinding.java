/*
 * Declares the binding base for a teammate row that shows an Editor. It exposes the avatar and
 * name text views and holds the bound Editor in mEditor. Static inflate helpers build
 * R.layout.layout_item_teammate: the three-argument form supplies DataBindingUtil's default
 * component and delegates to the four-argument form, which calls ViewDataBinding.inflateInternal.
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
import com.iflytek.docs.model.Editor;
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutItemTeammateBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView avatar;

  @NonNull
  public final TextView nameText;

  @Bindable
  public Editor mEditor;

  public LayoutItemTeammateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BindingImageView avatar, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
  }

  /**
   * Abstract setter for the bound Editor. The concrete binding decides how the editor fills the
   * avatar and name views.
   */
  public abstract void setEditor(@Nullable Editor editor);

  @NonNull
  public static LayoutItemTeammateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set through
    // DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTeammateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_teammate, root, attachToRoot, component);
  }
}
