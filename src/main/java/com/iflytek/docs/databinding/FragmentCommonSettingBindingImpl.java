/*
 * Binds the common setting layout: a ScrollView root wrapping a LinearLayout that includes a
 * common and an advanced translate setting layout. Setters store a value, OR a bit into
 * mDirtyFlags and schedule a rebind; executeBindings later snapshots and clears the flags, pushes
 * only the values whose bits are set into the two included bindings, and then runs their bindings.
 * invalidateAll and setLifecycleOwner also fan out to both includes, so the includes stay in step
 * with this binding.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;

public class FragmentCommonSettingBindingImpl extends FragmentCommonSettingBinding {

  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are four binding slots. The include entry for slot 1 says that the LinearLayout at
    // index 1 holds the two included layouts, whose bindings land in slots 2 and 3.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"layout_common_translate_setting", "layout_advanced_translate_setting"},
            new int[] {2, 3},
            new int[] {R.layout.layout_common_translate_setting,
                R.layout.layout_advanced_translate_setting});
    sViewsWithIds = null;
  }

  @NonNull
  public final ScrollView mboundView0;

  @NonNull
  public final LinearLayout mboundView1;

  @Nullable
  public final LayoutCommonTranslateSettingBinding mboundView2;

  @Nullable
  public final LayoutAdvancedTranslateSettingBinding mboundView3;

  // long that indicates which fields changed during binding:
  // 0x1 click listener, 0x2 advanced text, 0x4 common text, 0x8 recognize type,
  // 0x10 advanced target, 0x20 selected value, 0x40 everything
  public long mDirtyFlags = -1L;

  public FragmentCommonSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FragmentCommonSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.iflytek.docs.databinding.LayoutCommonTranslateSettingBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    this.mboundView3 = (com.iflytek.docs.databinding.LayoutAdvancedTranslateSettingBinding) bindings[3];
    setContainedBinding(this.mboundView3);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask tested in executeBindings contains 0x40, so a full invalidation repushes
        // every value.
        mDirtyFlags = 0x40L;
    }
    // The includes are invalidated too, so they redraw their own content on the next pass.
    mboundView2.invalidateAll();
    mboundView3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work inside either include counts as pending here, even when this binding's own
    // flags are clear.
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  // variable ids are the generated BR values
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (25 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (10 == variableId) {
      setAdvancedText((String) variable);
    }
    else if (12 == variableId) {
      setCommonText((String) variable);
    }
    else if (34 == variableId) {
      setRecognizeType((RecognizeType) variable);
    }
    else if (30 == variableId) {
      setAdvancedTarget((String) variable);
    }
    else if (43 == variableId) {
      setSelectedValue((Long) variable);
    }
    else {
      // An unknown id returns false, so the caller can tell that the variable does not belong to
      // this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecognizeType(@Nullable RecognizeType RecognizeType) {
    this.mRecognizeType = RecognizeType;
    // The bit is set under the lock, so it cannot be lost against executeBindings clearing the
    // flags on another thread.
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // Uses the same id, 34, that setVariable maps to this setter, so property observers see the
    // change.
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  @Override
  public void setCommonText(@Nullable String CommonText) {
    this.mCommonText = CommonText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setAdvancedText(@Nullable String AdvancedText) {
    this.mAdvancedText = AdvancedText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setAdvancedTarget(@Nullable String AdvancedTarget) {
    this.mAdvancedTarget = AdvancedTarget;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public void setSelectedValue(@Nullable Long SelectedValue) {
    this.mSelectedValue = SelectedValue;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on lets the included bindings observe under the same lifecycle as this
    // one.
    mboundView2.setLifecycleOwner(lifecycleOwner);
    mboundView3.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed in one locked step; a setter that runs after this block sets
    // its bit again and triggers another pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    String advancedText = mAdvancedText;
    String commonText = mCommonText;
    RecognizeType recognizeType = mRecognizeType;
    String advancedTarget = mAdvancedTarget;
    Long selectedValue = mSelectedValue;

    // Each mask is a variable bit plus 0x40. For example, after only setCommonText, dirtyFlags is
    // 0x4, so 0x44 matches and just the common text is pushed, while every other mask tests zero.
    if ((dirtyFlags & 0x44L) != 0) {
        this.mboundView2.setText(commonText);
    }
    if ((dirtyFlags & 0x41L) != 0) {
        this.mboundView2.setClickListener(clickListener);
        this.mboundView3.setClickListener(clickListener);
    }
    if ((dirtyFlags & 0x48L) != 0) {
        this.mboundView2.setRecognizeType(recognizeType);
        this.mboundView3.setRecognizeType(recognizeType);
    }
    if ((dirtyFlags & 0x42L) != 0) {
        this.mboundView3.setTitle(advancedText);
    }
    if ((dirtyFlags & 0x50L) != 0) {
        this.mboundView3.setSubtitle(advancedTarget);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        this.mboundView3.setNumericValue(selectedValue);
    }
    // The included bindings run after receiving their values, so their views reflect this pass
    // instead of waiting for their own scheduled rebind.
    executeBindingsOn(mboundView2);
    executeBindingsOn(mboundView3);
  }
}
