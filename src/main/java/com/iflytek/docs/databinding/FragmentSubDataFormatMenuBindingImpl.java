/*
 * Binds a fifteen-slot layout: a root LinearLayout at index 0 and fourteen SheetFormatSettingView
 * rows at indexes 1 to 14. Each row gets a click callback whose number equals its index. All
 * fourteen callbacks lead into _internalCallbackOnClick, which picks a fixed pattern for that
 * number and passes it to JsCallHelper.call, together with the entrace held at click time. Binding
 * state lives in mDirtyFlags. invalidateAll raises the listener bit, executeBindings consumes it
 * and attaches the listeners, and setEntrace raises only a bit that executeBindings does not act
 * on. Listeners are therefore attached once per invalidateAll, while entrace can change at any
 * moment without a rebind.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.JsCallHelper;

/**
 * Menu of fourteen format options. Views 1–14 each get their own OnClickListener, and a click sends
 * a fixed pattern string through handler.setFormatter using whatever entrace holds at that
 * moment.
 */
public class FragmentSubDataFormatMenuBindingImpl extends FragmentSubDataFormatMenuBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is found through its binding tag, and no view is looked up by
     * resource id alone.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * The number in each row's name is its index in the bindings array and also the sourceId its
     * clicks report. For example, mboundView10 reports 10.
     */
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView1;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView10;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView11;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView12;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView13;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView14;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView2;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView3;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView4;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView5;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView6;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView7;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView8;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView9;
    /**
     * Each callback is built once in the constructor and never replaced, so every full rebind
     * reattaches the same instance.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback14;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    /**
     * Entry point used when inflating. mapBindings walks root and fills an array of 15 slots, one
     * per tagged view, and the next constructor unpacks that array by index.
     */
    public FragmentSubDataFormatMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentSubDataFormatMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives no view fields here, so every tagged view is cast and stored by
        // this constructor instead.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found each view through its binding tag, and clearing the tag once the view
        // is captured leaves no binding marker on it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[9];
        this.mboundView9.setTag(null);
        // Registers this instance on the root, so the data binding library can later return this
        // binding for that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        // The second argument is the sourceId handed back to _internalCallbackOnClick. It must
        // match the index of the view the callback is attached to, or a click sends another row's
        // pattern.
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.iflytek.docs.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.iflytek.docs.generated.callback.OnClickListener(this, 7);
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
        mCallback8 = new com.iflytek.docs.generated.callback.OnClickListener(this, 8);
        mCallback11 = new com.iflytek.docs.generated.callback.OnClickListener(this, 11);
        mCallback14 = new com.iflytek.docs.generated.callback.OnClickListener(this, 14);
        mCallback13 = new com.iflytek.docs.generated.callback.OnClickListener(this, 13);
        mCallback6 = new com.iflytek.docs.generated.callback.OnClickListener(this, 6);
        mCallback9 = new com.iflytek.docs.generated.callback.OnClickListener(this, 9);
        mCallback12 = new com.iflytek.docs.generated.callback.OnClickListener(this, 12);
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        // Must come after all fourteen callbacks exist, because the pass it schedules attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. It replaces the all-ones value from the field
                // initializer with just 0x4, the bit executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        // Schedules an executeBindings pass instead of binding immediately, so several
        // invalidations before that pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x1 from setEntrace, which binds
            // nothing, until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids without a branch reach the else branch and return false, telling the caller this
        // layout has no such variable. A value of the wrong type for id 17 fails the cast with
        // ClassCastException.
        if (17 == variableId) {
            setEntrace((com.just.agentweb.JsAccessEntrace) variable);
        }
        else if (23 == variableId) {
            setFormat((com.iflytek.docs.model.SheetFormat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntrace(@Nullable com.just.agentweb.JsAccessEntrace Entrace) {
        // Written before the flag update, so the field already holds the new value when observers
        // are notified.
        this.entrace = Entrace;
        synchronized(this) {
            // Example: flags go from 0 to 0x1. Since 0x1 & 0x4 is 0, the next executeBindings
            // attaches nothing; the new entrace is used because each click reads entrace afresh.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered for property 17 that the value changed. The rebind requested
        // next only clears the 0x1 bit.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setFormat(@Nullable com.iflytek.docs.model.SheetFormat Format) {
    }

    /**
     * Always false, because the constructor declares zero observed local fields, so no field
     * change can trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step. A bit raised by another thread while this
        // pass binds is then kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x4. Listeners are therefore attached on the first pass after
        // construction and after each later invalidateAll, and a pass caused only by setEntrace
        // skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            // The views are paired with equally numbered callbacks. For example, mboundView3 gets
            // mCallback3, so a click on it reaches case 3 and sends "#,##0".
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView12.setOnClickListener(mCallback12);
            this.mboundView13.setOnClickListener(mCallback13);
            this.mboundView14.setOnClickListener(mCallback14);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
            this.mboundView9.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to OnClickListener, which equals the clicked view's bindings
        // index, so case N holds the pattern for mboundViewN.
        switch(sourceId) {
            // A sourceId outside 1 to 14 matches no case, and the click is ignored. Case 1, like
            // every other case, passes its pattern as the only element of a one-element array,
            // here an empty string.
            case 1: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{""});
            break;
            }
            case 4: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            // Example: a click on mboundView4 arrives as sourceId 4 and calls handler.setFormatter
            // with the single argument "#,##0.00".
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"#,##0.00"});
            break;
            }
            case 8: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            // The cases do not appear in numeric order, so when changing a pattern, find the case
            // by its number, here 8 for mboundView8.
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"0.00E+00"});
            break;
            }
            case 14: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"yyyy/MM/dd HH:mm:ss"});
            break;
            }
            case 2: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"@"});
            break;
            }
            case 10: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"\u00a5#,##0.00"});
            break;
            }
            case 6: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"0.00%"});
            break;
            }
            case 7: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"#/#"});
            break;
            }
            case 5: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"0%"});
            break;
            }
            case 9: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"\u00a5#,##0"});
            break;
            }
            case 12: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            // Cases 11 to 14 carry date and time patterns: 12 uses dashes, 11 slashes, 13 time
            // only and 14 slashes plus time.
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"yyyy-MM-dd"});
            break;
            }
            case 11: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"yyyy/MM/dd"});
            break;
            }
            case 13: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"HH:mm:ss"});
            break;
            }
            case 3: {
                    // localize variables for thread safety
            // entrace
            com.just.agentweb.JsAccessEntrace Entrace = entrace;
            // Case 3 sends a grouped whole number, and case 4 sends the same grouping with two
            // decimals.
            JsCallHelper.call(Entrace, "handler.setFormatter", new java.lang.String[]{"#,##0"});
            break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entrace
        flag 2 (0x4L): click listeners
    flag mapping end*/
}
