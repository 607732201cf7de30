/*
 * Abstract binding for the annotation input layout. It holds a container and two icon image views,
 * plus one bindable click listener that a subclass applies. The static inflate methods build it
 * from layout_annotation_input, and the short form uses the default binding component.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;

public abstract class LayoutAnnotationInputBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ImageView secondaryIcon;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * All three views arrive through the constructor and stay fixed; only the listener changes
   * later.
   */
  public LayoutAnnotationInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, ImageView primaryIcon, ImageView secondaryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  @NonNull
  public static LayoutAnnotationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes along the default component held by DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnnotationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the input layout resource and returns the binding cast to this type.
    return ViewDataBinding.<LayoutAnnotationInputBinding>inflateInternal(inflater, R.layout.layout_annotation_input, root, attachToRoot, component);
  }
}
