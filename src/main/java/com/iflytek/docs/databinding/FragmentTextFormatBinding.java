/*
 * Declares the bindable surface of the fragment_text_format layout: the font colour RadioGroup
 * plus two variables, a Format and a JsAccessEntrace, each with an abstract setter that a subclass
 * implements. Both inflate overloads end in ViewDataBinding.inflateInternal, which builds the
 * binding for that layout, and the callers get back this abstract type.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.model.Format;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentTextFormatBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup fontColorGroup;

  @Bindable
  public Format mFormat;

  @Bindable
  public JsAccessEntrace mJsAccessEntrace;

  public FragmentTextFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout basicFormatLayout, RadioGroup fontColorGroup, LinearLayout textSizeLayout,
      RadioGroup titleGroup) {
    // Of the four view arguments, only fontColorGroup is kept as a field here.
    super(_bindingComponent, _root, _localFieldCount);
    this.fontColorGroup = fontColorGroup;
  }

  public abstract void setFormat(@Nullable Format format);

  public abstract void setJsAccessEntrace(@Nullable JsAccessEntrace jsAccessEntrace);

  @NonNull
  public static FragmentTextFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component registered as the default on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTextFormatBinding>inflateInternal(inflater, R.layout.fragment_text_format, root, attachToRoot, component);
  }
}
