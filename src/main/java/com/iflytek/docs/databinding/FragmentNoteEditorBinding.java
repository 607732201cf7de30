/*
 * Abstract binding for the fragment_note_editor layout. It exposes the annotation input, content
 * container, left and right panels, note toolbar, a plain view and two nested bindings for the
 * find-replace and header title layouts. It also declares bindable fields for a click listener,
 * bottom type, find visibility, read-only, focusable and text length. Setter bodies are left to a
 * concrete subclass, and getters exist only for bottom type and read-only. The inflate methods
 * inflate the layout and cast the result.
 */
package com.iflytek.docs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.annotate.reply.AnnotationInputView;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.toolbar.NoteToolbar;
import com.iflytek.docs.model.TextLength;

@SuppressWarnings("unchecked")
public abstract class FragmentNoteEditorBinding extends ViewDataBinding {

  @NonNull
  public final AnnotationInputView annotationInput;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LayoutTitleFindReplaceBinding findReplaceLayout;

  @NonNull
  public final LayoutHeaderTitleBinding headerLayout;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final NoteToolbar toolbar;

  @NonNull
  public final View view;

  /**
   * Listener handed to the layout through setClickListener; it may be null.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public BottomType mBottomType;

  /**
   * Boxed Booleans here and below, so each can be null as well as true or false.
   */
  @Bindable
  public Boolean mFindVisible;

  @Bindable
  public Boolean mReadOnly;

  @Bindable
  public Boolean mFocusable;

  @Bindable
  public TextLength mTextLength;

  /**
   * Both nested bindings arrive already built and are linked to this one in the body.
   */
  public FragmentNoteEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnnotationInputView annotationInput, FrameLayout contentContainer,
      LayoutTitleFindReplaceBinding findReplaceLayout, LayoutHeaderTitleBinding headerLayout,
      LinearLayout leftPanel, LinearLayout rightPanel, NoteToolbar toolbar, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annotationInput = annotationInput;
    this.contentContainer = contentContainer;
    this.findReplaceLayout = findReplaceLayout;
    // Links the included binding to this one, so rebind requests from it go through this binding;
    // it runs right after assignment, and the same is done for headerLayout below.
    setContainedBinding(this.findReplaceLayout);
    this.headerLayout = headerLayout;
    setContainedBinding(this.headerLayout);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.toolbar = toolbar;
    this.view = view;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setBottomType(@Nullable BottomType bottomType);

  @Nullable
  public BottomType getBottomType() {
    // Returns the stored value unchanged, null if setBottomType has not supplied one.
    return mBottomType;
  }

  public abstract void setFindVisible(@Nullable Boolean findVisible);

  public abstract void setReadOnly(@Nullable Boolean readOnly);

  @Nullable
  public Boolean getReadOnly() {
    // Returns the boxed value as stored, so callers must allow for null before unboxing.
    return mReadOnly;
  }

  public abstract void setFocusable(@Nullable Boolean focusable);

  @NonNull
  public static FragmentNoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the four-argument overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The object built for fragment_note_editor is cast to this abstract type, whose setters the
    // subclass implements.
    return (FragmentNoteEditorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_note_editor, root, attachToRoot, component);
  }
}
