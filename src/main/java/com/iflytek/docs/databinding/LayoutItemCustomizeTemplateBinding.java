/*
 * Declares the views and the bindable template for a customized-template row: a primary icon, a
 * secondary icon, a more icon and one Template value. setTemplate is abstract, so the concrete
 * binding decides how the template reaches the views. The inflate methods build the row from its
 * layout and return it as this type.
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
import com.iflytek.docs.model.Template;

public abstract class LayoutItemCustomizeTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final ImageView moreIcon;

  @Bindable
  public Template mTemplate;

  public LayoutItemCustomizeTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView primaryIcon, ImageView secondaryIcon, ImageView moreIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.moreIcon = moreIcon;
  }

  /**
   * LayoutItemCustomizeTemplateBindingImpl stores the value, marks it dirty and requests a rebind,
   * so the views change in a later binding pass, not within this call.
   */
  public abstract void setTemplate(@Nullable Template template);

  @NonNull
  public static LayoutItemCustomizeTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemCustomizeTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (LayoutItemCustomizeTemplateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_customize_template, root, attachToRoot, component);
  }
}
