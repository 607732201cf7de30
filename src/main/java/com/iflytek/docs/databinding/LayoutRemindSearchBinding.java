/*
 * Declares the views and bindable variables of the reminder search bar: a search edit text, a
 * clear icon and a cancel button, plus a clearable flag and a keyword. Subclasses implement the
 * setters. getKeyword returns mKeyword, so it reflects the text typed into the box once a subclass
 * writes that text back through setKeyword.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRemindSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView cancelButton;

  @Bindable
  public Boolean mClearable;

  @Bindable
  public String mKeyword;

  public LayoutRemindSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEditText, ImageView clearIcon, LinearLayout llSearch, TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.clearIcon = clearIcon;
    this.cancelButton = cancelButton;
  }

  public abstract void setClearable(@Nullable Boolean clearable);

  public abstract void setKeyword(@Nullable String keyword);

  @Nullable
  public String getKeyword() {
    return mKeyword;
  }
}
