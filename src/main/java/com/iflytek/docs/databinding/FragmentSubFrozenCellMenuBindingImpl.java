/*
 * Binds a five-slot freeze menu: a root LinearLayout and four SheetFormatSettingView options,
 * three of them exposed by the base class and one held here as mboundView4. Each option gets a
 * numbered callback. _internalCallbackOnClick turns that number into one FreezeClickHandler
 * method, reading mHandler at click time and doing nothing while it is null. invalidateAll raises
 * 0x8, which makes executeBindings attach the four listeners, while setHandler raises 0x4, which
 * executeBindings does not act on. The handler can therefore be set before or after the first
 * binding pass, and clicks always use the latest one.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class FragmentSubFrozenCellMenuBindingImpl extends FragmentSubFrozenCellMenuBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView mboundView4;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public FragmentSubFrozenCellMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root, 1 to 3 are the options and 4 is the last row. Both
        // lookup tables are null, so every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentSubFrozenCellMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The options reach the superclass out of index order, in the base constructor's parameter
        // order: bindings[2] becomes optionTwo, bindings[1] optionOne and bindings[3] optionThree.
        super(bindingComponent, root, 0
            , (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[2]
            , (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[1]
            , (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[3]
            );
        // Tags are cleared only after super has assigned the option fields, since those fields are
        // unset before that call.
        this.optionTwo.setTag(null);
        this.optionOne.setTag(null);
        this.optionThree.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Index 4 has no field in the base class, so it is held here and used only to attach
        // callback 4.
        this.mboundView4 = (com.iflytek.docs.business.edit.sheet_.toolbar.SheetFormatSettingView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        // Runs after the callbacks exist, so the pass it schedules has listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value from the field initializer with just 0x8,
                // the bit executeBindings checks.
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
        // Ids 17, 23 and 46 route to the three setters, and any other id returns false.
        if (17 == variableId) {
            setEntrace((com.just.agentweb.JsAccessEntrace) variable);
        }
        else if (23 == variableId) {
            setFormat((com.iflytek.docs.model.SheetFormat) variable);
        }
        else if (46 == variableId) {
            setHandler((com.iflytek.docs.business.edit.sheet_.toolbar.SubFrozenCellMenuFragment.FreezeClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntrace(@Nullable com.just.agentweb.JsAccessEntrace Entrace) {
    }
    @Override
    public void setFormat(@Nullable com.iflytek.docs.model.SheetFormat Format) {
        // Stores the value for getFormat without raising a flag, notifying or requesting a rebind.
        // executeBindings does not use it.
        this.mFormat = Format;
    }
    @Override
    public void setHandler(@Nullable com.iflytek.docs.business.edit.sheet_.toolbar.SubFrozenCellMenuFragment.FreezeClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 only records the change. Clicks read mHandler directly, so the new handler
            // applies to the next click whether or not a pass has run.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property 46, then requests a rebind that only clears the 0x4 bit.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps a bit raised concurrently for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x8 bit from invalidateAll attaches listeners. A pass caused only by setHandler
        // clears 0x4 and binds nothing.
        if ((dirtyFlags & 0x8L) != 0) {

            // optionOne pairs with callback 1, optionTwo with 2, optionThree with 3 and
            // mboundView4 with 4, and that number alone selects the handler method.
            this.optionOne.setOnClickListener(mCallback1);
            this.optionThree.setOnClickListener(mCallback3);
            this.optionTwo.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Example: tapping optionThree fires mCallback3, so sourceId 3 calls onFreezeAllClick
            // with the tapped view. With no handler set, the tap does nothing.
            case 3: {
                    // localize variables for thread safety
            // handler
            com.iflytek.docs.business.edit.sheet_.toolbar.SubFrozenCellMenuFragment.FreezeClickHandler Handler = mHandler;
            // handler != null
            boolean HandlerJavaLangObjectNull = false;

            HandlerJavaLangObjectNull = (Handler) != (null);
            if (HandlerJavaLangObjectNull) {

                Handler.onFreezeAllClick(callbackArg_0);
            }
            break;
            }
            // sourceId 4 comes from mboundView4 and maps to onUnfreezeClick.
            case 4: {
                    // localize variables for thread safety
            // handler
            com.iflytek.docs.business.edit.sheet_.toolbar.SubFrozenCellMenuFragment.FreezeClickHandler Handler = mHandler;
            // handler != null
            boolean HandlerJavaLangObjectNull = false;

            HandlerJavaLangObjectNull = (Handler) != (null);
            if (HandlerJavaLangObjectNull) {

                Handler.onUnfreezeClick(callbackArg_0);
            }
            break;
            }
            // The cases are out of numeric order. The full mapping is 1 to onFreezeRowsClick, 2 to
            // onFreezeColumnsClick, 3 to onFreezeAllClick and 4 to onUnfreezeClick, and an unknown
            // id matches none of them.
            case 1: {
                    // localize variables for thread safety
            // handler
            com.iflytek.docs.business.edit.sheet_.toolbar.SubFrozenCellMenuFragment.FreezeClickHandler Handler = mHandler;
            // handler != null
            boolean HandlerJavaLangObjectNull = false;

            HandlerJavaLangObjectNull = (Handler) != (null);
            if (HandlerJavaLangObjectNull) {

                Handler.onFreezeRowsClick(callbackArg_0);
            }
            break;
            }
            case 2: {
                    // localize variables for thread safety
            // handler
            com.iflytek.docs.business.edit.sheet_.toolbar.SubFrozenCellMenuFragment.FreezeClickHandler Handler = mHandler;
            // handler != null
            boolean HandlerJavaLangObjectNull = false;

            HandlerJavaLangObjectNull = (Handler) != (null);
            if (HandlerJavaLangObjectNull) {

                Handler.onFreezeColumnsClick(callbackArg_0);
            }
            break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): handler
        flag 3 (0x8L): click listeners
    flag mapping end*/
}
