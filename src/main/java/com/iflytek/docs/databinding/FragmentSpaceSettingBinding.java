/*
 * Declares the views and bindable variables of a space-settings layout, along with the static
 * inflate entry points; a subclass supplies the two setters and the binding logic. The five option
 * views (four FrameLayouts and one ImageView), the background image and the team name view get
 * their values and click handling from that subclass.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.model.ShareSpaceRight;
import com.iflytek.docs.view.BindingImageView;

public abstract class FragmentSpaceSettingBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView backgroundImage;

  @NonNull
  public final FrameLayout firstOption;

  @NonNull
  public final FrameLayout secondOption;

  @NonNull
  public final FrameLayout thirdOption;

  @NonNull
  public final FrameLayout fourthOption;

  @NonNull
  public final ImageView fifthOption;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView teamNameView;

  /**
   * Holds the value last given to setShareSpaceRight; the texts, colors and backgrounds are
   * derived from it.
   */
  @Bindable
  public ShareSpaceRight mShareSpaceRight;

  /**
   * One listener shared by every option view, read when a click happens.
   */
  @Bindable
  public android.view.View.OnClickListener mClickListener;

  public FragmentSpaceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BindingImageView backgroundImage, FrameLayout firstOption, FrameLayout secondOption,
      FrameLayout thirdOption, FrameLayout fourthOption, ImageView fifthOption,
      ImageView avatarImage, TextView teamNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.fifthOption = fifthOption;
    this.avatarImage = avatarImage;
    this.teamNameView = teamNameView;
  }

  public abstract void setShareSpaceRight(@Nullable ShareSpaceRight shareSpaceRight);

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  /**
   * Uses the default binding component and delegates to the four-argument form.
   */
  @NonNull
  public static FragmentSpaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_space_setting and returns the binding for it. The result
    // is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSpaceSettingBinding>inflateInternal(inflater, R.layout.fragment_space_setting, root, attachToRoot, component);
  }
}
