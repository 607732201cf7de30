/*
 * Declares the typed binding for the audio change layout, exposing its close icon and update
 * button as fields, and inflates that layout through the data binding library. Both inflate
 * methods end in inflateInternal with R.layout.layout_audio_change; the three-argument form
 * supplies the default binding component.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;

public abstract class LayoutAudioChangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView updateButton;

  public LayoutAudioChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, ImageView ivWarning, TextView tvPrompt, TextView updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.updateButton = updateButton;
  }

  @NonNull
  public static LayoutAudioChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAudioChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<LayoutAudioChangeBinding>inflateInternal(inflater, R.layout.layout_audio_change, root, attachToRoot, component);
  }
}
