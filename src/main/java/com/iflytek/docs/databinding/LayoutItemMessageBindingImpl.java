/*
 * Fills a message row from a BusinessMessage. setMessage stores the message, sets dirty bit 0x1
 * and requests a rebind, and executeBindings later takes a snapshot of the flags, computes every
 * displayed string and the unread marker's visibility, then writes them to the views.
 * invalidateAll sets bit 0x2 instead, and both bits pass the same 0x3 test, so a full refresh and
 * a new message rebuild all fields together. The title, subtitle, headline, content and footer
 * come from MessageTextFormatter, while the file name is read straight from message.content.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.model.BusinessMessage;
import com.iflytek.docs.view.BindingImageView;

import unnamed.MessageTextFormatter;

public class LayoutItemMessageBindingImpl extends LayoutItemMessageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdIndex;

  static {
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(R.id.iv_avatar, 8);
    viewIdIndex.put(R.id.ll_content, 9);
    viewIdIndex.put(R.id.iv_fs, 10);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final ImageView mboundView1;

  @NonNull
  public final TextView mboundView2;

  @NonNull
  public final TextView mboundView3;

  @NonNull
  public final TextView mboundView4;

  @NonNull
  public final TextView mboundView5;

  @NonNull
  public final TextView mboundView6;

  @NonNull
  public final TextView mboundView7;

  /**
   * Pending-change bits guarded by this object's monitor: 0x1 means the message changed and 0x2
   * means invalidateAll. executeBindings clears them.
   */
  public long mDirtyFlags;

  public LayoutItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and returns an 11-element array of views, which the next
    // constructor unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdIndex));
  }

  public LayoutItemMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (BindingImageView) bindings[8]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[9]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag that data binding placed on each bound view during inflation, once the view
    // has been captured in a field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    // Stores this binding as the root's tag, so the binding can be found again from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, replacing any pending bits with the full-refresh bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 69 is accepted. Any other id returns false and leaves the binding
    // unchanged.
    if (69 == variableId) {
      setMessage((BusinessMessage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(@Nullable BusinessMessage Message) {
    this.mMessage = Message;
    synchronized(this) {
      // The bit is set under the lock, so a concurrent executeBindings either sees it in its
      // snapshot or finds it still set on the next rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags atomically. A setMessage that arrives after this point sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String MessageHeadline = null;
    BusinessMessage message = mMessage;
    java.lang.String MessageTitle = null;
    java.lang.String MessageFooter = null;
    java.lang.String MessageSubtitle = null;
    java.lang.String MessageContentFileName = null;
    int messageReadViewINVISIBLEViewVISIBLE = 0;
    BusinessMessage.Content MessageContent = null;
    java.lang.String MessageContentText = null;
    boolean messageRead = false;

    if ((dirtyFlags & 0x3L) != 0) {
        MessageHeadline = MessageTextFormatter.getHeadline(message);
        MessageTitle = MessageTextFormatter.getTitle(message);
        MessageFooter = MessageTextFormatter.getFooter(message);
        MessageContentText = MessageTextFormatter.getContent(message);
        MessageSubtitle = MessageTextFormatter.getSubtitle(message);
        // With a null message, content stays null and read stays false, so the file name is null
        // and the unread marker is shown.
        if (message != null) {
          MessageContent = message.content;
          messageRead = message.read;
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(messageRead) {
                dirtyFlags |= 0x8L;
            }
          else {
                dirtyFlags |= 0x4L;
            }
        }
        if (MessageContent != null) {
          MessageContentFileName = MessageContent.fileName;
        }
        // read messages hide the unread marker but keep its space
        messageReadViewINVISIBLEViewVISIBLE = messageRead ? View.INVISIBLE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // All seven views are written in one pass, so every field reflects the same message
        // snapshot.
        this.mboundView1.setVisibility(messageReadViewINVISIBLEViewVISIBLE);
        TextViewBindingAdapter.setText(this.mboundView2, MessageTitle);
        TextViewBindingAdapter.setText(this.mboundView3, MessageSubtitle);
        TextViewBindingAdapter.setText(this.mboundView4, MessageHeadline);
        TextViewBindingAdapter.setText(this.mboundView5, MessageContentText);
        TextViewBindingAdapter.setText(this.mboundView6, MessageContentFileName);
        TextViewBindingAdapter.setText(this.mboundView7, MessageFooter);
    }
  }
}
