/*
 * Declares the views and the bindable template for an official-template row: a cover image, a type
 * icon and one Template value. Binding is left to the concrete subclass through the abstract
 * setTemplate. The inflate methods build the row from its layout and return it as this type.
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
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutItemOfficialTemplateBinding extends ViewDataBinding {
  /**
   * The binding pass in LayoutItemOfficialTemplateBindingImpl never writes the cover, only the
   * type icon and the name.
   */
  @NonNull
  public final BindingImageView cover;

  @NonNull
  public final ImageView typeIcon;

  @Bindable
  public Template mTemplate;

  public LayoutItemOfficialTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BindingImageView cover, ImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.typeIcon = typeIcon;
  }

  public abstract void setTemplate(@Nullable Template template);

  @NonNull
  public static LayoutItemOfficialTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemOfficialTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates layout_item_official_template through the given component and casts the result;
    // attachToRoot follows LayoutInflater's rules.
    return (LayoutItemOfficialTemplateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_official_template, root, attachToRoot, component);
  }
}
