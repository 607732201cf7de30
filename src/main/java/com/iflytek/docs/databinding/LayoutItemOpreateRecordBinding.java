/*
 * Declares the binding base for an operation-record row. It exposes the avatar and the title,
 * subtitle and detail text views, and holds the bound ShareSpaceOptRecord in mRecord.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.model.ShareSpaceOptRecord;
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutItemOpreateRecordBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView avatar;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public ShareSpaceOptRecord mRecord;

  public LayoutItemOpreateRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BindingImageView avatar, TextView titleText, TextView subtitleText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  /**
   * Implementations store the record, mark it dirty and request a rebind. executeBindings then
   * shows the operator name, the record text and the formatted create time.
   */
  public abstract void setRecord(@Nullable ShareSpaceOptRecord record);
}
