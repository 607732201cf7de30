/*
 * Abstract binding for R.layout.fragment_edit. It holds the edit screen's views, the two title
 * include bindings, and seven @Bindable variables that drive visibility, text and click handling.
 * Subclasses implement the setters, which store the value and schedule a rebind. The static
 * inflate methods create the concrete binding through the data binding library.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.toolbar.NoteToolbar;

public abstract class FragmentEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Included title layouts; the constructor registers each with setContainedBinding so they take
   * part in this binding's lifecycle.
   */
  @NonNull
  public final LayoutTitleFindReplaceBinding titleFindReplaceBinding;

  @NonNull
  public final LayoutHeaderTitleBinding headerTitleBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout webContainer;

  @NonNull
  public final NoteToolbar toolbar;

  @NonNull
  public final TextView editNumText;

  @NonNull
  public final View webCover;

  /**
   * Text source for editNumText; when empty, the implementation shows R.string.no_edit instead.
   */
  @Bindable
  public String editNum;

  @Bindable
  public String locationTitle;

  /**
   * The Boolean flags are read through safeUnbox, so null counts as false.
   */
  @Bindable
  public Boolean isToolbarShown;

  @Bindable
  public Boolean isFindReplaceShown;

  @Bindable
  public Boolean isLocationShown;

  /**
   * One listener handed to every included find/replace and header layout.
   */
  @Bindable
  public android.view.View.OnClickListener clickListener;

  @Bindable
  public Boolean isContentShown;

  public FragmentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, LayoutTitleFindReplaceBinding titleFindReplaceBinding,
      LayoutHeaderTitleBinding headerTitleBinding, LinearLayout contentLayout,
      LinearLayout webContainer, NoteToolbar toolbar, TextView editNumText, View webCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.titleFindReplaceBinding = titleFindReplaceBinding;
    setContainedBinding(this.titleFindReplaceBinding);
    this.headerTitleBinding = headerTitleBinding;
    setContainedBinding(this.headerTitleBinding);
    this.contentLayout = contentLayout;
    this.webContainer = webContainer;
    this.toolbar = toolbar;
    this.editNumText = editNumText;
    this.webCover = webCover;
  }

  public abstract void setEditNum(@Nullable String editNum);

  public abstract void setLocationTitle(@Nullable String locationTitle);

  public abstract void setToolbarShown(@Nullable Boolean toolbarShown);

  public abstract void setFindReplaceShown(@Nullable Boolean findReplaceShown);

  public abstract void setLocationShown(@Nullable Boolean locationShown);

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  /**
   * Each setter accepts null.
   */
  public abstract void setContentShown(@Nullable Boolean contentShown);

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_edit and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentEditBinding>inflateInternal(inflater, R.layout.fragment_edit, root, attachToRoot, component);
  }
}
