/*
 * Abstract binding for the annotate layout. It holds the input field and the action text view,
 * plus two bindable values: a click listener and a BottomType. A subclass implements the setters
 * that push these values into the views.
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

public abstract class LayoutAnnotateBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView actionView;

  /**
   * Public fields that a subclass's setters write before they schedule a view update.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public BottomType mType;

  public LayoutAnnotateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, EditText inputView, TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputView = inputView;
    this.actionView = actionView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  public abstract void setType(@Nullable BottomType Type);
}
