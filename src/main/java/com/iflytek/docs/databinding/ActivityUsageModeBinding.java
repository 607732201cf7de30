/*
 * Declares the data binding for the usage-mode screen, which exposes its seven bound views as
 * final fields. It also holds two bindable variables, a usage mode and a click listener, whose
 * setters are left to the generated implementation.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.view.AppToolBar;

public abstract class ActivityUsageModeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout optionOneLayout;

  @NonNull
  public final ConstraintLayout optionTwoLayout;

  @NonNull
  public final ImageView optionOneIcon;

  @NonNull
  public final ImageView optionTwoIcon;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView optionThreeText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Selected mode; the implementation highlights option one for 1 and option two for 2.
   */
  @Bindable
  public Integer usageMode;

  @Bindable
  public View.OnClickListener clickListener;

  /**
   * The views arrive already resolved from the inflated layout and are only stored here.
   */
  public ActivityUsageModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout optionOneLayout, ConstraintLayout optionTwoLayout, ImageView optionOneIcon,
      ImageView optionTwoIcon, AppToolBar toolbar, TextView optionThreeText,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionOneLayout = optionOneLayout;
    this.optionTwoLayout = optionTwoLayout;
    this.optionOneIcon = optionOneIcon;
    this.optionTwoIcon = optionTwoIcon;
    this.toolbar = toolbar;
    this.optionThreeText = optionThreeText;
    this.descriptionText = descriptionText;
  }

  public abstract void setUsageMode(@Nullable Integer usageMode);

  @Nullable
  public Integer getUsageMode() {
    return usageMode;
  }

  /**
   * One listener receives clicks from both option layouts and from the third option's text.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
