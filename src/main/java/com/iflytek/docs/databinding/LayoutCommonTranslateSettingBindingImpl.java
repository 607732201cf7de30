/*
 * Binds a settings row layout to three variables: a click listener, a text string and a recognize
 * type. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. Clicks on the settings row and the radio icon go through numbered callbacks into
 * _internalCallbackOnClick, which forwards them to whatever listener is current at click time. The
 * radio icon shows the checked drawable only when the recognize type is TYPE_IAT.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;


public class LayoutCommonTranslateSettingBindingImpl extends LayoutCommonTranslateSettingBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to fixed slots in the bindings array.
        // Slots 4 to 8 hold views the base class receives but this class never updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_common_translate, 4);
        sViewsWithIds.put(R.id.tv_common_explain, 5);
        sViewsWithIds.put(R.id.gl_top, 6);
        sViewsWithIds.put(R.id.gl_bottom, 7);
        sViewsWithIds.put(R.id.iv_iat_language, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView3;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback3;

    public LayoutCommonTranslateSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array size: slots 0 to 3 are views with bound expressions, and slots 4
        // to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutCommonTranslateSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the layout tags that mapBindings used to place these views in the bindings array.
        this.settingLayout.setTag(null);
        this.radioIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // The second argument is the sourceId that _internalCallbackOnClick switches on. 2 is the
        // settingLayout callback and 1 is the radioIcon callback.
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Must run after the callbacks exist, because the first executeBindings attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means rebind everything. Each mask tested in executeBindings (0xc, 0x8,
                // 0xa) includes it, so a single pass sets the click callbacks, the radio drawable
                // and the text.
                mDirtyFlags = 8L;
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
        // Ids not handled here return false, so the caller knows the variable does not belong to
        // this layout.
        if (25 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setText((String) variable);
        }
        else if (34 == variableId) {
            setRecognizeType((RecognizeType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No mask in executeBindings contains 0x1, so a new listener changes no view. The
            // click callbacks read mClickListener when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // 0x2 is only in mask 0xa, so a new text re-sets mboundView3 and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setRecognizeType(@Nullable RecognizeType recognizeType) {
        this.mRecognizeType = recognizeType;
        synchronized(this) {
            // 0x4 is only in mask 0xc, so a new recognize type recomputes just the radio drawable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no observable fields, so there is never a field change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock keeps bits set by a setter during this
            // pass for the next pass instead of dropping them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable radioDrawable = null;
        String text = mText;
        RecognizeType recognizeType = mRecognizeType;

        if ((dirtyFlags & 0xcL) != 0) {
            // A null recognize type is not TYPE_IAT, so the icon shows the unchecked drawable.
            boolean recognizeTypeTYPEIAT = recognizeType == RecognizeType.TYPE_IAT;
            if (recognizeTypeTYPEIAT) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            radioDrawable = getDrawableFromResource(radioIcon, recognizeTypeTYPEIAT ? R.drawable.ic_radio_button_checked : R.drawable.ic_radio_button_unchecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full rebind. Later listener changes take effect
            // through mClickListener alone.
            this.settingLayout.setOnClickListener(mCallback4);
            this.radioIcon.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.radioIcon, radioDrawable);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, text);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read once per click. A null listener makes the click do nothing for either source id.
        View.OnClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 listener, 0x2 text, 0x4 recognize
     * type, 0x8 full rebind. The constructor's invalidateAll replaces the all-ones start value
     * with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
