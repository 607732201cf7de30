/*
 * Declares the binding contract for layout_doc_message. It exposes the text-count LinearLayout,
 * three bindable inputs (text length figures, a file item and a shorthand audio record) and
 * abstract setters that the implementation must provide. Both static inflate methods end in
 * ViewDataBinding.inflateInternal with R.layout.layout_doc_message. The three-argument form
 * supplies DataBindingUtil's default component.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.ShorthandAudio;
import com.iflytek.docs.model.TextLength;

public abstract class LayoutDocMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTextCount;

  /**
   * The implementation formats the title, content and description counts from this value. A null
   * value leaves all three counts at 0.
   */
  @Bindable
  public TextLength textLength;

  @Bindable
  public FsItem item;

  @Bindable
  public ShorthandAudio audio;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The implementation passes 0 because it
   * observes no fields.
   */
  public LayoutDocMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTextCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTextCount = llTextCount;
  }

  public abstract void setTextLength(@Nullable TextLength textLength);

  public abstract void setItem(@Nullable FsItem item);

  public abstract void setAudio(@Nullable ShorthandAudio audio);

  @NonNull
  public static LayoutDocMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDocMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDocMessageBinding>inflateInternal(inflater, R.layout.layout_doc_message, root, attachToRoot, component);
  }
}
