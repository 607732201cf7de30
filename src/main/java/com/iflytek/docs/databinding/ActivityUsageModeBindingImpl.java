/*
 * Implements the usage-mode binding. Each setter stores a variable, sets its bit in mDirtyFlags
 * and requests a rebind; executeBindings later snapshots and clears those bits and updates only
 * the views they touch. The usage mode picks selected or normal drawables for the first two
 * options. Three click callbacks, made once in the constructor, forward clicks to whatever
 * clickListener holds at click time. Every flag read and write happens inside a block synchronized
 * on the binding.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;

public class ActivityUsageModeBindingImpl extends ActivityUsageModeBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views reached by id rather than by binding tag, stored at indexes 6 and 7 of the bindings
    // array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.tv_usage_mode_desc, 7);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  @Nullable
  public final android.view.View.OnClickListener mCallback3;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;
  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  public ActivityUsageModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The bindings array has 8 slots: the root at 0, the tagged views at 1 to 5 and the two id
    // views at 6 and 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ActivityUsageModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable local fields are tracked, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[4]
      , (com.iflytek.docs.view.AppToolBar) bindings[6]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[7]
      );
    // Clearing each mapped view's tag removes the marker the layout carried for binding.
    this.optionOneLayout.setTag(null);
    this.optionTwoLayout.setTag(null);
    this.optionOneIcon.setTag(null);
    this.optionTwoIcon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.optionThreeText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
    // Each callback carries an id that _internalCallbackOnClick switches on: 1 and 2 for the
    // option layouts, 3 for the third option's text.
    mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
    // Forces a full first bind before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 alone is enough for a full bind, because executeBindings tests the
        // usage-mode views with mask 0x5 and the listeners with 0x4; for example 0x4 & 0x5 = 0x4,
        // which is nonzero.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial-bind bit, means the views still lag behind their
        // variables.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 75 and 48 are the same ones the two setters pass to notifyPropertyChanged; an unknown id
    // returns false and changes no field.
    if (75 == variableId) {
        setUsageMode((Integer) variable);
    }
    else if (48 == variableId) {
        setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUsageMode(@Nullable Integer UsageMode) {
    this.usageMode = UsageMode;
    synchronized(this) {
        // Bit 0x1 marks the usage mode as changed, so the next pass recomputes all four drawables.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        // No mask tested in executeBindings contains 0x2; the callbacks read clickListener when a
        // click happens, so a new listener takes effect without rebinding any view.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable objects are bound, so there is never a field change to act on.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and then zeroing under the lock means a setter called during binding sets its
        // bit for the next pass instead of losing it.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.Integer UsageMode = usageMode;
        // Mask 0x5 matches a usage-mode change or the initial bind; safeUnbox turns a null mode
        // into 0, so null selects neither option.
        if ((dirtyFlags & 0x5L) != 0) {

            // read safeUnbox(UsageMode)
            int safeUnboxUsageMode = androidx.databinding.ViewDataBinding.safeUnbox(UsageMode);
            // read safeUnbox(UsageMode) == 1
            boolean usageModeInt1Boolean = safeUnboxUsageMode == 1;
            // read safeUnbox(UsageMode) == 2
            boolean usageModeInt2Boolean = safeUnboxUsageMode == 2;
        // The extra bits from 0x8 to 0x400 record which branch each choice took; the updates below
        // test only 0x5 and 0x4.
        if((dirtyFlags & 0x5L) != 0) {
            if(usageModeInt1Boolean) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(usageModeInt2Boolean) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
            }
        }


            android.graphics.drawable.Drawable usageModeInt1BooleanOptionOnePViewOptionOneIconAndroidDrawableIcUsageModeSelectedOptionOnePViewOptionOneIconAndroidDrawableIcUsageModeNormal = null;
            android.graphics.drawable.Drawable usageModeInt1BooleanOptionOnePViewOptionOneLayoutAndroidDrawableSelectorUsageModeSelectedOptionOnePViewOptionOneLayoutAndroidDrawableSelectorUsageMode = null;
            android.graphics.drawable.Drawable usageModeInt2BooleanOptionTwoPViewOptionTwoIconAndroidDrawableIcUsageModeSelectedOptionTwoPViewOptionTwoIconAndroidDrawableIcUsageModeNormal = null;
            android.graphics.drawable.Drawable usageModeInt2BooleanOptionTwoPViewOptionTwoLayoutAndroidDrawableSelectorUsageModeSelectedOptionTwoPViewOptionTwoLayoutAndroidDrawableSelectorUsageMode = null;
        if((dirtyFlags & 0x5L) != 0) {

                // Example: mode 1 gives option one the selected icon and selected background while
                // option two keeps the normal ones; mode 2 swaps them, and any other value, such
                // as 0 or 3, shows both as normal.
                usageModeInt1BooleanOptionOnePViewOptionOneIconAndroidDrawableIcUsageModeSelectedOptionOnePViewOptionOneIconAndroidDrawableIcUsageModeNormal = ((usageModeInt1Boolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(optionOneIcon.getContext(), R.drawable.ic_usage_mode_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(optionOneIcon.getContext(), R.drawable.ic_usage_mode_normal)));
                usageModeInt1BooleanOptionOnePViewOptionOneLayoutAndroidDrawableSelectorUsageModeSelectedOptionOnePViewOptionOneLayoutAndroidDrawableSelectorUsageMode = ((usageModeInt1Boolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(optionOneLayout.getContext(), R.drawable.selector_usage_mode_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(optionOneLayout.getContext(), R.drawable.selector_usage_mode)));
                usageModeInt2BooleanOptionTwoPViewOptionTwoIconAndroidDrawableIcUsageModeSelectedOptionTwoPViewOptionTwoIconAndroidDrawableIcUsageModeNormal = ((usageModeInt2Boolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(optionTwoIcon.getContext(), R.drawable.ic_usage_mode_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(optionTwoIcon.getContext(), R.drawable.ic_usage_mode_normal)));
                usageModeInt2BooleanOptionTwoPViewOptionTwoLayoutAndroidDrawableSelectorUsageModeSelectedOptionTwoPViewOptionTwoLayoutAndroidDrawableSelectorUsageMode = ((usageModeInt2Boolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(optionTwoLayout.getContext(), R.drawable.selector_usage_mode_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(optionTwoLayout.getContext(), R.drawable.selector_usage_mode)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Drawables are applied only in the pass that computed them, so a pass without a mode
            // change leaves these views untouched.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.optionOneLayout, usageModeInt1BooleanOptionOnePViewOptionOneLayoutAndroidDrawableSelectorUsageModeSelectedOptionOnePViewOptionOneLayoutAndroidDrawableSelectorUsageMode);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.optionTwoLayout, usageModeInt2BooleanOptionTwoPViewOptionTwoLayoutAndroidDrawableSelectorUsageModeSelectedOptionTwoPViewOptionTwoLayoutAndroidDrawableSelectorUsageMode);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.optionOneIcon, usageModeInt1BooleanOptionOnePViewOptionOneIconAndroidDrawableIcUsageModeSelectedOptionOnePViewOptionOneIconAndroidDrawableIcUsageModeNormal);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.optionTwoIcon, usageModeInt2BooleanOptionTwoPViewOptionTwoIconAndroidDrawableIcUsageModeSelectedOptionTwoPViewOptionTwoIconAndroidDrawableIcUsageModeNormal);
        }
        // Listeners are attached only on the initial bind; they are fixed callback objects, so
        // later listener changes need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.optionOneLayout.setOnClickListener(mCallback1);
            this.optionTwoLayout.setOnClickListener(mCallback2);
            this.optionThreeText.setOnClickListener(mCallback3);
        }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three cases forward the clicked view to the current listener; a null listener makes
        // the click do nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;

                // Reading the field once into a local keeps the null check and the call on the
                // same object even if the listener is replaced meanwhile.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 usageMode, 0x2 clickListener, 0x4 initial bind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
