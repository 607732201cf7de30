package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.iflytek.docs.R;
import com.iflytek.docs.model.MentionItem;

/**
 * A document row of the mention list: type icon, name (keyword highlighted) and last operation.
 */
public abstract class LayoutMentionItemDocBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected MentionItem mentionItem;

  protected LayoutMentionItemDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descText,
      ImageView iconView,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.iconView = iconView;
    this.nameText = nameText;
  }

  public abstract void setItem(@Nullable MentionItem item);

  @Nullable
  public MentionItem getItem() {
    return mentionItem;
  }

  @NonNull
  public static LayoutMentionItemDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMentionItemDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMentionItemDocBinding>inflateInternal(inflater, R.layout.layout_mention_item_doc, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMentionItemDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMentionItemDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMentionItemDocBinding>inflateInternal(inflater, R.layout.layout_mention_item_doc, null, false, component);
  }

  public static LayoutMentionItemDocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMentionItemDocBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMentionItemDocBinding)bind(component, view, R.layout.layout_mention_item_doc);
  }
}
