/*
 * Binds the last/next bar to its variables. hidden controls whether the two texts show. enabled
 * picks the icon drawables and text colors and turns clicking on or off for all four views.
 * bottomType decides whether the whole bar is visible. Setters mark dirty bits, and
 * executeBindings recomputes only the groups whose bits are set. Every click goes through a
 * numbered callback into _internalCallbackOnClick, which forwards it to the current listener.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.note.BottomType;


public class LayoutContentFindReplaceBindingImpl extends LayoutContentFindReplaceBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All five slots hold views that have bound expressions, so no id map is needed.
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback5;

    public LayoutContentFindReplaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the icons at 1 and 2, and the texts at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutContentFindReplaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is crossed on purpose for the texts: slot 4 becomes lastText and slot 3
        // becomes nextText.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.lastIcon.setTag(null);
        this.nextIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lastText.setTag(null);
        this.nextText.setTag(null);
        setRootTag(root);
        // Callback source ids: 3 is nextText, 1 is lastIcon, 4 is lastText and 2 is nextIcon. The
        // field numbers do not match the ids.
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in each of the masks 0x12, 0x14 and 0x18, so a full rebind updates every
                // view group.
                mDirtyFlags = 0x10L;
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
        if (25 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (35 == variableId) {
            setHidden((Boolean) variable);
        }
        else if (6 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (28 == variableId) {
            setBottomType((BottomType) variable);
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
            // 0x1 is in no mask, so changing the listener updates no view. Clicks read
            // mClickListener at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHidden(@Nullable Boolean Hidden) {
        this.mHidden = Hidden;
        synchronized(this) {
            // 0x2 feeds mask 0x12 and only changes the visibility of the two texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // 0x4 feeds mask 0x14, which covers the icons, the text colors and clickability.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBottomType(@Nullable BottomType bottomType) {
        this.mBottomType = bottomType;
        synchronized(this) {
            // 0x8 feeds mask 0x18 and only changes the root visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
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
        Boolean hidden = mHidden;
        Boolean enabled = mEnabled;
        BottomType bottomType = mBottomType;

        int textVisibility = 0;
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns null into false, so an unset hidden flag leaves the texts visible.
            boolean hiddenValue = ViewDataBinding.safeUnbox(hidden);
            if (hiddenValue) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            // For example, hidden TRUE gives GONE for both texts, while FALSE or null gives
            // VISIBLE.
            textVisibility = hiddenValue ? View.GONE : View.VISIBLE;
        }

        Drawable nextDrawable = null;
        Drawable lastDrawable = null;
        boolean enabledValue = false;
        int nextColor = 0;
        int lastColor = 0;
        if ((dirtyFlags & 0x14L) != 0) {
            // A null enabled flag unboxes to false, which selects the unclickable drawables, the
            // disable color and non-clickable views.
            enabledValue = ViewDataBinding.safeUnbox(enabled);
            if (enabledValue) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
            }
            // Each resource is looked up through the view it will be applied to.
            nextDrawable = getDrawableFromResource(nextIcon, enabledValue ? R.drawable.ic_next_clickable : R.drawable.ic_next_unclickable);
            nextColor = enabledValue ? getColorFromResource(nextText, R.color.btn_primary_normal) : getColorFromResource(nextText, R.color.btn_primary_disable);
            lastDrawable = getDrawableFromResource(lastIcon, enabledValue ? R.drawable.ic_last_clickable : R.drawable.ic_last_unclickable);
            lastColor = enabledValue ? getColorFromResource(lastText, R.color.btn_primary_normal) : getColorFromResource(lastText, R.color.btn_primary_disable);
        }

        int rootVisibility = 0;
        if ((dirtyFlags & 0x18L) != 0) {
            // A null bottom type is not TYPE_REPLACE, so the bar becomes INVISIBLE.
            boolean bottomTypeReplace = bottomType == BottomType.TYPE_REPLACE;
            if (bottomTypeReplace) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
            rootVisibility = bottomTypeReplace ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.lastIcon, lastDrawable);
            // setOnClick attaches the callback and then sets clickable to enabledValue, so a
            // disabled bar keeps its listeners but ignores taps.
            ViewBindingAdapter.setOnClick(this.lastIcon, mCallback4, enabledValue);
            ImageViewBindingAdapter.setImageDrawable(this.nextIcon, nextDrawable);
            ViewBindingAdapter.setOnClick(this.nextIcon, mCallback5, enabledValue);
            this.lastText.setTextColor(lastColor);
            ViewBindingAdapter.setOnClick(this.lastText, mCallback3, enabledValue);
            this.nextText.setTextColor(nextColor);
            ViewBindingAdapter.setOnClick(this.nextText, mCallback2, enabledValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView0.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Only the texts are hidden; the icons stay visible whatever hidden is.
            this.lastText.setVisibility(textVisibility);
            this.nextText.setVisibility(textVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read at click time. A null listener turns every click into a no-op, and all four source
        // ids forward the same way.
        View.OnClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        switch(sourceId) {
            case 3: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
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
     * Pending-change bits, guarded by synchronized(this): 0x1 listener, 0x2 hidden, 0x4 enabled,
     * 0x8 bottom type, 0x10 full rebind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
