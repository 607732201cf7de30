package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;

/**
 * Views of the advanced recognition settings (professional domain, role separation) included in fragment_common_setting.
 */
public abstract class LayoutAdvancedTranslateSettingBinding extends ViewDataBinding {
  @NonNull
  public final View advancedBottomDividerLine;

  @NonNull
  public final View domainBottomDividerLine;

  @NonNull
  public final ConstraintLayout domainRow;

  @NonNull
  public final ConstraintLayout roleRow;

  @NonNull
  public final ConstraintLayout itemRoleSetting;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView ivIatLanguage;

  @NonNull
  public final ImageView ivProfessionalDomain;

  @NonNull
  public final ImageView ivRoleSeparation;

  @NonNull
  public final Switch switchRoleSep;

  @NonNull
  public final TextView tvAdvancedExplain;

  @NonNull
  public final TextView tvCommonTranslate;

  @NonNull
  public final TextView tvDomain;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected RecognizeType mRecognizeType;

  @Bindable
  protected Long mNumericValue;

  @Bindable
  protected String mTitle;

  protected LayoutAdvancedTranslateSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View advancedBottomDividerLine,
      View domainBottomDividerLine,
      ConstraintLayout domainRow,
      ConstraintLayout roleRow,
      ConstraintLayout itemRoleSetting,
      ImageView checkIcon,
      ImageView ivIatLanguage,
      ImageView ivProfessionalDomain,
      ImageView ivRoleSeparation,
      Switch switchRoleSep,
      TextView tvAdvancedExplain,
      TextView tvCommonTranslate,
      TextView tvDomain,
      TextView tvRole,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedBottomDividerLine = advancedBottomDividerLine;
    this.domainBottomDividerLine = domainBottomDividerLine;
    this.domainRow = domainRow;
    this.roleRow = roleRow;
    this.itemRoleSetting = itemRoleSetting;
    this.checkIcon = checkIcon;
    this.ivIatLanguage = ivIatLanguage;
    this.ivProfessionalDomain = ivProfessionalDomain;
    this.ivRoleSeparation = ivRoleSeparation;
    this.switchRoleSep = switchRoleSep;
    this.tvAdvancedExplain = tvAdvancedExplain;
    this.tvCommonTranslate = tvCommonTranslate;
    this.tvDomain = tvDomain;
    this.tvRole = tvRole;
    this.tvTitle = tvTitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setRecognizeType(@Nullable RecognizeType recognizeType);

  @Nullable
  public RecognizeType getRecognizeType() {
    return mRecognizeType;
  }

  public abstract void setNumericValue(@Nullable Long numericValue);

  @Nullable
  public Long getNumericValue() {
    return mNumericValue;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutAdvancedTranslateSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdvancedTranslateSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdvancedTranslateSettingBinding>inflateInternal(inflater, R.layout.layout_advanced_translate_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdvancedTranslateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdvancedTranslateSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdvancedTranslateSettingBinding>inflateInternal(inflater, R.layout.layout_advanced_translate_setting, null, false, component);
  }

  public static LayoutAdvancedTranslateSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAdvancedTranslateSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAdvancedTranslateSettingBinding)bind(component, view, R.layout.layout_advanced_translate_setting);
  }
}
