/*
 * Holds the find input, replace input and action button of a find-and-replace bar, along with
 * three bindable values: whether replace is enabled, a click listener and a bottom type. It
 * declares their setters for a concrete binding. The constructor stores the three views, and the
 * setters feed the @Bindable fields that are read during a rebind.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.edit.note.BottomType;

public abstract class LayoutTitleFindReplaceBinding extends ViewDataBinding {
  @Bindable
  public Boolean mReplaceEnabled;

  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public BottomType mBottomType;

  @NonNull
  public final EditText findInput;

  @NonNull
  public final EditText replaceInput;

  @NonNull
  public final TextView actionButton;

  /**
   * Views are passed in the order find input, replace input, action button, and are stored as
   * given.
   */
  public LayoutTitleFindReplaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText findInput, EditText replaceInput, TextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findInput = findInput;
    this.replaceInput = replaceInput;
    this.actionButton = actionButton;
  }

  public abstract void setReplaceEnabled(@Nullable Boolean replaceEnabled);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setBottomType(@Nullable BottomType bottomType);
}
