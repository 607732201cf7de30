package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;

/**
 * Views of the common recognition setting row included in fragment_common_setting.
 */
public abstract class LayoutCommonTranslateSettingBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ImageView radioIcon;

  @NonNull
  public final ImageView ivIatLanguage;

  @NonNull
  public final TextView tvCommonExplain;

  @NonNull
  public final TextView tvCommonTranslate;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mText;

  @Bindable
  protected RecognizeType mRecognizeType;

  protected LayoutCommonTranslateSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline glBottom,
      Guideline glTop,
      ConstraintLayout settingLayout,
      ImageView radioIcon,
      ImageView ivIatLanguage,
      TextView tvCommonExplain,
      TextView tvCommonTranslate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glBottom = glBottom;
    this.glTop = glTop;
    this.settingLayout = settingLayout;
    this.radioIcon = radioIcon;
    this.ivIatLanguage = ivIatLanguage;
    this.tvCommonExplain = tvCommonExplain;
    this.tvCommonTranslate = tvCommonTranslate;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setRecognizeType(@Nullable RecognizeType recognizeType);

  @Nullable
  public RecognizeType getRecognizeType() {
    return mRecognizeType;
  }

  @NonNull
  public static LayoutCommonTranslateSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonTranslateSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonTranslateSettingBinding>inflateInternal(inflater, R.layout.layout_common_translate_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonTranslateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonTranslateSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonTranslateSettingBinding>inflateInternal(inflater, R.layout.layout_common_translate_setting, null, false, component);
  }

  public static LayoutCommonTranslateSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonTranslateSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommonTranslateSettingBinding)bind(component, view, R.layout.layout_common_translate_setting);
  }
}
