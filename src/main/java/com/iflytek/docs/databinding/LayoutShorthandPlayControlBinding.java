package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.ControlStatus;

/**
 * Play controls of a shorthand recording: status icon, action button, time texts and the progress bar.
 */
public abstract class LayoutShorthandPlayControlBinding extends ViewDataBinding {
  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView firstActionView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tvCurrentTime;

  @Bindable
  protected Boolean mPlayEnabled;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mTimeText;

  @Bindable
  protected ControlStatus mPlayStatus;

  protected LayoutShorthandPlayControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultTimeBar timeBar,
      Guideline guideline,
      ImageView statusIcon,
      ImageView firstActionView,
      TextView tvDuration,
      TextView timeView,
      TextView tvCurrentTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeBar = timeBar;
    this.guideline = guideline;
    this.statusIcon = statusIcon;
    this.firstActionView = firstActionView;
    this.tvDuration = tvDuration;
    this.timeView = timeView;
    this.tvCurrentTime = tvCurrentTime;
  }

  public abstract void setPlayEnabled(@Nullable Boolean playEnabled);

  @Nullable
  public Boolean getPlayEnabled() {
    return mPlayEnabled;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setTimeText(@Nullable String timeText);

  @Nullable
  public String getTimeText() {
    return mTimeText;
  }

  public abstract void setPlayStatus(@Nullable ControlStatus playStatus);

  @Nullable
  public ControlStatus getPlayStatus() {
    return mPlayStatus;
  }

  @NonNull
  public static LayoutShorthandPlayControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShorthandPlayControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutShorthandPlayControlBinding>inflateInternal(inflater, R.layout.layout_shorthand_play_control, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShorthandPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShorthandPlayControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutShorthandPlayControlBinding>inflateInternal(inflater, R.layout.layout_shorthand_play_control, null, false, component);
  }

  public static LayoutShorthandPlayControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShorthandPlayControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutShorthandPlayControlBinding)bind(component, view, R.layout.layout_shorthand_play_control);
  }
}
