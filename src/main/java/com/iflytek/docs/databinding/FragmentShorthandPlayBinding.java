/*
 * Declares the bound views and the bindable values of the fragment_shorthand_play layout, and
 * leaves applying those values to a subclass. The constructor stores the views and registers three
 * nested layout bindings as contained, so they rebind together with this one. Callers get an
 * instance from the inflate or bind factories, then set values through the abstract setters, and
 * the getters return the public fields unchanged.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.shorthand.ControlStatus;

public abstract class FragmentShorthandPlayBinding extends ViewDataBinding {

  @NonNull public final AnnotationInputView annotationView;

  @NonNull public final LinearLayout bottomBar;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final ConstraintLayout layoutContainer;

  /**
   * These three nested layout bindings are each registered with setContainedBinding in the
   * constructor, right after being stored.
   */
  @NonNull public final LayoutShorthandPlayControlBinding layoutPlayer;

  @NonNull public final LayoutTitleFindReplaceBinding layoutReplace;

  @NonNull public final LayoutHeaderTitleBinding layoutToolbar;

  /**
   * Nullable wrapper values the layout binds to. Each getter below returns its field as is, and
   * each abstract setter is where a subclass applies a new value.
   */
  @Bindable public String speed;

  @Bindable public ControlStatus controlStatus;

  @Bindable public BottomType bottomType;

  @Bindable public View.OnClickListener clickListener;

  @Bindable public Integer uploadProgress;

  @Bindable public Boolean hasKeyword;

  @Bindable public Boolean readOnly;

  @Bindable public Boolean audioEnabled;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields. Each nested
   * binding is marked contained directly after it is assigned.
   */
  public FragmentShorthandPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnnotationInputView annotationView, LinearLayout bottomBar, LinearLayout contentLayout,
      ConstraintLayout layoutContainer, LayoutShorthandPlayControlBinding layoutPlayer,
      LayoutTitleFindReplaceBinding layoutReplace, LayoutHeaderTitleBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annotationView = annotationView;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.layoutContainer = layoutContainer;
    this.layoutPlayer = layoutPlayer;
    setContainedBinding(this.layoutPlayer);
    this.layoutReplace = layoutReplace;
    setContainedBinding(this.layoutReplace);
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
  }

  /**
   * Inflates fragment_shorthand_play with the default binding component, and attachToRoot decides
   * whether the new view is added to root.
   */
  @NonNull
  public static FragmentShorthandPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout and binds it in one step through inflateInternal, with the given
   * component.
   */
  @Deprecated
  @NonNull
  public static FragmentShorthandPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShorthandPlayBinding>inflateInternal(inflater, R.layout.fragment_shorthand_play, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, by way of the overload that takes a component.
   */
  @NonNull
  public static FragmentShorthandPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShorthandPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShorthandPlayBinding>inflateInternal(inflater, R.layout.fragment_shorthand_play, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_shorthand_play, using the default binding
   * component.
   */
  public static FragmentShorthandPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShorthandPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShorthandPlayBinding)bind(component, view, R.layout.fragment_shorthand_play);
  }

  /**
   * All eight setters are abstract, so a subclass decides how each value reaches the views.
   */
  public abstract void setSpeed(@Nullable String speed);

  @Nullable
  public String getSpeed() {
    return this.speed;
  }

  public abstract void setControlStatus(@Nullable ControlStatus controlStatus);

  @Nullable
  public ControlStatus getControlStatus() {
    return this.controlStatus;
  }

  public abstract void setBottomType(@Nullable BottomType bottomType);

  @Nullable
  public BottomType getBottomType() {
    return this.bottomType;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  public abstract void setUploadProgress(@Nullable Integer uploadProgress);

  @Nullable
  public Integer getUploadProgress() {
    return this.uploadProgress;
  }

  public abstract void setHasKeyword(@Nullable Boolean hasKeyword);

  @Nullable
  public Boolean getHasKeyword() {
    return this.hasKeyword;
  }

  public abstract void setReadOnly(@Nullable Boolean readOnly);

  @Nullable
  public Boolean getReadOnly() {
    return this.readOnly;
  }

  public abstract void setAudioEnabled(@Nullable Boolean audioEnabled);

  @Nullable
  public Boolean getAudioEnabled() {
    return this.audioEnabled;
  }
}
