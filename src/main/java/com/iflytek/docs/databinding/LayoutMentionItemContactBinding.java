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
import com.iflytek.docs.model.MentionItem;
import com.iflytek.docs.view.BindingImageView;

/**
 * A contact row of the mention list: avatar, name (keyword highlighted) and role.
 */
public abstract class LayoutMentionItemContactBinding extends ViewDataBinding {
  @NonNull
  public final BindingImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  @Bindable
  protected MentionItem mentionItem;

  protected LayoutMentionItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BindingImageView avatar,
      TextView nameText,
      TextView roleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.roleText = roleText;
  }

  public abstract void setItem(@Nullable MentionItem item);

  @Nullable
  public MentionItem getItem() {
    return mentionItem;
  }

  @NonNull
  public static LayoutMentionItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMentionItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMentionItemContactBinding>inflateInternal(inflater, R.layout.layout_mention_item_contact, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMentionItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMentionItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMentionItemContactBinding>inflateInternal(inflater, R.layout.layout_mention_item_contact, null, false, component);
  }

  public static LayoutMentionItemContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMentionItemContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMentionItemContactBinding)bind(component, view, R.layout.layout_mention_item_contact);
  }
}
