/*
 * Declares the bindable state of the content format fragment layout: a Format value and a
 * JsAccessEntrace. Both are set through abstract setters that the subclass implements, and the
 * inflate overloads build the binding from R.layout.fragment_content_format.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.model.Format;
import com.just.agentweb.JsAccessEntrace;

public abstract class FragmentContentFormatBinding extends ViewDataBinding {
  /**
   * Set this through setFormat rather than directly, so the subclass can record the change.
   */
  @Bindable
  public Format mFormat;

  /**
   * Nullable, and assigned through setJsAccessEntrace.
   */
  @Bindable
  public JsAccessEntrace mJsAccessEntrace;

  public FragmentContentFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFormat(@Nullable Format format);

  public abstract void setJsAccessEntrace(@Nullable JsAccessEntrace jsAccessEntrace);

  @NonNull
  public static FragmentContentFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContentFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentFormatBinding>inflateInternal(inflater, R.layout.fragment_content_format, root, attachToRoot, component);
  }
}
