package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.iflytek.docs.R;
import com.iflytek.docs.model.MentionItem;

/**
 * Section title row of the mention list.
 */
public abstract class LayoutMentionItemTitleBinding extends ViewDataBinding {
  @Bindable
  protected MentionItem mentionItem;

  protected LayoutMentionItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MentionItem item);

  @Nullable
  public MentionItem getItem() {
    return mentionItem;
  }

  @NonNull
  public static LayoutMentionItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMentionItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMentionItemTitleBinding>inflateInternal(inflater, R.layout.layout_mention_item_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMentionItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMentionItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMentionItemTitleBinding>inflateInternal(inflater, R.layout.layout_mention_item_title, null, false, component);
  }

  public static LayoutMentionItemTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMentionItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMentionItemTitleBinding)bind(component, view, R.layout.layout_mention_item_title);
  }
}
