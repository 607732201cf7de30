package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.shorthand.ControlStatus;
import com.iflytek.docs.model.TextLength;

public abstract class FragmentShorthandPlayBinding extends ViewDataBinding {

  @NonNull public final AnnotationInputView inputView;

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final FrameLayout container;

  @NonNull public final LayoutHeaderTitleBinding headerTitleBinding;

  @NonNull public final LinearLayout bottomLayout;

  @NonNull public final LayoutShorthandPlayControlBinding controlBinding;

  @NonNull public final LayoutTitleFindReplaceBinding findReplaceBinding;

  @NonNull public final LayoutRecordToolbarBinding recordToolbarBinding;

  /**
   * Boxed types: null is a distinct state from false or 0 for playing, expanded, enabled and
   * count.
   */
  @Bindable public Boolean playing;

  @Bindable public Boolean expanded;

  @Bindable public Boolean enabled;

  @Bindable public TextLength textLength;

  @Bindable public View.OnClickListener clickListener;

  @Bindable public BottomType bottomType;

  @Bindable public String title;

  @Bindable public ControlStatus controlStatus;

  @Bindable public Integer count;

  public FragmentShorthandPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnnotationInputView inputView, Barrier navBarrier, ConstraintLayout rootLayout,
      FrameLayout container, LayoutHeaderTitleBinding headerTitleBinding,
      LinearLayout bottomLayout, LayoutShorthandPlayControlBinding controlBinding,
      LayoutTitleFindReplaceBinding findReplaceBinding,
      LayoutRecordToolbarBinding recordToolbarBinding) {
    // The local field count tells the base how many observables the subclass may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputView = inputView;
    this.rootLayout = rootLayout;
    this.container = container;
    this.headerTitleBinding = headerTitleBinding;
    // Each included layout binding is registered as contained, so its pending bindings run along
    // with this one's.
    setContainedBinding(this.headerTitleBinding);
    this.bottomLayout = bottomLayout;
    this.controlBinding = controlBinding;
    setContainedBinding(this.controlBinding);
    this.findReplaceBinding = findReplaceBinding;
    setContainedBinding(this.findReplaceBinding);
    this.recordToolbarBinding = recordToolbarBinding;
    setContainedBinding(this.recordToolbarBinding);
  }

  @NonNull
  public static FragmentShorthandPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil as the default. It may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShorthandPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while fragment_shorthand_play produces this binding class.
    return (FragmentShorthandPlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shorthand_play, root, attachToRoot, component);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setBottomType(@Nullable BottomType bottomType);

  @Nullable
  public BottomType getBottomType() {
    return this.bottomType;
  }

  public abstract void setControlStatus(@Nullable ControlStatus controlStatus);

  public abstract void setPlaying(@Nullable Boolean playing);

  @Nullable
  public ControlStatus getControlStatus() {
    return this.controlStatus;
  }

  public abstract void setCount(@Nullable Integer count);

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return this.title;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setEnabled(@Nullable Boolean enabled);
}
