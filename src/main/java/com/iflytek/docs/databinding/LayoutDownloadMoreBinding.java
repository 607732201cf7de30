/*
 * Declares the binding for layout_download_more. It has three TextViews and one bindable click
 * listener shared by all of them. Both inflate methods resolve to inflateInternal with
 * R.layout.layout_download_more, and the short form uses the default binding component.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;

public abstract class LayoutDownloadMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * The implementation routes a click on any of the three text views to this single listener.
   */
  @Bindable
  public View.OnClickListener clickListener;

  /**
   * The TextViews arrive in first, second, third order. The implementation fills them from slots
   * 3, 1 and 2.
   */
  public LayoutDownloadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFirst, TextView tvSecond, TextView tvThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static LayoutDownloadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDownloadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDownloadMoreBinding>inflateInternal(inflater, R.layout.layout_download_more, root, attachToRoot, component);
  }
}
