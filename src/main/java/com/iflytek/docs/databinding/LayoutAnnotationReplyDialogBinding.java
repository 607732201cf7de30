/*
 * Abstract binding for the annotation reply dialog layout. It holds an AnnotationInputView, a
 * container, cancel and send text views, and a ViewPager2. Four bindable values are stored here
 * with setters left to a subclass: a click listener, an FsItem, a raw List of items and a selected
 * index. The static inflate methods create the binding from layout_annotation_reply_dialog.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.List;

public abstract class LayoutAnnotationReplyDialogBinding extends ViewDataBinding {
  @NonNull
  public final AnnotationInputView inputView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView sendView;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public FsItem mFsItem;

  @Bindable
  public List mItems;

  /**
   * A boxed Integer, so null can be bound as well as any index.
   */
  @Bindable
  public Integer mSelectedIndex;

  public LayoutAnnotationReplyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnnotationInputView inputView, LinearLayout containerLayout,
      View dividerLine, TextView cancelView, TextView sendView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputView = inputView;
    this.containerLayout = containerLayout;
    this.cancelView = cancelView;
    this.sendView = sendView;
    this.viewPager = viewPager;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  public abstract void setFsItem(@Nullable FsItem FsItem);

  public abstract void setItems(@Nullable List Items);

  public abstract void setSelectedIndex(@Nullable Integer SelectedIndex);

  @NonNull
  public static LayoutAnnotationReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes along the default component held by DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnnotationReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the reply dialog layout resource and returns the binding cast to this type.
    return ViewDataBinding.<LayoutAnnotationReplyDialogBinding>inflateInternal(inflater, R.layout.layout_annotation_reply_dialog, root, attachToRoot, component);
  }
}
