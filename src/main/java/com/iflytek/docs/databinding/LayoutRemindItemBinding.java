/*
 * Declares the abstract binding for a remind list item layout. It exposes the root, avatar and two
 * text views, plus two bindable variables, a nickname string and a MentionUserInfo, whose setters
 * a subclass must supply. Instances come from the inflate methods, which inflate
 * layout_remind_item through the data binding library.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.model.MentionUserInfo;
import com.iflytek.docs.view.BindingImageView;

public abstract class LayoutRemindItemBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView avatar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  public String mNickname;

  /**
   * Holds the mentioned user that a subclass binds through setMentionUser.
   */
  @Bindable
  public MentionUserInfo mMentionUser;

  /**
   * The parameter order is rootLayout, avatar, nameText, contentText, which differs from the field
   * declaration order; callers must pass views in this order.
   */
  public LayoutRemindItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, BindingImageView avatar, TextView nameText,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.contentText = contentText;
  }

  public abstract void setNickname(@Nullable String nickname);

  public abstract void setMentionUser(@Nullable MentionUserInfo mentionUser);

  @NonNull
  public static LayoutRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_remind_item under the given parent and returns its binding typed as this
    // class.
    return ViewDataBinding.<LayoutRemindItemBinding>inflateInternal(inflater, R.layout.layout_remind_item, root, attachToRoot, component);
  }
}
