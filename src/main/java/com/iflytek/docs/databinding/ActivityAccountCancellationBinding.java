package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.iflytek.docs.R;
import com.iflytek.docs.business.user.accountsetting.AccountSettingModel;
import com.iflytek.docs.view.AppToolBar;

/**
 * Views of the account-cancellation screen: the request form (layoutCancellation) and the result page (layoutApplySuccess); both show the fields of AccountSettingModel.
 */
public abstract class ActivityAccountCancellationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnAccountType;

  @NonNull
  public final RelativeLayout btnAccountType2;

  @NonNull
  public final RelativeLayout btnDocumentCount;

  @NonNull
  public final RelativeLayout btnDocumentCount2;

  @NonNull
  public final RelativeLayout btnMessageNotice;

  @NonNull
  public final RelativeLayout btnMessageNotice2;

  @NonNull
  public final RelativeLayout btnNikename;

  @NonNull
  public final RelativeLayout btnNikename2;

  @NonNull
  public final EditText etAccountPhone;

  @NonNull
  public final Button btnCancellation;

  @NonNull
  public final ScrollView layoutCancellation;

  @NonNull
  public final ScrollView layoutApplySuccess;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final TextView tvCancelDate;

  @NonNull
  public final TextView tvCancelDate2;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvCancelReason2;

  @NonNull
  public final TextView tvDocumentCount;

  @NonNull
  public final TextView tvDocumentCount2;

  @NonNull
  public final TextView tvNotifyPhone;

  @NonNull
  public final TextView tvNotifyTip;

  @NonNull
  public final View viewDiviver2;

  @Bindable
  protected AccountSettingModel viewModel;

  protected ActivityAccountCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnAccountType,
      RelativeLayout btnAccountType2,
      RelativeLayout btnDocumentCount,
      RelativeLayout btnDocumentCount2,
      RelativeLayout btnMessageNotice,
      RelativeLayout btnMessageNotice2,
      RelativeLayout btnNikename,
      RelativeLayout btnNikename2,
      EditText etAccountPhone,
      Button btnCancellation,
      ScrollView layoutCancellation,
      ScrollView layoutApplySuccess,
      TextView textView3,
      AppToolBar toolBar,
      TextView tvCancelDate,
      TextView tvCancelDate2,
      TextView tvCancelReason,
      TextView tvCancelReason2,
      TextView tvDocumentCount,
      TextView tvDocumentCount2,
      TextView tvNotifyPhone,
      TextView tvNotifyTip,
      View viewDiviver2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountType = btnAccountType;
    this.btnAccountType2 = btnAccountType2;
    this.btnDocumentCount = btnDocumentCount;
    this.btnDocumentCount2 = btnDocumentCount2;
    this.btnMessageNotice = btnMessageNotice;
    this.btnMessageNotice2 = btnMessageNotice2;
    this.btnNikename = btnNikename;
    this.btnNikename2 = btnNikename2;
    this.etAccountPhone = etAccountPhone;
    this.btnCancellation = btnCancellation;
    this.layoutCancellation = layoutCancellation;
    this.layoutApplySuccess = layoutApplySuccess;
    this.textView3 = textView3;
    this.toolBar = toolBar;
    this.tvCancelDate = tvCancelDate;
    this.tvCancelDate2 = tvCancelDate2;
    this.tvCancelReason = tvCancelReason;
    this.tvCancelReason2 = tvCancelReason2;
    this.tvDocumentCount = tvDocumentCount;
    this.tvDocumentCount2 = tvDocumentCount2;
    this.tvNotifyPhone = tvNotifyPhone;
    this.tvNotifyTip = tvNotifyTip;
    this.viewDiviver2 = viewDiviver2;
  }

  public abstract void setViewModel(@Nullable AccountSettingModel viewModel);

  @Nullable
  public AccountSettingModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancellationBinding>inflateInternal(inflater, R.layout.activity_account_cancellation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountCancellationBinding>inflateInternal(inflater, R.layout.activity_account_cancellation, null, false, component);
  }

  public static ActivityAccountCancellationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountCancellationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountCancellationBinding)bind(component, view, R.layout.activity_account_cancellation);
  }
}
