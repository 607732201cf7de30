package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.view.AppToolBar;
import com.iflytek.docs.view.CusTomLineWithDelEditText;

import unnamed.CodeValidator;

/**
 * New-mobile input page. The typed number is kept in hintText and the typed code in errorText
 * (both written back from the inputs). While a countdown subscription is running the send-code
 * text shows the seconds left and is disabled.
 */
public class FragmentInputTelBindingImpl extends FragmentInputTelBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sIncludes.setIncludes(0,
        new String[] {"step_layout"},
        new int[] {5},
        new int[] {R.layout.step_layout});
    sViewsWithIds.put(R.id.tool_bar, 6);
    sViewsWithIds.put(R.id.layout_content, 7);
    sViewsWithIds.put(R.id.tv_describe, 8);
    sViewsWithIds.put(R.id.divider_line, 9);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /** Copies the mobile input's text into hintText. */
  public final InverseBindingListener mobileInputListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      hintText = TextViewBindingAdapter.getTextString(mobileInput);
    }
  };

  /** Copies the code input's text into errorText. */
  public final InverseBindingListener verifyCodeInputListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      errorText = TextViewBindingAdapter.getTextString(verifyCodeInput);
    }
  };

  // 0x1 countdown, 0x2 clickListener, 0x4 countdownDisposable, 0x8 full rebind
  public long mDirtyFlags = -1L;

  public FragmentInputTelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public FragmentInputTelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[7]
        , (Button) bindings[2]
        , (StepLayoutBinding) bindings[5]
        , (CusTomLineWithDelEditText) bindings[3]
        , (AppToolBar) bindings[6]
        , (CusTomLineWithDelEditText) bindings[4]
        , (TextView) bindings[8]
        , (View) bindings[9]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tipText.setTag(null);
    this.nextButton.setTag(null);
    this.mobileInput.setTag(null);
    this.verifyCodeInput.setTag(null);
    setContainedBinding(this.stepLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    stepLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return stepLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setCountdown(@Nullable Integer countdown) {
    this.countdown = countdown;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void setCountdownDisposable(@Nullable CodeValidator countdownDisposable) {
    this.countdownDisposable = countdownDisposable;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    stepLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer countdown = this.countdown;
    View.OnClickListener clickListener = this.clickListener;
    CodeValidator countdownDisposable = this.countdownDisposable;
    if ((dirtyFlags & 0xDL) != 0) {
      // No running subscription means a code may be sent.
      boolean sendAllowed = countdownDisposable == null || countdownDisposable.isDisposed();
      this.tipText.setEnabled(sendAllowed);
      TextViewBindingAdapter.setText(this.tipText,
          sendAllowed ? "\u83b7\u53d6\u9a8c\u8bc1\u7801" : countdown + "S");
    }
    if ((dirtyFlags & 0xAL) != 0) {
      this.tipText.setOnClickListener(clickListener);
      this.nextButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, null, null, mobileInputListener);
      TextViewBindingAdapter.setTextWatcher(this.verifyCodeInput, null, null, null, verifyCodeInputListener);
    }
    executeBindingsOn(stepLayout);
  }
}
