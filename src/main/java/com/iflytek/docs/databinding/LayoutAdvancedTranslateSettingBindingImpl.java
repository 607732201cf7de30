/*
 * Shows a title, a subtitle and a number in text views, and sets a check icon drawn as checked
 * only when the recognize type is TYPE_AST. Five clickable views forward to one shared click
 * listener. Each setter stores its value, ORs its own dirty bit and asks for a rebind;
 * executeBindings then updates only the views whose mask contains a pending bit. Each mask also
 * includes the full-rebind bit 0x20, which invalidateAll sets.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;

import unnamed.TextFormatter;

public class LayoutAdvancedTranslateSettingBindingImpl extends LayoutAdvancedTranslateSettingBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 9 to 17 hold views found by id; mapBindings is given 18 slots, which covers indices 0 to
   * 17.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.advanced_bottom_divider_line, 11);
    sViewsWithIds.put(R.id.domain_bottom_divider_line, 14);
    sViewsWithIds.put(R.id.item_role_setting, 15);
    sViewsWithIds.put(R.id.switch_role_sep, 17);
    sViewsWithIds.put(R.id.tv_advanced_explain, 10);
    sViewsWithIds.put(R.id.iv_iat_language, 12);
    sViewsWithIds.put(R.id.iv_professional_domain, 13);
    sViewsWithIds.put(R.id.iv_role_separation, 16);
    sViewsWithIds.put(R.id.tv_common_translate, 9);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * In executeBindings, mboundView6 receives the title and mboundView8 receives the subtitle.
   */
  @NonNull
  public final TextView mboundView6;

  @NonNull
  public final TextView mboundView8;

  /**
   * Each callback tags clicks with its own id, and every id ends up at the same mClickListener.
   */
  @Nullable
  public final View.OnClickListener mCallback2;

  @Nullable
  public final View.OnClickListener mCallback3;

  @Nullable
  public final View.OnClickListener mCallback1;

  @Nullable
  public final View.OnClickListener mCallback5;

  @Nullable
  public final View.OnClickListener mCallback4;

  /**
   * Bits: 0x1 subtitle, 0x2 clickListener, 0x4 recognizeType, 0x8 numericValue, 0x10 title, 0x20
   * full rebind; 0x40 and 0x80 appear only on the local copy in executeBindings. Starts with every
   * bit set until invalidateAll replaces it with 0x20.
   */
  public long mDirtyFlags = -1L;

  public LayoutAdvancedTranslateSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public LayoutAdvancedTranslateSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[11]
        , (View) bindings[14]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[15]
        , (ImageView) bindings[1]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (ImageView) bindings[16]
        , (Switch) bindings[17]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.advancedBottomDividerLine.setTag(null);
    this.domainBottomDividerLine.setTag(null);
    this.checkIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.domainRow.setTag(null);
    this.roleRow.setTag(null);
    this.tvDomain.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
    mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
    mCallback5 = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
    mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 32 is 0x20, which is part of every mask tested in executeBindings, so one pass refreshes
        // all views and attaches the listeners.
        mDirtyFlags = 32L;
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
    // The ids match the values each setter passes to notifyPropertyChanged. Id 43 needs a Long, so
    // an Integer throws ClassCastException, and an unknown id returns false.
    if (30 == variableId) {
      setSubtitle((String) variable);
    }
    else if (25 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (34 == variableId) {
      setRecognizeType((RecognizeType) variable);
    }
    else if (43 == variableId) {
      setNumericValue((Long) variable);
    }
    else if (10 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    // Bit 0x2 is in no mask; clicks read mClickListener when they happen, so a new listener works
    // without a rebind.
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setRecognizeType(@Nullable RecognizeType RecognizeType) {
    this.mRecognizeType = RecognizeType;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public void setNumericValue(@Nullable Long NumericValue) {
    // Null is allowed here; executeBindings unboxes it to 0 before formatting.
    this.mNumericValue = NumericValue;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(10);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each field is read once, so the whole pass uses one consistent set of values.
    String subtitle = mSubtitle;
    RecognizeType recognizeType = mRecognizeType;
    Long numericValue = mNumericValue;
    String title = mTitle;
    String numericValueText = null;
    Drawable checkIconDrawable = null;

    if ((dirtyFlags & 0x24L) != 0) {
        // Compared by reference with ==, so a null type counts as not AST and shows the unchecked
        // drawable.
        boolean isAst = recognizeType == RecognizeType.TYPE_AST;
        if ((dirtyFlags & 0x24L) != 0) {
            if (isAst) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        checkIconDrawable = isAst
            ? getDrawableFromResource(this.checkIcon, R.drawable.ic_radio_button_checked)
            : getDrawableFromResource(this.checkIcon, R.drawable.ic_radio_button_unchecked);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        // safeUnbox turns a null Long into 0, so formatNumber always receives a primitive.
        numericValueText = TextFormatter.formatNumber(ViewDataBinding.safeUnbox(numericValue));
    }
    // Listeners are attached only on a full pass; later clicks still reach whatever listener is
    // current through the callbacks.
    if ((dirtyFlags & 0x20L) != 0) {
        this.advancedBottomDividerLine.setOnClickListener(mCallback4);
        this.domainBottomDividerLine.setOnClickListener(mCallback5);
        this.checkIcon.setOnClickListener(mCallback1);
        this.domainRow.setOnClickListener(mCallback2);
        this.roleRow.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkIconDrawable);
    }
    // Each text update runs when its own bit or the full-rebind bit is set; for example, mask 0x30
    // is title (0x10) plus full rebind (0x20).
    if ((dirtyFlags & 0x30L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView6, title);
    }
    if ((dirtyFlags & 0x21L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView8, subtitle);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        TextViewBindingAdapter.setText(this.tvDomain, numericValueText);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Every case passes the clicked View on, so the shared listener can only tell the five views
    // apart by that argument. With no listener set, the click is ignored; an unknown id does
    // nothing.
    switch(sourceId) {
      case 1: {
        View.OnClickListener clickListener = mClickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        View.OnClickListener clickListener = mClickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        View.OnClickListener clickListener = mClickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        View.OnClickListener clickListener = mClickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 5: {
        View.OnClickListener clickListener = mClickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
