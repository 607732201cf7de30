/*
 * Declares the bound fields and inflate entry points for the play-more dialog layout. Its bindable
 * inputs are a nullable visibility flag and a click listener. Two separators and three action
 * labels are handed in by the generated subclass that applies those inputs.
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

public abstract class DialogPlayMoreBinding extends ViewDataBinding {

  @Bindable
  public Boolean mVisible;

  @Bindable
  public View.OnClickListener mClickListener;
  @NonNull
  public final View separatorTop;
  @NonNull
  public final View separatorBottom;
  @NonNull
  public final TextView firstAction;
  @NonNull
  public final TextView secondAction;
  @NonNull
  public final TextView thirdAction;

  /**
   * The views arrive already resolved from the inflated layout, and _localFieldCount is the number
   * of observed local fields the subclass tracks.
   */
  public DialogPlayMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separatorTop, View separatorBottom, TextView firstAction, TextView secondAction,
      TextView thirdAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static DialogPlayMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the layout using the given binding component.
   */
  @Deprecated
  @NonNull
  public static DialogPlayMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_play_more and returns the binding built for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<DialogPlayMoreBinding>inflateInternal(inflater, R.layout.dialog_play_more, root, attachToRoot, component);
  }

}
