/*
 * Concrete binding for the border-format panel that attaches five click wrappers once and drives
 * the word-wrap switch from SheetFormat.wordWrap. Each wrapper carries a source id, and
 * _internalCallbackOnClick maps that id to one method of the border click handler, reading the
 * handler at click time. setFormat and setBorderListener store the value, set a dirty bit and
 * request a rebind, and executeBindings copies and clears the bits under the lock. Bit 3 (0x8),
 * set by invalidateAll, alone attaches the listeners and is also part of the 0xa mask that
 * refreshes the switch.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;

public class FragmentSheetBorderFormatBindingImpl extends FragmentSheetBorderFormatBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Indices 7 to 11 are views found by id only, and
        // mapBindings fills 0 to 6 from the tagged views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_1, 7);
        sViewsWithIds.put(R.id.tv_1, 8);
        sViewsWithIds.put(R.id.iv_info, 9);
        sViewsWithIds.put(R.id.tv_info, 10);
        sViewsWithIds.put(R.id.tv_deci_count, 11);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView2;
    @Nullable
    public final View.OnClickListener mboundView2ClickListener;
    @Nullable
    public final View.OnClickListener outerBorderClickListener;
    @Nullable
    public final View.OnClickListener innerBorderClickListener;
    @Nullable
    public final View.OnClickListener bottomBorderClickListener;
    @Nullable
    public final View.OnClickListener topBorderClickListener;

    public FragmentSheetBorderFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, one more than the highest index used, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentSheetBorderFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag mapBindings used to locate each view; the same is done for every tagged
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[2];
        this.mboundView2.setTag(null);
        this.outerBorderView.setTag(null);
        this.topBorderIcon.setTag(null);
        this.bottomBorderIcon.setTag(null);
        this.innerBorderView.setTag(null);
        this.wordWrapSwitch.setTag(null);
        setRootTag(root);
        // The source ids are innerBorderView 1, mboundView2 2, outerBorderView 3, topBorderIcon 4
        // and bottomBorderIcon 5. _internalCallbackOnClick decides which handler method each id
        // calls.
        mboundView2ClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        outerBorderClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        innerBorderClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        bottomBorderClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
        topBorderClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        // Sets the flags to 0x8, so the first pass attaches every listener and sets the switch
        // from the format, even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 17 reports success even though its setter keeps nothing. Ids 23 and 46 go to the
        // format and the border listener, and any other id returns false.
        if (17 == variableId) {
            setJsAccessEntrace((com.just.agentweb.JsAccessEntrace) variable);
        }
        else if (23 == variableId) {
            setFormat((com.iflytek.docs.model.SheetFormat) variable);
        }
        else if (46 == variableId) {
            setBorderListener((com.iflytek.docs.business.edit.sheet_.toolbar.BorderFormatFragment.BorderFormatClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The body is empty: the value is not kept, no bit is set and no rebind is requested.
     */
    @Override
    public void setJsAccessEntrace(@Nullable com.just.agentweb.JsAccessEntrace JsAccessEntrace) {
    }
    @Override
    public void setFormat(@Nullable com.iflytek.docs.model.SheetFormat Format) {
        this.mFormat = Format;
        synchronized(this) {
            // Bit 1 marks the format; together with bit 3 it forms the 0xa mask that refreshes the
            // switch.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setBorderListener(@Nullable com.iflytek.docs.business.edit.sheet_.toolbar.BorderFormatFragment.BorderFormatClickHandler BorderListener) {
        this.mBorderListener = BorderListener;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, so the rebind this triggers changes no
            // view. Clicks read mBorderListener directly, so the new handler applies from the next
            // click on.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.iflytek.docs.model.SheetFormat format = mFormat;
        // Stays false when format is null, so a missing format leaves the switch unchecked.
        boolean formatWordWrap = false;

        // 0xa covers a format change (0x2) or full invalidation (0x8). After only setFormat, 0x2 &
        // 0xa is nonzero, so wordWrap is read, but 0x2 & 0x8 is zero, so the listeners are not
        // attached again.
        if ((dirtyFlags & 0xaL) != 0) {



                if (format != null) {
                    // read format.wordWrap
                    formatWordWrap = format.wordWrap;
                }
        }
        // The wrappers never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mboundView2ClickListener);
            this.outerBorderView.setOnClickListener(outerBorderClickListener);
            this.topBorderIcon.setOnClickListener(topBorderClickListener);
            this.bottomBorderIcon.setOnClickListener(bottomBorderClickListener);
            this.innerBorderView.setOnClickListener(innerBorderClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wordWrapSwitch, formatWordWrap);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read once per click, so the handler used is the one most recently set, even if no rebind
        // has run since.
        com.iflytek.docs.business.edit.sheet_.toolbar.BorderFormatFragment.BorderFormatClickHandler BorderListener = mBorderListener;
        boolean BorderListenerJavaLangObjectNull = false;
        switch(sourceId) {
            case 1: {
                // A null handler turns every click into a no-op; a source id without a case does
                // nothing.
                BorderListenerJavaLangObjectNull = (BorderListener) != (null);
                if (BorderListenerJavaLangObjectNull) {
                BorderListener.showCellBgMenu(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from mboundView2.
            case 2: {
                BorderListenerJavaLangObjectNull = (BorderListener) != (null);
                if (BorderListenerJavaLangObjectNull) {
                BorderListener.showBorderMenu(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from outerBorderView.
            case 3: {
                BorderListenerJavaLangObjectNull = (BorderListener) != (null);
                if (BorderListenerJavaLangObjectNull) {
                BorderListener.showDataFormatMenu(callbackArg_0);
                }
                break;
            }
            // Ids 4 and 5 come from the top and bottom border icons.
            case 4: {
                BorderListenerJavaLangObjectNull = (BorderListener) != (null);
                if (BorderListenerJavaLangObjectNull) {
                BorderListener.increaseDecimal(callbackArg_0);
                }
                break;
            }
            case 5: {
                BorderListenerJavaLangObjectNull = (BorderListener) != (null);
                if (BorderListenerJavaLangObjectNull) {
                BorderListener.decreaseDecimal(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): format
        flag 2 (0x4L): borderListener
        flag 3 (0x8L): null
    flag mapping end*/
}
