/*
 * Declares the abstract binding for a bar with "last" and "next" icons and texts. It holds those
 * four views and four bindable variables: a click listener, hidden and enabled flags, and a bottom
 * type. The generated subclass implements the setters and turns the variables into view updates.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.edit.note.BottomType;

public abstract class LayoutContentFindReplaceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lastIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView lastText;

  @NonNull
  public final TextView nextText;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Boxed so it may be null. The subclass unboxes null as false.
   */
  @Bindable
  public Boolean mHidden;

  @Bindable
  public Boolean mEnabled;

  @Bindable
  public BottomType mBottomType;

  /**
   * The views come from the bindings array the subclass builds, and are fixed for the binding's
   * lifetime.
   */
  public LayoutContentFindReplaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView lastIcon, ImageView nextIcon, TextView lastText, TextView nextText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastIcon = lastIcon;
    this.nextIcon = nextIcon;
    this.lastText = lastText;
    this.nextText = nextText;
  }

  /**
   * Each setter stores its variable and schedules a rebind in the subclass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setHidden(@Nullable Boolean hidden);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setBottomType(@Nullable BottomType bottomType);
}
